/*
 * Binds album entries of a content group to poster cards in a Leanback row, using the entry's
 * vertical poster image tvVerPic. onCreateViewHolder inflates the card, caches the first parent's
 * Context and creates one focus highlighter shared by all cards; each holder records the layout's
 * default focus backgrounds when it is built. onBindViewHolder installs a focus listener that
 * swaps the plain name strip for a focus panel and ripple. It also fills the poster and texts,
 * sends an impression event, and picks VIP or default backgrounds by channel type. Items of other
 * types only get the focus listener.
 */
package com.cybenia.tv.vod.presenter.lb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.lb.focus.MyFocusHighlightHelper;

public class TypeThreeContentPresenter extends Presenter {
    /**
     * Created lazily on the first onCreateViewHolder and then reused. The focus listener set on
     * bind depends on it already being non-null.
     */
    private MyFocusHighlightHelper.BrowseItemFocusHighlight mBrowseItemFocusHighlight;
    private Context mContext;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_three_layout, parent, false);
        if (mBrowseItemFocusHighlight == null) {
            mBrowseItemFocusHighlight = new MyFocusHighlightHelper.BrowseItemFocusHighlight(1, false);
        }

        return new TypeThreeContentPresenter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        final TypeThreeContentPresenter.ViewHolder vh = (TypeThreeContentPresenter.ViewHolder) viewHolder;
        // Set anew on each bind so the listener refers to the current holder. The highlight effect
        // runs before the visibility swap.
        vh.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mBrowseItemFocusHighlight.onItemFocused(v, hasFocus);
                // On focus, the panel with name, description and episode hint replaces the plain
                // name and its background, and the ripple starts. On blur the plain name comes
                // back and the waves are cleared so they stop.
                if (hasFocus) {
                    vh.mFocusRoot.setVisibility(View.VISIBLE);
                    vh.mTVFocusEpisode.setVisibility(View.VISIBLE);
                    vh.mEpisodeBg.setVisibility(View.VISIBLE);
                    vh.mNameBg.setVisibility(View.INVISIBLE);
                    vh.mTvTypeThreeName.setVisibility(View.GONE);
                    vh.mFocusPlay.setVisibility(View.VISIBLE);
                    vh.mFocusPlay.scheduleWaves();
                } else {
                    vh.mFocusRoot.setVisibility(View.GONE);
                    vh.mTVFocusEpisode.setVisibility(View.GONE);
                    vh.mEpisodeBg.setVisibility(View.GONE);
                    vh.mNameBg.setVisibility(View.VISIBLE);
                    vh.mTvTypeThreeName.setVisibility(View.VISIBLE);
                    vh.mFocusPlay.setVisibility(View.GONE);
                    vh.mFocusPlay.clearWaves();
                }
            }
        });

        if (item instanceof ContentGroup.DataBean.ContentsBean.AlbumListBean) {
            ContentGroup.DataBean.ContentsBean.AlbumListBean albumBean =
                    (ContentGroup.DataBean.ContentsBean.AlbumListBean) item;
            // Corners are rounded by the x10 dimension in whole pixels. A new load into the same
            // view replaces any pending earlier one.
            Glide.with(mContext).load(albumBean.tvVerPic)
                    .transform(new RoundedCorners(mContext.getResources()
                            .getDimensionPixelOffset(R.dimen.x10)))
                    .into(vh.mIvTypeThreePoster);
            vh.mTvTypeThreeName.setText(albumBean.tvName);
            // The name goes to both the plain label and the focus panel, so whichever is visible
            // shows it.
            vh.mTVFocusEpisode.setText(Util.getHintTV(item));
            vh.mTvFocusName.setText(albumBean.tvName);
            vh.mTvFocusDesc.setText(albumBean.tvComment);
            // Sends an impression event on each bind with the entry's path and object data and no
            // memo data.
            RequestManager.getInstance().onAllEvent(new EventInfo(10146, "imp"),
                    albumBean.pathInfo, albumBean.objectInfo, null);
            // VIP channel cards, where channelType is 103, get VIP focus backgrounds and no
            // corner tag. Other cards get their layout backgrounds back, so a recycled holder
            // does not keep the VIP look.
            if (albumBean.channelType == 103) {
                vh.mFocusRoot.setBackgroundResource(R.drawable.item_type_one_vip_focus_selector);
                vh.mFocusView.setBackgroundResource(R.drawable.bg_vip_focus_selector);
                vh.mIvTypeThreePoster.resetCornerType();
            } else {
                vh.mFocusRoot.setBackground(vh.mDefaultFocusRootBg);
                vh.mFocusView.setBackground(vh.mDefaultFocusViewBg);
                vh.mIvTypeThreePoster.resolveCornerType(albumBean.tvIsFee,
                        albumBean.tvIsEarly, albumBean.useTicket, albumBean.paySeparate, albumBean.cornerType);
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }


    public static class ViewHolder extends Presenter.ViewHolder {

        private final CornerTagImageView mIvTypeThreePoster;
        private final TextView mTvTypeThreeName;
        private final TextView mTvFocusName;
        private final TextView mTvFocusDesc;
        private final TextView mTVFocusEpisode;
        /**
         * Captured from the inflated layout before any bind changes it, so non-VIP cards can be
         * restored to exactly these drawables.
         */
        private final Drawable mDefaultFocusRootBg;
        private final Drawable mDefaultFocusViewBg;
        private LinearLayout mFocusRoot;
        private View mFocusView;
        private RippleDiffuse mFocusPlay;
        private View mEpisodeBg;
        private View mNameBg;

        public ViewHolder(View view) {
            super(view);
            mIvTypeThreePoster = (CornerTagImageView) view.findViewById(R.id.iv_type_three_poster);
            mTvTypeThreeName = (TextView) view.findViewById(R.id.tv_type_three_name);
            mFocusRoot = (LinearLayout) view.findViewById(R.id.type_three_focus_root);
            mTvFocusName = (TextView) view.findViewById(R.id.type_three_focus_name);
            mTvFocusDesc = (TextView) view.findViewById(R.id.type_three_focus_desc);
            mTVFocusEpisode = (TextView) view.findViewById(R.id.type_three_focus_episode);
            mFocusPlay = (RippleDiffuse) view.findViewById(R.id.type_three_focus_play);
            mFocusView = view.findViewById(R.id.type_three_focus);
            mEpisodeBg=view.findViewById(R.id.focus_episode_bg);
            mNameBg=view.findViewById(R.id.name_bg);
            // Reading the backgrounds here, once per holder, is what lets onBindViewHolder undo
            // the VIP drawables when the holder is reused.
            mDefaultFocusRootBg = mFocusRoot.getBackground();
            mDefaultFocusViewBg = mFocusView.getBackground();
        }
    }

}
