/*
 * Presents the member-centre banner row: it wraps the inflated VipBannerView, hands it the list
 * from a VipBanner item, and exposes the last bound holder through a public field. The remaining
 * callbacks only log or defer to the base class.
 */
package com.cybenia.tv.vod.presenter.lb;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.service.PlayHistoryService;
import com.cybenia.tv.vod.model.VipBanner;
import com.cybenia.tv.vod.widget.lb.VipBannerView;
import com.cybenia.tv.vod.widget.lb.focus.MyFocusHighlightHelper;

/**
 * 会员中心轮播图
 */
public class VipBannerPresenter extends Presenter {

    private MyFocusHighlightHelper.BrowseItemFocusHighlight mBrowseItemFocusHighlight;
    private Context mContext;
    private PlayHistoryService mPlayHistoryService;
    /** The holder bound last; the home page pauses and resumes its banner loop through it. */
    public ViewHolder viewHolder;

    public static class ViewHolder extends Presenter.ViewHolder {
        private VipBannerView mVipBannerView;

        ViewHolder(View view) {
            super(view);
            // The root of item_vip_banner is cast directly, so that layout's root must be a
            // VipBannerView or this throws ClassCastException.
            mVipBannerView = (VipBannerView) view;
        }
    }


    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        AppLogger.d("onCreateViewHolder");
        // Only the first parent's context is kept, and later holders reuse it.
        if (mContext == null)
            mContext = parent.getContext();
        mPlayHistoryService = new PlayHistoryService(mContext);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_banner, parent, false);
        if (mBrowseItemFocusHighlight == null) {
            mBrowseItemFocusHighlight = new MyFocusHighlightHelper.BrowseItemFocusHighlight(1, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {
        AppLogger.d("onBindViewHolder");
        ViewHolder vh = (ViewHolder) viewHolder;
        // Assigned before the type check, so binding any item, even one that is not a VipBanner,
        // replaces the reference the home page uses.
        this.viewHolder = vh;

        if (o instanceof VipBanner) {
            // The list goes to the banner view as returned by getList. How the view handles an
            // empty list is decided inside VipBannerView.
            vh.mVipBannerView.setData(((VipBanner) o).getList());
        }
    }

    @Override
    public void setOnClickListener(Presenter.ViewHolder holder, View.OnClickListener listener) {
        super.setOnClickListener(holder, listener);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        AppLogger.d("onUnbindViewHolder");
    }

    @Override
    public void onViewDetachedFromWindow(Presenter.ViewHolder holder) {
        AppLogger.d("onViewDetachedFromWindow");
        // Calling super keeps the base detach handling after the log entry.
        super.onViewDetachedFromWindow(holder);
    }


}
