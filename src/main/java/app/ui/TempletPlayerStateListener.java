/*
 * Reacts to player events in the template activity. Each state is stored in playbackState and
 * controls progress updates and the prompt hint. State -1 stops progress and shows hint 1, while
 * states 3, 7 and 10 start progress and clear the hint with -1. State 5 selects the next item,
 * moves to the next page when the playing page has none left, and shows hint 6 when nothing
 * follows. Screen mode 10 restores the list's scroll around the playing item and mode 11 hides the
 * tip; every mode is stored in playerState.
 */
package app.ui;

import android.view.View;

import com.sh.ott.video.player.base.OnStateChangeListener;
import com.cybenia.tv.vod.activity.TempletActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.fragment.AlbumListFragment;
import com.cybenia.tv.vod.adapter.TempletPagerAdapter;

public final class TempletPlayerStateListener implements OnStateChangeListener {
    public final TempletActivity activity;

    public TempletPlayerStateListener(TempletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlayerStateChanged(int i, HashMap<String, Object> hashMap) {
        TempletActivity templetActivity = this.activity;
        templetActivity.playbackState = i;
        // -1 goes to the bottom block, 3 skips straight to starting progress, 5 is handled and
        // returns, 7 and 10 fall through to start progress, and any other state only updates
        // playbackState.
        if (i != -1) {
            if (i != 3) {
                if (i == 5) {
                    // Playback completed: play the next item, moving on to the next page when this page has none left
                    templetActivity.videoView.getFilmVideoController().stopUpdateProgress();
                    TempletPagerAdapter templetPagerAdapter = templetActivity.pagerAdapter;
                    app.debug.VodLogger.info(new StringBuilder("mPlayingPage=").append(templetPagerAdapter.selectedPosition)
                            .append(",mPosition=").append(templetPagerAdapter.position).toString());
                    HashMap<Integer, WeakReference<AlbumListFragment>> fragments = templetPagerAdapter.fragments;
                    boolean hasNext = true;
                    // played holds selectItem's result for the item after position on the playing
                    // page.
                    boolean played = fragments.get(new Integer(templetPagerAdapter.selectedPosition)).get().selectItem(templetPagerAdapter.position + 1);
                    // When played is true, the else branch keeps hasNext true. With 3 pages and
                    // selectedPosition 2, 2 < 2 fails, so hasNext becomes false and hint 6 is
                    // shown.
                    if (!played && templetPagerAdapter.selectedPosition < fragments.size() - 1) {
                        AlbumListFragment nextFragment = fragments.get(new Integer(templetPagerAdapter.selectedPosition + 1)).get();
                        // The pager moves to the next page and that page's first item is selected,
                        // while hasNext stays true.
                        templetPagerAdapter.viewPager.setCurrentItem(templetPagerAdapter.selectedPosition + 1);
                        nextFragment.selectItem(0);
                    } else {
                        hasNext = played;
                    }
                    if (!hasNext) {
                        templetActivity.promptComponent.setPayHintText(6);
                    }
                    return;
                }
                if (i != 7 && i != 10) {
                    return;
                }
            }
            templetActivity.videoView.getFilmVideoController().startUpdateProgress();
            templetActivity.promptComponent.setPayHintText(-1);
            return;
        }
        templetActivity.videoView.getFilmVideoController().stopUpdateProgress();
        templetActivity.promptComponent.setPayHintText(1);
    }

    @Override
    public final void onScreenModeChanged(int i) {
        TempletActivity templetActivity = this.activity;
        // Mode 10 brings the focus view and the tip to the front and returns the pager to the
        // playing page.
        if (i == 10) {
            templetActivity.focusView.bringToFront();
            templetActivity.tipText.setVisibility(View.VISIBLE);
            templetActivity.tipText.bringToFront();
            TempletPagerAdapter templetPagerAdapter = templetActivity.pagerAdapter;
            templetPagerAdapter.viewPager.setCurrentItem(templetPagerAdapter.selectedPosition);
            AlbumListFragment albumListFragment = templetPagerAdapter.fragments.get(new Integer(templetPagerAdapter.selectedPosition)).get();
            albumListFragment.scrolling = false;
            int selectedPosition = albumListFragment.adapter.selectedPosition;
            // Positions 0 and 1 scroll to themselves, the last 3 positions scroll to the last
            // item, and any other position scrolls to two before. With 20 items, 10 scrolls to 8,
            // 16 scrolls to 14 and 17 scrolls to 19.
            if (selectedPosition != -1) {
                if (selectedPosition <= 1) {
                    albumListFragment.scrollIntoView(selectedPosition, albumListFragment.listView);
                } else if (selectedPosition > albumListFragment.adapter.getItemCount() - 4) {
                    albumListFragment.scrollIntoView(albumListFragment.adapter.getItemCount() - 1, albumListFragment.listView);
                } else {
                    albumListFragment.scrollIntoView(albumListFragment.adapter.selectedPosition - 2, albumListFragment.listView);
                }
            }
            // Set even when selectedPosition is -1 and no scroll was made.
            albumListFragment.scrollTarget = albumListFragment.adapter.selectedPosition;
        }
        if (i == 11) {
            templetActivity.tipText.setVisibility(View.GONE);
        }
        // Stored for every mode, including those not handled above.
        templetActivity.playerState = i;
    }
}
