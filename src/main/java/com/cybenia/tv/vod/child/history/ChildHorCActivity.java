/*
 * Shows a child-mode list screen that holds either play history (mActivityType 0) or collected
 * albums (mActivityType 1), and picks its title, page name, helper and resume check by that type.
 * initPresenter builds only the helper for the active type and sends the first request. Its async
 * callbacks (onRequestHistoryData, onRequestData, onRemoveData, onDelete, onSelectRecord) feed
 * showItems, removeItem and onDeleteFailed, which all work on the one data list held by mAdapter.
 * Rows are found by id through findItemPosition, and removeItem moves focus to a neighbouring row
 * before dropping the target. On resume the focused row is reloaded (history) or rechecked against
 * the collection state (collections), and onDestroy drops mAdapter so callbacks arriving later
 * fall into the null checks.
 */
package com.cybenia.tv.vod.child.history;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.data.ChildPlayHistoryHelper;
import com.cybenia.tv.vod.child.data.model.ChildCollectionModel;
import com.cybenia.tv.vod.lib.db.greendao.ChildCollection;
import com.cybenia.tv.vod.lib.db.greendao.ChildPlayHistory;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.utils.CollectionRecordHelper;

import java.util.ArrayList;
import java.util.List;

import app.debug.VodLogger;

import app.account.ToastUtil;

/**
 * This activity lists either play history (type 0) or collections (type 1). It handles load and
 * delete callbacks from the history presenter and the collection helper and keeps focus on a valid
 * row after deletions.
 */
public class ChildHorCActivity<T> extends ChildHcBaseActivity<T> implements IChildHcView<T>,
    CollectionRecordHelper.ICollectionRecordListener, ChildPlayHistoryHelper.ChildPlayHistoryListener {

    /**
     * Created only for history screens (type 0) in initPresenter and null on collection screens,
     * so its uses are either null-checked or sit on history-only callbacks.
     */
    public ChildHistoryPresenterImpl<T> historyPresenter;
    /**
     * Collection helper, created only for type 1 screens in initPresenter and null on history
     * screens.
     */
    public CollectionRecordHelper presenter;
    /**
     * -1 means no collection check is pending. See onSelectRecord.
     */
    public int pendingPosition = -1;

    /**
     * The shared history/collection adapter; its empty hooks (delete one, recommendations, login)
     * go to this screen's presenters.
     */
    public final class HcAdapter extends ChildHorCAdpter {
        public HcAdapter(Context context, RecyclerView recyclerView, int type) {
            super(context, recyclerView, type);
        }

        /**
         * As an inner class these overrides reach the activity's helpers directly; each one is
         * null-checked because only the helper for the active type exists.
         */
        @Override
        public void clearChildCollectionRecordItem(int aid) {
            if (presenter != null) {
                presenter.deleteChildRecordById(aid);
            }
        }

        @Override
        public void clearHistoryRecord(int type, int id, int aid, int vid) {
            if (historyPresenter != null) {
                historyPresenter.clearHistoryRecord(type, id, aid, vid);
            }
        }

        @Override
        public void requestPersonalRecommendList() {
            if (historyPresenter != null) {
                historyPresenter.requestGuessChildLikeList();
            }
        }

        @Override
        public boolean checkIsLogin() {
            // Login state is read through the helper on every call rather than cached in the
            // adapter.
            return LoginUserInformationHelper.getHelper(ChildHorCActivity.this).getIsLogin();
        }
    }

    @Override
    protected final ChildCommonRecycleAdapter<T> creatAdapter() {
        // Built with the screen's mActivityType and given the screen's shared focus border view.
        HcAdapter adapter = new HcAdapter(this, mContentRv, mActivityType);
        adapter.setFocusBorderView(mFocusBorderView);
        return adapter;
    }

    /**
     * Both showLoading and hideLoading skip the change once the activity is finishing, so late
     * callbacks do not touch a closing screen.
     */
    public final void showLoading() {
        if (!isFinishing() && (mLoadingView != null)) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showParentLoadingView() {
        showLoading();
    }

    @Override
    public final void hideParentLoadingView() {
        hideLoading();
    }

    @Override
    public final void updateRecordView(List<T> historyList) {
        showItems(historyList);
    }

    /**
     * The match uses equals through contains and indexOf, so only the first equal row is redrawn,
     * and an item not in the list is ignored.
     */
    @Override
    public final void updateRecordItemView(T t) {
        if (mAdapter != null && mAdapter.getDatas() != null && mAdapter.getDatas().contains(t)) {
            mAdapter.notifyItemChanged(mAdapter.getDatas().indexOf(t));
        }
    }

    /**
     * The size argument is not used; the whole list is redrawn.
     */
    @Override
    public final void updateRecordView(int size) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed load only hides the spinner; the list keeps whatever it already showed.
     */
    @Override
    public final void updateRecordFailedView(int playCount) {
        hideLoading();
    }

    @Override
    public final void showChildErrorView(int errorCode) {
        hideLoading();
    }

    public final void hideLoading() {
        if (!isFinishing() && (mLoadingView != null)) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    public final void showItems(List<T> items) {

        if (isFinishing()) {
            return;
        }
        // The adapter is also created here when missing, so a data callback that arrives before
        // one was built still has an adapter to fill.
        if (mAdapter == null) {
            mAdapter = creatAdapter();
        }
        // On the first load, data is set before the mAdapter is attached. Later loads update the
        // attached mAdapter in place.
        if (mContentRv.getAdapter() == null) {
            mAdapter.setDataSource(items);
            mContentRv.setAdapter(mAdapter);
        } else {
            mAdapter.updateDataSource(items);
        }
        ((ChildHorCAdpter) mAdapter).loadImage();
    }

    /**
     * Returns the index of the row whose id equals collectionId, or -1 when there is no adapter,
     * no data or no match. For history a row with data type 0 is compared by album id and any
     * other data type by video id: a type 0 row with album 12 matches 12, while a type 2 row with
     * video 34 matches 34.
     */
    public final int findItemPosition(int collectionId) {

        // 记录按专辑ID或视频ID查找，收藏按专辑ID查找
        if (mAdapter == null || mAdapter.getDatas() == null)
            return -1;
        int position = -1;
        switch (mActivityType){
            case 0:
                // The raw cast relies on every row on a history screen being a ChildPlayHistory.
                List<ChildPlayHistory> records = (List) mAdapter.getDatas();
                for(ChildPlayHistory i : records){
                    int realId = i.getDataType().intValue()==0? i.getAlbumId():i.getVideoId();

                    if (realId == collectionId) {
                        position = records.indexOf(i);
                        return position;
                    }
                }
                break;
            case 1:
                // An empty list returns -1 before get(0) is reached. Collection screens hold
                // either cloud beans or local rows, and the class of the first row decides which
                // loop runs.
                if (mAdapter.getDatas().size()<= 0)
                    return position;
                if (mAdapter.getDatas().get(0) instanceof ChildCollectionModel.DataBean) {
                    List<ChildCollectionModel.DataBean> items = (List) mAdapter.getDatas();
                    for(ChildCollectionModel.DataBean i : items){
                        // Cloud rows are matched by album id, as the local rows below.
                        if (i.getAlbumId()==collectionId) {
                            position = items.indexOf(i);
                            return position;
                        }
                    }
                } else if(mAdapter.getDatas().get(0) instanceof ChildCollection){
                    List<ChildCollection> collections = (List) mAdapter.getDatas();
                    for(ChildCollection i : collections){
                        if (i.getAlbumId().intValue()==collectionId) {
                            position = collections.indexOf(i);
                            return position;
                        }
                    }
                }
                break;
        }
        return position;
    }

    /**
     * Reloads the focused history row from the presenter when the screen is resumed, so a record
     * changed while away is shown. Data type 0 rows are looked up by album id and type 2 rows by
     * video id; any other type keeps the current object, which is set back and redrawn unchanged.
     */
    public final void refreshPlayHistory() {
        if (mContentRv == null || mAdapter == null) {
            return;
        }
        List<ChildPlayHistory> items = (List) mAdapter.getDatas();
        if (items == null || items.size() <= 0) {
            return;
        }
        if (historyPresenter == null) {
            return;
        }
        View view = mContentRv.getFocusedChild();
        if (view == null) {
            return;
        }
        int pos = mContentRv.getChildAdapterPosition(view);
        // A row that is null or not a ChildPlayHistory is left alone.
        if (mAdapter.getDatas().get(pos) == null
                || !(mAdapter.getDatas().get(pos) instanceof ChildPlayHistory)) {
            return;
        }
        ChildPlayHistory item = (ChildPlayHistory) mAdapter.getDatas().get(pos);
        if (item == null) {
            return;
        }
        ChildPlayHistory cph = item;
        if(item.getDataType().intValue() == 0){
            cph = historyPresenter.getChildPlayHistoryById(item.getDataType(),item.getAlbumId().intValue());
        }else if(item.getDataType().intValue() == 2){
            cph = historyPresenter.getChildPlayHistoryById(item.getDataType(),item.getVideoId().intValue());
        }
        // A null from the presenter leaves the row as it was.
        if(cph == null){
            return;
        }
        // The reloaded object replaces the old one in the list, so later lookups by id or equality
        // see the fresh record.
        mAdapter.getDatas().set(pos, (T) cph);
        mAdapter.notifyItemChanged(pos);
    }

    /**
     * Removes the row for collectionId after moving focus to a neighbour: row 1 when the first row
     * goes, otherwise the row above. itemCount is read before the removal, so with a single row no
     * focus move is tried and the list simply becomes empty.
     */
    public final void removeItem(int collectionId) {
        if (isFinishing() || mAdapter == null || mAdapter.getDatas() == null ||
            mContentRv == null) {
            return;
        }
        int itemCount = mContentRv.getLayoutManager().getItemCount();
        int position = findItemPosition(collectionId);
        if (position < 0) {
            return;
        }

        mFocusBorderView.clearFocus();
        if (itemCount > 1) {
            // Example: deleting position 3 while the first fully visible row is 2 gives focusIndex
            // 2, which is on screen and focused at once; if the first fully visible row were 4,
            // the list scrolls to row 2 and focus is applied when it appears.
            int firstVisibleItem = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (position == 0) {
                // If the target row is already laid out, it is focused directly. If not, the
                // target is recorded on the recycler view, whose scroll listener focuses it once
                // the row appears.
                if (firstVisibleItem <= 1) {
                    mContentRv.getChildAt(1).requestFocus();
                } else {

                    ((ChildHistoryRecyclerView)mContentRv).setNextFocusedPos(1);
                    mContentRv.smoothScrollToPosition(1);
                }
            } else {
                int focusIndex = position - 1;
                if (firstVisibleItem <= focusIndex) {
                    mContentRv.findViewHolderForAdapterPosition(focusIndex).itemView.requestFocus();
                } else {

                    ((ChildHistoryRecyclerView)mContentRv).setNextFocusedPos(focusIndex);
                    mContentRv.smoothScrollToPosition(focusIndex);
                }
            }
        }
        // Focus is moved before the data is removed, so it does not rest on the view being
        // removed.
        mAdapter.getDatas().remove(position);
        mAdapter.notifyItemRemoved(position);
        // 更新adapter的收藏和记录id列表，避免复用item删除数据
        if(mAdapter instanceof ChildHorCAdpter){
            switch (mActivityType){
                case 0:
                    ((ChildHorCAdpter)mAdapter).removeHistoryAid(collectionId);
                    break;
                case 1:
                    ((ChildHorCAdpter)mAdapter).removeCancelAid(collectionId);
                    break;
            }
        }
    }

    /**
     * On a collection screen, takes the focused row's album id and asks the helper whether it is
     * still collected. The answer arrives in onSelectRecord, which removes the row if the album no
     * longer is; nothing is deleted here directly. Returns early when there is no list, no focused
     * child or no row at that position.
     */
    public final void prepareDelete() {
        if (mContentRv == null || mAdapter == null) {
            return;
        }
        List<T> items = mAdapter.getDatas();
        if (items == null || items.size() <= 0) {
            return;
        }
        View view = mContentRv.getFocusedChild();
        if (view == null) {
            return;
        }
        int pos = mContentRv.getChildAdapterPosition(view);
        if (mAdapter.getDatas().get(pos) == null) {
            return;
        }
        // Cloud and local rows carry the album id through different getters. Both paths set
        // pendingPosition before the check, so the callback knows which row the answer concerns.
        if((mAdapter.getDatas().get(pos) instanceof ChildCollectionModel.DataBean)){
            ChildCollectionModel.DataBean recItem = (ChildCollectionModel.DataBean)mAdapter.getDatas().get(pos);
            if(recItem == null)
                return;
            // pendingPosition holds a collection id, not a list index.
            pendingPosition = recItem.getAlbumId();
            presenter.isCollectAlbumInChildVersion(recItem.getAlbumId());
        }else if(mAdapter.getDatas().get(pos) instanceof ChildCollection){
            ChildCollection item = (ChildCollection)mAdapter.getDatas().get(pos);
            if (item == null) {
                return;
            }
            pendingPosition = item.getAlbumId();
            presenter.isCollectAlbumInChildVersion(item.getAlbumId());
        }
    }

    /**
     * The id is dropped from the mAdapter's pending lists so the row can be deleted again. Its
     * delete icon is then shown again in place of the progress bar.
     */
    public final void onDeleteFailed(int collectionId) {

        if (mAdapter instanceof ChildHorCAdpter) {
            switch (mActivityType) {
                case 0:
                    ((ChildHorCAdpter)mAdapter).removeHistoryAid(collectionId);
                    break;
                case 1:
                    ((ChildHorCAdpter)mAdapter).removeCancelAid(collectionId);
                    break;
            }
        }
        // The pending lists are cleared before the row is looked up, so they are cleaned even when
        // the row is already gone and the method returns here.
        int position = findItemPosition(collectionId);
        if (position < 0) {
            return;
        }
        // The view holder is null when the row is not laid out; the icons are then not changed
        // here.
        ChildCommonRecycleAdapter.VH vh = (ChildCommonRecycleAdapter.VH)mContentRv.findViewHolderForAdapterPosition(position);
        if (vh != null) {
            vh.getView(R.id.child_delete_icon)
                .setVisibility(View.VISIBLE);
            vh.getView(R.id.child_delete_progressbar)
                .setVisibility(View.INVISIBLE);
        }

        // The toast is reached only when the row is still in the list.
        ToastUtil.showToast(this,
            getResources().getString(
                R.string.txt_fragment_collection_delete_fail));
    }

    @Override
    public final void onRequestData(List<?> collecitons){
        // hasRequestData is set before showItems to mark that a response has arrived. The rows
        // come in as List<?> and are cast unchecked to the screen's T.
        if(isFinishing())
            return;
        hideLoading();
        if(mAdapter != null)
            ((ChildHorCAdpter)mAdapter).hasRequestData = true;
        this.showItems((List<T>)collecitons);

    }

    @Override
    public final void onRequestMoreData(List<?> list) {
        // The child collection list is loaded in one request; no further pages come.
    }

    @Override
    public final void onAdd(int id, boolean isSuccess) {
    }

    @Override
    public final void updatePersonalRecommendView(List<VideoDetailRecommend.DataEntity> rs){
        if(mAdapter != null) {
            ((ChildHorCAdpter)mAdapter).updatePersonalRecommendView(rs);
        }
    }

    /**
     * Answer to the check started in prepareDelete. pendingPosition holds the album id that was
     * checked, and -1 means no check was started, so nothing is removed. An album that is still
     * collected leaves the list as it is.
     */
    @Override
    public final void onSelectRecord(boolean collected) {
        if (isFinishing()) {
            return;
        }
        if (pendingPosition == -1) {
            return;
        }
        // 当前项已不在收藏中，从列表移除
        if (!collected) {
            removeItem(pendingPosition);
        }
    }

    /**
     * collectionId -1 marks the delete-all result from clearAllData: success empties the list
     * through showItems(null) and failure shows a toast. Any other id is a single row: success
     * removes it and failure restores its delete icon. The spinner is hidden on every path past
     * the finishing check.
     */
    @Override
    public final void onDelete(int collectionId, boolean success) {
        if (isFinishing()) {
            return;
        }
        if(collectionId==-1){
            hideLoading();
            if(!success){
                ToastUtil.showToast(this, getResources().getString(R.string.txt_fragment_collection_delete_fail));
            }else{
                mFocusBorderView.clearFocus();
                this.showItems(null);
            }
        }else {
            if (success) {
                removeItem(collectionId);
            } else {
                onDeleteFailed(collectionId);
            }
        }
        hideLoading();
    }

    @Override
    public final void onRequestHistoryData(List<ChildPlayHistory> historys){
        // Same steps as onRequestData for history rows: mark data as received, hide the spinner
        // and show the rows.
        if(isFinishing())
            return;
        if(mAdapter != null)
            ((ChildHorCAdpter)mAdapter).hasRequestData = true;
        hideLoading();
        this.showItems((List<T>)historys);
    }

    @Override
    public final void onRemoveData(int deleteId, boolean success){
        // History counterpart of onDelete. deleteId -1 reports clear-all: success empties the
        // attached adapter in place with updateDataSource(null), and failure shows the history
        // toast. For a single id the loading view is not hidden here.
        if (isFinishing()) {
            return;
        }
        if(deleteId == -1) {
            if(success){
                VodLogger.info("Delete all child history data successfully.");
                mFocusBorderView.clearFocus();
                hideLoading();
                if (mAdapter != null) {
                    mAdapter.updateDataSource(null);
                }
            }else {
                hideLoading();
                ToastUtil.showToast(ChildHorCActivity.this, getResources().getString(R.string.txt_fragment_history_record_delete_fail));
            }
        }else {
            // The id may be sent for deletion again.
            historyPresenter.removeDeletingAid(deleteId);
            if (success) {
                VodLogger.info("Child HistoryDeleteListener, onSuccess()");
                removeItem(deleteId);
            } else {
                VodLogger.info("Child HistoryDeleteListener, onFail()");
                onDeleteFailed(deleteId);
            }
        }
    }

    @Override
    protected final void initPresenter() {
        // Only the helper for the active type is built and its first list request sent. Results
        // come back through this class's listener callbacks, which end in showItems.
        switch (mActivityType){
            case 0:
                // The presenter keeps a weak reference to this view, while the history helper is
                // given the activity directly as its listener.
                historyPresenter = new ChildHistoryPresenterImpl<>(this);
                historyPresenter.setIChildView(this);
                historyPresenter.setChildPlayHistoryListener(this);
                historyPresenter.requestHistoryList();
                break;
            case 1:
                presenter = new CollectionRecordHelper(this, true);
                presenter.setICollectionListener(this);
                presenter.requestChildRecordList();
                break;
        }
    }

    @Override
    protected final void initView() {
        switch (mActivityType){
            case 0:
                mHcTitleText.setText(R.string.child_history);
                break;
            case 1:
                mHcTitleText.setText(R.string.child_collection);
                break;
        }

    }

    @Override
    protected final void clearAllData(){
        // The spinner is shown first and is hidden by onRemoveData or onDelete when the helper
        // answers with id -1, or at once when a collection screen has no rows.
        showLoading();
        switch (mActivityType){
            case 0:
                if (historyPresenter != null && mAdapter != null) {
                    historyPresenter.clearAllHistoryData((List) mAdapter.getDatas());
                }
                break;
            case 1:
                if (mAdapter == null || mAdapter.getDatas() == null || mAdapter.getDatas().size() <= 0) {
                    hideLoading();
                    return;
                }
                // One album id is collected per row, from cloud or local rows alike.
                ArrayList<Integer> collectionList = new ArrayList<>();
                if (mAdapter.getDatas().get(0) instanceof ChildCollectionModel.DataBean) {

                    List<ChildCollectionModel.DataBean> items = (List) mAdapter.getDatas();
                    for(ChildCollectionModel.DataBean i : items){
                        collectionList.add(i.getAlbumId());
                    }
                } else if(mAdapter.getDatas().get(0) instanceof ChildCollection){

                    List<ChildCollection> collections = (List) mAdapter.getDatas();
                    for(ChildCollection i : collections){
                        collectionList.add(i.getAlbumId());
                    }
                }
                if (presenter != null) {
                    presenter.deleteAllChildRecord(collectionList);
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switch (mActivityType){
            case 0:
                pageName = "child_history";
                break;
            case 1:
                pageName = "child_collection";
                break;
        }
        // The page-open event is reported on each onCreate, after pageName has been chosen from
        // the type.
        RequestManager.getInstance().reportCustomEvent(pageName, "100001", null, null, null, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The mAdapter is released and cleared so that late presenter callbacks hit the mAdapter
        // null checks.
        if (mAdapter != null) {
            mAdapter.releaseAll();
            mAdapter = null;
        }
        // Helpers are released after mAdapter is dropped; each is null-checked because only one
        // exists per screen.
        if (historyPresenter != null) {
            historyPresenter.releaseAll();
        }
        if (presenter != null) {
            presenter.releaseAll();
        }
    }

    @Override
    public final void onResume(){
        super.onResume();
        // Both resume checks read the focused child and index into the list. Any exception they
        // throw is logged, so resuming the screen is not interrupted.
        try{
        switch (mActivityType){
            case 0:
                refreshPlayHistory();
                break;
            case 1:
                prepareDelete();
                break;
        }
        }catch(Exception e){
            VodLogger.error("check collection or history err: "+e.toString());
        }

    }

    @Override
    public final void onPause(){
        super.onPause();
    }

    /**
     * Returning true consumes the key; otherwise super.onKeyUp handles it.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
               // MENU and BACK share updateRecordItemView(boolean) and differ only in the flag. Keys
               // it does not consume fall through to the default handling.
               if (updateRecordItemView(true)) {
                   return true;
               }
               break;
            case KeyEvent.KEYCODE_BACK:
                if (updateRecordItemView(false)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

}
