/*
 * Display contract for a history and collection screen: it receives play history, collections,
 * booked records and favorites, counts and paging, and switches among loading, error, empty and
 * retry states.
 */
package app.ui2;

import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.BookedRecord;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;

import java.util.ArrayList;
import java.util.List;

public interface HistoryView {
    void showCount(int count);

    /**
     * Raw List and ArrayList parameters carry no element type, so implementers cast elements
     * themselves.
     */
    void showList(List list);

    void showTotal(int total);

    void showPage(int current);

    void showRecords(ArrayList records);

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showHistory(List<PlayHistory> playHistorys, boolean clearAll);

    void showCollections(List<Collection> bookedRecords);

    void showBookedRecords(List<BookedRecord.DataBean> bookedRecords);

    void showEmpty();

    void showRetry();

    void showMessage(String msg);

    void showSelectedCount(int count);

    void showFavorites(List<VideoFavorListBean.DataEntity.ResultEntity> list);

    void showFavorCount(int count);
}
