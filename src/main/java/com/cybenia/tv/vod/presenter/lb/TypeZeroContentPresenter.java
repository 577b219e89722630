/*
 * Binds content items to poster cards in a Leanback row. Each card shows a rounded poster loaded
 * with Glide, the item name, a description, an episode hint and a corner tag. A focus listener
 * switches the card between its resting look (name and name background) and a focused overlay
 * (focus root and episode text, plus a rippling play mark for two type values). Every bind also
 * sends an impression event through RequestManager. The context and focus highlight are set up on
 * the first onCreateViewHolder and shared by every card, so binding depends on that call having
 * run.
 */
package com.cybenia.tv.vod.presenter.lb;

import android.content.Context;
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
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.lb.focus.MyFocusHighlightHelper;
import com.valsaro.base.utils.StringUtil;

public class TypeZeroContentPresenter extends Presenter {

    /**
     * Taken from the first parent only. It is reused for inflating every card and for every Glide
     * request.
     */
    private Context mContext;
    /**
     * One highlight helper shared by all cards this presenter creates.
     */
    private MyFocusHighlightHelper.BrowseItemFocusHighlight mBrowseItemFocusHighlight;

    /**
     * Caches each card's child views once at inflation, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        private final CornerTagImageView mIvTypeOnePoster;
        private final TextView mTvTypeOneName;
        private final TextView mFocusName;
        private final TextView mFocusDesc;
        private LinearLayout mFocusRoot;
        private View mNameBg;
        private RippleDiffuse mFocusPlay;
        private final TextView mFocusEpisode;


        public ViewHolder(View view) {
            super(view);
            mIvTypeOnePoster = view.findViewById(R.id.iv_type_one_poster);
            mTvTypeOneName = view.findViewById(R.id.tv_type_one_name);
            mFocusName = view.findViewById(R.id.type_zero_focus_name);
            mFocusDesc = view.findViewById(R.id.type_zero_focus_desc);
            mFocusRoot = view.findViewById(R.id.type_zero_focus_root);
            mFocusPlay = view.findViewById(R.id.type_zero_focus_play);
            mFocusEpisode = view.findViewById(R.id.type_zero_focus_episode);
            mNameBg = view.findViewById(R.id.name_bg);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null)
            mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_type_zero_layout, parent, false);
        if (mBrowseItemFocusHighlight == null)
            mBrowseItemFocusHighlight = new MyFocusHighlightHelper.BrowseItemFocusHighlight(1, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final Presenter.ViewHolder viewHolder, Object o) {
        final ViewHolder vh = (ViewHolder) viewHolder;
        // Items of any other class leave the card untouched, so a recycled holder keeps its
        // earlier text and listener.
        if (o instanceof ContentGroup.DataBean.ContentsBean) {
            final ContentGroup.DataBean.ContentsBean bean = (ContentGroup.DataBean.ContentsBean) o;
            // The listener is replaced on each bind so that it captures the current bean, and a
            // recycled card reacts to the new item's type.
            vh.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The highlight runs first, on both gaining and losing focus, before the
                    // overlay views are toggled.
                    mBrowseItemFocusHighlight.onItemFocused(v, hasFocus);
                    if (hasFocus) {
                        vh.mNameBg.setVisibility(View.INVISIBLE);
                        vh.mFocusRoot.setVisibility(View.VISIBLE);
                        AppLogger.d("onFocusChange: " + bean.type);
                        // bean.type is compared as a string against StringUtil.toString of the
                        // numbers, so a null type throws here on focus. Only these two values show
                        // and start the play ripple.
                        if (bean.type.equals(StringUtil.toString(5))
                                || bean.type.equals(StringUtil.toString(1))) {
                            vh.mFocusPlay.setVisibility(View.VISIBLE);
                            vh.mFocusPlay.scheduleWaves();
                        }
                        vh.mFocusEpisode.setVisibility(View.VISIBLE);
                        vh.mTvTypeOneName.setVisibility(View.GONE);
                    } else {
                        // Losing focus hides the play mark whatever the type, which undoes the
                        // gain branch for the two rippling types.
                        vh.mFocusRoot.setVisibility(View.GONE);
                        vh.mFocusPlay.setVisibility(View.GONE);
                        // Stops the wave animation that scheduleWaves started when the card gained
                        // focus.
                        vh.mFocusPlay.clearWaves();
                        vh.mFocusEpisode.setVisibility(View.GONE);
                        vh.mTvTypeOneName.setVisibility(View.VISIBLE);
                        vh.mNameBg.setVisibility(View.VISIBLE);

                    }
                }
            });

            // An empty picUrl skips loading and clears the poster a recycled card had before; a
            // null picUrl throws.
            if (!bean.picUrl.equals("")) {
                // The corner radius is the x10 dimension resolved to whole pixels for the current
                // screen.
                Glide.with(mContext)
                        .load(bean.picUrl)
                        .transform(new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.x10)))
                        .into(vh.mIvTypeOnePoster);
            } else {
                Glide.with(mContext).clear(vh.mIvTypeOnePoster);
            }

            vh.mTvTypeOneName.setText(bean.name);
            vh.mFocusName.setText(bean.name);
            vh.mFocusDesc.setText(bean.tvComment);
            // Util.getHintTV derives the episode hint from the whole bean, not only from its name.
            vh.mFocusEpisode.setText(Util.getHintTV(bean));

            // A type equal to "0" always gets setCornerType(true) and ignores albumParam entirely.
            if (bean.type.equals(StringUtil.toString(0))) {
                vh.mIvTypeOnePoster.setCornerType(true);
            } else {

                // Without albumParam the previous corner tag is cleared, and the impression event
                // is still sent.
                if (bean.albumParam == null) {
                    vh.mIvTypeOnePoster.resetCornerType();
                } else {
                    // tvIsFee and cornerType arrive as strings and are parsed here. A null or
                    // non-numeric value throws NumberFormatException, which ends the bind before
                    // the impression event is sent.
                    vh.mIvTypeOnePoster.resolveCornerType(Integer.parseInt(bean.albumParam.tvIsFee),
                            bean.albumParam.tvIsEarly,
                            bean.albumParam.useTicket,
                            bean.albumParam.paySeparate,
                            Integer.parseInt(bean.albumParam.cornerType));
                }
            }
            // Sent on every bind, so a card that is rebound while scrolling reports another
            // impression.
            RequestManager.getInstance().onAllEvent(new EventInfo(10146, "imp"), bean.pathInfo, bean.objectInfo, null);
        }

    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
