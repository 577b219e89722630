/*
 * Loads the first page of label grid results into the LabelGridListActivity in ListState. A
 * non-empty page replaces the adapter's items, shows the grid, writes the row count, sets
 * loadingMore, reports the list load and resets the paging counters. An empty or missing page, or
 * an error, hides the loading view and the grid and shows the error view.
 */
package app.presenter;

import android.view.View;

import app.debug.VodLogger;
import ui.grid.LabelGridAdapter;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.activity.LabelGridListActivity;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class VideoListObserver implements Observer<VideoGridListBean> {

    public final ListState owner;

    public VideoListObserver(ListState owner) {
        this.owner = owner;
    }

    @Override
    public final void onNext(VideoGridListBean gridListBean) {
        VodLogger.info("requestVideoData():onNext().");
        VideoGridListBean.DataEntity data = gridListBean.data;
        if (data != null && data.result != null && data.result.size() > 0) {
            LabelGridListActivity activity = (LabelGridListActivity) owner.view;
            if (activity != null && activity.gridAdapter != null) {
                activity.loadingView.setVisibility(View.GONE);
                activity.errView.setVisibility(View.GONE);
                activity.videoLabellayout.setVisibility(View.VISIBLE);
                if (data.result != null && data.result.size() > 0) {
                    LabelGridAdapter adapter = activity.gridAdapter;
                    // The adapter takes the result list itself and redraws completely, unlike the
                    // ranged insert used for later pages.
                    adapter.items = data.result;
                    adapter.notifyDataSetChanged();
                    // rows of six items, rounded up
                    int rows = data.count % 6 == 0 ? data.count / 6 : data.count / 6 + 1;
                    activity.sumLineView.setText(rows + "行");
                    activity.loadingMore = true;
                } else {
                    activity.loadingView.setVisibility(View.GONE);
                    activity.videoLabellayout.setVisibility(View.GONE);
                    activity.errView.setVisibility(View.VISIBLE);
                }
                RequestManager.getInstance();
                RequestManager.reportLabelGridList();
            }
            // The counters restart from this page: 20 items out of a total of 45 set loadedCount
            // to 20 and hasMore to true. This happens even without an activity or adapter.
            owner.loadedCount = gridListBean.data.result.size();
            owner.hasMore = gridListBean.data.count > owner.loadedCount;
            return;
        }
        // Only reached for an empty or missing result list.
        if (owner.view != null) {
            LabelGridListActivity activity = (LabelGridListActivity) owner.view;
            activity.loadingView.setVisibility(View.GONE);
            activity.videoLabellayout.setVisibility(View.GONE);
            activity.errView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onError(Throwable error) {
        // Errors show the same error layout as an empty page.
        VodLogger.debug("requestVideoData()--oError(): " + error);
        if (owner.view != null) {
            LabelGridListActivity activity = (LabelGridListActivity) owner.view;
            activity.loadingView.setVisibility(View.GONE);
            activity.videoLabellayout.setVisibility(View.GONE);
            activity.errView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onComplete() {
        VodLogger.info("requestVideoData():onComplete().");
    }

    @Override
    public final void onSubscribe(Disposable d) { }

}
