/*
 * Binds a ProducersListBean into an avatar-and-name card. The avatar image is loaded through Glide
 * and cropped to a circle, the nickname is shown, and impression event 10156 is sent. Each bind
 * also installs a focus listener that passes focus changes to one highlight helper shared by all
 * holders and mirrors focus into the name's selected state. Items of other classes get the focus
 * listener but no content.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.widget.lb.focus.MyFocusHighlightHelper;

/**
 * @desc 作者栏目
 */

public class TypeProducerPresenter extends Presenter {

    private static final String TAG = "TypeProducerPresenter";
    private Context mContext;
    /**
     * Created once in onCreateViewHolder, and the focus listener uses it, so a holder must be
     * created here before it is bound.
     */
    private MyFocusHighlightHelper.BrowseItemFocusHighlight mBrowseItemFocusHighlight;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            this.mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_producer_layout, parent, false);
        if (mBrowseItemFocusHighlight == null) {
            mBrowseItemFocusHighlight = new MyFocusHighlightHelper.BrowseItemFocusHighlight(1,false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ViewHolder vh = (ViewHolder) viewHolder;
        // Replaced on every bind, so only the latest listener is active on a recycled view.
        vh.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mBrowseItemFocusHighlight.onItemFocused(vh.view,hasFocus);
                // The name's selected state follows focus, so any selected-state styling on it
                // tracks the card's focus.
                vh.mTvTypeProducerName.setSelected(hasFocus);
            }
        });

        if (item instanceof ContentGroup.DataBean.ContentsBean.ProducersListBean) {
            ContentGroup.DataBean.ContentsBean.ProducersListBean producersListBean = (ContentGroup.DataBean.ContentsBean.ProducersListBean) item;
            if (producersListBean == null) {
                return;
            }
            // RequestOptions.bitmapTransform with CircleCrop crops the loaded bigPhoto into a
            // circle before it is shown.
            Glide.with(mContext).load(producersListBean.bigPhoto).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(vh.mIvTypeProducerAvatar);
            vh.mTvTypeProducerName.setText(producersListBean.nickName);
            // Sent on every bind, with objectInfo and no memoInfo.
            RequestManager.getInstance().onAllEvent(new EventInfo(10156, "imp"), producersListBean.pathInfo, producersListBean.objectInfo, null);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder {

        private final ImageView mIvTypeProducerAvatar;
        private final TextView mTvTypeProducerName;

        public ViewHolder(View view) {
            super(view);
            // Both views are looked up once here and reused on every later bind of this holder.
            mIvTypeProducerAvatar = view.findViewById(R.id.iv_type_producer_avatar);
            mTvTypeProducerName = view.findViewById(R.id.tv_type_producer_name);
        }
    }
}
