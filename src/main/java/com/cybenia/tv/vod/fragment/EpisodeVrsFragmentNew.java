/*
 * Shows a page of numbered episode buttons, badges each one by type and fee status, and shows a
 * floating label with the focused episode's point text. initUI replaces the base setup: it
 * attaches focus, key and click listeners to every child and hides children beyond the page's
 * episode range. setUI numbers each visible child, finds the matching video by type-dependent
 * order, sets badges and selection, and tags the child with the video or an offline marker. The
 * focus listener and onPageScrollStateStop both call setPointsDisplay, which reads the tag,
 * extracts the label text with getPoint and centres mEpisodePoints over the focused child.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.calmelia.tv.util.sys.SystemUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.VrsTextView;

import java.util.List;

public class EpisodeVrsFragmentNew extends EpisodeBaseFragmentNew {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_episode_vrs_layout, container, false);
        initUI();
        return mRootView;
    }

    private void setTVOnFocus(TextView tv) {
        // The TextView must be selected for the marquee to scroll, and a repeat limit of -1 makes
        // it scroll without end.
        tv.setSelected(true);
        tv.setMarqueeRepeatLimit(-1);
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    private void setTVUnFocus(TextView tv) {
        tv.setSelected(false);
        tv.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Centres the label horizontally over the view, in screen coordinates, by setting its
     * ConstraintLayout left margin. For example, a view at x=300 that is 100 wide, with text 160
     * wide, gives 300-(160-100)/2 = 270. Results below 0 are clamped to the left edge.
     */
    private void setPointsPosition(View view, String points) {
        if(mEpisodePoints != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int deskWidth = view.getMeasuredWidth();
            int shadeWidth = Util.getTextViewStrWidth(points, mEpisodePoints.getPaint());
            int positionX = 0;
            if (deskWidth >= shadeWidth) {
                positionX = location[0] + (deskWidth - shadeWidth) / 2;
            } else {
                positionX = location[0] - (shadeWidth - deskWidth) / 2;
            }
            if (positionX < 0) {
                positionX = 0;
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)mEpisodePoints.getLayoutParams();
            layoutParams.leftMargin = positionX;
            mEpisodePoints.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only acts when the string contains "|": it keeps the first segment and drops everything up
     * to and including its first "-". For example, "12-Intro|30-Chase" becomes "Intro", and
     * "12-|x" becomes an empty string. Without any "|" the input is returned unchanged.
     */
    private String getPoint(String pointsStr) {
        String[] points = null;
        if(pointsStr.contains("|")) {
            points = pointsStr.split("\\|");
        }
        if(points != null && points.length > 0) {
            String video_point = "";
            int index = points[0].indexOf("-");
            if(index < 0)
                video_point = points[0];
            else if (points[0].length() > index + 1) {
                video_point = points[0].substring(index + 1);
            }
            pointsStr = video_point;
        }
        return pointsStr;
    }

    private void setPointsDisplay(View v, EpisodeVideos.Video video) {
        // When the video is null or has no points, the label is left as it is; the focus-loss path
        // is what hides it.
        if (video != null && !TextUtils.isEmpty(video.points)) {
            String video_points = video.points;
            video_points = getPoint(video_points);
            if (mEpisodePoints != null && video_points != null &&
                    !TextUtils.isEmpty(video_points)) {
                mEpisodePoints.setText(video_points);
                int screenWidth = SystemUtils.getScreenWidth(getContext());
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // A view whose left edge lies at or beyond the screen width is on a page that is
                // not showing, so the label is not moved or shown for it.
                if (location[0] < screenWidth) {
                    setPointsPosition(v, video_points);
                    mEpisodePoints.setVisibility(View.VISIBLE);
                    setTVOnFocus(mEpisodePoints);
                }
            } else {
                if (mEpisodePoints != null) {
                    mEpisodePoints.setVisibility(View.INVISIBLE);
                    setTVUnFocus(mEpisodePoints);
                }
            }
        }
    }

    @Override
    protected void initUI() {
        for(int i = 0; i < mRootView.getChildCount(); i ++){
            View viewGroup = mRootView.getChildAt(i);
            // Rockchip devices get a dedicated item background
            if(Util.getManufactureName().equalsIgnoreCase("Rockchip")){
                viewGroup.setBackgroundResource(R.drawable.episode_vrs_item_corner);
            }
            viewGroup.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if(mFocusBorderView != null) {
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.0f, 500);
                        }
                        EpisodeVideos.Video video = null;
                        // When the fragment is not visible to the user, the label is hidden
                        // instead of being shown over an off-screen page.
                        if(!getUserVisibleHint()) {
                            if(mEpisodePoints != null) {
                                mEpisodePoints.setVisibility(View.INVISIBLE);
                                setTVUnFocus(mEpisodePoints);
                            }
                        } else {
                            // Offline children carry a String tag, so the cast throws. The catch
                            // leaves video null, and setPointsDisplay then does nothing.
                            try {
                                video = (EpisodeVideos.Video) v.getTag();
                            } catch (Exception e) {
                            }
                            setPointsDisplay(v, video);
                        }
                    } else {
                        if(mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v, 500);
                        }
                        if(mEpisodePoints != null){
                            mEpisodePoints.setVisibility(View.INVISIBLE);
                            setTVUnFocus(mEpisodePoints);
                        }
                    }
                }
            });
            viewGroup.setOnKeyListener(this);
            viewGroup.setOnClickListener(this);
        }
        // A page covers episodes mStart to mEnd inclusive. For example, mStart=41 and mEnd=45 give
        // 5, so children 5 onward are hidden, and setUI stops at the first hidden one.
        int dataSize = mEnd - mStart + 1;
        if(dataSize < mRootView.getChildCount()) {
            for (int i = dataSize; i < mRootView.getChildCount(); i ++) {
                mRootView.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUI(List<EpisodeVideos.Video> videoList) {
        if(mRootView != null) {
            for (int i = 0; i < mRootView.getChildCount(); i++) {
                View child = mRootView.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE)
                    break;
                int num = 0;
                if (mSortOrder == 1) {
                    num = mStart + i;
                } else {
                    num = mEnd - i;
                }
                boolean found = false;

                VrsTextView vrsTextView = child.findViewById(R.id.episode_tv);
                // The number is written before the video search, so an offline child still shows
                // its episode number.
                vrsTextView.setText(String.valueOf(num));

                if (videoList != null) {
                    for (int j = 0; j < videoList.size(); j++) {
                        // Any type other than 2 is rewritten to 1 on the shared video objects, so
                        // only two cases remain. Type 1 is matched by videoOrder and type 2 by
                        // tvFormalOrder.
                        if (videoList.get(j).tvStype != 2) {
                            videoList.get(j).tvStype = 1;
                        }
                        if ((videoList.get(j).tvStype == 1 && videoList.get(j).videoOrder == num) ||
                                (videoList.get(j).tvStype != 1 && videoList.get(j).tvFormalOrder == num)) {
                            // Trailer badge for type 2. For paid type-1 episodes, the
                            // advance-broadcast badge takes priority, then category 119 gets the
                            // fee badge and every other category the VIP badge. Free type-1
                            // episodes get no badge call.
                            if (videoList.get(j).tvStype != 1)
                                vrsTextView.setBadge(R.drawable.episode_item_trailer);
                            else if (videoList.get(j).tvSetIsFee == 1) {
                                if (videoList.get(j).isSyncBroadcast == 1) {
                                    vrsTextView.setBadge(R.drawable.episode_item_forestall);
                                } else {
                                    if (mCateCode == 119) {
                                        vrsTextView.setBadge(R.drawable.episode_item_fee);
                                    } else {
                                        vrsTextView.setBadge(R.drawable.episode_item_vip);
                                    }
                                }
                            }
                            // The selected episode is compared with the same order field used for
                            // matching, so trailers and regular episodes each highlight by their
                            // own numbering.
                            if ((videoList.get(j).tvStype == 1 && videoList.get(j).videoOrder == mVideoOrder && mEpisodeIsSelected) ||
                                    (videoList.get(j).tvStype != 1 && videoList.get(j).tvFormalOrder == mVideoOrder && mEpisodeIsSelected)) {
                                child.setSelected(true);
                                if (mRootView.hasFocus())
                                    vrsTextView.requestFocus();
                            }
                            child.setTag(videoList.get(j));
                            child.setEnabled(true);
                            // A child that already had focus before this data arrived will not
                            // fire onFocusChange again, so its label is refreshed here.
                            if(child.isFocused()) {
                                EpisodeVideos.Video video = videoList.get(j);
                                setPointsDisplay(child, video);
                            }
                            found = true;
                            break;
                        }
                    }
                }
                //设置下线
                if (!found) {
                    child.setTag("episode_is_offline");
                    child.setEnabled(true);
                    vrsTextView.setTextColorEnable(false);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateStop() {
        // Runs after the pager settles; during the scroll the focused child's screen position
        // changes, so the label is placed again from its final location.
        if(this.isVisible() && mRootView != null) {
            View focusView = mRootView.getFocusedChild();
            if (focusView != null) {
                EpisodeVideos.Video video = null;
                try {
                    video = (EpisodeVideos.Video) focusView.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setPointsDisplay(focusView, video);
            }
            // recoverFocus is called even when no child has focus, so it receives null in that
            // case.
            recoverFocus(focusView);
        }
    }
}
