/*
 * Drives the left menu list for two screens, and chooses its behaviour by checking whether the
 * context is a GridListActivityNew or a GridListTagActivityNew. setDataList stores the entries,
 * and the entry type and the first-entry handling depend on the screen. mSelectedPos tracks the
 * current tab: focus on a remote or a click on touch reports the entry's id through
 * IGridListLeftListener and updates it. The key listener sends right to the content area, guards
 * the list ends on up and down, and switches off the right key after vertical moves. releaseAll
 * drops the context, views and list, after which the focus listener ignores events.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.activity.GridListTagActivityNew;
import com.cybenia.tv.vod.lib.model.GridListTagMenuModel;
import com.cybenia.tv.vod.lib.model.MenuListBean;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;

import java.util.List;

public class GridListLeftAdapterNew extends RecyclerView.Adapter<GridListLeftAdapterNew.GridListViewViewHolder> {
    private Context mContext;
    private IGridListLeftListener mListener;
    /**
     * Holds MenuListBean.MenuDate entries for GridListActivityNew and
     * GridListTagMenuModel.DataEntity entries for GridListTagActivityNew; binding and the
     * listeners cast to match.
     */
    private List<?> mMenuDataList;
    private CustomLinearRecyclerView mRecyclerView;
    /**
     * For GridListActivityNew, -1 means no menu item is selected, and a click then clears the
     * activity's filterLayout instead. Other contexts start at 0.
     */
    private int mSelectedPos;
    /**
     * Set to false by vertical key moves inside the list. While false, right is consumed without
     * moving, until setEnabledRightKey(true) is called.
     */
    private boolean isEnabledRightKey = true;

    public GridListLeftAdapterNew(Context context, CustomLinearRecyclerView recyclerView) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        if (mContext instanceof GridListActivityNew) {
            mSelectedPos = -1;
        }
    }

    @Override
    public GridListViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_left_list, parent, false);
        return new GridListViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridListLeftAdapterNew.GridListViewViewHolder holder, int position) {
        // For any other context type the text is left unset.
        if (mContext instanceof GridListActivityNew) {
            // The bind argument is used: the adapter position is unknown while updates are pending.
            MenuListBean.MenuDate entity = (MenuListBean.MenuDate)mMenuDataList.get(position);
            holder.textView.setText(entity.name);
        } else if (mContext instanceof GridListTagActivityNew) {
            GridListTagMenuModel.DataEntity entity = (GridListTagMenuModel.DataEntity)mMenuDataList.get(position);
            holder.textView.setText(entity.name);
        }
        // Color and the x36 size are reapplied on each bind because focus enlarges the text to x40
        // and a recycled holder may still carry it.
        ColorStateList csl = mContext.getResources().getColorStateList(R.color.item_hfc_left_text_selector);
        holder.textView.setTextColor(csl);
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen.x36));

        // The selected item is marked selected on touch builds. Otherwise it requests focus, which
        // runs the focus listener; as its position already equals mSelectedPos, no tab change is
        // reported.
        if (holder.getAdapterPosition() == mSelectedPos) {
            if (Util.isSupportTouchVersion(mContext)) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.requestFocus();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mMenuDataList != null ? mMenuDataList.size() : 0;
    }

    public void setGridListLeftListener(IGridListLeftListener listener) {
        mListener = listener;
    }

    public void setDataList(List<?> dataList) {
        // The tag screen keeps the whole list. The grid screen drops the first entry when there
        // are at least two: 5 entries show 4, and menu position 0 is entry 1. A list of one entry
        // or none is kept as is, and other contexts store nothing. No notify is called here.
        if (mContext instanceof GridListTagActivityNew) {
            mMenuDataList = dataList;
        } else if (mContext instanceof GridListActivityNew) {
            if (dataList != null && dataList.size() > 1) {
                mMenuDataList = dataList.subList(1, dataList.size());
            } else {
                mMenuDataList = dataList;
            }
        }
    }

    public List<?> getDataList() {
        return mMenuDataList;
    }

    public void setSelectedPos(int pos) {
        mSelectedPos = pos;
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    public void setEnabledRightKey(boolean state) {
        isEnabledRightKey = state;
    }

    /**
     * When the list came from subList, clear() also removes those entries from the list the caller
     * passed in.
     */
    public void releaseAll() {
        mContext = null;
        mRecyclerView = null;
        mListener = null;
        if (mMenuDataList != null) {
            mMenuDataList.clear();
            mMenuDataList = null;
        }
    }

    public class GridListViewViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public GridListViewViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_grid_left);

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // After releaseAll, mRecyclerView is null, so focus changes are ignored.
                    if (mRecyclerView != null) {
                        if (hasFocus) {
                            // The focused item drops its selected state so only the focus style
                            // shows, and its text grows to x40 and scrolls as a marquee.
                            itemView.setSelected(false);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen.x40));
                            int pos = mRecyclerView.getChildAdapterPosition(v);
                            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            textView.setMarqueeRepeatLimit(-1); // 次数 -1 无限循环
                            // Focus alone switches the tab on remote builds: a new position
                            // reports the entry's id, then becomes mSelectedPos. A view not
                            // attached to the adapter gives -1 and is skipped, and mListener must
                            // already be set.
                            if (pos != -1 && pos != mSelectedPos) {
                                if (mMenuDataList != null && pos >= 0 && mMenuDataList.get(pos) != null) {
                                    if (mContext instanceof GridListActivityNew) {
                                        MenuListBean.MenuDate entity = (MenuListBean.MenuDate) mMenuDataList.get(pos);
                                        mListener.onChangedTabListener(entity.id);
                                    } else if (mContext instanceof GridListTagActivityNew) {
                                        GridListTagMenuModel.DataEntity entity = (GridListTagMenuModel.DataEntity) mMenuDataList.get(pos);
                                        mListener.onChangedTabListener(entity.id);
                                    }
                                }
                                mSelectedPos = pos;
                            }
                        } else {
                            // Only the ellipsis is restored here; the text size goes back to x36
                            // on up, down or rebind.
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = mRecyclerView.getChildAdapterPosition(v);
                    if (pos != -1 && pos != mSelectedPos) {
                        // -1 is read as the filter layout holding the selection, and for that case
                        // the context is cast to GridListActivityNew.
                        if (mSelectedPos == -1) {
                            ((GridListActivityNew) mContext).filterLayout.setSelected(false);
                        } else {
                            RecyclerView.ViewHolder vh = mRecyclerView.findViewHolderForAdapterPosition(mSelectedPos);
                            if (vh != null && vh.itemView != null) {
                                vh.itemView.setSelected(false);
                            }
                        }
                        v.setSelected(true);
                        if (mMenuDataList != null && pos >= 0 && mMenuDataList.get(pos) != null) {
                            if (mContext instanceof GridListActivityNew) {
                                MenuListBean.MenuDate entity = (MenuListBean.MenuDate) mMenuDataList.get(pos);
                                mListener.onChangedTabListener(entity.id);
                            } else if (mContext instanceof GridListTagActivityNew) {
                                GridListTagMenuModel.DataEntity entity = (GridListTagMenuModel.DataEntity) mMenuDataList.get(pos);
                                mListener.onChangedTabListener(entity.id);
                            }
                        }
                        mSelectedPos = pos;
                    }
                }
            });

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Right is always consumed. If it is enabled, the current item becomes
                    // mSelectedPos before focus moves to the content.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (!isEnabledRightKey) {
                            return true;
                        }
                        if (mRecyclerView != null) {
                            mSelectedPos = getAdapterPosition();
                        }
                        if (mContext instanceof GridListActivityNew) {
                            boolean isRightEmpty = ((GridListActivityNew)mContext).focusFirstGridItem();
                            // The item's selected state follows the value focusFirstGridItem
                            // returns, keeping the menu highlight only when that value is true.
                            itemView.setSelected(isRightEmpty);
                        } else if (mContext instanceof GridListTagActivityNew) {
                            // focus goes to the first fully visible tag, when the tag list shows one
                            GridListTagActivityNew tagActivity = (GridListTagActivityNew) mContext;
                            RecyclerView tagList = tagActivity.tagRecyclerView;
                            // No tag is found when the list is missing or hidden, or when no
                            // holder exists at the first fully visible position.
                            RecyclerView.ViewHolder firstTag = tagList == null || tagList.getVisibility() != View.VISIBLE ? null
                                    : tagList.findViewHolderForAdapterPosition(tagActivity.gridLayoutManager.findFirstCompletelyVisibleItemPosition());
                            boolean isTagEmpty = firstTag != null;
                            if (isTagEmpty) {
                                firstTag.itemView.requestFocus();
                            }
                            // The item stays highlighted only when focus was actually moved to a
                            // tag.
                            itemView.setSelected(isTagEmpty);
                        }
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen.x36));
                        // Down on the last item shakes it and is consumed. Otherwise the right key
                        // is switched off and the event passes on, so default focus search moves
                        // down.
                        if (getAdapterPosition() == mMenuDataList.size() - 1) {
                            v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_y));
                            return true;
                        }
                        isEnabledRightKey = false;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen.x36));
                        // Up on the first item is not consumed either. The grid screen clears the
                        // selection to -1 and sets filterPending. The tag screen keeps item 0
                        // selected and sets leftListFocused.
                        if (getAdapterPosition() == 0) {
                            if (mContext instanceof GridListActivityNew) {
                                mSelectedPos = -1;
                                ((GridListActivityNew) mContext).filterPending = true;
                            } else if (mContext instanceof GridListTagActivityNew) {
                                mSelectedPos = 0;
                                ((GridListTagActivityNew)mContext).leftListFocused = true;
                                itemView.setSelected(true);
                            }
                        } else {
                            isEnabledRightKey = false;
                        }
                    }

                    return false;
                }
            });
        }
    }

    public interface IGridListLeftListener {
        public void onChangedTabListener(int id);
    }
}
