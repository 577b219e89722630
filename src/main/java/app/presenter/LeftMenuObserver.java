/*
 * Applies the left category menu response to the grid list screen. It shows the first category's
 * name, triggers a sub-category load through the activity handler and fills the left adapter, then
 * chooses which entry gets focus and selection. A preselected subCateId is looked up in the list,
 * and when it is zero or unusable, focus goes to the filter area instead. A null body or data, or
 * a request error, shows the error view and hides the grid and loading views.
 */
package app.presenter;

import android.view.View;

import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.lib.model.MenuListBean;

import java.util.List;

import ui.grid.LeftMenuAdapter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.debug.VodLogger;
import app.account.AppUtil;

public final class LeftMenuObserver implements Observer {
    public final GridListPresenter state;

    public LeftMenuObserver(GridListPresenter state) {
        this.state = state;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(final Object body) {
        MenuListBean leftMenu = (MenuListBean) body;
        VodLogger.info("requestLeftList() onNext");
        if (leftMenu != null && leftMenu.data != null) {
            List<MenuListBean.MenuDate> data = leftMenu.data;
            GridListActivityNew activity = (GridListActivityNew) state.view;
            // Unless both the adapter and the handler exist, the response is dropped without any
            // visible change.
            if (activity.leftAdapter != null && activity.subCategoryHandler != null) {
                if (data.size() > 0) {
                    activity.gridTypeText.setText(data.get(0).categoryName);
                    // Message 1 is removed before sending, so only one sub-category load is
                    // queued.
                    activity.subCategoryHandler.removeMessages(1);
                    activity.subCategoryHandler.sendEmptyMessage(1);
                }
                if (activity.leftList != null) {
                    LeftMenuAdapter adapter = activity.leftAdapter;
                    if (adapter != null) {
                        adapter.setItems(data);
                        activity.leftAdapter.notifyDataSetChanged();
                    }
                }
                if (activity.subCateId == 0) {
                    activity.filterLayout.requestFocus();
                    return;
                }
                // position of the preselected category, or -1 when it is missing or first in a longer list
                int position = -1;
                for (MenuListBean.MenuDate date : data) {
                    if (date.id != activity.subCateId) {
                        continue;
                    }
                    // Example: subCateId 7 in ids [3, 7, 9] is at index 1 and gives position 0; at
                    // index 0 of a longer list position stays -1; in a one-entry list it gives 0.
                    if (data.size() <= 1) {
                        position = data.indexOf(date);
                    } else if (data.indexOf(date) != 0) {
                        position = data.indexOf(date) - 1;
                    }
                    // Only the first matching id is considered.
                    break;
                }
                // No usable position: focus falls back to the filter area, which special partners
                // see as selected (as LeftMenuAdapter does for the left menu's current entry).
                if (position == -1) {
                    activity.filterLayout.requestFocus();
                    if (AppUtil.isSpecialPartner(activity)) {
                        activity.filterLayout.setSelected(true);
                    }
                    return;
                }
                // Except in a one-entry list, position is the list index minus one, and that value
                // is used both to scroll and as the adapter's selected entry.
                activity.leftList.scrollToPosition(position);
                activity.leftAdapter.selectedPos = position;
            }
        } else {
            // Without data, the error view replaces the grid, but only when a view is attached.
            if (state.view != null) {
                GridListActivityNew activity = (GridListActivityNew) state.view;
                activity.errorView.setVisibility(View.VISIBLE);
                activity.gridLayout.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        VodLogger.info("requestLeftList() error, error = " + e.getMessage());
        if (state.view != null) {
            GridListActivityNew activity = (GridListActivityNew) state.view;
            activity.errorView.setVisibility(View.VISIBLE);
            activity.gridLayout.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onComplete() {
        VodLogger.info("requestLeftList() onComplete");
    }
}
