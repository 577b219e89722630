/*
 * Leanback presenter for four-item row cards, each bound to a ContentsBean and drawn as a title
 * over an ImgConstraintLayout. A bind picks the VIP look for channel type 103, or else restores
 * the colours and backgrounds captured when the holder was built. It then sets the name and
 * reports one impression chosen by memoInfo and the bean's type.
 */
package app.presenter2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.widget.lb.ImgConstraintLayout;

public final class FourItemPresenter extends Presenter {
    /**
     * Set from the first parent and reused to inflate every later holder.
     */
    public Context context;

    public static final class FourItemViewHolder extends Presenter.ViewHolder {

        public final TextView titleView;
        public final View focusView;
        public final ImgConstraintLayout itemLayout;
        /**
         * These three defaults are read from the freshly inflated layout, before any bind, and are
         * the values the non-VIP branch puts back.
         */
        private final ColorStateList defaultTitleColors;
        private final Drawable defaultFocusBackground;
        private final Drawable defaultItemBackground;

        public FourItemViewHolder(View view){
            super(view);
            this.titleView = (TextView)view.findViewById(R.id.tv_type_four_name);
            this.focusView = view.findViewById(R.id.tv_type_four_focus);
            // The inflated root view is itself the item layout, so this cast needs
            // item_type_four_layout to have an ImgConstraintLayout root.
            this.itemLayout = (ImgConstraintLayout)view;
            this.defaultTitleColors = this.titleView.getTextColors();
            this.defaultFocusBackground = this.focusView.getBackground();
            this.defaultItemBackground = this.itemLayout.getBackground();
        }
    }

    public FourItemPresenter() {}

    @Override // androidx.leanback.widget.Presenter
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items that are not ContentsBean leave the holder as it was and report nothing.
        if (item instanceof ContentGroup.DataBean.ContentsBean) {
            FourItemViewHolder holder = (FourItemViewHolder)viewHolder;
            ContentGroup.DataBean.ContentsBean bean = (ContentGroup.DataBean.ContentsBean)item;
            // Channel type 103 gets the VIP colours. Other items get the layout's original
            // colours back, since holders are recycled.
            if (bean.channelType == 103) {
                holder.titleView.setTextColor(Color.parseColor("#DEBB99"));
                holder.focusView.setBackgroundResource(R.drawable.bg_vip_focus_selector);
                holder.itemLayout.setBackgroundResource(R.drawable.bg_vip_item_type_four);
            } else {
                holder.titleView.setTextColor(holder.defaultTitleColors);
                holder.focusView.setBackground(holder.defaultFocusBackground);
                holder.itemLayout.setBackground(holder.defaultItemBackground);
            }
            holder.titleView.setText(bean.name);
            // Without memoInfo the event depends on type: 27 reports 10197, 28 reports 10198, 29
            // reports 10196, and any other number reports nothing. type must hold a decimal
            // integer, as Integer.parseInt throws otherwise.
            if (bean.memoInfo == null) {
                switch (Integer.parseInt(bean.type)) {
                    case 27:
                        RequestManager.getInstance().reportEvent(new EventInfo(10197, "imp"), bean.pathInfo, null, null);
                        break;
                    case 28:
                        RequestManager.getInstance().reportEvent(new EventInfo(10198, "imp"), bean.pathInfo, null, null);
                        break;
                    case 29:
                        RequestManager.getInstance().reportEvent(new EventInfo(10196, "imp"), bean.pathInfo, null, null);
                        break;
                    default:
                        break;
                }
            } else {
                // With memoInfo present, type is not read and impression 10159 is sent with the
                // memo. Example: memoInfo non-null with type 27 reports 10159, not 10197.
                RequestManager.getInstance().reportEvent(new EventInfo(10159, "imp"), bean.pathInfo, null, bean.memoInfo);
            }
        }
    }


    @Override // androidx.leanback.widget.Presenter
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (this.context == null) {
            this.context = parent.getContext();
        }
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_type_four_layout, parent, false);
        return new FourItemViewHolder(view);
    }

    /**
     * Unbind does nothing; the next bind overwrites colours, text and backgrounds.
     */
    @Override // androidx.leanback.widget.Presenter
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }


}
