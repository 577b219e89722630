/*
 * Leanback presenter that renders producer cards with a circular avatar and a name, built from
 * either of two model types. onCreateViewHolder inflates the card and fills the shared context and
 * focus scaler the first time, and every bind depends on them. onBindViewHolder then branches on
 * the item's type: producer beans report an impression, and recommend-model items get a click that
 * opens the actor list. onUnbindViewHolder drops that click handler. Items of any other type get
 * only the focus listener, and the holder keeps its earlier avatar and name.
 */
package app.presenter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.account3.ActivityNavigator;
import app.ui.focus.FocusZoom;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.ContentGroup.DataBean.ContentsBean.ProducersListBean;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;

public final class ProducerContentPresenter extends Presenter {
    /**
     * Taken from the first parent seen in onCreateViewHolder and then reused by every holder for
     * inflation, Glide loads and navigation.
     */
    public Context context;
    public FocusZoom.FocusZoomScaler focusHelper;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            this.context = parent.getContext();
        }
        View layoutRoot = LayoutInflater.from(context).inflate(R.layout.item_type_producer_layout, parent, false);
        // Created once and shared by all holders, so the focus listeners set during bind depend on
        // a holder having been created first.
        if (focusHelper == null) {
            this.focusHelper = new FocusZoom.FocusZoomScaler(1);
        }
        return new ProducerViewHolder(layoutRoot);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final Object item) {
        final ProducerViewHolder vh = (ProducerViewHolder) viewHolder;

        // Set again on each bind, replacing the listener from the previous item; gaining focus
        // scales the card and marks the name selected, and losing focus undoes both.
        vh.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focusHelper.setFocused(vh.view, hasFocus);
                vh.name.setSelected(hasFocus);
            }
        });

        if (item instanceof ProducersListBean) {
            ProducersListBean bean = (ProducersListBean) item;
            if (bean == null) return;
            // The CircleCrop transform crops the avatar to a circle before it reaches the image
            // view.
            Glide.with(context).load(bean.bigPhoto).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(vh.avatar);
            vh.name.setText(bean.nickName);
            // The impression is reported on every bind of a producer bean, so scrolling the same
            // item back into view reports it again.
            RequestManager.getInstance().reportEvent(new EventInfo(10156, "imp"), bean.pathInfo, bean.objectInfo, null);
        } else if (item instanceof VideoDetailRecommendModel.DataBean.ContentsBean) {
            final VideoDetailRecommendModel.DataBean.ContentsBean bean = (VideoDetailRecommendModel.DataBean.ContentsBean) item;
            Glide.with(context).load(bean.getHorPic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(vh.avatar);
            vh.name.setText(bean.getName());
            // Only recommend-model items get a click handler; producer beans get none, and the
            // handler is cleared when a holder is unbound.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A star type of 2 becomes a true flag for the actor list; any other value,
                    // for example 1, passes false.
                    ActivityNavigator.openActorList(context, bean.getName(), bean.getId(), bean.getStarType() == 2);
                }
            };
            vh.view.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // Only the click handler is cleared here; the focus listener stays until the next bind
        // overwrites it.
        viewHolder.view.setOnClickListener(null);
    }

    /**
     * Looks up the avatar and name views once per inflated card, so binds can reuse them without
     * searching the layout again.
     */
    public static final class ProducerViewHolder extends ViewHolder {
        public final ImageView avatar;
        public final TextView name;

        public ProducerViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_type_producer_avatar);
            name = view.findViewById(R.id.tv_type_producer_name);
        }
    }
}
