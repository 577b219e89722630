/*
 * Appends a further page of label grid results to the LabelGridListActivity in ListState and
 * updates the paging counters. Empty or missing pages are ignored entirely, and errors show a
 * retry toast. A handled page and an error both set loadingMore to true.
 */
package app.presenter;

import app.account.ToastUtil;
import app.debug.VodLogger;
import ui.grid.LabelGridAdapter;

import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.activity.LabelGridListActivity;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class MoreVideoObserver implements Observer<VideoGridListBean> {

    public final ListState owner;

    public MoreVideoObserver(ListState state) {
        this.owner = state;
    }

    @Override
    public final void onNext(VideoGridListBean gridListBean) {
        VodLogger.info("requestMoreVideoData(): onNext().");
        if (gridListBean == null || gridListBean.data == null || gridListBean.data.result == null || gridListBean.data.result.size() <= 0) {
            return;
        }
        VideoGridListBean.DataEntity data = gridListBean.data;
        LabelGridListActivity activity = (LabelGridListActivity) owner.view;
        if (activity.gridAdapter != null && data.count > 0) {
            activity.loadingMore = true;
            List<ListAlbumModel> result = data.result;
            if (result != null && result.size() > 0 && activity.videoRecyclerView != null) {
                LabelGridAdapter adapter = activity.gridAdapter;
                if (adapter != null && adapter.items != null) {
                    // Items are appended to the adapter's own list, and only the new range is
                    // announced, starting at the old size.
                    int size = adapter.items.size();
                    adapter.items.addAll(result);
                    adapter.notifyItemRangeInserted(size, result.size());
                }
            }
        }
        // The counters advance even when the adapter is missing. With 20 loaded, 20 more and a
        // total of 50, loadedCount becomes 40 and hasMore stays true; a final 10 makes loadedCount
        // 50 and hasMore false.
        owner.loadedCount += gridListBean.data.result.size();
        owner.hasMore = gridListBean.data.count > owner.loadedCount;
    }

    @Override
    public final void onError(Throwable error) {
        ErrorLogger.log(error, new StringBuilder("requestMoreVideoData(): onError()--"));
        LabelGridListActivity activity = (LabelGridListActivity) owner.view;
        activity.loadingMore = true;
        ToastUtil.showToast(activity, "获取新数据失败，请稍后重试！");
    }

    @Override
    public final void onComplete() {
        VodLogger.info("requestMoreVideoData(): onComplete().");
    }

    @Override
    public final void onSubscribe(Disposable d) { }

}
