/*
 * A focusable category tile that shows a background image and a title. On click it calls
 * ContentClickHandler.clickAlbum with its dts flag. Focus changes move the shared FocusBorderView
 * and run the FocusUtil animators. The three-argument setData decides whether to load the image,
 * and the two-argument form always passes true.
 */
package com.cybenia.tv.vod.widget;

import app.ui.view.ContentClickHandler;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.utils.FocusUtil;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.utils.HomeUtils;
import com.cybenia.tv.vod.view.FocusBorderView;

public class HomeCategoryItemView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    public FocusBorderView focusBorder;
    /**
     * Passed to clickAlbum on each click; stays false until setDts changes it.
     */
    public boolean dts = false;
    public GlideImageView bgView;
    public TextView titleView;

    public HomeCategoryItemView(Context context) {
        super(context);
        initView(context);
    }

    public HomeCategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeCategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Listeners and the background are set before inflation.
     */
    public final void initView(Context context) {
        setBackgroundResource(R.drawable.recommend_item_selector);
        setFocusable(true);
        setOnFocusChangeListener(this);
        setOnClickListener(this);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true places the layout's views under this tile, so the
        // lookups below find them.
        layoutInflater.inflate(R.layout.home_cagtegory_item, this, true);
        bgView = (GlideImageView) findViewById(R.id.bgIV);
        titleView = (TextView) findViewById(R.id.titleTV);
    }

    public void setDts(boolean dts) {
        this.dts = dts;
    }

    public void setFocusBorderView(FocusBorderView focusBorder) {
        this.focusBorder = focusBorder;
    }

    @Override
    public final void onClick(View v) {
        // Nothing from setData reaches this call: only the context, the dts flag, and the fixed
        // null and -1 arguments are passed.
        ContentClickHandler.clickAlbum(getContext(), null, dts, -1);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (focusBorder != null) {
                focusBorder.setFocusView(v);
            }
            // Runs even when no border has been set.
            FocusUtil.setFocusAnimator(v, focusBorder);
        } else {
            if (focusBorder != null) {
                focusBorder.setUnFocusView(v);
            }
            FocusUtil.setUnFocusAnimator(v);
        }
    }

    /**
     * Binds the tile as HomeCategoryItemViewHolder binds its row: the background image (type 3)
     * only when albums are displayed, and the title.
     */
    public void setData(HomeRecommendBean.Data.Content content, long channelListId, boolean isDisplayAlbum) {
        // A null item returns early and leaves the earlier image and title in place.
        if (content == null) {
            return;
        }
        if (isDisplayAlbum) {
            // Image type 3 comes from HomeUtils; a null or empty URL clears the image.
            String imageUrl = HomeUtils.getHomeImageUrl(content, 3);
            if (!TextUtils.isEmpty(imageUrl)) {
                bgView.setImageRes(imageUrl, false);
            } else {
                bgView.resetImage();
            }
        } else {
            // With albums hidden the image is cleared, but the title below is still set.
            bgView.resetImage();
        }
        titleView.setText(content.getName());
    }

    /** The size the fragment gives this tile (the tile is laid out by its layout; kept for its users). */
    public int resizeWidth;
    public int resizeHeight;

    /**
     * These values are only stored; this class never reads them.
     */
    public void setResize(int width, int height) {
        resizeWidth = width;
        resizeHeight = height;
    }

    /** The older home tabs bind category tiles with albums shown. */
    public void setData(HomeRecommendBean.Data.Content content, long channelListId) {
        // Always shows the image, so this form behaves like the three-argument form with true.
        setData(content, channelListId, true);
    }

    public void setAlbumVisibility(boolean visible) {

    }
}
