/*
 * Shows a user's play history (left tab 2) or collections (left tab 3) in a four-column grid,
 * switching between loading, empty, error and list views. loadTab asks UserHistoryPresenter for
 * data, and the presenter answers through the HistoryView callbacks, which store the lists and
 * pick the visible view for the tab the activity has selected. Delete mode runs through
 * ClearDialog and DeleteClickListener, toggling adapter.editMode and the per-row delete icons. A
 * HistoryEvent from the EventBus marks the history as changed, and onResume then reloads the
 * affected record off the main thread and puts it into its row. onDetach cancels those reloads,
 * empties the lists, drops the adapter's references and unregisters from the bus.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.ToastUtil;
import app.account.UserSession;
import com.cybenia.tv.vod.utils.FocusUtil;
import app.close.VisibilityFragment;
import app.debug.VodLogger;
import app.presenter.PlayHistoryLoader;
import app.presenter.UserHistoryPresenter;
import app.ui2.ClearDialog;
import app.ui2.HistoryView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import ui.grid.EduHistoryFavorAdapter;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListEduUserRelatedActivity;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.BookedRecord;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;
import com.cybenia.tv.vod.model.HistoryEvent;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.EduEmptyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EduRelatedFragment extends VisibilityFragment implements EduHistoryFavorAdapter.ActionCallback, HistoryView {
    public ListEduUserRelatedActivity activity;
    public CustomRecyclerView recordList;
    public EduHistoryFavorAdapter adapter;
    /**
     * Record produced by a single-record reload in onResume; it is null while a reload for a
     * changed album is still pending.
     */
    public PlayHistory currentHistory;
    public TextView filterView;
    /**
     * Last list passed to showHistory; while tab 2 is shown it is the same object as
     * adapter.items, so clearing one empties the other.
     */
    public List<PlayHistory> historyRecords;
    public CustomGridLayoutManager layoutManager;
    public UserSession loginManager;
    public LoadingView loadingView;
    public LinearLayout errorView;
    public EduEmptyView emptyView;
    public UserHistoryPresenter presenter;
    public List<Collection> collectionRecords;
    /**
     * Set by a HistoryEvent only while the adapter is in mode 2, and cleared in showRecordList
     * once the reloaded record has been placed.
     */
    public boolean historyChanged;
    public HistoryEvent historyEvent;
    public ClearDialog confirmDialog;
    public EventBus eventBus;
    /**
     * Holds the subscriptions of the single-record reloads started in onResume, so onDetach can
     * cancel them all at once.
     */
    public final CompositeDisposable reloads = new CompositeDisposable();
    public FocusBorderView focusBorderView;
    public static final int FIRST_POSITION = 0;
    public boolean firstLoad = true;
    /**
     * The first loadTab only sets pageId; each later call also reports the end of the previous
     * page before starting the new one.
     */
    public boolean initialTab = true;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up before loadTab runs, because loadTab calls showLoading2, which
        // touches them. The presenter gets its historyView before any request is made, so every
        // answer has somewhere to go. focusBorderView is handed to the empty view here, so
        // setFocusBorderView has to be called before this method.
        View view = inflater.inflate(R.layout.fragment_edu_list, container, false);
        activity = (ListEduUserRelatedActivity) getActivity();
        loginManager = UserSession.getInstance();
        loadingView = (LoadingView) view.findViewById(R.id.child_loading_view);
        errorView = (LinearLayout)view.findViewById(R.id.err_view);
        filterView = (TextView) view.findViewById(R.id.tv_hfc_filter);
        recordList = (CustomRecyclerView) view.findViewById(R.id.crv_hfc_record);
        recordList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        recordList.setItemAnimator(null);
        // With no view cache, rows that scroll off screen are rebound when they come back.
        // updateDeleteButtons depends on this to show the current adapter.editMode on those rows.
        recordList.setItemViewCacheSize(0);
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.x48);
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.y48);
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.y24);
        recordList.setPadding(paddingLeft, paddingTop, 0, paddingBottom);
        recordList.addItemDecoration(new GridSpacingDecoration(this));
        recordList.setChildDrawingOrderCallback(new FocusChildDrawingOrder(this));
        emptyView = (EduEmptyView) view.findViewById(R.id.layout_edu_empty_view);
        emptyView.setFocusBorderView(focusBorderView);
        emptyView.setFocusController(this);
        presenter = new UserHistoryPresenter(getContext());
        presenter.historyView = this;
        loadTab(activity.leftIndex);
        eventBus = EventBus.getDefault();
        // Registration happens last and is matched by the unregister call at the end of onDetach.
        eventBus.register(this);
        return view;
    }

    /**
     * Shows the loading view, leaves edit mode and starts the request for the tab; the answer
     * arrives later in showHistory or showCollections. For any tab other than 2 or 3 no request is
     * made and nextPageId stays empty.
     */
    public final void loadTab(int leftTab) {
        String nextPageId = "";
        showLoading2();
        if (adapter != null) {
            // Reset here so that newly loaded rows are not bound with their delete icons showing.
            adapter.editMode = false;
        }
        switch (leftTab) {
            case 2://播放历史
                presenter.requestHistory(true, false);
                RequestManager.getInstance().reportHistoryList();
                HashMap<String, String> propertyIds = new HashMap<>(1);
                propertyIds.put("pageId", "1016");
                RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), propertyIds, null, null);
                nextPageId = "6_list_history";
                break;
            case 3://收藏
                presenter.requestRecords(true);
                RequestManager.getInstance().reportCollectionList();
                HashMap<String, String> propertyIds3 = new HashMap<>(1);
                propertyIds3.put("pageId", "1017");
                RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), propertyIds3, null, null);
                nextPageId = "6_list_collection";
                break;
        }
        // Example: the first call with tab 2 only sets pageId to the history id. A later call with
        // tab 3 reports the page end, then sets pageType and start time for the collection page. A
        // later call with any other tab reports the end but leaves pageId unchanged.
        if(initialTab) {
            pageId = nextPageId;
        } else {
            RequestManager.getInstance().reportPageEnd();
            if(!TextUtils.isEmpty(nextPageId)) {
                pageId = nextPageId;
                RequestManager manager = RequestManager.getInstance();
                manager.pageType = pageId;
                // System.nanoTime is a monotonic clock, so this start time can only be compared
                // with other nanoTime readings, not with wall-clock time.
                manager.pageStartTime = System.nanoTime();
            }
        }
        initialTab = false;
    }

    /**
     * Leaves errorView as it is. The login button appears only for a user who is not logged in,
     * and the tab index is passed to the empty view through setParentTag.
     */
    public final void showEmptyView(int leftIndex) {
        recordList.setVisibility(View.GONE);
        filterView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setBtnVisibility(!loginManager.isLoggedIn());
        if (!loginManager.isLoggedIn()) {
            emptyView.setBtnText("登 录");
            emptyView.setBtnListener(1);
        }
        emptyView.setParentTag(leftIndex);
    }

    /**
     * The layout manager and adapter are built on the first call and reused after that; later
     * calls only switch adapter.mode and adapter.items. For tab 2 historyRecords must be non-null
     * and for tab 3 collectionRecords, because their sizes are read.
     */
    public final void showRecordList(int leftIndex) {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recordList.setVisibility(View.VISIBLE);
        if (adapter == null) {
            layoutManager = new CustomGridLayoutManager(getContext(), 4);
            int topOffset = 2 * getResources().getDimensionPixelSize(R.dimen.y120);
            int bottomOffset = 2 * getResources().getDimensionPixelSize(R.dimen.y120);
            layoutManager.topOffset = topOffset;
            layoutManager.bottomOffset = bottomOffset;
            recordList.setLayoutManager(layoutManager);
            adapter = new EduHistoryFavorAdapter(this, recordList);
            if (focusBorderView != null) {
                focusBorderView.setDrawable(R.drawable.bg_hfc_border_focus);
            }
            recordList.setAdapter(adapter);
            adapter.callback = this;
        }
        adapter.mode = leftIndex;
        // getItemCount still reads the old items here, so the removal covers the old rows before
        // the new list is inserted. Example: 5 old rows and 8 new ones give a removal of 0..4 and
        // then an insertion of 0..7.
        adapter.notifyItemRangeRemoved(0, adapter.getItemCount());
        switch (leftIndex) {
            case 2://播放历史
                filterView.setVisibility(View.VISIBLE);
                filterView.setText(R.string.txt_activity_user_related_menu_filter_history);
                adapter.items = historyRecords;
                adapter.notifyItemRangeInserted(0, historyRecords.size());
                // A HistoryEvent arrived while the history grid was shown. Once the record that
                // onResume reloads for it is in currentHistory, it replaces the stale row in place
                // (a reload answering after the list calls this again). The bounds check covers an
                // album that is no longer in the list.
                if (historyChanged && currentHistory != null) {
                    int index = adapter.findPositionByAlbumId(historyEvent.getId());
                    if (index >= 0 && index < historyRecords.size()) {
                        historyRecords.set(index, currentHistory);
                        adapter.items = historyRecords;
                        adapter.notifyItemChanged(index);
                    }
                    historyChanged = false;
                }
                break;
            case 3://收藏
                filterView.setVisibility(View.VISIBLE);
                filterView.setText(R.string.txt_activity_user_related_menu_filter_collection);
                adapter.items = collectionRecords;
                adapter.notifyItemRangeInserted(0, collectionRecords.size());
                break;
        }
    }

    /**
     * Focuses the first visible row, which is not always position 0. Nothing happens when the list
     * is hidden or when no holder is bound at that position.
     */
    public final void focusFirstItem() {
        if (layoutManager == null || recordList == null) return;
        if (recordList.getVisibility() == View.VISIBLE) {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            VodLogger.info("First visible item position = " + firstVisiblePosition);
            if (recordList.findViewHolderForAdapterPosition(firstVisiblePosition) != null &&
                    recordList.findViewHolderForAdapterPosition(firstVisiblePosition).itemView != null) {
                recordList.findViewHolderForAdapterPosition(firstVisiblePosition).itemView.requestFocus();
            }
        }
    }

    /**
     * Holds the fragment through a WeakReference so that a posted task does not keep it alive; if
     * the fragment has been collected, run does nothing.
     */
    public static final class FocusFirstItemTask implements Runnable {
        public final WeakReference<EduRelatedFragment> fragmentRef;

        public FocusFirstItemTask(EduRelatedFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void run() {
            EduRelatedFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.focusFirstItem();
            }
        }
    }

    /**
     * Does nothing when activity is null, which is the case after onDetach. Each view is
     * null-checked on its own.
     */
    public final void showLoading2() {
        if (activity == null) return;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (filterView != null) {
            filterView.setVisibility(View.GONE);
        }
        if (recordList != null) {
            recordList.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the delete icons of the bound visible rows to shown (flag true) or hidden, and sets
     * adapter.editMode to match. It returns true when at least one row changed. The range
     * notifications only schedule rebinds, and those run at the next layout, after this loop has
     * set editMode.
     */
    public final boolean updateDeleteButtons(boolean flag) {
        if (recordList == null || adapter == null) return false;
        // Rows outside the visible range have no bound holder to change directly. They are
        // re-bound through range notifications, so they pick up adapter.editMode when they scroll
        // in.
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // Example: with 10 items and rows 4..7 visible, this rebinds 8..9 (start 8, count
        // 10-7-1=2) and the block below rebinds 0..3.
        if (lastVisiblePosition < adapter.getItemCount() - 1) {//最后一行
            adapter.notifyItemRangeChanged(lastVisiblePosition + 1, adapter.getItemCount() - lastVisiblePosition - 1);
        }
        if (firstVisiblePosition > 0) {//第一行
            adapter.notifyItemRangeChanged(0, firstVisiblePosition);
        }
        boolean result = false;
        // A row that is already in the wanted state ends the call with false, and the rows after
        // it are not visited. Rows without both views are skipped.
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            RecyclerView.ViewHolder holder = recordList.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView != null) {
                ImageView deleteIcon = (ImageView) holder.itemView.findViewById(R.id.iv_delete_item);
                TextView recordTitle = (TextView) holder.itemView.findViewById(R.id.tv_item_hfc_title);
                if (deleteIcon != null && recordTitle != null) {
                    if (flag) {
                        adapter.editMode = true;
                        if (deleteIcon.getVisibility() == View.VISIBLE) {
                            return false;
                        } else {
                            deleteIcon.setVisibility(View.VISIBLE);
                            //历史或收藏页的第一个item弹出删除icon时上报
                            if (activity != null && i == FIRST_POSITION) {
                                if (activity.leftIndex == 2) {
                                    RequestManager.getInstance().reportHistoryDelete();
                                } else if (activity.leftIndex == 3) {
                                    RequestManager.getInstance().reportCollectionCancel();
                                }
                            }
                        }
                    } else {
                        adapter.editMode = false;
                        if (deleteIcon.getVisibility() != View.VISIBLE) {
                            return false;
                        } else {
                            deleteIcon.setVisibility(View.GONE);
                        }
                    }
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public final void onAction(int leftIndex) {
        if(activity==null){
              return;
        }
        activity.focusLeftItem(leftIndex);
    }

    //HistoryView Interface
    @Override
    public final void showLoading() {
        if(activity==null){
            return;
        }
        showEmptyView(2);
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showEmpty() {
        if (activity == null) return;
        activity.parentLayout.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showRetry() {
        if (activity == null) return;
        activity.focusLeftItem(activity.leftIndex);
        activity.parentLayout.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.GONE);
        activity.onLeftIndexSelected(activity.leftIndex);
    }

    @Override
    public final void showError(String message) {
    }

    @Override
    public final void showMessage(String message) {
    }

    @Override
    public final void showFavorites(List<VideoFavorListBean.DataEntity.ResultEntity> videos) {
    }

    @Override
    public final void showCollections(List<Collection> collections) {
        if(activity==null){
            return;
        }
        collectionRecords = collections;
        if (activity.leftIndex == 3) {//收藏
            if (collectionRecords != null && collectionRecords.size() > 0) {
                VodLogger.info("There are records, display record view.");
                showRecordList(3);
            } else {
                VodLogger.info("No record, displaying empty view.");
                showEmptyView(3);
            }
        }
    }

    @Override
    public final void showHistory(List<PlayHistory> histories, boolean synced) {
        if(activity==null){
             return;
        }
        historyRecords = histories;
        if (activity.leftIndex == 2) {//播放历史
            if (histories != null && histories.size() > 0) {
                VodLogger.info("There are records, display record view.");
                showRecordList(2);
            } else {
                VodLogger.info("No record, displaying empty view.");
                showEmptyView(2);
            }
        }
        if (firstLoad) {
            firstLoad = false;
        }
    }

    @Override
    public final void showTotal(int albumId) {
        if (adapter == null) return;
        if (adapter.firstIds.contains(albumId)) {
            adapter.firstIds.remove(adapter.firstIds.indexOf(albumId));
        }
        int pos = adapter.findPositionByAlbumId(albumId);
        if (pos >= 0) {
            // pos is a valid adapter position here. The holder, though, is present only when that
            // row is bound; a row out of view gets its views reset when it is bound again.
            EduHistoryFavorAdapter.ItemViewHolder holder = (EduHistoryFavorAdapter.ItemViewHolder) adapter.recyclerView.findViewHolderForAdapterPosition(pos);
            if (holder != null) {
                holder.deleteIcon.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.progressCover.setVisibility(View.GONE);
            }
            ToastUtil.showToast(adapter.context, adapter.context.getResources().getString(R.string.txt_fragment_collection_delete_fail));
        }
    }

    @Override
    public final void showCount(int loginStatus) {
        // show the error view only for the tab currently selected
        if(activity==null||activity.leftIndex==-1){
            return;
        }else if(loginStatus== activity.leftIndex){
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showFavorCount(int albumId) {
        if (adapter != null) {
            adapter.removeItem(albumId, 1);
        }
    }

    @Override
    public final void showPage(int videoId) {
        if (adapter != null) {
            adapter.removeItem(videoId, 2);
        }
    }

    @Override
    public final void showRecords(ArrayList list) {
    }

    @Override
    public final void showList(List data) {
    }

    @Override
    public final void showBookedRecords(List<BookedRecord.DataBean> records) {
    }

    @Override
    public final void showSelectedCount(int albumId) {
        if (adapter != null) {
            if (adapter.secondIds.contains(albumId)) {
                adapter.secondIds.remove(adapter.secondIds.indexOf(albumId));
            }
            int pos = adapter.findPositionByAlbumId(albumId);
            if (pos >= 0) {
                EduHistoryFavorAdapter.ItemViewHolder holder = (EduHistoryFavorAdapter.ItemViewHolder) adapter.recyclerView.findViewHolderForAdapterPosition(pos);
                if (holder != null) {
                    holder.deleteIcon.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.progressCover.setVisibility(View.GONE);
                }
                ToastUtil.showToast(adapter.context, adapter.context.getResources().getString(R.string.txt_fragment_history_record_delete_fail));
            }
        }
    }

    /**
     * Must be called before onCreateView for the empty view to get the border, and before the
     * first showRecordList for the border drawable to be set.
     */
    public final void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }

    public final List<Collection> getRecords() {
        return collectionRecords;
    }

    /**
     * Only replaces the stored list; the grid keeps its old items until showRecordList(3) runs
     * again.
     */
    public final void setRecords(List<Collection> records) {
        collectionRecords = records;
    }

    /**
     * The menu key on the history and collection tabs opens the delete dialog: its item button
     * turns on per-row delete icons, its all button asks to confirm deleting the whole list.
     */
    public final void onShowContextMenu() {
        // Each call builds a new dialog and stores it in confirmDialog; the click listeners
        // dismiss whatever dialog that field holds.
        confirmDialog = new ClearDialog(getContext());
        confirmDialog.show();
        confirmDialog.itemButton.setOnClickListener(new DeleteClickListener(false, false));
        confirmDialog.allButton.setOnClickListener(new DeleteClickListener(true, false));
    }

    /** Back leaves delete mode; true when a row changed, so the key is consumed. */
    public final boolean onFragmentBackPressed() {
        if (adapter != null) {
            // editMode is reset before the loop so that off-screen rows rebind without icons, even
            // if updateDeleteButtons returns early.
            adapter.editMode = false;
        }
        return updateDeleteButtons(false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // A record reload still running would write into the lists cleared below.
        reloads.clear();
        loginManager = null;
        activity = null;
        if (collectionRecords != null) {
            collectionRecords.clear();
            collectionRecords = null;
        }
        if (historyRecords != null) {
            historyRecords.clear();
            historyRecords = null;
        }
        if (adapter != null) {
            adapter.context = null;
            adapter.recyclerView = null;
            adapter.callback = null;
            adapter.fragment = null;
            adapter.dataManager = null;
            if (adapter.items != null) {
                adapter.items.clear();
                adapter.items = null;
            }
            if (adapter.firstIds != null) {
                adapter.firstIds.clear();
                adapter.firstIds = null;
            }
            if (adapter.secondIds != null) {
                adapter.secondIds.clear();
                adapter.secondIds = null;
            }
            FocusUtil.clearAnimation();
            adapter = null;
        }
        eventBus.unregister(this);
    }

    /**
     * The two flags give three steps. (false, false) shows per-row delete icons; (true, false)
     * opens a second dialog with only an OK button; (true, true) deletes the whole list of the
     * current tab.
     */
    public final class DeleteClickListener implements View.OnClickListener {
        public final boolean needConfirm;
        public final boolean startConfirm;

        public DeleteClickListener(boolean needConfirm, boolean startConfirm) {
            this.needConfirm = needConfirm;
            this.startConfirm = startConfirm;
        }

        @Override
        public final void onClick(View view) {
            // Dismisses the dialog that holds the clicked button; a new dialog is only created
            // after this call.
            EduRelatedFragment.this.confirmDialog.dismiss();
            if (startConfirm) {
                // A left index other than 2 or 3 dismisses the dialog and does nothing else.
                if (activity.leftIndex == 2) {//全部删除播放历史
                    presenter.clearAllHistory(true);
                    RequestManager.getInstance().deleteAllHistory();
                } else if (activity.leftIndex == 3) {//全部删除收藏
                    presenter.clearAllCollections(true);
                    RequestManager.getInstance().cancelAllCollection();
                }
            } else {
                if (needConfirm) {
                    // The new dialog replaces confirmDialog, so the OK listener's dismiss call
                    // closes this second dialog.
                    confirmDialog = new ClearDialog(getContext());
                    confirmDialog.show();
                    DeleteClickListener okListener = new DeleteClickListener(true, true);
                    confirmDialog.itemButton.setVisibility(View.GONE);
                    confirmDialog.allButton.setVisibility(View.GONE);
                    confirmDialog.okButton.setVisibility(View.VISIBLE);
                    confirmDialog.okButton.setOnClickListener(okListener);
                    String title = getResources().getString(R.string.txt_activity_user_related_delete_all);
                    confirmDialog.titleView.setVisibility(View.VISIBLE);
                    confirmDialog.titleView.setText(title);
                } else {
                    updateDeleteButtons(true);
                }
            }
        }
    }

    //subscribe to change Event
    @Subscribe
    public void onEventMainThread(HistoryEvent event) {
        VodLogger.info("Got HistoryEvent!");
        if (event == null) return;
        if (adapter != null && adapter.mode == 2) {//播放历史
            historyChanged = true;
            historyEvent = event;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (activity != null && activity.leftIndex != 2) return;
        if (historyChanged) {//for 指定album 信息刷新
            showLoading2();
            View focusedChild = activity.getCurrentFocus();
            if (focusedChild != null && focusedChild.getTag() != null
                    && focusedChild.getTag() instanceof Integer) {
                // The whole history is requested again only when the focused view carries the
                // Integer tag 2.
                int code = (Integer) focusedChild.getTag();
                if (code == 2) {
                    presenter.requestHistory(true, false);
                }
            }
            activity.focusLeftItem(2);
            // Reloads only the changed record off the main thread; a failed reload changes nothing.
            // currentHistory is null until it answers; whichever of it and the history list comes
            // second puts the record in its row.
            currentHistory = null;
            // The reload uses the data type and id carried by the event. Errors go to the empty
            // consumer, so a failed reload changes nothing.
            reloads.add(Observable.create(new PlayHistoryLoader(presenter, historyEvent.getDataType(), historyEvent.getId()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PlayHistory>() {
                @Override
                public void accept(PlayHistory playHistory) throws Exception {
                    currentHistory = playHistory;
                    // Placed right away only while the history grid is still visible. Otherwise
                    // the record waits in currentHistory until showHistory calls
                    // showRecordList(2).
                    if (historyChanged && adapter.mode == 2 && recordList.getVisibility() == View.VISIBLE) {
                        showRecordList(2);
                    }
                }
            }, Functions.emptyConsumer()));
        } else if (adapter != null && historyRecords != null && historyRecords.size() > 0) {
            // Finds the record in the list with indexOf, so it is matched by equals; a record that
            // is no longer in the list is not reloaded.
            currentHistory = adapter.playHistory;
            if (currentHistory != null) {
                int index = historyRecords.indexOf(currentHistory);
                if (index >= 0 && index < historyRecords.size()) {
                    // Data type 0 is looked up by album id, and any other type by video id. A failed
                    // reload leaves the row as it was.
                    reloads.add(Observable.create(new PlayHistoryLoader(presenter, currentHistory.getDataType(), currentHistory.getDataType() == 0 ?
                            currentHistory.getAlbumId() : currentHistory.getVideoId()))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<PlayHistory>() {
                        @Override
                        public void accept(PlayHistory playHistory) throws Exception {
                            // index is the position found before the reload started, and the
                            // reloaded record replaces the row at that position.
                            historyRecords.set(index, playHistory);
                            adapter.notifyItemChanged(index);
                        }
                    }, Functions.emptyConsumer()));
                }
            }
        }
    }

}
