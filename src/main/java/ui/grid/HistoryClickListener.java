/*
 * Handles a click on one tile of the history, favor, collection or booking grid, and picks a
 * delete path or an open path from the holder's visibility state. When the delete icon is visible,
 * the item is removed according to its runtime type: play history through the fragment's
 * presenter, a collection through the presenter's collection manager, and a booking through a
 * cancelReserve API call. The tile then swaps to its progress overlay and the action is reported
 * to RequestManager. Otherwise, unless a deletion overlay is showing, the item is checked against
 * its audit flag and the adapter's deny list before the detail page opens. State shared across
 * tiles lives on the owning adapter: collectionIds, historyIds, denyList and clickedHistory.
 */
package ui.grid;

import android.text.TextUtils;
import android.view.View;

import app.account.ToastUtil;
import app.account.UserSession;
import app.account3.ActivityNavigator;
import app.debug.VodLogger;
import app.network.ApiClient;
import app.presenter.ClearBookedObserver;
import app.presenter.UserHistoryPresenter;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.AuditDenyAids;
import com.cybenia.tv.vod.lib.model.BookedRecord;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;

import java.util.ArrayList;

/**
 * Keeps the adapter, the holder and the bound item, so onClick can reach the adapter's shared
 * lists and presenter and switch the holder's overlay views.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final UserHistoryFavorAdapter.ItemViewHolder holder;
    public final UserHistoryFavorAdapter owner;
    public final Object item;

    public HistoryClickListener(UserHistoryFavorAdapter owner, UserHistoryFavorAdapter.ItemViewHolder holder, Object item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        UserHistoryFavorAdapter.ItemViewHolder holder = this.holder;
        // A visible delete icon is the only sign of delete mode, so the item's type then picks the
        // branch. A favor entry matches none of the branches here and does nothing in delete mode.
        if (holder.deleteIcon.getVisibility() == View.VISIBLE) {
            VodLogger.info("request to remove item: " + holder.getLayoutPosition());
            if (item instanceof PlayHistory) {
                PlayHistory history = (PlayHistory) item;
                int type = history.getDataType();
                // Data type 0 is keyed by album id and every other type by video id; for example
                // type 0 with album 12 and video 34 gives 12, and type 2 with the same ids gives
                // 34.
                int resourceId = type == 0 ? history.getAlbumId() : history.getVideoId();
                int albumId = history.getAlbumId();
                int videoId = history.getVideoId();
                // The list is created lazily on the first deletion, so it can be null before then.
                if (owner.collectionIds == null) {
                    owner.collectionIds = new ArrayList<>();
                }
                // The contains check means the presenter is asked to delete a given resource id
                // only once while it stays in the adapter's list, so repeated taps send no second
                // delete.
                if (!owner.collectionIds.contains(resourceId)) {
                    owner.collectionIds.add(resourceId);
                    owner.fragment.presenter.deleteHistory(type, resourceId, albumId, videoId, false);
                }
                owner.collectionIds.add(resourceId);
                // Hiding the icon and showing the cover and spinner makes the delete check above
                // fail on a later tap. It also fails the open path's guard, so the tile ignores
                // clicks until it is rebound.
                holder.deleteIcon.setVisibility(View.GONE);
                holder.deleteProgressCover.setVisibility(View.VISIBLE);
                holder.deleteProgress.setVisibility(View.VISIBLE);
                // Reported after the local request and the overlay switch, using the same type and
                // resource id that were passed to the presenter.
                RequestManager.getInstance().deleteHistoryItem(type, resourceId);
            } else if (item instanceof Collection) {
                Collection collection = (Collection) item;
                String count = collection.getLatestVideoCount();
                String total = collection.getTvSets();
                // The second argument is false when the latest count is set and equals the total
                // number of sets, and true otherwise.
                if (count != null && TextUtils.equals(count, total)) {
                    int albumId = collection.getAlbumId();
                    // In both branches the first and last arguments are the album id and false;
                    // only the middle flag depends on the counts.
                    owner.fragment.presenter.collectionManager.deleteRecord(albumId, false, false);
                } else {
                    int albumId = collection.getAlbumId();
                    owner.fragment.presenter.collectionManager.deleteRecord(albumId, true, false);
                }
                // The album id of a deleted collection goes into the adapter's historyIds list,
                // not collectionIds.
                owner.historyIds.add(collection.getAlbumId());
                holder.deleteIcon.setVisibility(View.GONE);
                holder.deleteProgressCover.setVisibility(View.VISIBLE);
                holder.deleteProgress.setVisibility(View.VISIBLE);
                RequestManager.getInstance().cancelCollectionItem(collection.getAlbumId());
            } else if (item instanceof BookedRecord.DataBean) {
                BookedRecord.DataBean bookedRecord = (BookedRecord.DataBean) item;
                // Bookings of type 1 are keyed by the trailer id and every other type by the album
                // info id. The same choice is made again below for the report, so both use one id.
                // The id is sent as a string together with the session user id and token, and
                // ClearBookedObserver receives the presenter and that id to handle the response.
                if (bookedRecord.getType() == 1) {
                    String id = String.valueOf(bookedRecord.getAlbumInfoResponse().getTrailerId());
                    UserHistoryPresenter userHistoryPresenter = owner.fragment.presenter;
                    String userId = UserSession.getUserId();
                    String token = UserSession.getToken();
                    ClearBookedObserver observer = new ClearBookedObserver(userHistoryPresenter, id);
                    ApiClient.subscribeDefault(ApiClient.mainApi.cancelReserve(userId, id, token), observer);
                    owner.historyIds.add(bookedRecord.getAlbumInfoResponse().getTrailerId());
                } else {
                    String id = String.valueOf(bookedRecord.getAlbumInfoResponse().getId());
                    UserHistoryPresenter userHistoryPresenter = owner.fragment.presenter;
                    String userId = UserSession.getUserId();
                    String token = UserSession.getToken();
                    ClearBookedObserver observer = new ClearBookedObserver(userHistoryPresenter, id);
                    ApiClient.subscribeDefault(ApiClient.mainApi.cancelReserve(userId, id, token), observer);
                    owner.historyIds.add(bookedRecord.getAlbumInfoResponse().getId());
                }
                holder.deleteIcon.setVisibility(View.GONE);
                holder.deleteProgressCover.setVisibility(View.VISIBLE);
                holder.deleteProgress.setVisibility(View.VISIBLE);
                if (bookedRecord.getType() == 1) {
                    RequestManager.getInstance().cancelBookedItem(bookedRecord.getAlbumInfoResponse().getTrailerId());
                } else {
                    RequestManager.getInstance().cancelBookedItem(bookedRecord.getAlbumInfoResponse().getId());
                }
            }
        } else if (holder.deleteProgress.getVisibility() != View.VISIBLE
                && holder.deleteProgressCover.getVisibility() != View.VISIBLE) {
            if (item instanceof PlayHistory) {
                PlayHistory history = (PlayHistory) item;
                // An audit flag of 0 blocks opening with a toast; a null flag is treated as
                // allowed.
                if (history.getIsAudit() != null && history.getIsAudit() == 0) {
                    ToastUtil.showToast(owner.context, "该片已下线，请观看其他影片。");
                    return;
                }
                // A null deny list skips this check. For data type 0 the entry's aid is compared
                // with the album id, and for type 2 its vid with the video id, both as decimal
                // strings (album 12 is matched by aid "12"). Other data types are never matched
                // here.
                if (owner.denyList != null) {
                    for (int i = 0; i < owner.denyList.size(); i++) {
                        AuditDenyAids.DataBean denyBean = owner.denyList.get(i);
                        if (history.getDataType() == 0) {
                            if (denyBean.getAid() != null && denyBean.getAid().equals(String.valueOf(history.getAlbumId()))) {
                                ToastUtil.showToast(owner.context, "该片已下线，请观看其他影片。");
                                return;
                            }
                        } else if (history.getDataType() == 2) {
                            if (denyBean.getVid() != null && denyBean.getVid().equals(String.valueOf(history.getVideoId()))) {
                                ToastUtil.showToast(owner.context, "该片已下线，请观看其他影片。");
                                return;
                            }
                        }
                    }
                }
                VodLogger.info("to VideoDetailActivity from history page.");
                int type = history.getDataType();
                int resourceId = history.getDataType() == 0 ? history.getAlbumId() : history.getVideoId();
                // The leading constant differs per page here (5 history, 6 favor, 7 collection, 8
                // booking). For type 0 the second id is the video id and the last argument is 0;
                // for other types the album id and the second category code are passed instead.
                ActivityNavigator.openVideoDetailByAlbum(5, resourceId, history.getDataType() == 0 ? history.getVideoId() : history.getAlbumId(), type, false, history.getDataType() == 0 ? 0 : history.getSecondCategoryCode());
                // Remembers on the adapter the history entry that was opened.
                owner.clickedHistory = history;
                RequestManager.getInstance().clickHistoryItem(type, resourceId);
            } else if (item instanceof VideoFavorListBean.DataEntity.ResultEntity) {
                VodLogger.info("to VideoDetailActivity from favor page.");
                VideoFavorListBean.DataEntity.ResultEntity info = (VideoFavorListBean.DataEntity.ResultEntity) item;
                // Favor entries open directly, with no audit or deny-list check.
                ActivityNavigator.openVideoDetail(info.id, 6);
                RequestManager.getInstance().clickFavorItem(info.id);
            } else if (item instanceof Collection) {
                Collection collection = (Collection) item;
                if (collection.getIsAudit() != null && collection.getIsAudit() == 0) {
                    ToastUtil.showToast(owner.context, "该片已下线，请观看其他影片。");
                    return;
                }
                // Collections are matched only by aid against the album id; vid is not consulted.
                if (owner.denyList != null) {
                    for (int i = 0; i < owner.denyList.size(); i++) {
                        String aid = owner.denyList.get(i).getAid();
                        if (aid != null && aid.equals(String.valueOf(collection.getAlbumId()))) {
                            ToastUtil.showToast(owner.context, "该片已下线，请观看其他影片。");
                            return;
                        }
                    }
                }
                VodLogger.info("to VideoDetailActivity from collection page.");
                ActivityNavigator.openVideoDetail(collection.getAlbumId(), 7);
                RequestManager.getInstance().clickCollectionItem(collection.getAlbumId());
            } else if (item instanceof BookedRecord.DataBean) {
                VodLogger.info("to VideoDetailActivity from booked video page.");
                // Bookings open by the album info id whatever their type, unlike deletion, which
                // uses the trailer id for type 1.
                ActivityNavigator.openVideoDetail(((BookedRecord.DataBean) item).getAlbumInfoResponse().getId(), 8);
                RequestManager instance = RequestManager.getInstance();
                int id2 = ((BookedRecord.DataBean) item).getAlbumInfoResponse().getId();
                instance.clickBookedItem(id2);
            }
        }
    }
}
