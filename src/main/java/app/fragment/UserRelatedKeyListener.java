/*
 * Handles keys for the user-related list when Left is not handled here. Back returns focus to the
 * left menu item at activity.leftIndex, and Up moves it to the header's home layout. Right is
 * consumed, and Down goes to the empty view's button when the list is hidden. Unhandled keys
 * return false.
 */
package app.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.widget.UserRelatedHeaderView;

public final class UserRelatedKeyListener implements View.OnKeyListener {
    public final UserRelatedFragment fragment;

    public UserRelatedKeyListener(UserRelatedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        UserRelatedFragment fragment = this.fragment;
        ListUserRelatedActivity activity;
        UserRelatedHeaderView headerView;

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity = fragment.activity;
            activity.focusItem(activity.leftIndex);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            headerView = fragment.activity.headerView;
            if (headerView != null) {
                headerView.focusHomeLayout();
            }
            return true;
        }
        // Right is always consumed on key down, so focus cannot leave the view to the right.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        // Down is handled only when the list is not visible and the empty view is; otherwise
        // default focus search applies.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN
                && fragment.customRecyclerView2.getVisibility() != View.VISIBLE
                && fragment.myemptyview.getVisibility() == View.VISIBLE) {
            fragment.myemptyview.requestButtonFocus();
            return true;
        }
        return false;
    }
}
