/*
 * Binds one home-page category cell. setData fills a GlideImageView background and a title
 * TextView, both found by id in the constructor, from a HomeRecommendBean content entry. The
 * picture is loaded only when the caller asks for album display and HomeUtils returns a non-empty
 * URL.
 */
package com.cybenia.tv.vod.view.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.utils.HomeUtils;
import com.cybenia.tv.vod.widget.GlideImageView;

public class HomeCategoryItemViewHolder extends RecyclerView.ViewHolder {
    private GlideImageView bgIV;
    private TextView titleTV;
    private long mChannelId;
    private boolean mResizeEnable = false;
    private int mWidth;
    private int mHeight;
    private boolean mIsDts = false;
    public HomeCategoryItemViewHolder(View itemView) {
        super(itemView);
        bgIV = (GlideImageView) itemView.findViewById(R.id.bgIV);
        titleTV = (TextView) itemView.findViewById(R.id.titleTV);

    }
    public void setResize(int width, int height) {
        mResizeEnable = true;
        mWidth = width;
        mHeight = height;
    }
    public void setDts(boolean isDts) {
        mIsDts = isDts;
    }
    /**
     * A null content returns without touching any view, so the holder keeps whatever the previous
     * bind showed. When isDisplayAlbum is false the image is reset, but the title is still
     * written.
     */
    public void setData(HomeRecommendBean.Data.Content content, boolean isDisplayAlbum) {
        if (content != null) {
            if (isDisplayAlbum) {
                String imageUrl = HomeUtils.getHomeImageUrl(content, 3);
                if (!TextUtils.isEmpty(imageUrl)) {
                    // When the URL is empty the previous image is cleared, so a recycled
                    // holder does not keep showing the last item's picture.
                    bgIV.setImageRes(imageUrl, false);
                } else {
                    bgIV.resetImage();
                }
            } else {
                bgIV.resetImage();
            }
            titleTV.setText(content.getName());
        }
    }
}
