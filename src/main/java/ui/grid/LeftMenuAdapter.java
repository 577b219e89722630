/*
 * Vertical menu adapter shared by GridListActivityNew and GridListTagActivityNew. The type of
 * context decides whether items are cast to MenuListBean.MenuDate or to
 * GridListTagMenuModel.DataEntity. When an item gains focus or is clicked at a new position,
 * selectedPos moves there and listener.onItemSelected receives that entry's id. A focused item
 * grows to the x40 size and scrolls its text as a marquee, and D-pad up or down shrinks it back to
 * x36. A right press hands focus to the screen's grid, and an up press from the first entry sets
 * the screen's filter or menu flags.
 */
package ui.grid;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.activity.GridListTagActivityNew;
import com.cybenia.tv.vod.lib.model.GridListTagMenuModel;
import com.cybenia.tv.vod.lib.model.MenuListBean;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import app.account.AppUtil;

import java.util.List;

public final class LeftMenuAdapter extends RecyclerView.Adapter {

    /**
     * While false, D-pad right is consumed without moving focus; it starts true, and D-pad down or
     * up inside the list sets it false.
     */
    public boolean autoScroll = true;
    public Context context;
    public CustomLinearRecyclerView recyclerView;
    /**
     * Adapter position of the selected entry: -1 on the grid list screen means no entry is
     * selected, while the tag screen starts at the default 0.
     */
    public int selectedPos;
    /**
     * On the grid list screen this may be a view over the caller's list.
     */
    public List<?> items;
    public OnItemSelectListener listener;

    public LeftMenuAdapter(Context context, CustomLinearRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        // the grid list screen starts with no menu entry selected
        if (context instanceof GridListActivityNew) {
            this.selectedPos = -1;
        }
    }

    /**
     * Any context other than the two screens leaves items unchanged.
     */
    public final void setItems(List<?> list) {
        if (context instanceof GridListTagActivityNew) {
            items = list;
        } else if (context instanceof GridListActivityNew) {
            // the grid list screen leaves out the first menu entry
            if (list != null && list.size() > 1) {
                // subList shares storage with the given list; a list of 5 menus becomes 4 items,
                // and adapter position 0 maps to the list's index 1.
                items = list.subList(1, list.size());
            } else {
                items = list;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // No items means an empty menu rather than an error.
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        LeftMenuAdapter.MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
        if (context instanceof GridListActivityNew) {
            // The label uses the holder's current adapter position, not the position argument.
            menuViewHolder.nameText.setText(((MenuListBean.MenuDate) items.get(menuViewHolder.getAdapterPosition())).name);
        } else if (context instanceof GridListTagActivityNew) {
            menuViewHolder.nameText.setText(((GridListTagMenuModel.DataEntity) items.get(menuViewHolder.getAdapterPosition())).name);
        }
        // The selector color state list lets the text color follow the item's selected and focused
        // states.
        ColorStateList colorStateList = context.getResources().getColorStateList(R.color.item_hfc_left_text_selector);
        menuViewHolder.nameText.setTextColor(colorStateList);

        float size = context.getResources().getDimensionPixelOffset(R.dimen.x36);
        // The dimension is applied as raw pixels.
        menuViewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        if (menuViewHolder.getAdapterPosition() == this.selectedPos) {
            // For special partners the selected entry is only marked selected; otherwise it takes
            // focus, which in turn runs the focus listener.
            if (AppUtil.isSpecialPartner(context)) {
                menuViewHolder.itemView.setSelected(true);
            } else {
                menuViewHolder.itemView.requestFocus();
            }
        } else {
            // Clears a selected state left over from a recycled holder.
            menuViewHolder.itemView.setSelected(false);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_left_list, viewGroup, false);
        return new MenuViewHolder(view);
    }


    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;

        public MenuViewHolder(final View view) {
            super(view);

            this.nameText = (TextView) view.findViewById(R.id.tv_grid_left);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean focus) {
                    // Nothing is done without a list to resolve positions from.
                    if (outerAdapter().recyclerView == null) {
                        return;
                    }
                    TextView textView = MenuViewHolder.this.nameText;
                    if (focus) {
                        // A focused item drops its selected look, since focus styling takes over.
                        itemView.setSelected(false);
                        LeftMenuAdapter leftMenuAdapter = outerAdapter();
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftMenuAdapter.context.getResources().getDimensionPixelOffset(R.dimen.x40));
                        // -1 means the view is no longer in the adapter; such a focus change only
                        // restyles the text.
                        int tmp = recyclerView.getChildAdapterPosition(view);

                        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        // A repeat limit of -1 scrolls the marquee without end while the item is
                        // focused.
                        textView.setMarqueeRepeatLimit(-1);

                        // Gaining focus on a new entry selects it and notifies the listener, so
                        // D-pad movement loads a menu without a click. Example: with selectedPos 1
                        // and focus moving to 2, the listener gets entry 2's id and selectedPos
                        // becomes 2.
                        if (tmp != -1 && tmp != leftMenuAdapter.selectedPos) {
                            if (leftMenuAdapter.items != null && tmp >= 0) {
                                Object leftMenuItems = leftMenuAdapter.items.get(tmp);
                                if (leftMenuItems != null) {
                                    if (leftMenuAdapter.context instanceof GridListActivityNew) {
                                        leftMenuAdapter.listener.onItemSelected(((MenuListBean.MenuDate) (leftMenuAdapter.items.get(tmp))).id);
                                    } else if (leftMenuAdapter.context instanceof GridListTagActivityNew) {
                                        leftMenuAdapter.listener.onItemSelected(((GridListTagMenuModel.DataEntity) (leftMenuAdapter.items.get(tmp))).id);
                                    }
                                }
                            }

                            leftMenuAdapter.selectedPos = tmp;
                        }
                    } else {
                        // Losing focus stops the marquee and truncates the text with an ellipsis.
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    final int position = recyclerView.getChildAdapterPosition(view);

                    // Clicks on views detached from the adapter are ignored.
                    if (position != -1) {
                        LeftMenuAdapter leftMenuAdapter = outerAdapter();
                        if (position != leftMenuAdapter.selectedPos) {

                            // selectedPos -1 arises on the grid list screen, where for special
                            // partners the filter area loses its selected look as selection moves
                            // into the menu.
                            if (leftMenuAdapter.selectedPos == -1) {
                                GridListActivityNew activity = (GridListActivityNew) leftMenuAdapter.context;
                                activity.getClass();
                                if (AppUtil.isSpecialPartner(activity)) {
                                    activity.filterLayout.setSelected(false);
                                }
                            } else {
                                // The old selection is cleared only if its holder is still laid
                                // out; otherwise binding clears it.
                                RecyclerView.ViewHolder preViewHolder = leftMenuAdapter.recyclerView.findViewHolderForAdapterPosition(leftMenuAdapter.selectedPos);
                                if (preViewHolder != null && preViewHolder.itemView != null) {
                                    preViewHolder.itemView.setSelected(false);
                                }
                            }
                            view.setSelected(true);
                            if (leftMenuAdapter.items != null && position >= 0) {
                                Object leftMenuItems = leftMenuAdapter.items.get(position);
                                if (leftMenuItems != null) {
                                    if (leftMenuAdapter.context instanceof GridListActivityNew) {
                                        leftMenuAdapter.listener.onItemSelected(((MenuListBean.MenuDate) (leftMenuAdapter.items.get(position))).id);
                                    } else if (leftMenuAdapter.context instanceof GridListTagActivityNew) {
                                        leftMenuAdapter.listener.onItemSelected(((GridListTagMenuModel.DataEntity) (leftMenuAdapter.items.get(position))).id);
                                    }
                                }
                            }
                            // Stored after notifying, so a later focus change on the same item
                            // sees it as already selected and does not notify again.
                            leftMenuAdapter.selectedPos = position;
                        }
                    }
                }
            });

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public final boolean onKey(View view, int code, KeyEvent event) {
                    // Right press records this entry as selected and moves focus into the grid;
                    // the key is always consumed in this branch.
                    if (code == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        LeftMenuAdapter leftMenuAdapter = outerAdapter();
                        if (!leftMenuAdapter.autoScroll) {
                            return true;
                        }
                        if (leftMenuAdapter.recyclerView != null) {
                            leftMenuAdapter.selectedPos = getAdapterPosition();
                        }

                        if (outerAdapter().context instanceof GridListActivityNew) {
                            // The item stays marked selected only if the grid actually took focus.
                            itemView.setSelected(((GridListActivityNew) outerAdapter().context).focusFirstGridItem());
                        } else if (outerAdapter().context instanceof GridListTagActivityNew) {
                            boolean b = false;
                            GridListTagActivityNew tagActivity = (GridListTagActivityNew) outerAdapter().context;
                            RecyclerView recyclerView = tagActivity.tagRecyclerView;
                            // On the tag screen, focus goes to the first completely visible item
                            // of the tag grid, if the grid is visible and that holder exists.
                            if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE
                                    && recyclerView.findViewHolderForAdapterPosition(tagActivity.gridLayoutManager.findFirstCompletelyVisibleItemPosition()) != null
                                    && recyclerView.findViewHolderForAdapterPosition(tagActivity.gridLayoutManager.findFirstCompletelyVisibleItemPosition()).itemView != null) {
                                recyclerView.findViewHolderForAdapterPosition(tagActivity.gridLayoutManager.findFirstCompletelyVisibleItemPosition()).itemView.requestFocus();
                                b = true;
                            }
                            itemView.setSelected(b);
                        }
                        return true;
                    } else if (code == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                        LeftMenuAdapter leftMenuAdapter = outerAdapter();
                        // Moving down shrinks the text back to normal size before focus leaves.
                        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, outerAdapter().context.getResources().getDimensionPixelOffset(R.dimen.x36));

                        // On the last entry the item shakes and the key is consumed, so focus
                        // cannot leave the bottom of the menu.
                        if (getAdapterPosition() == leftMenuAdapter.items.size() - 1) {
                            view.startAnimation(AnimationUtils.loadAnimation(outerAdapter().context, R.anim.shake_y));
                            return true;
                        } else {
                            // Moving down within the list turns autoScroll off, so a following
                            // right press is consumed by the check above.
                            outerAdapter().autoScroll = false;
                        }
                    } else if (code == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, outerAdapter().context.getResources().getDimensionPixelOffset(R.dimen.x36));
                        // Up from the first entry leaves the menu: the grid list screen clears the
                        // selection and sets filterPending, while the tag screen keeps entry 0
                        // selected and marked and sets leftListFocused.
                        if (getAdapterPosition() == 0) {
                            LeftMenuAdapter leftMenuAdapter2 = outerAdapter();
                            if (leftMenuAdapter2.context instanceof GridListActivityNew) {
                                leftMenuAdapter2.selectedPos = -1;
                                ((GridListActivityNew) leftMenuAdapter2.context).filterPending = true;
                            } else if (leftMenuAdapter2.context instanceof GridListTagActivityNew) {
                                leftMenuAdapter2.selectedPos = 0;
                                ((GridListTagActivityNew) leftMenuAdapter2.context).leftListFocused = true;
                                itemView.setSelected(true);
                            }

                        } else {
                            outerAdapter().autoScroll = false;
                        }
                    }
                    // Returning false lets the default focus search carry out the up or down move.
                    return false;
                }
            });
        }

        /**
         * Gives the listeners access to the enclosing adapter's fields.
         */
        final LeftMenuAdapter outerAdapter() {
            return LeftMenuAdapter.this;
        }
    }

    /**
     * Receives the id of the entry that became selected by focus or click.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int id);
    }
}
