/*
 * Leanback presenter for purchase options. It binds either a general commodity or a per-film
 * commodity into a card showing a title, a description, the current price and, when it is higher,
 * a struck-through original price. Prices are divided by 100 before formatting. The focus listener
 * attached at bind time swaps the card between a focused and an unfocused color scheme and shows
 * the arrow only while the card has focus.
 */
package com.cybenia.tv.vod.presenter.lb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.Commodity;
import com.cybenia.tv.vod.lib.model.FilmCommodities;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.FontUtils;
import com.valsaro.base.utils.StringUtil;

public class PayCommoditiesPresenter extends Presenter {
    /**
     * Taken from the first parent and reused for inflation and for applying typefaces.
     */
    private Context mContext;
    /**
     * Holds the card's child views, looked up once per inflated layout.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        TextView mPayTag;
        TextView mPayTitle;
        TextView mPayDesc;
        TextView mPayMoney;
        ImageView mArrow;
        TextView mPayPrefix;
        TextView mPayOriMoney;
        public ViewHolder(View view) {
            super(view);
            mPayTag = (TextView) view.findViewById(R.id.pay_commodity_tag);
            mPayTitle = (TextView) view.findViewById(R.id.pay_commodity_title);
            mPayDesc = (TextView) view.findViewById(R.id.pay_commodity_desc);
            mPayMoney = (TextView) view.findViewById(R.id.pay_commodity_money);
            mArrow = (ImageView) view.findViewById(R.id.pay_commodity_arrow);
            mPayPrefix = (TextView) view.findViewById(R.id.pay_commodity_prefix);
            mPayOriMoney = (TextView) view.findViewById(R.id.pay_commodity_money_ori);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pay_commodities, parent, false);
        return new ViewHolder(view);
    }

    private void setTypeface(View view) {
        FontUtils.setTypeface(mContext, view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        final ViewHolder vh = (ViewHolder) viewHolder;
        if (item instanceof Commodity.DataEntity.CommoditiesEntity) {
            Commodity.DataEntity.CommoditiesEntity commoditiesEntity = (Commodity.DataEntity.CommoditiesEntity) item;
            // The tag is made visible only when the remind text is non-empty.
            if (!StringUtil.isEmpty(commoditiesEntity.getRemind())) { //标签不为空则显示
                vh.mPayTag.setText(commoditiesEntity.getRemind());
                vh.mPayTag.setVisibility(View.VISIBLE);
            }
            vh.mPayTitle.setText(commoditiesEntity.getName());
            vh.mPayDesc.setText(commoditiesEntity.getDescription());
            // The price is divided by 100 as a double, so 1990 becomes 19.9 before
            // Util.formatPrice formats it.
            vh.mPayMoney.setText(Util.formatPrice((double) commoditiesEntity.getPrice() / 100));
            // The original price appears only when it exceeds the current price, prefixed with
            // "¥".
            if (commoditiesEntity.getOriPrice() > commoditiesEntity.getPrice()) {
                vh.mPayOriMoney.setText("¥" + Util.formatPrice((double) commoditiesEntity.getOriPrice() / 100));
                // setFlags replaces the paint's whole flag set, here with strike-through plus
                // anti-aliasing.
                vh.mPayOriMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);   //设置中划线并加清晰
            }
        } else if (item instanceof FilmCommodities.DataEntity.ComiditiesEntity) {
            FilmCommodities.DataEntity.ComiditiesEntity dataEntity = (FilmCommodities.DataEntity.ComiditiesEntity) item;
            vh.mPayMoney.setText(Util.formatPrice((double) dataEntity.getPrice() / 100));
            if (dataEntity.getOriPrice() > dataEntity.getPrice()) {
                vh.mPayOriMoney.setText("¥" + Util.formatPrice((double) dataEntity.getOriPrice() / 100));
                // For film commodities, the flag set is strike-through alone.
                vh.mPayOriMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //设置中划线
            }
            vh.mPayTitle.setText(dataEntity.getName());
            // The description is built from the privilege amount instead of being read from the
            // entity.
            vh.mPayDesc.setText("版权限制该片需付费观看，有效期" + dataEntity.getPrivilegeAmount() + "天");
        }

        // Typefaces are applied on every bind, for either item type, to the prefix and both price
        // fields.
        setTypeface(vh.mPayPrefix);
        setTypeface(vh.mPayMoney);
        setTypeface(vh.mPayOriMoney);

        // Replaces any focus listener from an earlier bind and captures this holder. The
        // eight-digit color strings carry an alpha component, so the original price and
        // description are drawn partly transparent.
        vh.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    vh.mArrow.setVisibility(View.VISIBLE);
                    vh.mPayMoney.setTextColor(Color.parseColor("#692910"));
                    vh.mPayOriMoney.setTextColor(Color.parseColor("#b2692910"));
                    vh.mPayPrefix.setTextColor(Color.parseColor("#692910"));
                    vh.mPayTitle.setTextColor(Color.parseColor("#692910"));
                    vh.mPayDesc.setTextColor(Color.parseColor("#b2692910"));
                } else {
                    vh.mArrow.setVisibility(View.GONE);
                    vh.mPayMoney.setTextColor(Color.parseColor("#DEBB99"));
                    vh.mPayOriMoney.setTextColor(Color.parseColor("#b2E7C5A3"));
                    vh.mPayPrefix.setTextColor(Color.parseColor("#DEBB99"));
                    vh.mPayTitle.setTextColor(Color.parseColor("#E8E8FF"));
                    vh.mPayDesc.setTextColor(Color.parseColor("#b2E8E8FF"));
                }
            }
        });
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }
}
