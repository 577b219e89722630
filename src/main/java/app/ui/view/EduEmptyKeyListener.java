/*
 * Handles key-down events for an empty-state view. Back and left go to the view's focus controller
 * with the view's parentTag, and up and down are consumed so focus cannot leave vertically. Key-up
 * events and all other keys return false, so default handling applies.
 */
package app.ui.view;

import android.view.KeyEvent;
import android.view.View;

import com.cybenia.tv.vod.widget.EduEmptyView;

import ui.grid.EduHistoryFavorAdapter;

/**
 * @see EduEmptyView
 */
public final class EduEmptyKeyListener implements View.OnKeyListener {
    public final EduEmptyView emptyView;

    public EduEmptyKeyListener(EduEmptyView emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                EduHistoryFavorAdapter.ActionCallback callback;
                callback = emptyView.focusController;
                if (callback != null) {
                    callback.onAction(emptyView.parentTag);
                    // With no controller set, the break falls through to return false, so back or
                    // left is handled normally.
                    return true;
                }
                break;
            }

            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                // do nothing
                return true;
            }
        }
        return false;
    }
}
