/*
 * Fills a channel home page that has no tab labels with recommended items laid out three per
 * column. onViewCreated requests the channel's recommendation data with Volley, and both the
 * success and the error path end in setUI. setUI drops a lone trailing item, adds one
 * RecommendItemView per remaining entry to HomeNoLabelLayout, and shows an error text when nothing
 * is left.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.VolleySingleton;
import com.cybenia.tv.vod.model.HomeRecommend;
import com.cybenia.tv.vod.ui.RecommendItemView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.HomeNoLabelLayout;
import com.cybenia.tv.vod.widget.HomeScrollView;

import java.util.List;

/**
 * 首页没有标签页的fragment
 */
public class HomeNoLabelFragment extends HomeWithScrollFragment {
    private static final String TAG = "HomeNoLabelFragment";
    /**
     * Null until a response arrives; stays null after an error.
     */
    private List<HomeRecommend.HomeRecommendItem> mHomeRecommendItemList;
    private HomeNoLabelLayout mHomeNoLabelLayout;
    private FocusBorderView mFocusBorderView;

    public HomeNoLabelFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_no_label, container, false);
        mHorizontalScrollView = (HomeScrollView) mRootView.findViewById(R.id.scroll_view);
        mHomeNoLabelLayout = (HomeNoLabelLayout) mRootView.findViewById(R.id.home_no_label_layout);
        // Shared focus border handed to every item view so highlight drawing happens in one
        // overlay.
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRecommendData();
    }

    private void getRecommendData() {
        GsonRequest<HomeRecommend> gsonRequest = new GsonRequest<>(Request.Method.GET, UrlWrapper.getHomeChannelUrl(mChannelId),
                HomeRecommend.class, new Response.Listener<HomeRecommend>() {
            @Override
            public void onResponse(HomeRecommend response) {
                // getRecommendItemList comes from the parent class and turns the response into the
                // flat list shown here.
                mHomeRecommendItemList = getRecommendItemList(response);
                setUI();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.d(TAG, "getRecommendData onErrorResponse, error = " + error.toString());
                // Calling setUI on error too removes the loading view and shows the empty state.
                setUI();
            }
        });
        VolleySingleton.getInstance().addToRequestQueue(gsonRequest);
    }

    private void setUI() {
        // Response can arrive after the fragment is detached; views are then left untouched.
        if (getActivity() == null) {
            Logger.d(TAG, "setUI, getActivity is null");
            return;
        }
        hideLoadingView();
        int size = mHomeRecommendItemList == null ? 0 : mHomeRecommendItemList.size();
        // A remainder of one is dropped: 7 items become 6 and a single item becomes 0, which shows
        // the error text.
        if (size % 3 == 1) {//每行三个，右侧为单个时不显示
            size = size - 1;
        }
        Logger.d(TAG, "setUI, size = " + size);
        if (size == 0) {
            mHorizontalScrollView.setVisibility(View.GONE);
            showErrorTV();
        }
        for (int i = 0; i < size; i++) {
            RecommendItemView itemView = new RecommendItemView(getActivity());
            itemView.setRecommendData(mHomeRecommendItemList.get(i), mChannelId, i);
            itemView.setFocusBorderView(mFocusBorderView);
            // Layout receives the index and the final count so it can place each item within the
            // grid.
            mHomeNoLabelLayout.addItemView(itemView, i, size);
        }
        // Only the fragment at the first content position passes its first child to
        // showActivityContent.
        if (mPosition == mFirstContentPos) {
            showActivityContent(mHomeNoLabelLayout.getChildAt(0));
        }
    }
}
