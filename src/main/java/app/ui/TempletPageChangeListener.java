/*
 * Keeps the label list in step with the template ViewPager. When a page is selected, the listener
 * clears the previous label's highlight and then either highlights the new label or scrolls the
 * list toward it. It then records the new index and resets the new page's focused item.
 * selectedIndex and pagerAdapter.previousPosition carry the last page between calls, and
 * TempletScrollListener reads selectedIndex to highlight the label once a scroll ends. Scroll
 * callbacks are only logged.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.debug.VodLogger;
import app.fragment.AlbumListFragment;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.TempletActivity;
import com.cybenia.tv.vod.lib.widgets.ViewPager;
import ui.grid.MenuLabelAdapter;
import com.cybenia.tv.vod.adapter.TempletPagerAdapter;

public final class TempletPageChangeListener implements ViewPager.OnPageChangeListener {
    public final TempletActivity activity;

    public TempletPageChangeListener(TempletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        VodLogger.info("" + state);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        VodLogger.info(position + "," + positionOffset + "," + positionOffsetPixels);
    }

    @Override
    public final void onPageSelected(int i) {
        VodLogger.info("" + i);
        // The old label is only cleared while it still has a holder; it has none once it has
        // scrolled out of view.
        MenuLabelAdapter.MenuLabelViewHolder oldHolder = (MenuLabelAdapter.MenuLabelViewHolder) this.activity.videoList.findViewHolderForLayoutPosition(this.activity.selectedIndex);
        if (oldHolder != null) {
            oldHolder.itemView.setSelected(false);
            oldHolder.label.setTextColor(this.activity.getResources().getColor(R.color.bg_channel_list_default));
            oldHolder.label.getPaint().setFakeBoldText(false);
        }
        // selectedIndex still holds the previous page here, so comparing it with i gives the
        // direction of the move.
        int selectedIndex = this.activity.selectedIndex;
        RecyclerView recyclerView = this.activity.videoList;
        if (selectedIndex > i) {
            // For a move back, the label two before i is probed. For i = 1 this asks for position
            // -1, which no holder has, so the result is null.
            if (recyclerView.findViewHolderForAdapterPosition(i + -2) == null) {
                // Precedence groups this as (i > 0 and the first visible label fails
                // isItemVisible) or label i has no holder; either case scrolls, and otherwise
                // label i is highlighted in place.
                if (i > 0 && !TempletActivity.isItemVisible(this.activity, this.activity.listLayoutManager.findFirstVisibleItemPosition()) || this.activity.videoList.findViewHolderForLayoutPosition(i) == null) {
                    RecyclerView recyclerView2 = this.activity.videoList;
                    // The scroll shows one label before i and is clamped at 0, so i = 0 gives -1,
                    // which becomes 0.
                    int scrollPosition = i - 1;
                    if (scrollPosition < 0) {
                        scrollPosition = 0;
                    }
                    // No highlight is set on this path; TempletScrollListener applies it when
                    // scrolling goes idle, using the selectedIndex stored below.
                    recyclerView2.smoothScrollToPosition(scrollPosition);
                } else if (this.activity.videoList.findViewHolderForLayoutPosition(i).itemView == null) {
                    return;
                } else {
                    this.activity.videoList.findViewHolderForLayoutPosition(i).itemView.setSelected(true);
                    ((MenuLabelAdapter.MenuLabelViewHolder) this.activity.videoList.findViewHolderForLayoutPosition(i)).label.setTextColor(this.activity.getResources().getColor(R.color.bg_channel_list_focus));
                    ((MenuLabelAdapter.MenuLabelViewHolder) this.activity.videoList.findViewHolderForLayoutPosition(i)).label.getPaint().setFakeBoldText(true);
                }
            } else {
                // The label two before i is laid out, so label i is taken to be on screen and is
                // highlighted directly.
                this.activity.videoList.findViewHolderForLayoutPosition(i).itemView.setSelected(true);
                ((MenuLabelAdapter.MenuLabelViewHolder) this.activity.videoList.findViewHolderForLayoutPosition(i)).label.setTextColor(this.activity.getResources().getColor(R.color.bg_channel_list_focus));
                ((MenuLabelAdapter.MenuLabelViewHolder) this.activity.videoList.findViewHolderForLayoutPosition(i)).label.getPaint().setFakeBoldText(true);
            }
        } else if (recyclerView.findViewHolderForAdapterPosition(i + 2) == null) {
            // This branch is a forward move, or the same page, with label i + 2 not laid out. The
            // label is highlighted in place when i is the last label, the list has 4 or fewer
            // labels, or the last visible label passes isItemVisible.
            if (i >= this.activity.listAdapter.getItemCount() - 1 || this.activity.listAdapter.getItemCount() <= 4 || TempletActivity.isItemVisible(this.activity, this.activity.listLayoutManager.findLastVisibleItemPosition())) {
                this.activity.videoList.findViewHolderForLayoutPosition(i).itemView.setSelected(true);
                ((MenuLabelAdapter.MenuLabelViewHolder) this.activity.videoList.findViewHolderForLayoutPosition(i)).label.setTextColor(this.activity.getResources().getColor(R.color.bg_channel_list_focus));
                ((MenuLabelAdapter.MenuLabelViewHolder) this.activity.videoList.findViewHolderForLayoutPosition(i)).label.getPaint().setFakeBoldText(true);
            } else {
                // Shows one label past i, and the highlight comes from TempletScrollListener once
                // scrolling stops. For example, with 10 labels, i = 5 and label 7 not laid out,
                // the list scrolls to 6.
                this.activity.videoList.smoothScrollToPosition(i + 1);
            }
        } else {
            // Label i + 2 is laid out, so label i is treated as on screen and is highlighted.
            this.activity.videoList.findViewHolderForLayoutPosition(i).itemView.setSelected(true);
            ((MenuLabelAdapter.MenuLabelViewHolder) this.activity.videoList.findViewHolderForLayoutPosition(i)).label.setTextColor(this.activity.getResources().getColor(R.color.bg_channel_list_focus));
            ((MenuLabelAdapter.MenuLabelViewHolder) this.activity.videoList.findViewHolderForLayoutPosition(i)).label.getPaint().setFakeBoldText(true);
        }
        // The index is stored only after the direction test above has used the old value.
        this.activity.selectedIndex = i;
        this.activity.keepScroll = false;
        TempletPagerAdapter templetPagerAdapter = this.activity.pagerAdapter;
        if (templetPagerAdapter.fragments.size() != 0) {
            AlbumListFragment albumListFragment = templetPagerAdapter.fragments.get(new Integer(i)).get();
            // previousPosition still holds the prior page here, so focusedPosition is reset only
            // on a real page change; reselecting the same page keeps its focused item.
            if (albumListFragment != null && i != templetPagerAdapter.previousPosition) {
                albumListFragment.adapter.focusedPosition = 0;
            }
        }
        // Updated after the check above; TempletKeyListener reads it to find the page to focus.
        this.activity.pagerAdapter.previousPosition = this.activity.selectedIndex;
        RequestManager.getInstance();
        // The page index is sent as a string with the tag click event.
        RequestManager.reportCustomEvent("6_templet_tag", "6_templet_tag_click", String.valueOf(i), null, null, null);
    }
}
