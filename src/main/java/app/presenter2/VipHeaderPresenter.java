/*
 * Binds a VIP header row. Up to four buttons take their labels from the header's list, and the
 * picture of the list's first entry is loaded with rounded corners into the poster.
 * onCreateViewHolder captures the context that binding later uses for the image load. Binding does
 * nothing for items that are not a VipHeader. Unbinding only logs, and detaching cancels running
 * animations on the item's view tree.
 */
package app.presenter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.model.VipHeader;

import app.debug.VodLogger;

import java.util.ArrayList;
import java.util.List;

public final class VipHeaderPresenter extends Presenter {
    /**
     * Set from the first parent in onCreateViewHolder and used by Glide.with when binding, so a
     * holder must be created before any bind.
     */
    public Context context;

    public static final class VipHeaderViewHolder extends Presenter.ViewHolder {
        public final Button banner1Button;
        public final Button banner2Button;
        public final Button banner3Button;
        public final Button banner4Button;
        public final ImageView posterView;

        public VipHeaderViewHolder(View itemView) {
            super(itemView);
            banner1Button = itemView.findViewById(com.cybenia.tv.vod.R.id.vip_header_banner_btn1);
            banner2Button = itemView.findViewById(com.cybenia.tv.vod.R.id.vip_header_banner_btn2);
            banner3Button = itemView.findViewById(com.cybenia.tv.vod.R.id.vip_header_banner_btn3);
            banner4Button = itemView.findViewById(com.cybenia.tv.vod.R.id.vip_header_banner_btn4);
            posterView = itemView.findViewById(com.cybenia.tv.vod.R.id.vip_header_poster);
        }
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        VodLogger.info("onCreateViewHolder");
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(com.cybenia.tv.vod.R.layout.item_type_vip_header_layout, parent, false);
        return new VipHeaderViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        VodLogger.info("onBindViewHolder");
        VipHeaderViewHolder viewHolder = (VipHeaderViewHolder) holder;
        // Rebuilt on each bind so that index i maps to button i+1; its size of four caps the label
        // loop below.
        List<Button> bannerList = new ArrayList<>();
        bannerList.add(viewHolder.banner1Button);
        bannerList.add(viewHolder.banner2Button);
        bannerList.add(viewHolder.banner3Button);
        bannerList.add(viewHolder.banner4Button);

        if (item instanceof VipHeader) {
            // Button texts follow list order. Entries beyond the fourth are not shown. Buttons
            // beyond the list size keep their earlier text.
            for (int i = 0; i < ((VipHeader) item).getList().size() && i < bannerList.size(); i++) {
                bannerList.get(i).setText(((VipHeader) item).getList().get(i).name);
            }
        }

        // The first entry supplies the poster. Without a first entry no poster is loaded.
        if (!(item instanceof VipHeader) || ((VipHeader) item).getList().isEmpty()) {
            return;
        }
        ContentGroup.DataBean.ContentsBean contentsBean = ((VipHeader) item).getList().get(0);
        // The radius of 5 is a fixed pixel count, not scaled from a dimension resource as in
        // TypePresenter.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCorners(5));
        // Loads with the presenter's context rather than the poster's own, and the request is
        // never cleared here.
        Glide.with(context)
                .load(contentsBean.picUrl)
                .apply(requestOptions)
                .into(viewHolder.posterView);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Nothing is cleared or released, so the poster and the button texts stay on the holder
        // until a later bind overwrites them.
        VodLogger.info("onUnbindViewHolder");
    }

    @Override
    public final void onViewDetachedFromWindow(Presenter.ViewHolder viewHolder) {
        VodLogger.info("onViewDetachedFromWindow");
        // Stops animations on the item view and on all its descendants, so none keep running on a
        // view that is off screen.
        Presenter.cancelAnimationsRecursive(viewHolder.view);
    }
}
