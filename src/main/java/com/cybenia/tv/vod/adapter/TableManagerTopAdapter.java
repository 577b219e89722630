/*
 * Backs a horizontal row of tabs that can be reordered with the D-pad. Clicking an unlocked tab
 * toggles a move mode held in isEnabledSwiped and shows left/right arrows on it. While move mode
 * is on, left and right swap the focused tab with its neighbour in mDataSource and notify the
 * RecyclerView. Movement is bounded on the left by the hosting TableManagerActivity's
 * getForcedItemSum()-1 and on the right by the second-to-last position, and refused presses shake
 * the view. The adapter also serves as a drawing-order callback that draws the focused child last.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.TableManagerActivity;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.HomeTab;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;

import java.util.Collections;
import java.util.List;

public class TableManagerTopAdapter extends RecyclerView.Adapter<TableManagerTopAdapter.TableManagerTopViewHolder> implements RecyclerView.ChildDrawingOrderCallback {

    private CustomLinearRecyclerView mRecyclerView;
    private Context mContext;
    /**
     * The item most recently bound; only onBindViewHolder reads it, right after setting it.
     */
    private HomeTab.TabItem mTabItem;
    private List<HomeTab.TabItem> mDataSource;
    /**
     * One-shot focus target consumed on the bind of that position; -1 means none.
     */
    private int mFocusedPos = -1;
    /**
     * One-shot: when true, the next bind of position size-2 makes that row invisible and clears
     * the flag.
     */
    private boolean isHideTitle;
    /**
     * Move mode for the whole adapter, not per item. Clicks toggle it, the down key and
     * disableSwiped clear it, and the key listener of every holder reads it.
     */
    private boolean isEnabledSwiped;
    private OnItemMovedListener mOnItemMovedListener;

    public TableManagerTopAdapter(Context context, CustomLinearRecyclerView recyclerView) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
    }

    @Override
    public TableManagerTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_table_manager_top, parent, false);
        return new TableManagerTopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TableManagerTopViewHolder holder, int position) {
        mTabItem = mDataSource.get(position);
        // Consumes the flag on the first bind of the second-to-last position, e.g. position 4 of 6
        // items.
        if (isHideTitle && position == mDataSource.size()-2) {
            isHideTitle = false;
            holder.itemView.setVisibility(View.INVISIBLE);
        }

        holder.textView.setText(mTabItem.name);
        // locked 0 hides the lock icon and leaves the row clickable, and locked 1 shows the lock
        // and makes the row unclickable. Any other value leaves whatever the recycled holder
        // already showed.
        if (mTabItem.locked == 0) {
            holder.imageView.setVisibility(View.INVISIBLE);
            holder.itemView.setClickable(true);
        } else if (mTabItem.locked == 1){
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.ic_table_manager_locked);
            holder.itemView.setClickable(false);
        }

        // An empty name makes the row a transparent placeholder. Other rows get the layout's
        // original background back on rebind.
        if (TextUtils.isEmpty(mTabItem.name)) {
            holder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            // newDrawable gives each bind its own instance built from the constant state captured
            // when the holder was created.
            holder.layout.setBackground(holder.defaultBackground != null ? holder.defaultBackground.newDrawable() : null);
        }

        if (mFocusedPos != -1  && position == mFocusedPos) {
            holder.itemView.requestFocus();
            mFocusedPos = -1;
        }
    }

    @Override
    public int getItemCount() {
        return (mDataSource != null ? mDataSource.size() : 0);
    }

    /**
     * Maps drawing slot i to a child index so the focused child is drawn last, on top, and the
     * children after it move down one slot. Example: 5 children with focus at index 2 map i =
     * 0,1,2,3,4 to 0,1,3,4,2. When no focused child is found among the children, the order is
     * unchanged.
     */
    @Override
    public int onGetChildDrawingOrder(int childCount, int i) {
        int pos = 0;
        View view = mRecyclerView.getFocusedChild();
        int index = mRecyclerView.indexOfChild(view);
        if (index >= 0 && index < childCount) {
            if (i == childCount-1) {
                pos = index;
            } else if (i >= index) {
                pos = i + 1;
            } else {
                pos = i;
            }
            return pos;
        } else {
            return i;
        }
    }

    public void setDataSource(List<HomeTab.TabItem> mDataSource) {
        this.mDataSource = mDataSource;
    }

    public boolean isEnableSwiped() {
        return isEnabledSwiped;
    }

    /**
     * Resets the flag only; arrow views keep their current visibility.
     */
    public void disableSwiped() {
        this.isEnabledSwiped = false;
    }

    /**
     * Arms the one-shot hiding of the second-to-last row done in onBindViewHolder.
     */
    public void isHideTitle(boolean isHideTitle) {
        this.isHideTitle = isHideTitle;
    }

    public void requestChildFocus(int pos) {
        this.mFocusedPos = pos;
    }

    /**
     * Focuses the first completely visible item. If no view holder exists at that position,
     * nothing happens.
     */
    public void focusOnChildView() {
        CustomLinearLayoutManager layoutManager = (CustomLinearLayoutManager) mRecyclerView.getLayoutManager();
        int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(pos);
        if (viewHolder != null) {
            View view = viewHolder.itemView;
            if (view != null) {
                view.requestFocus();
            }
        }
    }

    /**
     * Clears the data list in place, which also empties it for any other holder of the same list
     * object. The move listener stays set.
     */
    public void releaseAll() {
        mRecyclerView = null;
        mContext = null;
        if (mDataSource != null) {
            mDataSource.clear();
            mDataSource = null;
        }
    }

    /**
     * Sets the arrows on the attached holder at pos after a swap. At getForcedItemSum()-1, the
     * leftmost movable slot, only the right arrow shows; at getItemCount()-2, the rightmost
     * movable slot, only the left arrow shows; elsewhere both show. The left-bound test runs
     * first, so when the two slots coincide only the right arrow shows. Example: a forced sum of 2
     * with 8 items gives right-only at 1 and left-only at 6.
     */
    public void updateItemView(int pos) {
        if (mRecyclerView != null) {
            TableManagerTopViewHolder viewHolder = (TableManagerTopViewHolder) mRecyclerView.findViewHolderForAdapterPosition(pos);
            if (viewHolder != null) {
                View itemView = viewHolder.itemView;
                if (itemView != null) {
                    ImageView left_arrow = (ImageView) itemView.findViewById(R.id.iv_table_manager_left_arrow);
                    ImageView right_arrow = (ImageView) itemView.findViewById(R.id.iv_table_manager_right_arrow);
                    if (left_arrow != null && right_arrow != null) {
                        if (pos == ((TableManagerActivity) mContext).getForcedItemSum() - 1) {
                            left_arrow.setVisibility(View.INVISIBLE);
                            right_arrow.setVisibility(View.VISIBLE);
                        } else if (pos == getItemCount()-2) {
                            left_arrow.setVisibility(View.VISIBLE);
                            right_arrow.setVisibility(View.INVISIBLE);
                        } else {
                            left_arrow.setVisibility(View.VISIBLE);
                            right_arrow.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the arrows of a given view from the passed flag rather than the field. Unlocked items
     * use the same bounds as updateItemView(int) but test the right bound first, so when the
     * bounds coincide only the left arrow shows. Locked items show only the left arrow at or past
     * the last index and only the right arrow otherwise. A null item, or a locked value other than
     * 0 or 1, leaves the arrows as they are.
     */
    public void updateItemView(View view, int newPos, boolean isEnabledSwiped) {
        if (view != null) {
            ImageView left_arrow = (ImageView) view.findViewById(R.id.iv_table_manager_left_arrow);
            ImageView right_arrow = (ImageView) view.findViewById(R.id.iv_table_manager_right_arrow);
            if (!isEnabledSwiped) {
                left_arrow.setVisibility(View.INVISIBLE);
                right_arrow.setVisibility(View.INVISIBLE);
            } else {
                if (mDataSource.get(newPos) != null) {
                    if (mDataSource.get(newPos).locked == 0) {
                        if (newPos == mDataSource.size()-2) {
                            left_arrow.setVisibility(View.VISIBLE);
                            right_arrow.setVisibility(View.INVISIBLE);
                        } else if (newPos == ((TableManagerActivity) mContext).getForcedItemSum()-1) {
                            left_arrow.setVisibility(View.INVISIBLE);
                            right_arrow.setVisibility(View.VISIBLE);
                        } else {
                            left_arrow.setVisibility(View.VISIBLE);
                            right_arrow.setVisibility(View.VISIBLE);
                        }
                    } else if (mDataSource.get(newPos).locked == 1) {
                        if (newPos >= mDataSource.size()-1) {
                            left_arrow.setVisibility(View.VISIBLE);
                            right_arrow.setVisibility(View.INVISIBLE);
                        } else {
                            left_arrow.setVisibility(View.INVISIBLE);
                            right_arrow.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    class TableManagerTopViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public TextView textView;
        public ImageView imageView;
        public ImageView left_arrow;
        public ImageView right_arrow;
        /**
         * Background state captured once from the inflated layout, so binds can restore it after a
         * placeholder row set a transparent colour.
         */
        public Drawable.ConstantState defaultBackground;

        public TableManagerTopViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout_item_table_manager);
            defaultBackground = layout.getBackground() != null ? layout.getBackground().getConstantState() : null;
            textView = (TextView) itemView.findViewById(R.id.tv_table_manager);
            imageView = (ImageView) itemView.findViewById(R.id.iv_table_manager);
            left_arrow = (ImageView) itemView.findViewById(R.id.iv_table_manager_left_arrow);
            right_arrow = (ImageView) itemView.findViewById(R.id.iv_table_manager_right_arrow);

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    layout.setSelected(hasFocus);
                    textView.setSelected(hasFocus);
                    imageView.setSelected(hasFocus);
                    if (hasFocus) {
                        if (isEnabledSwiped) {

                        }
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Locked items never toggle move mode. The mode turns on when both arrows are
                    // hidden and off when either one shows, so each click flips it.
                    if (mDataSource.get(getAdapterPosition()).locked != 1) {
                        int pos = getAdapterPosition();
                        isEnabledSwiped = left_arrow.getVisibility() != View.VISIBLE && right_arrow.getVisibility() != View.VISIBLE;
                        if (isEnabledSwiped) {
                            // When the leftmost and rightmost movable slots coincide there is
                            // nothing to swap with: the view shakes, move mode stays off and the
                            // listener is not told. Example: a forced sum of 3 with 4 items puts
                            // both bounds at 2.
                            if (pos == ((TableManagerActivity)mContext).getForcedItemSum()-1 && pos == getItemCount()-2) {
                                isEnabledSwiped = false;
                                v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_x));
                                return;
                            } else if (pos == ((TableManagerActivity)mContext).getForcedItemSum()-1) {
                                left_arrow.setVisibility(View.INVISIBLE);
                                right_arrow.setVisibility(View.VISIBLE);
                            } else if (pos == getItemCount()-2) {
                                left_arrow.setVisibility(View.VISIBLE);
                                right_arrow.setVisibility(View.INVISIBLE);
                            } else {
                                left_arrow.setVisibility(View.VISIBLE);
                                right_arrow.setVisibility(View.VISIBLE);
                            }
                        } else {
                            left_arrow.setVisibility(View.INVISIBLE);
                            right_arrow.setVisibility(View.INVISIBLE);
                        }

                        AppLogger.d("isEnabledSwiped = " + isEnabledSwiped);
                        // The listener hears the new mode only when Util.isSupportTouchVersion
                        // allows it for this context.
                        if (mOnItemMovedListener != null && Util.isSupportTouchVersion(mContext)) {
                            mOnItemMovedListener.onItemClicked(pos, isEnabledSwiped);
                        }
                    }
                }
            });

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result = false;
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        int pos = getAdapterPosition();
                        // Left is refused at the leftmost movable slot in move mode, or at
                        // position 0 otherwise. Right is refused at getItemCount()-2 in move mode,
                        // or at the last position otherwise. Each refusal shakes horizontally and
                        // consumes the key.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && (isEnabledSwiped && pos == ((TableManagerActivity)mContext).getForcedItemSum()-1 || !isEnabledSwiped && pos == 0)) {
                            v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_x));
                            result = true;
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (!isEnabledSwiped && pos == getItemCount()-1 || isEnabledSwiped && pos == getItemCount()-2)) {
                            v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_x));
                            result = true;
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_y));
                            result = true;
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            // Down leaves move mode, hides this item's arrows and hands focus to
                            // the activity's button.
                            isEnabledSwiped = false;
                            left_arrow.setVisibility(View.INVISIBLE);
                            right_arrow.setVisibility(View.INVISIBLE);
                            ((TableManagerActivity)mContext).btnRequestFocus();
                            result = true;
                        } else if (isEnabledSwiped) {
                            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                                Collections.swap(mDataSource, pos, pos-1);
                                notifyItemMoved(pos, pos -1);
                                updateItemView(pos -1);
                                result = true;
                            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                Collections.swap(mDataSource, pos, pos+1);
                                notifyItemMoved(pos, pos +1);
                                updateItemView(pos +1);
                                result = true;
                            }
                        }
                    }
                    return result;
                }
            });
        }
    }

    /**
     * Receives the clicked position and the move mode the click switched to.
     */
    public interface OnItemMovedListener{
        void onItemClicked(int pos, boolean isEnabledSwiped);
    }

    public void setOnItemMovedListener(OnItemMovedListener onItemMovedListener) {
        this.mOnItemMovedListener = onItemMovedListener;
    }
}
