/*
 * Shows one page of trailer slots, using the same layout, slot-to-episode mapping and selection
 * handling as the other child episode page. Titles here are the plain sub-name with no corner
 * badge. The playing mark also appears when mIsInitFromPlayer is set, even if no selection has
 * been made. setUI stops at the first slot that is not VISIBLE, so the slots initUI hides are
 * never filled. A helper formats a length in seconds as hours, minutes and seconds, and a nested
 * callback interface reports a loaded tv id.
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
import com.cybenia.tv.vod.widget.ScrollingTextView;

import java.util.List;

public class EpisodeChildTrailerFragment extends EpisodeBaseFragmentNew {
    private static final String TAG = EpisodeTrailerFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView must be set before initUI reads its children, and each direct child is treated
        // as a ViewGroup slot.
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_episode_child_vrs_layout, container, false);
        initUI();
        return mRootView;
    }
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
        // Each slot shares one focus listener that runs the title marquee and moves the border
        // view. The fragment handles keys and clicks.
        for (int i = 0; i < mRootView.getChildCount(); i++) {
            final ViewGroup viewGroup = (ViewGroup) mRootView.getChildAt(i);
            viewGroup.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        ScrollingTextView textView = v.findViewById(R.id.episode_tv);
                        if (textView != null) {
                           setTVOnFocus(textView);
                        }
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

        // This range is inclusive. For example, mStart 1 and mEnd 3 with 8 slots leave slots 0 to
        // 2 visible and make slots 3 to 7 GONE.
        int dataSize = (mEnd - mStart) + 1;
        if (dataSize < mRootView.getChildCount()) {
            for (int i = dataSize; i < mRootView.getChildCount(); i++) {
                mRootView.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUI(List<EpisodeVideos.Video> videoList) {
        for (int i = 0; i < mRootView.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) mRootView.getChildAt(i);
            // initUI hides only a run of slots at the end, so stopping at the first hidden slot
            // fills exactly the first (mEnd - mStart) + 1 slots.
            if (viewGroup.getVisibility() != View.VISIBLE) {
                break;
            }
            int num;
            // Only a mSortOrder of 1 counts up from mStart; any other value counts down from mEnd.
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
            if (videoList != null) {
                int size = videoList.size();
                for (int j = 0; j < size; j++) {
                    if (videoList.get(j).videoOrder == num) {
                        if (postImage != null) {
                            postImage.setImageRes(videoList.get(j).videoExtendsPic_640_360);
                            postImage.setClearWhenDetached(false);
                        }
                        if (titleView != null) {
                            titleView.setText(videoList.get(j).tvSubName);
                        }
                        // The tag holds the matched Video. Slots with no match get the offline
                        // marker string below instead.
                        viewGroup.setTag(videoList.get(j));
                        viewGroup.setEnabled(true);

                        // The playing mark shows also when the page was opened from the player
                        // (mIsInitFromPlayer), not only after a selection. The title and the slot
                        // are both set selected here.
                        if (mVideoOrder == videoList.get(j).videoOrder && (mIsInitFromPlayer || mEpisodeIsSelected)) {
                            viewGroup.setSelected(true);
                            titleView.setSelected(true);
                            View icon = viewGroup.findViewById(R.id.episode_icon);
                            if (icon != null) {
                                icon.setVisibility(View.VISIBLE);
                            }
                            if (mRootView.hasFocus()) {
                                viewGroup.requestFocus();
                            }
                        }
                        // The first matching order wins; duplicates later in the list are ignored.
                        isHasVideo = true;
                        break;
                    }
                }
            }

            //加载数据缺失
            if (!isHasVideo) {
                if (titleView != null) {
                    titleView.setText("无内容");
                    titleView.setEnabled(false);
                }
                viewGroup.setTag("episode_is_offline");
                viewGroup.setEnabled(true);
                postImage.setBackgroundResource(R.drawable.child_item_image_bg_offline);
            }
        }
    }
    public interface LoadTrailerDataCallback {
        void onDataLoaded(int tvId);
    }
    /**
     * Converts seconds to hh:mm:ss, padding each part below 10 with a zero. For example, 3725
     * gives sec 5 and min 62, then hour 1 and min 2, so "01:02:05". Hours of 10 or more are
     * printed as they are, without a cap.
     */
    private String formatVideoLength(int tvLength) {
        int sec = tvLength % 60;
        int min = tvLength / 60;
        int hour = min / 60;
        min = min % 60;

        StringBuilder stringBuilder = new StringBuilder();
        if (hour <= 9) {
            stringBuilder.append("0");
        }
        stringBuilder.append(hour).append(":");
        if (min <= 9) {
            stringBuilder.append("0");
        }
        stringBuilder.append(min).append(":");
        if (sec <= 9) {
            stringBuilder.append("0");
        }
        stringBuilder.append(sec);

        return stringBuilder.toString();
    }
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
            // If the previous order lies on another page, the index falls outside the slot range
            // and nothing is cleared.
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
        mVideoOrder = videoOrder;
    }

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
                if (mFocusBorderView != null && mFocusBorderView.getFocusView() != null && mFocusBorderView.getFocusView().getId() == R.id.child_vrs_item) {
                    view.requestFocus();
                }
            }
        }
    }

    @Override
    public void focusMoveToUp() {
        if (mRootView != null) {
            // The last filled slot is found by arithmetic rather than by checking visibility. For
            // example, mStart 11 and mEnd 15 with 8 slots give min(4, 7) = 4. A page of 20
            // episodes gives min(19, 7) = 7.
            View view = mRootView.getChildAt(Math.min(mEnd - mStart, mRootView.getChildCount() - 1));
            if (view != null) {
                // Focus enters only when the border view currently follows a child_vrs_item view.
                if (mFocusBorderView != null && mFocusBorderView.getFocusView() != null && mFocusBorderView.getFocusView().getId() == R.id.child_vrs_item) {
                    view.requestFocus();
                }
            }
        }
    }

    @Override
    protected void updateChildView(View view, boolean selected) {
        View icon = view.findViewById(R.id.episode_icon);
        if (icon != null) {
            icon.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

}
