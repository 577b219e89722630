/*
 * Fills one page of episode cells for mStart to mEnd with a poster, two title lines, the video
 * length and a status badge, and tags each cell with its Video or the "episode_is_offline" marker.
 * onCreateView inflates the layout, reads two pixel sizes and calls initUI; setUI then matches
 * each cell's episode number against videoOrder in the list. mDataType and mCateCode choose the
 * title text and how badges are shown. The selected episode's cell shows its PlayingView, which is
 * kept in mPlayingView.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.PlayingView;

import java.util.List;

public class EpisodePgcFragmentNew extends EpisodeBaseFragmentNew {

    private int mWidth, mHeight;

    public EpisodePgcFragmentNew() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_episode_pgc_layout, container, false);
        // Resolves the x205 and y120 dimensions into pixels once for each created view.
        mWidth = getResources().getDimensionPixelSize(R.dimen.x205);
        mHeight = getResources().getDimensionPixelSize(R.dimen.y120);
        initUI();
        return mRootView;
    }

    @Override
    public void setUI(List<EpisodeVideos.Video> videoList) {
        if (mRootView != null) {
            for (int i = 0; i < mRootView.getChildCount(); i++) {
                ViewGroup viewGroup = (ViewGroup) mRootView.getChildAt(i);
                // Only an INVISIBLE cell ends the pass, and it returns from the whole method; GONE
                // cells are still filled.
                if (viewGroup.getVisibility() == View.INVISIBLE) {
                    return;
                }
                int num;
                // Sort order 1 counts up from mStart and any other value counts down from mEnd;
                // with mStart=1, mEnd=10 and i=0, this gives 1 or 10.
                if (mSortOrder == 1) {
                    num = mStart + i;
                } else {
                    num = mEnd - i;
                }
                boolean found = false;
                TextView peroidTextView = (TextView) viewGroup.findViewById(R.id.episode_title1);
                TextView tvSubNameTextView = (TextView) viewGroup.findViewById(R.id.episode_title2);
                TextView noContentTextView = (TextView) viewGroup.findViewById(R.id.episode_err);
                GlideImageView postImage = (GlideImageView) viewGroup.findViewById(R.id.episode_poster);
                TextView pgc_length = (TextView) viewGroup.findViewById(R.id.episode_video_length);
                // Cells are reused across passes, so a missing-data message from an earlier pass
                // is cleared first.
                noContentTextView.setText("");
                ImageView icon = (ImageView) viewGroup.findViewById(R.id.episode_btn_logo);

                // With data type 0 and category 100, the title shows the sub name and the second
                // line is hidden. Cells whose episode is not in the list are then marked as missing.
                if (mDataType == 0 && mCateCode == 100 && videoList != null) {
                    for (int j = 0; j < videoList.size(); j++) {
                        if (videoList.get(j).videoOrder == num) {
                            EpisodeVideos.Video video = videoList.get(j);
                            // Both lines get the sub name, but the second is hidden, so only the
                            // first shows.
                            peroidTextView.setText(video.tvSubName);
                            tvSubNameTextView.setText(video.tvSubName);
                            tvSubNameTextView.setVisibility(View.INVISIBLE);
                            postImage.setImageRes(video.videoExtendsPic_320_180);
                            postImage.setClearWhenDetached(false);
                            pgc_length.setText(Util.formatVideoLength(video.tvLength));
                            // Badge order: trailer for any tvStype other than 1, then for paid
                            // items early access if synchronously broadcast or VIP otherwise; in
                            // this category free items show the feature badge.
                            if (video.tvStype != 1) {
                                //预告片
                                icon.setVisibility(View.VISIBLE);
                                icon.setImageResource(R.drawable.episode_item_trailer);
                            } else if (video.tvSetIsFee == 1) {
                                icon.setVisibility(View.VISIBLE);
                                if (video.isSyncBroadcast == 1) {
                                    //提前看
                                    icon.setImageResource(R.drawable.episode_item_forestall);
                                } else {
                                    //会员
                                    icon.setImageResource(R.drawable.episode_item_vip);
                                }
                            } else {
                                icon.setVisibility(View.VISIBLE);
                                icon.setImageResource(R.drawable.episode_item_feature);
                            }
                            viewGroup.setTag(video);
                            viewGroup.setEnabled(true);
                            // The playing view is shown only while an episode is selected;
                            // mPlayingView ends up holding the last such view found on this page.
                            if (mVideoOrder == video.videoOrder && mEpisodeIsSelected) {
                                viewGroup.setSelected(true);
                                mPlayingView = (PlayingView) viewGroup.findViewById(R.id.on_play_icon);
                                if (mPlayingView != null) {
                                    mPlayingView.show();
                                }
                                if (mRootView.hasFocus()) {
                                    viewGroup.requestFocus();
                                }
                            }
                            found = true;
                            break;
                        }
                    }
                } else if (videoList != null) {
                    for (int j = 0; j < videoList.size(); j++) {
                        if (videoList.get(j).videoOrder == num) {
                            EpisodeVideos.Video video = videoList.get(j);
                            postImage.setImageRes(video.videoExtendsPic_640_360);
                            postImage.setClearWhenDetached(false);
                            pgc_length.setText(Util.formatVideoLength(video.tvLength));

                            // For a non-zero data type the first line is always the "第N集" form;
                            // the sub name is written only when non-empty, so an empty one leaves
                            // the line's earlier text.
                            if (mDataType != 0) {
                                String tvSubName = video.tvSubName;
                                peroidTextView.setText("第" + num + "集");
                                if (!TextUtils.isEmpty(tvSubName)) {
                                    tvSubNameTextView.setText(tvSubName);
                                }
                            } else {
                                // Category 106 uses varietyPeriod as the first line, and every
                                // other category uses the episode number.
                                switch (mCateCode) {
                                    case 106: {
                                        peroidTextView.setText(video.varietyPeriod);
                                        tvSubNameTextView.setText(video.tvSubName);
                                        break;
                                    }
                                    default: {
                                        peroidTextView.setText("第" + num + "集");
                                        tvSubNameTextView.setText(video.tvSubName);
                                        break;
                                    }
                                }
                                //显示状态图标
                                if (video.tvStype != 1) {
                                    //预告片
                                    icon.setVisibility(View.VISIBLE);
                                    icon.setImageResource(R.drawable.episode_item_trailer);
                                } else if (video.tvSetIsFee == 1) {
                                    icon.setVisibility(View.VISIBLE);
                                    if (video.isSyncBroadcast == 1) {
                                        //提前看
                                        icon.setImageResource(R.drawable.episode_item_forestall);
                                    } else {
                                        //会员
                                        icon.setImageResource(R.drawable.episode_item_vip);
                                    }
                                } else {
                                    // Unlike the category 100 branch, free features get no badge
                                    // here.
                                    icon.setVisibility(View.GONE);
                                }
                            }
                            viewGroup.setTag(video);
                            viewGroup.setEnabled(true);
                            if (mVideoOrder == video.videoOrder && mEpisodeIsSelected) {
                                viewGroup.setSelected(true);
                                mPlayingView = (PlayingView) viewGroup.findViewById(R.id.on_play_icon);
                                if (mPlayingView != null) {
                                    mPlayingView.show();
                                }
                                if (mRootView.hasFocus()) {
                                    viewGroup.requestFocus();
                                }
                            }
                            found = true;
                            break;
                        }
                    }
                }
                // A missing episode loses the poster, titles, length and badge a reused cell held;
                // the error text and the string tag mark it as missing.
                if (!found) {
                    peroidTextView.setText("");
                    tvSubNameTextView.setText("");
                    postImage.resetImage();
                    pgc_length.setText("");
                    icon.setVisibility(View.GONE);
                    viewGroup.setTag("episode_is_offline");
                    // The cell stays enabled so it remains focusable, while the error text takes
                    // its disabled look.
                    viewGroup.setEnabled(true);
                    noContentTextView.setText("数据缺失");
                    noContentTextView.setEnabled(false);
                }
            }
        }
    }
}
