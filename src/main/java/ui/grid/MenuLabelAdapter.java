package ui.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.TempletActivity;
import com.cybenia.tv.vod.lib.model.MenuListBean;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.util.List;

/**
 * The label column of the template screen: one row per menu, and focusing a row selects its page.
 * The page change listener keeps the selected row's look in step with the pager.
 */
public final class MenuLabelAdapter extends RecyclerView.Adapter<MenuLabelAdapter.MenuLabelViewHolder> {
    public TempletActivity context;
    public List<MenuListBean.MenuDate> menus;
    public FocusBorderView focusBorder;
    public RecyclerView recyclerView;

    public MenuLabelAdapter(TempletActivity context) {
        this.context = context;
    }

    @Override
    public MenuLabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuLabelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_templet_label, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuLabelViewHolder holder, int position) {
        holder.label.setText(menus.get(position).name);
    }

    @Override
    public int getItemCount() {
        return menus != null ? menus.size() : 0;
    }

    public final class MenuLabelViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public MenuLabelViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_grid_left);
            itemView.setFocusable(true);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (focusBorder == null) {
                        return;
                    }
                    if (hasFocus) {
                        // The border follows the row only once the list has stopped scrolling.
                        if (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            focusBorder.setFocusView(view);
                        }
                        if (context != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                            context.selectPage(getAdapterPosition());
                        }
                    } else {
                        focusBorder.setUnFocusView(view);
                    }
                }
            });
        }
    }
}
