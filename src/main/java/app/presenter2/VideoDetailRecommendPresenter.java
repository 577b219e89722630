/*
 * Binds two kinds of items into the same poster card for a Leanback row: launcher album beans and
 * video-detail recommendation contents. onCreateViewHolder inflates the card and lazily sets the
 * context and a single FocusZoomScaler shared by every card. onBindViewHolder attaches the focus
 * listener, fills the texts, loads the poster through Glide, reports an impression event, and sets
 * the corner tag and click behaviour. The poster URL and image tag are kept as view tags, so the
 * holder's attach listener can reload a poster whose drawable is empty. onUnbindViewHolder clears
 * those tags and the Glide request.
 */
package app.presenter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.sh.ott.video.vv.ErrorLogger;
import app.account.AppUtil;
import app.help.HelpClickHandler;
import app.ui.focus.FocusZoom;
import androidx.leanback.widget.Presenter;

import java.util.HashMap;

public final class VideoDetailRecommendPresenter extends Presenter {

    public Context context;
    public FocusZoom.FocusZoomScaler focusHelper;

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The context comes from the first parent seen and is kept for all later inflations.
        if(context == null) {
            context = parent.getContext();
        }
        View cardView = LayoutInflater.from(context).inflate(R.layout.item_type_three_layout, parent, false);
        if(focusHelper == null) {
            // One scaler is shared by every card, and RecommendCardFocusListener reaches it
            // through this presenter.
            focusHelper = new FocusZoom.FocusZoomScaler(1);
        }
        return new RecommendViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        final RecommendViewHolder holder = (RecommendViewHolder) viewHolder;

        // A new listener is set on each bind and replaces the one from the holder's previous item.
        holder.view.setOnFocusChangeListener(new RecommendCardFocusListener(holder, this));

        if (item instanceof ContentGroup.DataBean.ContentsBean.AlbumListBean) {
            ContentGroup.DataBean.ContentsBean.AlbumListBean album = (ContentGroup.DataBean.ContentsBean.AlbumListBean)item;
            String tvHorPic = album.tvVerPic;
            String tvHorPath = "Launcher";
            // Both tags let the attach listener repeat this load later, and onUnbindViewHolder
            // clears them again.
            holder.poster.setTag(R.id.video_detail_recommend_img_url, tvHorPic);
            holder.poster.setTag(R.id.item_child_img_url, tvHorPath);

            loadPoster(holder, tvHorPic, tvHorPath);

            holder.title.setText(album.tvName);
            holder.focusEpisode.setText(AppUtil.getEpisodeStatus(item));
            holder.focusName.setText(album.tvName);
            // Long names wrap to at most four lines, and the text past that is cut off with an
            // ellipsis at the end.
            holder.focusName.setMaxLines(4);
            holder.focusName.setEllipsize(TextUtils.TruncateAt.END);
            holder.focusDesc.setText(album.tvComment);
            // Holders are recycled, so a click handler left over from an earlier detail item is
            // removed here.
            holder.view.setOnClickListener(null);
            // The album supplies its own pathInfo and objectInfo for the impression, and no
            // strategy map is sent.
            RequestManager.getInstance().reportEvent(new EventInfo(10146, "imp"), album.pathInfo, album.objectInfo, null);

            // VIP channel items use their own focus backgrounds instead of a corner tag
            if(album.channelType == 103) {
                holder.focusRoot.setBackgroundResource(R.drawable.item_type_one_vip_focus_selector);
                holder.focusView.setBackgroundResource(R.drawable.bg_vip_focus_selector);
                holder.poster.resetCornerType();
            } else {
                // These are the backgrounds captured when the holder was built. Restoring them
                // undoes the selector drawables that a recycled holder may carry from a
                // channelType 103 bind.
                holder.focusRoot.setBackground(holder.focusRootBackground);
                holder.focusView.setBackground(holder.focusViewBackground);
                holder.poster.resolveCornerType(album.tvIsFee, album.tvIsEarly, album.useTicket, album.paySeparate, album.cornerType);
            }

        } else if (item instanceof VideoDetailRecommendModel.DataBean.ContentsBean) {
            VideoDetailRecommendModel.DataBean.ContentsBean videoDetail = (VideoDetailRecommendModel.DataBean.ContentsBean)item;

            // Each handled type reports an impression with its own event id and columnId. Any
            // other type reports nothing but is still bound below.
            if(videoDetail.getType() == 1) {
                // The reported index is one-based: getIndex() 0 becomes "1".
                String index = String.valueOf(videoDetail.getIndex() + 1);
                String albumId = String.valueOf(videoDetail.getId());
                String pdna = videoDetail.getPdna();

                HashMap pathInfo = ErrorLogger.hashMapOf("pageId", "1041", "columnId", "2001");
                pathInfo.put("index", index);

                HashMap event = new HashMap<>();
                event.put("type", "视频");
                event.put("playlistId", albumId);

                HashMap strategy = new HashMap<>();
                strategy.put("pdna", pdna);

                RequestManager.getInstance().reportEvent(new EventInfo(10285, "imp"),
                        pathInfo, event, strategy);
            } else if(videoDetail.getType() == 6) {
                String index = String.valueOf(videoDetail.getIndex() + 1);
                String albumId = String.valueOf(videoDetail.getId());

                HashMap pathInfo = ErrorLogger.hashMapOf("pageId", "1041", "columnId", "2004");
                pathInfo.put("index", index);

                HashMap event = new HashMap<>();
                event.put("type", "视频");
                event.put("playlistId", albumId);

                // For this type the event is reported without a strategy map.
                HashMap strategy = null;

                RequestManager.getInstance().reportEvent(new EventInfo(10289, "imp"),
                        pathInfo, event, strategy);
            } else if(videoDetail.getType() == 5) {
                String index = String.valueOf(videoDetail.getIndex() + 1);
                String albumId = String.valueOf(videoDetail.getId());
                String categoryId = String.valueOf(videoDetail.getCateCode());
                String categoryName = videoDetail.getTagName();

                HashMap pathInfo = ErrorLogger.hashMapOf("pageId", "1041", "columnId", "2005");
                pathInfo.put("index", index);

                HashMap event = new HashMap<>();
                event.put("type", "视频");
                event.put("playlistId", albumId);

                HashMap strategy = new HashMap<>();
                // The strategy map carries the category code and the tag name, so a null tag name
                // is put as null.
                strategy.put("catecode", categoryId);
                strategy.put("catename", categoryName);

                RequestManager.getInstance().reportEvent(new EventInfo(10290, "imp"),
                        pathInfo, event, strategy);
            }

            String tvHorPic = videoDetail.getVerPic();
            // Detail items send "VideoDetail" as the image tag header, and launcher albums send
            // "Launcher".
            String tvHorPath = "VideoDetail";
            holder.poster.setTag(R.id.video_detail_recommend_img_url, tvHorPic);
            holder.poster.setTag(R.id.item_child_img_url, tvHorPath);

            loadPoster(holder, tvHorPic, tvHorPath);

            holder.title.setText(videoDetail.getName());
            holder.focusEpisode.setText(AppUtil.getEpisodeStatus(item));
            holder.focusName.setText(videoDetail.getName());
            holder.focusName.setMaxLines(4);
            holder.focusName.setEllipsize(TextUtils.TruncateAt.END);

            // Without album parameters the description and the corner tag are cleared. A null or
            // non-numeric fee or corner type leaves the corner tag unresolved.
            if(videoDetail.getAlbumParam() != null) {
                holder.focusDesc.setText(videoDetail.getAlbumParam().getComment());
                try {
                    holder.poster.resolveCornerType(Integer.parseInt(videoDetail.getAlbumParam().getTvIsFee()), videoDetail.getAlbumParam().getTvIsEarly(), videoDetail.getAlbumParam().getUseTicket(), videoDetail.getAlbumParam().getPaySeparate(), Integer.parseInt(videoDetail.getAlbumParam().getCornerType()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                holder.focusDesc.setText("");
                holder.poster.resetCornerType();
            }

            // Only detail recommendation items get a click handler; launcher album cards have
            // theirs cleared.
            HelpClickHandler helpClickHandler = new HelpClickHandler(2, this, videoDetail);
            // Built from this presenter and the bound item, this handler is rebuilt on every bind,
            // so recycled holders never keep a previous item's handler.
            holder.view.setOnClickListener(helpClickHandler);
        }
    }

    /**
     * Static so the holder's attach listener can call it as well. The path travels as an
     * "ImageTag" request header on the GlideUrl.
     */
    public static void loadPoster(final RecommendViewHolder holder, String tvHorPic, String tvHorPath) {
        LazyHeaders headers = new LazyHeaders.Builder()
                .addHeader("ImageTag", tvHorPath)
                .build();
        GlideUrl glideUrl = new GlideUrl(tvHorPic, headers);

        // Glide.with(view) ties the request to the poster's lifecycle, and into() on the same
        // ImageView replaces any earlier request for it. The corner radius is the x10 dimension
        // converted to pixels.
        Glide.with(holder.poster)
                .load(glideUrl)
                .transform(new RoundedCorners(holder.poster.getResources().getDimensionPixelOffset(R.dimen.x10)))
                .into(holder.poster);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder holder) {
        final RecommendViewHolder recommendHolder = (RecommendViewHolder) holder;
        // Clearing the tags stops the attach listener from reloading an image for an item that is
        // no longer bound.
        recommendHolder.poster.setTag(R.id.video_detail_recommend_img_url, null);
        recommendHolder.poster.setTag(R.id.item_child_img_url, null);
        // This cancels any pending load and releases the poster's current image.
        Glide.with(recommendHolder.poster).clear(recommendHolder.poster);
    }

    /**
     * Looks up every card view once and keeps the default backgrounds, so rebinding never searches
     * the layout again.
     */
    public final class RecommendViewHolder extends Presenter.ViewHolder {
        public final CornerTagImageView poster;
        public final TextView title;
        public final LinearLayout focusRoot;
        public final TextView focusName;
        public final TextView focusDesc;
        public final TextView focusEpisode;
        public final RippleDiffuse focusPlay;
        public final View focusView;
        public final View episodeBg;
        public final View nameBg;
        /**
         * Read once in the constructor, before any bind can replace them with the selector
         * drawables.
         */
        private final Drawable focusRootBackground;
        private final Drawable focusViewBackground;
        public RecommendViewHolder(View v) {
            super(v);
            poster = (CornerTagImageView) v.findViewById(R.id.iv_type_three_poster);
            poster.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    Object obj = poster.getTag(R.id.video_detail_recommend_img_url);
                    Object objPosterTag = poster.getTag(R.id.item_child_img_url);
                    // A reload happens only when the poster shows nothing and a non-empty String
                    // URL is stored. A missing or non-String image tag falls back to
                    // "VideoDetail".
                    if(poster.getDrawable() == null && (obj instanceof String)) {
                        String posterUrl = (String)obj;
                        if(!TextUtils.isEmpty(posterUrl)) {
                            String tvHorPath = "VideoDetail";
                            if(objPosterTag instanceof String) {
                                tvHorPath = (String)objPosterTag;
                            }
                            loadPoster(RecommendViewHolder.this, posterUrl, tvHorPath);
                        }
                    }
                }

                // Detaching needs no work, because the unbind step already clears the request.
                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
            title = (TextView) v.findViewById(R.id.tv_type_three_name);
            focusRoot = (LinearLayout) v.findViewById(R.id.type_three_focus_root);
            focusName = (TextView) v.findViewById(R.id.type_three_focus_name);
            focusDesc = (TextView) v.findViewById(R.id.type_three_focus_desc);
            focusEpisode = (TextView) v.findViewById(R.id.type_three_focus_episode);
            focusPlay = (RippleDiffuse) v.findViewById(R.id.type_three_focus_play);
            focusView = v.findViewById(R.id.type_three_focus);
            episodeBg = v.findViewById(R.id.focus_episode_bg);
            nameBg = v.findViewById(R.id.name_bg);
            focusRootBackground = focusRoot.getBackground();
            focusViewBackground = focusView.getBackground();
        }
    }
}
