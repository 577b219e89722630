/*
 * Leanback presenter for the main poster card, which binds home content beans, album list beans
 * and PGC album entries. onCreateViewHolder stores the context and focus scaler once and sets a
 * logging click listener on each new card. onBindViewHolder installs a focus listener that
 * switches the card between a compact title and an expanded overlay. It then fills the poster,
 * texts and corner tags for the item's type and reports an impression. onUnbindViewHolder clears
 * the poster's Glide request. The holder keeps the layout's original focus backgrounds so a card
 * can return to them after showing the VIP ones.
 */
package app.presenter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.account.AppUtil;
import app.ui.focus.FocusZoom;
import app.compress.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.lib.model.ContentGroup.DataBean.ContentsBean;
import com.cybenia.tv.vod.lib.model.ContentGroup.DataBean.ContentsBean.AlbumListBean;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.widget.CornerTagImageView;

public final class TypeOneContentPresenter extends Presenter {
    public Context context;
    /**
     * Built lazily in onCreateViewHolder and shared by all cards; each focus listener uses it to
     * scale its card.
     */
    public FocusZoom.FocusZoomScaler focusHelper;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        View layoutRoot = LayoutInflater.from(context).inflate(R.layout.item_type_one_layout, parent, false);
        layoutRoot.setOnClickListener(new TypeOneClickListener());
        if (focusHelper == null) {
            this.focusHelper = new FocusZoom.FocusZoomScaler(1);
        }
        return new TypeOneViewHolder(layoutRoot);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final Object item) {
        final TypeOneViewHolder vh = (TypeOneViewHolder) viewHolder;
        vh.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focusHelper.setFocused(v, hasFocus);
                // On focus, the overlay with name, episode and description replaces the compact
                // title, and the play ripple starts. The focus name defaults to one line, and the
                // type checks below can then relax that.
                if (hasFocus) {
                    vh.focusRoot.setVisibility(View.VISIBLE);
                    vh.focusEpisode.setVisibility(View.VISIBLE);
                    vh.episodeBg.setVisibility(View.VISIBLE);
                    vh.nameBg.setVisibility(View.INVISIBLE);
                    vh.name.setVisibility(View.GONE);
                    vh.focusPlay.setVisibility(View.VISIBLE);
                    vh.focusPlay.scheduleWaves();
                    vh.focusName.setSingleLine(true);

                    // PGC entries hide the description and let the name wrap across lines.
                    if (item instanceof PgcAlbumInfo.DataEntity) {
                        vh.focusDesc.setVisibility(View.GONE);
                        vh.focusName.setSingleLine(false);
                    } else if (item instanceof ContentsBean) {
                        // For content beans the play ripple stays only for type "5" or "1"; for
                        // example, type "3" hides it and stops its waves.
                        if (!((ContentsBean) item).type.equals(String.valueOf(5)) && !((ContentsBean) item).type.equals(String.valueOf(1))) {
                            vh.focusPlay.setVisibility(View.GONE);
                            vh.focusPlay.clearWaves();
                        }

                        // Content beans with dataType 2 may wrap their name like PGC entries.
                        if (((ContentsBean) item).dataType == 2) {
                            vh.focusName.setSingleLine(false);
                        }
                    }
                } else {
                    // Losing focus restores the compact state: the overlay, episode and ripple are
                    // hidden, and the name and its background come back.
                    vh.focusRoot.setVisibility(View.GONE);
                    vh.focusEpisode.setVisibility(View.GONE);
                    vh.episodeBg.setVisibility(View.GONE);
                    vh.nameBg.setVisibility(View.VISIBLE);
                    vh.name.setVisibility(View.VISIBLE);
                    vh.focusPlay.setVisibility(View.GONE);
                }
            }
        });
        if (item instanceof ContentsBean) {
            ContentsBean contentsBean = (ContentsBean) item;
            Glide.with(context)
                    .load(contentsBean.picUrl)
                    .transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10)))
                    .into(vh.poster);
            vh.name.setText(contentsBean.name);
            // The episode text is shown only inside the focus overlay, so it is visible only while
            // the card has focus.
            vh.focusEpisode.setText(AppUtil.getEpisodeStatus(contentsBean));
            vh.focusName.setText(contentsBean.name);
            // The description is hidden when the comment is empty and shown otherwise, so a
            // recycled holder does not keep it hidden for later items.
            if (StringUtils.isEmpty(contentsBean.tvComment)) {
                vh.focusDesc.setVisibility(View.GONE);
            } else {
                vh.focusDesc.setVisibility(View.VISIBLE);
                vh.focusDesc.setText(contentsBean.tvComment);
            }
            // Type "0" cards only get the plain corner flag; every other type goes through the
            // JSON parameter and album params below.
            if (contentsBean.type.equals(String.valueOf(0))) {
                vh.poster.setCornerType(true);
            } else {
                // The parameter string is JSON whose cornerType field is itself a string; for
                // example, a parameter with cornerType "3" calls setPgcCornerTypeWithType(3).
                // Malformed JSON or a non-numeric value is caught and printed, and no tag is set.
                if (contentsBean.parameter != null && !contentsBean.parameter.isEmpty()) {
                    try {
                        Gson gson = new Gson();
                        String cornerType = gson.fromJson(contentsBean.parameter, HomeRecommendBean.Data.Content.Parameter.class).cornerType;
                        if (cornerType != null) {
                            vh.poster.setPgcCornerTypeWithType(Integer.parseInt(cornerType));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Without album params no album corner tag is applied; the impression event below
                // is still reported.
                if (contentsBean.albumParam != null) {
                    // A null or non-numeric fee or corner type is logged and skipped.
                    try {
                        vh.poster.resolveCornerType(Integer.parseInt(contentsBean.albumParam.tvIsFee), contentsBean.albumParam.tvIsEarly,
                                contentsBean.albumParam.useTicket, contentsBean.albumParam.paySeparate, Integer.parseInt(contentsBean.albumParam.cornerType));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reported on every bind of a content bean, with no memo info.
            RequestManager.getInstance().reportEvent(new EventInfo(10146, "imp"), contentsBean.pathInfo, contentsBean.objectInfo, null);
        } else if (item instanceof AlbumListBean) {
            AlbumListBean albumListBean = (AlbumListBean) item;
            Glide.with(context)
                    .load(albumListBean.albumExtendsPic_640_360)
                    .transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10)))
                    .into(vh.poster);
            vh.name.setText(albumListBean.tvName);
            vh.focusEpisode.setText(AppUtil.getEpisodeStatus(albumListBean));
            vh.focusName.setText(albumListBean.tvName);
            vh.focusDesc.setText(albumListBean.tvComment);
            // channel type 103 uses the VIP focus backgrounds instead of corner tags
            if (albumListBean.channelType == 103) {
                vh.focusRoot.setBackgroundResource(R.drawable.item_type_one_vip_focus_selector);
                vh.focusFrame.setBackgroundResource(R.drawable.bg_vip_focus_selector);
                vh.poster.resetCornerType();
            } else {
                // These backgrounds were captured when the holder was created, so a card recycled
                // from a channel type 103 item goes back to the layout's own look.
                vh.focusRoot.setBackground(vh.focusRootBackground);
                vh.focusFrame.setBackground(vh.focusFrameBackground);
                vh.poster.resolveCornerType(albumListBean.tvIsFee, albumListBean.tvIsEarly, albumListBean.useTicket, albumListBean.paySeparate, albumListBean.cornerType);
            }

            // The impression includes the album's memo info when it has one.
            if(albumListBean.memoInfo != null){
                RequestManager.getInstance().reportEvent(new EventInfo(10146, "imp"), albumListBean.pathInfo, albumListBean.objectInfo, albumListBean.memoInfo);
            }else {
                RequestManager.getInstance().reportEvent(new EventInfo(10146, "imp"), albumListBean.pathInfo, albumListBean.objectInfo, null);
            }

        } else if (item instanceof PgcAlbumInfo.DataEntity) {
            PgcAlbumInfo.DataEntity albumInfo = (PgcAlbumInfo.DataEntity) item;
            Glide.with(context)
                    .load(albumInfo.cover320)
                    .transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10)))
                    .into(vh.poster);
            vh.name.setText(albumInfo.videoTitle);
            vh.focusName.setText(albumInfo.videoTitle);
            vh.focusDesc.setText(albumInfo.ptitle);
            // The PGC corner type arrives as a string; if it is null or not a number, the
            // exception is printed and the poster keeps its current tag.
            try {
                vh.poster.setPgcCornerTypeWithType(Integer.parseInt(albumInfo.cornerType));
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestManager.getInstance().reportEvent(new EventInfo(10146, "imp"), albumInfo.pathInfo, albumInfo.objectInfo, null);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        TypeOneViewHolder vh = (TypeOneViewHolder) viewHolder;
        // Clearing the request through the poster's own context cancels a pending load, so a
        // recycled poster does not show a late image from the previous item.
        Glide.with(vh.poster.getContext()).clear(vh.poster);
    }

    public static final class TypeOneViewHolder extends ViewHolder {
        public final CornerTagImageView poster;
        public final TextView name;

        public final LinearLayout focusRoot;
        public final TextView focusName;
        public final TextView focusDesc;
        public final TextView focusEpisode;
        public final RippleDiffuse focusPlay;
        public final View focusFrame;
        public final View episodeBg;
        public final View nameBg;
        /**
         * Taken from the inflated layout before any bind changes it, so these are the defaults
         * that non-VIP albums restore.
         */
        private final Drawable focusRootBackground;
        private final Drawable focusFrameBackground;

        public TypeOneViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.iv_type_two_poster);
            name = view.findViewById(R.id.tv_type_two_name);

            focusRoot = view.findViewById(R.id.type_one_focus_root);
            focusName = view.findViewById(R.id.type_one_focus_name);
            focusDesc = view.findViewById(R.id.type_one_focus_desc);
            focusEpisode = view.findViewById(R.id.type_one_focus_episode);
            focusPlay = view.findViewById(R.id.type_one_focus_play);
            focusFrame = view.findViewById(R.id.type_one_focus);
            // Read right after the views are found, before any bind can swap in the VIP
            // backgrounds.
            focusRootBackground = focusRoot.getBackground();
            focusFrameBackground = focusFrame.getBackground();

            episodeBg = view.findViewById(R.id.focus_episode_bg);
            nameBg = view.findViewById(R.id.name_bg);
        }
    }
}
