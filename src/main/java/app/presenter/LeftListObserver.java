/*
 * Fills the left tag menu of GridListTagActivityNew from a tag menu response, treating the view in
 * TagListState as that activity. On a null or empty response, or on an error, it shows the error
 * view and hides both the loading view and the tag list. Otherwise it builds the adapter list from
 * a synthetic "all" entry followed by the labelled entries, selects the first entry, and sends
 * handler message 1 for the activity to act on.
 */
package app.presenter;

import android.text.TextUtils;
import android.view.View;

import app.debug.VodLogger;

import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.activity.GridListTagActivityNew;
import com.cybenia.tv.vod.lib.model.GridListTagMenuModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class LeftListObserver implements Observer<GridListTagMenuModel> {

    public final TagListState owner;

    public LeftListObserver(TagListState view) {
        owner = view;
    }

    @Override
    public final void onNext(GridListTagMenuModel gridListTagMenuModel) {
        VodLogger.info("requestLeftList(): onComplete()");
        if (gridListTagMenuModel == null || gridListTagMenuModel.data == null || gridListTagMenuModel.data.size() <= 0) {
            GridListTagActivityNew activity = (GridListTagActivityNew) owner.view;
            activity.errView.setVisibility(View.VISIBLE);
            activity.loadingView.setVisibility(View.GONE);
            activity.tagView.setVisibility(View.GONE);
            return;
        }
        List<GridListTagMenuModel.DataEntity> data = gridListTagMenuModel.data;
        GridListTagActivityNew activity = (GridListTagActivityNew) owner.view;
        // With no adapter the method returns before touching visibility, so the loading state
        // stays as it was.
        if (activity.leftAdapter == null) {
            return;
        }
        activity.tagView.setVisibility(View.VISIBLE);
        activity.errView.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.GONE);
        List<GridListTagMenuModel.DataEntity> list = new ArrayList<>();
        if (activity.leftAdapter != null && data != null && data.size() > 0) {
            // leading "all" entry, followed by the entries that have labels
            GridListTagMenuModel.DataEntity allEntity = new GridListTagMenuModel.DataEntity();
            allEntity.ishave_label = "1";
            allEntity.name = "全部";
            allEntity.id = -1;
            list.add(allEntity);
            for (GridListTagMenuModel.DataEntity entity : data) {
                // Only entries whose ishave_label is exactly "1" are kept. For three entries with
                // "1", "0" and null, the list holds the "all" entry plus the first of them.
                if (!TextUtils.isEmpty(entity.ishave_label) && TextUtils.equals(entity.ishave_label, "1")) {
                    list.add(entity);
                }
            }
            activity.leftAdapter.setItems(list);
            activity.leftAdapter.notifyDataSetChanged();
        }
        // The list always starts with the "all" entry here, so subCategoryId becomes -1. Removing
        // any pending message 1 first leaves only one queued.
        if (list.size() > 0) {
            activity.subCategoryId = list.get(0).id;
            activity.handler.removeMessages(1);
            activity.handler.sendEmptyMessage(1);
        }
        activity.gridTagTypeView.setText("影视标签");
    }

    @Override
    public final void onError(Throwable error) {
        ErrorLogger.log(error, new StringBuilder("requestLeftList(): onError()--"));
        GridListTagActivityNew activity = (GridListTagActivityNew) owner.view;
        activity.errView.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.GONE);
        activity.tagView.setVisibility(View.GONE);
    }

    @Override
    public final void onComplete() {
        VodLogger.info("requestLeftList(): onComplete()");
    }

    @Override
    public final void onSubscribe(Disposable d) { }
}
