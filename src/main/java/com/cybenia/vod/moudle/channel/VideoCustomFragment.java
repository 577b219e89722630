/*
 * Shows every special topic album in a three-column grid hosted by ChannelListActivity. The first
 * page comes from loader ID 1, which builds a new VideoListCustomAdapter with the total count.
 * Later pages come from loader ID 3 and are inserted at loaderInfos.position. If another position
 * was queued while that request was running, the next page is requested right away. Every request
 * URL includes the page, the pageStart and the fee type read from the host's mType. Clicking an
 * album opens RecommendSpecialActivity.
 */
package com.cybenia.vod.moudle.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.entity.BaseItemData;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.channel.adapter.VideoListCustomAdapter;
import com.cybenia.vod.moudle.channel.entity.SpecialVideoResponse;
import com.cybenia.vod.moudle.channel.entity.SpecialVideoSubject;
import com.cybenia.vod.moudle.special.RecommendSpecialActivity;
import com.calmelia.tv.util.model.ReqResultUtils;
import android.widget.AdapterView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 所有专辑列表
 */

public class VideoCustomFragment extends VideoListFragment<BaseMediaItemInfo> {

    /**
     * Copied from ChannelListActivity.mType in onActivityCreated and passed to getSpecialVideoUrl
     * by both loaders.
     */
    int feetype = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the base class then creates the grid with 3 columns instead
        // of 6, and 8 rows replace the default 4.
        setColumnNum(3);
        row = 8;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A user-behaviour event is sent on every resume, not only on the first display.
        SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_topic_all", "MainAPK_show", null, null, null, null, null, null);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The casts here and in the click listener require the host to be ChannelListActivity.
        feetype = ((ChannelListActivity) getActivity()).mType;
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter is read when the click happens, so the listener keeps working after a
                // new first-page load replaces the adapter.
                BaseItemData<BaseMediaItemInfo> itemData = adapter.getItemData(position);
                if (itemData != null) {
                    BaseMediaItemInfo info = itemData.data;
                    // Only SpecialVideoSubject items open a topic page; other items do nothing
                    // when clicked.
                    if (info instanceof SpecialVideoSubject) {
                        SpecialVideoSubject longVideo = (SpecialVideoSubject) info;
                        Intent intent = new Intent(getActivity(), RecommendSpecialActivity.class);
                        intent.putExtra("special_id_key", longVideo.getId());
                        intent.putExtra("type", longVideo.getSubjectType());
                        intent.putExtra("currentChannel", currentChannel);
                        ChannelListActivity activity = (ChannelListActivity) getActivity();
                        intent.putExtra("page_source", ((ChannelListActivity) getActivity()).current_page_source);
                        getActivity().startActivity(intent);
                    }
                }
            }
        };
        mSmoothGridView.setOnItemClickListener(listener);
    }


    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> result) {
        // Clears the in-flight flag that createLoader set, so more page loads can start.
        loader = false;
        Object object = ReqResultUtils.getResultData(result);
        // Null result data is dropped without changing the display.
        if (object != null) {
            switch (loaderID) {
                case 1:
                    if (object instanceof SpecialVideoResponse) {
                        SpecialVideoResponse response = (SpecialVideoResponse) object;
                        List<SpecialVideoSubject> videos = response.getSubjects();
                        // A null subject list, or a response of another type, shows the no-data
                        // prompt instead of a grid.
                        if (videos != null) {
                            List<BaseMediaItemInfo> datas = new ArrayList<>(videos.size());
                            for (SpecialVideoSubject video : videos) {
                                datas.add(video);
                            }
                            // A new adapter is built for each first-page load, so earlier pages
                            // are dropped and not merged.
                            adapter = new VideoListCustomAdapter(getActivity(), getActivity().getLayoutInflater());
                            adapter.setItemSize(getResources(), getWindowSize());
                            // The server's total count is given to the adapter so it can size the
                            // whole grid before the later pages arrive.
                            adapter.setItemCount(response.getCount(), null, 0, null);
                            adapter.addFirstPageDatas(datas, null);
                            mSmoothGridView.setAdapter(adapter);
                            mSmoothGridView.setVerticalSpacing(adapter.getItemLayoutPaddingVerticale());
                            setContent(1);
                            // firstLoader is cleared when a first page fails, so only loads before
                            // any failure take focus and jump to the first item.
                            if (firstLoader) {
                                mSmoothGridView.requestFocus();
                                mSmoothGridView.setSelection(0);
                            }
                        } else {
                            showNoDataPrompt();
                        }
                    } else {
                        showNoDataPrompt();
                    }
                    break;
                case 3:
                    if (object instanceof SpecialVideoResponse) {
                        SpecialVideoResponse response = (SpecialVideoResponse) object;
                        List<SpecialVideoSubject> videos = response.getSubjects();
                        // A null subject list is passed through as null datas rather than an empty
                        // list.
                        List<BaseMediaItemInfo> datas = null;
                        if (videos != null) {
                            datas = new ArrayList<>(videos.size());
                            for (SpecialVideoSubject video : videos) {
                                datas.add(video);
                            }
                        }
                        // The new page goes at the position stored in loaderInfos when this
                        // request was built.
                        adapter.addItemDatas1(loaderInfos.position, datas);
                        adapter.notifyDataSetChanged();
                        // A position queued while this request was running is served now, then
                        // cleared to -1. A queued position of 0 is not served, because of the > 0
                        // check.
                        if (waitLoaderPosition > 0) {
                            loaderInfos = adapter.getLoaderStart(waitLoaderPosition);
                            if (loaderInfos != null)
                                loadData(3);
                            waitLoaderPosition = -1;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public LoaderInfo createLoader(int loaderID) {
        LoaderInfo result = null;
        String url;
        Type type;
        switch (loaderID) {
            // IDs 1 and 3 build the same URL from the current loaderInfos; only the handling in
            // onLoadSuccess differs.
            case 1:
                if (loaderInfos != null && loaderInfos != null) {
                    url = URLConstants.getSpecialVideoUrl(loaderInfos.page, loaderInfos.pageStart, feetype);
                    type = new TypeToken<OttAPIResponse<SpecialVideoResponse>>() {
                    }.getType();
                    result = new LoaderInfo(loaderID, url, type);
                    // Marks a request as running until onLoadSuccess or onLoadFailure clears it.
                    loader = true;
                }
                break;
            case 3:
                if (loaderInfos != null && loaderInfos != null) {
                    url = URLConstants.getSpecialVideoUrl(loaderInfos.page, loaderInfos.pageStart, feetype);
                    type = new TypeToken<OttAPIResponse<SpecialVideoResponse>>() {
                    }.getType();
                    result = new LoaderInfo(loaderID, url, type);
                    loader = true;
                }
                break;
            default:
                break;
        }
        // Stays null for any other loader ID, or when loaderInfos is not set.
        return result;
    }

    @Override
    protected BaseItemData<BaseMediaItemInfo> getFirstLoaderInfo(int type) {
        BaseItemData<BaseMediaItemInfo> result = new BaseItemData<>();
        result.type = type;
        result.page = 1;
        // pageStart is columnNum × row, so with the values from onCreate it is 3 × 8 = 24.
        result.pageStart = columnNum * row;
        return result;
    }
}
