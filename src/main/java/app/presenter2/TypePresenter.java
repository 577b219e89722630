/*
 * Binds a video poster card for four item kinds: channel album entries, detail-page
 * recommendations, episode entries and search relations. Each branch fills the poster, the name
 * and the focus texts, and sets a corner tag, from that kind's own fields. onCreateViewHolder
 * supplies the context and the shared focus scaler, and every bind installs a new
 * FocusHighlightListener. Posters go through bindPosterUrl, which tags the URL so the holder's
 * attach listener can reload an empty poster, while onUnbindViewHolder clears the tag and the
 * request. Subclasses can change only the inflated layout, since binding and unbinding are final.
 */
package app.presenter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.model.SearchResult;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.LottiePlayingView;

import app.compress.StringUtils;
import app.ui.focus.FocusZoom;
import app.help.HelpClickHandler;
import app.account.AppUtil;

import java.util.HashMap;

public class TypePresenter extends Presenter {
    /**
     * Set from the first parent in onCreateViewHolder; the episode branch of onBindViewHolder
     * reads colours through it, so it must be set before binding.
     */
    public Context context;
    /**
     * One scaler with argument 1, created lazily and shared by all holders of this presenter.
     */
    public FocusZoom.FocusZoomScaler presenterSet;

    /**
     * Stores the pic url as a tag of the poster, so it can be loaded again when the poster is attached
     * without a drawable, then loads it.
     *
     * @param viewHolder
     * @param picUrl
     */
    public static void bindPosterUrl(TypePresenterViewHolder viewHolder, String picUrl) {
        viewHolder.posterView.setTag(com.cybenia.tv.vod.R.id.video_detail_recommend_img_url, picUrl);
        loadRoundedPoster(viewHolder, picUrl);
    }

    /**
     * The corner radius is the x10 dimension in pixels, read from the poster's own resources; the
     * first load and any reload on attach use the same options.
     */
    public static void loadRoundedPoster(TypePresenterViewHolder viewHolder, String picUrl) {
        RequestOptions glideOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(viewHolder.posterView.getResources()
                        .getDimensionPixelOffset(com.cybenia.tv.vod.R.dimen.x10)));
        Glide.with(viewHolder.posterView.getContext())
                .load(picUrl)
                .apply(glideOptions)
                .into(viewHolder.posterView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        TypePresenterViewHolder typePresenterViewHolder = (TypePresenterViewHolder) viewHolder;
        // Replaced on every bind, so a recycled holder never keeps the listener of the item it
        // showed before.
        typePresenterViewHolder.view.setOnFocusChangeListener(new FocusHighlightListener(TypePresenter.this, typePresenterViewHolder, 0));
        // Items of any other type get only the focus listener, and their views keep whatever the
        // previous bind set.
        if (item instanceof ContentGroup.DataBean.ContentsBean.AlbumListBean) {
            ContentGroup.DataBean.ContentsBean.AlbumListBean typeVideos = (ContentGroup.DataBean.ContentsBean.AlbumListBean) item;
            bindPosterUrl(typePresenterViewHolder, typeVideos.albumExtendsPic_640_360);
            typePresenterViewHolder.nameView.setText(typeVideos.tvName);
            typePresenterViewHolder.focusEpisode.setText(AppUtil.getEpisodeStatus(item));
            typePresenterViewHolder.focusName.setText(typeVideos.tvName);
            typePresenterViewHolder.focusDesc.setText(typeVideos.tvComment);
            //曝光上报
            RequestManager.getInstance().reportEvent(new EventInfo(10146, "imp"), typeVideos.pathInfo, typeVideos.objectInfo, null);
            // Channel type 103 swaps in the vip focus backgrounds and shows no corner tag.
            if (typeVideos.channelType == 103) {
                typePresenterViewHolder.focusRoot.setBackgroundResource(R.drawable.item_type_one_vip_focus_selector);
                typePresenterViewHolder.focusView.setBackgroundResource(R.drawable.bg_vip_focus_selector);
                typePresenterViewHolder.posterView.resetCornerType();
            } else {
                // Restores the layout's default backgrounds, captured in the holder constructor,
                // which undoes a vip swap that an earlier bind left on this recycled holder.
                typePresenterViewHolder.focusRoot.setBackground(typePresenterViewHolder.focusRootBackground);
                typePresenterViewHolder.focusView.setBackground(typePresenterViewHolder.focusViewBackground);
                typePresenterViewHolder.posterView.resolveCornerType(typeVideos.tvIsFee, typeVideos.tvIsEarly, typeVideos.useTicket, typeVideos.paySeparate, typeVideos.cornerType);
            }
            // The last argument is 2, while the recommend branch passes 3 to its handler; each
            // branch keeps its own value.
            typePresenterViewHolder.view.setOnClickListener(new CardClickListener(TypePresenter.this, typeVideos, 2));
        } else if (item instanceof VideoDetailRecommendModel.DataBean.ContentsBean) {
            VideoDetailRecommendModel.DataBean.ContentsBean typeVideos = (VideoDetailRecommendModel.DataBean.ContentsBean) item;
            // Example: an item with index 0 is reported with index "1", so the reported index
            // counts from one, unlike getIndex.
            HashMap pageParams = ErrorLogger.hashMapOf("pageId", "1041", "columnId", "2003");
            pageParams.put("index", String.valueOf(typeVideos.getIndex() + 1));
            HashMap<String, String> typeParams = new HashMap<>();
            // The type value 视频 ("video") is sent with the item's id as playlistId; the tag name
            // goes in a third, separate map.
            typeParams.put("type", "视频");
            typeParams.put("playlistId", String.valueOf(typeVideos.getId()));
            HashMap<String, String> tagNameParams = new HashMap<>();
            tagNameParams.put("tag_name", typeVideos.getTagName());
            RequestManager.getInstance().reportEvent(new EventInfo(10287, "imp"), pageParams, typeParams, tagNameParams);
            bindPosterUrl(typePresenterViewHolder, typeVideos.getHorPic());
            HelpClickHandler helpClickHandler = new HelpClickHandler(3, TypePresenter.this, typeVideos);
            typePresenterViewHolder.view.setOnClickListener(helpClickHandler);
            typePresenterViewHolder.nameView.setText(typeVideos.getName());
            typePresenterViewHolder.focusEpisode.setText(AppUtil.getEpisodeStatus(item));
            typePresenterViewHolder.focusName.setText(typeVideos.getName());
            // Without albumParam the description row is hidden entirely, not left with old text.
            // Inside this branch Integer.parseInt throws on a non-numeric tvIsFee or cornerType,
            // and the corner is then left unresolved.
            if (typeVideos.getAlbumParam() != null) {
                CornerTagImageView cornerTagImageView;
                typePresenterViewHolder.focusDesc.setVisibility(View.VISIBLE);
                typePresenterViewHolder.focusDesc.setText(typeVideos.getAlbumParam().getComment());
                cornerTagImageView = typePresenterViewHolder.posterView;
                try {
                    cornerTagImageView.resolveCornerType(Integer.parseInt(typeVideos.getAlbumParam().getTvIsFee()),
                            typeVideos.getAlbumParam().getTvIsEarly(),
                            typeVideos.getAlbumParam().getUseTicket(),
                            typeVideos.getAlbumParam().getPaySeparate(),
                            Integer.parseInt(typeVideos.getAlbumParam().getCornerType()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                typePresenterViewHolder.focusDesc.setVisibility(View.GONE);
            }
            //角标
            try {
                // A null cornerType makes isEmpty throw, and the broad catch absorbs it. An empty
                // string skips this step. A numeric value sets the PGC corner after any corner
                // resolved from albumParam above.
                if (!((VideoDetailRecommendModel.DataBean.ContentsBean) item).getCornerType().isEmpty()) {
                    typePresenterViewHolder.posterView.setPgcCornerTypeWithType(Integer.parseInt(((VideoDetailRecommendModel.DataBean.ContentsBean) item).getCornerType()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item instanceof EpisodeVideos.Video) {
            EpisodeVideos.Video typeVideos = (EpisodeVideos.Video) item;
            // Type 1 entries show the 640x360 poster, the recommend corner drawable and no episode
            // line. Other types get selection colouring, a fee corner, the 320x180 poster and a
            // period text.
            if (typeVideos.type == 1) {
                bindPosterUrl(typePresenterViewHolder, typeVideos.videoExtendsPic_640_360);
                typePresenterViewHolder.nameView.setText(typeVideos.tvName);
                typePresenterViewHolder.focusName.setText(typeVideos.tvName);
                typePresenterViewHolder.posterView.cornerDrawable = typePresenterViewHolder.posterView.getResources()
                        .getDrawable(com.cybenia.tv.vod.R.drawable.episode_item_recommend);
                typePresenterViewHolder.focusEpisode.setVisibility(View.GONE);
            } else {
                // The selected entry gets the highlight colour and a running playing animation.
                // Every other entry is reset to the normal colour and a stopped animation, so a
                // recycled holder does not keep the old state.
                if (typeVideos.isSelected) {
                    typePresenterViewHolder.nameView.setTextColor(context.getResources().getColor(com.cybenia.tv.vod.R.color.tv_color_ff6247));
                    typePresenterViewHolder.playingIcon.start();
                } else {
                    typePresenterViewHolder.nameView.setTextColor(context.getResources().getColor(com.cybenia.tv.vod.R.color.tv_color_e6e8e8ff));
                    typePresenterViewHolder.playingIcon.stop();
                }
                //角标
                int pgcCornerType = typeVideos.tvSetIsFee;
                int ugcCornerType = typeVideos.tvOttIsFee;
                CornerTagImageView cornerTagImageView = typePresenterViewHolder.posterView;
                // Either fee flag above zero gives type 20, and the switch then picks
                // item_corner_20. Both at zero or below give 0, which falls to default and clears
                // the corner drawable.
                if (pgcCornerType <= 0 && ugcCornerType <= 0) {
                    cornerTagImageView.cornerType = 0;
                } else {
                    cornerTagImageView.cornerType = 20;
                }
                switch (cornerTagImageView.cornerType) {
                    case 3:
                        cornerTagImageView.cornerDrawable = cornerTagImageView.getResources().getDrawable(R.drawable.item_corner_3);
                        break;
                    case 4:
                        cornerTagImageView.cornerDrawable = cornerTagImageView.getResources().getDrawable(R.drawable.item_corner_4);
                        break;
                    case 5:
                        cornerTagImageView.cornerDrawable = cornerTagImageView.getResources().getDrawable(R.drawable.item_corner_5);
                        break;
                    case 20:
                        cornerTagImageView.cornerDrawable = cornerTagImageView.getResources().getDrawable(R.drawable.item_corner_20);
                        break;
                    case 100:
                        cornerTagImageView.cornerDrawable = cornerTagImageView.getResources().getDrawable(R.drawable.item_corner_10);
                        break;
                    case 101:
                        cornerTagImageView.cornerDrawable = cornerTagImageView.getResources().getDrawable(R.drawable.item_corner_8);
                        break;
                    case 106:
                        cornerTagImageView.cornerDrawable = cornerTagImageView.getResources().getDrawable(R.drawable.item_corner_7);
                        break;
                    case 107:
                        cornerTagImageView.cornerDrawable = cornerTagImageView.getResources().getDrawable(R.drawable.item_corner_11);
                        break;
                    case 115:
                        cornerTagImageView.cornerDrawable = cornerTagImageView.getResources().getDrawable(R.drawable.item_corner_9);
                        break;
                    case 212:
                        cornerTagImageView.cornerDrawable = cornerTagImageView.getResources().getDrawable(R.drawable.item_corner_13);
                        break;
                    case 213:
                        cornerTagImageView.cornerDrawable = cornerTagImageView.getResources().getDrawable(R.drawable.item_corner_6);
                        break;
                    case 10001:
                        cornerTagImageView.cornerDrawable = cornerTagImageView.getResources().getDrawable(R.drawable.item_corner_12);
                        break;
                    default:
                        cornerTagImageView.cornerDrawable = null;
                        break;
                }
                bindPosterUrl(typePresenterViewHolder, typeVideos.videoExtendsPic_320_180);
                typePresenterViewHolder.focusDesc.setText(typeVideos.tvDesc);
                // The "期" suffix is added only for a non-empty period. A null period is treated
                // as empty.
                if (!TextUtils.isEmpty(typeVideos.varietyPeriod)) {
                    typePresenterViewHolder.focusEpisode.setText(typeVideos.varietyPeriod + "期");
                } else {
                    typePresenterViewHolder.focusEpisode.setText("");
                }
                // An empty name puts the placeholder 数据缺失 ("data missing") in both name views and
                // shows errorLogo. A real name hides the logo again, since the holder may have
                // shown it for an earlier item.
                if (StringUtils.isEmpty(typeVideos.tvName)) {
                    typePresenterViewHolder.focusName.setText("数据缺失");
                    typePresenterViewHolder.nameView.setText("数据缺失");
                    typePresenterViewHolder.errorLogo.setVisibility(View.VISIBLE);
                } else {
                    typePresenterViewHolder.focusName.setText(typeVideos.tvName);
                    typePresenterViewHolder.nameView.setText(typeVideos.tvName);
                    typePresenterViewHolder.errorLogo.setVisibility(View.GONE);
                }
            }
        } else if (item instanceof SearchResult.Data.RelationItem) {
            SearchResult.Data.RelationItem relationItem = (SearchResult.Data.RelationItem) item;
            // Search relations use the 320x180 poster and resolve the corner directly from five
            // raw fields, with no parsing step.
            bindPosterUrl(typePresenterViewHolder, relationItem.getAlbumExtendsPic320180());
            CornerTagImageView cornerTagImageView = typePresenterViewHolder.posterView;
            cornerTagImageView.resolveCornerType(relationItem.getTvIsFee(),
                    relationItem.getTvIsEarly(),
                    relationItem.getUseTicket(),
                    relationItem.getPaySeparate(),
                    relationItem.getCornerType());
            typePresenterViewHolder.nameView.setText(relationItem.getTvName());
            typePresenterViewHolder.focusName.setText(relationItem.getTvName());
            typePresenterViewHolder.focusDesc.setText(relationItem.getTvDesc());
            int cateCode = relationItem.getCateCode();
            int tvCount = relationItem.getTvSets();
            // parseInt throws NumberFormatException when latestVideoCount is null or non-numeric,
            // and the episode line is then left empty.
            try {
                // Example: a latestVideoCount of "12" becomes showType 12, which is passed with
                // the show date, cateCode and tvSets to AppUtil.getUpdateStatus, and its result
                // becomes the episode line.
                int showType = Integer.parseInt(relationItem.getLatestVideoCount());
                String showDate = relationItem.getShowDate();
                typePresenterViewHolder.focusEpisode.setText(AppUtil.getUpdateStatus(showDate, cateCode, tvCount, showType));
            } catch (NumberFormatException e) {
                typePresenterViewHolder.focusEpisode.setText("");
            }
        }
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        final TypePresenterViewHolder view = (TypePresenterViewHolder) viewHolder;
        // The tag is cleared before the request so the attach listener cannot load the old URL
        // into this holder after it is reused.
        view.posterView.setTag(com.cybenia.tv.vod.R.id.video_detail_recommend_img_url, null);
        Glide.with(view.posterView.getContext()).clear(view.posterView);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        if (context == null) {
            context = viewGroup.getContext();
        }

        // Subclasses replace only this inflation. Their layouts must carry the same ids, because
        // binding writes to all of these views.
        View view = LayoutInflater.from(context).inflate(com.cybenia.tv.vod.R.layout.item_type_two_layout, viewGroup, false);
        if (presenterSet == null) {
            presenterSet = new FocusZoom.FocusZoomScaler(1);
        }
        return new TypePresenterViewHolder(view);
    }

    /**
     * Looks up all card views once. The two private drawables keep the layout's default focus
     * backgrounds so that binding can switch back from the vip ones.
     */
    public static final class TypePresenterViewHolder extends Presenter.ViewHolder {
        public final TextView nameView;
        public final CornerTagImageView posterView;
        public final LinearLayout focusRoot;//焦点root view
        public final TextView focusName;//焦点
        public final TextView focusDesc;//焦点
        public final TextView focusEpisode;//焦点
        public final RippleDiffuse focusPlay;//焦点
        public final View focusView;//焦点
        public final View episodeBg;//非焦点剧集背景框
        public final View nameBg;//非焦点标题背景框
        public final LottiePlayingView playingIcon;
        public final ImageView errorLogo;
        private final Drawable focusRootBackground;
        private final Drawable focusViewBackground;

        public TypePresenterViewHolder(View itemView) {
            super(itemView);
            posterView = itemView.findViewById(com.cybenia.tv.vod.R.id.iv_type_two_poster);
            posterView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    Object picUrl = posterView.getTag(com.cybenia.tv.vod.R.id.video_detail_recommend_img_url);
                    // Loads only when the poster is empty and a non-empty string is tagged, so a
                    // poster that is still drawn is not fetched again.
                    if (posterView.getDrawable() == null && picUrl instanceof String && !TextUtils.isEmpty((String) picUrl)) {
                        loadRoundedPoster(TypePresenterViewHolder.this, (String) picUrl);
                    }
                }

                // Unlike the actor avatar, the poster is not cleared on detach, so reattaching
                // usually finds the drawable and skips the reload.
                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
            nameView = itemView.findViewById(com.cybenia.tv.vod.R.id.tv_type_two_name);
            focusRoot = itemView.findViewById(R.id.type_two_focus_root);
            focusName = itemView.findViewById(R.id.type_two_focus_name);
            focusDesc = itemView.findViewById(R.id.type_two_focus_desc);
            focusEpisode = itemView.findViewById(R.id.type_two_focus_episode);
            focusPlay = itemView.findViewById(R.id.type_two_focus_play);
            focusView = itemView.findViewById(R.id.type_two_focus);
            episodeBg = itemView.findViewById(R.id.focus_episode_bg);
            nameBg = itemView.findViewById(R.id.name_bg);
            playingIcon = itemView.findViewById(R.id.on_play_icon);
            errorLogo = itemView.findViewById(R.id.error_logo);
            // Captured before any bind changes them, so these are always the backgrounds from the
            // inflated layout.
            focusRootBackground = focusRoot.getBackground();
            focusViewBackground = focusView.getBackground();
        }
    }
}
