/*
 * Renders the footer row at the end of a tab's grid, with a back-to-top button and a look-around
 * button. Each bind of a Footer applies the "_vip" resources and a fixed text colour for channel
 * type 103. For any other channel it restores the drawables and colours captured when the holder
 * was created. Back-to-top scrolls the enclosing TabVerticalGridView and look-around opens the
 * search activity; both log a click event, and each bind logs an impression.
 */
package com.cybenia.tv.vod.presenter.lb;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.model.Footer;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.widget.lb.ScaleConstraintLayout;
import com.cybenia.tv.vod.widget.lb.TabVerticalGridView;

public class TypeFooterPresenter extends Presenter {
    
    /**
     * Kept from the first parent and used for inflation and for launching search.
     */
    private Context mContext;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        AppLogger.d("onCreateViewHolder: ");
        if (mContext == null) {
            mContext = viewGroup.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_footer_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, final Object item) {
        AppLogger.d("onBindViewHolder: ");
        final ViewHolder vh = (ViewHolder)viewHolder;
        // Items that are not Footer leave the holder untouched, including its old listeners.
        if (item instanceof Footer) {
            // Channel type 103 gets vip colours and drawables; other channels are restored to the
            // layout defaults captured when the holder was created.
            if (((Footer)item).channelType == 103) {
                vh.mBackFocus.setBackgroundResource(R.drawable.bg_vip_focus_selector);
                vh.mLookFocus.setBackgroundResource(R.drawable.bg_vip_focus_selector);
                vh.mBackToTop.setBackgroundResource(R.drawable.bg_item_type_footer_vip);
                vh.mLookAround.setBackgroundResource(R.drawable.bg_item_type_footer_vip);
                vh.mBackIv.setBackgroundResource(R.drawable.iv_footer_back_vip);
                vh.mLookIv.setBackgroundResource(R.drawable.iv_footer_search_vip);
                // Both labels get the same fixed colour in the special theme, replacing their
                // state-based colours until a later non-103 bind restores them.
                vh.mLookTv.setTextColor(Color.parseColor("#DEBB99"));
                vh.mBackTv.setTextColor(Color.parseColor("#DEBB99"));
            } else {
                // A recycled holder may still carry the special theme, so every non-103 bind
                // restores all eight captured defaults.
                vh.mBackFocus.setBackground(vh.mBackFocusBg);
                vh.mLookFocus.setBackground(vh.mLookFocusBg);
                vh.mBackToTop.setBackground(vh.mBackToTopBg);
                vh.mLookAround.setBackground(vh.mLookAroundBg);
                vh.mBackIv.setBackground(vh.mBackIvBg);
                vh.mLookIv.setBackground(vh.mLookIvBg);
                vh.mLookTv.setTextColor(vh.mLookTvColors);
                vh.mBackTv.setTextColor(vh.mBackTvColors);
            }
            // Set on every Footer bind; in the eight-digit form the first byte is alpha, so B2
            // gives 178 out of 255, about 70% opaque.
            vh.mTips.setTextColor(Color.parseColor("#B2E8E8FF"));
            vh.mBackToTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's grandparent must be a TabVerticalGridView; otherwise the click
                    // does nothing and no event is logged.
                    if (v.getParent().getParent() instanceof TabVerticalGridView) {
                        RequestManager.getInstance().onAllEvent(new EventInfo(10148, "clk"), ((Footer)item).pathInfo, null, null);
                        ((TabVerticalGridView) v.getParent().getParent()).backToTop();
                    }
                }
            });
            vh.mLookAround.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is logged before search opens, with the footer's pathInfo.
                    RequestManager.getInstance().onAllEvent(new EventInfo(10137, "clk"), ((Footer)item).pathInfo, null, null);
                    ActivityLauncher.startSearchActivity(mContext);
                }
            });
            // Logged on every bind, so the same footer logs again whenever it is rebound.
            RequestManager.getInstance().onAllEvent(new EventInfo(10141, "imp"), ((Footer)item).pathInfo, null, null);
        }
    }

    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder holder) {
        // Only logs, then defers to the default behaviour.
        AppLogger.d("onViewAttachedToWindow: ");
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Only logs; the listeners set at bind time stay until the next bind.
        AppLogger.d("onUnbindViewHolder: ");
    }
    
    /**
     * Besides the views, holds each view's inflated background and text colours, so that a non-103
     * bind can undo the special theme.
     */
    public static class ViewHolder extends Presenter.ViewHolder {

        private ScaleConstraintLayout mBackToTop;
        private ScaleConstraintLayout mLookAround;
        private View mBackFocus;
        private View mLookFocus;
        private ImageView mLookIv;
        private ImageView mBackIv;
        private TextView mLookTv;
        private TextView mBackTv;
        private TextView mTips;
        private Drawable mBackFocusBg;
        private Drawable mLookFocusBg;
        private Drawable mBackToTopBg;
        private Drawable mLookAroundBg;
        private Drawable mBackIvBg;
        private Drawable mLookIvBg;
        private ColorStateList mLookTvColors;
        private ColorStateList mBackTvColors;

        public ViewHolder(View view) {
            super(view);
            mBackToTop = (ScaleConstraintLayout) view.findViewById(R.id.cl_back_to_top);
            mLookAround = (ScaleConstraintLayout) view.findViewById(R.id.cl_look_around);
            mBackFocus = view.findViewById(R.id.back_top_focus);
            mLookFocus = view.findViewById(R.id.look_around_focus);
            mLookIv = (ImageView) view.findViewById(R.id.iv_footer_search);
            mBackIv = (ImageView) view.findViewById(R.id.iv_footer_back);
            mLookTv = (TextView) view.findViewById(R.id.tv_look_around);
            mBackTv = (TextView) view.findViewById(R.id.tv_back_to_top);
            mTips = (TextView) view.findViewById(R.id.type_footer_tips);
            // Captured before any bind changes them, so these are the layout's own defaults.
            mBackFocusBg = mBackFocus.getBackground();
            mLookFocusBg = mLookFocus.getBackground();
            mBackToTopBg = mBackToTop.getBackground();
            mLookAroundBg = mLookAround.getBackground();
            mBackIvBg = mBackIv.getBackground();
            mLookIvBg = mLookIv.getBackground();
            // Stored as ColorStateLists, not single colours, so restoring them brings back the
            // colours for focused and pressed states too.
            mLookTvColors = mLookTv.getTextColors();
            mBackTvColors = mBackTv.getTextColors();
        }
    }
}
