/*
 * Shows the logged-in user's consume records in a vertical list, with loading, error, empty and
 * not-logged-in states. onCreateView wires the views through initView, then initData resolves the
 * host activity and login helper and requests the records. The request observer either hands the
 * list to the adapter or switches to the empty view. Both the empty and the not-logged-in states
 * then fetch a recommendation list into the empty view. The show and display methods act only
 * while the host activity's left index is 7, and every network subscription is kept in one
 * CompositeDisposable that onDestroy clears.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.adapter.ConsumeRecordAdapter;
import com.cybenia.tv.vod.adapter.HistoryFavorCollectionRecordAdapter;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ConsumeRecord;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.MyEmptyView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the adapter's and empty view's focus controller, forwarding row focus to the host
 * activity.
 */
public class ConsumeRecordFragment extends BaseFragment implements HistoryFavorCollectionRecordAdapter.FocusController {

    private LinearLayout mErrorView;
    private LoadingView mLoadingView;
    private MyEmptyView mEmptyView;
    private LinearLayout mConsumeRecordView;
    private LinearLayout mConsumeRecordHeader;
    private FocusBorderView mFocusBorderView;
    private CustomLinearRecyclerView mConsumeRecordRecyclerView;
    private ConsumeRecordAdapter mConsumeRecordAdapter;
    private CustomLinearLayoutManager mLayoutManager;

    private ListUserRelatedActivity mActivity;
    private LoginUserInformationHelper mHelper;
    /**
     * Set only from a non-empty server response, and handed to the adapter as its data source.
     */
    private List<ConsumeRecord.DataEntity.ContentEntity> mConsumeRecordList;
    private List<ListAlbumModel> mVipRecommendList;
    /**
     * Collects the disposables of both network requests so onDestroy can cancel any still pending.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View consumeRecordView = inflater.inflate(R.layout.fragment_consume_record, container, false);
        initView(consumeRecordView);
        initData();

        // Exposure events are sent on every view creation, so recreating the view reports the page
        // again.
        RequestManager.getInstance().onConsumeRecordExposureEvent();
        setSubPageName("6_list_consume_record");
        HashMap<String, String> myConsumeRecordExposureMap = new HashMap<>();
        myConsumeRecordExposureMap.put("pageId", "1014");
        RequestManager.getInstance().onAllEvent(new EventInfo(10135, "imp"), myConsumeRecordExposureMap, null, null);

        return consumeRecordView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() disposes pending requests so their callbacks cannot reach views and lists nulled
        // below.
        mDisposables.clear();
        if (mConsumeRecordList != null) {
            mConsumeRecordList.clear();
            mConsumeRecordList = null;
        }
        if (mVipRecommendList != null) {
            mVipRecommendList.clear();
            mVipRecommendList = null;
        }
        if (mConsumeRecordAdapter != null) {
            // The adapter is released and dropped, so nothing here may use it after onDestroy.
            mConsumeRecordAdapter.releaseAll();
            mConsumeRecordAdapter = null;
        }
        mActivity = null;
        mHelper = null;
    }

    @Override
    public void onFocusSelected(int position) {
        // The cast assumes the host is a ListUserRelatedActivity, the same assumption the request
        // callbacks make.
        ListUserRelatedActivity activity = (ListUserRelatedActivity) getActivity();
        activity.focusItem(position);
    }

    public void requestFocusAtPos(int position) {
        // Negative positions are ignored and focus is left unchanged.
        if (position >= 0) {
            // getChildAt treats position as an index among currently attached children, not an
            // adapter position. For example, position 3 with only two rows attached finds no
            // child, so focus falls to the empty view's button.
            if (mConsumeRecordRecyclerView == null || mConsumeRecordRecyclerView.getChildAt(position) == null) {
                if (mEmptyView != null) {
                    mEmptyView.requestButtonFocus();
                }
            } else {
                // Focus goes to the row at the requested position, or to the first completely
                // visible row when that one has no holder. If neither has a holder, focus is left.
                RecyclerView.ViewHolder viewHolder = mConsumeRecordRecyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder == null) {
                    viewHolder = mConsumeRecordRecyclerView.findViewHolderForAdapterPosition(mLayoutManager.findFirstCompletelyVisibleItemPosition());
                }
                if (viewHolder != null) {
                    View focusView = viewHolder.itemView;
                    focusView.requestFocus();
                }
            }
        }
    }

    private void initView(View view) {
        mConsumeRecordView = view.findViewById(R.id.layout_consume_record);
        mConsumeRecordHeader = view.findViewById(R.id.layout_cr_header);
        mFocusBorderView = view.findViewById(R.id.focus_border_view);
        mLoadingView = view.findViewById(R.id.loading_view);
        mErrorView = view.findViewById(R.id.err_view);
        mEmptyView = view.findViewById(R.id.layout_my_empty_view);
        // 7 is the same value the show and display methods compare against the activity's left
        // index.
        mEmptyView.setParentTag(7);
        mEmptyView.setFocusBorderView(mFocusBorderView);
        // The empty view routes its focus changes through the same activity callback as the list
        // rows.
        mEmptyView.setFocusController(this::onFocusSelected);

        mConsumeRecordRecyclerView = view.findViewById(R.id.crv_consume_record);
        // The listener re-anchors the focus border after scrolling ends, since rows move under it
        // while scrolling.
        mConsumeRecordRecyclerView.setOnScrollListener(new FinishScrollListener());
        mLayoutManager = new CustomLinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mConsumeRecordRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter also receives the recycler view it is attached to.
        mConsumeRecordAdapter = new ConsumeRecordAdapter(getContext(), mConsumeRecordRecyclerView);
        mConsumeRecordAdapter.setFocusBorderView(mFocusBorderView);
        mConsumeRecordAdapter.setFocusController(this);
        mConsumeRecordRecyclerView.setAdapter(mConsumeRecordAdapter);
    }

    /**
     * Each call shows the loading state and issues a new request. The activity and helper are
     * looked up only once and then reused.
     */
    public void initData() {
        showLoadingView();

        if (mActivity == null) {
            mActivity = (ListUserRelatedActivity) getActivity();
        }
        if (mHelper == null) {
            mHelper = LoginUserInformationHelper.getHelper(getContext());
        }

        requestConsumeRecord();
    }

    private void displayEmptyView() {
        // The empty state hides the list and the loading view, shows the empty view without its
        // button, and then fills it with recommendations.
        if (mActivity != null && mActivity.getLeftIndex() == 7) {
            mConsumeRecordView.setVisibility(View.GONE);
            mConsumeRecordHeader.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setBtnVisibility(false);
            mLoadingView.setVisibility(View.GONE);

            requestVipRecommendList();
        }
    }

    /**
     * The error state shows only the error view, and no recommendations are requested.
     */
    private void displayErrorView() {
        if (mActivity != null && mActivity.getLeftIndex() == 7) {
            mErrorView.setVisibility(View.VISIBLE);
            mConsumeRecordView.setVisibility(View.GONE);
            mConsumeRecordHeader.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    private void displayConsumeRecordView() {
        if (mActivity != null && mActivity.getLeftIndex() == 7) {
            mEmptyView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);

            // The adapter gets the new list before the full refresh, so rows are bound from the
            // latest response.
            mConsumeRecordAdapter.setDataSource(mConsumeRecordList);
            mConsumeRecordAdapter.notifyDataSetChanged();
            mConsumeRecordHeader.setVisibility(View.VISIBLE);
            mConsumeRecordView.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadingView() {
        if (mActivity != null && mActivity.getLeftIndex() == 7) {
            mErrorView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mConsumeRecordView.setVisibility(View.GONE);
            mConsumeRecordHeader.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    private void showUnloginView() {
        // Unlike the empty state, the button is shown and wired with listener 1, and
        // recommendations are still requested below.
        if (mActivity != null && mActivity.getLeftIndex() == 7) {
            mLoadingView.setVisibility(View.GONE);
            mConsumeRecordView.setVisibility(View.GONE);
            mConsumeRecordHeader.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setBtnVisibility(true);
            mEmptyView.setBtnListener(1);

            requestVipRecommendList();
        }
    }

    /**
     * Unlike the other state methods, this hides the loading view whatever the left index is.
     */
    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    private void requestConsumeRecord() {
        // A user who is not logged in gets the unlogin view without any network call.
        if (mHelper.getIsLogin()) {
            NetworkApi.getUserConsumeRecord(0,
                    0,
                    mHelper.getLoginPassport(),
                    mHelper.getLoginToken(),
                    -1L,
                    0,
                    0,
                    1000,
                    new Observer<ConsumeRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering here lets onDestroy dispose this request even before it
                            // delivers.
                            mDisposables.add(d);
                        }

                        @Override
                        public void onNext(ConsumeRecord value) {
                            // The result is applied when the activity is gone or the
                            // consume-record entry (left index 7) is selected. Otherwise it is
                            // dropped, so switching entries mid-request leaves this fragment's
                            // views untouched.
                            if (getActivity() == null || ((ListUserRelatedActivity) getActivity()).getLeftIndex() == 7) {
                                hideLoadingView();
                                // Any missing level of the response, or an empty content list,
                                // counts as no records and leads to the empty state.
                                if (value == null || value.getData() == null || value.getData().getContent() == null || value.getData().getContent().size() <= 0) {
                                    displayEmptyView();
                                } else {
                                    mConsumeRecordList = value.getData().getContent();
                                    displayConsumeRecordView();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppLogger.e("requestConsumeRecord onError(): " + e.getMessage());
                            // A failure shows the error view under the same guard as onNext, and
                            // it is only logged otherwise.
                            if (getActivity() == null|| ((ListUserRelatedActivity) getActivity()).getLeftIndex() == 7) {
                                displayErrorView();
                            }
                        }

                        @Override
                        public void onComplete() {
                            AppLogger.d("requestConsumeRecord onComplete()");
                        }
                    });
        } else {
            showUnloginView();
        }
    }

    private void requestVipRecommendList() {
        // Called from both the empty and not-logged-in states. Its result goes into the empty
        // view's list.
        NetworkApi.getVideoList(5, 1, new Observer<VideoGridListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(VideoGridListBean value) {
                AppLogger.d("requestVipRecommendList onNext()");
                // Uses the same guard as the record request, so results arriving after a switch to
                // another entry are dropped.
                if (getActivity() == null || ((ListUserRelatedActivity) getActivity()).getLeftIndex() == 7) {
                    // A missing or empty result leaves the empty view without a list and no
                    // exposure event is sent.
                    if (value != null && value.data != null && value.data.result != null && value.data.result.size() > 0) {
                        mVipRecommendList = value.data.result;
                        updateVipRecommendListView();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed recommendation request only logs and leaves the empty view as it was.
                AppLogger.e("requestVipRecommendList onError():" + e.getMessage());
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestVipRecommendList onComplete()");
            }
        });
    }

    private void updateVipRecommendListView() {
        // The exposure event needs only a non-null activity, so it fires even when the left index
        // is no longer 7 and the list is not shown.
        if (mActivity != null) {
            if (mActivity.getLeftIndex() == 7) {
                mEmptyView.setListView(mVipRecommendList);
            }
            RequestManager.getInstance().onVipRecommendListExposureEvent();
        }
    }

    /**
     * Lets the focus border follow the focused row once a scroll settles.
     */
    private class FinishScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle state is handled, so the border is not moved during dragging or
            // settling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mFocusBorderView != null && mConsumeRecordRecyclerView != null && mConsumeRecordRecyclerView.getFocusedChild() != null) {
                    // The focused child is a direct child of the recycler view, so its holder is
                    // found directly. The border is then set on that row at scale 1.0.
                    RecyclerView.ViewHolder viewHolder = mConsumeRecordRecyclerView.getChildViewHolder(mConsumeRecordRecyclerView.getFocusedChild());
                    if (viewHolder != null && viewHolder.itemView != null) {
                        mFocusBorderView.setFocusView(viewHolder.itemView);
                        mFocusBorderView.setScaleUp(1.0f);
                    }
                }
            }
        }
    }
}
