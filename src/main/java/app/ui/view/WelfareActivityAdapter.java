/*
 * Binds welfare activity entries into item_welfare_activity_list rows. Each row shows a poster,
 * the name, the score with a localized suffix, a start-end time range and a sale line. The time
 * range is formatted by the SimpleDateFormat handed in, and the strings are read from the recycler
 * view's resources. Items arrive as Object and must be ActivityListEntity instances for the cast
 * in convert.
 */
package app.ui.view;

import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.ListWelfareModel;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.WelfareRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.cybenia.tv.vod.lib.rvhelper.BaseQuickAdapter;
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;

public final class WelfareActivityAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public final WelfareRecyclerView recyclerView;
    public final SimpleDateFormat dateFormat;

    public WelfareActivityAdapter(WelfareRecyclerView recyclerView, SimpleDateFormat dateFormat) {
        super(R.layout.item_welfare_activity_list, null);
        this.recyclerView = recyclerView;
        this.dateFormat = dateFormat;
    }

    @Override
    protected final void convert(BaseViewHolder holder, Object item) {
        ListWelfareModel.DataEntity.ActivityListEntity entity = (ListWelfareModel.DataEntity.ActivityListEntity) item;
        ((GlideImageView) holder.getView(R.id.activity_list_iv_product)).setImageRes(entity.poster);
        holder.setText(R.id.tv_product_name, entity.name);
        String score = String.valueOf(entity.score);
        WelfareRecyclerView view = this.recyclerView;
        holder.setText(R.id.tv_product_score, score + view.getResources().getString(R.string.score));
        TextView timeView = (TextView) holder.getView(R.id.tv_product_time);
        // startTime and endTime are passed to Date, so they are read as milliseconds since the
        // epoch.
        StringBuilder timeText = (new StringBuilder(view.getResources().getString(R.string.welfare_activity_time))).append(this.dateFormat.format(new Date(entity.startTime))).append("-");
        timeText.append(this.dateFormat.format(new Date(entity.endTime)));
        timeView.setText(timeText.toString());
        // Status 1 shows the not-yet-started text instead of a percentage.
        if (entity.status == 1) {
            ((TextView) holder.getView(R.id.tv_product_sale)).setText(R.string.welfare_will_begin);
        } else {
            // Guards the division; with a zero total the sale text is cleared.
            if (entity.totalCount > 0) {
                // The percent sold is truncated, not rounded. A total of 200 with 50 left gives
                // 150 / 200 * 100 = 75, and 199 sold out of 300 gives 66.
                StringBuilder saleText = (new StringBuilder(view.getResources().getString(R.string.sell))).append((int) ((float) (entity.totalCount - entity.leftCount) * 1.0F / (float) entity.totalCount * 100.0F));
                holder.setText(R.id.tv_product_sale, saleText.append(view.getResources().getString(R.string.percent)).toString());
            } else {
                holder.setText(R.id.tv_product_sale, "");
            }

        }
    }
}
