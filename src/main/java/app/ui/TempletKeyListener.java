/*
 * Handles D-pad keys on the template player view. Right moves focus into the list of the page
 * saved as previousPosition. Up and down are consumed, and other keys and every key up pass
 * through.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import com.cybenia.tv.vod.activity.TempletActivity;

import app.fragment.AlbumListFragment;
import com.cybenia.tv.vod.adapter.TempletPagerAdapter;

public final class TempletKeyListener implements View.OnKeyListener {
    public final TempletActivity activity;

    public TempletKeyListener(TempletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        // Only ACTION_DOWN is handled; returning false lets key up events reach the default
        // handling.
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (i != KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (i == KeyEvent.KEYCODE_DPAD_UP) {
                // Returning true consumes up and down, which stops the default focus search from
                // leaving the player.
                return true;
            }
            if (i != KeyEvent.KEYCODE_DPAD_DOWN) {
                return false;
            }
            return true;
        } else {
            // Right key moves focus from the player into the current page's list
            this.activity.focusBorder.setUnFocusView(this.activity.videoView);
            this.activity.focusBorder.clearFocus();
            TempletPagerAdapter templetPagerAdapter = this.activity.pagerAdapter;
            // The fragment map is empty until the adapter has stored pages. previousPosition is
            // the page index saved by TempletPageChangeListener.
            if (templetPagerAdapter.fragments.size() != 0) {
                AlbumListFragment albumListFragment = templetPagerAdapter.fragments.get(new Integer(templetPagerAdapter.previousPosition)).get();
                // The map holds weak references, so get returns null once the fragment has been
                // collected.
                if (albumListFragment != null) {
                    albumListFragment.focusSelectedItem();
                }
            }
            return true;
        }
    }
}
