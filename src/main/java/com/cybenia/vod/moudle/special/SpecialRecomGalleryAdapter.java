/*
 * Supplies the topic gallery with one cell per video plus a final "more" cell. Video cells are
 * BubbleItemView instances, reused when the recycled view is one, and filled with the video, its
 * name as a marquee line and a corner badge. The last position is always a freshly built
 * ItemViewFlowUnit with a more icon. setVideoList must be called before the adapter is attached,
 * because getCount reads the list directly.
 */
package com.cybenia.vod.moudle.special;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.itemviews.BubbleItemView;
import com.cybenia.vod.itemviews.ItemViewFlowUnit;
import com.cybenia.vod.itemviews.ItemViewUnit;

import java.util.List;

public class SpecialRecomGalleryAdapter extends BaseAdapter {
    public static final int SPECIAL_RECOM_LAST_TAG = 4001;

    private List<SpecialRecomData.SpecialVideo> mVideoList;

    private int mImageItemWidth;

    private int mImageItemHeight;

    private final float mDensity;

    private Context mContext;

    private Resources res;

    /**
     * Offsets item ids; the activity passes 0, so ids equal positions.
     */
    private int mStartId;


    public SpecialRecomGalleryAdapter(Context context, int startId) {
        mContext = context;
        res = mContext.getResources();
        mImageItemWidth = res.getDimensionPixelSize(R.dimen.listgallery_item_width);
        mImageItemHeight = res.getDimensionPixelSize(R.dimen.listgallery_item_height);
        mDensity = context.getResources().getDisplayMetrics().density;
        mStartId = startId;
    }


    public void setVideoList(List<SpecialRecomData.SpecialVideo> videoList) {
        this.mVideoList = videoList;
    }

    @Override
    public int getCount() {
        // One extra cell for "more", for example 5 videos give 6 cells, positions 0 to 4 for
        // videos and 5 for "more".
        return mVideoList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the video; click handling reads the video from
        // the cell view instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return mStartId + position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // the last cell is the "more" entry
        if (position == getCount() - 1) {
            // A fresh view is built on every call and convertView is never reused here. A
            // recycled "more" view handed in for a video cell is replaced below.
            return getMoreSpecialView();
        }
        // A null convertView or a recycled "more" cell is replaced with a new bubble cell.
        if (!(convertView instanceof BubbleItemView)) {
            BubbleItemView.BubbleItemParams itemParams = initNamedParams();
            convertView = new BubbleItemView(mContext, itemParams);
        }
        final BubbleItemView bubbleItemView = (BubbleItemView) convertView;
        bubbleItemView.setTag(position);
        bubbleItemView.setMediaItemInfo(mVideoList.get(position));
        bubbleItemView.setBottomName(mVideoList.get(position).getName());
        bubbleItemView.createBubbleBottomView();
        bubbleItemView.getmBottomNameView().setSingleLine(true);
        bubbleItemView.getmBottomNameView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Fee 2 or ottFee 1 forces badge -1 whatever the corner type; otherwise the video's own
        // corner type is shown.
        if (mVideoList.get(position).getFee() == 2||mVideoList.get(position).getottFee() ==1 ) {
            bubbleItemView.changeCornerType(-1);
        }else{
            bubbleItemView.changeCornerType(mVideoList.get(position).getCorner_type());
        }
        // The listener is reset on each bind; it keeps the cell's own focus handling and runs the
        // name marquee only while focused.
        bubbleItemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                bubbleItemView.onFocusChange(v, hasFocus);
                bubbleItemView.getmBottomNameView().goMarquee(hasFocus);
            }
        });
        return bubbleItemView;
    }

    private ItemViewFlowUnit getMoreSpecialView() {
        ItemViewUnit.ItemParams itemParams = new ItemViewUnit.ItemParams();
        itemParams.setItemWidth(mImageItemWidth).setItemHeight(mImageItemHeight)
                .setClickable(false).setFocusable(true);
        final ItemViewFlowUnit itemFlowUnit = new ItemViewFlowUnit(mContext, itemParams);
        itemFlowUnit.getContentImageView().setImageResource(R.drawable.ic_more);
        // Pushes the content down to about mid-height, for example a 300 px item and 24 px small
        // text give a top padding of 126 px.
        itemFlowUnit.setLayoutTopPadding(mImageItemHeight/2 - mContext.getResources().getDimensionPixelSize(com.sohu.util.R.dimen.general_small_text_size));
        itemFlowUnit.createFlowView();
        return itemFlowUnit;
    }

    private BubbleItemView.BubbleItemParams initNamedParams() {
        BubbleItemView.BubbleItemParams itemParams = new BubbleItemView.BubbleItemParams();
        itemParams.setItemWidth(mImageItemWidth).setItemHeight(mImageItemHeight)
                .setClickable(false).setFocusable(true)
                .setBottomNameColor(mContext.getResources().getColor(com.sohu.util.R.color.text_color_focus));
        return itemParams;
    }


}
