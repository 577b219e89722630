/*
 * Shows the title of a Header item in a single text view. It uses an alternate colour for channel
 * type 103 and the layout's original colour otherwise. The ViewHolder records that original colour
 * when it is built so onBindViewHolder can restore it, and each lifecycle callback writes a debug
 * line through AppLogger.
 */
package com.cybenia.tv.vod.presenter.lb;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.model.Header;

public class TypeHeaderPresenter extends Presenter {

    private Context mContext;
    /**
     * Overwritten on each bind, so it holds the last Header bound by any holder of this presenter.
     */
    private Header mHeader;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        AppLogger.d("onCreateViewHolder: ");
        if (mContext == null) {
            this.mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_header_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        AppLogger.d("onBindViewHolder: ");
        // The cast runs before the item check, so the holder must come from this presenter's
        // onCreateViewHolder whatever the item is.
        ViewHolder vh = (ViewHolder) viewHolder;
        if (item instanceof Header) {
            mHeader = (Header) item;
            // The colour is set for type 103 and restored for other headers, as a recycled holder
            // keeps it for later headers.
            if (mHeader.getChannelType() == 103) {
                vh.mHeaderTv.setTextColor(Color.parseColor("#E7C5A3"));
            } else {
                vh.mHeaderTv.setTextColor(vh.mDefaultColors);
            }
            vh.mHeaderTv.setText(((Header) item).getTitle());
        }
    }

    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder holder) {
        AppLogger.d("onViewAttachedToWindow: ");
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Nothing is reset here; the colour and title are both rewritten the next time a Header is
        // bound.
        AppLogger.d("onUnbindViewHolder: ");
    }

    public static class ViewHolder extends Presenter.ViewHolder {

        private TextView mHeaderTv;
        /**
         * Captured in the constructor, before any bind, so it holds the layout's colours rather
         * than the alternate one.
         */
        private ColorStateList mDefaultColors;

        public ViewHolder(View view) {
            super(view);
            mHeaderTv = view.findViewById(R.id.item_type_header_title);
            mDefaultColors = mHeaderTv.getTextColors();
        }
    }
}
