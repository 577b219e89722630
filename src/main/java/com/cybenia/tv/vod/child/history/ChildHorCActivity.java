package com.cybenia.tv.vod.child.history;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.db.greendao.ChildCollection;
import com.cybenia.tv.vod.lib.db.greendao.ChildPlayHistory;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import childhistory.ChildHistoryEditAdapterImpl;
import childhistory.ChildHistoryView;
import childhistory.HistoryPresenter;

import collection.ChildCollectionPresenter;

import app.debug.VodLogger;

import manager.ChildHistoryManager;

import model.ChildRecommend;

import utils.AccountManager;
import app.account.ToastUtil;

/**
 * This activity lists either play history (type 0) or collections (type 1). It handles load and
 * delete callbacks from both presenters and keeps focus on a valid row after deletions.
 */
public class ChildHorCActivity<T> extends ChildHcBaseActivity implements ChildHistoryView<T>,
    ChildCollectionPresenter.Callback,ChildHistoryManager.Callback {

    public HistoryPresenter historyPresenter;
    public ChildCollectionPresenter presenter;
    /**
     * -1 means no collection deletion is pending. See onCollectionStateChecked.
     */
    public int pendingPosition = -1;

    @Override
    public final ChildHistoryAdapter createAdapter() {
        ChildHistoryAdapter adapter = new ChildHistoryEditAdapterImpl(this,this,recyclerView,childHistoryType);
        ((ChildHistoryEditAdapter)adapter).setFocusBorderView(focusBorderView);
        return adapter;
    }

    @Override
    public final void showLoading() {
        // UI changes are skipped once the activity is finishing, since callbacks can arrive after
        // it closes.
        if (!isFinishing() && (loadingView != null)) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoading() {
        if (!isFinishing() && (loadingView != null)) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public final void showItems(List<T> items) {

        if (isFinishing()) {
            return;
        }
        if (adapter == null) {
            adapter = createAdapter();
        }
        // On the first load, data is set before the adapter is attached. Later loads update the
        // attached adapter in place.
        if (recyclerView.getAdapter() == null) {
            adapter.setData(items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateData(items);
        }
        ((ChildHistoryEditAdapter)adapter).delayRefreshCurPlayHistory();
    }

    public final int findItemPosition(int collectionId) {

        // 记录按专辑ID或视频ID查找，收藏按专辑ID查找
        if (adapter == null || adapter.getData() == null)
            return -1;
        int position = -1;
        switch (childHistoryType){
            case 0:
                List<ChildPlayHistory> records = adapter.getData();
                for(ChildPlayHistory i : records){
                    // History rows are matched by album id when their data type is 0 and by video
                    // id otherwise. The same number can therefore name different rows depending on
                    // each row's type.
                    int realId = i.getDataType().intValue()==0? i.getAlbumId():i.getVideoId();

                    if (realId == collectionId) {
                        position = records.indexOf(i);
                        return position;
                    }
                }
                break;
            case 1:
                // The row type is decided from the first element alone. The list is expected to
                // hold a single item type.
                if (adapter.getData().size()<= 0)
                    return position;
                if (adapter.getData().get(0) instanceof ChildRecommend.Item) {
                    List<ChildRecommend.Item> items = adapter.getData();
                    for(ChildRecommend.Item i : items){
                        // Recommend items carry no album id here. Only id 0 matches, and it always
                        // resolves to the first row.
                        if (collectionId==0) {
                            position = items.indexOf(i);
                            return position;
                        }
                    }
                } else if(adapter.getData().get(0) instanceof ChildCollection){
                    List<ChildCollection> collections = adapter.getData();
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

    public final void refreshPlayHistory() {
        if (recyclerView == null || adapter == null) {
            return;
        }
        List<ChildPlayHistory> items = adapter.getData();
        if (items == null || items.size() <= 0) {
            return;
        }
        if (historyPresenter == null) {
            return;
        }
        View view = recyclerView.getFocusedChild();
        if (view == null) {
            return;
        }
        int pos = recyclerView.getChildAdapterPosition(view);
        if (adapter.getData().get(pos) == null
                || !(adapter.getData().get(pos) instanceof ChildPlayHistory)) {
            return;
        }
        ChildPlayHistory item = (ChildPlayHistory) adapter.getData().get(pos);
        if (item == null) {
            return;
        }
        ChildPlayHistory cph = item;
        // Rows of data type 0 are re-read by album id and rows of type 2 by video id. Other types
        // keep the row unchanged. A null lookup also leaves the row untouched.
        if(item.getDataType().intValue() == 0){
            cph = historyPresenter.getHistory(item.getDataType(),item.getAlbumId().intValue());
        }else if(item.getDataType().intValue() == 2){
            cph = historyPresenter.getHistory(item.getDataType(),item.getVideoId().intValue());
        }
        if(cph == null){
            return;
        }
        // This is an unchecked cast. It holds only while this activity shows history, where T is
        // ChildPlayHistory.
        adapter.getData().set(pos, (T) cph);
        adapter.notifyItemChanged(pos);
    }

    public final void removeItem(int collectionId) {
        if (isFinishing() || adapter == null || adapter.getData() == null ||
            recyclerView == null) {
            return;
        }
        // The count is read before anything is removed. So itemCount > 1 means at least one row
        // will still exist to take focus.
        int itemCount = recyclerView.getLayoutManager().getItemCount();
        int position = findItemPosition(collectionId);
        if (position < 0) {
            return;
        }

        // Focus is moved to a neighbouring row before the data is removed. This way the focused
        // view is never the one being deleted.
        focusBorderView.clearFocus();
        if (itemCount > 1) {
            int firstVisibleItem = CHILD_HISTORY_RECYCLER_LAYOUT_MANAGER.findFirstCompletelyVisibleItemPosition();
            // When the first row goes, row 1 takes focus and becomes row 0 after the removal.
            // Otherwise the row just before the deleted one takes focus.
            if (position == 0) {
                // If the target row is already laid out, it is focused directly. If not, the
                // target is recorded on the recycler view and handed to C0, so focus can land once
                // the row appears.
                if (firstVisibleItem <= 1) {
                    recyclerView.getChildAt(1).requestFocus();
                } else {

                    ((ChildHistoryRecyclerView)recyclerView).setNextFocusedPos(1);
                    recyclerView.smoothScrollToPosition(1);
                }
            } else {
                int focusIndex = position - 1;
                if (firstVisibleItem <= focusIndex) {
                    recyclerView.findViewHolderForAdapterPosition(focusIndex).itemView.requestFocus();
                } else {

                    ((ChildHistoryRecyclerView)recyclerView).setNextFocusedPos(focusIndex);
                    recyclerView.smoothScrollToPosition(focusIndex);
                }
            }
        }
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);
        // 更新adapter的收藏和记录id列表，避免复用item删除数据
        if(adapter instanceof ChildHistoryEditAdapter){
            switch (childHistoryType){
                case 0:
                    ((ChildHistoryEditAdapter)adapter).removeHistoryID(collectionId);
                    break;
                case 1:
                    ((ChildHistoryEditAdapter)adapter).removeCollectionID(collectionId);
                    break;
            }
        }
    }

    public final void prepareDelete() {
        if (recyclerView == null || adapter == null) {
            return;
        }
        List<T> items = adapter.getData();
        if (items == null || items.size() <= 0) {
            return;
        }
        View view = recyclerView.getFocusedChild();
        if (view == null) {
            return;
        }
        int pos = recyclerView.getChildAdapterPosition(view);
        if (adapter.getData().get(pos) == null) {
            return;
        }
        if((adapter.getData().get(pos) instanceof ChildRecommend.Item)){
            ChildRecommend.Item recItem = (ChildRecommend.Item)adapter.getData().get(pos);
            if(recItem == null)
                return;
            // pendingPosition holds a collection id, not a list index. Recommend items use 0,
            // matching how findItemPosition treats them.
            pendingPosition = 0;
            presenter.deleteCollection(0);
        }else if(adapter.getData().get(pos) instanceof ChildCollection){
            ChildCollection item = (ChildCollection)adapter.getData().get(pos);
            if (item == null) {
                return;
            }
            pendingPosition = item.getAlbumId();
            presenter.deleteCollection(item.getAlbumId());
        }
    }

    /**
     * The id is dropped from the adapter's pending lists so the row can be deleted again. Its
     * delete icon is then shown again in place of the progress bar.
     */
    public final void onDeleteFailed(int collectionId) {

        if (adapter instanceof ChildHistoryEditAdapter) {
            switch (childHistoryType) {
                case 0:
                    ((ChildHistoryEditAdapter)adapter).removeHistoryID(collectionId);
                    break;
                case 1:
                    ((ChildHistoryEditAdapter)adapter).removeCollectionID(collectionId);
                    break;
            }
        }
        int position = findItemPosition(collectionId);
        if (position < 0) {
            return;
        }
        // The row may be scrolled off screen and have no holder. In that case only the toast is
        // shown.
        ChildHistoryAdapter.ViewHolder vh = (ChildHistoryAdapter.ViewHolder)recyclerView.findViewHolderForAdapterPosition(position);
        if (vh != null) {
            vh.findView(R.id.child_delete_icon)
                .setVisibility(View.VISIBLE);
            vh.findView(R.id.child_delete_progressbar)
                .setVisibility(View.INVISIBLE);
        }

        ToastUtil.showToast(this,
            getResources().getString(
                R.string.txt_fragment_collection_delete_fail));
    }

    @Override
    public final void onCollectionLoaded(List<?> collecitons){
        if(isFinishing())
            return;
        hideLoading();
        if(adapter != null)
            ((ChildHistoryEditAdapter)adapter).hasLoaded = true;
        // The list is cast unchecked to T. T must match the collection item type in use.
        this.showItems((List<T>)collecitons);

    }

    @Override
    public final void onRecommendLoaded(List<VideoDetailRecommend.DataEntity> rs){
        if(adapter != null) {
            ChildHistoryEmptyView emptyView = ((ChildHistoryEditAdapter)adapter).getEmptyView();
            if (emptyView != null) {
                if (emptyView.getAdapter().getData() == null)
                    emptyView.setAdaper(rs);
                else
                    emptyView.getAdapter().updateData(rs);
            }
        }
    }
    @Override
    public final void onCollectionEmpty(ArrayList collectionIds) {

    }

    @Override
    public final void onCollectionStateChecked(boolean collected) {
        if (isFinishing()) {
            return;
        }
        // Without a pending id there is nothing to re-check, so the list is left as is.
        if (pendingPosition == -1) {
            return;
        }
        // 当前项已不在收藏中，从列表移除
        if (!collected) {
            removeItem(pendingPosition);
        }
    }

    @Override
    public final void onDeleteStateChanged(int collectionId, boolean delete) {

    }

    @Override
    public final void onCollectionDeleteResult(int collectionId, boolean success) {
        if (isFinishing()) {
            return;
        }
        // An id of -1 reports the delete-all request. A success clears the whole list instead of
        // removing one row.
        if(collectionId==-1){
            hideLoading();
            if(!success){
                ToastUtil.showToast(this, getResources().getString(R.string.txt_fragment_collection_delete_fail));
            }else{
                focusBorderView.clearFocus();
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
    public final void onHistoryLoaded(List<ChildPlayHistory> historys){
        if(isFinishing())
            return;
        if(adapter != null)
            ((ChildHistoryEditAdapter)adapter).hasLoaded = true;
        hideLoading();
        this.showItems((List<T>)historys);
    }

    @Override
    public final void onHistoryDeleteResult(int deleteId,boolean success){
        if (isFinishing()) {
            return;
        }
        // As for collections, -1 marks the delete-all result. Any other value is a single history
        // id.
        if(deleteId == -1) {
            if(success){
                VodLogger.info("Delete all child history data successfully.");
                focusBorderView.clearFocus();
                hideLoading();
                if (adapter != null) {
                    adapter.updateData(null);
                }
            }else {
                hideLoading();
                ToastUtil.showToast(ChildHorCActivity.this, getResources().getString(R.string.txt_fragment_history_record_delete_fail));
            }
        }else {
            // The match is found with indexOf and removed by index on purpose.
            // List<Integer>.remove(int) would treat deleteId as a position, not a value.
            List<Integer> ids = historyPresenter.getPendingIds();
            if (ids != null && ids.contains(deleteId)) {
                ids.remove(ids.indexOf(deleteId));
            }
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
    public final void loadData() {
        switch (childHistoryType){
            case 0:
                // The presenter gets a weak reference to this view, while the history manager is
                // given the activity directly.
                historyPresenter = new HistoryPresenter(this);
                historyPresenter.setView(new WeakReference<>(this));
                historyPresenter.getHistoryManager().setView(this);
                historyPresenter.getHistoryManager().load();
                break;
            case 1:
                presenter = new ChildCollectionPresenter(this, true);
                presenter.setCallback(this);
                presenter.loadCollections();
                break;
        }
    }

    @Override
    public final void initViews() {
        switch (childHistoryType){
            case 0:
                historyText.setText(R.string.child_history);
                break;
            case 1:
                historyText.setText(R.string.child_collection);
                break;
        }

    }

    @Override
    public final void onDeleteAll(){
        showLoading();
        switch (childHistoryType){
            case 0:
                if (historyPresenter != null && adapter != null) {
                    historyPresenter.deleteHistory(adapter);
                }
                break;
            case 1:
                if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
                    return;
                }
                // One id is collected per row. Recommend rows all contribute 0, so a list of three
                // of them yields [0, 0, 0].
                ArrayList<Integer> collectionList = new ArrayList<>();
                if (adapter.getData().get(0) instanceof ChildRecommend.Item) {

                    List<ChildRecommend.Item> items = adapter.getData();
                    for(ChildRecommend.Item i : items){
                        collectionList.add(0);
                    }
                } else if(adapter.getData().get(0) instanceof ChildCollection){

                    List<ChildCollection> collections = adapter.getData();
                    for(ChildCollection i : collections){
                        collectionList.add(i.getAlbumId());
                    }
                }
                if (presenter != null) {
                    presenter.deleteAllCollection(collectionList);
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountManager.init(this);
        switch (childHistoryType){
            case 0:
                pageName = "child_history";
                break;
            case 1:
                pageName = "child_collection";
                break;
        }
        // The page event uses the name chosen above. If the type is neither 0 nor 1, pageName
        // keeps whatever value it already had.
        RequestManager.getInstance().reportCustomEvent(pageName, "100001", null, null, null, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The adapter is released and cleared so that late presenter callbacks hit the adapter
        // null checks.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    @Override
    public final void onResume(){
        super.onResume();
        // The refresh runs against whatever row has focus on resume. Any exception is logged so
        // resuming the activity still completes.
        try{
        switch (childHistoryType){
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

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
               // MENU and BACK share handleBackPressed and differ only in the flag. Keys it does
               // not consume fall through to the default handling.
               if (handleBackPressed(true)) {
                   return true;
               }
               break;
            case KeyEvent.KEYCODE_BACK:
                if (handleBackPressed(false)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

}
