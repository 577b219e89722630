/*
 * Puts the header label items from a response into the grid list activity's header adapter and
 * records in headerReady whether headers are available. An empty, malformed or failed response
 * sets headerReady to false. state.view must be a GridListActivityNew.
 */
package app.presenter;

import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.lib.model.AllLabel;

import java.util.ArrayList;

import ui.grid.GridLabelAdapter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.debug.VodLogger;

public final class HeaderListObserver implements Observer {
    public final GridListPresenter state;

    public HeaderListObserver(GridListPresenter state) {
        this.state = state;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(final Object body) {
        AllLabel allHeader = (AllLabel) body;
        VodLogger.info("requestHeaderList(): onNext().");
        if (allHeader != null && allHeader.data != null && allHeader.data.result != null && allHeader.data.result.size() > 0) {
            ArrayList<AllLabel.LabelItem> headerItems = allHeader.data.result;
            GridListActivityNew activity = (GridListActivityNew) state.view;
            if (headerItems != null && headerItems.size() > 0) {
                activity.headerReady = true;
                // The adapter is created on the first successful response and reused afterwards;
                // later responses only swap its labels.
                if (activity.headerAdapter == null) {
                    activity.headerAdapter = new GridLabelAdapter(activity, activity.headerList);
                }
                // The response's own list object becomes the adapter's labels.
                activity.headerAdapter.labels = headerItems;
            } else {
                activity.headerReady = false;
            }
        } else {
            ((GridListActivityNew) state.view).headerReady = false;
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failure clears headerReady just as an empty response does.
        VodLogger.info("requestHeaderList(), onError() = " + e.getMessage());
        ((GridListActivityNew) state.view).headerReady = false;
    }

    @Override
    public void onComplete() {
        VodLogger.info("requestHeaderList(): onComplete()");
    }
}
