/*
 * Handles remote key presses for a UserInfoFragment view. Left hands focus to the host activity
 * when it is a ListUserRelatedActivity, up moves focus to the fragment's buy button, and down is
 * swallowed.
 */
package app.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.cybenia.tv.vod.activity.ListUserRelatedActivity;

public final class FragmentKeyListener implements View.OnKeyListener{
    public final UserInfoFragment fragment;

    public FragmentKeyListener(UserInfoFragment userInfoFragment) {
        this.fragment = userInfoFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        UserInfoFragment fragment = this.fragment;
        // Key releases fall through.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (fragment.getActivity() instanceof ListUserRelatedActivity) {
                ((ListUserRelatedActivity) fragment.getActivity()).focusItem(1);
            }
            // Left is consumed even when the host is another activity, so focus never leaves
            // leftward from here.
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Up returns false after requesting focus, so the default handling still runs.
            fragment.buyButton.requestFocus();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return false;
    }
}
