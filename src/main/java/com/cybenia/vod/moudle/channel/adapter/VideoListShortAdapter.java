/*
 * Shows short videos in a 2-column list. Each cell pairs a 16:9 poster on the left with a title
 * and a summary on the right, built from an inflated layout. The summary is a formatted date, a
 * line break, and the description. Views are recycled through a ViewHolder stored as the row's
 * tag.
 */
package com.cybenia.vod.moudle.channel.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.entity.BaseItemData;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.itemviews.CustomItemViewUnit;
import com.cybenia.vod.itemviews.ItemViewUnit;
import com.calmelia.tv.util.log.LogManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/***
 * 短视频的VideoListAdapter
 *
 */

public class VideoListShortAdapter extends VideoListAdapter<BaseMediaItemInfo> {

    /**
     * The grid is fixed at two columns by 24 rows, which is 48 cells per page.
     */
    public VideoListShortAdapter(int columnNum, Context context, LayoutInflater layoutInflater) {
        super(2, 24, context, layoutInflater);
    }

    public void setItemSize(Resources res, DisplayMetrics dm) {

        // Example at 1920 px with 2 columns: itemWidth is 768, itemPadding is 15, and the image is
        // 307 wide and 172 high, the 0.5625 ratio being 16:9.
        itemWidth = (int) (dm.widthPixels * 0.8f / columnNum);
        itemPadding = (int) (itemWidth * 0.02f);
        itemImagePadding = 0;

        itemImageWidth = (int) (itemWidth * 0.4);
        itemImageHeight = (int) (itemImageWidth * 0.5625f);
        // itemImagePadding is 0, so the height equals the image height, 172. The width becomes 768
        // + 30 = 798.
        itemHeight = itemImageHeight + 2 * itemImagePadding + 2 * itemImagePadding;
        itemWidth = itemWidth + 2 * itemPadding + 2 * itemImagePadding;
    }

    @Override
    public View getView(int paramInt, View convertView, ViewGroup viewGroup) {
        View mView;
        LinearLayout parent;
        CustomItemViewUnit newsItemView;
        if (convertView == null) {
            parent = new LinearLayout(context);
            parent.setOrientation(LinearLayout.HORIZONTAL);
            parent.setPadding(0, 0, 0, itemPadding);
            ItemViewUnit.ItemParams params = new ItemViewUnit.ItemParams();
            params.mHeight = itemHeight;
            params.mWidth = itemWidth;
            params.mClickable = false;
            params.mSelectable = true;
            newsItemView = new CustomItemViewUnit(context, params, R.layout.channel_list_item_short_video);
            holder = new ViewHolder<BaseMediaItemInfo>();
            holder.itemViewUnit = newsItemView;
            holder.imageView = (ImageView) newsItemView.findViewById(R.id.icon_imageview);
            ViewGroup.LayoutParams ps = holder.imageView.getLayoutParams();
            ps.width = itemImageWidth;
            ps.height = itemImageHeight;
            holder.imageView.setLayoutParams(ps);

            holder.titleTextView = (TextView) newsItemView.findViewById(R.id.title_textview);
            LinearLayout.LayoutParams rs = (android.widget.LinearLayout.LayoutParams) holder.titleTextView
                    .getLayoutParams();
            // The text columns take whatever width the image leaves, which is 798 - 307 = 491 in
            // the example above.
            rs.width = itemWidth - itemImageWidth;
            holder.titleTextView.setLayoutParams(rs);
            holder.titleTextView.setPadding(itemPadding, 0, itemPadding, titleTextSize);
            holder.summaryTextView = (TextView) newsItemView.findViewById(R.id.summary_textview);
            ViewGroup.LayoutParams mls = holder.summaryTextView.getLayoutParams();
            mls.width = itemWidth - itemImageWidth;
            holder.summaryTextView.setLayoutParams(mls);
            holder.summaryTextView.setPadding(itemPadding, 0, itemPadding, 0);
            parent.addView(newsItemView, itemWidth, itemHeight);
            mView = parent;
            mView.setTag(holder);
        } else {
            mView = convertView;
            holder = (ViewHolder<BaseMediaItemInfo>) convertView.getTag();
        }
        BaseItemData<BaseMediaItemInfo> itemData = itemDatas.get(paramInt);
        // Recycled rows would otherwise keep the previous item's text, because the setText calls
        // below run only when their value is present.
        holder.titleTextView.setText("");
        holder.summaryTextView.setText("");
        // Padding cells are INVISIBLE, so they keep their space in the row.
        if (itemData == null) {
            mView.setVisibility(View.INVISIBLE);
        } else if (itemData.data != null) {
            BaseMediaItemInfo childData = itemData.data;
            mView.setVisibility(View.VISIBLE);
            childData.getPosterUrl();
            holder.itemViewUnit.setPosterBitmap(childData.getPosterUrl());
            String sv = childData.getName();
            if (!TextUtils.isEmpty(sv)) {
                holder.titleTextView.setText(sv);
            }
            String sh = childData.getTime();
            if (!TextUtils.isEmpty(sh)) {
                // getTime is read as epoch milliseconds and shown as yyyy-MM-dd. If it is not
                // numeric, the error is logged and the raw string is shown as it is.
                try {
                    sh = sdf.format(new Date(Long.parseLong(sh)));
                } catch (NumberFormatException e) {
                    LogManager.e(TAG, "parse date is error!" + sh);
                    e.printStackTrace();
                }
                holder.summaryTextView.setText(sh);
            } else {
                holder.summaryTextView.setText("  ");
            }

            // The description follows the date on a new line.
            holder.summaryTextView.append("\r\n");
            sv = childData.getDescription();
            if (TextUtils.isEmpty(sv)) {
                holder.summaryTextView.append("");
            } else {
                holder.summaryTextView.append(sv);
            }

        } else {

            // Cells still waiting for data show an empty poster URL and cleared text.
            mView.setVisibility(View.VISIBLE);
            holder.itemViewUnit.setPosterBitmap("");
        }
        return mView;
    }

    /**
     * Delegates unchanged to the base scan.
     */
    @Override
    public BaseItemData<BaseMediaItemInfo> getLoaderStart(int firstVisibleItem) {
        return super.getLoaderStart(firstVisibleItem);
    }

    /**
     * One formatter is held per adapter and is used only from getView, since SimpleDateFormat is
     * not thread-safe.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
}
