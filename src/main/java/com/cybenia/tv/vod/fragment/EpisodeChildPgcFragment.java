/*
 * Shows one page of episodes as a grid of slots, where each direct child of the inflated layout
 * stands for one episode number between mStart and mEnd. onCreateView inflates the layout and runs
 * initUI, which wires focus, key and click handling and hides the slots past the page's range.
 * setUI then fills each slot with the video whose videoOrder equals that slot's number. mSortOrder
 * decides whether the slots count up from mStart or down from mEnd, and setItemSelect uses the
 * same mapping to move the selected state, episode icon and focus between slots. mVideoOrder and
 * mEpisodeIsSelected hold the current selection, and setUI reads both to mark the playing slot.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.widget.PlayingView;
import com.cybenia.tv.vod.widget.ScrollingTextView;

import java.util.List;

public class EpisodeChildPgcFragment extends EpisodeBaseFragmentNew {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView must be set before initUI runs, because initUI reads its children. Every
        // direct child of this layout is cast to ViewGroup here and in setUI, so the layout must
        // hold only ViewGroups at that level.
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_episode_child_vrs_layout, container, false);
        initUI();
        return mRootView;
    }

    /**
     * A repeat limit of -1 makes the marquee repeat without end. Self focus lets the title scroll
     * while its slot holds focus. setTVUnFocus undoes this and puts back an end ellipsis.
     */
    private void setTVOnFocus(ScrollingTextView textView) {
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSelfFocus(true);
    }

    private void setTVUnFocus(ScrollingTextView textView) {
        textView.setSelfFocus(false);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void initUI() {
        // Each slot gets the same focus listener, and the fragment itself handles its keys and
        // clicks. Hidden slots are wired as well, since the loop runs over all children.
        for (int i = 0; i < mRootView.getChildCount(); i++) {
            final ViewGroup viewGroup = (ViewGroup) mRootView.getChildAt(i);
            viewGroup.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        ScrollingTextView textView =v.findViewById(R.id.episode_tv);
                        if (textView != null) {
                            setTVOnFocus(textView);
                        }
                        // The border view follows the focused slot and scales it by 1.1. On focus
                        // loss it is told to release that slot.
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.1f, 100);
                        }
                    } else {
                        ScrollingTextView textView = v.findViewById(R.id.episode_tv);
                        if (textView != null) {
                            setTVUnFocus(textView);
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

        // The page range is inclusive. For example, mStart 11 and mEnd 15 give 5 episodes, and
        // with 8 slots, slots 5 to 7 become GONE. mStart and mEnd must already be set when the
        // view is created.
        int dataSize = (mEnd - mStart) + 1;
        if (dataSize < mRootView.getChildCount()) {
            for (int i = dataSize; i < mRootView.getChildCount(); i++) {
                mRootView.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUI(List<EpisodeVideos.Video> videoList) {
        // Slot i shows episode mStart + i when counting up, or mEnd - i when counting down. For
        // example, with mStart 11 and mEnd 15, slot 0 shows 11 counting up and 15 counting down.
        // For each slot, videoList is searched from the start.
        for (int i = 0; i < mRootView.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) mRootView.getChildAt(i);
            // The scan ends at the first INVISIBLE slot and leaves the slots after it unchanged.
            if (viewGroup.getVisibility() == View.INVISIBLE) {
                break;
            }
            int num;
            // Only a mSortOrder of 1 counts up; any other value counts down.
            if (mSortOrder == 1) {
                num = mStart + i;
            } else {
                num = mEnd - i;
            }

            boolean isHasVideo = false;

            TextView titleView = viewGroup.findViewById(R.id.episode_tv);
            //设置 enabled ,防止数据异常show出空白数据
            titleView.setEnabled(true);
            RoundCornerImageView postImage = viewGroup.findViewById(R.id.episode_poster);
            // For data type 0 with category 100, the title is the plain sub-name and a corner
            // badge is always set. A slot whose episode is not in the list goes to the
            // missing-data branch.
            if (mDataType == 0 && mCateCode == 100 && videoList != null) {
                for (int j = 0; j < videoList.size(); j++) {
                    if (videoList.get(j).videoOrder == num) {
                        EpisodeVideos.Video video = videoList.get(j);
                        titleView.setText(video.tvSubName);
                        postImage.setImageRes(video.videoExtendsPic_640_360);
                        postImage.setClearWhenDetached(false);
                        postImage.setCornerHeightRes(R.dimen.y60);
                        // Badge choice: when tvStype is not 1 the type is 4. When tvStype is 1, a
                        // paid video (tvSetIsFee 1) gets 3 if isSyncBroadcast is 1 and 1
                        // otherwise, and an unpaid video gets 5.
                        if (video.tvStype != 1) {
                            postImage.setCornerType(4);
                        } else {
                            if (video.tvSetIsFee == 1) {
                                if (video.isSyncBroadcast == 1) {
                                    postImage.setCornerType(3);
                                } else {
                                    postImage.setCornerType(1);
                                }
                            } else {
                                postImage.setCornerType(5);
                            }
                        }

                        // The slot's tag carries the matched Video. Unmatched slots get the
                        // offline marker string further down instead.
                        viewGroup.setTag(video);
                        viewGroup.setEnabled(true);
                        // The playing mark goes only on the slot that holds the stored
                        // mVideoOrder, and only while a selection is active. Focus moves to that
                        // slot only if this page already holds focus, so filling in data does not
                        // pull focus away from another area.
                        if (mVideoOrder == video.videoOrder && mEpisodeIsSelected) {
                            viewGroup.setSelected(true);
                            mPlayingView = viewGroup.findViewById(R.id.on_play_icon);
                            if (mPlayingView != null) {
                                mPlayingView.show();
                            }
                            if (mRootView.hasFocus()) {
                                viewGroup.requestFocus();
                            }
                            View icon = viewGroup.findViewById(R.id.episode_icon);
                            if (icon != null) {
                                icon.setVisibility(View.VISIBLE);
                            }
                        }
                        // The first Video whose order matches wins; any later entry with the same
                        // order is ignored.
                        isHasVideo = true;
                        break;
                    }
                }
            } else {

                if (videoList != null) {
                    for (int j = 0; j < videoList.size(); j++) {
                        if (videoList.get(j).videoOrder == num) {
                            EpisodeVideos.Video video = videoList.get(j);
                            postImage.setImageRes(video.videoExtendsPic_640_360);
                            postImage.setClearWhenDetached(false);

                            // Title format: a non-zero mDataType, or data type 0 with any category
                            // but 106, puts num in front of the sub-name. Category 106 joins
                            // varietyPeriod and the sub-name instead. Corner badges are set only
                            // for data type 0, and here an unpaid video with tvStype 1 gets no
                            // badge.
                            if (mDataType != 0) {
                                String tvSubName = video.tvSubName;
                                titleView.setText("第" + num + "集" + tvSubName);
                            } else {
                                switch (mCateCode) {
                                    case 106:
                                        titleView.setText(video.varietyPeriod + video.tvSubName);
                                        break;
                                    default:
                                        titleView.setText("第" + num + "集" + video.tvSubName);
                                        break;
                                }
                                if (video.tvStype != 1) {
                                    postImage.setCornerType(4);
                                } else {
                                    if (video.tvSetIsFee == 1) {
                                        if (video.isSyncBroadcast == 1) {
                                            postImage.setCornerType(3);
                                        } else {
                                            postImage.setCornerType(1);
                                        }
                                    }
                                }
                            }

                            viewGroup.setTag(video);
                            viewGroup.setEnabled(true);
                            if (mVideoOrder == video.videoOrder && mEpisodeIsSelected) {
                                viewGroup.setSelected(true);
                                mPlayingView = viewGroup.findViewById(R.id.on_play_icon);
                                if (mPlayingView != null) {
                                    mPlayingView.show();
                                }
                                if (mRootView.hasFocus()) {
                                    viewGroup.requestFocus();
                                }
                                View icon = viewGroup.findViewById(R.id.episode_icon);
                                if (icon != null) {
                                    icon.setVisibility(View.VISIBLE);
                                }
                            }
                            isHasVideo = true;
                            break;
                        }
                    }
                }
            }

            //加载数据缺失
            if (!isHasVideo) {
                viewGroup.setTag("episode_is_offline");
                viewGroup.setEnabled(true);
                titleView.setText("数据缺失");
                titleView.setEnabled(false);
                postImage.setBackgroundResource(R.drawable.child_item_image_bg_offline);
            }
        }
    }

    /**
     * The selection flag is set before the range check. So a videoOrder on another page still
     * turns selection on but leaves this page's slots and mVideoOrder unchanged. Within range, the
     * old slot is cleared and the new one is marked, both through the same index mapping setUI
     * uses. For example, counting down with mStart 1 and mEnd 10, videoOrder 7 maps to slot 3.
     */
    @Override
    public void setItemSelect(int videoOrder, boolean hasFocus) {
        mEpisodeIsSelected = true;
        if (videoOrder < mStart || videoOrder > mEnd) {
            return;
        }
        if (videoOrder != mVideoOrder) {
            int orderIndex;
            if (mSortOrder == 1) {
                orderIndex = mVideoOrder - mStart;
            } else {
                orderIndex = mEnd - mVideoOrder;
            }
            // If the previous order lies on another page, its index falls outside 0 to
            // childCount-1 and nothing is cleared.
            if (orderIndex >= 0 && orderIndex < mRootView.getChildCount()) {
                View childView = mRootView.getChildAt(orderIndex);
                if (childView != null) {
                    childView.setSelected(false);
                    TextView view = childView.findViewById(R.id.episode_tv);
                    if (view != null) {
                        view.setSelected(false);
                    }
                    View icon = childView.findViewById(R.id.episode_icon);
                    if (icon != null) {
                        icon.setVisibility(View.GONE);
                    }
                }
            }
        }
        int orderIndex;
        if (mSortOrder == 1) {
            orderIndex = videoOrder - mStart;
        } else {
            orderIndex = mEnd - videoOrder;
        }
        if (orderIndex >= 0 && orderIndex < mRootView.getChildCount()) {
            View childView = mRootView.getChildAt(orderIndex);
            if (childView != null) {
                childView.setSelected(true);
                TextView view = childView.findViewById(R.id.episode_tv);
                if (view != null) {
                    view.setSelected(true);
                }
                View icon = childView.findViewById(R.id.episode_icon);
                if (icon != null) {
                    icon.setVisibility(View.VISIBLE);
                }
                if (hasFocus) {
                    childView.requestFocus();
                }
            }
        }
        // This is stored last, because the clearing step above must still read the previous order.
        mVideoOrder = videoOrder;
    }

    /**
     * Every selected slot is cleared, not just the one at mVideoOrder. mVideoOrder itself is kept,
     * so a later setItemSelect still knows which slot was marked.
     */
    @Override
    public void setItemUnSelect() {
        mEpisodeIsSelected = false;
        if (mRootView != null) {
            for (int i = 0; i < mRootView.getChildCount(); i++) {
                if (mRootView.getChildAt(i).isSelected()) {
                    mRootView.getChildAt(i).setSelected(false);

                    View childView = mRootView.getChildAt(i);
                    if (childView != null) {
                        TextView view = childView.findViewById(R.id.episode_tv);
                        if (view != null) {
                            view.setSelected(false);
                        }
                        View icon = childView.findViewById(R.id.episode_icon);
                        if (icon != null) {
                            icon.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void focusMoveToDown() {
        if (mRootView != null) {
            View view = mRootView.getChildAt(0);
            if (view != null) {
                // Focus moves in only when the border view's current focus is a child_vrs_item.
                // Down enters at the first slot, and up enters at the last visible slot.
                if (mFocusBorderView != null && mFocusBorderView.getFocusView() != null && mFocusBorderView.getFocusView().getId() == R.id.child_vrs_item) {
                    view.requestFocus();
                }
            }
        }
    }

    @Override
    public void focusMoveToUp() {
        if (mRootView != null) {
            // The loop walks back past hidden slots to the last visible one. For example, with 8
            // slots and 5 visible, last ends at 4. It stops at 0, so slot 0 is used even when it
            // is hidden.
            int last = mRootView.getChildCount() - 1;
            while (last > 0 && mRootView.getChildAt(last).getVisibility() != View.VISIBLE) {
                last--;
            }
            View view = mRootView.getChildAt(last);
            if (view != null) {
                if (mFocusBorderView != null && mFocusBorderView.getFocusView() != null && mFocusBorderView.getFocusView().getId() == R.id.child_vrs_item) {
                    view.requestFocus();
                }
            }
        }
    }

    /**
     * Only the episode icon is toggled here; the selected state of the slot and title is left as
     * it is.
     */
    @Override
    protected void updateChildView(View view, boolean selected) {
        View icon = view.findViewById(R.id.episode_icon);
        if (icon != null) {
            icon.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }
}
