/*
 * Shows a "hit" list of recommended videos grouped by category and scrolls to the group the caller
 * asked for. After the views exist, onActivityCreated requests the hit content with caching on and
 * switches to the loading view. A missing, mistyped or empty response falls back to the JSON
 * stored in the disk cache under the same URL's key. Either source ends in fillData, which hands
 * the first three groups to a HitListAdapter and sets the list selection. setContent switches
 * between the list, the loading view and the prompt view, and those views are only found in
 * onCreateView.
 */
package com.cybenia.vod.moudle.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseFragment;
import com.cybenia.vod.cache.CacheParams;
import com.cybenia.vod.cache.UnlimitDataDiscCache;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.itemviews.CommonNoDataView;
import com.cybenia.vod.moudle.channel.adapter.HitListAdapter;
import com.cybenia.vod.moudle.home.entity.HitContentData;
import com.cybenia.vod.moudle.home.entity.HitItemData;
import com.cybenia.vod.moudle.home.entity.HitVideoData;
import com.cybenia.vod.utils.CalmeLiaLoadingView;
import com.calmelia.tv.util.ToastUtil;
import com.calmelia.tv.util.model.ReqResultUtils;
import com.calmelia.tv.widgets.SmoothListView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class HitListFragment extends BaseFragment {
    /**
     * Display states understood by setContent; any other value leaves the views as they are.
     */
    public static final int CONTENT_TYPE_VIDEOLIST = 1;
    public static final int CONTENT_TYPE_LOADING = 2;
    public static final int CONTENT_TYPE_TIP = 3;
    /**
     * Loader ID used both to build the request in createLoader and to recognise its result in
     * onLoadSuccess.
     */
    private static final int HIT_LOAD_ID = 100000;
    HitListAdapter adapter;
    CommonNoDataView commonNoDataView;
    CalmeLiaLoadingView loadingView;
    private View mContainer;
    private Context mContext;
    private HitContentData mData;
    private SmoothListView smoothListView;

    /**
     * Group ID taken from the host activity's "id" extra, defaulting to 0; fillData scrolls to the
     * group whose getId() equals it.
     */
    int id = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The application context is kept for the disk cache, toasts and the adapter, so the
        // fragment does not hold on to the activity itself.
        mContext = activity.getApplicationContext();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast means this fragment only works inside HitListActivity.
        id = ((HitListActivity) getActivity()).getIntent().getIntExtra("id", 0);
        mContainer = inflater.inflate(R.layout.fragment_video_long_layout, container, false);
        smoothListView = (SmoothListView) mContainer.findViewById(R.id.smooth_listview);
        smoothListView.setItemsCanFocus(true);
        loadingView = (CalmeLiaLoadingView) mContainer.findViewById(R.id.loading_view);
        commonNoDataView = (CommonNoDataView) mContainer.findViewById(R.id.prompt_view);
        return mContainer;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is started before the loading state is shown; both rely on the views already
        // found in onCreateView.
        loadData(HIT_LOAD_ID, new CacheParams().setCacheEnable(true));
        setContent(CONTENT_TYPE_LOADING);
    }

    @Override
    public LoaderInfo createLoader(int loaderID) {
        LoaderInfo loader = null;
        if (loaderID == HIT_LOAD_ID) {
            String url = URLConstants.getHitContentUrl();
            Type type = new TypeToken<OttAPIResponse<HitContentData>>() {
            }.getType();
            loader = new LoaderInfo(HIT_LOAD_ID, url, type);
        } else {
            loader = super.createLoader(HIT_LOAD_ID);
        }
        return loader;
    }

    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> result) {
        // Every failure case on this path (null data, a wrong type, or an empty recommendContent
        // list) ends in the cache fallback rather than an error prompt.
        Object object = ReqResultUtils.getResultData(result);
        if (loaderID == HIT_LOAD_ID) {
            if (object == null || !(object instanceof HitContentData)) {
                loadDataFromCache();
            } else {
                mData = (HitContentData) object;
                if (mData.getRecommendContent() == null || mData.getRecommendContent().size() <= 0) {
                    loadDataFromCache();
                } else {
                    fillData(mData.getRecommendContent());
                }
            }
        }
    }

    private void loadDataFromCache() {
        UnlimitDataDiscCache cache = UnlimitDataDiscCache.getInstance(mContext);
        // The key comes from the base loader's urlToKey on the same hit content URL, so it reads
        // what the cached loader stored for that request.
        String cache_gson = cache.get(mLoader.urlToKey(URLConstants.getHitContentUrl()));
        //没有网络且没有缓存的情况
        if (TextUtils.isEmpty(cache_gson)) {
            // An empty cache string means there is no network data and no cache either, so only a
            // network error toast is shown.
            ToastUtil.toast(mContext, R.string.net_error_tips);
        } else {
            refreshData(cache_gson);
        }
    }

    public void refreshData(String gson_str) {
        // Null or empty input is ignored, and so is JSON whose data is not a HitContentData or
        // whose list is null or empty.
        if (gson_str != null && !gson_str.isEmpty()) {
            Gson gson = new Gson();
            OttAPIResponse response = gson.fromJson(gson_str, new TypeToken<OttAPIResponse<HitContentData>>() {
            }.getType());
            Object object = response.getData();
            if (object instanceof HitContentData) {
                mData = (HitContentData) object;
                if (mData.getRecommendContent() != null && mData.getRecommendContent().size() > 0) {
                    fillData(mData.getRecommendContent());
                }
            }
        }
    }

    /**
     * Only the first three groups reach the adapter, but every group is checked against id; if
     * several match, the last one wins.
     */
    private void fillData(List<HitItemData> recommendContent) {
        setContent(CONTENT_TYPE_VIDEOLIST);
        List<HitVideoData> ones = null;
        List<HitVideoData> twos = null;
        List<HitVideoData> threes = null;
        int index = 0;
        for (int i = 0; i < recommendContent.size(); i++) {
            HitItemData item = recommendContent.get(i);
            if (i == 0) {
                ones = item.getRecommendContent();
            } else if (i == 1) {
                twos = item.getRecommendContent();
            } else if (i == 2) {
                threes = item.getRecommendContent();
            }
            if (recommendContent.get(i).getId() == id) {
                index = i;
            }
        }
        adapter = new HitListAdapter(mData, ones, twos, threes, mContext);
        smoothListView.setAdapter(adapter);
        smoothListView.requestFocus();
        // The selection is a row position, each group taking whole rows. For example, ones of 13
        // items (13 % 6 = 1) gives 13/6 + 1 = 3 rows, so index 1 selects row 3; ones of 12 and
        // twos of 7 give 2 + 2 = 4 for index 2. An index above 2 sets no selection.
        if (index == 0) {
            smoothListView.setSelection(0);
        } else if (index == 1) {
            // each list row holds six items
            smoothListView.setSelection(ones.size() % 6 == 0 ? ones.size() / 6 : ones.size() / 6 + 1);
        } else if (index == 2) {
            int sum = (ones.size() % 6 == 0 ? ones.size() / 6 : ones.size() / 6 + 1)
                    + (twos.size() % 6 == 0 ? twos.size() / 6 : twos.size() / 6 + 1);
            smoothListView.setSelection(sum);
        }
    }

    protected void setContent(final int type) {
        switch (type) {
            case CONTENT_TYPE_VIDEOLIST:
                smoothListView.setVisibility(View.VISIBLE);
                // Hiding the loading view here also stops it, in the same way that show() starts
                // it in the loading state.
                loadingView.hide();
                commonNoDataView.setVisibility(View.GONE);
                break;
            case CONTENT_TYPE_LOADING:
                smoothListView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.show();
                commonNoDataView.setVisibility(View.GONE);
                break;
            case CONTENT_TYPE_TIP:
                smoothListView.setVisibility(View.GONE);
                loadingView.hide();
                commonNoDataView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    protected void setPrompt(int drawableId, String title, String summary) {
        // Zero means no image was given, so a translucent drawable takes its place and the prompt
        // shows no icon.
        if (drawableId == 0) {
            drawableId = R.drawable.translucent;
        }
        commonNoDataView.setNodataInfo(drawableId, title, summary);
    }

    protected void showNetErrorPrompt() {
        // The prompt text is set before the tip state is shown, so the view appears already filled
        // in.
        setPrompt(R.drawable.load_result_net_error, getResources().getString(R.string.prompt_net_error), "");
        setContent(CONTENT_TYPE_TIP);
    }

    protected void showNoDataPrompt() {
        setPrompt(R.drawable.load_result_nodata, getResources().getString(R.string.channel_no_data), "");
        setContent(CONTENT_TYPE_TIP);
    }

    protected void showToast(int resId) {
        // Uses the activity rather than the stored application context.
        ToastUtil.toast(getActivity(), resId);
    }
}
