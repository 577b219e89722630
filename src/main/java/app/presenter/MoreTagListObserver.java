/*
 * Appends the next page of tag labels to the tag grid screen's adapter and advances the page
 * counter in the shared TagListState. A response whose first label belongs to another category is
 * ignored unless subCategoryId is -1, which keeps a page for an earlier category out of the
 * current grid. Errors are only logged.
 */
package app.presenter;

import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.activity.GridListTagActivityNew;
import com.cybenia.tv.vod.lib.model.AllLabel;

import java.util.ArrayList;
import java.util.List;

import ui.grid.GridLabelAdapter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.debug.VodLogger;

public final class MoreTagListObserver implements Observer {
    public final TagListState state;

    public MoreTagListObserver(TagListState state) {
        this.state = state;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(final Object o) {
        AllLabel allLabel = (AllLabel) o;
        VodLogger.info("requestMoreTagListData(): onNext()");
        if (allLabel != null && allLabel.data != null && allLabel.data.result != null && allLabel.data.result.size() > 0) {
            if (state.subCategoryId == -1 || allLabel.data.result.get(0).ottCategoryId == state.subCategoryId) {
                AllLabel.Data labelData = allLabel.data;
                GridListTagActivityNew activity = (GridListTagActivityNew) state.view;
                if (activity.tagAdapter != null && labelData.count > 0) {
                    // loadingMore is set to true when a page arrives, as TagLeftListObserver also
                    // does on a first load.
                    activity.loadingMore = true;
                    ArrayList<AllLabel.LabelItem> moreItems = labelData.result;
                    if (moreItems != null && moreItems.size() > 0) {
                        GridLabelAdapter adapter = activity.tagAdapter;
                        List<AllLabel.LabelItem> items = adapter.labels;
                        if (items != null) {
                            // Example: with 20 labels shown and 10 arriving, the new labels are
                            // inserted at positions 20 to 29.
                            int size = items.size();
                            adapter.labels.addAll(moreItems);
                            adapter.notifyItemRangeInserted(size, moreItems.size());
                        }
                    }
                }
                // The counter advances for every response in the matching category, even one that
                // added nothing because the adapter was missing or count was zero.
                state.pageCount++;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        ErrorLogger.logError(e, new StringBuilder("requestMoreTagListData(): onError()--"));
    }

    @Override
    public void onComplete() {
        VodLogger.info("requestMoreTagListData(): onComplete()");
    }
}
