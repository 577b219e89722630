/*
 * Shows a table of point records with a header row at the top. Row 0 is the header and row n shows
 * record n-1 of the list given through setDataSource, so there is always one more row than there
 * are records. Each bind sets the background, the text color and the texts of all five columns.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.PointRecordInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PointRecordAdapter extends RecyclerView.Adapter<PointRecordAdapter.PointRecordViewHolder> {

    private List<PointRecordInfo.DataBean.ResultBean.ScoreRecordsBean> mDataSource;

    private Context mContext;

    public PointRecordAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public PointRecordAdapter.PointRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.item_point_record, parent, false);
        return new PointRecordViewHolder(view);
    }

    /**
     * Header style: the fully opaque ARGB color 0xFFE8E8FF for every column.
     */
    private void setHolderTitleColor(PointRecordViewHolder holder) {
        holder.tv_time.setTextColor(0xFFE8E8FF);
        holder.tv_project.setTextColor(0xFFE8E8FF);
        holder.tv_finish.setTextColor(0xFFE8E8FF);
        holder.tv_score.setTextColor(0xFFE8E8FF);
        holder.tv_sum_score.setTextColor(0xFFE8E8FF);
    }

    /**
     * Content style: the same RGB as the header but with alpha 0xB3, about 70% opaque, so record
     * rows look dimmer than the header.
     */
    private void setHolderContentColor(PointRecordViewHolder holder) {
        holder.tv_time.setTextColor(0xB3E8E8FF);
        holder.tv_project.setTextColor(0xB3E8E8FF);
        holder.tv_finish.setTextColor(0xB3E8E8FF);
        holder.tv_score.setTextColor(0xB3E8E8FF);
        holder.tv_sum_score.setTextColor(0xB3E8E8FF);
    }

    @Override
    public void onBindViewHolder(PointRecordAdapter.PointRecordViewHolder holder, int position) {
        final int pos = holder.getAdapterPosition();
        // With a null or empty list only the header row exists and nothing is bound, so that row
        // keeps whatever its layout defines.
        if (mDataSource != null && mDataSource.size() > 0) {
            if (pos == 0) {
                // 顶部
                holder.itemView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_record_top));
                setHolderTitleColor(holder);
                holder.tv_time.setText("时间");
                holder.tv_project.setText("项目");
                holder.tv_finish.setText("完成度");
                holder.tv_score.setText("积分");
                holder.tv_sum_score.setText("总积分");
            } else {
                // Example: with 3 records there are 4 rows; row 1 shows record 0 and row 3 shows
                // record 2.
                PointRecordInfo.DataBean.ResultBean.ScoreRecordsBean scoreRecord = mDataSource.get(pos - 1);
                if (scoreRecord != null) {
                    holder.itemView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_record_ctn));
                    setHolderContentColor(holder);
                    holder.tv_time.setText(getDate(scoreRecord.getCreateTime()));
                    holder.tv_project.setText(scoreRecord.getName());
                    holder.tv_sum_score.setText(String.valueOf(scoreRecord.getTotalScore()));
                    // 0: 加分 1: taskId==-2:消耗次数 else:兑换(消耗积分)
                    if (scoreRecord.getOpType() == 0) {
                        holder.tv_finish.setText("已完成");
                        holder.tv_score.setText("+" + String.valueOf(scoreRecord.getScore()));
                    } else if (scoreRecord.getOpType() == 1) {
                        if (scoreRecord.getTaskId() == -2) {
                            holder.tv_finish.setText("已完成");
                            holder.tv_score.setText("-" + String.valueOf(scoreRecord.getScore()));
                        } else {
                            holder.tv_finish.setText("兑换成功");
                            holder.tv_score.setText("-" + String.valueOf(scoreRecord.getScore()));
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list still gives 1 row, the header.
        return mDataSource != null ? mDataSource.size() + 1 : 1;
    }

    public void setDataSource(List<PointRecordInfo.DataBean.ResultBean.ScoreRecordsBean> dataSource) {
        mDataSource = dataSource;
    }

    /**
     * Clears the caller's list in place and drops the context; meant for teardown of the screen.
     */
    public void releaseAll() {
        mContext = null;
        if (mDataSource != null) {
            mDataSource.clear();
            mDataSource = null;
        }
    }

    /**
     * Builds a new SimpleDateFormat on each call. It formats in the device's default time zone, so
     * the same millisecond value can show a different day in another zone.
     */
    private String getDate(long dateLong) {
        // 将毫秒转换为 年-月-日
        java.text.SimpleDateFormat sdr = new java.text.SimpleDateFormat("yyyy-MM-dd");
        return sdr.format(new Date(dateLong));
    }

    /**
     * A static holder that only caches the five column views; the adapter does all the styling.
     */
    static class PointRecordViewHolder extends RecyclerView.ViewHolder {

        TextView tv_time;
        TextView tv_project;
        TextView tv_finish;
        TextView tv_score;
        TextView tv_sum_score;

        public PointRecordViewHolder(View itemView) {
            super(itemView);

            tv_time = (TextView) itemView.findViewById(R.id.tv_record_time);
            tv_project = (TextView) itemView.findViewById(R.id.tv_record_project);
            tv_finish = (TextView) itemView.findViewById(R.id.tv_record_finish);
            tv_score = (TextView) itemView.findViewById(R.id.tv_record_score);
            tv_sum_score = (TextView) itemView.findViewById(R.id.tv_record_sum_score);
        }
    }
}
