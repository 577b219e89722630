/*
 * Applies a filter-list response to the grid list screen. It stores the filter groups in the
 * GridListPresenter, adds one zero selection per group, copies the selections into the activity's
 * cached filters and may schedule a sub-category refresh through the activity's handler.
 * state.view must be a GridListActivityNew; errors and empty responses are only logged.
 */
package app.presenter;

import android.os.Handler;

import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.lib.model.FilterBean;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.debug.VodLogger;

public final class FilterListObserver implements Observer {
    public final GridListPresenter state;

    public FilterListObserver(GridListPresenter state) {
        this.state = state;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(final Object body) {
        FilterBean item = (FilterBean) body;
        VodLogger.info("requestFilterList(): onNext()");
        if (item != null && item.data != null && item.data.size() > 0) {
            state.filterData = item.data;
            // Zeros are appended to items, so a second response adds entries after the earlier
            // ones; for example, two groups add two zeros.
            for (int i = 0; i < item.data.size(); i++) {
                state.items.add(0);
            }
            GridListActivityNew activity = (GridListActivityNew) state.view;
            ArrayList selectedItems = state.items;
            ArrayList lastItems = activity.cachedFilters;
            // The cache is refreshed only when the activity already has a list; a null cache stays
            // null.
            if (lastItems != null) {
                lastItems.clear();
                activity.cachedFilters.addAll(selectedItems);
            }
            // When hasInitialized is set, one refresh is suppressed and the flag is then
            // cleared.
            if (!activity.hasInitialized) {
                Handler handler = activity.subCategoryHandler;
                if (handler != null) {
                    // Removing any pending message 1 before reposting it 500 ms later makes
                    // repeated responses produce a single refresh.
                    handler.removeMessages(1);
                    activity.subCategoryHandler.sendEmptyMessageDelayed(1, 500L);
                }
            }
            activity.hasInitialized = false;
        } else {
            VodLogger.info("requestFilterList(): onNext()-- data is null.");
        }
    }

    @Override
    public void onError(Throwable e) {
        VodLogger.info("requestFilterList(): onError()");
    }

    @Override
    public void onComplete() {
        VodLogger.info("requestFilterList(): onComplete()");
    }
}
