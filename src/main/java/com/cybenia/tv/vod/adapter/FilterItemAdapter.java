/*
 * Shows one row of filter values and keeps two positions: the highlighted selection and the
 * remembered focus. A click on a different value updates both, tells the hosting
 * GridListActivityNew, and fires the selection callback. Key presses are routed to that activity
 * to leave the row: left on the first value, back, or up from the first filter line. The parent
 * RecyclerView is used to resolve positions, and its context is cast to GridListActivityNew, so
 * the adapter expects to live in that activity.
 */
package com.cybenia.tv.vod.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.lib.model.FilterBean;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.lang.ref.WeakReference;

public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.ViewHolder> {
    /**
     * Starts at 0, so the first value is highlighted until a click or setSelectPos changes it.
     */
    private int mSelectedPos = 0;
    /**
     * -1 means no focus is remembered; a click sets it to the same value as the selection.
     */
    private int mFocusPos = -1;
    private FilterBean.DataEntity mFilterData;
    private FocusBorderView mFocusView;
    private SelectItemChangeCallback mCallback;
    private RecyclerView mParent;
    /**
     * When true, binding the item at mFocusPos requests focus on it, so focus comes back after a
     * rebind.
     */
    private boolean mFocus;

    public FilterItemAdapter(RecyclerView parent) {
        // Empty entity, so the row has no items until add() is called, because getItemCount treats
        // null cateValues as 0.
        mFilterData = new FilterBean.DataEntity();
        mParent = new WeakReference<>(parent).get();
    }

    public int getFocusPos() {
        return mFocusPos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_filter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.listItem.setText(mFilterData.cateValues.get(position).cateValue);
        // Selection is set on every bind, so a recycled holder never keeps the highlight of an
        // older position.
        if (position == mSelectedPos) {
            holder.listItem.setSelected(true);
        } else {
            holder.listItem.setSelected(false);
        }
        // restore focus to the remembered item
        if (mFocus&&position==mFocusPos){
            holder.listItem.requestFocus();
        }

    }

    @Override
    public int getItemCount() {
        return mFilterData.cateValues == null ? 0 : mFilterData.cateValues.size();
    }

    public void setFocusView(FocusBorderView focusView) {
        mFocusView = focusView;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView listItem;

        public ViewHolder(View v) {
            super(v);
            listItem = (TextView) itemView.findViewById(R.id.list_item);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPos;
                    // On touch builds the clicked view gives the position. Otherwise the position
                    // comes from the parent's focused child, where a remote-control click lands.
                    if (Util.isSupportTouchVersion(mParent.getContext())) {
                        currentPos = mParent.getChildAdapterPosition(v);
                    } else {
                        currentPos = mParent.getChildAdapterPosition(mParent.getFocusedChild());
                    }
                    // Clicking the value that is already selected does nothing and fires no
                    // callback.
                    if (mSelectedPos != currentPos) {
                        // The old holder is null when it is off screen; its highlight is then
                        // cleared on rebind, since binding reads mSelectedPos.
                        ViewHolder vh = (ViewHolder) mParent.findViewHolderForAdapterPosition(mSelectedPos);
                        if (vh!=null){
                            vh.listItem.setSelected(false);
                        }
                        mSelectedPos = currentPos;
                        mFocusPos = currentPos;
                        ((GridListActivityNew)mParent.getContext()).updateFilterFocusPos((LinearLayout) mParent.getParent());
                        v.setSelected(true);
                        // No null check, so setOnSelectChangeListener must be called before a
                        // click that changes the selection.
                        mCallback.onSelectChange();
                    }
                }
            });

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // While the activity's childLoadingView is visible, every key is consumed and
                    // nothing moves.
                    if (mParent.getContext() instanceof GridListActivityNew
                            && ((GridListActivityNew) mParent.getContext()).childLoadingView != null
                            && ((GridListActivityNew) mParent.getContext()).childLoadingView.getVisibility() == View.VISIBLE) {
                        return true;
                    }
                    int pos = getAdapterPosition();
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Right on the last value is consumed, so focus cannot leave the row to
                        // the right.
                        if (mFilterData.cateValues.size() != 0 && pos == getItemCount() - 1) {
                            return true;
                        }
                    }

                    if (pos == 0 && event.getAction() == KeyEvent.ACTION_DOWN
                            && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        ((GridListActivityNew)mParent.getContext())
                                .focusLeftItem();
                        return true;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        ((GridListActivityNew)mParent.getContext())
                                .backPending = true;
                        ((GridListActivityNew)mParent.getContext())
                                .focusLeftItem();
                        return true;
                    } else if (event.getAction() == KeyEvent.ACTION_DOWN
                            && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && isFirstLine()) {
                        ((GridListActivityNew) mParent.getContext())
                                .leftFocusFirst = false;
                        ((GridListActivityNew) mParent.getContext()).focusHeaderView();
                        return true;
                    }
                    return false;
                }
            });
        }

        /**
         * Looks at the first child currently laid out in the activity's filterRecycler. When it is
         * a LinearLayout with children, the row is the first line only if that layout's child at
         * index 1 is this adapter's RecyclerView. Any other layout gives false.
         */
        private boolean isFirstLine() {
            View firstView = ((GridListActivityNew)mParent.getContext()).filterRecycler.getChildAt(0);
            if(firstView instanceof LinearLayout) {
                LinearLayout firstLineLayout = (LinearLayout)firstView;
                if(firstLineLayout.getChildCount()>0) {
                    RecyclerView recyclerView = (RecyclerView) firstLineLayout.getChildAt(1);
                    return mParent == recyclerView;
                }
                return false;
            }
            return false;
        }
    }

    public void add(FilterBean.DataEntity model) {
        this.mFilterData = model;
        notifyDataSetChanged();
    }

    public String getItemValue() {
        // The index is not clamped here, so data must be loaded and mSelectedPos in range.
        return mFilterData.cateValues.get(mSelectedPos).searchKey;
    }

    public int getSelectPos() {
        // Out-of-range values read as 0; for example, a stored 5 with 3 values returns 0.
        return (mSelectedPos >= 0 && mSelectedPos < getItemCount()) ? mSelectedPos : 0;
    }

    public void setSelectPos(int pos) {
        // Out-of-range positions are ignored, and there is no notify call, so the highlight
        // changes on the next bind.
        if (pos >= 0 && pos < getItemCount()) {
            this.mSelectedPos = pos;
        }
    }

    public void hasFocus(boolean focus) {
        mFocus = focus;
    }

    public interface SelectItemChangeCallback {
        public void onSelectChange();
    }

    public void setOnSelectChangeListener(SelectItemChangeCallback callback) {
        mCallback = callback;
    }
}
