/*
 * Fills TicketUseActivity's dialog from a ticket-count query. With tickets it shows a prompt, both
 * buttons and their confirm and cancel listeners, and caches the count in UserSession for
 * TicketExchangeObserver to decrement later. With no tickets, a failed status or an error, it
 * shows a message and only the confirm button.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import app.account.AppUtil;
import app.account.UserSession;
import app.close.StatisticsReporter;

import com.cybenia.tv.vod.activity.TicketUseActivity;
import com.cybenia.tv.vod.lib.model.Ticket;

import io.reactivex.observers.DisposableObserver;

public final class TicketQueryObserver extends DisposableObserver<Ticket> {
    public final TicketUseActivity activity;

    public TicketQueryObserver(TicketUseActivity act) {
        activity = act;
    }

    @Override
    public void onError(Throwable e) {
        activity.messageContent.setText("获取观影券失败！");
        TicketUseActivity.showConfirmButton(activity);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(Ticket ticket) {
        // A null ticket leaves the dialog untouched.
        if (ticket != null) {
            int status = ticket.status;
            String msg = ticket.message;
            Ticket.TicketData data = ticket.data;
            if (status == 200 && data != null) {
                String nmb = data.getNumber().trim();
                // The count is trimmed first, so a blank number is treated as having no tickets.
                if (!TextUtils.isEmpty(nmb)) {
                    String message = "本片需要观影券1张，即可免费观看完整影片，兑换后2天有效，你有"
                            + nmb + "观影券，是否兑换？";
                    activity.messageContent.setText(message);
                    // The activity itself handles focus changes on both buttons.
                    activity.okButton.setOnFocusChangeListener(activity);
                    activity.cancelButton.setOnFocusChangeListener(activity);
                    activity.okButton.setVisibility(View.VISIBLE);
                    activity.cancelButton.setVisibility(View.VISIBLE);
                    activity.okButton.setOnClickListener(new TicketConfirmClickListener(activity));
                    activity.cancelButton.setOnClickListener(new TicketCancelClickListener(activity));
                    // The count is stored in formatPageCount's form; TicketExchangeObserver strips
                    // non-digits from it before using it.
                    UserSession.setTicketCount(AppUtil.formatPageCount(nmb));
                    StatisticsReporter.notifyTicketChanged();
                } else {
                    activity.messageContent.setText("你暂时没有观影券!");
                    TicketUseActivity.showConfirmButton(activity);
                }
            } else {
                activity.messageContent.setText(msg);
                TicketUseActivity.showConfirmButton(activity);
            }
        }
    }
}
