/*
 * Shows one page of an album's episodes as a fixed set of slot views taken from the layout, and
 * handles D-pad keys and clicks on them. The base fragment's arguments set the episode range and
 * the sort order, and they choose the loader: the VRS loader for videoType 0, the PGC loader
 * otherwise. Both loaders request pages of eight and go through afterGetData into setUI, which
 * writes episode numbers, subtitles and dates into the slots. Clicking a slot starts
 * PlayerActivity for that episode, and setItemFocus maps an episode number back to its slot.
 */
package com.cybenia.tv.vod.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.PlayerActivity;
import com.cybenia.tv.vod.data.IGetAllVideos;
import com.cybenia.tv.vod.data.impl.IPgcGetVideosImpl;
import com.cybenia.tv.vod.data.impl.IVrsGetAllVideosImpl;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.model.EpisodeVideos;

import java.util.ArrayList;
import java.util.List;

/**
 * PGC视频
 */
public class EpisodePgcFragment extends EpisodeBaseFragment implements View.OnKeyListener, View.OnClickListener {

    private static final String TAG = "EpisodePgcFragment";

    /**
     * Slot containers in layout order. Each slot's tag is its index here, and the same index is
     * used in mEpisodeVideos.
     */
    private List<ViewGroup> mViewList;
    /**
     * Stays null until the first successful load; onClick reads it.
     */
    private List<EpisodeVideos.Video> mEpisodeVideos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_episode_pgc_layout, container, false);
        mViewList = new ArrayList<>();
        for (int i = 0; i < mRootView.getChildCount(); i++) {
            ViewGroup tempView = (ViewGroup) mRootView.getChildAt(i);
            mViewList.add(tempView);
            tempView.setTag(i);
            tempView.setOnKeyListener(this);
            tempView.setOnClickListener(this);
        }

        // Must run after mViewList is filled, because it hides slots by their index.
        initUI();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(mVideoType == 0){
            getVrsData();
        }
        else{
            getPgcData();
        }
    }

    private void initUI() {
        //无数据的集数显示不可见
        int dataSize = mEnd - mStart + 1;
        if (dataSize < mViewList.size()) {
            for (int i = dataSize; i < mViewList.size(); i++) {
                mViewList.get(i).setVisibility(View.GONE);
            }
        }
    }

    private void setUI(List<EpisodeVideos.Video> dataList) {
        mEpisodeVideos = dataList;

        // Slot i shows episode mStart+i in ascending order or mEnd-i otherwise, so the range 9..16
        // puts 9 or 16 in slot 0. Only as many slots as there are returned videos are filled.
        for (int i = 0; i < dataList.size(); i++) {
            TextView episodeNumTV = (TextView) mViewList.get(i).findViewById(R.id.episode_num_tv);
            TextView descTV = (TextView) mViewList.get(i).findViewById(R.id.desc_tv);
            TextView dateTV = (TextView) mViewList.get(i).findViewById(R.id.date_tv);

            int index;
            if(mSortOrder == 1){
                index = mStart + i;
            }
            else{
                index = mEnd - i;
            }

            episodeNumTV.setText(String.valueOf(index));
            descTV.setText(dataList.get(i).tvSubName);
            dateTV.setText(dataList.get(i).varietyPeriod);
        }
    }

    private void getPgcData() {
        IPgcGetVideosImpl pgcGetVideos = new IPgcGetVideosImpl(new IGetAllVideos.IGetAllVideosCallback() {
            @Override
            public void onResponse(EpisodeVideos response) {
                if (response == null || response.videos == null) {
                    return;
                }
                afterGetData(response);
            }

            @Override
            public void onError(String errmsg) {
                Logger.d(TAG, "loadAblumVideosData error, error = " + errmsg);
            }
        });

        // Pages hold 8 episodes. In ascending order, mStart 9 gives 9/8+1 = page 2. In descending
        // order, the page is counted from the end: total 20 and start 13 give last 8, which is
        // page 1; start 5 gives last 16, which is page 2.
        int page = 1;
        if(mSortOrder == 1){
            page = mStart/8 + 1;
        }
        else{
            int last = mTotalCount -mStart + 1;
            page = last/8 + (last%8 == 0 ? 0 : 1);
        }
        Logger.d(TAG, "page = "+page +", start = "+mStart+", end = "+mEnd);

        pgcGetVideos.getAllVideos(mAid, mVid, page, 8);
    }

    private void getVrsData() {
        IVrsGetAllVideosImpl vrsGetAllVideos = new IVrsGetAllVideosImpl(new IGetAllVideos.IGetAllVideosCallback() {
            @Override
            public void onResponse(EpisodeVideos response) {
                if (response == null || response.videos == null) {
                    return;
                }
                afterGetData(response);
            }

            @Override
            public void onError(String errmsg) {
                Logger.d(TAG, "loadAblumVideosData error, error = " + errmsg);
            }
        });

        // Same page arithmetic as getPgcData.
        int page = 1;
        if(mSortOrder == 1){
            page = mStart/8 + 1;
        }
        else{
            int last = mTotalCount -mStart + 1;
            page = last/8 + (last%8 == 0 ? 0 : 1);
        }
        Logger.d(TAG, "page = "+page +", start = "+mStart+", end = "+mEnd);

        // The category id is sent as 0 and the sort order is sent as the order. parseInt throws if
        // the partner number is not numeric.
        vrsGetAllVideos.getAllVideos(mAid, 0, mSortOrder, Integer.parseInt(Util.getPartnerNo(getContext())), page, 8);
    }

    private void afterGetData(EpisodeVideos response) {
        // getActivity() is null once the fragment is detached, so a late response does not touch
        // the UI.
        if (getActivity() == null || response.videos == null) {
            return;
        }
        setUI(response.videos);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        Logger.d("event", "fragment, onKey, event = "+event.getAction()+", keycode = "+event.getKeyCode());

        if(event.getAction() == KeyEvent.ACTION_DOWN){
            // Left hands focus back to the tab bar, but only when a tab view was set.
            if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                if (mTabView != null) {
                    mTabView.setCurrentTabFocus();
                    return true;
                }
            }
            else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                //防止焦点自动跑到下面的view
                if((mSortOrder == 1 && mEnd == mTotalCount) ||
                        (mSortOrder == 0 && mStart == 1)){
                    // Only the last visible slot of the final range consumes the key. For example,
                    // the range 17..20 of 20 in ascending order has its last slot tagged 3, which
                    // equals mEnd - mStart.
                    int pos = (int)v.getTag();
                    if(pos == (mEnd - mStart)){
                        return true;
                    }

                }
            }
        }
        // Every other key, and Left with no tab view, falls through to default focus handling.
        return false;
    }

    @Override
    public void onClick(View view) {

        try {
            // The tag indexes mEpisodeVideos. A click before the data has loaded, or on a slot
            // past the loaded list, throws, and the catch below only prints it.
            int pos = (int) view.getTag();
            Logger.d(TAG, "onClick, pos = "+pos);
            EpisodeVideos.Video episodeVideo = mEpisodeVideos.get(pos);
            if(episodeVideo == null){
                return;
            }

            // The player receives the video's id as "aid", its tvVerId as "vid", and this
            // fragment's video type.
            Intent intent = new Intent(getContext(), PlayerActivity.class);
            intent.putExtra("aid", episodeVideo.id);
            intent.putExtra("vid", episodeVideo.tvVerId);
            intent.putExtra("video_type", mVideoType);
            if(episodeVideo.cateCodeFirst == 213){

            }
            RequestManager.getInstance().onEvent("5_info", "5_info_freebtnsets", String.valueOf(episodeVideo.id), String.valueOf(episodeVideo.tvVerId), null, null, null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据视频的集数，来决定焦点落在哪个界面元素上
     * @param videoOrder
     */
    public void setItemFocus(int videoOrder){
        // Reverses setUI's numbering. With the range 9..16, episode 11 maps to slot 2 in ascending
        // order and to slot 5 in descending order. An episode outside the range, or views that are
        // not yet created, leave focus unchanged.
        try{
            if(videoOrder < mStart || videoOrder > mEnd){
                return;
            }
            if (mViewList == null) {
                return;
            }
            int index;
            if(mSortOrder == 1){
                index = videoOrder - mStart;
            }
            else{
                index = mEnd - videoOrder;
            }
            if(index >= 0 && index < mViewList.size()){
                mViewList.get(index).requestFocus();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
}
