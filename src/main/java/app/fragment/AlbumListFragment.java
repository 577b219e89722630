/*
 * Shows one category's videos as a vertical RecyclerView of VideoListAdapter items and loads the
 * first page of 15 entries when the view is built. It also tracks selection, focus and
 * programmatic scrolling for remote-control navigation. onCreateView wires the adapter to the
 * list, the focus border and the externally set itemListener. selectItem, scrollToIndex,
 * scrollIntoView and focusSelectedItem then drive the adapter's selectedPosition, focusedPosition
 * and lastSelectedPosition. The inner scroll listener finishes what they start: it consumes
 * pendingScroll, restores descendant focus once scrolling goes idle, and re-applies focus styling
 * as holders scroll into view.
 */
package app.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import app.account.ApiUrls;
import app.close.VisibilityFragment;
import app.debug.VodLogger;
import app.network.ApiClient;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import ui.grid.VideoListAdapter;
import com.cybenia.tv.vod.adapter.TempletPagerAdapter;

import java.util.List;

public class AlbumListFragment extends VisibilityFragment {

    public int sectionNumber;
    public int sumNumber;
    /**
     * Set by scrollToIndex. While it is true, each scroll state change moves focusedPosition to
     * scrollTarget, and the idle state focuses that item. Only scrollToIndex clears it.
     */
    public boolean scrolling;
    public int scrollTarget;
    /**
     * pendingPosition and pendingScroll are set when scrollIntoView had to jump past the attached
     * children. The next scroll state change retries scrollIntoView with that position.
     */
    public int pendingPosition;
    public boolean pendingScroll;
    public Observable<VideoGridListBean> subscription;
    public View rootView;
    public int subCategoryCode;
    public boolean isPgc = true;
    public CustomLinearRecyclerView listView;
    public CustomLinearLayoutManager layoutManager;
    public VideoListAdapter adapter;
    public FocusBorderView focusBorder;

    /**
     * Must be assigned before onCreateView, which copies it into the adapter once. selectItem
     * casts the adapter's copy to TempletPagerAdapter, so any other listener type fails there.
     */
    public VideoListAdapter.VideoSelectListener itemListener;

    /**
     * Returns false with no change when index is past the last item. Otherwise it notifies the
     * listener with the item, the adapter's layoutType and the index, then moves the selection.
     * For example, with 3 selected, selectItem(5) leaves lastSelectedPosition 3 and
     * selectedPosition 5, unfocuses holder 3 and focuses holder 5.
     */
    public final boolean selectItem(int index){
        if(index>adapter.getItemCount()-1){
            return false;
        }
        int page=adapter.layoutType;
        VodLogger.info("mPage"+page+",position"+index);
        adapter.focusedPosition=index;
        ListAlbumModel model=adapter.videoList.get(index);
        ((TempletPagerAdapter)adapter.listener).onVideoSelected(model,page,index);
        // Chained assignment: the previous selection goes to both lastSelectedPosition and the
        // local used to unfocus it, before selectedPosition is overwritten.
        int lastPosition=adapter.lastSelectedPosition=adapter.selectedPosition;
        adapter.selectedPosition=index;
        VideoListAdapter.unfocusItem((VideoListAdapter.VideoViewHolder)adapter.recyclerView.findViewHolderForAdapterPosition(lastPosition));
        VideoListAdapter.focusItem((VideoListAdapter.VideoViewHolder)adapter.recyclerView.findViewHolderForAdapterPosition(adapter.selectedPosition));
        return true;
    }
    /**
     * Any positive scrollIndex targets the last item, and zero or below targets the first. For
     * example, with 20 items, scrollIndex 7 gives scrollTarget 19. Passing scroll false only
     * clears the scrolling mode.
     */
    public final void scrollToIndex(int scrollIndex,boolean scroll){
        scrolling=scroll;
        scrollTarget=scrollIndex>0?listView.getAdapter().getItemCount()-1:0;
        if(scroll){
            VodLogger.info("scrolltoposition start");

            listView.scrollToPosition(scrollTarget);
            // Blocks items from taking focus during the jump, and the scroll listener lifts the
            // block at idle while scrolling is set. The two checks below lift it at once when the
            // list already shows the target end.
            listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if(scrollTarget>0&& layoutManager.findLastVisibleItemPosition()==adapter.getItemCount()-1){
                listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
            if(scrollTarget==0&& layoutManager.findFirstVisibleItemPosition()==0){
                listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
        }
    }
    /**
     * Focus order with a selection: the selected holder if it lies in the visible range, else the
     * focusedPosition holder, else the first visible holder. With no selection (-1), only the
     * focusedPosition holder is tried, and only if it is attached.
     */
    public final void focusSelectedItem(){
        if(adapter.selectedPosition != -1){
            if(((CustomLinearLayoutManager)adapter.recyclerView.getLayoutManager()).findFirstVisibleItemPosition()>adapter.selectedPosition||((CustomLinearLayoutManager)adapter.recyclerView.getLayoutManager()).findLastVisibleItemPosition()<adapter.selectedPosition) {
                if(adapter.recyclerView.findViewHolderForAdapterPosition(adapter.focusedPosition)==null){
                    adapter.recyclerView.findViewHolderForAdapterPosition(((CustomLinearLayoutManager) adapter.recyclerView.getLayoutManager()).findFirstVisibleItemPosition()).itemView.requestFocus();
                }else{
                    adapter.recyclerView.findViewHolderForAdapterPosition(adapter.focusedPosition).itemView.requestFocus();
                }
            }else{
                adapter.recyclerView.findViewHolderForAdapterPosition(adapter.selectedPosition).itemView.requestFocus();
            }
        }else{
            if(adapter.recyclerView!=null&&adapter.recyclerView.findViewHolderForAdapterPosition(adapter.focusedPosition)!=null){
                adapter.recyclerView.findViewHolderForAdapterPosition(adapter.focusedPosition).itemView.requestFocus();
            }
        }
    }
    /**
     * Brings position to the top of the list, using the attached children as the range. For
     * example, with children showing 4..9, position 7 gives child 3, and the list smooth-scrolls
     * by that child's top. A position before 4 jumps; one after 9 jumps and marks a pending retry,
     * so the listener aligns it once it is laid out.
     */
    public final void scrollIntoView(int position,CustomLinearRecyclerView customLinearRecyclerView){
        int firstPostion=customLinearRecyclerView.getChildAdapterPosition(customLinearRecyclerView.getChildAt(0));
        int lastPosition=customLinearRecyclerView.getChildAdapterPosition(customLinearRecyclerView.getChildAt(customLinearRecyclerView.getChildCount()-1));
        if(position<firstPostion){
            customLinearRecyclerView.scrollToPosition(position);
        }else if(position<=lastPosition){
            int pos=position-firstPostion;
            if(pos>=0&& pos<customLinearRecyclerView.getChildCount()){
                customLinearRecyclerView.smoothScrollBy(0,customLinearRecyclerView.getChildAt(pos).getTop());
            }
        }else{
            customLinearRecyclerView.scrollToPosition(position);
            pendingPosition=position;
            pendingScroll=true;
        }
    }
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle bundle){
        // Arguments must be present. Missing keys read as 0 or false, so a missing is_pgc turns
        // isPgc false even though the field starts true.
        sectionNumber=getArguments().getInt("section_number");
        sumNumber=getArguments().getInt("sum_number");
        subCategoryCode=getArguments().getInt("sub_catecode");
        isPgc=getArguments().getBoolean("is_pgc");
        // One specific device model gets its own layout, and the same model check later skips
        // moving the focus border.
        if(!android.os.Build.MODEL.equals("MiTV")){
            rootView=layoutInflater.inflate(R.layout.fragment_templet,viewGroup,false);
        }else{
            rootView = layoutInflater.inflate(R.layout.fragment_templet_xiaomi,viewGroup,false);
        }
        focusBorder=(FocusBorderView)rootView.findViewById(R.id.fragment_item_focus);
        listView=(CustomLinearRecyclerView)rootView.findViewById(R.id.list);
        // Keeps no detached views in the view cache, so items leaving the screen are rebound when
        // they return.
        listView.setItemViewCacheSize(0);
        layoutManager=new CustomLinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                super.getItemOffsets(rect, view, recyclerView, state);

                rect.bottom=getResources().getDimensionPixelOffset(R.dimen.y40);
            }
        });
        layoutManager.topOffset=getResources().getDimensionPixelSize(R.dimen.y158)*2;
        layoutManager.bottomOffset=getResources().getDimensionPixelSize(R.dimen.y158)*2;
        adapter=new VideoListAdapter(getActivity(),sectionNumber,sumNumber,isPgc);
        // The adapter gets the listener, focus border and list before setAdapter, since the
        // selection and focus code reads them through the adapter.
        adapter.listener=itemListener;
        adapter.focusBorderView=focusBorder;
        adapter.recyclerView=listView;
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AlbumScrollListener());
        if(subscription!=null){
            subscription.unsubscribeOn(Schedulers.computation());
        }
        // Requests page 1 with 15 items from one of two endpoints, chosen by isPgc and keyed by
        // subCategoryCode. VideoGridObserver receives the result together with this fragment.
        subscription= ApiClient.loadVideoGridList(isPgc? ApiUrls.apiBaseUrl+"/video/searchPgcVideoList.json?pageSize=15&page=1&queryType=2&subClassifyId="+ subCategoryCode:ApiUrls.apiBaseUrl+"/search/albumList.json?pageSize=15&page=1&id="+ subCategoryCode,new VideoGridObserver(this));
        RequestManager.getInstance();
        // The same event is also sent from setUserVisibleHint each time the page becomes visible.
        RequestManager.reportCustomEvent("6_templet_videolist", "100001", subCategoryCode + "", null, null, null);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        itemListener = null;
        // Clears the album list before dropping it, then nulls the adapter's list, border and
        // context references so the adapter stops holding them once the fragment is gone.
        VideoListAdapter adapter=this.adapter;
        List<ListAlbumModel> albumList=adapter.videoList;
        if(albumList!=null){
            albumList.clear();
            adapter.videoList=null;
        }
        adapter.recyclerView=null;
        adapter.focusBorderView=null;
        adapter.context=null;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            RequestManager.getInstance();
            RequestManager.reportCustomEvent("6_templet_videolist", "100001", subCategoryCode + "", null, null, null);
        }
    }

    public final class AlbumScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            VodLogger.info(newState+","+scrolling);
            // Every state change first consumes a pending retry from scrollIntoView, whether or
            // not scrolling is set.
            if(pendingScroll){
                pendingScroll=false;
                scrollIntoView(pendingPosition,listView);
            }
            if(scrolling){
                // While scrolling is set, focusedPosition follows the target on every state
                // change. At idle the list accepts focus again, and the target view takes focus
                // only if it is laid out.
                adapter.focusedPosition=scrollTarget;
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    VodLogger.info("scrolltoposition end"+layoutManager.findLastVisibleItemPosition());
                    if(listView.getLayoutManager().findViewByPosition(scrollTarget)!=null){
                        listView.getLayoutManager().findViewByPosition(scrollTarget).requestFocus();
                        if(!android.os.Build.MODEL.equals("MiTV")){
                            focusBorder.setFocusView(listView.getLayoutManager().findViewByPosition(scrollTarget));
                        }
                    }
                }
            }
            else if(newState==RecyclerView.SCROLL_STATE_IDLE){
                VodLogger.info(""+sectionNumber);
                // After an ordinary scroll stops, the border follows whichever child holds focus.
                // With no focused child, descendant focus stays as it was.
                if(listView.getFocusedChild()!=null){
                    listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    if(!android.os.Build.MODEL.equals("MiTV")){
                        focusBorder.setFocusView(listView.getChildViewHolder(listView.getFocusedChild()).itemView);
                    }
                }
            }
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // On each scroll step, re-applies unfocus to the previous selection and focus to the
            // current one for whichever of their holders are attached, so views that scroll back
            // in show the right state.
            if(adapter.lastSelectedPosition!=-1&&listView.findViewHolderForAdapterPosition(adapter.lastSelectedPosition)!=null&&listView.findViewHolderForAdapterPosition(adapter.lastSelectedPosition).itemView!=null){
                VideoListAdapter.unfocusItem((VideoListAdapter.VideoViewHolder)listView.findViewHolderForAdapterPosition(adapter.lastSelectedPosition));
            }
            if(adapter.selectedPosition!=-1&&listView.findViewHolderForAdapterPosition(adapter.selectedPosition)!=null&&listView.findViewHolderForAdapterPosition(adapter.selectedPosition).itemView!=null){
                VideoListAdapter.focusItem((VideoListAdapter.VideoViewHolder)listView.findViewHolderForAdapterPosition(adapter.selectedPosition));
            }
        }
    }
}
