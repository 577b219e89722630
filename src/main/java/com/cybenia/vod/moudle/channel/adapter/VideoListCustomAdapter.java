/*
 * Shows featured videos in a 3-column grid. Sizes are scaled from the screen width, and each cell
 * holds a poster with its name centred on it.
 */
package com.cybenia.vod.moudle.channel.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.util.R;
import com.cybenia.vod.entity.BaseItemData;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.itemviews.ItemViewUnit;

/**
 * 精选视频的VideoListAdapter
 *
 */

public class VideoListCustomAdapter extends VideoListAdapter<BaseMediaItemInfo> {

    /**
     * Three columns by eight rows gives 24 cells per page for getLoaderStart.
     */
    public VideoListCustomAdapter(Context context, LayoutInflater layoutInflater) {
        super(3, 8, context, layoutInflater);
    }

    public void setItemSize(Resources res, DisplayMetrics dm) {
        super.setItemSize(res, dm);

        // Scaled against a 1920 px wide layout. At 1920 px the image is 530×246.
        itemImageWidth = (int) (dm.widthPixels * 530f / 1920f);
        itemImageHeight = (int) (dm.widthPixels * 246f / 1920f);

        itemPadding = (int) (itemImageWidth * 2f / 530f);
        itemImagePadding = (int) (itemImageWidth * 80f / 530f);

        // At 1920 px, itemPadding is 2 and itemImagePadding is 80, so a cell is 246 + 4 + 160 =
        // 410 high and 530 + 4 + 160 = 694 wide.
        itemHeight = itemImageHeight + 2 * itemPadding + 2 * itemImagePadding;
        itemWidth = itemImageWidth + 2 * itemPadding + 2 * itemImagePadding;
        titleTextColor = res.getColor(R.color.white);
    }

    @Override
    public View getView(int paramInt, View convertView, ViewGroup viewGroup) {
        View parent = convertView;
        ItemContainer container = null;
        if (parent == null) {
            ItemViewUnit.ItemParams params = new ItemViewUnit.ItemParams();
            params.mHeight = itemImageHeight;
            params.mWidth = itemImageWidth;
            params.setTextSize(titleTextSize);
            params.setSelectable(true);

            params.hasFocusAni(false);
            container = new ItemContainer(context, params);
            container.createFlowView();
            parent = container;
        } else {
            container = (ItemContainer) parent;
        }

        // Null padding cells are GONE and take no space. Slots still waiting for data stay visible
        // with an empty title and an empty poster URL.
        BaseItemData<BaseMediaItemInfo> itemData = itemDatas.get(paramInt);
        if (itemData == null) {
            container.setVisibility(View.GONE);
        } else {
            if (itemData.data != null) {
                container.setVisibility(View.VISIBLE);
                container.setPosterBitmap(itemData.data.getPosterUrl());
                container.getCenterTextView().setText(itemData.data.getName());
            } else {
                container.setVisibility(View.VISIBLE);
                container.setTitle("");
                container.setPosterBitmap("");
            }
        }
        return parent;
    }
}
