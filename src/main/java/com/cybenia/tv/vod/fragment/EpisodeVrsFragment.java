/*
 * Shows one range of an album's episodes, mStart to mEnd, as a grid of numbered buttons that each
 * have an optional corner icon. onCreateView collects buttons and icons in layout order and hides
 * slots past the range; onViewCreated then requests the matching page of videos, and the callback
 * fills labels and icons through setUI. Each button's tag is its flat slot index, which onKey,
 * onClick and setItemFocus use, so slot i, label i and mEpisodeVideos entry i refer to the same
 * episode.
 */
package com.cybenia.tv.vod.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.PlayerActivity;
import com.cybenia.tv.vod.data.IGetAllVideos;
import com.cybenia.tv.vod.data.impl.IVrsGetAllVideosImpl;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.model.EpisodeVideos;

import java.util.ArrayList;
import java.util.List;

/**
 * vrs专辑选集页中视频的ui
 */
public class EpisodeVrsFragment extends EpisodeBaseFragment implements View.OnKeyListener, View.OnClickListener {
    private final static String TAG = "EpisodeVrsFragment";
    /**
     * Buttons and icons in row-major layout order; position in these lists equals the button's
     * tag.
     */
    private List<Button> mViewList;
    private List<ImageView> mIconList;
    /**
     * Stays null until the first successful response arrives.
     */
    private List<EpisodeVideos.Video> mEpisodeVideos;

    private int mParterNo;

    public EpisodeVrsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_episode_vrs_layout, container, false);
        // Integer.parseInt throws NumberFormatException if the partner string is not a decimal
        // integer.
        mParterNo = Integer.parseInt(Util.getPartnerNo(getContext()));
        mViewList = new ArrayList<>();
        mIconList = new ArrayList<>();
        for (int i = 0; i < mRootView.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) mRootView.getChildAt(i);
            for (int j = 0; j < viewGroup.getChildCount(); j++) {
                Button episodeBtn = (Button) viewGroup.getChildAt(j).findViewById(R.id.episode_btn);
                ImageView icon = (ImageView) viewGroup.getChildAt(j).findViewById(R.id.episode_btn_logo);
                episodeBtn.setOnKeyListener(this);
                episodeBtn.setOnClickListener(this);
                // Flat index that assumes every row holds the same number of children: with 4 per
                // row, row 2 slot 1 gets tag 4*2+1 = 9.
                episodeBtn.setTag(viewGroup.getChildCount() * i + j);
                mViewList.add(episodeBtn);
                mIconList.add(icon);
            }
        }
        initUI();

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData();
    }

    private void initUI() {
        // Range is inclusive, so start 81 and end 90 give 10 and slots 10 onward are hidden.
        final int dataSize = mEnd - mStart + 1;
        if (dataSize < mViewList.size()) {
            for (int i = dataSize; i < mViewList.size(); i++) {
                ((View) mViewList.get(i).getParent()).setVisibility(View.GONE);
            }
        }
    }

    private void setUI(List<EpisodeVideos.Video> videoList) {
        mEpisodeVideos = videoList;
        for (int i = 0; i < videoList.size(); i++) {
            int num;
            // When mSortOrder is 1 labels count up from mStart, otherwise down from mEnd: start
            // 21, end 40 gives 21, 22, … or 40, 39, ….
            if (mSortOrder == 1) {
                num = mStart + i;
            } else {
                num = mEnd - i;
            }
            mViewList.get(i).setText(String.valueOf(num));
            // Only paid episodes show a corner icon, whose image depends on isSyncBroadcast.
            if (videoList.get(i).tvSetIsFee == 1) {
                mIconList.get(i).setVisibility(View.VISIBLE);
                if (videoList.get(i).isSyncBroadcast == 1) {
                    mIconList.get(i).setImageResource(R.drawable.item_corner_5);
                } else {
                    mIconList.get(i).setImageResource(R.drawable.item_corner_20);
                }
            } else {
                mIconList.get(i).setVisibility(View.GONE);
            }
        }
    }

    private void getData() {
        IVrsGetAllVideosImpl iVrsGetAllVideos = new IVrsGetAllVideosImpl(new IGetAllVideos.IGetAllVideosCallback() {
            @Override
            public void onResponse(EpisodeVideos episodeVideos) {
                if (episodeVideos != null && episodeVideos.videos != null) {
                    // Null responses or null video lists are dropped, so the buttons keep no
                    // numbers and clicks find no list.
                    afterGetData(episodeVideos);
                }
            }

            @Override
            public void onError(String errorMsg) {
                Logger.d(TAG, "loadAblumVideosData error, error = " + errorMsg);
            }
        });
        // Pages hold 20 items: mStart 41 gives page 41/20+1 = 3; when counting down, total 95 and
        // end 75 give (95-75)/20+1 = 2.
        int page;
        if (mSortOrder == 1) {
            page = mStart / 20 + 1;
        } else {
            page = (mTotalCount - mEnd) / 20 + 1;
        }
        Logger.d(TAG, "page = " + page + ", start = " + mStart + ", end = " + mEnd);
        iVrsGetAllVideos.getAllVideos(mAid, 0, mSortOrder, mParterNo, page, 20);
    }

    private void afterGetData(EpisodeVideos episodeVideos) {
        // Skips updating views once the fragment is detached from its activity.
        if (getActivity() != null && episodeVideos.videos != null) {
            setUI(episodeVideos.videos);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    int index = (int) v.getTag();
                    // Tag divisible by 4 marks the leftmost column, where Left moves focus to the
                    // tab view and the key is consumed.
                    if (index % 4 == 0 && mTabView != null) {
                        mTabView.setCurrentTabFocus();
                        return true;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    // Only in the range holding the final episode of the chosen order is Down
                    // blocked.
                    if ((mSortOrder == 1 && mEnd == mTotalCount)
                            || (mSortOrder == 0 && mStart == 1)) {
                        int index = (int) v.getTag();
                        // With start 81 and end 90, tags above 6 (7 to 9) consume Down so focus
                        // stays in the grid.
                        if (index > (mEnd - mStart - 4)) {
                            return true;
                        }
                    }
                    break;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        try {
            if (v instanceof Button) {
                int index = (int) v.getTag();
                Logger.d(TAG, "onClick, pos = " + index);
                // Before data arrives mEpisodeVideos is null; the exception this raises is caught
                // below and printed.
                EpisodeVideos.Video video = mEpisodeVideos.get(index);
                if (video != null) {
                    Intent intent = new Intent(getContext(), PlayerActivity.class);
                    intent.putExtra("aid", video.id);
                    intent.putExtra("vid", video.tvVerId);
                    intent.putExtra("video_type", 0);
                    // Logs a separate analytics event for paid and free episodes before opening
                    // the player.
                    if (video.tvSetIsFee == 1) {
                        RequestManager.getInstance().onEvent("5_info", "5_info_VIPbtnsets", String.valueOf(video.id), String.valueOf(video.tvVerId), null, null, null);
                    } else {
                        RequestManager.getInstance().onEvent("5_info", "5_info_freebtnsets", String.valueOf(video.id), String.valueOf(video.tvVerId), null, null, null);
                    }
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focuses the button showing episode number videoOrder; numbers outside mStart..mEnd are
     * ignored.
     */
    public void setItemFocus(int videoOrder) {
        try {
            if (videoOrder >= mStart && videoOrder <= mEnd
                    && mViewList != null) {
                int orderIndex;
                // Counting up, start 21 and order 25 give slot 4; counting down, end 40 and order
                // 25 give slot 15.
                if (mSortOrder == 1) {
                    orderIndex = videoOrder - mStart;
                } else {
                    orderIndex = mEnd - videoOrder;
                }
                if (orderIndex >= 0 && orderIndex < mViewList.size()) {
                    mViewList.get(orderIndex).requestFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
