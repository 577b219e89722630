package app.history.sync;

import app.debug.VodLogger;
import app.presenter.UserHistoryPresenter;

import cb.q_2;

import com.cybenia.tv.vod.lib.db.greendao.ChildPlayHistory;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.ChildPlayHistoryListModel;

import java.util.ArrayList;

/**
 * Fetches all child play records and converts them to PlayHistory. A null or empty response gives
 * null rather than an empty list.
 */
public final class GetAllEduHistoryObserver implements q_2 {

    public final PlayHistoryManager manager;
    public final PlayHistoryManager.HistoryCallback callback;

    public GetAllEduHistoryObserver(PlayHistoryManager playHistoryManager, UserHistoryPresenter.HistoryListObserver listener) {
        this.manager = playHistoryManager;
        this.callback = listener;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable error) {
        VodLogger.debugWithError("Get All EduHistory fail! ", error);
        PlayHistoryManager.HistoryCallback callback = this.callback;
        if (callback != null) {
            callback.onFailure("Get All EduHistory fail", null);
        }
    }

    @Override
    public final void onNext(Object obj) {
        ArrayList<PlayHistory> arrayList = null;
        ChildPlayHistoryListModel childPlayHistoryListModel = (ChildPlayHistoryListModel) obj;
        if (!(childPlayHistoryListModel == null || childPlayHistoryListModel.getData() == null || childPlayHistoryListModel.getData().size() <= 0)) {
            arrayList = new ArrayList<>();
            // Converts each child play record into a regular PlayHistory entry
            for (ChildPlayHistory childPlayHistory : childPlayHistoryListModel.getData()) {
                // The conversion passes null for category name and for the three trailing string
                // fields, fills the unused integer fields with 0, and sets the final flag to
                // false. The argument order must match the PlayHistory constructor exactly.
                arrayList.add(new PlayHistory(childPlayHistory.getId(), childPlayHistory.getAlbumId(),
                        childPlayHistory.getVideoId(), childPlayHistory.getCategoryId(),
                        childPlayHistory.getCategoryCode(), null, childPlayHistory.getVideoHorPic(),
                        childPlayHistory.getVideoVerPic(), childPlayHistory.getTvName(),
                        childPlayHistory.getWatchTime(), childPlayHistory.getEpisode(),
                        childPlayHistory.getRecordTime(), childPlayHistory.getVideoOrder(),
                        childPlayHistory.getTvLength(), childPlayHistory.getFee(),
                        childPlayHistory.getOttFee(), childPlayHistory.getCornerType(),
                        childPlayHistory.getPassport(), childPlayHistory.getIsCommit(),
                        childPlayHistory.getDataType(), Integer.valueOf(0), Integer.valueOf(0),
                        Integer.valueOf(0), null, null, null, childPlayHistory.getIsAudit(),
                        childPlayHistory.getTvSetNow(), childPlayHistory.getTvSets(),
                        childPlayHistory.getTvIsEarly(), childPlayHistory.getUseTicket(),
                        childPlayHistory.getPaySeparate(), Boolean.FALSE, Integer.valueOf(0)));
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Get all Edu play history Success!!!");
        // Logs "null" when nothing came back, otherwise the count, for example "...Success!!!5".
        sb.append(arrayList == null ? "null" : Integer.valueOf(arrayList.size()));
        VodLogger.info(sb.toString());
        PlayHistoryManager.HistoryCallback listener = callback;
        if (listener != null) {
            // Success is reported even for an empty response, with a null list, so callers must
            // handle null.
            listener.onSuccess(arrayList);
        }
    }

    @Override
    public final void onSubscribe(eb.b_2 disposable) {
    }
}
