/*
 * Loads the first page of tag labels for the tag grid screen: it replaces the adapter's labels,
 * shows a row count and scrolls back to the top. It keeps the category id that was current when it
 * was created, so an empty answer shows the empty message only while subCategoryId is unchanged.
 * Each response then sends a statistics event with the current subCategoryId, and errors show the
 * data error message.
 */
package app.presenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velravia.manager.RequestManager;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.GridListTagActivityNew;
import com.cybenia.tv.vod.lib.model.AllLabel;

import java.util.HashMap;

import ui.grid.GridLabelAdapter;
import request.StatRequest;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.debug.VodLogger;

public final class TagLeftListObserver implements Observer {
    public final TagListState state;
    /**
     * Snapshot of subCategoryId at construction, compared with the live value when a response is
     * empty.
     */
    private final int requestCategoryId;

    public TagLeftListObserver(TagListState state) {
        this.state = state;
        this.requestCategoryId = state.subCategoryId;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(final Object body) {
        AllLabel allLabel = (AllLabel) body;
        VodLogger.info("requestTagList(): onNext()");
        // For an empty response, the view changes only if requestCategoryId still equals
        // subCategoryId, so an empty answer for an abandoned category cannot hide a newer list.
        if (allLabel != null && allLabel.data != null && allLabel.data.result != null && allLabel.data.result.size() > 0) {
            // A non-empty response for another category is dropped without changing the view; -1
            // accepts any category.
            if (state.subCategoryId == -1 || allLabel.data.result.get(0).ottCategoryId == state.subCategoryId) {
                AllLabel.Data labelData = allLabel.data;
                GridListTagActivityNew activity = (GridListTagActivityNew) state.view;
                if (activity.tagAdapter != null) {
                    activity.tagRecyclerView.setVisibility(View.VISIBLE);
                    activity.tagErrorView.setVisibility(View.GONE);
                    activity.tagLoadingView.setVisibility(View.GONE);
                    activity.tagRecyclerView.setVisibility(View.VISIBLE);
                    if (labelData != null && labelData.result != null && labelData.result.size() > 0) {
                        GridLabelAdapter adapter = activity.tagAdapter;
                        adapter.labels = labelData.result;
                        adapter.notifyDataSetChanged();
                        activity.sumLineView.setVisibility(View.VISIBLE);
                        // four tags per row
                        int lines = labelData.count % 4 == 0 ? labelData.count / 4 : labelData.count / 4 + 1;
                        // Example: count 9 gives 9 / 4 = 2 plus 1 for the remainder, so 3 rows;
                        // count 8 gives exactly 2.
                        activity.sumLineView.setText(lines + "\u884c");
                    } else {
                        activity.tagErrorView.setVisibility(View.VISIBLE);
                        activity.errorHintView.setText(activity.getResources().getString(R.string.data_empty));
                    }
                    if (activity.tagRecyclerView != null) {
                        LinearLayoutManager layoutManager = activity.gridLayoutManager;
                        // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully
                        // visible, so that case also scrolls to 0.
                        if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                            activity.tagRecyclerView.smoothScrollToPosition(0);
                        }
                    }
                    activity.loadingMore = true;
                }
            }
        } else if (requestCategoryId == state.subCategoryId) {
            String message = state.context.getResources().getString(R.string.data_empty);
            GridListTagActivityNew activity = (GridListTagActivityNew) state.view;
            activity.tagErrorView.setVisibility(View.VISIBLE);
            activity.errorHintView.setText(message);
            activity.tagLoadingView.setVisibility(View.GONE);
            activity.tagRecyclerView.setVisibility(View.GONE);
        }
        // The event is sent after both branches, so it also fires for dropped or empty responses,
        // and it carries the current subCategoryId rather than requestCategoryId.
        RequestManager.getInstance();
        int categoryId = state.subCategoryId;
        StatRequest eventInfo = new StatRequest();
        eventInfo.kind = 1;
        // type and stype are fixed; only subCategoryId varies per call.
        HashMap params = ErrorLogger.mapOf("type", "6_grid_list_tag_sub_view", "stype", "100001");
        params.put("subCategoryId", String.valueOf(categoryId));
        eventInfo.params = params;
        RequestManager.send(eventInfo);
    }

    @Override
    public void onError(Throwable e) {
        // An error always shows the data error message, whichever category the request was for.
        ErrorLogger.logError(e, new StringBuilder("requestLeftList(): onError()--"));
        String message = state.context.getResources().getString(R.string.data_err);
        GridListTagActivityNew activity = (GridListTagActivityNew) state.view;
        activity.tagErrorView.setVisibility(View.VISIBLE);
        activity.errorHintView.setText(message);
        activity.tagLoadingView.setVisibility(View.GONE);
        activity.tagRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        VodLogger.info("requestLeftList(): onComplete()");
    }
}
