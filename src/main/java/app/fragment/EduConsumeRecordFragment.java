/*
 * Fragment listing the signed-in user's consumption records in a vertical, focusable list.
 * onCreateView finds the views and wires the focus border, scroll listener and adapter. It then
 * calls loadData at once and reports a page view and an impression event. loadData resolves the
 * host activity and session lazily. It either requests the records, handled by
 * EduConsumeRecordObserver, or for a signed-out user shows the empty view and requests
 * recommendations through EduVipRecommendObserver. The adapter calls back into onAction, which
 * forwards the row position to the host activity.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.UserSession;
import app.close.VisibilityFragment;
import app.network.ApiClient;
import com.sh.ott.video.vv.ErrorLogger;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.BaseFragmentActivity;
import com.cybenia.tv.vod.activity.ListEduUserRelatedActivity;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.model.ConsumeRecord;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.EduEmptyView;
import ui.grid.EduConsumeRecordAdapter;
import ui.grid.EduHistoryFavorAdapter;

import java.util.HashMap;
import java.util.List;

public class EduConsumeRecordFragment extends VisibilityFragment implements EduHistoryFavorAdapter.ActionCallback {
    public LinearLayout errView;
    public TextView hintView;
    public LinearLayout recordLayout;
    public LinearLayout recordHeader;
    public CustomLinearRecyclerView recordList;
    public EduEmptyView emptyView;
    public List<ConsumeRecord.DataEntity.ContentEntity> records;
    public EduConsumeRecordAdapter adapter;
    public CustomLinearLayoutManager layoutManager;
    public BaseFragmentActivity activity;//当前Activity
    public UserSession accountManager;

    public FocusBorderView focusBorderView;
    public LoadingView loadingView;
    public List<ListAlbumModel> albums;

    /**
     * The focus border is moved only once a scroll settles in the idle state, onto whichever row
     * holds focus at that moment.
     */
    public final class ScrollFocusListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // once scrolling stops, move the focus border onto the focused item
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    focusBorderView != null && recordList != null &&
                    recordList.getFocusedChild() != null) {
                RecyclerView.ViewHolder holder = recordList.getChildViewHolder(recordList.getFocusedChild());
                if (holder != null && holder.itemView != null) {
                    focusBorderView.setFocusView(holder.itemView);
                    focusBorderView.setScaleUp(1.0f);
                }
            }
        }
    }

    /**
     * The adapter calls this with a row position, because onCreateView sets this fragment as its
     * actionListener; the host activity is asked to focus that position.
     */
    @Override
    public void onAction(int position) {
        activity.focusItem(position);
    }

    public void loadData() {
        // The loading state here, and the empty state below, are only shown when the host's left
        // index is 4 or 8; for any other index the views keep their current visibility. When
        // activity has not been set yet this block is skipped, since activity is only resolved
        // below.
        if (activity != null && (activity.getLeftIndex() == 4 ||
                activity.getLeftIndex() == 8)) {
            errView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            recordLayout.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
            recordHeader.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }
        // Resolves the host once and re-tags the empty view with the host's left index, replacing
        // the default 4 set in onCreateView.
        if (activity == null) {
            if (getActivity() instanceof ListEduUserRelatedActivity) {
                activity = (ListEduUserRelatedActivity) getActivity();
            } else {
                activity = (ListUserRelatedActivity) getActivity();
            }
            emptyView.setParentTag(activity.getLeftIndex());
        }
        if (accountManager == null) {
            getContext();
            accountManager = UserSession.getInstance();
        }
        // A signed-in user's passport and token go with the request; the response is delivered to
        // EduConsumeRecordObserver, which holds this fragment.
        if (accountManager.isLogin()) {
            String passport = accountManager.getPassport();//获取用户身份标识
            String token = accountManager.getToken();
            ApiClient.loadConsumeRecords(21, 0, passport, token, 1000, new EduConsumeRecordObserver(this));
        } else {
            // Signed out: the list is hidden and the empty view's button is shown with listener
            // type 1, while a category list is fetched for EduVipRecommendObserver to fill in.
            if (activity != null && (activity.getLeftIndex() == 4 ||
                    activity.getLeftIndex() == 8)) {
                loadingView.setVisibility(View.GONE);
                recordLayout.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                recordHeader.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setBtnVisibility(true);
                emptyView.setBtnListener(1);
                EduVipRecommendObserver observer = new EduVipRecommendObserver(this);
                ApiClient.subscribeDefault(ApiClient.mainApi.getCategoryList(5, 1), observer);
            }
        }
    }

    /**
     * Gives focus to the first completely visible row when the list has children. With no rows,
     * focus goes to the empty view's button only if that button is visible; otherwise nothing is
     * focused.
     */
    public void restoreFocus(int type) {//获取焦点
        if (recordList != null && recordList.getChildAt(0) != null) {
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            // If no row is completely visible, position can be RecyclerView.NO_POSITION and holder
            // can be null, in which case no row is focused.
            RecyclerView.ViewHolder holder = recordList.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        } else if (emptyView != null && emptyView.button != null &&
                emptyView.button.getVisibility() == View.VISIBLE) {
            emptyView.button.requestFocus();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_consume_edu, container, false);

        hintView = (TextView) view.findViewById(R.id.tv_consume_hint);
        recordLayout = (LinearLayout) view.findViewById(R.id.layout_consume_record);
        recordHeader = (LinearLayout) view.findViewById(R.id.layout_cr_header);
        focusBorderView = (FocusBorderView) view.findViewById(R.id.focus_border_view);
        loadingView = (LoadingView) view.findViewById(R.id.detail_loading_view);
        errView = (LinearLayout) view.findViewById(R.id.err_view);

        emptyView = (EduEmptyView) view.findViewById(R.id.layout_edu_empty_view);
        // Tag 4 is a default that stays until loadData can read the host's actual left index.
        emptyView.setParentTag(4);
        emptyView.setFocusBorderView(focusBorderView);
        emptyView.setFocusController(this);
        recordList = (CustomLinearRecyclerView) view.findViewById(R.id.crv_consume_record);
        // The adapter receives the shared focus border and this fragment as its action callback,
        // so row actions come back through onAction.
        recordList.setOnScrollListener(new ScrollFocusListener());
        layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordList.setLayoutManager(layoutManager);
        adapter = new EduConsumeRecordAdapter(getContext(), recordList);
        adapter.focusBorderView = focusBorderView;
        adapter.actionListener = this;
        recordList.setAdapter(adapter);
        // Data is requested as soon as the view exists, before the page and impression events are
        // reported.
        loadData();
        RequestManager.getInstance().reportConsumeRecordList();
        pageId = "6_list_consume_record";
        EventInfo eventInfo = new EventInfo(10135, "imp");
        HashMap pageMap = ErrorLogger.mapOf("pageId", "1015");
        RequestManager.getInstance().reportEvent(eventInfo, pageMap, null, null);
        return view;
    }

    /**
     * Clears and nulls both record lists and cuts the adapter's links to the context, the list
     * view and this fragment. It then forgets the host and session, which loadData resolves again
     * if it is called later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (records != null) {
            records.clear();
            records = null;
        }
        if (albums != null) {
            albums.clear();
            albums = null;
        }
        if (adapter != null) {
            adapter.context = null;
            adapter.recyclerView = null;
            adapter.actionListener = null;
            if (adapter.records != null) {
                adapter.records.clear();
                adapter.records = null;
            }
            adapter = null;
        }
        activity = null;
        accountManager = null;
    }
}
