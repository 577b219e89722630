/*
 * When the label list stops scrolling, moves the focus border to the focused label, except for
 * special partners, and reapplies the selected look to the label at the activity's selectedIndex.
 * This completes the highlight that TempletPageChangeListener leaves pending when it scrolls the
 * list instead of highlighting a label directly.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.account.AppUtil;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.TempletActivity;
import ui.grid.MenuLabelAdapter;

public final class TempletScrollListener extends RecyclerView.OnScrollListener {
    public final TempletActivity activity;

    public TempletScrollListener(TempletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // Dragging and settling are ignored, so the highlight waits until the scroll has ended.
        if (i == RecyclerView.SCROLL_STATE_IDLE) {
            if (this.activity.videoList.getFocusedChild() != null && !AppUtil.isSpecialPartner(this.activity)) {
                // Clearing first moves the border off the old child before it is set on the
                // focused one.
                this.activity.focusBorder.clearFocus();
                this.activity.focusBorder.setFocusView(this.activity.videoList.getChildViewHolder(this.activity.videoList.getFocusedChild()).itemView);
            }
            // A label that is still off screen after the scroll has no holder and stays
            // unhighlighted until a later idle event.
            if (this.activity.videoList.findViewHolderForAdapterPosition(this.activity.selectedIndex) != null) {
                this.activity.videoList.findViewHolderForAdapterPosition(this.activity.selectedIndex).itemView.setSelected(true);
                ((MenuLabelAdapter.MenuLabelViewHolder) this.activity.videoList.findViewHolderForAdapterPosition(this.activity.selectedIndex)).label.setTextColor(this.activity.getResources().getColor(R.color.bg_channel_list_focus));
                ((MenuLabelAdapter.MenuLabelViewHolder) this.activity.videoList.findViewHolderForAdapterPosition(this.activity.selectedIndex)).label.getPaint().setFakeBoldText(true);
            }
        }
    }
}
