/*
 * Handles the ticket-use reply. On status 200 it toasts, lowers the locally stored ticket count by
 * one and reports success events. On any other status or on an error it toasts and reports
 * failure. Every path, the error path included, closes TicketUseActivity with a true result.
 */
package app.ui;

import android.text.TextUtils;

import app.account.ToastUtil;
import app.account.UserSession;
import app.close.StatisticsReporter;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.TicketUseActivity;
import com.cybenia.tv.vod.lib.model.TicketUse;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TicketExchangeObserver extends DisposableObserver<TicketUse> {
    public final TicketUseActivity activity;

    public TicketExchangeObserver(TicketUseActivity act) {
        activity = act;
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(activity, "兑换失败！");
        RequestManager.getInstance().reportCustomEvent("6_ticket_use", "6_ticket_use_failure", String.valueOf(activity.albumId), String.valueOf(activity.pendingAlbumId), null, null);
        TicketUseActivity.finishWithResult(activity, true);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(TicketUse ticketUse) {
        int status = ticketUse.status;
        final TicketUseActivity act = activity;
        if (status == 200) {
            ToastUtil.showToast(act, act.getResources().getString(R.string.video_detail_ticket_ok));
            String total = UserSession.getTicketCount();
            Pattern p = Pattern.compile("[^0-9]");
            Matcher m = p.matcher(total);
            // Every non-digit is stripped before parsing: "3张" gives 3, and a count without digits
            // gives 0. A digit run beyond int range makes parseInt throw.
            int residue = TextUtils.isEmpty(m.replaceAll("").trim())? 0 : Integer.parseInt(m.replaceAll("").trim());
            // The count is lowered only from a positive value, so it never drops below 0. For
            // example, 3 is stored back as "2张" and notifyTicketChanged is called.
            if (residue > 0) {
                UserSession.setTicketCount(String.valueOf(residue -1) + "张");
                StatisticsReporter.notifyTicketChanged();
            }
            RequestManager.getInstance().reportCustomEvent("6_ticket_use", "6_ticket_use_success", String.valueOf(act.albumId), String.valueOf(act.pendingAlbumId), null, null);
            HashMap map = new HashMap();
            map.put("single", "0");
            map.put("vip", "0");
            map.put("coupon", "1");
            map.put("login", "1");
            EventInfo event_slc = new EventInfo(10201, "slc");
            RequestManager.getInstance().reportEvent(event_slc, act.pageParams, null, map);
        } else {
            ToastUtil.showToast(act, ticketUse.message);
            RequestManager.getInstance().reportCustomEvent("6_ticket_use", "6_ticket_use_failure", String.valueOf(act.albumId), String.valueOf(act.pendingAlbumId), null, null);
        }
        // Reached after a failure status too.
        TicketUseActivity.finishWithResult(act, true);
    }
}
