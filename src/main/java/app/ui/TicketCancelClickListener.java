/*
 * Cancelling the ticket dialog reports a custom event and a click event, then closes
 * TicketUseActivity with a false result.
 */
package app.ui;

import android.view.View;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.activity.TicketUseActivity;

import java.util.HashMap;

public final class TicketCancelClickListener implements View.OnClickListener {
    public final TicketUseActivity activity;

    public TicketCancelClickListener(TicketUseActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        RequestManager.getInstance().reportCustomEvent("6_ticket_use", "6_ticket_use_cancel", String.valueOf(activity.albumId), String.valueOf(activity.pendingAlbumId), null, null);
        HashMap map = new HashMap();
        // vid carries pendingAlbumId and playlistid carries albumId, the same mapping the confirm
        // listener uses.
        map.put("vid", activity.pendingAlbumId);
        map.put("playlistid", activity.albumId);
        EventInfo event_click = new EventInfo(10203, "clk");
        RequestManager.getInstance().reportEvent(event_click, activity.pageParams, null, map);
        TicketUseActivity.finishWithResult(activity, false);
    }
}
