/*
 * Leanback presenter for landscape recommend cards built from album list beans or video-detail
 * recommend entries. On first use, onCreateViewHolder stores the context and focus scaler, and it
 * gives each new card a logging click listener. onBindViewHolder installs a focus listener that
 * shows and animates a play ripple. It then fills the poster, texts, corner tags and category
 * badge from whichever model type the item is. Album beans also report an impression and get the
 * logging handler again, while detail entries get a handler that opens the video page.
 */
package app.presenter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.account.AppUtil;
import app.account3.ActivityNavigator;
import app.ui.focus.FocusZoom;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.lib.model.ContentGroup.DataBean.ContentsBean.AlbumListBean;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.widget.CornerTagImageView;

public final class RecommendContentPresenter extends Presenter {
    /**
     * Created on the first onCreateViewHolder call and shared by every card; the focus listener
     * reads it on each focus change.
     */
    public FocusZoom.FocusZoomScaler focusHelper;
    public Context context;

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent) {
        if (context == null) {
            this.context = parent.getContext();
        }

        View layoutRoot = LayoutInflater.from(context).inflate(R.layout.item_type_recommend_layout, parent, false);
        // Every new card starts with the logging listener, so a card has a click handler even
        // before a detail entry replaces it during bind.
        layoutRoot.setOnClickListener(new app.presenter2.RecommendClickListener());
        if (focusHelper == null) {
            this.focusHelper = new FocusZoom.FocusZoomScaler(1);
        }
        return new RecommendViewHolder(layoutRoot);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final Object item) {
        final RecommendViewHolder vh = (RecommendViewHolder) viewHolder;
        vh.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only album beans are scaled on focus; detail entries keep their size but still
                // toggle the play ripple below.
                if (item instanceof AlbumListBean) {
                    focusHelper.setFocused(v, hasFocus);
                }

                // Gaining focus shows the ripple and starts its waves; losing focus hides it,
                // stops the waves and makes the name background visible.
                if (hasFocus) {
                    vh.playButton.setVisibility(View.VISIBLE);
                    vh.playButton.scheduleWaves();
                } else {
                    vh.playButton.setVisibility(View.GONE);
                    vh.nameBg.setVisibility(View.VISIBLE);
                    vh.playButton.clearWaves();
                }
            }
        });
        if (item instanceof AlbumListBean) {
            AlbumListBean bean = (AlbumListBean) item;
            // The corner radius comes from the x10 dimension converted to pixels, so it follows
            // the screen density, unlike the fixed 5 pixels used for detail entries.
            Glide.with(context)
                    .load(bean.albumExtendsPic_640_360) .transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10)))
                    .into(vh.poster);
            vh.episode.setText(AppUtil.getEpisodeStatus(bean));
            vh.name.setText(bean.tvName);
            vh.desc.setText(bean.tvComment);
            vh.view.setOnClickListener(new app.presenter2.RecommendClickListener());
            // Passes the fee, early-access, ticket, separate-pay and corner-type values through so
            // the poster can choose its own corner tag.
            vh.poster.resolveCornerType(bean.tvIsFee, bean.tvIsEarly, bean.useTicket, bean.paySeparate, bean.cornerType);

            // category badge
            switch (bean.cateCode) {
                case 100:
                    vh.corner.setBackgroundResource(R.drawable.item_corner_100);
                    break;
                case 101:
                    vh.corner.setBackgroundResource(R.drawable.item_corner_101);
                    break;
                case 106:
                    vh.corner.setBackgroundResource(R.drawable.item_corner_106);
                    break;
                case 107:
                    vh.corner.setBackgroundResource(R.drawable.item_corner_107);
                    break;
                case 115:
                    vh.corner.setBackgroundResource(R.drawable.item_corner_115);
                    break;
                case 119:
                    vh.corner.setBackgroundResource(R.drawable.item_corner_119);
                    break;
                default:
                    vh.corner.setBackgroundResource(0);
                    break;
            }
            // The impression for album beans carries the memo info; detail entries report no
            // impression at all.
            RequestManager.getInstance().reportEvent(new EventInfo(10146, "imp"), bean.pathInfo, bean.objectInfo, bean.memoInfo);
        } else if (item instanceof VideoDetailRecommend.DataEntity) {
            final VideoDetailRecommend.DataEntity entity = (VideoDetailRecommend.DataEntity) item;
            Glide.with(context)
                    .load(entity.albumExtendsPic_640_360).transform(new RoundedCorners(5))
                    .into(vh.poster);

            // The raw item is passed here rather than the cast entity, so getEpisodeStatus
            // receives the detail entry type.
            vh.episode.setText(AppUtil.getEpisodeStatus(item));
            vh.name.setText(entity.tvName);
            vh.desc.setText(entity.tvComment);
            vh.poster.resolveCornerType(entity.tvIsFee, entity.tvIsEarly, entity.useTicket, entity.paySeparate, entity.cornerType);
            // Same code-to-badge mapping as for album beans; a new category has to be added to
            // both switches to show on both item types.
            switch (entity.cateCode) {
                case 100:
                    vh.corner.setBackgroundResource(R.drawable.item_corner_100);
                    break;
                case 101:
                    vh.corner.setBackgroundResource(R.drawable.item_corner_101);
                    break;
                case 106:
                    vh.corner.setBackgroundResource(R.drawable.item_corner_106);
                    break;
                case 107:
                    vh.corner.setBackgroundResource(R.drawable.item_corner_107);
                    break;
                case 115:
                    vh.corner.setBackgroundResource(R.drawable.item_corner_115);
                    break;
                case 119:
                    vh.corner.setBackgroundResource(R.drawable.item_corner_119);
                    break;
                default:
                    vh.corner.setBackgroundResource(0);
                    break;
            }
            // Detail entries open the video page for their id; album entries get the logging
            // handler on bind.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openVideoDetail(entity.id, 0);
                }
            };
            // This overwrites the logging listener set when the card was created.
            vh.view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Nothing is reset on unbind, so the click and focus listeners stay on the card until the next
     * bind replaces them.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Holds the card's views, found once per inflation; playButton is the animated ripple that
     * appears only while the card has focus.
     */
    public static final class RecommendViewHolder extends ViewHolder {
        public final CornerTagImageView poster;
        public final ImageView corner;
        public final TextView name;
        public final TextView desc;
        public final TextView episode;
        public final RippleDiffuse playButton;
        public final View nameBg;

        public RecommendViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.iv_type_two_poster);
            corner = view.findViewById(R.id.img_type_recommend_corner);
            name = view.findViewById(R.id.tv_type_recommend_name);
            desc = view.findViewById(R.id.tv_type_recommend_desc);
            episode = view.findViewById(R.id.tv_type_two_episode);
            playButton = view.findViewById(R.id.type_recommend_focus_play);
            nameBg = view.findViewById(R.id.name_bg);

        }
    }
}
