/*
 * Key handler for the education list: on a left press it asks a ListEduUserRelatedActivity host to
 * focus its left item at index 1, and it consumes up and down presses.
 */
package app.fragment;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cybenia.tv.vod.activity.ListEduUserRelatedActivity;

public final class EduListKeyListener implements View.OnKeyListener {

    public final EduUserInfoFragment fragment;

    public EduListKeyListener(EduUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only ACTION_DOWN counts, so the matching key-up returns false. The left press is
        // consumed even when the host is another activity type.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            Fragment fragment = this.fragment;
            if (fragment.getActivity() instanceof ListEduUserRelatedActivity) {
                ((ListEduUserRelatedActivity) fragment.getActivity()).focusLeftItem(1);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        } else {
            return true;
        }
    }

}
