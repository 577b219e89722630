/*
 * Binds recommendation cards in a Leanback row from one of two item types: album entries from a
 * content group, or entries of a video-detail recommendation list. onCreateViewHolder inflates the
 * card, caches the first parent's Context and creates one focus highlighter shared by all cards.
 * onBindViewHolder then fills the card's poster, episode hint, name, description, pay corner tag
 * and category badge. Both item types toggle a ripple overlay and the name background on focus.
 * Only album entries get the highlighter's focus effect and send an impression event, and only
 * recommendation entries open a detail screen when clicked; items of any other type only get the
 * focus listener.
 */
package com.cybenia.tv.vod.presenter.lb;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.lb.focus.MyFocusHighlightHelper;
import com.valsaro.base.log.LogManager;

public class TypeRecommendContentPresenter extends Presenter {
    private static final String TAG = TypeRecommendContentPresenter.class.getSimpleName();
    /**
     * Created by the first onCreateViewHolder call and shared by every card. The focus listener
     * set in onBindViewHolder reads it, which relies on a holder having been created before any
     * bind.
     */
    private MyFocusHighlightHelper.BrowseItemFocusHighlight mBrowseItemFocusHighlight;
    /**
     * Taken from the first parent seen and reused for inflating, for Glide loads and for launching
     * the detail screen for all later cards.
     */
    private Context mContext;
    /**
     * One instance is shared by every card, so clicking a card bound to an album entry only writes
     * a debug log.
     */
    private final View.OnClickListener mLogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogManager.d("TypeOneContentPresenter:onBindViewHolder -> onclick");
        }
    };

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_recommend_layout, parent, false);
        // This placeholder click listener only logs. For VideoDetailRecommend items,
        // onBindViewHolder replaces it. Album items get the same logging-only listener on bind.
        view.setOnClickListener(mLogClickListener);
        if (mBrowseItemFocusHighlight == null) {
            mBrowseItemFocusHighlight = new MyFocusHighlightHelper.BrowseItemFocusHighlight(1, false);
        }
        return new TypeRecommendContentPresenter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, final Object item) {
        final TypeRecommendContentPresenter.ViewHolder vh = (TypeRecommendContentPresenter.ViewHolder) viewHolder;
        // A new listener is set on every bind so that it captures this bind's item and holder.
        // Without it, a recycled card would keep reacting according to the item type it showed
        // before.
        vh.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only album entries get the highlighter's focus effect; recommendation entries
                // keep just the overlay toggle below.
                if (item instanceof ContentGroup.DataBean.ContentsBean.AlbumListBean) {
                    mBrowseItemFocusHighlight.onItemFocused(v, hasFocus);
                }

                // Gaining focus shows the ripple and starts its waves while hiding the name
                // background. Losing focus reverses both and clears the waves, so no animation
                // keeps running on an unfocused card.
                if (hasFocus) {
                    vh.mFocusPlay.setVisibility(View.VISIBLE);
                    vh.name_bg.setVisibility(View.INVISIBLE);
                    vh.mFocusPlay.scheduleWaves();
                } else {
                    vh.mFocusPlay.setVisibility(View.GONE);
                    vh.name_bg.setVisibility(View.VISIBLE);
                    vh.mFocusPlay.clearWaves();
                }
            }
        });

        if (item instanceof ContentGroup.DataBean.ContentsBean.AlbumListBean) {
            ContentGroup.DataBean.ContentsBean.AlbumListBean albumListBean =
                    (ContentGroup.DataBean.ContentsBean.AlbumListBean) item;
            // The corner radius comes from the x10 dimension, converted to whole pixels. Glide
            // cancels any earlier load into the same poster view, so a recycled card does not
            // later show its previous item's image.
            Glide.with(mContext).load(albumListBean.albumExtendsPic_640_360)
                    .transform(new RoundedCorners(mContext.getResources()
                            .getDimensionPixelOffset(R.dimen.x10)))
                    .into(vh.mIvTypeTwoPoster);
            vh.mTvTypeRecommendEpisode.setText(Util.getHintTV(albumListBean));
            vh.view.setOnClickListener(mLogClickListener);
            vh.mTvTypeRecommendName.setText(albumListBean.tvName);
            vh.mTvTypeRecommendDesc.setText(albumListBean.tvComment);
            // Passes the entry's fee, early-access, ticket, separate-pay and corner fields so the
            // poster view chooses its own corner tag.
            vh.mIvTypeTwoPoster.resolveCornerType(albumListBean.tvIsFee, albumListBean.tvIsEarly,
                    albumListBean.useTicket, albumListBean.paySeparate, albumListBean.cornerType);
            // Only the listed cateCode values set a corner badge. Any other value clears it.
            switch (albumListBean.cateCode) {
                case 100:
                    vh.mIvRecommendCorner.setBackgroundResource(R.drawable.item_corner_100);
                    break;
                case 101:
                    vh.mIvRecommendCorner.setBackgroundResource(R.drawable.item_corner_101);
                    break;
                case 115:
                    vh.mIvRecommendCorner.setBackgroundResource(R.drawable.item_corner_115);
                    break;
                case 106:
                    vh.mIvRecommendCorner.setBackgroundResource(R.drawable.item_corner_106);
                    break;
                case 107:
                    vh.mIvRecommendCorner.setBackgroundResource(R.drawable.item_corner_107);
                    break;
                case 119:
                    vh.mIvRecommendCorner.setBackgroundResource(R.drawable.item_corner_119);
                    break;
                default:
                    vh.mIvRecommendCorner.setBackgroundResource(0);
                    break;
            }
            // Sends an impression event every time an album card is bound, carrying the entry's
            // path, object and memo data. Recommendation entries send none.
            RequestManager.getInstance().onAllEvent(new EventInfo(10146, "imp"),
                    albumListBean.pathInfo, albumListBean.objectInfo, albumListBean.memoInfo);
        } else if (item instanceof VideoDetailRecommend.DataEntity) {
            final VideoDetailRecommend.DataEntity data = (VideoDetailRecommend.DataEntity) item;
            // Unlike the album branch, the radius here is a fixed 5 pixels instead of a dimension
            // resource.
            Glide.with(mContext).load(data.albumExtendsPic_640_360)
                    .transform(new RoundedCorners(5))
                    .into(vh.mIvTypeTwoPoster);
            vh.mTvTypeRecommendEpisode.setText(Util.getHintTV(item));
            vh.mTvTypeRecommendName.setText(data.tvName);
            vh.mTvTypeRecommendDesc.setText(data.tvComment);
            vh.mIvTypeTwoPoster.resolveCornerType(data.tvIsFee, data.tvIsEarly,
                    data.useTicket, data.paySeparate, data.cornerType);
            // Same badge mapping as the album branch: unlisted cateCode values clear the badge, so
            // a recycled card does not keep a stale one.
            switch (data.cateCode) {
                case 100:
                    vh.mIvRecommendCorner.setBackgroundResource(R.drawable.item_corner_100);
                    break;
                case 101:
                    vh.mIvRecommendCorner.setBackgroundResource(R.drawable.item_corner_101);
                    break;
                case 115:
                    vh.mIvRecommendCorner.setBackgroundResource(R.drawable.item_corner_115);
                    break;
                case 106:
                    vh.mIvRecommendCorner.setBackgroundResource(R.drawable.item_corner_106);
                    break;
                case 107:
                    vh.mIvRecommendCorner.setBackgroundResource(R.drawable.item_corner_107);
                    break;
                case 119:
                    vh.mIvRecommendCorner.setBackgroundResource(R.drawable.item_corner_119);
                    break;
                default:
                    vh.mIvRecommendCorner.setBackgroundResource(0);
                    break;
            }

            // Replaces the placeholder listener so that a click opens the detail screen for this
            // entry's id, with 0 as the third argument.
            vh.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.startVideoDetailActivity(mContext, data.id, 0);
                }
            });
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    /**
     * Looks up the card's child views once, when the card is created, so each bind only sets their
     * content and visibility.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        private final CornerTagImageView mIvTypeTwoPoster;
        private final ImageView mIvRecommendCorner;
        private final TextView mTvTypeRecommendEpisode;
        private final TextView mTvTypeRecommendName;
        private final TextView mTvTypeRecommendDesc;
        private final RippleDiffuse mFocusPlay;
        private final View name_bg;

        public ViewHolder(View view) {
            super(view);
            mIvTypeTwoPoster = (CornerTagImageView) view.findViewById(R.id.iv_type_two_poster);
            mIvRecommendCorner = (ImageView) view.findViewById(R.id.img_type_recommend_corner);
            mTvTypeRecommendName = (TextView) view.findViewById(R.id.tv_type_recommend_name);
            mTvTypeRecommendDesc = (TextView) view.findViewById(R.id.tv_type_recommend_desc);
            mTvTypeRecommendEpisode = (TextView) view.findViewById(R.id.tv_type_two_episode);
            mFocusPlay = (RippleDiffuse) view.findViewById(R.id.type_recommend_focus_play);
            name_bg = view.findViewById(R.id.name_bg);
        }
    }
}
