/*
 * Renders home-screen tab titles as one of three looks and makes a click on a tab open a grid list
 * for its category. onCreateViewHolder inflates a RelativeLayout item and keeps the first parent's
 * context. onBindViewHolder picks the look from the tab's type, name and picUrl: a fixed pair of
 * drawables, a pair of remote images loaded with Glide, or bold text. It then sets a click
 * listener that logs an event and opens the grid list. That stored context is shared by the image
 * loading, the activity launch and isContextAlive.
 */
package com.cybenia.tv.vod.presenter.lb;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.leanback.widget.Presenter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.model.HomeTab;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.valsaro.base.utils.StringUtil;

import java.util.HashMap;

public class TitlePresenter extends Presenter {
    private static final String TAG = "TitlePresenter";
    /**
     * Taken from the first view group passed to onCreateViewHolder and never replaced, so every
     * later bind and launch uses that one context.
     */
    private Context mContext;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        if (mContext == null) {
            mContext = viewGroup.getContext();
        }
        // Inflated against the parent without attaching, so the item gets the parent's layout
        // params while the list attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_title, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof HomeTab.TabItem) {
            final ViewHolder vh = (ViewHolder) viewHolder;
            final HomeTab.TabItem data = (HomeTab.TabItem)item;
            // Holders are recycled and the fixed-drawable branch clears the root background, so
            // each bind first restores the background captured at inflation.
            vh.mRootView.setBackground(vh.mRootBackground);
            // Tabs of type 103, or whose name contains the fixed substring, get the drawable pair;
            // because of the short-circuit, name must be non-null only for tabs whose type is not
            // 103.
            if (data.type == 103 || data.name.contains("会员")) {
                vh.mTvMainTitle.setVisibility(View.GONE);
                vh.mImgMainTitle.setVisibility(View.VISIBLE);
                // These are set as view backgrounds, not image sources, and the second image's
                // visibility is left as the previous bind had it.
                vh.mImgMainTitle.setBackgroundResource(R.drawable.channel_vip_default);
                vh.mImgMainTitle2.setBackgroundResource(R.drawable.channel_vip_selected);
                vh.mRootView.setBackground(null);
            } else if (!TextUtils.isEmpty(data.picUrl)) {
                // Loads through the stored context, not the item view's context.
                Glide.with(mContext)
                    .load(data.picUrl)
                    .into(vh.mImgMainTitle);
                vh.mImgMainTitle.setVisibility(View.VISIBLE);
                vh.mTvMainTitle.setVisibility(View.GONE);
                // With an empty picUrl2, the second image keeps whatever drawable and visibility a
                // previous bind gave it.
                if (!TextUtils.isEmpty(data.picUrl2)) {
                    Glide.with(mContext)
                            .load(data.picUrl2)
                            .into(vh.mImgMainTitle2);
                    // Loaded but kept invisible; nothing in this bind makes it visible.
                    vh.mImgMainTitle2.setVisibility(View.INVISIBLE);
                }
            } else {
                // Text tabs show the text and hide the first image, whatever an earlier bind left.
                vh.mTvMainTitle.setVisibility(View.VISIBLE);
                vh.mImgMainTitle.setVisibility(View.GONE);
                vh.mTvMainTitle.setText(((HomeTab.TabItem)item).name);
                TextPaint paint = vh.mTvMainTitle.getPaint();
                // Fake bold is set on the TextView's own paint, so it stays on for later binds of
                // the same holder.
                paint.setFakeBoldText(true);
            }

            // Replaced on every bind, so the listener always captures the tab currently shown in
            // this holder.
            vh.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tab whose ottCategoryId is 0 does nothing when clicked: no event is logged
                    // and no launch happens.
                    if (data.ottCategoryId != 0) {
                        HashMap<String, String> memoInfo = new HashMap<>();
                        memoInfo.put("category", StringUtil.toString(data.ottCategoryId));
                        RequestManager.getInstance().onAllEvent(new EventInfo(10161, "clk"), null, null, memoInfo);

                        // cateCode is narrowed to int, and the order is shifted up by one, so a
                        // tab with order 0 passes 1.
                        ActivityLauncher.startGridListActivityWithCatecode(mContext, data.ottCategoryId, (int) data.cateCode, false, data.dataType, -1L, data.order + 1);
                    }
                }
            });
        }
    }

    /** The context the tabs were made in; null until the first tab is made. */
    public Context getContext() {
        return mContext;
    }

    /** Whether the tabs' screen is still there to open a page from (as LottiePlayingView checks it). */
    public boolean isContextAlive() {
        // Before any holder has been created there is no context, so this reports false.
        if (mContext == null) {
            return false;
        }
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            // An Activity counts as alive only while it is neither finishing nor destroyed; any
            // other kind of context counts as alive.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * Nothing is released here; the next bind overwrites the listener, images and visibility.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    /**
     * Caches the title views and the root's inflated background, so that a bind can restore the
     * background after the special look has cleared it.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        private TextView mTvMainTitle;
        private ImageView mImgMainTitle;
        private ImageView mImgMainTitle2;
        private RelativeLayout mRootView;
        private Drawable mRootBackground;

        ViewHolder(View view) {
            super(view);
            mTvMainTitle = (TextView) view.findViewById(R.id.tv_main_title);
            mImgMainTitle = (ImageView) view.findViewById(R.id.img_main_title);
            mImgMainTitle2 = (ImageView) view.findViewById(R.id.img_main_title2);
            // The item layout's root must be a RelativeLayout, or this cast throws.
            mRootView = (RelativeLayout) view;
            mRootBackground = view.getBackground();
        }
    }
}
