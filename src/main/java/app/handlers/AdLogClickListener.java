/*
 * Click handler that switches ad logging on through AdApp.changeLogState(true) on every click,
 * ignoring the clicked view.
 */
package app.handlers;

import android.view.View;

import com.selrotec.BizLoggerConfigActivity;
import com.sh.ott.video.ad.AdApp;

public final class AdLogClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        BizLoggerConfigActivity.Companion companion = BizLoggerConfigActivity.Companion;
        AdApp.changeLogState(true);
    }

}
