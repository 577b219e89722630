/*
 * Binds a ContentsBean into a card built from item_type_four_layout. It sets the name, picks
 * alternate or default styling from the item's channel type, and sends one impression event
 * through RequestManager. The ViewHolder reads the layout's own text colours and backgrounds when
 * it is built. onBindViewHolder puts those back for items whose channel type is not 103, so a
 * recycled holder does not keep the alternate look. Items of any other class leave the holder
 * unchanged.
 */
package com.cybenia.tv.vod.presenter.lb;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.widget.lb.ImgConstraintLayout;

public class TypeFourContentPresenter extends Presenter {

    /**
     * Set from the first parent seen and then reused to inflate every later holder of this
     * presenter.
     */
    private Context mContext;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            this.mContext = parent.getContext();
        }
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // while leaving the caller to attach it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_four_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The ViewHolder cast is done only inside this check, so items of other classes never
        // touch the holder.
        if (item instanceof ContentGroup.DataBean.ContentsBean) {
            ViewHolder vh = (ViewHolder) viewHolder;
            ContentGroup.DataBean.ContentsBean contentsBean = (ContentGroup.DataBean.ContentsBean) item;
            // Channel type 103 gets the alternate colour and backgrounds; other items get the
            // holder's original colour and backgrounds back.
            if (contentsBean.channelType == 103) {
                vh.mIvTypeFourName.setTextColor(Color.parseColor("#DEBB99"));
                vh.mTypeFourFocus.setBackgroundResource(R.drawable.bg_vip_focus_selector);
                vh.mCsTypeFourRoot.setBackgroundResource(R.drawable.bg_vip_item_type_four);
            } else {
                vh.mIvTypeFourName.setTextColor(vh.mDefaultNameColors);
                vh.mTypeFourFocus.setBackground(vh.mDefaultFocusBackground);
                vh.mCsTypeFourRoot.setBackground(vh.mDefaultRootBackground);
            }
            vh.mIvTypeFourName.setText(contentsBean.name);
            // Without memoInfo, the event id is chosen from the numeric content type. Type "29",
            // for example, parses to 29 and sends 10196. Types other than 27, 28 and 29 send
            // nothing, and a type that is not a number makes Integer.parseInt throw
            // NumberFormatException.
            if (contentsBean.memoInfo == null) {
                switch (Integer.parseInt(contentsBean.type)) {
                    case 28:
                        RequestManager.getInstance().onAllEvent(new EventInfo(10198, "imp"), contentsBean.pathInfo, null, null);
                        break;
                    case 29:
                        RequestManager.getInstance().onAllEvent(new EventInfo(10196, "imp"), contentsBean.pathInfo, null, null);
                        break;
                    case 27:
                        RequestManager.getInstance().onAllEvent(new EventInfo(10197, "imp"), contentsBean.pathInfo, null, null);
                        break;
                }
            } else {
                // With memoInfo present, one event id is used whatever the type, and memoInfo is
                // passed as the last argument.
                RequestManager.getInstance().onAllEvent(new EventInfo(10159, "imp"), contentsBean.pathInfo, null, contentsBean.memoInfo);
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder {

        private final TextView mIvTypeFourName;
        private View mTypeFourFocus;
        private ImgConstraintLayout mCsTypeFourRoot;
        private final ColorStateList mDefaultNameColors;
        private final Drawable mDefaultFocusBackground;
        private final Drawable mDefaultRootBackground;

        public ViewHolder(View view) {
            super(view);
            mIvTypeFourName = view.findViewById(R.id.tv_type_four_name);
            mTypeFourFocus = view.findViewById(R.id.tv_type_four_focus);
            // The layout's root view must be an ImgConstraintLayout, otherwise this cast throws
            // ClassCastException.
            mCsTypeFourRoot = (ImgConstraintLayout) view;
            // These are read before any bind, so they hold the layout's own values, which the
            // non-103 branch of onBindViewHolder restores.
            mDefaultNameColors = mIvTypeFourName.getTextColors();
            mDefaultFocusBackground = mTypeFourFocus.getBackground();
            mDefaultRootBackground = mCsTypeFourRoot.getBackground();
        }
    }
}
