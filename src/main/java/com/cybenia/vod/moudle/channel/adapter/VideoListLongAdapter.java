/*
 * Shows long videos in a 6-column grid. Each cell is a ChannelVideoGroupView stacking a
 * section-title area, a poster with a corner badge, and a trimmed album name. getView passes
 * titlePosition, the position of the last bound cell that carried a section title, to every cell's
 * title layout. Null padding cells are bound as invisible, and cells still waiting for data are
 * bound visible but empty.
 */
package com.cybenia.vod.moudle.channel.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.moudle.channel.entity.ChannelVideoGroupView;
import com.cybenia.vod.moudle.channel.entity.LongShortVideo;
import com.cybenia.vod.moudle.channel.entity.RecomemndLongVideo;

/***
 * 长视频gridview的adapter
 *
 */

public class VideoListLongAdapter extends VideoListAdapter<BaseMediaItemInfo> {

    /**
     * Six columns by eight rows gives 48 cells per page.
     */
    public VideoListLongAdapter(Context context, LayoutInflater layoutInflater) {
        super(6, 8, context, layoutInflater);
    }

    public void setItemSize(Resources res, DisplayMetrics dm) {
        itemImageWidth = res.getDimensionPixelOffset(R.dimen.item_view_width_ver_middle);
        itemImageHeight = res.getDimensionPixelOffset(R.dimen.item_view_height_ver_middle);

        // Both paddings are proportions of a 238 px image width. For width 238, itemImagePadding
        // is 17 and itemPadding is 28.
        itemImagePadding = (int) (itemImageWidth * 17f / 238f);
        itemPadding = (int) (itemImageWidth * 28f / 238f);

        // For width 238, the cell is 238 + 56 + 34 = 328 wide. The height gets the same 90 px
        // added to the image height.
        itemHeight = itemImageHeight + 2 * itemPadding + 2 * itemImagePadding;
        itemWidth = itemImageWidth + 2 * itemPadding + 2 * itemImagePadding;

        // Replaces the base text settings: the title uses the small size and the summary the
        // middle size, and both use the hint colour.
        summaryTextSize = res.getDimensionPixelOffset(R.dimen.general_middle_text_size);
        titleTextSize = res.getDimensionPixelOffset(com.sohu.util.R.dimen.general_small_text_size);
        summaryTextColor = titleTextColor = res.getColor(R.color.general_hint_text_color);
        lineColor = res.getColor(R.color.general_division_line_color);
    }

    @Override
    public View getView(int paramInt, View convertView, ViewGroup viewGroup) {
        View mView;
        ChannelVideoGroupView container = null;
        if (convertView == null) {
            container = new ChannelVideoGroupView(context);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setPadding(0, 0, 0, itemPadding);
            holder = new ViewHolder<BaseMediaItemInfo>();
            container.createTitleLayout(itemWidth / 4, titleTextSize, titleTextColor,
                    itemImagePadding, lineColor);
            container.createBubbleItemView(itemImageWidth, itemImageHeight);
            container.createBottomView(itemImageWidth, summaryTextSize, summaryTextColor,
                    itemImagePadding);
            mView = container;
            mView.setTag(holder);
        } else {
            mView = convertView;
            container = (ChannelVideoGroupView) convertView;
            holder = (ViewHolder<BaseMediaItemInfo>) mView.getTag();
        }

        // The entry is kept in the shared baseItemdata field while this cell is bound.
        baseItemdata = itemDatas.get(paramInt);

        // Padding cells keep their space but hide the poster and bottom text. They still pass
        // columnNum and titlePosition to the title layout.
        if (baseItemdata == null) {

            container.setTitleLayout(columnNum, itemImageWidth, titlePosition, paramInt, null);
            container.setButtleLayout(LinearLayout.INVISIBLE, null, R.drawable.transparent);
            container.setBottomLayout(LinearLayout.INVISIBLE, null);
        } else {
            if (baseItemdata.data != null) {
                BaseMediaItemInfo longItemInfo = baseItemdata.data;
                // Only the first entry of a section has a title. Every later cell receives this
                // remembered position, together with its own position.
                if (baseItemdata.title != null) {
                    titlePosition = paramInt;
                }
                container.setTitleLayout(columnNum, itemImageWidth, titlePosition, paramInt,
                        baseItemdata.title);
                container.setButtleLayout(LinearLayout.VISIBLE, longItemInfo.getPosterUrl(),setCornerDrawable(longItemInfo));
                // The album name is trimmed before display, and an empty name shows as an empty
                // string rather than stale text.
                CharSequence info = longItemInfo.getAlbumName();
                if (!TextUtils.isEmpty(info)) {
                    info = info.toString().trim();
                    container.setBottomLayout(LinearLayout.VISIBLE, info);
                } else {
                    container.setBottomLayout(LinearLayout.VISIBLE, "");
                }

            } else {
                // Cells still waiting for data are shown with no poster URL and a transparent
                // corner.
                container.setTitleLayout(columnNum, itemImageWidth, titlePosition, paramInt, null);
                container.setButtleLayout(LinearLayout.VISIBLE, null, R.drawable.transparent);
                container.setBottomLayout(LinearLayout.VISIBLE, null);
            }
        }
        return mView;
    }
    /**
     * Maps corner_type 1 to 4 to the 4K, blue-light, broadcast and self-made markers. The two
     * branches apply the same mapping. Any other value, or any other item type, gives the
     * transparent drawable.
     */
    private int setCornerDrawable(BaseMediaItemInfo longItemInfo){
        int drawableId = R.drawable.transparent;
        if (longItemInfo instanceof LongShortVideo) {
            LongShortVideo longItemInfo1 = (LongShortVideo) longItemInfo;
            switch (longItemInfo1.getCorner_type()) {
                case 1:
                    drawableId = R.drawable.category_item_mark_4k;
                    break;
                case 2:
                    drawableId = R.drawable.category_item_mark_bluelight;
                    break;
                case 3:
                    drawableId = R.drawable.category_item_mark_broadcast;
                    break;
                case 4:
                    drawableId = R.drawable.category_item_mark_selfmade;
                    break;
                default:
                    drawableId = R.drawable.transparent;
                    break;
            }
        } else if (longItemInfo instanceof RecomemndLongVideo) {
            RecomemndLongVideo longItemInfo1 = (RecomemndLongVideo) longItemInfo;
            switch (longItemInfo1.getCorner_type()) {
                case 1:
                    drawableId = R.drawable.category_item_mark_4k;
                    break;
                case 2:
                    drawableId = R.drawable.category_item_mark_bluelight;
                    break;
                case 3:
                    drawableId = R.drawable.category_item_mark_broadcast;
                    break;
                case 4:
                    drawableId = R.drawable.category_item_mark_selfmade;
                    break;
                default:
                    drawableId = R.drawable.transparent;
                    break;
            }
        }
        return drawableId;
    }
    /**
     * The position of the last cell bound with data and a section title. It starts at 0 and
     * depends on the order in which the views are bound.
     */
    int titlePosition = 0;
}
