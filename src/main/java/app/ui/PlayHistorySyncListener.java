/*
 * Posts a SyncPlayHistoryEvent on the default EventBus whenever a play history sync ends, on
 * success and failure alike. The history list and the error text are ignored.
 */
package app.ui;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.push.event.SyncPlayHistoryEvent;
import org.greenrobot.eventbus.EventBus;
import app.history.sync.PlayHistoryManager;

import java.util.List;

public final class PlayHistorySyncListener implements PlayHistoryManager.HistoryCallback {
    @Override
    public final void onFailure(String str, List<PlayHistory> list) {
        EventBus.getDefault().post(new SyncPlayHistoryEvent());
    }

    @Override
    public final void onSuccess(List<PlayHistory> list) {
        EventBus.getDefault().post(new SyncPlayHistoryEvent());
    }
}
