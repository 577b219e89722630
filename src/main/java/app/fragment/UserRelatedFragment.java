/*
 * Shows one of four per-user lists in a grid, picked by the host activity's leftIndex: 2 is play
 * history (with a long-video or all filter), 3 is collections, 4 is booked items and 5 is
 * favorites. loadData starts the request for a tab and reports page statistics. The presenter
 * answers through the HistoryView callbacks, which store the list and either call showRecords or
 * checkEmptyState, but only while that tab is still the current one. A single adapter serves every
 * tab, and only its items and listType are swapped. A HistoryEvent from EventBus marks one history
 * row for refresh, and onResume then reloads that row. onCreateView builds the views and the
 * presenter before loading anything, and onDetach releases all of it.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.Logger;
import app.account.ToastUtil;
import app.account.UserSession;
import app.account3.CollectionRecordManager;
import app.account3.MoreRecordsObserver;
import app.close.VisibilityFragment;
import app.debug.VodLogger;
import app.history.sync.GetPlayHistoryObserver;
import app.history.sync.PlayHistoryManager;
import app.network.ApiClient;
import app.presenter.BookedClearObserver;
import app.presenter.BookedListObserver;
import app.presenter.ComingSoonObserver;
import app.presenter.HistoryClearObserver;
import app.presenter.MoreHistoryObserver;
import app.presenter.PlayHistoryLoader;
import app.presenter.UserHistoryPresenter;
import app.ui2.ClearDialog;
import app.ui2.HistoryView;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.BookedRecord;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;
import com.cybenia.tv.vod.model.HistoryEvent;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.MyEmptyView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import request.StatRequest;
import ui.grid.UserHistoryFavorAdapter;

public class UserRelatedFragment extends VisibilityFragment implements UserHistoryFavorAdapter.OnListEmptyListener, HistoryView {
    public static final int FIRST_POSITION = 0;
    /**
     * Set by onEventMainThread. onResume reads its data type and id to reload the entry, and
     * showRecords reads its id to find the row to replace.
     */
    public HistoryEvent pendingEvent;
    /**
     * The reloaded entry that is written back into historyList. onResume sets it to null before
     * starting a load, so showRecords never swaps in a leftover entry.
     */
    public PlayHistory updatedHistory;
    public LoadingView loadingView;
    public LinearLayout errorView;
    public MyEmptyView myemptyview;
    public TextView filterView;
    public TextView longVideoTab;
    public TextView allTab;
    public CustomRecyclerView customRecyclerView2;
    public ClearDialog clearDialog;
    public FocusBorderView focusBorderView;
    public ListUserRelatedActivity activity;
    public UserHistoryFavorAdapter adapter;
    public CustomGridLayoutManager layoutManager;
    /**
     * showRecords(2) assigns this same list object to adapter.items. Calls to set() here, or to
     * addAll on adapter.items, therefore change both at once.
     */
    public List<PlayHistory> historyList;
    public List<Collection> collectionList;
    public List<VideoFavorListBean.DataEntity.ResultEntity> favorList;
    public UserHistoryPresenter presenter;
    public UserSession userSession;
    public org.greenrobot.eventbus.EventBus eventBus;
    /**
     * Set only while the history list is showing. showRecords clears it once the updated row has
     * been swapped in.
     */
    public boolean needRefresh;
    public List<BookedRecord.DataBean> bookedList;
    /**
     * Cleared on the first showHistory call and not read anywhere else in this class.
     */
    public boolean firstRecordLoad;
    /**
     * Lets loadData tell the first tab load, which only records pageName, from later switches,
     * which also end the previous page's timing.
     */
    public boolean firstLoad;
    /**
     * Starts as true, so the history tab first asks for long videos only. checkEmptyState and
     * showHistory switch it to false when that filter gives nothing.
     */
    public boolean isOnlyShowLongvideo;
    public String pageName;
    /**
     * Allows exactly one automatic fall-back from the long-video filter to all videos when the
     * first history result is empty.
     */
    public boolean firstHistoryLoad;
    /**
     * Set when a clear-all of history is confirmed. The next checkEmptyState call for the history
     * tab consumes it, so the all-videos list is fetched before the empty view is shown.
     */
    public boolean beginToClearItems;


    /**
     * The defaults set here mean the first history load uses the long-video filter, the first page
     * load is handled as such, and no clear is in progress.
     */
    public UserRelatedFragment() {
        bookedList = new ArrayList<>();
        firstRecordLoad = true;
        firstLoad = true;
        isOnlyShowLongvideo = true;
        firstHistoryLoad = true;
        beginToClearItems = false;
    }

    /**
     * Hides the content, leaves edit mode and starts the request for the tab given by leftIndex.
     * The result comes back later through a HistoryView callback, which redraws the grid. The
     * statistics page name is chosen from the tab; an index outside 2 to 5 starts no request and
     * gives an empty name.
     */
    public final void loadData(int leftIndex) {
        final String str;
        // Every visible part except the loading view is hidden until a callback decides between
        // the records and the empty view.
        showLoadingView();
        // A tab switch must not keep the delete icons of the previous list, so the edit flag is
        // reset before the new rows are bound.
        if (this.adapter != null) {
            this.adapter.isEditMode = false;
        }
        switch (leftIndex) {
            case 2 /*2*/:
                // The tab highlight is brought in line with isOnlyShowLongvideo before the
                // filtered request starts, so the selected tab matches the data that will arrive.
                updateTabSelection();
                presenter.requestHistory(false, isOnlyShowLongvideo);
                RequestManager.getInstance().reportHistoryList();
                HashMap hashMap = new HashMap(1);
                hashMap.put("pageId", "1010");
                HashMap hashMap2 = new HashMap(1);
                // The event reports whether the long-video filter was on when the history page was
                // shown.
                hashMap2.put("longVideo", isOnlyShowLongvideo);
                RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), hashMap, null, hashMap2);
                str = "6_list_history";
                break;
            case 3 /*3*/:
                presenter.requestRecords(false);
                RequestManager.getInstance().reportCollectionList();
                HashMap hashMap3 = new HashMap(1);
                hashMap3.put("pageId", "1011");
                RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), hashMap3, null, null);
                str = "6_list_collection";
                break;
            case 4 /*4*/:
                // The coming-soon ids are requested for every user. Booked records, in contrast,
                // need a passport and token, so only logged-in users fetch them.
                ComingSoonObserver comingSoonObserver = new ComingSoonObserver(presenter);
                ApiClient.ApiService api = ApiClient.mainApi;
                ApiClient.subscribeDefault(api.getComingSoonId(), comingSoonObserver);
                if (userSession.isLogin()) {
                    String passport = userSession.getPassport();
                    String token = userSession.getToken();
                    BookedListObserver bookedListObserver = new BookedListObserver(presenter);
                    ApiClient.subscribeDefault(api.getBookedRecords(passport, token), bookedListObserver);
                } else {
                    // A logged-out user cannot have booked records, so the empty view, with its
                    // login button, is shown at once and no request is made.
                    checkEmptyState(4);
                }
                StatRequest bookedRequest = new StatRequest();
                bookedRequest.kind = 1;
                bookedRequest.params = ErrorLogger.buildParams("type", "6_list_booked", "stype", "100001");
                RequestManager.send(bookedRequest);
                HashMap hashMap4 = new HashMap(1);
                hashMap4.put("pageId", "1012");
                RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), hashMap4, null, null);
                str = "6_list_booked";
                break;
            case 5 /*5*/:
                UserHistoryPresenter favorPresenter = presenter;
                // Logged-in users are queried by passport, others by device id
                String favorId = userSession.isLogin() ? userSession.getPassport() : Logger.getGid();
                boolean isLogin = userSession.isLogin();
                if (isLogin) {
                    UserHistoryPresenter.FavorObserver favorObserver = favorPresenter.new FavorObserver();
                    // Asks for the first page of favorites, with a page size of 18.
                    ApiClient.subscribeDefault(ApiClient.mainApi.getFavorList(1, 18, favorId), favorObserver);
                } else {
                    UserHistoryPresenter.FavorObserver favorObserver = favorPresenter.new FavorObserver();
                    ApiClient.subscribeDefault(ApiClient.mainApi.getFavorList(1, 18, favorId), favorObserver);
                }
                StatRequest favorRequest = new StatRequest();
                favorRequest.kind = 1;
                favorRequest.params = ErrorLogger.buildParams("type", "6_list_favor", "stype", "100001");
                RequestManager.send(favorRequest);
                str = "6_list_favor";
                break;
            default:
                // With an empty name, the block below still ends the previous page but does not
                // start a new one, so pageName keeps the old value.
                str = "";
                break;
        }
        // For example, when moving from history to collections after the first load, reportPageEnd
        // closes "6_list_history". Then pageType becomes "6_list_collection" and pageStartTime is
        // taken from System.nanoTime.
        if (this.firstLoad) {
            pageName = str;
        } else {
            RequestManager.getInstance().reportPageEnd();
            if (!TextUtils.isEmpty(str)) {
                pageName = str;
                RequestManager manager = RequestManager.getInstance();
                manager.pageType = pageName;
                manager.pageStartTime = System.nanoTime();
            }
        }
        this.firstLoad = false;
    }

    /**
     * Decides which empty view a tab shows when its list has no rows. Only the history tab has
     * extra rules, because of the long-video filter and a clear-all that may be in progress.
     */
    public final void checkEmptyState(int leftIndex) {
        // Delete mode is left first, so no delete icons remain if the list is filled again.
        exitDeleteMode();
        if (leftIndex != 2) {
            showEmptyView(leftIndex);
            return;
        }
        // After a confirmed clear-all with the long-video filter on, only long videos may have
        // been removed. The filter is turned off and every history entry is requested again before
        // any empty view is shown.
        if (beginToClearItems) {
            this.beginToClearItems = false;
            if (isOnlyShowLongvideo) {
                this.isOnlyShowLongvideo = false;
                presenter.requestHistory(false, false);
                return;
            }
            showEmptyView(leftIndex);
            return;
        } else if (!isOnlyShowLongvideo) {
            showEmptyView(leftIndex);
            return;
        }
        // Keep the tabs visible so the user can switch to all videos
        filterView.setVisibility(View.VISIBLE);
        allTab.setVisibility(View.VISIBLE);
        longVideoTab.setVisibility(View.VISIBLE);
        customRecyclerView2.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        myemptyview.setVisibility(View.VISIBLE);
        MyEmptyView myEmptyView = this.myemptyview;
        // The login button appears only for logged-out users, who get its text and a click action.
        // A logged-in user sees the empty view without a button.
        myEmptyView.setBtnVisibility(!userSession.isLogin());
        if (!userSession.isLogin()) {
            this.myemptyview.setBtnText("\u767b \u5f55");
            this.myemptyview.setBtnListener(1);
        }
        // The empty view is tagged with the tab index that produced it.
        this.myemptyview.setParentTag(leftIndex);
    }

    /**
     * The full empty state: the filter label and both tabs are hidden, so nothing is left that
     * could change the result.
     */
    private void showEmptyView(int leftIndex) {
        this.filterView.setVisibility(View.GONE);
        this.allTab.setVisibility(View.GONE);
        this.longVideoTab.setVisibility(View.GONE);
        this.customRecyclerView2.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.GONE);
        this.myemptyview.setVisibility(View.VISIBLE);
        this.myemptyview.setBtnVisibility(!userSession.isLogin());
        if (!userSession.isLogin()) {
            this.myemptyview.setBtnText("\u767b \u5f55");
            this.myemptyview.setBtnListener(1);
        }
        this.myemptyview.setParentTag(leftIndex);
    }

    /**
     * Makes the grid show the list stored for listType. On the first call it creates the
     * four-column layout manager and the adapter. Every later call reuses them and only swaps
     * adapter.items, so the list field for that type must be filled and not null before the call.
     */
    public final void showRecords(int listType) {
        loadingView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
        this.myemptyview.setVisibility(View.GONE);
        this.customRecyclerView2.setVisibility(View.VISIBLE);
        if (this.adapter == null) {
            CustomGridLayoutManager manager = new CustomGridLayoutManager(getContext(), 4);
            this.layoutManager = manager;
            // Both custom padding values are twice the y120 dimension.
            int rangeStart = getResources().getDimensionPixelSize(R.dimen.y120) * 2;
            int rangeEnd = getResources().getDimensionPixelSize(R.dimen.y120) * 2;
            manager.setCustomPadding(rangeStart, rangeEnd);
            this.customRecyclerView2.setLayoutManager(this.layoutManager);
            this.adapter = new UserHistoryFavorAdapter(this, this.customRecyclerView2);
            if (this.focusBorderView != null) {
                this.focusBorderView.setDrawable(R.drawable.bg_hfc_border_focus);
            }
            this.customRecyclerView2.setAdapter(this.adapter);
            // The fragment is also the adapter's empty-list callback, so onListEmpty hears when
            // the adapter has no rows left.
            this.adapter.callback = this;
        }
        this.adapter.listType = listType;
        // This removal notice is sent while adapter.items still refers to the list of the previous
        // type. The change notice for the new list is sent in the switch below.
        this.adapter.notifyItemRangeRemoved(0, this.adapter.getItemCount());
        switch (listType) {
            case 2 /*2*/:
                this.filterView.setVisibility(View.VISIBLE);
                // Besides the filter label, only the history tab shows and updates the long-video
                // and all tabs. The other tabs make them INVISIBLE, which keeps their space in the
                // layout.
                this.filterView.setText(R.string.txt_activity_user_related_menu_filter_history);
                this.longVideoTab.setVisibility(View.VISIBLE);
                this.allTab.setVisibility(View.VISIBLE);
                updateTabSelection();
                this.adapter.items = this.historyList;
                this.adapter.notifyItemRangeChanged(0, this.historyList.size());
                // Runs only after a HistoryEvent once onResume has loaded the entry. The row is
                // found by the event's id, and a position outside the list skips the swap but
                // still clears the flag.
                if (this.needRefresh && this.updatedHistory != null) {
                    // Replace the item that was changed while the player was open
                    int findPosition = this.adapter.findPosition(this.pendingEvent.getId());
                    if (findPosition >= 0 && findPosition < this.historyList.size()) {
                        this.historyList.set(findPosition, this.updatedHistory);
                        this.adapter.items = this.historyList;
                        this.adapter.notifyItemChanged(findPosition);
                    }
                    this.needRefresh = false;
                }
                break;
            case 3 /*3*/:
                this.filterView.setVisibility(View.VISIBLE);
                this.filterView.setText(R.string.txt_activity_user_related_menu_filter_collection);
                this.allTab.setVisibility(View.INVISIBLE);
                this.longVideoTab.setVisibility(View.INVISIBLE);
                this.adapter.items = this.collectionList;
                this.adapter.notifyItemRangeChanged(0, this.collectionList.size());
                break;
            case 4 /*4*/:
                this.filterView.setVisibility(View.VISIBLE);
                this.filterView.setText(R.string.txt_activity_user_related_menu_filter_booked);
                this.allTab.setVisibility(View.INVISIBLE);
                this.longVideoTab.setVisibility(View.INVISIBLE);
                this.adapter.items = this.bookedList;
                this.adapter.notifyItemRangeChanged(0, this.bookedList.size());
                break;
            case 5 /*5*/:
                // Favorites also hide the filter label, so exitDeleteMode, which checks that
                // label, never acts on this tab.
                this.filterView.setVisibility(View.INVISIBLE);
                this.longVideoTab.setVisibility(View.INVISIBLE);
                this.allTab.setVisibility(View.INVISIBLE);
                this.adapter.items = this.favorList;
                this.adapter.notifyItemRangeChanged(0, this.favorList.size());
                break;
        }
    }

    /**
     * Moves focus to the first visible grid row. Nothing happens when the grid is hidden or that
     * row has no view holder yet, for example before the first layout pass. FragmentRefRunnable
     * calls it.
     */
    public final void focusFirstItem() {
        int visiblePos;
        if (layoutManager != null && customRecyclerView2 != null && customRecyclerView2.getVisibility() == View.VISIBLE) {
            visiblePos = this.layoutManager.findFirstVisibleItemPosition();
            VodLogger.info("First visible item position = " + visiblePos);
            if (!(this.customRecyclerView2.findViewHolderForAdapterPosition(visiblePos) == null || this.customRecyclerView2.findViewHolderForAdapterPosition(visiblePos).itemView == null)) {
                this.customRecyclerView2.findViewHolderForAdapterPosition(visiblePos).itemView.requestFocus();
            }
        }
    }

    /**
     * Does nothing once the fragment is detached, because onDetach sets activity to null. Each
     * view is checked for null, since the views exist only after onCreateView.
     */
    public final void showLoadingView() {
        if (this.activity != null) {
            if (this.loadingView != null) {
                this.loadingView.setVisibility(View.VISIBLE);
            }
            if (this.errorView != null) {
                this.errorView.setVisibility(View.GONE);
            }
            if (this.myemptyview != null) {
                this.myemptyview.setVisibility(View.GONE);
            }
            // The two tabs are hidden together with the filter label. All three are set in
            // onCreateView, so a non-null label means the tabs exist too.
            if (this.filterView != null) {
                this.filterView.setVisibility(View.GONE);
                this.longVideoTab.setVisibility(View.GONE);
                this.allTab.setVisibility(View.GONE);
            }
            if (this.customRecyclerView2 != null) {
                this.customRecyclerView2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The selected state of the two tabs mirrors isOnlyShowLongvideo; exactly one of them is
     * selected at a time.
     */
    public final void updateTabSelection() {
        if (this.isOnlyShowLongvideo) {
            this.longVideoTab.setSelected(true);
            this.allTab.setSelected(false);
            return;
        }
        this.allTab.setSelected(true);
        this.longVideoTab.setSelected(false);
    }

    /**
     * Shows or hides the delete icon on the visible rows. It returns true if at least one icon
     * changed. It returns false at once when the first row it checks is already in the requested
     * state, so a second identical call changes nothing. Rows off screen are only marked as
     * changed, so they are bound again using the adapter's isEditMode.
     */
    public final boolean setDeleteMode(boolean isDeleteMode) {
        if (customRecyclerView2 == null || this.adapter == null) {
            return false;
        }
        int firstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();
        // For example, with 30 items and rows 8 to 19 visible, rows 20 to 29 are marked (count 30
        // - 19 - 1 = 10) and then rows 0 to 7 are marked (count 8).
        if (lastVisibleItemPosition < this.adapter.getItemCount() - 1) {
            this.adapter.notifyItemRangeChanged(lastVisibleItemPosition + 1, this.adapter.getItemCount() - lastVisibleItemPosition - 1);
        }
        if (firstVisibleItemPosition > 0) {
            this.adapter.notifyItemRangeChanged(0, firstVisibleItemPosition);
        }
        boolean result = false;
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            RecyclerView.ViewHolder holder = this.customRecyclerView2.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                View itemView = holder.itemView;
                if (itemView != null) {
                    ImageView deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete_item);
                    TextView titleView = (TextView) holder.itemView.findViewById(R.id.tv_item_hfc_title);
                    if (!(deleteIcon == null || titleView == null)) {
                        // isEditMode is changed only here, for a visible row that has both the
                        // delete icon and the title view. If no such row is found, the flag keeps
                        // its old value.
                        this.adapter.isEditMode = isDeleteMode;
                        if (isDeleteMode) {
                            // Already in delete mode
                            if (deleteIcon.getVisibility() == View.VISIBLE) {
                                return false;
                            }
                            deleteIcon.setVisibility(View.VISIBLE);
                            // Statistics are reported only for the first visible row, so entering
                            // delete mode is counted once and not once per row.
                            if (this.activity != null && i == firstVisibleItemPosition) {
                                int leftIndex = this.activity.leftIndex;
                                if (leftIndex == 2) {
                                    RequestManager.getInstance().reportHistoryDelete();
                                } else if (leftIndex == 3) {
                                    RequestManager.getInstance().reportCollectionCancel();
                                } else if (leftIndex == 4) {
                                    StatRequest request = new StatRequest();
                                    request.kind = 1;
                                    request.params = ErrorLogger.buildParams("type", "6_list_booked_cancel", "stype",
                                            "100001");
                                    RequestManager.send(request);
                                }
                            }
                        } else {
                            // Already out of delete mode
                            if (deleteIcon.getVisibility() != View.VISIBLE) {
                                return false;
                            }
                            deleteIcon.setVisibility(View.GONE);
                        }
                        // The result becomes true only after an icon actually changed visibility.
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Leaves delete mode if a history, collection or booked list is showing. It returns true only
     * when at least one visible delete icon was hidden. It returns false before onCreateView, when
     * no adapter exists, or when the filter label is hidden (loading, empty state or favorites).
     */
    public final boolean exitDeleteMode() {
        if (this.filterView == null) {
            return false;
        }
        // The flag is cleared even when no rows are touched below, so rows bound later come
        // without delete icons.
        if (this.adapter != null) {
            this.adapter.isEditMode = false;
        }
        if (this.filterView.getVisibility() == View.VISIBLE && this.adapter != null) {
            int listType = this.adapter.listType;
            if ((listType == 2 || listType == 3 || listType == 4) && this.customRecyclerView2 != null && setDeleteMode(false)) {
                return true;
            }
        }
        return false;
    }

    @Override // ui.grid.UserHistoryFavorAdapter.OnListEmptyListener
    public final void onListEmpty(int clickedIndex) {
        if (this.activity != null) {
            this.activity.focusItem(clickedIndex);
        }
    }

    @Override
    public final void showLoading() {
        if (this.activity != null) {
            checkEmptyState(2);
        }
    }

    @Override
    public final void showHistory(List<PlayHistory> historys, boolean defaultFragment) {
        if (this.activity == null) {
            return;
        }
        if (!this.userSession.isLogin()) {
            StringBuffer album = new StringBuffer();
            StringBuffer video = new StringBuffer();
            for (int i = 0; i < historys.size(); i++) {
                if (historys.get(i).getDataType().intValue() == 0) {
                    album.append(historys.get(i).getAlbumId() + ":" + historys.get(i).getVideoId() + ",");
                } else {
                    video.append(historys.get(i).getVideoId() + ",");
                }
            }
            String albumIds = album.toString();
            String videoIds = video.toString();
            AuditDenyObserver statusObserver = new AuditDenyObserver(this);
            ApiClient.subscribeDefault(ApiClient.mainApi.getAuditDenyAids(albumIds, videoIds), statusObserver);
        }
        // The list is stored even when another tab is current, so it is ready when the user
        // switches back.
        this.historyList = historys;
        if (this.activity.leftIndex == 2) {
            if (historys != null && historys.size() > 0) {
                // A non-empty result on the default fragment uses up the one-time fall-back, so a
                // later empty long-video result shows the empty view.
                if (defaultFragment) {
                    this.firstHistoryLoad = false;
                }
                VodLogger.info("There are records, display record view.");
                showRecords(2);
            } else if (this.firstHistoryLoad) {
                this.firstHistoryLoad = false;
                // No long videos on the first load: fall back to all videos
                if (defaultFragment) {
                    this.isOnlyShowLongvideo = false;
                    presenter.requestHistory(false, false);
                } else {
                    VodLogger.info("No record, displaying empty view.");
                    checkEmptyState(2);
                }
            } else {
                VodLogger.info("No record, displaying empty view.");
                checkEmptyState(2);
            }
        }
        if (this.firstRecordLoad) {
            this.firstRecordLoad = false;
        }
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showEmpty() {
        if (this.activity != null) {
            this.activity.parentLayout.setVisibility(View.GONE);
            this.activity.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showFavorites(List<VideoFavorListBean.DataEntity.ResultEntity> list) {
        if (this.activity == null) {
            return;
        }
        this.favorList = list;
        if (this.activity.leftIndex == 5) {
            if (list != null && list.size() > 0) {
                VodLogger.info("There are records, display record view.");
                showRecords(5);
            } else {
                VodLogger.info("No record, displaying empty view.");
                checkEmptyState(5);
            }
        }
    }

    @Override
    public final void showCount(int i) {
        if (this.activity != null && this.activity.leftIndex != -1 && i == this.activity.leftIndex) {
            this.errorView.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showPage(int i) {
        if (this.adapter != null) {
            this.adapter.removeItem(i, 1);
        }
    }

    @Override
    public final void showError(String str) {
        VodLogger.info("Cancel booked record successfully.");
        if (this.adapter != null) {
            this.adapter.removeItem(Integer.valueOf(str), 3);
        }
    }

    @Override
    public final void showBookedRecords(List<BookedRecord.DataBean> list) {
        if (this.activity == null) {
            return;
        }
        this.bookedList = list;
        if (this.activity.leftIndex == 4) {
            if (list != null && list.size() > 0) {
                VodLogger.info("There are records, display record view.");
                showRecords(4);
            } else {
                VodLogger.debug("No record, display empty view");
                checkEmptyState(4);
            }
        }
    }

    @Override
    public final void showMessage(String str) {
        VodLogger.info("failed to cancel booked record.");
        if (this.adapter != null) {
            int intValue = Integer.valueOf(str);
            if (this.adapter.collectionIds.contains(intValue)) {
                ArrayList ids = this.adapter.collectionIds;
                // The entry is removed at the position found by indexOf. Passing an int to remove
                // would treat the id itself as a position in the list.
                ids.remove(ids.indexOf(Integer.valueOf(intValue)));
            }
            int position = this.adapter.findPosition(intValue);
            if (position >= 0) {
                UserHistoryFavorAdapter.ItemViewHolder dm = (UserHistoryFavorAdapter.ItemViewHolder) this.adapter.recyclerView.findViewHolderForAdapterPosition(position);
                if (dm != null) {
                    dm.deleteIcon.setVisibility(View.VISIBLE);
                    dm.deleteProgress.setVisibility(View.GONE);
                    dm.deleteProgressCover.setVisibility(View.GONE);
                }
                Context mContext = this.adapter.context;
                ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.txt_fragment_booked_delete_fail));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_history_favor_collection, viewGroup, false);
        // The host must be a ListUserRelatedActivity; any other activity fails with a
        // ClassCastException here.
        this.activity = (ListUserRelatedActivity) getActivity();
        getContext();
        this.userSession = UserSession.getInstance();
        this.loadingView = (LoadingView) inflate.findViewById(R.id.child_loading_view);
        this.errorView = (LinearLayout) inflate.findViewById(R.id.err_view);
        this.filterView = (TextView) inflate.findViewById(R.id.tv_hfc_filter);
        this.longVideoTab = (TextView) inflate.findViewById(R.id.tv_hfc_long);
        this.allTab = (TextView) inflate.findViewById(R.id.tv_hfc_all);
        this.customRecyclerView2 = (CustomRecyclerView) inflate.findViewById(R.id.crv_hfc_record);
        this.customRecyclerView2.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // With no item animator, row changes and inserts are drawn at once, without animation.
        this.customRecyclerView2.setItemAnimator(null);

        // With no view cache, rows scrolled out of view go to the recycled pool. When they come
        // back, they are bound again and get the current delete-mode state.
        this.customRecyclerView2.setItemViewCacheSize(0);
        this.customRecyclerView2.setPadding(getResources().getDimensionPixelSize(R.dimen.x48), getResources().getDimensionPixelSize(R.dimen.y38), 0, getResources().getDimensionPixelSize(R.dimen.y24));
        this.customRecyclerView2.addItemDecoration(new EdgeSpacingDecoration(this));
        this.customRecyclerView2.setChildDrawingOrderCallback(new FocusedChildOrder(this));
        this.customRecyclerView2.setOnScrollListener(new RecordScrollListener());
        this.myemptyview = (MyEmptyView) inflate.findViewById(R.id.layout_my_empty_view);
        // setFocusBorderView must be called before this method. Otherwise the empty view gets null
        // here, and showRecords skips setting the border drawable.
        this.myemptyview.setFocusBorderView(this.focusBorderView);
        this.myemptyview.setFocusController(this);
        this.longVideoTab.setOnFocusChangeListener(new FirstTabFocusListener(this));
        this.allTab.setOnFocusChangeListener(new SecondTabFocusListener(this));
        this.longVideoTab.setOnKeyListener(new ListUserRelatedKeyListener(this));
        this.allTab.setOnKeyListener(new UserRelatedKeyListener(this));
        this.presenter = new UserHistoryPresenter(getContext());
        this.presenter.historyView = this;
        // The first request uses whichever tab the activity has selected when the view is created.
        loadData(this.activity.leftIndex);
        this.eventBus = org.greenrobot.eventbus.EventBus.getDefault();
        this.eventBus.register(this);
        return inflate;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.userSession = null;
        this.activity = null;
        if (this.bookedList != null) {
            this.bookedList.clear();
            this.bookedList = null;
        }
        if (this.collectionList != null) {
            this.collectionList.clear();
            this.collectionList = null;
        }
        if (this.historyList != null) {
            this.historyList.clear();
            this.historyList = null;
        }
        if (this.favorList != null) {
            this.favorList.clear();
            this.favorList = null;
        }
        if (this.adapter != null) {
            UserHistoryFavorAdapter recordAdapter = this.adapter;
            recordAdapter.context = null;
            recordAdapter.recyclerView = null;
            recordAdapter.callback = null;
            recordAdapter.fragment = null;
            recordAdapter.userSession = null;
            List dataList = recordAdapter.items;
            if (dataList != null) {
                // adapter.items may be the same object as one of the lists cleared above; clearing
                // it again changes nothing.
                dataList.clear();
                recordAdapter.items = null;
            }
            ArrayList deleteIds = recordAdapter.collectionIds;
            if (deleteIds != null) {
                deleteIds.clear();
                recordAdapter.collectionIds = null;
            }
            ArrayList historyDeleteIds = recordAdapter.historyIds;
            if (historyDeleteIds != null) {
                historyDeleteIds.clear();
                recordAdapter.historyIds = null;
            }
            FocusUtil.clearAnimation();
            this.adapter = null;
        }
        this.eventBus.unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(HistoryEvent historyEvent) {
        VodLogger.info("Got HistoryEvent!");
        if (historyEvent != null && this.adapter != null && this.adapter.listType == 2) {
            this.needRefresh = true;
            this.pendingEvent = historyEvent;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The reload below runs only for the history tab. When the activity is null, the check
        // does not return early.
        if (this.activity != null && this.activity.leftIndex != 2) {
            return;
        }
        // The changed entry is loaded in the background into updatedHistory. It is swapped in by
        // showRecords, or by the loader if the list is already shown, and needRefresh is cleared.
        // A failed load changes nothing.
        if (this.needRefresh) {
            showLoadingView();
            View currentFocus = this.activity.getCurrentFocus();
            // History is requested again only when the focused view has the Integer tag 2. Either
            // way, focus then moves to menu entry 2.
            if (currentFocus != null && currentFocus.getTag() != null && currentFocus.getTag() instanceof Integer
                    && ((Integer) currentFocus.getTag()).intValue() == 2) {
                presenter.requestHistory(false, this.isOnlyShowLongvideo);
            }
            this.activity.focusItem(2);
            UserHistoryPresenter userHistoryPresenter = this.presenter;
            int dataType = this.pendingEvent.getDataType();
            int id = this.pendingEvent.getId();
            this.updatedHistory = null;
            io.reactivex.Observable.create(new PlayHistoryLoader(userHistoryPresenter, dataType, id)).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer() {
                @Override
                public final void accept(Object o) throws Exception {
                    PlayHistory history = (PlayHistory) o;
                    UserRelatedFragment fragment = UserRelatedFragment.this;
                    fragment.updatedHistory = history;
                    // The swap happens here only if the history grid is already on screen with its
                    // list. Otherwise updatedHistory waits for the next showRecords(2) call.
                    if (fragment.needRefresh && fragment.adapter != null && fragment.adapter.listType == 2
                            && fragment.historyList != null && fragment.customRecyclerView2.getVisibility() == View.VISIBLE) {
                        fragment.showRecords(2);
                    }
                }
            }, io.reactivex.internal.functions.Functions.emptyConsumer());
            return;
        }
        if (!(this.adapter == null || this.historyList == null || this.historyList.size() <= 0)) {
            // Without a pending event, only the row the user last clicked is reloaded. Album
            // entries are looked up by album id and others by video id. The position is captured
            // now, so a list replaced before the result arrives gets written at the old index. A failed
            // reload leaves the row as it was.
            this.updatedHistory = this.adapter != null ? this.adapter.clickedHistory : null;
            if (this.updatedHistory != null) {
                // indexOf finds the row by equals, so an entry that was already replaced by a
                // reload or a new page gives -1, and no reload starts.
                final int indexOf = this.historyList.indexOf(this.updatedHistory);
                if (indexOf >= 0 && indexOf < this.historyList.size()) {
                    UserHistoryPresenter userHistoryPresenter2 = this.presenter;
                    int dataType = this.updatedHistory.getDataType();
                    int videoId = this.updatedHistory.getDataType().intValue() == 0 ? this.updatedHistory.getAlbumId() : this.updatedHistory.getVideoId();
                    io.reactivex.Observable.create(new PlayHistoryLoader(userHistoryPresenter2, dataType, videoId)).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.functions.Consumer() {
                        @Override
                        public final void accept(Object o) throws Exception {
                            PlayHistory history = (PlayHistory) o;
                            UserRelatedFragment fragment = UserRelatedFragment.this;
                            List<PlayHistory> list = fragment.historyList;
                            if (list != null) {
                                list.set(indexOf, history);
                            }
                            if (fragment.adapter != null) {
                                fragment.adapter.notifyItemChanged(indexOf);
                            }
                        }
                    }, io.reactivex.internal.functions.Functions.emptyConsumer());
                }
            }
        }
        // The tab highlight is refreshed in this path only. The needRefresh path returns above
        // before reaching it.
        updateTabSelection();
    }

    @Override
    public final void showFavorCount(int i) {
        // Removes the favorite with id i from the adapter, using removal kind 2.
        if (this.adapter != null) {
            this.adapter.removeItem(i, 2);
        }
    }

    @Override
    public final void showRecords(ArrayList list) {
        if (this.adapter != null && !list.isEmpty()) {
            if (this.activity != null && this.activity.leftIndex != 3) {
                return;
            }
            List items = this.adapter.items;
            if (items != null) {
                int size = items.size();
                this.adapter.items.addAll(list);
                this.adapter.notifyItemRangeInserted(size, list.size());
            }
        }
    }

    @Override
    public final void showList(List list) {
        if (this.adapter != null && list != null && !list.isEmpty()) {
            if (this.activity != null && this.activity.leftIndex != 2) {
                return;
            }
            List items = this.adapter.items;
            if (items != null) {
                int size = items.size();
                this.adapter.items.addAll(list);
                this.adapter.notifyItemRangeInserted(size, list.size());
            }
        }
    }

    public final boolean isLongVideoOnly() {
        return isOnlyShowLongvideo;
    }

    /**
     * Must be set before onCreateView, which passes the border to the empty view.
     */
    public final void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }

    public final List<Collection> getCollectionRecords() {
        return collectionList;
    }

    public final void setCollectionRecords(List<Collection> records) {
        collectionList = records;
    }

    public final List<BookedRecord.DataBean> getBookedRecords() {
        return bookedList;
    }

    public final void setBookedRecords(List<BookedRecord.DataBean> records) {
        bookedList = records;
    }

    /**
     * After a logout: drops the local collection rows of one kind (edu or not), as the older
     * history page does; the presenter's collection listener then reloads the tab. The presenter
     * comes with the view, so a page the user never opened (logout from another tab) has nothing
     * to reload, and its later local query filters by the new, empty passport.
     */
    public final void resetState(boolean edu) {
        if (presenter != null) {
            presenter.collectionManager.deleteAll(edu);
        }
    }

    /** After a logout: drops the local play history of one kind and reloads the tab. */
    public final void reloadData(boolean edu) {
        if (presenter != null) {
            // When the clear finishes, HistoryClearObserver reports to the presenter, and the
            // history tab is loaded again.
            presenter.historyManager.clearAllFromDb(new HistoryClearObserver(presenter), edu);
        }
    }

    /**
     * The menu key on the history, collection and booked tabs opens the clear dialog: its item
     * button turns on per-row delete mode, its all button asks to confirm clearing the list.
     */
    public final void handleMenuKeyClick() {
        clearDialog = new ClearDialog(getContext());
        clearDialog.show();
        // The item button calls setDeleteMode(true). The all button opens a second dialog that
        // asks for confirmation before anything is cleared.
        clearDialog.itemButton.setOnClickListener(new ClearClickListener(false, false));
        clearDialog.allButton.setOnClickListener(new ClearClickListener(true, false));
    }

    @Override
    public final void showRetry() {
        if (this.activity != null) {
            this.activity.focusItem(this.activity.leftIndex);
            this.activity.parentLayout.setVisibility(View.VISIBLE);
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.handleTabClick(this.activity.leftIndex);
        }
    }

    @Override
    public final void showSelectedCount(int i) {
        if (this.adapter != null) {
            if (this.adapter.collectionIds.contains(i)) {
                ArrayList ids = this.adapter.collectionIds;
                ids.remove(ids.indexOf(Integer.valueOf(i)));
            }
            int position = this.adapter.findPosition(i);
            if (position >= 0) {
                UserHistoryFavorAdapter.ItemViewHolder dm = (UserHistoryFavorAdapter.ItemViewHolder) this.adapter.recyclerView.findViewHolderForAdapterPosition(position);
                if (dm != null) {
                    dm.deleteIcon.setVisibility(View.VISIBLE);
                    dm.deleteProgress.setVisibility(View.GONE);
                    dm.deleteProgressCover.setVisibility(View.GONE);
                }
                Context mContext = this.adapter.context;
                ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.txt_fragment_collection_delete_fail));
            }
        }
    }

    @Override
    public final void showCollections(List<Collection> list) {
        if (this.activity == null) {
            return;
        }
        if (!this.userSession.isLogin()) {
            StringBuffer album = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                album.append(list.get(i).getAlbumId() + ",");
            }
            String albumIds = album.toString();
            AuditDenyObserver statusObserver = new AuditDenyObserver(this);
            ApiClient.subscribeDefault(ApiClient.mainApi.getAuditDenyAids(albumIds, ""), statusObserver);
        }
        this.collectionList = list;
        if (this.activity.leftIndex == 3) {
            if (list != null && list.size() > 0) {
                VodLogger.info("There are records, display record view.");
                showRecords(3);
            } else {
                VodLogger.info("No record, displaying empty view.");
                checkEmptyState(3);
            }
        }
    }

    @Override
    public final void showTotal(int i) {
        if (this.adapter != null) {
            if (this.adapter.historyIds.contains(i)) {
                ArrayList ids = this.adapter.historyIds;
                ids.remove(ids.indexOf(Integer.valueOf(i)));
            }
            int position = this.adapter.findPosition(i);
            if (position >= 0) {
                UserHistoryFavorAdapter.ItemViewHolder dm = (UserHistoryFavorAdapter.ItemViewHolder) this.adapter.recyclerView.findViewHolderForAdapterPosition(position);
                if (dm != null) {
                    dm.deleteIcon.setVisibility(View.VISIBLE);
                    dm.deleteProgress.setVisibility(View.GONE);
                    dm.deleteProgressCover.setVisibility(View.GONE);
                }
                Context mContext = this.adapter.context;
                ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.txt_fragment_history_record_delete_fail));
            }
        }
    }

    /**
     * Handles the buttons of the clear dialog in two steps. An unconfirmed clearAll opens a
     * confirmation dialog whose ok button gets a confirmed listener. A confirmed listener clears
     * the whole list of the current tab. A listener that is neither only turns on delete mode.
     */
    public final class ClearClickListener implements View.OnClickListener {
        public final boolean clearAll;
        public final boolean confirmed;

        public ClearClickListener(boolean clearAll, boolean confirmed) {
            this.clearAll = clearAll;
            this.confirmed = confirmed;
        }

        @Override
        public final void onClick(View view) {
            UserRelatedFragment fragment = UserRelatedFragment.this;
            // The dialog that was clicked is dismissed first. The confirmation step then replaces
            // clearDialog with a new dialog.
            fragment.clearDialog.dismiss();
            if (confirmed) {
                int leftIndex = fragment.activity.leftIndex;
                if (leftIndex == 2) {
                    // The flag makes checkEmptyState fetch the all-videos list when the cleared
                    // long-video list comes back empty.
                    fragment.beginToClearItems = true;
                    fragment.presenter.clearAllHistory(false);
                    RequestManager.getInstance().deleteAllHistory();
                } else if (leftIndex == 3) {
                    fragment.presenter.clearAllCollections(false);
                    RequestManager.getInstance().cancelAllCollection();
                } else if (leftIndex == 4) {
                    UserHistoryPresenter userHistoryPresenter = fragment.presenter;
                    String passport = fragment.userSession.getPassport();
                    String token = fragment.userSession.getToken();
                    // For booked items the activity's content is hidden during the request. The
                    // presenter's view is this fragment, so this runs showEmpty.
                    userHistoryPresenter.historyView.showEmpty();
                    BookedClearObserver clearObserver = new BookedClearObserver(userHistoryPresenter);
                    ApiClient.subscribeDefault(ApiClient.mainApi.cancelAllReserve(passport, token), clearObserver);
                    StatRequest request = new StatRequest();
                    request.kind = 1;
                    request.params = ErrorLogger.buildParams("type", "6_list_booked_cancel", "stype",
                            "6_list_booked_cancel_all");
                    RequestManager.send(request);
                }
                return;
            }
            if (clearAll) {
                // Ask for confirmation before clearing the whole list
                fragment.clearDialog = new ClearDialog(fragment.getContext());
                fragment.clearDialog.show();
                ClearDialog dialog = fragment.clearDialog;
                ClearClickListener confirmListener = new ClearClickListener(true, true);
                // The confirmation dialog shows only the ok button and a title. Its listener has
                // confirmed set, so the next click clears the list.
                dialog.itemButton.setVisibility(View.GONE);
                dialog.allButton.setVisibility(View.GONE);
                dialog.okButton.setVisibility(View.VISIBLE);
                dialog.okButton.setOnClickListener(confirmListener);
                ClearDialog confirmDialog = fragment.clearDialog;
                String title = fragment.getResources().getString(R.string.txt_activity_user_related_delete_all);
                confirmDialog.titleView.setVisibility(View.VISIBLE);
                confirmDialog.titleView.setText(title);
            } else {
                fragment.setDeleteMode(true);
            }
        }
    }

    /**
     * Loads the next page of history or collections as the user nears the end of the grid. The
     * other tabs have no further pages.
     */
    public final class RecordScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrolled(RecyclerView recyclerview, int dx, int dy) {
            if (activity == null) {
                return;
            }
            int visiblePos = layoutManager.findLastVisibleItemPosition() + 1;
            int itemCount = adapter.getItemCount();
            int tabType = activity.leftIndex;
            // Load the next page when the end of the list is near
            if (visiblePos + 16 >= itemCount) {
                int historyType = 2;
                if (tabType == 2) {
                    UserHistoryPresenter userHistoryPresenter = presenter;
                    boolean longVideoOnly = isOnlyShowLongvideo;
                    MoreHistoryObserver moreHistoryObserver = new MoreHistoryObserver(userHistoryPresenter, longVideoOnly);
                    PlayHistoryManager manager = userHistoryPresenter.historyManager;
                    // The manager's flags are read under its lock, so two scroll events cannot
                    // both see that it is not loading.
                    synchronized (manager) {
                        if (manager.loginManager.isLogin() && (!manager.loading && manager.hasMore)) {
                            int cursor = manager.albumPage;
                            // Long-video paging uses albumPage with type 0, and the all filter
                            // uses videoPage with type 2. Both ask for 25 entries.
                            if (!longVideoOnly) {
                                cursor = manager.videoPage;
                            } else {
                                historyType = 0;
                            }
                            String passport = manager.loginManager.getPassport();
                            GetPlayHistoryObserver historyObserver = new GetPlayHistoryObserver(manager, moreHistoryObserver, historyType);
                            ApiClient.subscribeDefault(ApiClient.mainApi.getPlayHistoryPage(passport, cursor, 25, historyType), historyObserver);
                        }
                    }
                } else if (tabType == 3) {
                    CollectionRecordManager collectionManager = presenter.collectionManager;
                    // Collections page only when logged in, not syncing and enabled, using
                    // syncState as the page number and 25 entries per page.
                    if (collectionManager.appConfig.isLogin() && (!collectionManager.syncing && collectionManager.enabled)) {
                        String passport = collectionManager.appConfig.getPassport();
                        String token = collectionManager.appConfig.getToken();
                        int page = collectionManager.syncState;
                        MoreRecordsObserver recordsObserver = new MoreRecordsObserver(collectionManager, passport);
                        ApiClient.subscribeDefault(ApiClient.mainApi.getChasePlayList(passport, token, 25, page), recordsObserver);
                    }
                }
            }
        }
    }

    /**
     * A task that calls focusFirstItem. It holds the fragment through a WeakReference, so a
     * waiting task does not keep a discarded fragment alive, and it does nothing once the fragment
     * has been collected.
     */
    public static final class FragmentRefRunnable implements Runnable {
        public final WeakReference<UserRelatedFragment> fragmentRef;

        public FragmentRefRunnable(UserRelatedFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void run() {
            UserRelatedFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.focusFirstItem();
            }
        }
    }
}
