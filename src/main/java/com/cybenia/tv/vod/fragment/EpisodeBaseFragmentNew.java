/*
 * Shows one page of episode items, the video orders mStart through mEnd, as the children of
 * mRootView, and tracks which of them is selected and playing. onCreate reads the page range, sort
 * order and ids from the arguments. Once the view exists, setUI receives any passed video list,
 * and initUI wires each child's focus, key and click handling and hides children that have no
 * data. A video order maps to a child index as order - mStart when mSortOrder is 1 and as mEnd -
 * order otherwise; setItemSelect and onClick use this mapping with mVideoOrder to move the
 * selection. A host supplies the focus border, tab view and episode label through setters, and a
 * click on an item logs an event and starts full-screen playback in the activity's player_view.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;
import com.cybenia.tv.vod.widget.EpisodeHorzTabView;
import com.cybenia.tv.vod.widget.PlayingView;
import com.cybenia.tv.vod.widget.ScrollingTextView;

import java.util.List;

public class EpisodeBaseFragmentNew extends BaseFragment implements View.OnKeyListener,
        View.OnClickListener {
    /**
     * Total episode count, used by onKey to find the first and last episode so focus cannot leave
     * past them.
     */
    protected int mTotalCount;
    /**
     * Inclusive range of video orders shown on this page, so mEnd - mStart + 1 is the number of
     * children initUI leaves visible.
     */
    protected int mStart;
    protected int mEnd;
    /**
     * 1 lays the page out in ascending video order. Any other value takes the descending branch of
     * the index mapping, while onKey tests for 0 explicitly.
     */
    protected int mSortOrder;
    protected int mAid;
    protected int mVid;
    /**
     * Video order of the item last marked selected. setItemSelect and onClick read it to find the
     * child to clear before they overwrite it.
     */
    protected int mVideoOrder;
    protected int mCateCode;
    /**
     * 0 makes onClick play with mAid; any other value plays with the clicked video's own id.
     */
    protected int mDataType;
    protected int mType;

    protected ViewGroup mRootView;
    protected TextView mEpisodePoints;
    protected FocusBorderView mFocusBorderView;
    protected EpisodeHorzTabView mTabView;
    /**
     * Playing icon of the last selected child, kept so setUserVisibleHint can show or hide it when
     * the page's visibility changes.
     */
    protected PlayingView mPlayingView;
    /**
     * True while this page holds the playing item. setItemUnSelect clears it, and setItemSelect
     * and onClick set it.
     */
    protected boolean mEpisodeIsSelected = false;
    private List<EpisodeVideos.Video> videos;
    protected boolean mIsInitFromPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null. A missing int key reads as 0 and a missing boolean as
        // false.
        mTotalCount = getArguments().getInt("totalCount");
        mStart = getArguments().getInt("start");
        mEnd = getArguments().getInt("end");
        mSortOrder = getArguments().getInt("sortOrder");
        mAid = getArguments().getInt("aid");
        mVid = getArguments().getInt("vid");
        mDataType = getArguments().getInt("dataType");
        mType = getArguments().getInt("type");
        mCateCode = getArguments().getInt("cateCode");
        mVideoOrder = getArguments().getInt("videoOrder");
        mEpisodeIsSelected = getArguments().getBoolean("episodeSelected");
        // Unchecked cast of the serialized list. It stays null when the key is absent, and
        // onViewCreated then skips setUI.
        videos = (List<EpisodeVideos.Video>) getArguments().getSerializable("vidoes");
    }

    /**
     * mRootView must be set, and each of its children must be a ViewGroup or the cast below fails.
     */
    protected void initUI() {
        for (int i = 0; i < mRootView.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) mRootView.getChildAt(i);
            // On Rockchip devices every item also gets the rounded-corner background drawable.
            if (Util.getManufactureName().equalsIgnoreCase("Rockchip")) {
                viewGroup.setBackgroundResource(R.drawable.episode_vrs_item_corner);
            }
            viewGroup.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus switches both title lines to marquee scrolling and moves the
                    // border onto the item. Losing focus reverts the titles to end ellipsis and
                    // releases the border.
                    if (hasFocus) {
                        if (v.findViewById(R.id.episode_title1) != null) {
                            ((ScrollingTextView) v.findViewById(R.id.episode_title1)).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            ((ScrollingTextView) v.findViewById(R.id.episode_title1)).setSelfFocus(true);
                        }
                        if (v.findViewById(R.id.episode_title2) != null) {
                            ((ScrollingTextView) v.findViewById(R.id.episode_title2)).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            ((ScrollingTextView) v.findViewById(R.id.episode_title2)).setSelfFocus(true);
                        }
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.0f, 100);
                        }
                    } else {
                        if (v.findViewById(R.id.episode_title1) != null) {
                            ((ScrollingTextView) v.findViewById(R.id.episode_title1)).setSelfFocus(false);
                            ((ScrollingTextView) v.findViewById(R.id.episode_title1)).setEllipsize(TextUtils.TruncateAt.END);
                        }
                        if (v.findViewById(R.id.episode_title2) != null) {
                            ((ScrollingTextView) v.findViewById(R.id.episode_title2)).setSelfFocus(false);
                            ((ScrollingTextView) v.findViewById(R.id.episode_title2)).setEllipsize(TextUtils.TruncateAt.END);
                        }
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v, 100);
                        }
                    }
                }
            });
            viewGroup.setOnKeyListener(this);
            viewGroup.setOnClickListener(this);
        }
        // Children beyond the page's item count are hidden. For example, mStart 11 and mEnd 15
        // give 5 items, so with 10 children the indexes 5 to 9 become GONE.
        int dataSize = mEnd - mStart + 1;
        if (dataSize < mRootView.getChildCount()) {
            for (int j = dataSize; j < mRootView.getChildCount(); j++) {
                mRootView.getChildAt(j).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (videos != null && videos.size() > 0) {
            setUI(videos);
        }
    }

    /**
     * Empty hook that subclasses override to bind the video list to the children.
     */
    public void setUI(List<EpisodeVideos.Video> videos) {};

    public void setTabView(EpisodeHorzTabView tabView) {
        mTabView = tabView;
    }

    /**
     * Only moves focus when the border currently sits on the episode_tv view. It then targets the
     * last shown child, or the first child in focusMoveToDown. mRootView must have at least one
     * child, or the returned view is null.
     */
    public void focusMoveToUp() {
        if (mRootView != null) {
            // For example, mStart 11, mEnd 15 and 10 children give min(4, 9) = 4, the fifth child.
            // The max keeps the index at 0 when mEnd is below mStart.
            View view = mRootView.getChildAt(Math.max(0, Math.min(mEnd - mStart, mRootView.getChildCount() - 1)));
            if (mFocusBorderView != null && mFocusBorderView.getFocusView() != null && mFocusBorderView.getFocusView().getId() == R.id.episode_tv) {
                view.requestFocus();
            }
        }
    }

    /**
     * Mirrors focusMoveToUp but always targets the first child, again only when the border sits on
     * episode_tv.
     */
    public void focusMoveToDown() {
        if (mRootView != null) {
            View view = mRootView.getChildAt(0);
            if (mFocusBorderView != null && mFocusBorderView.getFocusView() != null && mFocusBorderView.getFocusView().getId() == R.id.episode_tv) {
                view.requestFocus();
            }
        }
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    public void setEpisodePoints(TextView view) {
        mEpisodePoints = view;
    }

    /**
     * With tabPressed, a trailer page prefers its fourth child when that child exists and is
     * visible. Otherwise focus goes to the first selected child, or else to the first child, which
     * must exist.
     */
    public void setFragmentFocus(boolean tabPressed) {
        if (mRootView != null) {
            if (tabPressed) {
                if (this instanceof EpisodeTrailerFragment) {
                    if (mRootView.getChildCount() > 3 && mRootView.getChildAt(3).getVisibility() == View.VISIBLE) {
                        mRootView.getChildAt(3).requestFocus();
                        return;
                    }
                }
            }
            for (int i = 0; i < mRootView.getChildCount(); i++) {
                if (mRootView.getChildAt(i).isSelected()) {
                    mRootView.getChildAt(i).requestFocus();
                    return;
                }
            }
            mRootView.getChildAt(0).requestFocus();
        }
    }

    /**
     * Returns the view that setFragmentFocus would focus, without requesting focus, or null when
     * mRootView is not set.
     */
    public View getFragmentFocusView(boolean tabPressed) {
        if (mRootView != null) {
            if (tabPressed) {
                if (this instanceof EpisodeTrailerFragment) {
                    if (mRootView.getChildCount() > 3 && mRootView.getChildAt(3).getVisibility() == View.VISIBLE) {
                        return mRootView.getChildAt(3);
                    }
                }
            }
            for (int i = 0; i < mRootView.getChildCount(); i++) {
                if (mRootView.getChildAt(i).isSelected()) {
                    return mRootView.getChildAt(i);
                }
            }
            return mRootView.getChildAt(0);
        }
        return null;
    }

    /**
     * Clears the selection and hides the playing icon on every selected child. mVideoOrder and
     * mPlayingView keep their values.
     */
    public void setItemUnSelect() {
        mEpisodeIsSelected = false;
        if (mRootView != null) {
            for (int i = 0; i < mRootView.getChildCount(); i++) {
                if (mRootView.getChildAt(i).isSelected()) {
                    mRootView.getChildAt(i).setSelected(false);
                    PlayingView view = (PlayingView) mRootView.getChildAt(i).findViewById(R.id.on_play_icon);
                    if (view != null) {
                        view.hide();
                    }
                }
            }
        }
    }

    /**
     * When videoOrder falls outside mStart..mEnd, only mEpisodeIsSelected is set, so the selection
     * changes only on the page that holds that episode.
     */
    public void setItemSelect(int videoOrder, boolean requestFocus) {
        mEpisodeIsSelected = true;
        if (videoOrder >= mStart && videoOrder <= mEnd) {
            if (videoOrder != mVideoOrder) {
                int selectIndex;
                // Clears the previously selected child when it differs. mVideoOrder may belong to
                // another page, and the index check then skips it.
                if (mSortOrder == 1) {
                    selectIndex = mVideoOrder - mStart;
                } else {
                    selectIndex = mEnd - mVideoOrder;
                }
                if (selectIndex >= 0 && selectIndex < mRootView.getChildCount()) {
                    View childView = mRootView.getChildAt(selectIndex);
                    if (childView != null) {
                        childView.setSelected(false);
                        PlayingView view = (PlayingView) childView.findViewById(R.id.on_play_icon);
                        if (view != null) {
                            view.hide();
                        }
                    }
                }
            }
            int canSeeIndex;
            // For example, descending order with mStart 1, mEnd 10 and videoOrder 3 gives index 10
            // - 3 = 7, while ascending order gives 3 - 1 = 2.
            if (mSortOrder == 1) {
                canSeeIndex = videoOrder - mStart;
            } else {
                canSeeIndex = mEnd -videoOrder;
            }
            if (canSeeIndex >= 0 && canSeeIndex < mRootView.getChildCount()) {
                View focusView = mRootView.getChildAt(canSeeIndex);
                if (focusView != null) {
                    focusView.setSelected(true);
                    // Remembered so setUserVisibleHint can toggle this icon later.
                    mPlayingView = (PlayingView) focusView.findViewById(R.id.on_play_icon);
                    if (mPlayingView != null) {
                        mPlayingView.show();
                    }
                    if (requestFocus) {
                        focusView.requestFocus();
                    }
                }
            }
            // Updated only when videoOrder is in this page's range.
            mVideoOrder = videoOrder;
        }
    }

    public void setIsInitFromPlayer(boolean isInitFromPlayer) {
        mIsInitFromPlayer = isInitFromPlayer;
    }

    @Override
    public void onClick(View v) {
        // A String tag marks an offline episode and only shows a toast. Any other non-null tag
        // must be an EpisodeVideos.Video.
        Object object = v.getTag();
        if (object != null) {
            if (object instanceof String && TextUtils.equals((String)object, "episode_is_offline")) {
                ToastUtils.showToast2(getContext(), "该集已下线");
            } else {
                EpisodeVideos.Video tagObj = (EpisodeVideos.Video) v.getTag();
                if (tagObj != null) {
                    int videoOrder = tagObj.videoOrder;
                    // tvStype 1 logs the click as a normal episode and anything else as a trailer,
                    // sending the video's id and tvVerId as the event values.
                    if (tagObj.tvStype == 1) {
                        RequestManager.getInstance().onEvent("6_info", "6_info_episode_normal", String.valueOf(tagObj.id),
                                String.valueOf(tagObj.tvVerId), null, null, null);
                    } else {
                        RequestManager.getInstance().onEvent("6_info", "6_info_episode_trailer", String.valueOf(tagObj.id),
                                String.valueOf(tagObj.tvVerId), null, null, null);
                    }

                    // The clicked item is selected and its icon shown before the old item is
                    // cleared.
                    v.setSelected(true);
                    mEpisodeIsSelected = true;
                    mPlayingView =(PlayingView)v.findViewById(R.id.on_play_icon);
                    if (mPlayingView != null) {
                        mPlayingView.show();
                    }
                    // Same order-to-index mapping as in setItemSelect. It uses the old mVideoOrder
                    // to find and clear the previous item before mVideoOrder is overwritten below.
                    // If the clicked item is the previous item, it is left selected.
                    int selectIndex;
                    if (mSortOrder == 1) {
                        selectIndex = mVideoOrder - mStart;
                    } else {
                        selectIndex = mEnd - mVideoOrder;
                    }
                    if (selectIndex >= 0 && selectIndex < mRootView.getChildCount()) {
                        View selectItem = mRootView.getChildAt(selectIndex);
                        if (selectItem != null && selectItem != v) {
                            selectItem.setSelected(false);
                            // Only a container child is searched for its icon and passed to
                            // updateChildView.
                            if (selectItem instanceof ViewParent) {
                                PlayingView playingView = (PlayingView) selectItem.findViewById(R.id.on_play_icon);
                                if (playingView != null) {
                                    playingView.hide();
                                }
                                updateChildView(selectItem, false);
                            }
                        }
                    }

                    mVideoOrder = videoOrder;
                    // Playback starts only when the activity has a player_view. The border is then
                    // hidden and the player goes full screen, so mFocusBorderView must be set on
                    // this path.
                    ScaleScreenView scaleScreenView = (ScaleScreenView) getActivity().findViewById(R.id.player_view);
                    if (scaleScreenView != null) {
                        mFocusBorderView.setVisibility(View.GONE);
                        scaleScreenView.setVisibility(View.VISIBLE);
                        // With mDataType 0, the fragment's mAid is passed with the clicked
                        // tvVerId. Otherwise the clicked video's own id is passed.
                        if (mDataType == 0) {
                            scaleScreenView.setPlayParamsAndPlayToFullscreen(mAid, tagObj.tvVerId,
                                    mDataType);
                        } else {
                            scaleScreenView.setPlayParamsAndPlayToFullscreen(tagObj.id,
                                    tagObj.tvVerId, mDataType);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by onClick on the item that lost selection. It is empty here, so subclasses can
     * override it to restyle that item.
     */
    protected void updateChildView(View view, boolean request) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled. Returning true consumes the key and keeps focus where
        // it is.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                // Down moves focus to the current tab when a tab view is set. Without one, the key
                // falls through to default handling.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (mTabView != null) {
                        mTabView.requestCurrentTabFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Consumes Left on the leftmost episode. Ascending, mStart 1 at index 0 gives
                    // episode 1; descending, the item whose order equals mTotalCount is the
                    // highest episode, placed first.
                    if ((mSortOrder == 1 && mStart + mRootView.indexOfChild(v) == 1) || (mSortOrder == 0 && mEnd - mRootView.indexOfChild(v) == mTotalCount)) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Consumes Right on the rightmost episode: mTotalCount when ascending, or
                    // episode 1 when descending, for example mEnd 10 at index 9.
                    if ((mSortOrder == 1 && mStart + mRootView.indexOfChild(v) == mTotalCount) || (mSortOrder == 0 && mEnd - mRootView.indexOfChild(v) == 1)) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * After a page scroll settles, puts the border back on the focused child of a visible page.
     * With no focused child, nothing changes.
     */
    public void onPageScrollStateStop() {
        if (isVisible() && mRootView != null) {
            View v = mRootView.getFocusedChild();
            recoverFocus(v);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mPlayingView != null) {
            // The icon shows only when this page holds the selection and is visible to the user.
            if ((mEpisodeIsSelected) & isVisibleToUser) {
                mPlayingView.show();
            } else {
                mPlayingView.hide();
            }
        }
    }

    protected void recoverFocus(View v) {
        if (v != null) {
            if (mFocusBorderView != null) {
                mFocusBorderView.setFocusView(v);
            }
        }
    }
}
