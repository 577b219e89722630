/*
 * Binds album entries of a content group to poster cards in a Leanback row, using the
 * albumExtendsPic_640_360 image. Cards are inflated from the type-two layout with one focus
 * highlighter shared by all of them, and each holder keeps the layout's original focus
 * backgrounds. On bind, a focus listener toggles between a plain name strip and a focus panel with
 * ripple. The card is also filled with poster and texts, an impression event is sent, and VIP or
 * default backgrounds are chosen by channel type. Items of other types only get the focus
 * listener.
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

public class TypeTwoContentPresenter extends Presenter {
    /**
     * Built on the first onCreateViewHolder call and shared; focus callbacks assume a holder was
     * created first so this is set.
     */
    private MyFocusHighlightHelper.BrowseItemFocusHighlight mBrowseItemFocusHighlight;
    private Context mContext;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_two_layout, parent, false);
        if (mBrowseItemFocusHighlight == null) {
            mBrowseItemFocusHighlight = new MyFocusHighlightHelper.BrowseItemFocusHighlight(1, false);
        }

        return new TypeTwoContentPresenter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        final TypeTwoContentPresenter.ViewHolder vh = (TypeTwoContentPresenter.ViewHolder) viewHolder;
        // Replaced on every bind so the callback works on the holder being bound, not one it was
        // bound to earlier.
        vh.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mBrowseItemFocusHighlight.onItemFocused(v, hasFocus);
                // Focus shows the panel, episode hint and its background and starts the ripple,
                // while hiding the plain name. Blur restores the plain name and clears the waves
                // so the ripple stops animating.
                if (hasFocus) {
                    vh.mFocusRoot.setVisibility(View.VISIBLE);
                    vh.mTVFocusEpisode.setVisibility(View.VISIBLE);
                    vh.mEpisodeBg.setVisibility(View.VISIBLE);
                    vh.mNameBg.setVisibility(View.INVISIBLE);
                    vh.mTvTypeTwoName.setVisibility(View.GONE);
                    vh.mFocusPlay.setVisibility(View.VISIBLE);
                    vh.mFocusPlay.scheduleWaves();
                } else {
                    vh.mFocusRoot.setVisibility(View.GONE);
                    vh.mTVFocusEpisode.setVisibility(View.GONE);
                    vh.mEpisodeBg.setVisibility(View.GONE);
                    vh.mNameBg.setVisibility(View.VISIBLE);
                    vh.mTvTypeTwoName.setVisibility(View.VISIBLE);
                    vh.mFocusPlay.setVisibility(View.GONE);
                    vh.mFocusPlay.clearWaves();
                }
            }
        });

        if (item instanceof ContentGroup.DataBean.ContentsBean.AlbumListBean) {
            ContentGroup.DataBean.ContentsBean.AlbumListBean albumBean =
                    (ContentGroup.DataBean.ContentsBean.AlbumListBean) item;
            // Corner radius is the x10 dimension rounded to whole pixels. Loading into the same
            // view supersedes any earlier request for it.
            Glide.with(mContext).load(albumBean.albumExtendsPic_640_360)
                    .transform(new RoundedCorners(mContext.getResources()
                            .getDimensionPixelOffset(R.dimen.x10)))
                    .into(vh.mIvTypeTwoPoster);
            // Both the plain label and the focus panel show the name, since focus hides one and
            // shows the other.
            vh.mTvTypeTwoName.setText(albumBean.tvName);
            vh.mTVFocusEpisode.setText(Util.getHintTV(item));
            vh.mTvFocusName.setText(albumBean.tvName);
            vh.mTvFocusDesc.setText(albumBean.tvComment);
            // One impression event per bind, with the entry's path and object data and a null memo
            // argument.
            RequestManager.getInstance().onAllEvent(new EventInfo(10146, "imp"),
                    albumBean.pathInfo, albumBean.objectInfo, null);
            // For channelType 103, the VIP focus drawables are applied and the corner tag is
            // cleared. Other items get back the default drawables captured when the holder was
            // created.
            if (albumBean.channelType == 103) {
                vh.mFocusRoot.setBackgroundResource(R.drawable.item_type_one_vip_focus_selector);
                vh.mFocusView.setBackgroundResource(R.drawable.bg_vip_focus_selector);
                vh.mIvTypeTwoPoster.resetCornerType();
            } else {
                vh.mFocusRoot.setBackground(vh.mFocusRootBg);
                vh.mFocusView.setBackground(vh.mFocusViewBg);
                vh.mIvTypeTwoPoster.resolveCornerType(albumBean.tvIsFee,
                        albumBean.tvIsEarly, albumBean.useTicket, albumBean.paySeparate, albumBean.cornerType);
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }


    public static class ViewHolder extends Presenter.ViewHolder {

        private final CornerTagImageView mIvTypeTwoPoster;
        private final TextView mTvTypeTwoName;
        private final TextView mTvFocusName;
        private final TextView mTvFocusDesc;
        private final TextView mTVFocusEpisode;
        private LinearLayout mFocusRoot;
        private View mFocusView;
        private RippleDiffuse mFocusPlay;
        private View mEpisodeBg;
        private View mNameBg;
        /**
         * Taken straight after inflation, before any VIP drawable replaces them, so later binds
         * can restore the layout's own backgrounds.
         */
        private final Drawable mFocusRootBg;
        private final Drawable mFocusViewBg;

        public ViewHolder(View view) {
            super(view);
            mIvTypeTwoPoster = (CornerTagImageView) view.findViewById(R.id.iv_type_two_poster);
            mTvTypeTwoName = (TextView) view.findViewById(R.id.tv_type_two_name);
            mFocusRoot = (LinearLayout) view.findViewById(R.id.type_two_focus_root);
            mTvFocusName = (TextView) view.findViewById(R.id.type_two_focus_name);
            mTvFocusDesc = (TextView) view.findViewById(R.id.type_two_focus_desc);
            mTVFocusEpisode = (TextView) view.findViewById(R.id.type_two_focus_episode);
            mFocusPlay = (RippleDiffuse) view.findViewById(R.id.type_two_focus_play);
            mFocusView = view.findViewById(R.id.type_two_focus);
            mEpisodeBg=view.findViewById(R.id.focus_episode_bg);
            mNameBg=view.findViewById(R.id.name_bg);
            // Capturing these once per holder is what the non-VIP branch of onBindViewHolder
            // relies on to undo VIP styling on reuse.
            mFocusRootBg = mFocusRoot.getBackground();
            mFocusViewBg = mFocusView.getBackground();
        }
    }

}
