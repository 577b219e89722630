/*
 * Shows a channel's long videos in a six-column grid built from two requests. Loader 1 fetches a
 * recommended set, and its success starts loader 2 for the first page of the newest list, so both
 * sections go into one adapter together. Loader 3 appends later pages. createLoader turns a loader
 * id and loaderInfos into a URL and a Gson response type, and onLoadSuccess consumes each result.
 * The inherited boolean loader marks a request in flight: createLoader sets it, and the results of
 * loaders 2 and 3 and loader 1's failure path clear it. Clicking a tile starts VipPlayerActivity
 * with a play entity built from that tile's item.
 */
package com.cybenia.vod.moudle.channel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.entity.BaseItemData;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.channel.adapter.VideoListLongAdapter;
import com.cybenia.vod.moudle.channel.entity.LongShortVideo;
import com.cybenia.vod.moudle.channel.entity.LongShortVideoResponse;
import com.cybenia.vod.moudle.channel.entity.RecomemndLongVideo;
import com.cybenia.vod.moudle.channel.entity.RecomemndLongVideoResponse;
import com.cybenia.vod.moudle.play.VipPlayerActivity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;
import android.widget.AdapterView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoLongFragment extends VideoListFragment<BaseMediaItemInfo> {
    /**
     * Passed unchanged into every URL that createLoader builds; nothing in this class assigns it,
     * so it stays 0.
     */
    private int fee = 0;
    // 推荐分类参数
    private int position = 1;
    /**
     * Recommended items from loader 1, which loader 2's handler installs as the adapter's first
     * section, so this must be set before loader 2's result arrives.
     */
    List<BaseMediaItemInfo> firstData;
    RecomemndLongVideoResponse responseRecomend;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 长视频是六列的样式
        setColumnNum(6);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener's position parameter is the grid index and hides the recommend-category
        // field of the same name.
        AdapterView.OnItemClickListener  onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter is read at click time, so clicks see whichever adapter loader 2 last
                // installed; a null item is ignored.
                BaseItemData<BaseMediaItemInfo> itemData = adapter
                        .getItemData(position);
                if (itemData != null) {
                    BaseMediaItemInfo data = itemData.data;
                    VideoPlayEntity videoEntity = null;
                    // Recommended tiles pass 0L in the vid slot and the channel's cate code,
                    // whereas list tiles pass their own vid and cate code.
                    if (data instanceof RecomemndLongVideo) {
                        RecomemndLongVideo video = (RecomemndLongVideo) data;
                        if (video.getCorner_type() == 5) {

                        }
                        // videoType=21
                        videoEntity = new VideoPlayEntity(0L, video.getSid(), 21,
                                video.getCid(), 0L, currentChannel.getCate_code());
                        // Tags the play with the channel's stat code, e.g. stat code 12 gives
                        // "8-12".
                        videoEntity.source = "8-" + currentChannel.getStat_code();
                    } else if (data instanceof LongShortVideo) {
                        LongShortVideo video = (LongShortVideo) data;
                        if (video.getCorner_type() == 5) {

                        }
                        // The item's cate code is a string; Integer.parseInt throws
                        // NumberFormatException for null, "" or non-numeric text, and the
                        // channel's cate code is used instead.
                        int cateCode;
                        try
                        {
                            cateCode = Integer.parseInt(video.getCateCode());
                        }catch (NumberFormatException e)
                        {
                            cateCode  = currentChannel.getCate_code();
                        }

                        videoEntity = new VideoPlayEntity(0L,
                                video.getSid(), 21, video.getCid(),
                                video.getVid(), cateCode);
                        videoEntity.source = "8-" + currentChannel.getStat_code();
                    }
                    // Items of any other type leave videoEntity null, so the click does nothing.
                    if (videoEntity != null) {
                        Intent intent = new Intent(getActivity(), VipPlayerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("video", videoEntity);
                        intent.putExtras(bundle);
                        // The host must be a ChannelListActivity, or this cast throws
                        // ClassCastException before the player starts.
                        intent.putExtra("page_source",((ChannelListActivity)getActivity()).current_page_source);
                        getActivity().startActivity(intent);
                    }
                }
            }
        };
        mSmoothGridView.setOnItemClickListener(onItemClickListener);
    }
    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> rawData) {
        // The payload's runtime type is checked per loader because each loader id expects a
        // different response class.
        Object data = ReqResultUtils.getResultData(rawData);
        switch (loaderID) {
            case 1:
                if (data != null && data instanceof  RecomemndLongVideoResponse)
                {
                    RecomemndLongVideoResponse response = (RecomemndLongVideoResponse)data;
                    // A fresh list per result, so a repeated loader 1 replaces the recommended
                    // section rather than extending it.
                    firstData = new ArrayList<>();

                    List<RecomemndLongVideo> ls = response.getVideos();
                            if(ls != null) {
                                for (RecomemndLongVideo v : ls) {
                                    firstData.add(v);
                                }
                            }
                    // When loader 1 fails or returns another type, loader 2 is never started from
                    // here, firstData stays null, and the failure prompt is shown instead.
                    loaderInfos = getFirstLoaderInfo(2);
                    // loaderInfos is reset to list page 1 first because createLoader builds
                    // nothing without a positive page and pageStart; its type is 2, so this starts
                    // loader 2.
                    loadData(loaderInfos.type);
                } else {
                    loader = false;
                    onLoadFailure(loaderID, null);
                }
                break;
            case 2:
                // Cleared before branching, so the flag drops in the empty, filled and failure
                // cases alike.
                loader = false;
                if (data != null && data instanceof  LongShortVideoResponse)
                {
                    LongShortVideoResponse response = (LongShortVideoResponse)data;
                    List<LongShortVideo> tempList = response.getVideos();
                    // A null or empty list shows the no-data prompt and leaves the previous
                    // adapter in place.
                    if (tempList == null || tempList.size() <= 0) {
                        showNoDataPrompt();
                    }    else {
                        List<BaseMediaItemInfo> temp = new ArrayList<BaseMediaItemInfo>(tempList.size());
                        for (LongShortVideo i : tempList) {
                            // poster_url is overwritten with the vertical big picture before the
                            // item reaches the adapter.
                            i.setPoster_url(i.getVer_big_pic());
                            temp.add(i);
                        }
                        // A new adapter is built for every first-page result, so pages appended
                        // earlier by loader 3 are discarded.
                        adapter = new VideoListLongAdapter(getActivity(), getActivity()
                                .getLayoutInflater());
                        adapter.setItemSize(getResources(), getWindowSize());
                        // Reads firstData.size(), which throws NullPointerException unless loader
                        // 1 succeeded first; the newest section is sized by the response's count.
                        adapter.setItemCount(firstData.size(),getString(R.string.classfication_long_video_recommend_label),
                                response.getCount(),getString(R.string.classfication_long_video_newest_label));
                        adapter.addFirstPageDatas(firstData, temp);
                        mSmoothGridView.setVerticalSpacing(adapter.getItemLayoutPaddingVerticale());
                        mSmoothGridView.setAdapter(adapter);
                        setContent(1);

                        // Focus and selection move to the first tile only while firstLoader is
                        // set.
                        if (firstLoader) {
                            mSmoothGridView.requestFocus();
                            mSmoothGridView.setSelection(0);
                        }
                    }
                }else
                    onLoadFailure(loaderID,null);
                break;
            case 3:
                LogManager.d(TAG, "Loader By Scroll result !");
                loader = false;
                // Any other result type is ignored apart from the cleared flag; no failure is
                // reported for these pages.
                if (data != null && data instanceof  LongShortVideoResponse)
                {
                    LongShortVideoResponse response = (LongShortVideoResponse)data;
                    List<BaseMediaItemInfo> s = new ArrayList<BaseMediaItemInfo>();
                    List<LongShortVideo> ls = response.getVideos();
                    if(ls !=null) {
                        for (LongShortVideo v : ls) {
                            v.setPoster_url(v.getVer_big_pic());
                            s.add(v);
                        }
                    }
                    // Appends at loaderInfos.position, the start that the adapter's getLoaderStart
                    // produced for this page.
                    adapter.addItemDatas1(loaderInfos.position, s);
                    adapter.notifyDataSetChanged();
                    // A positive waitLoaderPosition marks a pending page request; it becomes the
                    // next loader 3 here, or is dropped when getLoaderStart returns null, and is
                    // reset to -1 either way.
                    if (waitLoaderPosition > 0) {
                        loaderInfos = adapter.getLoaderStart(waitLoaderPosition);
                        if (loaderInfos != null) {
                            loadData(3);
                        }
                        waitLoaderPosition = -1;
                    }
                }
                break;
        }
    }

    @Override
    public LoaderInfo createLoader(int loadID) {
        // The local loader is the result and hides the inherited boolean; this.loader is set true
        // only in branches that build a LoaderInfo.
        LoaderInfo loader = null;
        // TextUtils.isEmpty is true for null as well as "", so each filter field ends up a
        // non-null string and keeps that value across calls.
        if (TextUtils.isEmpty(sort)) {
            sort = "";
        }
        if (TextUtils.isEmpty(year)) {
            year = "";
        }
        if (TextUtils.isEmpty(cat)) {
            cat = "";
        }
        if (TextUtils.isEmpty(area)) {
            area = "";
        }
        // Without loaderInfos, or with a non-positive page or pageStart, nothing is built and null
        // is returned.
        if (loaderInfos != null && loaderInfos.page > 0
                && loaderInfos.pageStart > 0) {
            String url = "";
            Type type = null;
            switch (loadID) {
                case 1:
                    // The recommended request uses only the stat code, the recommend-category
                    // position and fee; paging and filters play no part.
                    url = URLConstants.getRecomemndLongVideoUrl(currentChannel.getStat_code(), position, fee);
                    type = new TypeToken<OttAPIResponse<RecomemndLongVideoResponse>>() {
                    }.getType();
                    loader = new LoaderInfo(loadID, url, type);
                    this.loader = true;
                    break;
                case 2:
                    // Loader 2 always asks for list page 1 and replaces loaderInfos; the cate code
                    // fills both the numeric and the string category argument.
                    loaderInfos = getFirstLoaderInfo(2);
                    int cateCode = currentChannel.getCate_code();
                    url = URLConstants.getLongShortVideoUrl(cateCode, loaderInfos.page, loaderInfos.pageStart, Integer.toString(cateCode), sort, year,
                            cat, area, fee);
                    type = new TypeToken<OttAPIResponse<LongShortVideoResponse>>() {
                    }.getType();
                    loader = new LoaderInfo(loadID, url, type);
                    this.loader = true;
                    break;
                case 3:
                    LogManager.d(TAG,"Loader By Scroll!"+ loaderInfos.toString());
                    if (loaderInfos != null) {
                        // Later pages follow loaderInfos.type: 1 rebuilds the recommended request,
                        // 2 the list request at loaderInfos' page, and any other type returns
                        // null.
                        if(loaderInfos.type == 1)
                        {
                            url = URLConstants.getRecomemndLongVideoUrl(currentChannel.getStat_code(), position, fee);
                            type = new TypeToken<OttAPIResponse<RecomemndLongVideoResponse>>() {
                            }.getType();
                            loader = new LoaderInfo(loadID, url, type);
                            this.loader = true;
                        }
                        else if(loaderInfos.type == 2) {
                            cateCode = currentChannel.getCate_code();
                            url = URLConstants.getLongShortVideoUrl(cateCode, loaderInfos.page, loaderInfos.pageStart, Integer.toString(cateCode), sort, year,
                                    cat, area, fee);
                            type = new TypeToken<OttAPIResponse<LongShortVideoResponse>>() {
                            }.getType();
                            loader = new LoaderInfo(loadID, url, type);
                            this.loader = true;
                        }
                    }
                    break;
            }
        }
        return loader;
    }

    @Override
    protected BaseItemData<BaseMediaItemInfo> getFirstLoaderInfo(int tag)
    {
        BaseItemData<BaseMediaItemInfo> firstLoader = new BaseItemData<BaseMediaItemInfo>();
        firstLoader.type = tag;
        firstLoader.page = 1;
        // Sizes pageStart from the grid, e.g. 6 columns and a row of 3 give 6 * 3 * 2 = 36; the
        // local firstLoader hides the boolean field of the same name.
        firstLoader.pageStart = columnNum * row * 2;
        return firstLoader;
    }
}
