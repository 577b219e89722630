/*
 * Shows keyword search results in a six-column grid that is filled by a chain of three numbered
 * loaders. reLoader starts the chain: loader 1 fetches the first page of type 1 results and the
 * category list, and its success starts loader 2 for type 0 results. Loader 2's success builds the
 * adapter from both first pages, under the labels file_label and news_label, and shows either the
 * grid or a no-data prompt. Loader 3 appends a later page at an adapter position. The inherited
 * loaderInfos carries type, page, offset and position from the success handlers into createLoader,
 * and the inherited loader flag marks a request in flight.
 */
package com.cybenia.vod.moudle.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseSmoothListViewFragment;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.entity.BaseItemData;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.play.VideoDetailActivity;
import com.cybenia.vod.moudle.play.VipPlayerActivity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.search.adapter.SearchResultFragmentAdapter;
import com.cybenia.vod.moudle.search.entity.SearchVideo;
import com.cybenia.vod.moudle.search.entity.SearchVideoData;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;
import android.widget.AdapterView;
import com.calmelia.tv.widgets.SmoothGridView;

import java.util.List;
import java.util.Map;

public class SearchResultFragmentNew extends BaseSmoothListViewFragment<SearchVideo> {
    public int columnNum = 6;//一行6列
    public int pageRows = 8;//第一页总行数
    View root;
    String searchKeyWord = "";
    /**
     * Holds loader 1's result until loader 2 succeeds, when both pages are merged into one
     * adapter.
     */
    SearchVideoData firstPageLongDatas;
    SearchResultFragmentAdapter<SearchVideo> adapter;
    /**
     * Categories from loader 1's response, exposed through getSortData; null until that load
     * succeeds.
     */
    private List<SearchVideoData.SortData> mSortData;
    /**
     * Adapter index for a follow-up page request; case 3 of onLoadSuccess serves it only when
     * above zero, and a failed page load resets it to -1.
     */
    int waitLoaderPosition = -1;

    public List<SearchVideoData.SortData> getSortData() {
        return mSortData;
    }

    /**
     * Its cid is parsed into every search URL, so it must hold a decimal integer; onCreate sets
     * the default cid "0".
     */
    SearchVideoData.SortData currentSortData;
    private LinearLayout mSubTitle;
    /**
     * Passed unchanged to every search URL; nothing here assigns it, so it stays 0.
     */
    private int fee = 0;

    public SearchVideoData.SortData getCurrentSortData() {
        return currentSortData;
    }

    public void setCurrentSortData(SearchVideoData.SortData currentSortData) {
        this.currentSortData = currentSortData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null; an empty keyword makes createLoader return null for
        // every loader ID.
        searchKeyWord = getArguments().getString("keyWord", "");
        currentSortData = new SearchVideoData.SortData("全部", "0");
    }

    /**
     * A null category does nothing; otherwise old rows are cleared, paging restarts at type 1 page
     * 1, loader 1 starts and the host's title is updated.
     */
    public void reLoader(SearchVideoData.SortData mCurrentData) {
        if (null != mCurrentData) {
            // Resets the in-flight flag that createLoader sets and the load handlers clear.
            loader = false;
            if (adapter != null) {
                adapter.clearData();
            }
            currentSortData = mCurrentData;
            loaderInfos = getFirstLoaderInfo(1);//第一页需加载长短视频
            loadData(1);
            setContent(2);

            Activity activity = getActivity();
            // The title is updated only when the host is SearchResultActivityNew; a detached
            // fragment or another host skips it.
            if (activity != null && activity instanceof SearchResultActivityNew) {
                SearchResultActivityNew channelActivity = (SearchResultActivityNew) activity;
                channelActivity.resetTitle(mCurrentData);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_search_result_layout, container, false);
        mSubTitle = (LinearLayout) root.findViewById(R.id.sub_title);
        mSmoothGridView = (SmoothGridView) root.findViewById(R.id.smooth_gridview);
        mSmoothGridView.setPressed(true);
        mSmoothGridView.setClickable(true);
        // A negative horizontal spacing pulls neighbouring columns together by the
        // item_default_focus_extra size.
        mSmoothGridView.setHorizontalSpacing(-getResources().getDimensionPixelSize(R.dimen.item_default_focus_extra));
        findPromptViews(root, mSmoothGridView);
        mSmoothGridView.setNumColumns(columnNum);
        mSmoothGridView.setOnItemClickListener(itemClickListener);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after onCreateView has made the grid and prompt views, using
        // the default category from onCreate.
        reLoader(currentSortData);
    }

    //点击查看详情
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BaseItemData<SearchVideo> itemData = (BaseItemData<SearchVideo>) adapter.getItem(position);
            if (itemData != null && itemData.data != null) {
                SearchVideo mSearchVideo = itemData.data;
                // Album, set and category IDs arrive as strings; a non-numeric value makes
                // parseInt throw NumberFormatException.
                VideoPlayEntity video = new VideoPlayEntity(0L, Integer.parseInt(mSearchVideo.getAlbum_id()), 0, mSearchVideo.getCid(), Integer.parseInt(mSearchVideo.getVideo_tv_set_id()), Integer.parseInt(mSearchVideo.getCate_code()));
                video.source = "MainAPK_home_search";//搜索结果页路径设置为 home_search
                video.videoName = mSearchVideo.getAlbumName();
                video.setOttFee(itemData.data.getOttFee());
                Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                // Any one of a non-zero fee, corner type 5 or a non-zero OTT fee sends the item to
                // VipPlayerActivity instead of VideoDetailActivity.
                if (mSearchVideo.getFee() != 0
                        || mSearchVideo.getCorner_type() == 5
                        || mSearchVideo.getOttFee() != 0
                        ) {
                    intent = new Intent(getActivity(), VipPlayerActivity.class);
                }
                Bundle b = new Bundle();
                b.putSerializable("video", video);
                intent.putExtras(b);
                getActivity().startActivity(intent);
            }
        }
    };

    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> result) {
        // A payload that is not a SearchVideoData is ignored, and the loader flag is left
        // unchanged.
        Object todl = ReqResultUtils.getResultData(result);
        LogManager.d(TAG, "load success" + loaderID);
        if (todl != null && todl instanceof SearchVideoData) {
            SearchVideoData searchData = (SearchVideoData) todl;
            switch (loaderID) {
                case 1:
                    // Keeps the type 1 page and its categories, then switches loaderInfos to type
                    // 0 and chains loader 2, so the grid is built only after both first pages have
                    // arrived.
                    firstPageLongDatas = searchData;
                    mSortData = firstPageLongDatas.getCids();
                    loaderInfos = getFirstLoaderInfo(0);
                    loadData(2);
                    break;
                case 2:
                    int specialColor = getResources().getColor(com.sohu.util.R.color.special_tip_color);
                    // A new adapter is made on each loader 2 success, so rows from an earlier
                    // category do not carry over.
                    adapter = new SearchResultFragmentAdapter<>(getActivity(), columnNum, pageRows, specialColor);
                    adapter.setItemSize(getResources(), getWindowSize());

                    LogManager.d(TAG, "长视频:" + firstPageLongDatas.getCount() + " 短视频:" + searchData.getCount());
                    LogManager.d(TAG, "第一页数据量： " + firstPageLongDatas.getAlbums().size() + " 短视频:" + searchData.getAlbums().size());
                    // Sums the server-reported counts, not the lengths of the album lists; counts
                    // 3 and 0 give 3, so the grid is shown.
                    int itemCount = 0;
                    if (firstPageLongDatas != null) {
                        itemCount += firstPageLongDatas.getCount();
                    }
                    if (searchData != null) {
                        itemCount += searchData.getCount();
                    }
                    if (itemCount > 0) {
                        adapter.setItemCount(firstPageLongDatas.getCount(), getString(R.string.file_label), searchData.getCount(), getString(R.string.news_label));
                        adapter.addFirstPageDatas(firstPageLongDatas.getAlbums(), searchData.getAlbums(), searchKeyWord);
                        mSmoothGridView.setAdapter(adapter);
                        setContent(1);
                        // Focus moves to the first cell only on the first successful build; later
                        // category reloads leave focus where it is.
                        if (firstLoader) {
                            mSmoothGridView.requestFocus();
                            mSmoothGridView.setSelection(0);
                        }
                        mSubTitle.setVisibility(View.VISIBLE);
                    } else {
                        mSubTitle.setVisibility(View.GONE);
                        showNoDataPrompt();
                    }
                    firstLoader = false;
                    loader = false;
                    break;
                case 3:
                    loader = false;
                    LogManager.d(TAG, "分页数据：" + loaderInfos.toString());
                    // Position 0 is the value getFirstLoaderInfo sets, so rows are appended only
                    // at a position the adapter supplied.
                    if (loaderInfos.position > 0) {
                        adapter.addItemData1(loaderInfos.position, searchData.getAlbums(), searchKeyWord);
                        adapter.notifyDataSetChanged();
                    }
                    // The adapter turns the queued position into page parameters for another
                    // loader 3 request; setting the field to 0 stops that page from being
                    // requested twice.
                    if (waitLoaderPosition > 0) {
                        loaderInfos = adapter.getLoaderStart(waitLoaderPosition);
                        waitLoaderPosition = 0;
                        loadData(3);
                    }
                    break;
            }
        }
    }

    @Override
    public void onLoadFailure(int loaderID, Map<String, Object> result) {
        loader = false;
        switch (loaderID) {
            case 1:
            case 2:
                // A first-page failure replaces the grid with the network error prompt, while a
                // page failure only shows a toast and drops any queued position.
                showNetErrorPrompt();
                break;
            case 3:
                showToast(R.string.base_load_err);
                waitLoaderPosition = -1;
                break;

        }
    }

    @Override
    public LoaderInfo createLoader(int loaderID) {
        LoaderInfo loaderCreateInfo = null;
        if (!TextUtils.isEmpty(searchKeyWord)) {
            switch (loaderID) {
                case 1: //第一页长视频数据获取
                case 2://第一页
                case 3://分页
                    // All three IDs share one URL, which differs only in the type, page and offset
                    // held in loaderInfos; null is returned if these are missing or page or
                    // pageStart is not positive.
                    if (loaderInfos != null && loaderInfos.page > 0 && loaderInfos.pageStart > 0) {
                        String url = URLConstants.getSearchVideosUrl(searchKeyWord, Integer.parseInt(currentSortData.cid), loaderInfos.type, loaderInfos.page, loaderInfos.pageStart, false, fee);
                        loaderCreateInfo = new LoaderInfo(loaderID, url, new TypeToken<OttAPIResponse<SearchVideoData>>() {
                        }.getType());
                        LogManager.d("test6", url);
                        // Marks a request in flight; onLoadFailure and cases 2 and 3 of
                        // onLoadSuccess clear it.
                        loader = true;
                    }
                    break;
            }
            if (loaderCreateInfo != null) {
                LogManager.d(TAG, "加载数据 :" + loaderID + " url:" + loaderCreateInfo.url);
            }
        }
        return loaderCreateInfo;
    }

    @Override
    protected BaseItemData<SearchVideo> getLoaderStart(int firstVisibleItem) {
        if (adapter != null) {
            // The adapter maps a visible item index to the next page request; null until loader 2
            // has built the adapter.
            return adapter.getLoaderStart(firstVisibleItem);
        }
        return null;
    }

    @Override
    protected BaseItemData<SearchVideo> getFirstLoaderInfo(int type) {
        // Replaces loaderInfos with a fresh first-page request and returns that same object;
        // pageStart 48 equals columnNum × pageRows, 6 × 8.
        loaderInfos = new BaseItemData<SearchVideo>();
        loaderInfos.page = 1;
        loaderInfos.pageStart = 48;
        loaderInfos.position = 0;
        loaderInfos.start = 1;
        loaderInfos.type = type;
        return loaderInfos;
    }

}
