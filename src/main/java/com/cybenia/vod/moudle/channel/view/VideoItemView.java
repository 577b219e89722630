/*
 * An item cell that shows a corner image in its flow slot. Each constructor creates one ImageView,
 * and setCornerDrawable reuses it for every image change.
 */
package com.cybenia.vod.moudle.channel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cybenia.vod.itemviews.ItemViewFlowUnit;
import com.cybenia.vod.itemviews.ItemViewUnit;

public class VideoItemView extends ItemViewFlowUnit {

    /**
     * Made once per instance and attached lazily on the first setCornerDrawable call.
     */
    protected ImageView imageView;

    public VideoItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        imageView = new ImageView(context);
    }

    public VideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
    }

    public VideoItemView(Context context, ItemViewUnit.ItemParams params) {
        super(context, params);
        imageView = new ImageView(context);
    }

    public VideoItemView(Context context) {
        super(context);
        imageView = new ImageView(context);
    }

    public void setCornerDrawable(int id) {
        // The reference check attaches the image view and sets the flow options only when it is
        // not already the flow view. Later calls just swap the drawable.
        if(imageView != this.getFlowView()) {
            setFlowItemOptions(true, 6, 0);
            setFlowView(imageView);
        }
        imageView.setImageResource(id);
    }
}
