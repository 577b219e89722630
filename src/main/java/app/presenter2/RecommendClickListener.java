/*
 * Click listener whose only action is writing a fixed info line to the app log.
 */
package app.presenter2;

import android.view.View;

import app.styles.AppLog;

public final class RecommendClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        AppLog.logInfo("TypeOneContentPresenter:onBindViewHolder -> onclick");
    }

}
