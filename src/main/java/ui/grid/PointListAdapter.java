/*
 * Shows a row of point tasks and turns clicks and D-pad keys on its tiles into actions. While data
 * is null the row shows three placeholder tiles with default text, and a tap on one opens login
 * and reports an event. Once data is set, each tile shows the task's score, current value, name
 * and picture. A tap then opens a PointTaskLayout popup through the listener, which is cast to
 * PointFragment, and reports a click event for the first three positions. At the row's ends, D-pad
 * left on the first tile hands focus back to the hosting ListUserRelatedActivity, and D-pad right
 * on the last tile plays a shake animation.
 */
package ui.grid;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.UserSession;
import app.account3.ActivityNavigator;
import app.compress.StringUtils;
import app.fragment.PointFragment;
import app.styles.AppLog;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.activity.PointTaskLayout;
import com.cybenia.tv.vod.lib.model.UserPointInfo;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.util.List;

public final class PointListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Null means no data yet and gives three placeholder items; an empty list gives zero items.
     */
    public List<UserPointInfo.DataBean> data;
    /**
     * The interface declares no methods; a non-null listener is cast to PointFragment when a tile
     * is clicked.
     */
    public PointTaskListener listener;
    public final CustomLinearRecyclerView recyclerView;

    public interface PointTaskListener {
    }

    public final class PointViewHolder extends RecyclerView.ViewHolder {
        public final TextView countText;
        public final TextView defaultText;
        public final GlideImageView image;
        public final RelativeLayout layout;
        public final TextView pointText;
        public final TextView titleText;

        public PointViewHolder(View itemView) {
            super(itemView);
            this.layout = (RelativeLayout) itemView.findViewById(R.id.layout_point_group_two);
            this.image = (GlideImageView) itemView.findViewById(R.id.giv_group_two);
            this.defaultText = (TextView) itemView.findViewById(R.id.tv_group_two_default);
            this.titleText = (TextView) itemView.findViewById(R.id.tv_group_two_title);
            this.pointText = (TextView) itemView.findViewById(R.id.tv_group_two_point);
            this.countText = (TextView) itemView.findViewById(R.id.tv_group_two_count);
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public final boolean onKey(View view, int keyCode, KeyEvent event) {
                    // While a layout change is pending the position can be NO_POSITION (-1), which
                    // matches neither edge, so the key is passed on.
                    int position = PointViewHolder.this.getAdapterPosition();
                    // Only a key-down of left at position 0 or right at the last position is
                    // consumed; with a single item both apply. All other keys return false, so the
                    // RecyclerView moves focus normally.
                    if (position != 0 || event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (position != PointViewHolder.this.outer().getItemCount() - 1 || event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                            return false;
                        }
                        view.startAnimation(AnimationUtils.loadAnimation(PointListAdapter.this.context, R.anim.shake_x));
                        return true;
                    }
                    ((ListUserRelatedActivity) PointListAdapter.this.context).focusItem(6);
                    return true;
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    List<UserPointInfo.DataBean> list = PointViewHolder.this.outer().data;
                    PointListAdapter adapter = PointViewHolder.this.outer();
                    // With null data the row shows three placeholders, so a tap on any of them
                    // lands here.
                    if (list == null || list.size() <= 0) {
                        ActivityNavigator.openLogin(adapter.context);
                        RequestManager.getInstance().reportEvent(new EventInfo(10221, "clk"), null, null, null);
                    } else if (adapter.listener != null && PointViewHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        UserPointInfo.DataBean dataBean = adapter.data.get(PointViewHolder.this.getAdapterPosition());
                        int position = PointViewHolder.this.getAdapterPosition();
                        PointFragment pointFragment = (PointFragment) adapter.listener;
                        Context context = pointFragment.getContext();
                        String currentValue = dataBean.getCurrentValue();
                        // The score is shown in the popup with a fixed suffix appended; for
                        // example a score of 20 becomes "20" followed by that suffix.
                        String scoreText = dataBean.getCurrentScore() + "分";
                        pointFragment.showPopup(new PointTaskLayout(context, dataBean.getTaskId(), currentValue, scoreText, UserSession.getUserId()));
                        AppLog.logInfo("g1", "onItemClick postion ? " + position);
                        // The event is reported after the popup opens. Positions 0, 1 and 2 each
                        // report their own event id, and position 3 or later reports nothing.
                        switch (position) {
                            case 0:
                                RequestManager.getInstance().reportEvent(new EventInfo(10225, "clk"), null, null, null);
                                return;
                            case 1:
                                RequestManager.getInstance().reportEvent(new EventInfo(10226, "clk"), null, null, null);
                                return;
                            case 2:
                                RequestManager.getInstance().reportEvent(new EventInfo(10227, "clk"), null, null, null);
                                return;
                            default:
                                return;
                        }
                    }
                }
            });
        }

        final PointListAdapter outer() {
            return PointListAdapter.this;
        }
    }

    public PointListAdapter(Context context, CustomLinearRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public final int getItemCount() {
        // Three placeholder tiles are shown until data arrives.
        return this.data != null ? this.data.size() : 3;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PointViewHolder holder = (PointViewHolder) viewHolder;
        // This check is reached only with null data, because an empty list makes the item count
        // zero and nothing is bound.
        if (this.data == null || this.data.size() <= 0) {
            holder.defaultText.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.GONE);
            return;
        }
        UserPointInfo.DataBean dataBean = this.data.get(position);
        // A null entry in a loaded list is shown like a placeholder.
        if (dataBean == null) {
            holder.defaultText.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.GONE);
        } else {
            holder.defaultText.setVisibility(View.GONE);
            holder.layout.setVisibility(View.VISIBLE);
            holder.pointText.setText(String.valueOf(dataBean.getCurrentScore()));
            androidx.lifecycle.MiscUtils.applyDinTypeface(this.context, holder.pointText);
            AppLog.logInfo("m0", "data.getCurrentValue() ? " + dataBean.getCurrentValue());
            // Empty text fields and an empty picture are cleared, so a recycled holder shows
            // nothing from its previous task.
            if (!StringUtils.isEmpty(dataBean.getCurrentValue())) {
                holder.countText.setText(dataBean.getCurrentValue());
                androidx.lifecycle.MiscUtils.applyDinTypeface(this.context, holder.countText);
            } else {
                holder.countText.setText("");
            }
            AppLog.logInfo("m0", "data.getTaskName() ? " + dataBean.getTaskName());
            if (!StringUtils.isEmpty(dataBean.getTaskName())) {
                holder.titleText.setText(dataBean.getTaskName());
            } else {
                holder.titleText.setText("");
            }
            AppLog.logInfo("m0", "data.getPicUrl() ? " + dataBean.getPicUrl());
            if (!StringUtils.isEmpty(dataBean.getPicUrl())) {
                holder.image.setImageRes(dataBean.getPicUrl());
            } else {
                holder.image.resetImage();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the view itself.
        return new PointViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_point_group_two, parent, false));
    }
}
