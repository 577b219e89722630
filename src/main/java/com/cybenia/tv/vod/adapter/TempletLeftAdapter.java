/*
 * Shows the left-hand column of menu labels, where focusing a label switches the hosting activity
 * to that label's page, highlights the label and moves the shared focus border. The context must
 * be a TempletActivity, because the focus, click and left-key handlers cast it to call setPage and
 * selectMiddleItem. The goToLeft flag, set by a left press, lets the label keep its selected look
 * after focus leaves, so the current page stays marked while the user is in the menu bar.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.TempletActivity;
import com.cybenia.tv.vod.lib.model.MenuListBean;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.util.List;

public class TempletLeftAdapter extends RecyclerView.Adapter<TempletLeftAdapter.TempletViewHolder> {

    private Context mContext;
    /**
     * Holder for one label; its listeners read the adapter position when each event fires.
     */
    public class TempletViewHolder extends RecyclerView.ViewHolder {
        //TextView left bar
        public TextView textView;

        public TempletViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.tv_grid_left);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // On focus gain the border is drawn only while the list is idle and the build
                    // is not a touch version; mCustomLinearRecyclerView is read only when a border
                    // view is set, so both setters are needed together, while setPage runs even
                    // without a border view.
                    if (b) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.txt_grid_left_focused));
                        if (mFocusBorderView != null) {
                            if (mCustomLinearRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                if (!Util.isSupportTouchVersion(mContext)) {
                                    mFocusBorderView.setFocusView(itemView);
                                }
                            }
                            itemView.setSelected(true);
                        }

                        ((TempletActivity) (mContext)).setPage(getAdapterPosition());
                    } else {
                        // Focus loss is handled only when a border view is set; without one the
                        // label keeps its focused color and selected state.
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(itemView);

                            // After a left press the label stays selected with the focused color,
                            // and the flag is cleared so a later focus loss resets the label
                            // normally.
                            if (goToLeft) {
                                itemView.setSelected(true);
                                goToLeft = false;
                            } else {
                                textView.setTextColor(mContext.getResources().getColor(R.color.txt_grid_left_normal));
                                itemView.setSelected(false);
                            }
                        }
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks act only on touch versions, where they do what focus does for a
                    // remote.
                    if (Util.isSupportTouchVersion(mContext)) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.txt_grid_left_focused));
                        itemView.setSelected(true);
                        ((TempletActivity) (mContext)).setPage(getAdapterPosition());
                    }
                }
            });
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // Left is consumed and hands focus to the menu's middle item through the
                        // activity; up on the first label and down on the last one shake and are
                        // consumed; other keys fall through.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            //直接跳到菜单栏最中间的item，进入菜单栏
                            goToLeft = true;
                            ((TempletActivity) (mContext)).selectMiddleItem(getAdapterPosition());
                            return true;
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            if (getAdapterPosition() == 0) {
                                itemView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_y));
                                return true;
                            }
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            if (getAdapterPosition() == getItemCount() - 1) {
                                itemView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_y));
                                return true;
                            }
                        }

                    }
                    return false;
                }
            });
        }
    }


    private List<MenuListBean.MenuDate> mMenuDataList;

    /**
     * Position highlighted on the first bind; nothing in this adapter changes it, so it stays 0.
     */
    private int mSelectedItem = 0;

    public void setmFocusBorderView(FocusBorderView mFocusBorderView) {
        this.mFocusBorderView = mFocusBorderView;
    }

    private FocusBorderView mFocusBorderView;

    private boolean mIsFirst = true;

    private CustomLinearRecyclerView mCustomLinearRecyclerView;

    public void setmCustomLinearRecyclerView(CustomLinearRecyclerView mCustomLinearRecyclerView) {
        this.mCustomLinearRecyclerView = mCustomLinearRecyclerView;
    }

    /**
     * Set by a left press and read on the next focus loss.
     */
    private boolean goToLeft = false;

    public TempletLeftAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Empties the list given to setmMenuDataList in place, so the caller's list is cleared too,
     * and drops the context and views.
     */
    public void releaseAll(){
        mContext = null;
        if (mMenuDataList != null) {
            mMenuDataList.clear();
            mMenuDataList =null;
        }

        mCustomLinearRecyclerView = null;
        mFocusBorderView = null;
    }

    @Override
    public TempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_templet_label, parent, false);
        TempletViewHolder viewHolder = new TempletViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TempletViewHolder holder, int position) {
        // The mIsFirst guard applies the initial highlight of mSelectedItem once only, so a holder
        // bound again at that position is not highlighted a second time.
        if (mIsFirst && position == mSelectedItem) {
            holder.itemView.setSelected(true);
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.txt_grid_left_focused));
            mIsFirst = false;
        }
        holder.textView.setText(mMenuDataList.get(position).name);
    }

    @Override
    public int getItemCount() {
        return mMenuDataList != null ? mMenuDataList.size() : 0;
    }

    /**
     * Stores the list by reference without notifying observers; getItemCount reads its current
     * size.
     */
    public void setmMenuDataList(List<MenuListBean.MenuDate> mMenuDataList) {
        this.mMenuDataList = mMenuDataList;
    }
}
