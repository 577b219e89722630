/*
 * Shows the logged-in user's consumption records in a vertical RecyclerView, with a loading, error
 * or empty state in place of the list. Creating the view binds the widgets and calls initData,
 * which resolves the host activity and login helper and then calls requestConsumeRecord. A
 * logged-in user gets a network request whose result picks the list, empty or error view. A user
 * who is not logged in gets the empty view with its button. The empty and not-logged-in paths also
 * request a recommendation list, and on success that only reports an exposure event. Most state
 * changes happen only while the host's left index is 4 or 8. Both requests share mDisposables,
 * which onDestroy clears.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.BaseFragmentActivity;
import com.cybenia.tv.vod.activity.ListEduUserRelatedActivity;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.adapter.ConsumeEduRecordAdapter;
import com.cybenia.tv.vod.adapter.ListEduRecordAdapter;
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
import com.cybenia.tv.vod.widget.EduEmptyView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class ConsumeEduRecordFragment extends BaseFragment implements ListEduRecordAdapter.FocusController {

    /**
     * The host activity, cast in initData. Its left index gates most view changes, and it receives
     * focus callbacks.
     */
    private BaseFragmentActivity mActivity;
    private LoginUserInformationHelper mHelper;

    private List<ConsumeRecord.DataEntity.ContentEntity> mConsumeRecordList;
    private List<ListAlbumModel> mVipRecommendList;
    private ConsumeEduRecordAdapter mConsumeRecordAdapter;

    private TextView mConsumeHintTextView;
    private LinearLayout mConsumeRecordHeader;
    private LinearLayout mErrorView;
    private EduEmptyView mEmptyView;
    private LoadingView mLoadingView;

    private CustomLinearLayoutManager mLayoutManager;

    private FocusBorderView mFocusBorderView;

    private LinearLayout mConsumeRecordView;
    private CustomLinearRecyclerView mConsumeRecordRecyclerView;

    /**
     * Holds the subscriptions of both network requests so onDestroy can dispose of them together.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData runs here rather than in a later lifecycle step, so each view creation starts a
        // fresh record request.
        View consumeRecordView = inflater.inflate(R.layout.fragment_consume_edu, container, false);
        initView(consumeRecordView);
        initData();
        // Reports the exposure and the page event with fixed codes each time the view is created.
        RequestManager.getInstance().onConsumeRecordExposureEvent();
        setSubPageName("6_list_consume_record");
        HashMap<String, String> pathInfo = new HashMap<>();
        pathInfo.put("pageId", "1015");
        RequestManager.getInstance().onAllEvent(new EventInfo(10135, "imp"), pathInfo, null, null);
        return consumeRecordView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() disposes of every pending request, so no callback touches views after
        // destruction. The composite itself stays usable.
        mDisposables.clear();
        if (mConsumeRecordList != null) {
            mConsumeRecordList.clear();
            mConsumeRecordList = null;
        }
        if (mVipRecommendList != null) {
            mVipRecommendList.clear();
            mVipRecommendList = null;
        }
        if(mConsumeRecordAdapter != null) {
            mConsumeRecordAdapter.releaseAll();
            mConsumeRecordAdapter = null;
        }
        mActivity = null;
        mHelper = null;
    }

    @Override
    public void onFocusSelected(int position) {
        // Hands the focused position to the host activity, which decides how to move focus.
        mActivity.focusItem(position);
    }

    /**
     * Negative positions are ignored. The child check below treats position as an index among the
     * rows currently attached, while the holder lookup treats it as an adapter position. The two
     * agree when the first attached row is adapter item 0. When no row exists at that index, the
     * empty view's button takes focus instead.
     */
    public void requestFocusAtPos(int position) {
        if (position >= 0) {
            // Focus goes to the row at the requested position, or to the first completely visible
            // row when that one has no holder. If neither has a holder, focus is left.
            if (mConsumeRecordRecyclerView != null && mConsumeRecordRecyclerView.getChildAt(position) != null) {
                RecyclerView.ViewHolder viewHolder = mConsumeRecordRecyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder == null) {
                    viewHolder = mConsumeRecordRecyclerView.findViewHolderForAdapterPosition(mLayoutManager.findFirstCompletelyVisibleItemPosition());
                }
                if (viewHolder != null) {
                    viewHolder.itemView.requestFocus();
                }
            }else if (mEmptyView != null) {
                mEmptyView.requestButtonFocus();
            }
        }
    }

    private void initView(View view) {
        mConsumeHintTextView = (TextView) view.findViewById(R.id.tv_consume_hint);
        mConsumeRecordView = (LinearLayout) view.findViewById(R.id.layout_consume_record);
        mConsumeRecordHeader = (LinearLayout) view.findViewById(R.id.layout_cr_header);

        mFocusBorderView = (FocusBorderView) view.findViewById(R.id.focus_border_view);

        mLoadingView = (LoadingView) view.findViewById(R.id.loading_view);

        mErrorView = (LinearLayout) view.findViewById(R.id.err_view);
        mEmptyView = (EduEmptyView) view.findViewById(R.id.layout_edu_empty_view);
        // This initial tag is replaced in initData by the host's left index.
        mEmptyView.setParentTag(4);
        mEmptyView.setFocusBorderView(mFocusBorderView);
        // A method reference to onFocusSelected, so focus events from the empty view reach the
        // host the same way as events from list rows.
        mEmptyView.setFocusController(this::onFocusSelected);

        mConsumeRecordRecyclerView = (CustomLinearRecyclerView) view.findViewById(R.id.crv_consume_record);
        // Moves the focus border after each scroll; see FinishScrollListener.
        mConsumeRecordRecyclerView.setOnScrollListener(new FinishScrollListener());
        mLayoutManager = new CustomLinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mConsumeRecordRecyclerView.setLayoutManager(mLayoutManager);
        mConsumeRecordAdapter = new ConsumeEduRecordAdapter(getContext(), mConsumeRecordRecyclerView);
        mConsumeRecordAdapter.setFocusBorderView(mFocusBorderView);
        mConsumeRecordAdapter.setFocusController(this);
        mConsumeRecordRecyclerView.setAdapter(mConsumeRecordAdapter);
    }

    public void initData() {
        // On the first call mActivity is still null, so showLoadingView returns without changing
        // anything. Later calls do show the loading view.
        showLoadingView();
        if (mActivity == null) {
            // The host must be one of these two activities; any other host fails the cast.
            if (getActivity() instanceof ListEduUserRelatedActivity) {
                mActivity = (ListEduUserRelatedActivity) getActivity();
            } else {
                mActivity = (ListUserRelatedActivity) getActivity();
            }
            // Runs only once, when the host is first resolved, so the empty view's tag follows the
            // host's current left index.
            mEmptyView.setParentTag(mActivity.getLeftIndex());
        }
        if (mHelper == null) {
            mHelper = LoginUserInformationHelper.getHelper(getContext());
        }

        requestConsumeRecord();
    }

    private void displayEmptyView() {
        if (mActivity != null) {
            // Does nothing unless the host's left index is 4 or 8. The other show and display
            // methods share this gate, except displayConsumeRecordView and hideLoadingView.
            if (mActivity.getLeftIndex() != 4 && mActivity.getLeftIndex() != 8)
                return;
            mConsumeHintTextView.setVisibility(View.GONE);
            mConsumeRecordView.setVisibility(View.GONE);
            mConsumeRecordHeader.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            // No button here, unlike the not-logged-in state, which shows the same empty view with
            // its button.
            mEmptyView.setBtnVisibility(false);
            mLoadingView.setVisibility(View.GONE);
            // The recommendation request is sent each time the empty state is shown.
            requestVipRecommendList();
        }
    }

    private void displayErrorView() {
        if (mActivity != null) {
            if (mActivity.getLeftIndex() != 4 && mActivity.getLeftIndex() != 8)
                return;
            mErrorView.setVisibility(View.VISIBLE);
            mConsumeHintTextView.setVisibility(View.GONE);
            mConsumeRecordView.setVisibility(View.GONE);
            mConsumeRecordHeader.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    private void displayConsumeRecordView() {
        if (mActivity != null) {
            // Not gated by the left index: once onNext has accepted a result, the list is shown.
            mEmptyView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);

            // The adapter receives the list from the response, and notifyDataSetChanged then
            // rebinds every row.
            mConsumeRecordAdapter.setDataSource(mConsumeRecordList);
            mConsumeRecordAdapter.notifyDataSetChanged();

            mConsumeHintTextView.setVisibility(View.VISIBLE);
            mConsumeRecordHeader.setVisibility(View.VISIBLE);
            mConsumeRecordView.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadingView() {
        if (mActivity != null) {
            if (mActivity.getLeftIndex() != 4 && mActivity.getLeftIndex() != 8)
                return;
            mErrorView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mConsumeRecordView.setVisibility(View.GONE);
            mConsumeHintTextView.setVisibility(View.GONE);
            mConsumeRecordHeader.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    private void showUnloginView() {
        if (mActivity != null) {
            if (mActivity.getLeftIndex() != 4 && mActivity.getLeftIndex() != 8)
                return;
            mLoadingView.setVisibility(View.GONE);
            mConsumeRecordView.setVisibility(View.GONE);
            mConsumeHintTextView.setVisibility(View.GONE);
            mConsumeRecordHeader.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            // The button is shown and given listener code 1.
            mEmptyView.setBtnVisibility(true);
            mEmptyView.setBtnListener(1);
            requestVipRecommendList();
        }
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    private void requestConsumeRecord() {
        // The login flag decides the path. A user who is not logged in never reaches the network
        // and goes straight to the not-logged-in view.
        if (mHelper.getIsLogin()) {
            NetworkApi.getUserConsumeRecord(21, 0, mHelper.getLoginPassport(), mHelper.getLoginToken(), -1L, 0, 0, 1000, new Observer<ConsumeRecord>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mDisposables.add(d);

                }

                @Override
                public void onNext(ConsumeRecord value) {
                    // The result is applied when the fragment has no activity or the host's left
                    // index is 4 or 8; otherwise it is dropped.
                    if (getActivity() == null || mActivity.getLeftIndex() == 4 || mActivity.getLeftIndex() == 8) {
                        hideLoadingView();
                        // Each link in the chain is null-checked. A null response, null data, null
                        // content or an empty list all lead to the empty view, and one or more
                        // records lead to the list.
                        if (value != null && value.getData() != null && value.getData().getContent() != null && value.getData().getContent().size() > 0) {
                            mConsumeRecordList = value.getData().getContent();
                            displayConsumeRecordView();
                        } else {
                            displayEmptyView();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    AppLogger.e("requestConsumeRecord onError(): " + e.getMessage());
                    // Errors are logged in every case, but the error view is shown only under the
                    // same condition as onNext.
                    if (getActivity() == null || mActivity.getLeftIndex() == 4 || mActivity.getLeftIndex() == 8) {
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
        // Failures only log, so the empty view shown before this request stays as it was.
        NetworkApi.getVideoList(5, 1, new Observer<VideoGridListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);

            }

            @Override
            public void onNext(VideoGridListBean value) {
                AppLogger.d("requestVipRecommendList onNext()");
                // Same condition as the record request: a result is used only without an activity
                // or when the left index is 4 or 8.
                if (getActivity() == null || mActivity.getLeftIndex() == 4 || mActivity.getLeftIndex() == 8) {
                    // A response with data but no result list is ignored.
                    if (value != null && value.data != null && value.data.result != null && value.data.result.size() > 0) {
                        mVipRecommendList = value.data.result;
                        updateVipRecommendListView();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("requestVipRecommendList onError():" + e.getMessage());
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestVipRecommendList onComplete()");
            }
        });
    }

    private void updateVipRecommendListView() {
        if (mActivity != null) {
            if (mActivity.getLeftIndex() == 4) {
            }
            // Sent whenever a host is present, whatever the left index.
            RequestManager.getInstance().onVipRecommendListExposureEvent();
        }
    }

    /**
     * After scrolling, the focused row has moved, so when scrolling stops the focus border is
     * re-anchored to it.
     */
    private class FinishScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Only acts when a row inside the list holds focus. If focus is elsewhere, for
                // example on the empty view, the border stays where it is.
                if (mFocusBorderView != null && mConsumeRecordRecyclerView != null && mConsumeRecordRecyclerView.getFocusedChild() != null) {
                    RecyclerView.ViewHolder viewHolder = mConsumeRecordRecyclerView.getChildViewHolder(mConsumeRecordRecyclerView.getFocusedChild());
                    if (viewHolder != null && viewHolder.itemView != null) {
                        mFocusBorderView.setFocusView(viewHolder.itemView);
                        // Scale factor 1 draws the border at the row's own size, with no
                        // enlargement.
                        mFocusBorderView.setScaleUp(1.f);
                    }
                }
            }
        }
    }
}
