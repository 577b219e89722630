/*
 * Shows the current channel's short videos in a two-column grid, loading them page by page.
 * createLoader builds one list URL for loader 1 (first page) and loader 3 (later pages) from the
 * channel's category code, cid, the sort/year/cat/area filters and fee. onLoadSuccess turns a
 * LongShortVideoResponse into item data: loader 1 creates a new VideoListShortAdapter and attaches
 * it to the grid, and loader 3 adds a page to that same adapter. Loader 3 therefore needs loader 1
 * to have succeeded first. Clicking a cell builds a VideoPlayEntity and opens VipPlayerActivity.
 */
package com.cybenia.vod.moudle.channel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.entity.BaseItemData;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.channel.adapter.VideoListShortAdapter;
import com.cybenia.vod.moudle.channel.entity.LongShortVideo;
import com.cybenia.vod.moudle.channel.entity.LongShortVideoResponse;
import com.cybenia.vod.moudle.play.VipPlayerActivity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;
import android.widget.AdapterView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Video List fragment 短视频
 */
public class VideoShortFragment extends VideoListFragment<BaseMediaItemInfo>{

    /**
     * Passed unchanged as the last argument of the list URL; nothing in this class changes it from
     * 0.
     */
    private int fee=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With two columns and 12 rows, getFirstLoaderInfo sets the first pageStart to 2 * 12 * 2
        // = 48.
        setColumnNum(2);
        this.row = 12;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns null for a cell with no loaded data, in which case the click is ignored.
                BaseItemData<BaseMediaItemInfo> datas = adapter.getItemData(position);
                if (datas == null) {
                    return;
                }
                BaseMediaItemInfo iteminfo_tmp = datas.data;
                VideoPlayEntity playEntity = null;
                if (iteminfo_tmp instanceof LongShortVideo){
                    LongShortVideo longShortVideo = (LongShortVideo) iteminfo_tmp;
                    int cid ;
                    // The item's category code is a string; if it is null or not a number, the
                    // parse throws and the current channel's numeric category code is used
                    // instead.
                    try {
                        cid = Integer.parseInt(longShortVideo.getCateCode());
                    } catch (Exception e) {
                        cid = currentChannel.getCate_code();
                    }
                    playEntity = new VideoPlayEntity(0L, longShortVideo.getSid(), 21,longShortVideo.getCid(), longShortVideo.getVid(),cid);
                    playEntity.source="8-"+currentChannel.getStat_code();
                    playEntity.videoName=longShortVideo.getAlbumName();
                }
                if (playEntity != null) {
                    Intent intent = new Intent(getActivity(), VipPlayerActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("video", playEntity);
                    // Sends the adapter's whole short-video list along with the chosen video.
                    b.putSerializable("video_list", adapter.getShortVideos());
                    intent.putExtras(b);
                    // Casts the host activity, so this fragment works only inside
                    // ChannelListActivity; any other host throws ClassCastException.
                    intent.putExtra("page_source",((ChannelListActivity)getActivity()).current_page_source);
                    getActivity().startActivity(intent);
                }
            }
        };
        mSmoothGridView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> result) {
        LogManager.d(TAG, "onLoaderSuccess " + loaderID + " timer:" + System.currentTimeMillis());
        // Clears the in-flight flag that createLoader sets, whatever the outcome below.
        loader = false;
        Object responseData = ReqResultUtils.getResultData(result);
        if (responseData == null) {
            return;
        }
        switch (loaderID) {
            case 1:
                if (responseData instanceof LongShortVideoResponse) {
                    LongShortVideoResponse data = (LongShortVideoResponse) responseData;
                    List<LongShortVideo> items = data.getVideos();
                    // A zero or negative total, or an empty list, shows the no-data prompt and
                    // leaves any existing adapter in place.
                    if (data.getCount() <= 0 || items == null || items.size() <= 0) {
                        showNoDataPrompt();
                        break;
                    }
                    List<BaseMediaItemInfo> datas = new ArrayList<>(items.size());
                    for (LongShortVideo item : items) {
                        // The grid poster is the item's large horizontal picture.
                        item.setPoster_url(item.getHor_big_pic());
                        datas.add(item);
                    }
                    adapter = new VideoListShortAdapter(columnNum, getActivity(), getActivity().getLayoutInflater());
                    adapter.setItemSize(getResources(), getWindowSize());
                    // Sizes the adapter by the server's total count, which can be larger than the
                    // first page just received.
                    adapter.setItemCount(data.getCount(), null, 0, null);
                    adapter.addFirstPageDatas(datas, null);
                    adapter.addShortVideos(items);
                    mSmoothGridView.setVerticalSpacing(adapter.getItemLayoutPaddingVerticale());
                    mSmoothGridView.setAdapter(adapter);
                    setContent(1);
                    // Focus and the first cell are selected only on the first load.
                    if (firstLoader) {
                        mSmoothGridView.requestFocus();
                        mSmoothGridView.setSelection(0);
                    }
                }else{
                    // A response of any other type is shown as a network error.
                    showNetErrorPrompt();
                }
                break;
            case 3:
                if(responseData instanceof LongShortVideoResponse){
                    LongShortVideoResponse res= (LongShortVideoResponse) responseData;
                    List<LongShortVideo> list = res.getVideos();
                    // A null list returns without changing the adapter or the queued position.
                    if (list == null) {
                        return;
                    }
                    List<BaseMediaItemInfo> infos = new ArrayList<>(list.size());
                    for(LongShortVideo recVideo : list){
                        recVideo.setPoster_url(recVideo.getHor_big_pic());
                        infos.add(recVideo);
                    }
                    LogManager.d(TAG, "loader data... success! adapter:" + adapter + " loaderInfos"
                            + loaderInfos.toString() + " datas:" + infos.size());
                    if (loaderInfos != null) {
                        // Inserts the new page at the position recorded in loaderInfos when the
                        // request was made.
                        adapter.addItemDatas1(loaderInfos.position, infos);
                        adapter.notifyDataSetChanged();
                    }
                    // A position requested while this page was loading was queued in
                    // waitLoaderPosition. getLoaderStart turns it into the next block to fetch,
                    // another loader 3 request is started if there is one, and the queue is then
                    // reset to -1.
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
    public LoaderInfo createLoader(int loaderID) {
        LogManager.d(TAG, "createLoader： " + loaderID + " timer:" + System.currentTimeMillis());
        LoaderInfo loaderInfo = null;
        int cate_code = currentChannel.getCate_code();
        String cid = Integer.toString(currentChannel.getCid());
        // Empty or null filters become "", so the URL builder never receives null.
        if (TextUtils.isEmpty(year)) {
            year = "";
        }
        if (TextUtils.isEmpty(cat)) {
            cat = "";
        }
        if (TextUtils.isEmpty(area)) {
            area = "";
        }
        switch (loaderID) {
            case 1:
            case 3:
                // Both loaders use the same URL and differ only in the page and pageStart held in
                // loaderInfos, which must already be set.
                String long_videos_url = URLConstants.getLongShortVideoUrl(cate_code, loaderInfos.page, loaderInfos.pageStart, cid, sort, year, cat,area,fee);
                // The anonymous TypeToken keeps the generic type
                // OttAPIResponse<LongShortVideoResponse> so the response can be parsed into it.
                Type videoLongType = new TypeToken<OttAPIResponse<LongShortVideoResponse>>(){}.getType();
                loaderInfo = new LoaderInfo(loaderID, long_videos_url, videoLongType);
                // Marks a request as in flight until onLoadSuccess clears the flag.
                loader = true;
                break;
        }
        // Any loader ID other than 1 or 3 gets null.
        return loaderInfo;
    }

    @Override
    protected BaseItemData<BaseMediaItemInfo> getFirstLoaderInfo(int type) {
        BaseItemData<BaseMediaItemInfo> mLoaderInfo = new BaseItemData<>();
        mLoaderInfo.type = type;
        mLoaderInfo.page = 1;
        mLoaderInfo.pageStart = columnNum * row * 2;
        return mLoaderInfo;
    }

}
