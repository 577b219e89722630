/*
 * Binds purchase options into a RecyclerView using the commodity_item layout, in one of two modes.
 * When setSinglePurchase(true) is set, exactly one card is shown, built from the video name and
 * the single-purchase price given through the setters. Otherwise each PrivilegeAmount in the list,
 * sorted once in the constructor, becomes one card with its name, price, struck-through original
 * price, discount text and a background picked from its amount. Prices arrive as integers in
 * hundredths and are shown divided by 100, without a fraction when they divide evenly. The setters
 * only store values and notify nothing, so changes appear on the next bind.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.model.PrivilegeAmount;

import java.util.Collections;
import java.util.List;

public class CommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = CommodityAdapter.class.getSimpleName();
    private Context mContext;
    private List<PrivilegeAmount> mList;
    /**
     * Takes priority over the list: while true the adapter reports one item and binds it from
     * mVideoName and mSinglePurchasePrice, whatever mList holds.
     */
    private boolean mIsSinglePurchase;
    /**
     * Price in hundredths of the display unit, the same scale as the list prices.
     */
    private int mSinglePurchasePrice;
    /**
     * Divisor used to test whether a price in hundredths is a whole number of display units.
     */
    private static final int BASE = 100;
    private static final int MONTH_ONE = 1;
    private static final int MONTH_THREE = 3;
    private static final int MONTH_TWELVE = 12;
    private String mVideoName = "";

    public CommodityAdapter(Context context) {
        mContext = context;
    }

    public CommodityAdapter(Context context, List<PrivilegeAmount> list) {
        mContext = context;
        mList = list;
        // Collections.sort reorders the caller's list in place by PrivilegeAmount's natural
        // ordering, and cards follow that order.
        Collections.sort(mList);
    }

    @Override
    public int getItemCount() {
        int count;
        // Single-purchase mode gives one card even when mList is null or empty.
        if (mIsSinglePurchase) {
            count = 1;
        } else if (mList != null && mList.size() > 0) {
            count = mList.size();
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext.getApplicationContext())
                .inflate(R.layout.commodity_item, parent, false);
        return new CommodityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommodityViewHolder vh = (CommodityViewHolder) holder;
        if (mIsSinglePurchase) {
            vh.rootView.setBackgroundResource(R.drawable.bg_one_year);
            vh.title.setText(mVideoName);
            vh.description.setText(mContext.getApplicationContext().getResources()
                    .getString(R.string.txt_activity_pay_single_purchase_time));
            // The integer remainder test, not the float, picks the format: e.g. 1500 passes the %
            // 100 test and is printed through an int cast with no fraction, while 1550 is printed
            // as the float with its fraction.
            float newSinglePurchasePrice = mSinglePurchasePrice * 0.01f;
            if (mSinglePurchasePrice % 100 == 0) {
                vh.price.setText((int) newSinglePurchasePrice + mContext.getApplicationContext()
                        .getResources().getString(R.string.txt_activity_pay_unit));
            } else {
                vh.price.setText(newSinglePurchasePrice + mContext.getApplicationContext()
                        .getResources().getString(R.string.txt_activity_pay_unit));
            }
            // In single-purchase mode the original-price field shows a fixed string instead of a
            // number.
            vh.oriPrice.setText(mContext.getApplicationContext().getResources()
                    .getString(R.string.txt_activity_pay_single_purchase_price));
        } else if (mList != null && mList.size() > 0) {
            // Positions index the sorted list directly.
            PrivilegeAmount pa = mList.get(position);
            int amount = pa.getAmount();
            int price = pa.getPrice();
            int oriPrice = pa.getOriPrice();

            float newPrice = price * 0.01f;
            float newOriPrice = oriPrice * 0.01f;

            if (price % BASE == 0) {
                vh.price.setText((int) newPrice + mContext.getApplicationContext()
                        .getResources().getString(R.string.txt_activity_pay_unit));
            } else {
                vh.price.setText(newPrice + mContext.getApplicationContext().getResources()
                        .getString(R.string.txt_activity_pay_unit));
            }
            if (oriPrice % BASE == 0) {
                vh.oriPrice.setText(mContext.getApplicationContext().getResources()
                        .getString(R.string.txt_activity_pay_ori_price) + (int) newOriPrice +
                        mContext.getApplicationContext().getResources()
                                .getString(R.string.txt_activity_pay_unit));
            } else {
                vh.oriPrice.setText(mContext.getApplicationContext().getResources()
                        .getString(R.string.txt_activity_pay_ori_price) + newOriPrice +
                        mContext.getApplicationContext().getResources()
                                .getString(R.string.txt_activity_pay_unit));
            }
            // Integer percentage of the original price, truncated, then divided by 10 for display:
            // price 2400 over oriPrice 3000 gives 80, shown as 8, and 2550 over 3000 gives 85,
            // shown as 8.5.
            int discount = (price * 100) / oriPrice;
            float newDiscount = discount * 1.0f / 10;
            if (discount % 10 == 0) {
                vh.description.setText(mContext.getApplicationContext().getResources()
                        .getString(R.string.txt_activity_pay_purchase_description1) + (int) newDiscount
                        + mContext.getApplicationContext().getResources()
                        .getString(R.string.txt_activity_pay_purchase_description2));
            } else {
                vh.description.setText(mContext.getApplicationContext().getResources()
                        .getString(R.string.txt_activity_pay_purchase_description1) + newDiscount
                        + mContext.getApplicationContext().getResources()
                        .getString(R.string.txt_activity_pay_purchase_description2));
            }

            // Amounts 30, 90 and 365 pick the one-month, three-month and one-year backgrounds; any
            // other amount sets no background in this method.
            if (amount == 30) {
                vh.rootView.setBackgroundResource(R.drawable.bg_one_month);
            } else if (amount == 90) {
                vh.rootView.setBackgroundResource(R.drawable.bg_three_month);
            } else if (amount == 365) {
                vh.rootView.setBackgroundResource(R.drawable.bg_one_year);
            }
            vh.title.setText(pa.getName());
        }
    }

    public void setSinglePurchasePrice(int price) {
        mSinglePurchasePrice = price;
    }

    public void setVideoName(String videoName) {
        mVideoName = videoName;
    }

    public void setSinglePurchase(boolean isSinglePurchase) {
        mIsSinglePurchase = isSinglePurchase;
    }

    /**
     * Holds the four text views and the item root, whose background is set on every bind.
     */
    private class CommodityViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView description;
        private TextView price;
        private TextView oriPrice;
        private View rootView;

        public CommodityViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            initUI();
        }

        private void initUI() {
            title = (TextView) rootView.findViewById(R.id.title);
            description = (TextView) rootView.findViewById(R.id.description);
            price = (TextView) rootView.findViewById(R.id.price);
            oriPrice = (TextView) rootView.findViewById(R.id.ori_price);
            // setFlags replaces the paint's whole flag set with strike-through, so anti-aliasing
            // is switched back on right after; the original price then draws crossed out.
            TextPaint tp = oriPrice.getPaint();
            if (tp != null) {
                tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tp.setAntiAlias(true);
            }
        }

    }
}
