/*
 * Handles D-pad and back keys on an empty-list view, looking only at key-down events. Left and
 * back hand control to the view's focusController with its parentTag. Up is consumed so focus
 * stays put, and down moves focus to the first child of the view's recyclerView. Every other case
 * returns false, so normal key handling continues.
 */
package app.ui.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.widget.MyEmptyView;

import ui.grid.UserHistoryFavorAdapter;

public final class MyEmptyViewKeyListener implements View.OnKeyListener {
    public final MyEmptyView emptyView;

    public MyEmptyViewKeyListener(MyEmptyView emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            MyEmptyView view = this.emptyView;
            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT
                    && keyCode != KeyEvent.KEYCODE_BACK) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    ViewGroup recyclerView = view.recyclerView;
                    // With no recycler or no children, the down key falls through and is not
                    // consumed.
                    if (recyclerView != null && recyclerView.getChildAt(0) != null) {
                        view.recyclerView.getChildAt(0).requestFocus();
                        return true;
                    }
                }
            } else {
                UserHistoryFavorAdapter.OnListEmptyListener focusController2 = view.focusController;
                if (focusController2 != null) {
                    focusController2.onListEmpty(view.parentTag);
                    return true;
                }
            }
        }
        return false;
    }
}
