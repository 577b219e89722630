/*
 * Binds one actor card in a leanback row: each recommend item gets a round avatar, its name, a
 * click handler and, for the first item only, an impression event. onCreateViewHolder sets the
 * context, the shared focus scaler and the location config before any bind reads them.
 * get252ImageUrl uses that config to ask for a 252-pixel face-cropped avatar. The avatar URL is
 * kept as a view tag so the holder's attach listener can reload it, and unbinding clears both the
 * tag and the image request.
 */
package app.presenter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.lifecycle.MiscUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.lib.model.LocationConfigInfo;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;

import app.compress.StringUtils;
import com.cybenia.tv.vod.data.HomeData;
import app.debug.VodLogger;
import app.ui.focus.FocusZoom;
import app.listener2.ClickListener;

import java.util.HashMap;

public final class ActorPresenter extends Presenter {
    /**
     * Taken from the first parent passed to onCreateViewHolder and then kept for every later
     * holder, even ones created under another parent.
     */
    public Context context;
    /**
     * Created lazily with argument 1 and shared by the focus listener of every bound card;
     * onBindViewHolder expects onCreateViewHolder to have set it already.
     */
    public FocusZoom.FocusZoomScaler presenterSet;
    /**
     * Read again on each onCreateViewHolder call, so get252ImageUrl uses the config as it was when
     * the latest holder was created; it may be null, which get252ImageUrl allows for.
     */
    public LocationConfigInfo.DataBean mConfigInfo;

    public static final class ActorViewHolder extends Presenter.ViewHolder {
        public final ImageView avatarView;
        public final TextView nameView;

        public ActorViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(com.cybenia.tv.vod.R.id.iv_type_producer_avatar);
            // Detach drops the drawable and attach loads it again from the tag, so an avatar that
            // scrolled off screen is fetched again when it comes back.
            avatarView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    Object picUrl = avatarView.getTag(com.cybenia.tv.vod.R.id.video_detail_recommend_img_url);
                    // Loads only when the image is empty and the tag holds a non-empty string;
                    // once onUnbindViewHolder has cleared the tag, attaching loads nothing.
                    if (avatarView.getDrawable() == null && picUrl instanceof String && !TextUtils.isEmpty((String) picUrl)) {
                        loadCircleAvatar(ActorViewHolder.this, (String) picUrl);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    avatarView.setImageDrawable(null);
                }
            });
            nameView = itemView.findViewById(com.cybenia.tv.vod.R.id.detail_actor_name);
        }
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(com.cybenia.tv.vod.R.layout.item_actor_layout, parent, false);
        if (presenterSet == null) {
            presenterSet = new FocusZoom.FocusZoomScaler(1);
        }
        mConfigInfo = HomeData.getLocationConfigInfo(null);
        return new ActorViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        final ActorViewHolder viewHolder = (ActorViewHolder) holder;
        viewHolder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                presenterSet.setFocused(viewHolder.view, hasFocus);
            }
        });
        if (item instanceof VideoDetailRecommendModel.DataBean.ContentsBean) {
            final VideoDetailRecommendModel.DataBean.ContentsBean actorVideos = (VideoDetailRecommendModel.DataBean
                    .ContentsBean) item;

            // Runs each time the index-0 item is bound, including a rebind after recycling, so the
            // event can be sent more than once per row.
            if (actorVideos.getIndex() == 0) {
                HashMap pageParams = ErrorLogger.hashMapOf("pageId", "1041", "columnId", "2002");
                RequestManager.getInstance().reportEvent(new EventInfo(10156, "imp"),
                        pageParams, null, null);
            }

            // The converted URL is both stored as the tag and loaded, so reloads on attach also
            // use the 252 variant.
            String thumbUrl = get252ImageUrl(actorVideos.getVerPic());
            bindPosterUrl(viewHolder, thumbUrl);
            final String name = actorVideos.getName();
            viewHolder.nameView.setText(name);
            ClickListener clickListener = new ClickListener(1, ActorPresenter.this, actorVideos);
            viewHolder.view.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder holder) {
        final ActorViewHolder viewHolder = (ActorViewHolder) holder;
        // The tag is cleared before the request so the attach listener cannot load the old URL
        // into this holder after it is recycled.
        viewHolder.avatarView.setTag(com.cybenia.tv.vod.R.id.video_detail_recommend_img_url, null);
        Glide.with(viewHolder.avatarView.getContext()).clear(viewHolder.avatarView);
    }

    /**
     * Save avatar's picUrl to view's tag first, so it can be loaded again when the view is attached without a drawable
     *
     * @param viewHolder
     * @param picUrl
     */
    private static void bindPosterUrl(ActorViewHolder viewHolder, String picUrl) {
        viewHolder.avatarView.setTag(com.cybenia.tv.vod.R.id.video_detail_recommend_img_url, picUrl);
        loadCircleAvatar(viewHolder, picUrl);
    }

    /**
     * Used both when binding and by the attach listener; CircleCrop gives the round shape, and
     * into() on the same view replaces that view's earlier request.
     */
    public static void loadCircleAvatar(ActorViewHolder viewHolder, String picUrl) {
        RequestOptions glideOptions = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(viewHolder.avatarView.getContext())
                .load(picUrl)
                .apply(glideOptions)
                .into(viewHolder.avatarView);
    }

    // Images on the configured domain are requested as a face-cropped 252x252 variant
    private String get252ImageUrl(String originUrl) {
        VodLogger.info("get252ImageUrl picUrl ? " + originUrl);
        String resultUrl = originUrl;
        // The fixed domain is used only when the config has no domain of its own; the shared
        // config itself is left unchanged.
        String imgDomain = mConfigInfo != null && StringUtils.INSTANCE.isValidString(mConfigInfo.newImgDomain)
                ? mConfigInfo.newImgDomain : "images.media.example";
        if (MiscUtils.isNotBlank(originUrl)) {
            VodLogger.info("get252ImageUrl mConfigInfo.newImgDomain ? " + imgDomain);

            // Example: a URL that contains the domain and has the path /img/a.jpg becomes
            // /img/c_lfill,w_252,h_252,g_faces/a.jpg. String.replace rewrites every /img/ it
            // finds, and a URL without the domain is returned unchanged.
            if (originUrl.contains(imgDomain)) {
                resultUrl = originUrl.replace("/img/", "/img/c_lfill,w_252,h_252,g_faces/");
            }
        }

        VodLogger.info("get252ImageUrl resultUrl ? " + resultUrl);
        return resultUrl;
    }
}
