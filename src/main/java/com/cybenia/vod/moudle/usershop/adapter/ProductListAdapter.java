/*
 * Shows each product as a row with a name label and a top divider. Recycled rows are reused
 * through a ViewHolder stored as the view's tag. Items arrive through addVideos and are kept in
 * the inherited list.
 */
package com.cybenia.vod.moudle.usershop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.moudle.usershop.entity.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseListViewAdapter<ProductInfo> {

    private final LayoutInflater infalter;

    public ProductListAdapter(Context context) {
        super(context);
        // Replaces the empty list made by the super constructor with another empty one.
        mVideos = new ArrayList<ProductInfo>();
        infalter = LayoutInflater.from(context);
    }

    @Override
    public void addVideos(List<ProductInfo> mList) {
        mVideos.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductInfo info = mVideos.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the layout params set on the item layout's root
            // are not applied from a parent.
            convertView = infalter.inflate(
                    R.layout.user_shop_procudct_listview_item,
                    null);
            viewHolder.video_name = (TextView) convertView
                    .findViewById(R.id.user_shop_product_name);
            viewHolder.divider = (ImageView) convertView.findViewById(R.id.user_shop_product_item_up_divider);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The divider is hidden on the first row and shown on every other row.
        if (position == 0) {
            viewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        // A product whose name equals the upgrade string shows its name only. Any other product
        // shows its name, two spaces, its price and 元; a name X with price 30 shows "X  30元".
        if (info.getProductName().equals(mContext.getResources().getString(R.string.user_shop_upgrade))) {
            viewHolder.video_name.setText(info.getProductName());
        } else {
            viewHolder.video_name.setText(info.getProductName() + "  "
                    + info.getProductPrice() + "元");
        }
        // The row's view id is set to its position in the list.
        convertView.setId(position);
        return convertView;
    }
    
    
    public class ViewHolder {
        TextView video_name;
        ImageView divider;
    }
}
