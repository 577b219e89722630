/*
 * Handles a tap on one record row of the history, collection, favor or booked grid, picking a mode
 * from the row's overlay views. When the delete icon shows, it cancels the record through the
 * fragment presenter, the collection manager or a cancel-reservation API call. It then stores the
 * id in the adapter's firstIds or secondIds list, swaps the icon for the progress cover and bar,
 * and reports the action to RequestManager. When neither progress view shows, it opens the video
 * detail screen and reports the click. A row showing progress views without the delete icon
 * ignores taps.
 */
package ui.grid;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.account.UserSession;
import app.account3.ActivityNavigator;
import app.network.ApiClient;
import app.debug.VodLogger;
import app.presenter.ClearBookedObserver;
import app.presenter.UserHistoryPresenter;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.BookedRecord;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;

import java.util.ArrayList;

public final class RecordItemClickListener implements View.OnClickListener {

    /**
     * The adapter gives onClick access to the shared id lists, the fragment presenter, the data
     * manager and the context.
     */
    public final EduHistoryFavorAdapter          adapter;
    public final EduHistoryFavorAdapter.ItemViewHolder      holder;
    /**
     * The record's runtime type (PlayHistory, Collection, BookedRecord.DataBean or favor
     * ResultEntity) selects the branch taken in onClick; any other type does nothing.
     */
    public final Object                        item;

    public RecordItemClickListener(
        EduHistoryFavorAdapter adapter,
        EduHistoryFavorAdapter.ItemViewHolder holder,
        Object item
    ) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        EduHistoryFavorAdapter.ItemViewHolder holder2 = holder;
        EduHistoryFavorAdapter adapter2 = adapter;
        Object item2 = this.item;

        if (holder.deleteIcon.getVisibility() == View.VISIBLE) {
            // If ImageView 'deleteIcon' is visible, just delete the clicked Object 'item2'
            VodLogger.info("request to remove item: " + holder2.getLayoutPosition());

            if (item2 instanceof PlayHistory) {
                PlayHistory history = (PlayHistory) item2;
                int dataType = history.getDataType();
                // Histories of data type 0 are keyed by album id and all others by video id; e.g.
                // dataType 0, albumId 12, videoId 40 gives id 12.
                int id = (dataType == 0) ?
                        history.getAlbumId() : history.getVideoId();
                int albumId = history.getAlbumId();
                int videoId = history.getVideoId();
                // firstIds is created lazily here, so it may be null until the first history
                // deletion.
                if (adapter2.firstIds == null) {
                    adapter2.firstIds = new ArrayList<>();
                }
                // deleteHistory is sent only while the id is absent from firstIds, so a later tap
                // on the same entry sends no second presenter request.
                if (!adapter2.firstIds.contains(id)) {
                    adapter2.firstIds.add(id);

                    // delete play history
                    adapter2.fragment.presenter.deleteHistory(
                            dataType, id, albumId, videoId, true
                    );
                }

                adapter2.firstIds.add(id);
                // Hiding the icon and showing both progress views puts the row in a busy state in
                // which neither branch of onClick runs.
                holder2.deleteIcon.setVisibility(View.GONE);
                holder2.progressCover.setVisibility(View.VISIBLE);
                holder2.progressBar.setVisibility(View.VISIBLE);

                RequestManager.getInstance().deleteHistoryItem(dataType, id);
            } else if (item2 instanceof Collection) {
                Collection favor = (Collection) item2;

                // the first flag depends on whether the latest video count
                // matches the number of videos
                String videoCount = favor.getLatestVideoCount();
                String videoSetSize = favor.getTvSets();

                // The second argument to the unsubscribe call is false only when the latest
                // count text is set and equals the set count text.
                if (videoCount != null && TextUtils.equals(videoCount, videoSetSize)) {
                    adapter2.fragment.presenter.collectionManager.deleteRecord(favor.getAlbumId(), false, true);
                } else {
                    adapter2.fragment.presenter.collectionManager.deleteRecord(favor.getAlbumId(), true, true);
                }
                // Collections and bookings record their album or trailer id in secondIds, not
                // firstIds.
                adapter2.secondIds.add(favor.getAlbumId());
                holder2.deleteIcon.setVisibility(View.GONE);
                holder2.progressCover.setVisibility(View.VISIBLE);
                holder2.progressBar.setVisibility(View.VISIBLE);

                RequestManager.getInstance().cancelCollectionItem(favor.getAlbumId());
            } else if (item2 instanceof BookedRecord.DataBean) {
                // cancel the booking of the video.

                BookedRecord.DataBean bean = (BookedRecord.DataBean) item2;
                // Type 1 bookings are cancelled by trailer id and every other type by album id;
                // the id is sent as a string and the same string goes to ClearBookedObserver.
                if (bean.getType() == 1) {
                    // trailer video.
                    String id = String.valueOf(bean.getAlbumInfoResponse().getTrailerId());
                    UserHistoryPresenter presenter = adapter2.fragment.presenter;
                    String userId = adapter2.dataManager.getUserId();
                    String token = adapter2.dataManager.getToken();
                    // The cancel request carries the user id and token from the adapter's data
                    // manager, and its result is delivered to ClearBookedObserver along with the
                    // presenter.
                    ApiClient.subscribeDefault(
                            ApiClient.mainApi.cancelReserve(userId, id, token),
                            new ClearBookedObserver(presenter, id)
                    );
                    adapter2.secondIds.add(bean.getAlbumInfoResponse().getTrailerId());
                } else {
                    // album.
                    String id = String.valueOf(bean.getAlbumInfoResponse().getId());
                    UserHistoryPresenter presenter = adapter2.fragment.presenter;
                    String userId = adapter2.dataManager.getUserId();
                    String token = adapter2.dataManager.getToken();
                    ApiClient.subscribeDefault(
                            ApiClient.mainApi.cancelReserve(userId, id, token),
                            new ClearBookedObserver(presenter, id)
                    );
                    adapter2.secondIds.add(bean.getAlbumInfoResponse().getId());
                }
                holder2.deleteIcon.setVisibility(View.GONE);
                holder2.progressCover.setVisibility(View.VISIBLE);
                holder2.progressBar.setVisibility(View.VISIBLE);

                // The report repeats the type rule above so it names the same id that was
                // cancelled.
                if (bean.getType() == 1) {
                    RequestManager.getInstance().cancelBookedItem(
                            bean.getAlbumInfoResponse().getTrailerId()
                    );
                } else {
                    RequestManager.getInstance().cancelBookedItem(
                            bean.getAlbumInfoResponse().getId()
                    );
                }
            }
        } else if (holder.progressBar.getVisibility() != View.VISIBLE
                && holder.progressCover.getVisibility() != View.VISIBLE) {
            Context context1 = adapter2.context;

            if (item2 instanceof PlayHistory) {
                PlayHistory history = (PlayHistory) item2;

                VodLogger.info("to VideoDetailActivity from history page.");
                int dataType = history.getDataType();
                // Same id rule as in deletion: data type 0 opens the album, others the video.
                int id = (history.getDataType() == 0) ?
                        history.getAlbumId() : history.getVideoId();

                // Each record type passes its own constant as the last argument: 5 here, then 6, 7
                // and 8 for favor, collection and booking.
                ActivityNavigator.openVideoDetailWithType(
                        id,
                        dataType,
                        5
                );

                // The opened entry is kept on the adapter's playHistory field.
                adapter2.playHistory = history;
                RequestManager.getInstance().clickHistoryItem(dataType, id);
            } else if (item2 instanceof VideoFavorListBean.DataEntity.ResultEntity) {
                VodLogger.info("to VideoDetailActivity from favor page.");

                int id = ((VideoFavorListBean.DataEntity.ResultEntity) item2).id;

                ActivityNavigator.openVideoDetail(
                        id,
                        6);
                RequestManager.getInstance().clickFavorItem(id);
            } else if (item2 instanceof Collection) {
                Collection favor = (Collection) item2;

                VodLogger.info("to VideoDetailActivity from collection page.");
                ActivityNavigator.openVideoDetail(
                        favor.getAlbumId(),
                        7);

                RequestManager.getInstance().clickCollectionItem(favor.getAlbumId());
            } else if (item2 instanceof BookedRecord.DataBean) {
                BookedRecord.DataBean bean = (BookedRecord.DataBean) item2;

                VodLogger.info("to VideoDetailActivity from booked video page.");
                // Bookings open by album id for every type, unlike cancellation, which uses the
                // trailer id for type 1.
                ActivityNavigator.openVideoDetail(
                        bean.getAlbumInfoResponse().getId(),
                        8);

                RequestManager.getInstance().clickBookedItem(bean.getAlbumInfoResponse().getId());
            }
        }
    }
}
