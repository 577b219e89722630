/*
 * Confirming a ticket exchange reports a click event and sends the ticket-use request. The
 * activity stays open until TicketExchangeObserver handles the reply and finishes it.
 */
package app.ui;

import android.view.View;

import app.account.ApiUrls;
import app.account.UserSession;
import app.debug.VodLogger;
import app.network.ApiClient;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.activity.TicketUseActivity;

import java.util.HashMap;

public final class TicketConfirmClickListener implements android.view.View.OnClickListener {
    public final TicketUseActivity activity;

    public TicketConfirmClickListener(TicketUseActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        TicketUseActivity act = activity;
        HashMap map = new HashMap();
        map.put("vid", act.pendingAlbumId);
        map.put("playlistid", act.albumId);
        RequestManager.getInstance().reportEvent(new EventInfo(10202, "clk"), act.pageParams, null, map);
        // The request URL carries the session's passport and token plus aid (albumId) and vid
        // (pendingAlbumId), concatenated as they are.
        String passport = UserSession.getPassport();
        String token = UserSession.getToken();
        long albumId = act.albumId;
        long videoId = act.pendingAlbumId;
        TicketExchangeObserver observer = new TicketExchangeObserver(act);
        StringBuilder builder = new StringBuilder(ApiUrls.apiBaseUrl);
        builder.append("/api/v1/pay/ticket/use.json?passport=" + passport + "&token=" + token + "&aid=" + albumId + "&vid=" + videoId);
        // passport and token are left out of the log
        VodLogger.info("ticket use url = " + ApiUrls.apiBaseUrl + "/api/v1/pay/ticket/use.json?aid=" + albumId + "&vid=" + videoId);
        String url = builder.toString();
        // Both a reply and a failure are delivered to TicketExchangeObserver.
        ApiClient.subscribeDefault(ApiClient.mainApi.getTicketUse(url), observer);
    }
}
