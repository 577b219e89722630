/*
 * Binds a VIP header row: up to four buttons labelled from a VipHeader's list entries and a poster
 * taken from the first entry. onCreateViewHolder inflates the header and caches the first parent's
 * Context for later Glide loads; onBindViewHolder labels the buttons and loads the poster.
 * Creation, binding, unbinding and detaching from the window each write a debug log line. Items
 * that are not a VipHeader leave the view unchanged.
 */
package com.cybenia.tv.vod.presenter.lb;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.model.VipHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP Banner
 */
public class TypeVipHeaderPresenter extends Presenter {

    /**
     * Set from the first parent only; every later bind loads the poster with it.
     */
    private Context mContext;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        AppLogger.d("onCreateViewHolder");
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_vip_header_layout, parent, false);

        return new TypeVipHeaderPresenter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        AppLogger.d("onBindViewHolder");
        TypeVipHeaderPresenter.ViewHolder vh = (TypeVipHeaderPresenter.ViewHolder) viewHolder;
        // The buttons are collected on each bind so the loop can address them by index, in order
        // btn1 to btn4.
        List<Button> btnList = new ArrayList<>();
        btnList.add(vh.btn1);
        btnList.add(vh.btn2);
        btnList.add(vh.btn3);
        btnList.add(vh.btn4);
        if (item instanceof VipHeader) {
            // Each entry in the list labels one button in order; entries beyond the fourth are not
            // shown. With fewer entries, the remaining buttons keep their old text.
            for (int i = 0; i < ((VipHeader) item).getList().size() && i < btnList.size(); i++) {
                btnList.get(i).setText(((VipHeader) item).getList().get(i).name);
            }
        }
        // The poster comes from the first entry; without one no poster is loaded.
        if (!(item instanceof VipHeader) || ((VipHeader) item).getList().isEmpty()) {
            return;
        }
        // The poster uses a fixed 5-pixel corner radius. For example, a list of two entries labels
        // btn1 and btn2 and loads the first entry's picUrl.
        Glide.with(mContext).load(((VipHeader) item).getList().get(0).picUrl)
                .transform(new RoundedCorners(5))
                .into(vh.poster);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        AppLogger.d("onUnbindViewHolder");
    }

    @Override
    public void onViewDetachedFromWindow(final Presenter.ViewHolder holder) {
        AppLogger.d("onViewDetachedFromWindow");
        // Only logs, then hands over to the base Presenter behaviour.
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * The button and poster views are looked up once per holder, so binding only changes text and
     * images.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        Button btn1, btn2, btn3, btn4;
        ImageView poster;

        public ViewHolder(View view) {
            super(view);
            btn1 = view.findViewById(R.id.vip_header_banner_btn1);
            btn2 = view.findViewById(R.id.vip_header_banner_btn2);
            btn3 = view.findViewById(R.id.vip_header_banner_btn3);
            btn4 = view.findViewById(R.id.vip_header_banner_btn4);
            poster = (ImageView) view.findViewById(R.id.vip_header_poster);
        }
    }
}
