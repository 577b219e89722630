/*
 * Shows a home-page tab of up to six recommendation posters. On view creation it starts a cached
 * request for launcher content, and a successful, non-empty result is bound to fixed poster views.
 * On failure or empty data it falls back to JSON read from the disc cache and parsed by
 * refreshData. fillData finds each poster's view through RecommendPosContentMap, keyed by the
 * item's order number, gives it the item and the shared click listener, and hides the loading
 * view. Clicks log a user-behaviour event and open a detail, topic, channel-list or ranking screen
 * according to the item's type.
 */
package com.cybenia.vod.moudle.homepage.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.cache.CacheParams;
import com.cybenia.vod.cache.UnlimitDataDiscCache;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.itemviews.ItemViewReflectUnit;
import com.cybenia.vod.itemviews.ItemViewUnit;
import com.cybenia.vod.moudle.channel.ChannelListActivity;
import com.cybenia.vod.moudle.channel.entity.MediaChannel;
import com.cybenia.vod.moudle.member_area.entity.RecommendItemData;
import com.cybenia.vod.moudle.play.VideoDetailActivity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.rank.RankingActivity;
import com.cybenia.vod.moudle.recommend.RecommendContentData;
import com.cybenia.vod.moudle.special.RecommendSpecialActivity;
import com.cybenia.vod.utils.CalmeLiaLoadingView;
import com.cybenia.vod.utils.VideoTools;
import com.calmelia.tv.util.ToastUtil;
import com.calmelia.tv.util.model.ReqResultUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectFragment extends AnimFocusViewFragment {
    /**
     * Loader id that createLoader and onLoadSuccess use to recognise the recommendation request.
     */
    private static final int RECOMMEND_LOAD_ID = 1000;
    /**
     * Poster kinds compared with RecommendItemData.getType() in the click listener; any other
     * value only shows a toast.
     */
    public static final int POSTER_TYPE_COMMON = 1;
    public static final int POSTER_TYPE_SPECIAL = 2;
    public static final int POSTER_TYPE_SPECIAL_LIST = 3;
    public static final int POSTER_TYPE_RANK = 4;

    private Context mContext;
    /**
     * Last parsed content, replaced each time network or cache data is parsed successfully.
     */
    private RecommendContentData mData;
    private RelativeLayout contentView;
    private CalmeLiaLoadingView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the application context rather than the activity. Because it is not an activity
        // context, every startActivity call in the click listener adds FLAG_ACTIVITY_NEW_TASK.
        mContext = activity.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subject_tab_layout, container, false);
        // Views are looked up before the load starts so that fillData and showLoading have targets
        // when results arrive.
        setUpViews(view);
        loadData(RECOMMEND_LOAD_ID, new CacheParams().setCacheEnable(true));
        showLoading(true);
        return view;
    }

    private void setUpViews(View view) {
        contentView = (RelativeLayout) view.findViewById(R.id.content);
        loadingView = (CalmeLiaLoadingView) view.findViewById(R.id.loading);
    }

    public void showLoading(boolean flag) {
        // Does nothing until setUpViews has run in onCreateView.
        if (loadingView != null) {
            if (flag) {
                loadingView.show();
            } else{
                loadingView.hide();
            }
        }
    }

    @Override
    public LoaderInfo createLoader(int loaderID) {
        LoaderInfo info = null;
        if (loaderID == RECOMMEND_LOAD_ID) {
            // Builds a loader for the launcher content URL and parses its JSON as an
            // OttAPIResponse wrapping RecommendContentData.
            String url = URLConstants.getLauncherContentUrl(3);
            Type type = new TypeToken<OttAPIResponse<RecommendContentData>>() {
            }.getType();
            info = new LoaderInfo(RECOMMEND_LOAD_ID, url, type);
        } else {
            info = super.createLoader(RECOMMEND_LOAD_ID);
        }
        return info;
    }

    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> result) {
        Object object = ReqResultUtils.getResultData(result);
        if (loaderID == RECOMMEND_LOAD_ID) {
            // Only a non-empty RecommendContentData list is bound here. A null result, another
            // type or an empty list drops through to the disc cache.
            if (object != null && object instanceof RecommendContentData) {
                mData = (RecommendContentData) object;
                if (mData.getRecommendContent() != null && mData.getRecommendContent().size() > 0) {
                    fillData(mData.getRecommendContent());
                    return;
                }
            }
            loadDataFromCache();
        }
    }

    @Override
    public void onLoadFailure(int loaderID, Map<String, Object> result) {
        // Any failure, for any loader id, falls back to the disc cache.
        loadDataFromCache();
    }

    private void loadDataFromCache() {
        //read from disc cache
        UnlimitDataDiscCache cache = UnlimitDataDiscCache.getInstance(mContext);
        // Looks up the cached response under the key derived from the same URL that createLoader
        // requests.
        String cache_gson = cache.get(mLoader.urlToKey(URLConstants.getLauncherContentUrl(3)));
        if (TextUtils.isEmpty(cache_gson)) {
            // With no cached copy only a toast is shown. The loading view stays visible, because
            // only fillData hides it.
            ToastUtil.toast(mContext, R.string.net_error_tips);
        } else {
            refreshData(cache_gson);
        }
    }

    public void refreshData(String gson_str) {
        // Null or empty input is ignored, and parsed data with a null or empty list leaves the
        // views unchanged.
        if (gson_str != null && !gson_str.isEmpty()) {
            Gson gson = new Gson();
            OttAPIResponse<RecommendContentData> mRootData = gson.fromJson(gson_str,
                    new TypeToken<OttAPIResponse<RecommendContentData>>() {
                    }.getType());
            Object object = mRootData.getData();
            if (object instanceof RecommendContentData) {
                mData = (RecommendContentData) object;
                if (mData.getRecommendContent() != null && mData.getRecommendContent().size() > 0) {
                    fillData(mData.getRecommendContent());
                }
            }
        }
    }

    /**
     * Binds each item to the poster view whose id RecommendPosContentMap gives for its order
     * number; for example, order 3 goes to R.id.rec03. Items numbered outside 1 to 6 are skipped,
     * and a later item with the same number overwrites the earlier item on that view.
     */
    private void fillData(List<RecommendItemData> recommendContent) {
        showLoading(false);
        for (RecommendItemData recommend : recommendContent) {
            ItemViewUnit itemView;
            int id;
            int index = recommend.getOrderNumber();
            if (RecommendPosContentMap == null || !RecommendPosContentMap.containsKey(index)) {
                continue;
            }
            id = RecommendPosContentMap.get(recommend.getOrderNumber());
            itemView = (ItemViewUnit) contentView.findViewById(id);
            // The reflection gap is set before the item info. A view that is not found fails the
            // instanceof test here and is also skipped below.
            if(itemView instanceof ItemViewReflectUnit){
                ((ItemViewReflectUnit)itemView).setReflectionGap(getResources().getDimensionPixelSize(R.dimen.reflection_margin));
            }
            if (itemView != null) {
                itemView.setMediaItemInfo(recommend);
                itemView.setOnItemViewClickListener(listener);
            }
        }
    }

    /**
     * Shared by all bound posters; it opens a screen chosen by the item's type. A null item or one
     * that is not RecommendItemData is ignored.
     */
    public ItemViewUnit.OnItemViewClickListener listener = new ItemViewUnit.OnItemViewClickListener() {

        @Override
        public void onItemClick(BaseMediaItemInfo itemInfo, View view, int position) {
            if (itemInfo == null || !(itemInfo instanceof RecommendItemData))
                return;
            RecommendItemData data = (RecommendItemData) itemInfo;
            // The logged value is the order number plus two; for example, order 1 logs "3".
            int no = data.getOrderNumber() + 2;
            SohuLoggerAgent.getInstance().onUserBehavior(mContext, "11",
                    no + "", null, null, null, null, null, null);
            switch (data.getType()) {
                case POSTER_TYPE_COMMON:
                    if (data.getParameter() != null){
                        RecommendItemData.Parameter p = data.getParameter();
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        VideoPlayEntity entity;
                        int id;
                        Bundle bundle = new Bundle();
                        id = data.getOrderNumber();
                        // Both branches build the same entity with source "11-" plus the order
                        // number, so order 2 gives "11-2". A paramType of 0 stores it under
                        // "user_record", and any other value stores it under "video".
                        if (p.getParamType() == 0) {
                            entity = VideoTools.getVideoFromRecommend(p);
                            entity.source = "11" + "-" + id;
                            bundle.putSerializable("user_record", entity);
                        } else  {
                            entity = VideoTools.getVideoFromRecommend(p);
                            entity.source = "11" + "-" + id;
                            bundle.putSerializable("video", entity);
                        }
                        // A zero vid stops here with a toast, and the detail activity is not
                        // started.
                        if (entity.vid == 0) {
                            ToastUtil.toast(mContext, "videoID == 0 !!!");
                            break;
                        }
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.toast(mContext, "Parameter == null");
                    }
                    break;
                case POSTER_TYPE_SPECIAL:
                    if (data.getParameter() != null){
                        RecommendItemData.Parameter specialInfo = data.getParameter();
                        // A zero topic id is treated as missing: it shows a toast, with no logging
                        // and no navigation.
                        if(specialInfo.getTopicId() != 0) {
                            SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_topic", "MainAPK_topic_al" + data.getOrderNumber(),
                                    null, null, null, null, null, null);
                            Intent intent = new Intent(mContext, RecommendSpecialActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("special_id_key", specialInfo.getTopicId());
                            int id = data.getOrderNumber();
                            intent.putExtra("position", id);
                            intent.putExtra("type", 0);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtil.toast(mContext, "TopicId == 0 !!!");
                        }
                    } else {
                        ToastUtil.toast(mContext, "Parameter == null");
                    }
                    break;
                case POSTER_TYPE_SPECIAL_LIST:
                    Intent channelIntent = new Intent(mContext, ChannelListActivity.class);
                    channelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The channel list opens with a channel built here, titled from resources with
                    // type 3, rather than with data from the clicked item.
                    MediaChannel channel = new MediaChannel();
                    channel.setCategory_title(mContext.getResources().getString(
                            R.string.classfication_special_video_title));
                    channel.setType(3);
                    channelIntent.putExtra("channel", channel);
                    mContext.startActivity(channelIntent);
                    break;
                case POSTER_TYPE_RANK:
                    Intent rankIntent = new Intent(mContext, RankingActivity.class);
                    rankIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(rankIntent);
                    break;
                default:
                    ToastUtil.toast(mContext, "type not supported");
                    break;
            }
        }
    };

    /**
     * Fixed map from recommendation order number (1 to 6) to poster view id, filled by an instance
     * initializer and read only by fillData.
     */
    private HashMap<Integer, Integer> RecommendPosContentMap = new HashMap<Integer, Integer>() {
        {
            put(1, R.id.rec01);
            put(2, R.id.rec02);
            put(3, R.id.rec03);
            put(4, R.id.rec04);
            put(5, R.id.rec05);
            put(6, R.id.rec06);
        }
    };
}
