/*
 * Binds pay-commodity cards in a leanback row and accepts either a commodity entry or a
 * film-commodity entry, filling the same card fields from each. onCreateViewHolder inflates the
 * card layout and captures the parent's context on first use. onBindViewHolder clears the tag and
 * original-price fields, fills title, description and prices, and then applies the typeface and a
 * focus listener. Prices arrive as integers and are divided by 100 before formatting.
 */
package app.presenter2;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.lifecycle.MiscUtils;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.Commodity;
import com.cybenia.tv.vod.lib.model.FilmCommodities;

import app.account.AppUtil;
import app.compress.StringUtils;
import app.ui2.ItemFocusListener;

/**
 * 付费商品专辑列表分类ViewHolder
 */
public final class CommodityPresenter extends Presenter {

    /**
     * Captured from the first parent in onCreateViewHolder and reused by every later bind, so a
     * holder must be created before any bind reads it.
     */
    public Context context;

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        CommodityViewHolder viewHolder = (CommodityViewHolder) holder;
        // Reset first because holders are recycled: a card that last showed an item with a
        // reminder or a discount would otherwise keep its tag or its struck-through old price.
        viewHolder.tag.setVisibility(View.GONE);
        viewHolder.moneyOri.setText("");
        if (item instanceof Commodity.DataEntity.CommoditiesEntity) {
            Commodity.DataEntity.CommoditiesEntity commoditiesEntity = (Commodity.DataEntity.CommoditiesEntity)item;
            // The tag is hidden above and only made visible here. An empty reminder leaves the tag
            // hidden.
            if(!StringUtils.isEmpty(commoditiesEntity.getRemind())){
                // A four-character reminder is split into two lines of two characters, e.g. "ABCD"
                // becomes "AB\nCD"; any other length is shown unchanged.
                if(commoditiesEntity.getRemind().length() == 4){
                    String remindText = commoditiesEntity.getRemind();
                    String s1 = remindText.substring(0,2);
                    String s2 = remindText.substring(2);
                    s1  = s1+"\n";
                    remindText = s1+s2;
                    viewHolder.tag.setText(remindText);
                } else {
                    viewHolder.tag.setText(commoditiesEntity.getRemind());
                }
                viewHolder.tag.setVisibility(View.VISIBLE);
            }

            viewHolder.title.setText(commoditiesEntity.getName());
            if(commoditiesEntity.isAgent()) {
                viewHolder.desc.setText( commoditiesEntity.getDescription());
            } else {
                viewHolder.desc.setText( commoditiesEntity.getDescription());
            }
            // The integer price is divided by 100 before formatting, e.g. 1990 is passed to
            // formatDecimal as 19.9.
            viewHolder.money.setText(AppUtil.formatDecimal(1.0d * commoditiesEntity.getPrice() / 100));

            // The original price is shown, with a yuan sign and struck through, only when it is
            // greater than the current price; an equal or lower value leaves the cleared text.
            if(commoditiesEntity.getOriPrice() > commoditiesEntity.getPrice()){
                String moneyLine1Text="\u00A5" + AppUtil.formatDecimal(1.0d * commoditiesEntity.getOriPrice() / 100);
                viewHolder.moneyOri.setText(moneyLine1Text);
                // setFlags replaces all paint flags, so anti-aliasing is set again together with
                // strike-through.
                viewHolder.moneyOri.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }

        } else if(item instanceof FilmCommodities.DataEntity.ComiditiesEntity){
            FilmCommodities.DataEntity.ComiditiesEntity comiditiesEntity = (FilmCommodities.DataEntity.ComiditiesEntity)item;
            viewHolder.money.setText(AppUtil.formatDecimal(1.0d * comiditiesEntity.getPrice() / 100));

            if(comiditiesEntity.getOriPrice() > comiditiesEntity.getPrice()){
                String moneyLine1Text="\u00A5" + AppUtil.formatDecimal(1.0d * comiditiesEntity.getOriPrice() / 100);
                viewHolder.moneyOri.setText(moneyLine1Text);
                viewHolder.moneyOri.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }

            viewHolder.title.setText(comiditiesEntity.getName());
            // Film commodities supply no description here, so one is built with the privilege
            // amount inserted as a number of days.
            String descText = "版权限制该片需付费观看，有效期"+comiditiesEntity.getPrivilegeAmount()+"天";
            viewHolder.desc.setText(descText);
        }

        MiscUtils.applyDinTypeface(context, viewHolder.prefix);
        MiscUtils.applyDinTypeface(context, viewHolder.money);
        MiscUtils.applyDinTypeface(context, viewHolder.moneyOri);
        // A new listener is attached on every bind, replacing the one left by the item previously
        // bound to this recycled view.
        viewHolder.view.setOnFocusChangeListener(new ItemFocusListener(viewHolder, 2));
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (this.context == null) {
            this.context = parent.getContext();
        }
        // attachToRoot is false because the leanback row adds the view to the parent itself.
        final View view = LayoutInflater.from(this.context).inflate(R.layout.item_pay_commodities, parent, false);
        return new CommodityViewHolder(view);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder holder) {
    }

    /*
    * 付费商品专辑列表分类ViewHolder定义
    * */
    public static final class CommodityViewHolder extends Presenter.ViewHolder {

        public final TextView tag;
        public final TextView title;
        public final TextView desc;
        public final TextView money;
        public final TextView moneyOri;
        public final ImageView arrow;
        public final TextView prefix;

        /**
         * Looks up each card view once, so binds never repeat findViewById.
         */
        public CommodityViewHolder(View view) {
            super(view);
            tag = view.findViewById(R.id.pay_commodity_tag);
            title = view.findViewById(R.id.pay_commodity_title);
            desc = view.findViewById(R.id.pay_commodity_desc);
            money = view.findViewById(R.id.pay_commodity_money);
            arrow = view.findViewById(R.id.pay_commodity_arrow);
            prefix = view.findViewById(R.id.pay_commodity_prefix);
            moneyOri = view.findViewById(R.id.pay_commodity_money_ori);
            TextView tip = view.findViewById(R.id.pay_tip_auto_sign);
        }
    }
}
