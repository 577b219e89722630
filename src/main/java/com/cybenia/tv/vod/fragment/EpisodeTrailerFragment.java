/*
 * Fills a page of trailer episode tiles from a video list and steers D-pad focus inside that page.
 * onCreateView inflates the tile layout and runs the inherited initUI. setUI maps each visible
 * tile position to an episode number from mStart, mEnd and mSortOrder, then copies poster,
 * subtitle and length from the matching video into that tile. It stores the video, or an offline
 * marker string, as the tile's tag. onKey uses the same range fields and the tile index to move
 * focus between rows of three tiles, pass focus down to mTabView, or swallow left and right
 * presses at the first and last episode.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.PlayingView;

import java.util.List;

public class EpisodeTrailerFragment extends EpisodeBaseFragmentNew {

    private static final String TAG = EpisodeTrailerFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_episode_trailer_layout, container, false);
        initUI();
        return mRootView;
    }

    @Override
    public void setUI(List<EpisodeVideos.Video> videoList) {
        // Stops at the first tile that is not VISIBLE, so hidden tiles are expected to sit after
        // all shown ones.
        for (int i = 0; i < mRootView.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) mRootView.getChildAt(i);

            if(viewGroup.getVisibility()!= View.VISIBLE) {
                break;
            }
            int num = 0;
            // Sort order 1 counts up from mStart, and any other value counts down from mEnd. For
            // example, with mStart=4 and mEnd=6 in descending order, tile 0 shows episode 6 and
            // tile 2 shows episode 4.
            if (mSortOrder == 1) {
                num = mStart + i;
            } else {
                num = mEnd - i;
            }
            boolean found = false;
            if (videoList != null) {
                int size = videoList.size();
                // Linear search for the video whose videoOrder equals this tile's number; the
                // first match wins.
                for (int j = 0; j < size; j++) {
                    if (videoList.get(j).videoOrder == num) {
                        if (viewGroup.findViewById(R.id.episode_poster) != null) {
                            ((GlideImageView)viewGroup.findViewById(R.id.episode_poster)).setImageRes(videoList.get(j).videoExtendsPic_320_180);
                            ((GlideImageView)viewGroup.findViewById(R.id.episode_poster)).setClearWhenDetached(false);
                        }
                        if (viewGroup.findViewById(R.id.episode_title1) != null) {
                            ((TextView) viewGroup.findViewById(R.id.episode_title1)).setText(videoList.get(j).tvSubName);
                        }
                        if (viewGroup.findViewById(R.id.episode_video_length) != null) {
                            ((TextView) viewGroup.findViewById(R.id.episode_video_length)).setText(formatVideoLength(videoList.get(j).tvLength));
                        }

                        // The tag is what click handling and focus code read back to know which
                        // video a tile stands for.
                        viewGroup.setTag(videoList.get(j));
                        viewGroup.setEnabled(true);
                        viewGroup.findViewById(R.id.episode_title1).setEnabled(true);

                        // Marks the currently playing episode only when the page was opened from
                        // the player or an episode is already selected.
                        if (mVideoOrder == videoList.get(j).videoOrder &&
                                (mIsInitFromPlayer || mEpisodeIsSelected)) {

                            mPlayingView = (PlayingView) viewGroup.findViewById(R.id.on_play_icon);
                            if (mPlayingView != null) {
                                mPlayingView.show();
                            }
                            viewGroup.setSelected(true);
                            // Focus moves to the tile only if focus is already inside this page,
                            // so refreshing data does not pull focus away from another view.
                            if (mRootView.hasFocus())
                                viewGroup.requestFocus();
                        }

                        found = true;
                        break;

                    }
                }
            }
            // Tiles with no matching video get a fixed placeholder title in a disabled-looking
            // state. They stay enabled so D-pad navigation can still land on them.
            if (!found) {
                if(viewGroup.findViewById(R.id.episode_title1) != null) {
                    ((TextView) viewGroup.findViewById(R.id.episode_title1)).setText("无内容");
                    viewGroup.findViewById(R.id.episode_title1).setEnabled(false);
                }
                viewGroup.setTag("episode_is_offline");
                viewGroup.setEnabled(true);
            }
        }
    }


    /**
     * Treats its argument as a number of seconds and splits it into hours, minutes and seconds,
     * each padded to two digits. For example, 3725 gives seconds=5, mins=62, then hour=1 and
     * mins=2, so the result is "01:02:05".
     */
    private String formatVideoLength(int minute) {
        int seconds = minute % 60;
        int mins = minute / 60;

        int hour = mins / 60;
        mins = mins % 60;

        StringBuilder stringBuilder = new StringBuilder();
        if (hour <= 9)
            stringBuilder.append("0");
        stringBuilder.append(hour).append(":");
        if (mins <= 9)
            stringBuilder.append("0");
        stringBuilder.append(mins).append(":");
        if (seconds <= 9)
            stringBuilder.append("0");
        stringBuilder.append(seconds);

        return stringBuilder.toString();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled; key-up and repeats fall through and return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int index = mRootView.indexOfChild(v);

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Index 3 or more means the tile is in the second row, so UP moves to the tile
                    // directly above it, three positions earlier.
                    if (index > 2) {
                        View child = mRootView.getChildAt(index - 3);
                        child.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (index > 2) {
                        if (mTabView != null) {
                            mTabView.requestCurrentTabFocus();
                            return true;
                        }
                    } else {
                        // From the first row, DOWN goes to the tab bar when the second row is
                        // hidden. When tile 3 is the only visible tile in the second row, DOWN
                        // moves focus to it. Otherwise the default focus search handles the press.
                        if (!(mRootView.getChildAt(3).getVisibility() == View.VISIBLE)) {
                            if (mTabView != null) {
                                mTabView.requestCurrentTabFocus();
                                return true;
                            }
                        } else {
                            if (index >= 3 || (mRootView.getChildAt(4).getVisibility() == View.VISIBLE)) {
                                break;
                            } else {
                                View child = mRootView.getChildAt(3);
                                child.requestFocus();
                                return true;

                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Returning true consumes LEFT on the tile holding the lowest-numbered episode
                    // in ascending order, or the highest-numbered one in descending order, so
                    // focus cannot leave the list at its start.
                    if (mSortOrder == 1 && mStart + index == 1)
                        return true;
                    if (mSortOrder == 0 && mEnd - index == mTotalCount)
                        return true;
                    if (mSortOrder == 1 && mStart == 1 && index == 0)
                        return true;
                    if(mSortOrder == 0 && mTotalCount == mEnd && index == 0)
                        return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // The mirror of the LEFT checks: RIGHT is consumed on the tile holding the
                    // final episode in the current sort order.
                    if (mSortOrder == 1 && mStart + index == mTotalCount)
                        return true;
                    if (mSortOrder == 0 && mEnd - index == 1)
                        return true;
                    if (mSortOrder == 1 && mTotalCount == mEnd && index == 2)
                        return true;
                    if(mSortOrder == 0 && mStart == 1 && index == 2)
                        return true;
                    break;
            }
        }
        return false;
    }


    /**
     * Callback that reports how many videos were really loaded.
     */
    public interface LoadTrailerDataCallback {
        void onDataLoaded(int realDataCount);
    }

}
