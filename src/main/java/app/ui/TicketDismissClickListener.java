/*
 * Closes TicketUseActivity with a false result and, unlike the cancel listener, reports no events.
 */
package app.ui;

import android.view.View;

import com.cybenia.tv.vod.activity.TicketUseActivity;

public final class TicketDismissClickListener implements View.OnClickListener {
    public final TicketUseActivity activity;

    public TicketDismissClickListener(TicketUseActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        TicketUseActivity.finishWithResult(activity, false);
    }
}
