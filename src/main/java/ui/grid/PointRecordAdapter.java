/*
 * Fills a RecyclerView with score records shown as a table. Position 0 is a header row of column
 * titles, and each later position shows one record from the data list. The public data field is
 * read on every count and bind, so it can be set after construction; while it is null, the list
 * still has one slot. Each row is built by onCreateViewHolder into a PointRecordViewHolder, whose
 * cached text views onBindViewHolder then fills.
 */
package ui.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.PointRecordInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class PointRecordAdapter extends RecyclerView.Adapter {
    public List<PointRecordInfo.DataBean.ResultBean.ScoreRecordsBean> data;
    public Context context;

    public PointRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_point_record;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent with attachToRoot false lets the inflated row use the parent's layout
        // params while RecyclerView does the attaching itself.
        View view = inflater.inflate(layoutId, parent, false);
        return new PointRecordViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // One extra slot is kept for the header, so three records give four rows; a null list
        // gives just the header slot.
        return data != null ? data.size() + 1 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder_, int position) {
        PointRecordViewHolder viewHolder = (PointRecordViewHolder) viewHolder_;
        int currentPos = viewHolder.getAdapterPosition();
        // With a null or empty list nothing is bound, so the single slot keeps whatever the
        // inflated layout holds.
        if (data != null && data.size() > 0) {

            TextView timeText = viewHolder.timeText;
            TextView projectText = viewHolder.projectText;
            TextView finishText = viewHolder.finishText;
            TextView scoreText = viewHolder.scoreText;
            TextView sumScoreText = viewHolder.sumScoreText;
            if (currentPos == 0) {
                // 第一行标题栏
                viewHolder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_record_top));
                // ARGB colour: fully opaque for the header, while record rows use the same colour
                // with alpha 0xb3, about 70% opaque.
                int color = 0xffe8e8ff;
                timeText.setTextColor(color);
                projectText.setTextColor(color);
                finishText.setTextColor(color);
                scoreText.setTextColor(color);
                sumScoreText.setTextColor(color);
                timeText.setText("时间");
                projectText.setText("项目");
                finishText.setText("完成度");
                scoreText.setText("积分");
                sumScoreText.setText("总积分");
            } else {
                // Rows after the header are shifted by one, so row 1 shows data[0] and row N
                // shows data[N-1].
                PointRecordInfo.DataBean.ResultBean.ScoreRecordsBean record = data.get(currentPos - 1);
                // A null entry leaves every view in the row as it was.
                if (record != null) {

                    // 具体积分纪录
                    viewHolder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_record_ctn));
                    int color = 0xb3e8e8ff;
                    timeText.setTextColor(color);
                    projectText.setTextColor(color);
                    finishText.setTextColor(color);
                    scoreText.setTextColor(color);
                    sumScoreText.setTextColor(color);
                    long time = record.getCreateTime();
                    // The create time is taken as epoch milliseconds and shown as a date only, in
                    // the device's default time zone.
                    timeText.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)));
                    projectText.setText(record.getName());
                    sumScoreText.setText(String.valueOf(record.getTotalScore()));
                    // Type 0 shows the score with a plus sign. Type 1 shows it with a minus sign,
                    // and its finish text depends on whether the task id is -2. Any other type
                    // leaves the finish and score texts unchanged.
                    if (record.getOpType() == 0) {
                        finishText.setText("已完成");
                        scoreText.setText("+" + record.getScore());

                    } else if (record.getOpType() == 1) {
                        if (record.getTaskId() == -2) {
                            finishText.setText("已完成");
                            scoreText.setText("-" + record.getScore());
                        } else {
                            finishText.setText("兑换成功");
                            scoreText.setText("-" + record.getScore());
                        }
                    }
                }

            }

        }

    }

    /**
     * Looks up the five column views once per inflated row, so binding only sets their text and
     * colour.
     */
    public static final class PointRecordViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeText;
        public final TextView projectText;
        public final TextView finishText;
        public final TextView scoreText;
        public final TextView sumScoreText;

        public PointRecordViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_record_time);
            projectText = (TextView) itemView.findViewById(R.id.tv_record_project);
            finishText = (TextView) itemView.findViewById(R.id.tv_record_finish);
            scoreText = (TextView) itemView.findViewById(R.id.tv_record_score);
            sumScoreText = (TextView) itemView.findViewById(R.id.tv_record_sum_score);
        }
    }
}
