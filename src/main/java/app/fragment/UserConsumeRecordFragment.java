/*
 * Screen listing the user's consume records inside a ListUserRelatedActivity. onCreateView wires
 * up a vertical list, its adapter and a focus border, then calls requestRecords. For a logged-in
 * user requestRecords loads the records; for a guest it shows the empty view and fetches a
 * recommendation list through UserVipRecommendObserver. The loading, empty and content views are
 * switched only while the activity's leftIndex is 7. onDestroy empties the lists and breaks the
 * adapter's links to the context, the list and the listener.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.account.UserSession;
import app.close.VisibilityFragment;
import app.network.ApiClient;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.model.ConsumeRecord;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.MyEmptyView;
import ui.grid.UserConsumeRecordAdapter;
import ui.grid.UserHistoryFavorAdapter;

import java.util.HashMap;
import java.util.List;

public class UserConsumeRecordFragment extends VisibilityFragment implements UserHistoryFavorAdapter.OnListEmptyListener {
    public CustomLinearRecyclerView recordList;
    public CustomLinearLayoutManager layoutManager;
    public LinearLayout errorLayout;
    public MyEmptyView emptyView;
    public LoadingView loadingView;
    public FocusBorderView focusBorder;
    public LinearLayout contentLayout;
    public LinearLayout headerLayout;
    public UserConsumeRecordAdapter recordAdapter;
    public List<ConsumeRecord.DataEntity.ContentEntity> records;
    public List<ListAlbumModel> albums;
    public ListUserRelatedActivity activity;

    public UserSession userManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated against container without being attached; the fragment manager
        // attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_consume_record, container, false);
        contentLayout = view.findViewById(R.id.layout_consume_record);
        headerLayout = view.findViewById(R.id.layout_cr_header);
        focusBorder = view.findViewById(R.id.focus_border_view);
        loadingView = view.findViewById(R.id.detail_loading_view);
        errorLayout = view.findViewById(R.id.err_view);
        emptyView = view.findViewById(R.id.layout_my_empty_view);

        // Tag 7 matches the leftIndex value that requestRecords and UserVipRecommendObserver check.
        emptyView.setParentTag(7);
        emptyView.setFocusBorderView(focusBorder);
        emptyView.setFocusController(this);

        recordList = view.findViewById(R.id.crv_consume_record);
        // The scroll listener keeps the focus border on the focused row after scrolling stops.
        recordList.setOnScrollListener(new FocusScrollListener());

        layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(CustomLinearLayoutManager.VERTICAL);
        recordList.setLayoutManager(layoutManager);

        // The adapter shares the same focus border and reports an emptied list back through
        // onListEmpty.
        recordAdapter = new UserConsumeRecordAdapter(getContext(), recordList);
        recordAdapter.focusBorderView = focusBorder;
        recordAdapter.listener = this;
        recordList.setAdapter(recordAdapter);

        requestRecords();

        RequestManager.getInstance().reportConsumeRecordList();

        pageId = "6_list_consume_record";
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageId", "1014");
        // Impression report for this page. Both reports are sent on every onCreateView, whether or
        // not the records load.
        RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), params, null, null);
        return view;
    }

    /**
     * 滚动停止时将焦点框移到当前获得焦点的条目上
     */
    public final class FocusScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrollStateChanged(RecyclerView view, int newState) {
            // Only the idle state moves the border, so it does not follow rows during a scroll.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (focusBorder != null) {
                    ViewGroup viewGroup = recordList;
                    if (viewGroup == null) {
                        return;
                    }
                    // Returns when the list has no focused child, leaving the border where it was.
                    View focusChild = viewGroup.getFocusedChild();
                    if (focusChild == null) {
                        return;
                    }
                    focusChild = recordList.getFocusedChild();
                    RecyclerView.ViewHolder viewHolder = recordList.getChildViewHolder(focusChild);
                    if (viewHolder != null) {
                        View itemView = viewHolder.itemView;
                        if (itemView != null) {
                            // The border is placed on the whole item view at scale 1.0, without
                            // enlarging it.
                            focusBorder.setFocusView(itemView);
                            focusBorder.setScaleUp(1.0f);
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the position to the host activity's focusItem. The host must be a
     * ListUserRelatedActivity, or the cast throws.
     */
    @Override
    public void onListEmpty(int position) {
        ((ListUserRelatedActivity) getActivity()).focusItem(position);
    }

    /**
     * Can be called again to refresh. The first call, from onCreateView, has no cached activity
     * yet, so the loading state is skipped and activity is then taken from getActivity().
     */
    public final void requestRecords() {
        // Before the request, every view except the loading view is hidden, but only while
        // leftIndex is 7.
        if (activity != null && activity.leftIndex == 7) {
            errorLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }
        // The cast requires the host to be a ListUserRelatedActivity.
        if (this.activity == null) {
            this.activity = (ListUserRelatedActivity) getActivity();
        }
        if (this.userManager == null) {
            this.userManager = UserSession.getInstance();
        }

        // The login state is read on every call, so a refresh after login switches from
        // recommendations to records.
        if (userManager.isLogin()) {
            String uid = userManager.getUserId();
            String passport = userManager.getToken();
            // The result is handled by UserConsumeRecordObserver.
            ApiClient.loadConsumeRecords(0, 0, uid, passport, 1000, new UserConsumeRecordObserver(this));
        } else {
            // 请求推荐视频
            if (activity != null && activity.leftIndex == 7) {
                // For a guest, the empty view with its button visible replaces the loading and
                // content views while the recommendations load.
                loadingView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setBtnVisibility(true);
                emptyView.setBtnListener(1);
                ApiClient.subscribeDefault(ApiClient.mainApi.getCategoryList(5, 1), new UserVipRecommendObserver(this));
            }
        }
    }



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

        if (recordAdapter != null) {
            // The adapter's context, list, listener and records are all cleared, so an adapter
            // that is still referenced no longer holds onto this screen.
            recordAdapter.context = null;
            recordAdapter.recyclerView = null;
            recordAdapter.listener = null;
            if (recordAdapter.records != null) {
                recordAdapter.records.clear();
                recordAdapter.records = null;
            }
            recordAdapter = null;
        }

        // With activity null, a late UserVipRecommendObserver result still stores albums but shows
        // and reports nothing.
        activity = null;
        userManager = null;
    }


}
