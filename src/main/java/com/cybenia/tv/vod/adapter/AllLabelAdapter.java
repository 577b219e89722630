/*
 * Binds a list of label entries to RecyclerView rows, each showing the label's name, like count,
 * picture and total count plus up to three album previews. onCreateViewHolder inflates the row
 * layout, and the ViewHolder looks up its views once. It keeps the three preview image views and
 * the three title views in parallel lists indexed 0 to 2, which onBindViewHolder walks slot by
 * slot. The adapter stores the list reference it is given, so row count and bound items are read
 * from that list each time.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.ui.ScaleFocusChangeListener;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class AllLabelAdapter extends RecyclerView.Adapter<AllLabelAdapter.ViewHolder> {
    private Context mContext;
    private List<AllLabel.LabelItem> mLabelList;

    public AllLabelAdapter(Context context, List<AllLabel.LabelItem> labelList) {
        mContext = context;
        mLabelList = labelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frgment_home_all_label_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AllLabel.LabelItem labelItem = mLabelList.get(position);
        if (labelItem != null) {
            holder.labelTitleTV.setText(labelItem.name);
            holder.labelAgreeNumTV.setText(labelItem.likeCount);
            holder.labelIV.setImageRes(labelItem.smallPicUrl);
            // totalCount is converted with String.valueOf so that it is shown as text.
            holder.labelNumTV.setText(String.valueOf(labelItem.totalCount));
            if (labelItem.albumList != null) {
                // The item layout holds exactly three preview slots, so at most three albums are
                // bound; with fewer albums the remaining slots are hidden and their titles cleared.
                int size = Math.min(3, labelItem.albumList.size());
                for (int i = 0; i < 3; i++) {
                    // Example: two albums give size 2, so slots 0 and 1 are filled and slot 2 gets
                    // null and is hidden. A list of five albums still fills only slots 0 to 2.
                    AllLabel.LabelItemDetail labelItemDetail = i < size ? labelItem.albumList.get(i) : null;
                    if (labelItemDetail == null) {
                        // An unused slot or a null album entry is hidden and its title cleared, so
                        // no old content from a recycled holder remains there.
                        holder.imageViewList.get(i).setVisibility(View.INVISIBLE);
                        holder.textViewList.get(i).setText("");
                        continue;
                    }
                    // Visibility is set back to VISIBLE on every bind because a recycled holder
                    // may have had this slot hidden by an earlier, shorter album list.
                    holder.imageViewList.get(i).setVisibility(View.VISIBLE);
                    holder.imageViewList.get(i).setImageRes(labelItemDetail.tvHorSmallPic);
                    holder.textViewList.get(i).setText(labelItemDetail.tvName);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null list.
        if (mLabelList == null || mLabelList.size() == 0)
            return 0;
        return mLabelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView labelTitleTV;
        private TextView labelAgreeNumTV;
        private GlideImageView labelIV;
        private TextView labelNumTV;
        private List<GlideImageView> imageViewList;
        private List<TextView> textViewList;

        public ViewHolder(View v) {
            super(v);
            // The focus scaling is attached once per holder, so rows reused through recycling keep
            // it.
            v.setOnFocusChangeListener(new ScaleFocusChangeListener());
            labelTitleTV = (TextView) v.findViewById(R.id.tv_label_title);
            labelAgreeNumTV = (TextView) v.findViewById(R.id.tv_label_agree_num);
            labelIV = (GlideImageView) v.findViewById(R.id.iv_label);
            labelNumTV = (TextView) v.findViewById(R.id.tv_label_num);
            imageViewList = new ArrayList<>();
            // The add order fixes the slot index: iv_lable1 and tv_title1 are slot 0, and so on.
            // This matches the album index i used in onBindViewHolder.
            imageViewList.add((GlideImageView) v.findViewById(R.id.iv_lable1));
            imageViewList.add((GlideImageView) v.findViewById(R.id.iv_lable2));
            imageViewList.add((GlideImageView) v.findViewById(R.id.iv_lable3));
            textViewList = new ArrayList<>();
            textViewList.add((TextView) v.findViewById(R.id.tv_title1));
            textViewList.add((TextView) v.findViewById(R.id.tv_title2));
            textViewList.add((TextView) v.findViewById(R.id.tv_title3));
        }

        @Override
        public void onClick(View v) {
            if (v.equals(itemView)) {
            }
        }
    }
}
