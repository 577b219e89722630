/*
 * Builds a horizontal home row of recommend cards, each paired with a label tile, and keeps those
 * labels refreshed. Data loads in a chain: onViewCreated requests the channel's recommend data,
 * getLabelData picks the first entry of type "0" and requests one label page, and setUI builds the
 * cards once either step ends, on success or failure. The last card's tile is a switch that cycles
 * label pages. While the fragment is resumed, UpdateHandler re-requests the current page on a
 * repeating delay, and updateLabelUI rewrites the tiles in place without rebuilding the cards.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.VolleySingleton;
import com.cybenia.tv.vod.model.HomeLabel;
import com.cybenia.tv.vod.model.HomeRecommend;
import com.cybenia.tv.vod.ui.HomeLabelItemView;
import com.cybenia.tv.vod.ui.LabelScaleFocusChangeListener;
import com.cybenia.tv.vod.ui.RecommendItemView;
import com.cybenia.tv.vod.ui.ScaleFocusChangeListener;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.HomeScrollView;
import com.cybenia.tv.vod.widget.HomeWithLabelLayout;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Writes mRootView and mHorizontalScrollView and reads mChannelId, mPosition and mFirstContentPos,
 * which come from HomeWithScrollFragment.
 */
public class HomeWithLabelFragment extends HomeWithScrollFragment implements View.OnClickListener {

    private static final String TAG = "HomeWithLabelFragment";
    /**
     * Set only by the initial label load; switchLabel uses it as the upper bound when paging.
     */
    private int mTotalLabelPage;
    /**
     * 1-based page number, reset to 1 in each onCreateView; refreshes and page switches both
     * request this page.
     */
    private int mCurrentLabelPage;
    private HomeWithLabelLayout mHomeWithLabelLayout;
    /**
     * True from onCreate until the first onResume, so the first resume does not repeat the fetch
     * that onViewCreated already started.
     */
    private boolean mFirst;

    private List<HomeRecommend.HomeRecommendItem> mHomeRecommendItemList;
    private List<HomeLabel.HomeLabelItem> mLabelItemList;

    /**
     * Derived from the recommend count in getRecommendData; it stays 0 when there are two or fewer
     * recommend items.
     */
    private int mLabelPageSize;

    private FocusBorderView mFocusBorderView;
    private ScaleFocusChangeListener mScaleFocusListener;

    private UpdateHandler mUpdateHandler;
    private static final int UPDATE_LABEL = 0;

    /**
     * Id of the recommend entry whose type is "0"; every later label request, whether a refresh or
     * a page switch, is keyed by it.
     */
    private long mLabelId;

    /**
     * True only between onResume and onPause; UpdateHandler reschedules itself only while it is
     * set.
     */
    private boolean mNeedUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        mFirst = true;

        mScaleFocusListener = new LabelScaleFocusChangeListener();
        mUpdateHandler = new UpdateHandler(this);
        setUpdateDelay();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_with_label, container, false);
        mHorizontalScrollView = (HomeScrollView) mRootView.findViewById(R.id.scroll_view);
        mHomeWithLabelLayout = (HomeWithLabelLayout) mRootView.findViewById(R.id.home_layout);
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);

        // The border view must be attached before setUI gives this listener to the label tiles.
        mScaleFocusListener.setFocusBorderView(mFocusBorderView);

        mCurrentLabelPage = 1;

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the load chain: recommend data, then the label page, then setUI.
        getRecommendData();
    }

    @Override
    public void onResume() {
        Logger.d(TAG, "onResume");
        super.onResume();
        // Set before the first message is queued so that the handler keeps rescheduling itself.
        mNeedUpdate = true;
        //The first load comes from getRecommendData, later resumes refresh the labels
        if (mFirst) {
            mFirst = false;
        } else {
            getLabelData(mLabelId, mCurrentLabelPage, mLabelPageSize, true);
        }
        // Queues the first periodic refresh; each handled message queues the next one.
        mUpdateHandler.sendEmptyMessageDelayed(UPDATE_LABEL, getUpdateDelay());
    }

    @Override
    public void onPause() {
        Logger.d(TAG, "onPause");
        super.onPause();

        mNeedUpdate = false;
        // Passing a null token removes every pending message, which stops the refresh loop while
        // paused; the next onResume starts it again.
        mUpdateHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Every path ends in setUI, either directly here or through the label request, so the loading
     * view is always hidden.
     */
    private void getRecommendData() {
        GsonRequest<HomeRecommend> gsonRequest = new GsonRequest<>(Request.Method.GET, UrlWrapper.getHomeChannelUrl(mChannelId), HomeRecommend.class,
                new Response.Listener<HomeRecommend>() {
                    @Override
                    public void onResponse(HomeRecommend response) {
                        mHomeRecommendItemList = getRecommendItemList(response);
                        int size = mHomeRecommendItemList == null ? 0 : mHomeRecommendItemList.size();
                        if (size > 2) {
                            // One recommend item only fills the first card's extra poster and one
                            // card is the switch card, so a page asks for size - 2 labels.
                            // Example: 6 recommend items request 4 labels per page.
                            mLabelPageSize = size - 2;
                            // False means no type "0" entry exists and no label request was sent,
                            // so the UI is drawn here without labels.
                            if (!getLabelData(response)) {
                                setUI();
                            }
                        } else {
                            // No label request is made on this branch, so setUI draws with
                            // whatever label list it already holds.
                            setUI();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.d(TAG, "getRecommendData, onErrorResponse, error = " + error);
                        // A failed request still goes to setUI so the loading view is replaced by
                        // the error view.
                        setUI();
                    }
                });
        VolleySingleton.getInstance().addToRequestQueue(gsonRequest);

    }

    /**
     * Returns true only when it has sent a label request; the caller then leaves setUI to that
     * request's callbacks.
     */
    private boolean getLabelData(HomeRecommend homeRecommend) {
        int labelSize = 0;
        if (homeRecommend != null && homeRecommend.data != null) {
            labelSize = homeRecommend.data.size();
        } else {
            return false;
        }

        for (int i = 0; i < labelSize; i++) {
            // The first entry whose type is "0" wins; any later entries are ignored.
            if ("0".equals(homeRecommend.data.get(i).type)) {
                mLabelId = homeRecommend.data.get(i).id;
                getLabelData(homeRecommend.data.get(i).id, mCurrentLabelPage, mLabelPageSize, false);
                return true;
            }
        }
        return false;
    }

    /**
     * isUpdate separates the initial load, which stores the list and total page count and then
     * builds the cards, from a refresh, which only swaps the list and rewrites the existing tiles.
     */
    private void getLabelData(long recommendId, int currentPage, int pageSize, final boolean isUpdate) {
        GsonRequest<HomeLabel> gsonRequest = new GsonRequest<>(Request.Method.GET, UrlWrapper.getHomeLabelUrl(recommendId, currentPage, pageSize), HomeLabel.class,
                new Response.Listener<HomeLabel>() {
                    @Override
                    public void onResponse(HomeLabel response) {
                        if (isUpdate) {
                            List<HomeLabel.HomeLabelItem> labelList = getLabelItemList(response);
                            // A refresh is applied whenever it has labels. A shorter list hides
                            // the trailing label slots it does not fill.
                            if (labelList != null && mLabelItemList != null
                                    && labelList.size() > 0) {
                                mLabelItemList = labelList;
                                updateLabelUI();
                            }
                        } else {
                            mLabelItemList = getLabelItemList(response);
                            // The total page count is computed only here; later refreshes and page
                            // switches keep this value.
                            mTotalLabelPage = getTotalLabelPage(response, mLabelPageSize);
                            setUI();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.d(TAG, "getLabelData, onErrorResponse, error = " + error);
                        // A failed refresh leaves the tiles on screen unchanged; a failed initial
                        // load still reaches setUI so the error view appears.
                        if (!isUpdate) {
                            setUI();
                        }
                    }
                });
        VolleySingleton.getInstance().addToRequestQueue(gsonRequest);
    }

    /**
     * Cycles pages in order, for example 1, 2, 3, 1 when there are 3 pages. If the current page is
     * above the total, as when the total is 0, neither branch runs and the same page is requested
     * again.
     */
    private void switchLabel() {
        if (mLabelItemList != null && mLabelItemList.size() > 0) {
            if (mCurrentLabelPage < mTotalLabelPage) {
                mCurrentLabelPage = mCurrentLabelPage + 1;
            } else if (mCurrentLabelPage == mTotalLabelPage) {
                mCurrentLabelPage = 1;
            }
            // Uses the refresh path, so the new page's labels are written into the existing tiles.
            getLabelData(mLabelId, mCurrentLabelPage, mLabelPageSize, true);
            RequestManager.getInstance().onClickLabelSwitch(mChannelId);
        }
    }

    private void updateLabelUI() {
        Logger.d(TAG, "updateLabelUI");
        if (getActivity() == null || mLabelItemList == null || mLabelItemList.size() == 0) {
            return;
        }

        // The last child holds the switch button, not a label, so it is left out. Labels past the
        // built cards are ignored, and a shorter list hides the label slots it does not fill.
        int count = mHomeWithLabelLayout.getChildCount() - 1;
        int labelListSize = mLabelItemList.size();
        // Example: with 5 cards, count is 4; a list of 3 labels fills slots 0 to 2 and hides slot
        // 3, and a list of 6 fills all 4 slots.
        int size = Math.min(labelListSize, count);
        Logger.d(TAG, "updateLabelUI, size = " + size);
        for (int i = 0; i < count; i++) {
            ViewGroup viewGroup = (ViewGroup) mHomeWithLabelLayout.getChildAt(i);
            HomeLabelItemView labelItemView = (HomeLabelItemView) viewGroup.findViewById(R.id.vg_label);
            if (i < size) {
                labelItemView.setHomeLabelData(mLabelItemList.get(i));
                labelItemView.setVisibility(View.VISIBLE);
            } else {
                labelItemView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Hides the loading view, works out the card count, and then either shows the error view or
     * inflates and fills the cards.
     */
    private void setUI() {
        if (getActivity() == null) {
            Logger.w(TAG, "getActivity is null!!!");
            return;
        }

        hideLoadingView();
        int size = 0;
        boolean isRecommend = mHomeRecommendItemList != null && mLabelItemList != null
                && mHomeRecommendItemList.size() != 0 && mLabelItemList.size() != 0;
        if (isRecommend) {
            // Card i shows recommend item i + 1 and card 0 also shows item 0, so n cards need n +
            // 1 items; the extra label slot is the switch. Example: 6 recommend items and 4 labels
            // give min(5, 5) = 5 cards, and 10 items with 2 labels give min(9, 3) = 3.
            size = (mHomeRecommendItemList.size() - 1 > 1 + mLabelItemList.size())
                    ? 1 + mLabelItemList.size() : mHomeRecommendItemList.size() - 1;
        }
        Logger.d(TAG, "setUI,  size = " + size);
        // Fewer than two cards leaves no room for both a label and the switch tile.
        if (size < 2) {
            mHorizontalScrollView.setVisibility(View.GONE);
            showErrorTV();
        } else {
            ViewGroup itemView;
            int smallPosterWidth = (int) getResources().getDimension(R.dimen.x410);
            int smallPosterHeight = (int) getResources().getDimension(R.dimen.y274);
            for (int i = 0; i < size; i++) {
                // Only the first card uses the two-poster layout, whose extra poster shows
                // recommend item 0.
                if (i == 0) {
                    itemView = (ViewGroup) LayoutInflater.from(getActivity()).
                            inflate(R.layout.home_recommend_item_two_poster, mHomeWithLabelLayout, false);
                } else {
                    itemView = (ViewGroup) LayoutInflater.from(getActivity()).
                            inflate(R.layout.home_recommend_item, mHomeWithLabelLayout, false);
                }

                ViewGroup.MarginLayoutParams itemViewLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                // The first card gets the page's left margin, the last gets the item gap plus the
                // page margin on its right, and the cards between get only the item gap.
                if (i == 0) {
                    itemViewLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.home_fragment_margin_left);
                } else if (i == size - 1) {
                    itemViewLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.home_fragment_item_margin_left);
                    itemViewLayoutParams.rightMargin = (int) getResources().getDimension(R.dimen.home_fragment_margin_left);
                } else {
                    itemViewLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.home_fragment_item_margin_left);
                }

                mHomeWithLabelLayout.addItemView(itemView, itemViewLayoutParams);

                if (i == 0) {
                    //set recommend_item_two_poster
                    ViewGroup verticalVG = (ViewGroup) itemView.findViewById(R.id.vg_vertical_big_poster_all);
                    // Poster tags equal the index of the recommend item each one shows: 0 for the
                    // extra poster, i + 1 for card i.
                    verticalVG.setTag(0);
                    RecommendItemView verticalPosterVG = (RecommendItemView) itemView.findViewById(R.id.vg_vertical_big_poster_all);
                    verticalPosterVG.setFocusBorderView(mFocusBorderView);
                    verticalPosterVG.setMaxImageWidthAndHeight(smallPosterWidth, smallPosterHeight);
                    verticalPosterVG.setRecommendData(mHomeRecommendItemList.get(0), mChannelId, i);
                }

                //set recommend_item
                ViewGroup verticalVG = (ViewGroup) itemView.findViewById(R.id.vg_vertical_big_poster);
                RecommendItemView verticalPosterVG = (RecommendItemView) itemView.findViewById(R.id.vg_vertical_big_poster);
                if (i == 0) {
                    // The first card holds two posters, so its second poster is also capped to the
                    // small poster size.
                    verticalPosterVG.setMaxImageWidthAndHeight(smallPosterWidth, smallPosterHeight);
                }
                verticalVG.setTag(i + 1);
                verticalPosterVG.setFocusBorderView(mFocusBorderView);
                if (mHomeRecommendItemList != null) {
                    verticalPosterVG.setRecommendData(mHomeRecommendItemList.get(i + 1), mChannelId, i + 1);
                }

                //setLabel data
                HomeLabelItemView labelItemView = (HomeLabelItemView) itemView.findViewById(R.id.vg_label);
                // The tag is both the label index and the card index; onClick compares it against
                // the layout's last child index to detect the switch tile.
                labelItemView.setTag(i);
                labelItemView.setFocusable(true);
                labelItemView.setBackgroundResource(R.drawable.recommend_item_selector);
                labelItemView.setOnFocusChangeListener(mScaleFocusListener);
                // Labels fill cards 0 to size - 2, which stays within the list because size is at
                // most the label count plus one.
                if (i == size - 1) {
                    labelItemView.setLabelChange();
                } else {
                    labelItemView.setHomeLabelData(mLabelItemList.get(i));
                }
                labelItemView.setOnClickListener(this);
            }
        }

        //Only the first content fragment hands its focus view to the activity
        if (mPosition == mFirstContentPos) {
            View focusView = null;
            // No card exists when size is below 2, so showActivityContent receives null.
            if (size > 1) {
                focusView = ((ViewGroup) mHomeWithLabelLayout.getChildAt(0)).getChildAt(0);
            }
            showActivityContent(focusView);
        }
    }

    @Override
    public void onClick(View v) {
        // For label tiles the tag is the card index set in setUI.
        int pos = (int) v.getTag();
        if (v instanceof HomeLabelItemView) {
            // This check treats the layout's last child as the switch tile, which matches the tag
            // size - 1 given to the last card.
            if (pos == mHomeWithLabelLayout.getChildCount() - 1) {
                switchLabel();
            } else {
                // Reads the current list, so after a refresh the label opened is the one tile pos
                // shows.
                ActivityLauncher.startListVideoActivity(getActivity(), mChannelId, mLabelItemList.get(pos).id, pos);
            }
        }
    }

    /**
     * Keeps only a weak reference so that pending delayed messages do not keep the fragment alive.
     */
    private static class UpdateHandler extends Handler {
        private WeakReference<HomeWithLabelFragment> fragmentWeakReference;

        public UpdateHandler(HomeWithLabelFragment fragment) {
            this.fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // When the fragment has been collected, the message is dropped and the loop ends.
            HomeWithLabelFragment fragment = fragmentWeakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    case UPDATE_LABEL:
                        fragment.getLabelData(fragment.mLabelId, fragment.mCurrentLabelPage,
                                fragment.mLabelPageSize, true);
                        // Reschedules only while resumed; onPause also clears the flag and removes
                        // any queued message.
                        if (fragment.mNeedUpdate) {
                            sendEmptyMessageDelayed(UPDATE_LABEL, fragment.getUpdateDelay());
                        }
                        break;
                }
            }
        }
    }

}
