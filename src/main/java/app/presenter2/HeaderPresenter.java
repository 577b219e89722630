/*
 * Leanback presenter for section header rows: each Header item becomes one title TextView, tinted
 * for channel type 103 and otherwise reset to the colours captured at inflation.
 */
package app.presenter2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.model.Header;

import app.debug.VodLogger;

public final class HeaderPresenter extends Presenter {


    /**
     * Taken from the first parent in onCreateViewHolder and used to inflate every holder.
     */
    public Context context;



    public static final class HeaderViewHolder extends Presenter.ViewHolder {

        public final TextView titleView;
        /**
         * Read right after inflation, before any bind can change the title colour.
         */
        private final ColorStateList defaultTitleColors;
        public HeaderViewHolder(View view) {
            super(view);
            this.titleView = (TextView)view.findViewById(R.id.item_type_header_title);
            this.defaultTitleColors = this.titleView.getTextColors();
        }
    }

    public HeaderPresenter() {
    }

    @Override // androidx.leanback.widget.Presenter
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        VodLogger.info("onBindViewHolder: ");
        // The cast assumes the holder was made by this presenter's onCreateViewHolder.
        HeaderViewHolder holder = (HeaderViewHolder)viewHolder;
        // Other item types leave the title text and colour unchanged.
        if (item instanceof Header) {
            Header header = (Header)item;
            // Channel type 103 gets the VIP title colour. Other headers get the layout's default
            // colour back, so a recycled holder does not keep it.
            if(header.getChannelType() == 103){
                holder.titleView.setTextColor(Color.parseColor("#E7C5A3"));
            } else {
                holder.titleView.setTextColor(holder.defaultTitleColors);
            }
            // The text is set on every Header bind, so a recycled holder does not show the
            // previous header's title.
            holder.titleView.setText(header.getTitle());
        }
    }

    @Override // androidx.leanback.widget.Presenter
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        VodLogger.info("onCreateViewHolder: ");
        // Later parents do not replace the stored context.
        if (this.context == null) {
            this.context = parent.getContext();
        }
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_type_header_layout, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Unbind and attach only log; nothing is cleared.
     */
    @Override // androidx.leanback.widget.Presenter
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        VodLogger.info("onUnbindViewHolder: ");
    }

    @Override // androidx.leanback.widget.Presenter
    public final void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
        VodLogger.info("onViewAttachedToWindow: ");
    }
}
