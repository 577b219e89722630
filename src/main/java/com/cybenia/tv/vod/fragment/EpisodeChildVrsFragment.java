/*
 * Shows one page of episode cells for the range mStart to mEnd, where each direct child of the
 * root view is one cell. Each cell gets a two-digit number, a rounded poster with a corner badge,
 * and a tag that holds either its Video or the "episode_is_offline" marker. onCreateView inflates
 * the layout and calls initUI, which attaches the listeners and hides cells past the range; setUI
 * then fills the cells, and setItemSelect and setItemUnSelect move the selected state. A shared
 * mEpisodePoints label shows a point string centred over the focused cell and scrolls as a marquee
 * while shown; it is hidden when the cell loses focus or the page is not user visible.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.calmelia.tv.util.sys.SystemUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.FocusUtil;

import java.util.List;

public class EpisodeChildVrsFragment extends EpisodeBaseFragmentNew {

    public EpisodeChildVrsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_episode_child_vrs_layout, container, false);
        initUI();
        return mRootView;
    }

    /**
     * Makes the label scroll without limit (-1); setSelected(true) is needed because a TextView
     * marquee only runs while the view is selected or focused.
     */
    private void setTVOnFocus(TextView textView) {
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSelected(true);
    }

    /**
     * Reverses setTVOnFocus: selection off stops the marquee, and long text ends in an ellipsis
     * again.
     */
    private void setTVUnFocus(TextView textView) {
        textView.setSelected(false);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Centres the label horizontally on v, using v's on-screen x as the label's left margin.
     * Example: a cell at x=300 with width 200 and text width 120 gives 300+40=340; with text width
     * 260 it gives 300-30=270.
     */
    private void setPointsPosition(View v, String text) {
        if (mEpisodePoints != null) {

            int[] location = new int[2];
            v.getLocationOnScreen(location);

            int deskWidth = v.getMeasuredWidth();
            int shadeWidth = Util.getTextViewStrWidth(text, mEpisodePoints.getPaint());

            int x;
            if (deskWidth >= shadeWidth) {
                x = location[0] + (deskWidth - shadeWidth) / 2;
            } else {
                x = location[0] - (shadeWidth - deskWidth) / 2;
            }

            // A label wider than a cell near the left edge would get a negative margin, so it is
            // pinned to 0.
            if (x < 0) {
                x = 0;
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEpisodePoints.getLayoutParams();
            layoutParams.leftMargin = x;
            mEpisodePoints.setLayoutParams(layoutParams);
        }
    }

    /**
     * Extracts the display text; pointsStr must be non-null. Only when the input contains '|' is
     * it reduced: the first segment is kept and everything up to and including its first '-' is
     * dropped. For example, "12-Dragon|30-Boss" gives "Dragon", "7-|x" gives "", and "12-Dragon"
     * without '|' comes back unchanged.
     */
    private String getPoint(String pointsStr) {
        String[] points = null;
        if (pointsStr.contains("|")) {
            points = pointsStr.split("\\|");
        }
        if (points != null && points.length > 0) {
            int index = points[0].indexOf("-");
            if (index < 0) {
                pointsStr = points[0];
            } else {
                if (points[0].length() > (index + 1)) {
                    pointsStr = points[0].substring(index + 1);
                } else {
                    pointsStr = "";
                }
            }
        }
        return pointsStr;
    }

    /**
     * Does nothing when point is null or has no points text, so the label keeps its current state.
     * It is shown only when the cell's left edge lies left of the screen width, that is, not paged
     * off to the right; empty derived text hides it.
     */
    private void setPointsDisplay(View view, EpisodeVideos.Video point) {
        if (point != null) {
            if (!TextUtils.isEmpty(point.points)) {
                String video_point = getPoint(point.points);
                if (mEpisodePoints != null && video_point != null && !TextUtils.isEmpty(video_point)) {
                    mEpisodePoints.setText(video_point);
                    int screenWidth = SystemUtils.getScreenWidth(getContext());
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    if (location[0] < screenWidth) {
                        setPointsPosition(view, video_point);
                        mEpisodePoints.setVisibility(View.VISIBLE);
                        setTVOnFocus(mEpisodePoints);
                    }
                } else if (mEpisodePoints != null) {
                    mEpisodePoints.setVisibility(View.INVISIBLE);
                    setTVUnFocus(mEpisodePoints);
                }
            }
        }
    }

    //  called from onCreateView to wire up the child items
    @Override
    protected void initUI() {
        // Every direct child is treated as one episode cell, so the layout must hold only cells.
        for (int i = 0; i < mRootView.getChildCount(); i++) {
            View viewGroup = mRootView.getChildAt(i);
            viewGroup.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.1f, 100);
                        }
                        // A page that is not the user-visible one in the pager can still take
                        // focus, so the label is hidden rather than placed over an off-screen
                        // cell.
                        if (!getUserVisibleHint()) {
                            if (mEpisodePoints != null) {
                                mEpisodePoints.setVisibility(View.INVISIBLE);
                                setTVUnFocus(mEpisodePoints);
                            }
                        } else {
                            EpisodeVideos.Video point = null;
                            // An offline cell's tag is a String, so the cast throws; point stays
                            // null and setPointsDisplay leaves the label alone.
                            try {
                                point = (EpisodeVideos.Video) v.getTag();
                            } catch (Exception e) {

                            }
                            setPointsDisplay(v, point);
                        }

                    } else {
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v, 100);
                        }
                        if (mEpisodePoints != null) {
                            mEpisodePoints.setVisibility(View.INVISIBLE);
                            setTVUnFocus(mEpisodePoints);
                        }
                    }
                }
            });
            // Keys and clicks go to the fragment itself, which is expected to implement both
            // listener interfaces.
            viewGroup.setOnKeyListener(this);
            viewGroup.setOnClickListener(this);
        }

        //  hide the items beyond the data range
        int dataSize = mEnd - mStart + 1;
        // Example: mStart=11 and mEnd=15 give 5 items, so with 10 cells, cells 5 to 9 become GONE;
        // setUI relies on this to stop early.
        if (dataSize < mRootView.getChildCount()) {
            for (int i = dataSize; i < mRootView.getChildCount(); i++) {
                mRootView.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    //  update the episode UI
    @Override
    public void setUI(List<EpisodeVideos.Video> videoList) {
        // Stops at the first cell that is not VISIBLE, which assumes initUI hid only trailing
        // cells.
        for (int i = 0; i < mRootView.getChildCount(); i++) {
            View childView = mRootView.getChildAt(i);
            if (childView.getVisibility() != View.VISIBLE) {
                break;
            }
            int num;
            // Sort order 1 counts up from mStart and any other value counts down from mEnd. With
            // mStart=11, mEnd=15 and i=2, this gives 13 in either order.
            if (mSortOrder == 1) {
                num = mStart + i;
            } else {
                num = mEnd - i;
            }
            boolean found = false;
            TextView titleView = (TextView) childView.findViewById(R.id.episode_tv);
            // Pads to two digits, so 7 shows as "07"; 100 and above show in full.
            titleView.setText(String.format("%02d", num));
            titleView.setEnabled(true);

            RoundCornerImageView imageView = (RoundCornerImageView) childView.findViewById(R.id.episode_poster);
            if (videoList != null) {
                for (int j = 0; j < videoList.size(); j++) {

                    // Modifies the caller's list entries so that every tvStype other than 2
                    // becomes 1. Type 1 items are then matched by videoOrder and type 2 items by
                    // tvFormalOrder.
                    if (videoList.get(j).tvStype != 2) {
                        videoList.get(j).tvStype = 1;
                    }

                    if ((videoList.get(j).tvStype == 1 && videoList.get(j).videoOrder == num) || (videoList.get(j).tvStype != 1 && videoList.get(j).tvFormalOrder == num)) {
                        imageView.setImageRes(videoList.get(j).videoExtendsPic_640_360);
                        imageView.setClearWhenDetached(false);
                        imageView.setCornerHeightRes(R.dimen.y60);
                        // Corner type 4 is for type 2 items, 3 for paid items that are
                        // synchronously broadcast, and 1 for other paid items; free type 1 items
                        // set no corner type.
                        if (videoList.get(j).tvStype != 1) {
                            imageView.setCornerType(4);
                        } else if (videoList.get(j).tvSetIsFee == 1) {
                            if (videoList.get(j).isSyncBroadcast == 1) {
                                imageView.setCornerType(3);
                            } else {
                                imageView.setCornerType(1);
                            }
                        }
                        // Selection compares the same order field used for matching against
                        // mVideoOrder, and only while mEpisodeIsSelected is set.
                        if ((videoList.get(j).tvStype == 1 && videoList.get(j).videoOrder == mVideoOrder && mEpisodeIsSelected) || (videoList.get(j).tvStype != 1 && videoList.get(j).tvFormalOrder == mVideoOrder && mEpisodeIsSelected)) {
                            childView.setSelected(true);
                            if (mRootView.hasFocus()) {
                                // Focus moves to the selected cell only when this page already
                                // holds focus, so a data refresh does not pull focus from
                                // elsewhere.
                                titleView.requestFocus();
                            }
                            View icon = childView.findViewById(R.id.episode_icon);
                            if (icon != null) {
                                icon.setVisibility(View.VISIBLE);
                            }
                        }
                        childView.setTag(videoList.get(j));
                        childView.setEnabled(true);
                        // Refreshes the label when the cell already had focus before its data
                        // arrived.
                        if (childView.isFocused()) {
                            EpisodeVideos.Video point = videoList.get(j);
                            setPointsDisplay(childView, point);
                        }
                        found = true;
                        break;
                    }
                }
            }
            // The cell stays enabled so it can still be focused and clicked; only the title is
            // disabled. The " 已下线" suffix is appended to the number already set above.
            if (!found) {
                childView.setTag("episode_is_offline");
                childView.setEnabled(true);
                titleView.setEnabled(false);
                imageView.setBackgroundResource(R.drawable.child_item_image_bg_offline);
                titleView.setText(titleView.getText() + " 已下线");
            }
        }
    }

    //  mark the item of the given video order as selected
    @Override
    public void setItemSelect(int videoOrder, boolean hasFocus) {
        // The selection flag is set even when videoOrder falls outside this page. The previously
        // selected cell is cleared before the new one is marked, and mVideoOrder changes only for
        // an in-range order.
        mEpisodeIsSelected = true;
        if (videoOrder >= mStart && videoOrder <= mEnd) {
            if (videoOrder != mVideoOrder) {
                int orderIndex; //orderIndex is different form orderNumber
                if (mSortOrder == 1) {
                    orderIndex = mVideoOrder - mStart;
                } else {
                    orderIndex = mEnd - mVideoOrder;
                }
                // mVideoOrder may belong to another page's range, which gives an index outside the
                // children, so the bounds check skips the clear.
                if (orderIndex >= 0 && orderIndex < mRootView.getChildCount()) {
                    View childView = mRootView.getChildAt(orderIndex);
                    if (childView != null) {
                        childView.setSelected(false);
                        TextView view = (TextView) childView.findViewById(R.id.episode_tv);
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
            // Example: a descending order with mStart=11, mEnd=15 and videoOrder 12 gives index
            // 15-12=3.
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
                    TextView view = (TextView) childView.findViewById(R.id.episode_tv);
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
    }

    //  unselected the current episode
    @Override
    public void setItemUnSelect() {
        // Clears every selected cell and its icon; mVideoOrder keeps its value, so a later setUI
        // will not reselect while the flag is false.
        mEpisodeIsSelected = false;
        if (mRootView != null) {
            for (int i = 0; i < mRootView.getChildCount(); i++) {
                if (mRootView.getChildAt(i).isSelected()) {
                    mRootView.getChildAt(i).setSelected(false);
                    View childView = mRootView.getChildAt(i);
                    if (childView != null) {
                        TextView view = (TextView) childView.findViewById(R.id.episode_tv);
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
        // Moves focus to the first cell only when the focus border currently tracks a view with id
        // child_vrs_item.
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
            // Targets the last cell in range. Example: 10 cells and a range of 5 give index 4.
            View view = mRootView.getChildAt(Math.min(mRootView.getChildCount(), mEnd - mStart + 1) - 1);
            if (view != null) {
                if (mFocusBorderView != null && mFocusBorderView.getFocusView() != null && mFocusBorderView.getFocusView().getId() == R.id.child_vrs_item) {
                    view.requestFocus();
                }
            }
        }
    }

    @Override
    public void onPageScrollStateStop() {
        // Once the pager settles, the label is recomputed for the focused cell, whose on-screen
        // position is now final.
        if (isVisible() && mRootView != null) {
            View focusView = mRootView.getFocusedChild();
            if (focusView != null) {
                EpisodeVideos.Video point = null;
                try {
                    point = (EpisodeVideos.Video) focusView.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setPointsDisplay(focusView, point);

            }
            // recoverFocus is called even when no child holds focus, so it receives null in that
            // case.
            recoverFocus(focusView);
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
