/*
 * Binds three kinds of item, ContentsBean, AlbumListBean and PgcAlbumInfo.DataEntity, into a
 * poster card from item_type_one_layout that has a normal look and a focused overlay.
 * onCreateViewHolder inflates the card and creates one focus highlight helper shared by every
 * holder. onBindViewHolder installs a focus listener that drives that helper and swaps the overlay
 * views. It then fills the poster, texts and corner tag by item class and sends impression event
 * 10146. The ViewHolder keeps the overlay's original backgrounds so the AlbumListBean branch can
 * restore them after the alternate styling.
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
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.lb.focus.MyFocusHighlightHelper;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.utils.StringUtil;

/**
 * @desc 第一种海报样式
 */
public class TypeOneContentPresenter extends Presenter {

    private Context mContext;
    /**
     * Created once in onCreateViewHolder and shared by all holders; the focus listener set in
     * onBindViewHolder relies on it already existing.
     */
    private MyFocusHighlightHelper.BrowseItemFocusHighlight mBrowseItemFocusHighlight;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            this.mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_one_layout, parent, false);

        // This listener only writes a log line; it is set once per view when the view is created,
        // not on each bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.d("TypeOneContentPresenter:onBindViewHolder -> onclick");
            }
        });
        if (mBrowseItemFocusHighlight == null) {
            mBrowseItemFocusHighlight = new MyFocusHighlightHelper.BrowseItemFocusHighlight(1,false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ViewHolder vh = (ViewHolder) viewHolder;
        // Set on every bind so the listener captures the item now bound and replaces the one from
        // the holder's earlier item.
        vh.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The highlight helper is told of the change before any overlay view changes, on
                // both gain and loss of focus.
                mBrowseItemFocusHighlight.onItemFocused(v, hasFocus);
                //焦点状态下
                if (hasFocus) {
                    vh.mFocusRoot.setVisibility(View.VISIBLE);
                    vh.mTVFocusEpisode.setVisibility(View.VISIBLE);
                    vh.mEpisodeBg.setVisibility(View.VISIBLE);
                    vh.mNameBg.setVisibility(View.INVISIBLE);
                    vh.mTvTypeTwoName.setVisibility(View.GONE);
                    vh.mFocusPlay.setVisibility(View.VISIBLE);
                    vh.mFocusPlay.scheduleWaves();
                    // PgcAlbumInfo items hide the description on focus and let the focused name
                    // wrap.
                    if (item instanceof PgcAlbumInfo.DataEntity) {
                        vh.mTvFocusDesc.setVisibility(View.GONE);
                        vh.mTvFocusName.setSingleLine(false);
                    } else if (item instanceof ContentGroup.DataBean.ContentsBean) {
                        // Only types equal to StringUtil.toString(5) or StringUtil.toString(1)
                        // keep the play ripple. For any other type it is hidden and its waves
                        // cleared right after being scheduled above.
                        if (!(((ContentGroup.DataBean.ContentsBean) item).type.equals(StringUtil.toString(5)) || ((ContentGroup.DataBean.ContentsBean) item).type.equals(StringUtil.toString(1)))) {
                            vh.mFocusPlay.setVisibility(View.GONE);
                            vh.mFocusPlay.clearWaves();
                        }
                        // dataType 2 allows the focused name to span several lines; other items
                        // are set back to single line.
                        vh.mTvFocusName.setSingleLine(((ContentGroup.DataBean.ContentsBean) item).dataType != 2);
                    }
                } else {
                    // When unfocused, the overlay parts are hidden and the plain name and its
                    // strip return.
                    vh.mFocusRoot.setVisibility(View.GONE);
                    vh.mTVFocusEpisode.setVisibility(View.GONE);
                    vh.mEpisodeBg.setVisibility(View.GONE);
                    vh.mNameBg.setVisibility(View.VISIBLE);
                    vh.mTvTypeTwoName.setVisibility(View.VISIBLE);
                    vh.mFocusPlay.setVisibility(View.GONE);
                }
            }
        });
        if (item instanceof ContentGroup.DataBean.ContentsBean) {
            ContentGroup.DataBean.ContentsBean contentsBean = (ContentGroup.DataBean.ContentsBean) item;
            // getDimensionPixelOffset truncates R.dimen.x10 to whole pixels for the corner radius;
            // the same radius is used by all three branches.
            Glide.with(mContext).load(contentsBean.picUrl).transform(new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.x10))).into(vh.mIvTypeTwoPoster);
            vh.mTvTypeTwoName.setText(contentsBean.name);
            vh.mTVFocusEpisode.setText(Util.getHintTV(contentsBean));
            vh.mTvFocusName.setText(contentsBean.name);
            if (StringUtil.isEmpty(contentsBean.tvComment)) {
                // Description is hidden when tvComment is empty and made visible again when
                // non-empty.
                vh.mTvFocusDesc.setVisibility(View.GONE);
            } else {
                vh.mTvFocusDesc.setVisibility(View.VISIBLE);
                vh.mTvFocusDesc.setText(contentsBean.tvComment);
            }
            // A type equal to StringUtil.toString(0) gets setCornerType(true); any other type
            // takes its corner tag from albumParam.
            if (contentsBean.type.equals(StringUtil.toString(0))) {
                vh.mIvTypeTwoPoster.setCornerType(true);
            } else {
                // With no albumParam the previous corner tag is cleared, and the impression event
                // is still sent.
                if (contentsBean.albumParam != null) {
                    // tvIsFee and cornerType are parsed from strings here, and a value that is not
                    // a number throws NumberFormatException.
                    vh.mIvTypeTwoPoster.resolveCornerType(Integer.parseInt(contentsBean.albumParam.tvIsFee), contentsBean.albumParam.tvIsEarly, contentsBean.albumParam.useTicket, contentsBean.albumParam.paySeparate, Integer.parseInt(contentsBean.albumParam.cornerType));
                } else {
                    vh.mIvTypeTwoPoster.resetCornerType();
                }
            }
            // Sent once per bind, with objectInfo and never memoInfo for this item kind.
            RequestManager.getInstance().onAllEvent(new EventInfo(10146, "imp"), contentsBean.pathInfo, contentsBean.objectInfo, null);
        } else if (item instanceof ContentGroup.DataBean.ContentsBean.AlbumListBean) {
            ContentGroup.DataBean.ContentsBean.AlbumListBean albumListBean = (ContentGroup.DataBean.ContentsBean.AlbumListBean) item;
            Glide.with(mContext).load(albumListBean.albumExtendsPic_640_360).transform(new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.x10))).into(vh.mIvTypeTwoPoster);
            vh.mTvTypeTwoName.setText(albumListBean.tvName);
            vh.mTVFocusEpisode.setText(Util.getHintTV(albumListBean));
            vh.mTvFocusName.setText(albumListBean.tvName);
            // Only the description text is set here; its visibility is left as the holder had it.
            vh.mTvFocusDesc.setText(albumListBean.tvComment);
            // Channel type 103 gets the alternate focus backgrounds and no corner tag; other items
            // get the holder's original backgrounds back.
            if (albumListBean.channelType == 103) {
                vh.mFocusRoot.setBackgroundResource(R.drawable.item_type_one_vip_focus_selector);
                vh.mFocusView.setBackgroundResource(R.drawable.bg_vip_focus_selector);
                vh.mIvTypeTwoPoster.resetCornerType();
            } else {
                vh.mFocusRoot.setBackground(vh.mFocusRootBg);
                vh.mFocusView.setBackground(vh.mFocusViewBg);
                // Here the fee and corner values are passed straight through without parsing,
                // unlike in the ContentsBean branch.
                vh.mIvTypeTwoPoster.resolveCornerType(albumListBean.tvIsFee, albumListBean.tvIsEarly, albumListBean.useTicket, albumListBean.paySeparate, albumListBean.cornerType);
            }
            // memoInfo is passed when present and null otherwise; both calls use event id 10146.
            if (albumListBean.memoInfo != null) {
                RequestManager.getInstance().onAllEvent(new EventInfo(10146, "imp"), albumListBean.pathInfo, albumListBean.objectInfo, albumListBean.memoInfo);
            } else {
                RequestManager.getInstance().onAllEvent(new EventInfo(10146, "imp"), albumListBean.pathInfo, albumListBean.objectInfo, null);
            }
        } else if (item instanceof PgcAlbumInfo.DataEntity) {
            PgcAlbumInfo.DataEntity dataEntity = (PgcAlbumInfo.DataEntity) item;
            // This branch uses cover320 and sets no episode hint, corner tag or backgrounds.
            Glide.with(mContext).load(dataEntity.cover320).transform(new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.x10))).into(vh.mIvTypeTwoPoster);
            vh.mTvTypeTwoName.setText(dataEntity.videoTitle);
            vh.mTvFocusName.setText(dataEntity.videoTitle);
            vh.mTvFocusDesc.setText(dataEntity.ptitle);
            RequestManager.getInstance().onAllEvent(new EventInfo(10146, "imp"), dataEntity.pathInfo, dataEntity.objectInfo, null);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder {

        /**
         * The poster view also carries the corner tag, set through setCornerType,
         * resolveCornerType or resetCornerType depending on the item.
         */
        private final CornerTagImageView mIvTypeTwoPoster;
        private final TextView mTvTypeTwoName;

        /**
         * These overlay views are shown while the card has focus; the listener in onBindViewHolder
         * toggles them.
         */
        private LinearLayout mFocusRoot;
        private View mFocusView;
        private final TextView mTvFocusName;
        private final TextView mTvFocusDesc;
        private final TextView mTVFocusEpisode;
        private RippleDiffuse mFocusPlay;
        private View mEpisodeBg;
        private View mNameBg;
        /**
         * Read from the layout in the constructor, before any bind, so they hold the original
         * backgrounds that the AlbumListBean branch restores.
         */
        private final Drawable mFocusRootBg;
        private final Drawable mFocusViewBg;

        public ViewHolder(View view) {
            super(view);
            mIvTypeTwoPoster = view.findViewById(R.id.iv_type_two_poster);
            mTvTypeTwoName = view.findViewById(R.id.tv_type_two_name);

            mFocusRoot = view.findViewById(R.id.type_one_focus_root);
            mTvFocusName = view.findViewById(R.id.type_one_focus_name);
            mTvFocusDesc = view.findViewById(R.id.type_one_focus_desc);
            mTVFocusEpisode = view.findViewById(R.id.type_one_focus_episode);
            mFocusPlay = view.findViewById(R.id.type_one_focus_play);
            mFocusView = view.findViewById(R.id.type_one_focus);
            mEpisodeBg = view.findViewById(R.id.focus_episode_bg);
            mNameBg = view.findViewById(R.id.name_bg);
            mFocusRootBg = mFocusRoot.getBackground();
            mFocusViewBg = mFocusView.getBackground();

        }
    }
}
