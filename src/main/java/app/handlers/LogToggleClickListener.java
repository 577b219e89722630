/*
 * Click handler that enables the shared logger's sink on each click and never disables it.
 */
package app.handlers;

import android.view.View;

import app.log.Logger;

import com.selrotec.BizLoggerConfigActivity;

public final class LogToggleClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        BizLoggerConfigActivity.Companion companion = BizLoggerConfigActivity.Companion;
        Logger.INSTANCE.getSink().setEnabled(true);
    }
}
