/*
 * Adapts a growing list of OrderInfo into order rows, with a holder cached on each row view.
 * addList only appends and does not call notifyDataSetChanged, so callers must call it afterwards.
 * Each row shows a status label and a paid amount worked out from the status code. Ticket-paid
 * orders are forced to code 8.
 */
package com.cybenia.vod.moudle.usercenter.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.moudle.member_area.entity.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {

    private Context context;
    /**
     * A final list created here; getList returns this same instance, so changes made through it
     * alter the rows directly.
     */
    private final List<OrderInfo> list = new ArrayList<OrderInfo>();
    private final LayoutInflater infalter;

    public OrderAdapter(Context context) {
        this.context = context;
        infalter = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view is reused only when it carries a ViewHolder tag; otherwise a new row is
        // inflated and tagged.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = infalter.inflate(R.layout.order_list_item, null);
            holder.orderId = (TextView) convertView.findViewById(R.id.order_id);
            holder.productName = (TextView) convertView.findViewById(R.id.order_product_name);
            holder.createTime = (TextView) convertView.findViewById(R.id.order_create_time);
            holder.status = (TextView) convertView.findViewById(R.id.order_status);
            holder.unit = (TextView) convertView.findViewById(R.id.order_unit);
            holder.amount = (TextView) convertView.findViewById(R.id.order_amount);
            holder.realPay = (TextView) convertView.findViewById(R.id.order_real_pay);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        OrderInfo orderInfo = list.get(position);
        holder.orderId.setText(String.valueOf(orderInfo.getOrderSn()));
        holder.productName.setText(orderInfo.getTitle());
        String createTimeStr;
        // The update time is shown when its millisecond value is positive; a value of 0 or less
        // falls back to the creation time.
        if (orderInfo.getUpdatedAtMilliseconds() <= 0) {
            createTimeStr = orderInfo.getCreatedAt();
        } else {
            createTimeStr = orderInfo.getUpdatedAt();
        }
        holder.createTime.setText(createTimeStr);

        int statusCode = orderInfo.getStatus();
        // orders paid with a ticket are shown with their own status
        if(orderInfo.getPayMethod().equals("ticket")){
            // Code 8 is not a server status here; it is a local marker that getStatus and the
            // realPay branch both recognise.
            statusCode = 8;
        }
        String mStatus = getStatus(statusCode);
        holder.status.setText(mStatus);
        holder.unit.setText(String.valueOf(orderInfo.getPrice()));
        // Every order is shown as quantity 1.
        holder.amount.setText("1");
        // For example, status 4 with price 25 shows "25", a ticket order shows "1张观影券", and status
        // 0 or 1 shows "0".
        if (statusCode == 4 || statusCode == 2) {
            holder.realPay.setText(String.valueOf(orderInfo.getPrice()));
        } else if (statusCode == 8){
            holder.realPay.setText("1张观影券");
        }else {
            holder.realPay.setText("0");
        }
        return convertView;
    }

    static class ViewHolder {
        TextView orderId;
        TextView productName;
        TextView createTime;
        TextView status;
        TextView unit;
        TextView amount;
        TextView realPay;
    }

    /**
     * Codes 0, 1, 2, 4 and 8 map to string resources. Any other code, such as 3, produces an empty
     * label.
     */
    private String getStatus(int statusCode) {
        String statusText = "";
        switch (statusCode) {
            case 0:
                statusText = context.getString(R.string.order_status_wait_for_paying);
                break;
            case 1:
                statusText = context.getString(R.string.order_status_fail_paying);
                break;
            case 4:
                statusText = context.getString(R.string.order_status_success_paying);
                break;
            case 2:
                statusText = context.getString(R.string.order_status_fail_sending);
                break;
            case 8:
                statusText = context.getString(R.string.order_status_success_paying_for_ticket);
        }
        return statusText;
    }

    /**
     * Appends without clearing, so adding the same page twice duplicates its rows.
     */
    public void addList(List<OrderInfo> dataList) {
        list.addAll(dataList);
    }

    public List<OrderInfo> getList() {
        return list;
    }

}
