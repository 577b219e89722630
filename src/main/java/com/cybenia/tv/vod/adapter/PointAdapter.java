/*
 * Shows a row of point-task cards for the signed-in user, or a fixed set of placeholder cards when
 * no list has been given. setDataSource supplies the list. getItemCount and onBindViewHolder then
 * either fill each card's title, point value, count and background image, or show the default
 * text. Each PointViewHolder wires its key and click listeners once. A click passes the item and
 * its position to the registered IOnClickItemListener, or opens the login screen when there is no
 * data. releaseAll drops the listener and the list when the owner is done.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.model.UserPointInfo;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FontUtils;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.utils.StringUtil;

import java.util.List;

public class PointAdapter extends RecyclerView.Adapter<PointAdapter.PointViewHolder> {

    private static final String TAG = PointAdapter.class.getSimpleName();
    /**
     * Number of placeholder cards shown while mDataSource is null.
     */
    private static final int DEFAULT_ITEM_COUNT = 3;

    private Context mContext;
    /**
     * Used by requestFocusAtPos to find the laid-out holder for a position.
     */
    private CustomLinearRecyclerView mRecyclerView;
    private List<UserPointInfo.DataBean> mDataSource;
    private FocusBorderView mFocusView;

    private IOnClickItemListener mListener;

    public PointAdapter(Context context, CustomLinearRecyclerView recyclerView) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
    }

    @Override
    public PointAdapter.PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_point_group_two, parent, false);
        return new PointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PointAdapter.PointViewHolder holder, int position) {
        // A non-null but empty list never reaches this method, since getItemCount returns 0 for
        // it. The else branch therefore serves the placeholder rows of a null list.
        if (mDataSource != null && mDataSource.size() > 0) {
            UserPointInfo.DataBean data = mDataSource.get(position);
            // A null entry inside a non-empty list shows the same default text as a placeholder
            // card.
            if (data == null) {
                holder.tv_default.setVisibility(View.VISIBLE);
                holder.layout_ctn.setVisibility(View.GONE);
            } else {
                holder.tv_default.setVisibility(View.GONE);
                holder.layout_ctn.setVisibility(View.VISIBLE);
                // 点亮状态
                holder.tv_point.setText(String.valueOf(data.getCurrentScore()));
                FontUtils.setTypeface(mContext, holder.tv_point);
                LogManager.d(TAG, "data.getCurrentValue() ? " + data.getCurrentValue());
                // Empty strings clear the slot, so a recycled holder does not keep another item's
                // count, title or image.
                if (!StringUtil.isEmpty(data.getCurrentValue())) {
                    holder.tv_count.setText(data.getCurrentValue());
                    FontUtils.setTypeface(mContext, holder.tv_count);
                } else {
                    holder.tv_count.setText("");
                }
                LogManager.d(TAG, "data.getTaskName() ? " + data.getTaskName());
                if (!StringUtil.isEmpty(data.getTaskName())) {
                    holder.tv_title.setText(data.getTaskName());
                } else {
                    holder.tv_title.setText("");
                }
                LogManager.d(TAG, "data.getPicUrl() ? " + data.getPicUrl());
                if (!StringUtil.isEmpty(data.getPicUrl())) {
                    holder.giv_bg.setImageRes(data.getPicUrl());
                } else {
                    holder.giv_bg.resetImage();
                }
            }
        } else {
            // 未登录状态
            holder.tv_default.setVisibility(View.VISIBLE);
            holder.layout_ctn.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // 未登录状态 -> 默认显示3个固定item
        return mDataSource != null ? mDataSource.size() : DEFAULT_ITEM_COUNT;
    }

    /**
     * Only stores the reference, without notifying, so the caller must refresh the adapter.
     * releaseAll later clears this same list object.
     */
    public void setDataSource(List<UserPointInfo.DataBean> dataSource) {
        mDataSource = dataSource;
    }

    public void setFocusView(FocusBorderView focusView) {
        mFocusView = focusView;
    }

    public void setIOnClickItemListener(IOnClickItemListener listener) {
        this.mListener = listener;
    }

    /**
     * Focuses the row at this position only if its holder is currently laid out. For an off-screen
     * or invalid position nothing happens.
     */
    public void requestFocusAtPos(int position) {
        if (mRecyclerView != null && mRecyclerView.findViewHolderForAdapterPosition(position) != null &&
                mRecyclerView.findViewHolderForAdapterPosition(position).itemView != null) {
            mRecyclerView.findViewHolderForAdapterPosition(position).itemView.requestFocus();
        }
    }

    class PointViewHolder extends RecyclerView.ViewHolder {

        GlideImageView giv_bg;
        RelativeLayout layout_ctn;
        TextView tv_default;
        TextView tv_title;
        TextView tv_point;
        TextView tv_count;

        public PointViewHolder(View itemView) {
            super(itemView);
            layout_ctn = (RelativeLayout) itemView.findViewById(R.id.layout_point_group_two);
            giv_bg = (GlideImageView) itemView.findViewById(R.id.giv_group_two);
            tv_default = (TextView) itemView.findViewById(R.id.tv_group_two_default);
            tv_title = (TextView) itemView.findViewById(R.id.tv_group_two_title);
            tv_point = (TextView) itemView.findViewById(R.id.tv_group_two_point);
            tv_count = (TextView) itemView.findViewById(R.id.tv_group_two_count);

            // Key handling applies only at the edges. At position 0, left key-down is consumed and
            // focus is handed to the hosting activity through focusItem(6). At the last position,
            // right key-down is consumed and the card shakes. Any other key returns false.
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean consumed = false;
                    final int pos = getAdapterPosition();

                    if (pos == 0
                            && event.getAction() == KeyEvent.ACTION_DOWN
                            && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        ((ListUserRelatedActivity) mContext).focusItem(6);
                        consumed = true;
                    } else if (pos == getItemCount() - 1
                            && event.getAction() == KeyEvent.ACTION_DOWN
                            && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // The shake restarts on every key-down, even while one is still playing.
                        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_x));
                        consumed = true;
                    }

                    return consumed;
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The branch follows the list state at click time. With data, the click goes
                    // to the listener and is dropped if none is set. Without data, the placeholder
                    // click opens the login screen and reports an event.
                    if (mDataSource != null && mDataSource.size() > 0) {
                        if (mListener != null) {
                            // The position is read once; NO_POSITION means the list is changing.
                            final int pos = getAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                mListener.onItemClick(mDataSource.get(pos), pos);
                            }
                        }
                    } else {
                        ActivityLauncher.startLoginActivity(mContext);
                        RequestManager.getInstance().onAllEvent(new EventInfo(10221, "clk"), null, null, null);
                    }
                }
            });
        }
    }

    /**
     * Clears the list in place, which also empties the list object the caller passed to
     * setDataSource. It then nulls the field, so getItemCount falls back to the placeholder count.
     */
    public void releaseAll() {
        mListener = null;
        if (mDataSource != null) {
            mDataSource.clear();
            mDataSource = null;
        }
    }

    /**
     * Callback for clicks on a data row. pos is the adapter position at click time, and point is
     * the item at that index.
     */
    public interface IOnClickItemListener {
        void onItemClick(UserPointInfo.DataBean point, int pos);
    }
}
