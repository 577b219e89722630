/*
 * Binds consume records into the rows of a remote-navigable list and steers D-pad focus and
 * scrolling through those rows. The host must call setDataSource before any row binds, and it may
 * add a focus border and a focus controller through the setters. Each row shows an order number, a
 * title, a date, a status label and a price, and a ticket payment forces status 8 for both the
 * label and the price. Rows carry no tag and react to no click key, and LEFT always hands the
 * controller the code 7. Prices that are not whole always show two decimals.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.ConsumeRecord;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.valsaro.base.log.LogManager;

import java.math.BigDecimal;
import java.util.List;

public class ConsumeRecordAdapter extends RecyclerView.Adapter<ConsumeRecordAdapter.ConsumeRecordViewHolder> {
    private static final String TAG = ConsumeRecordAdapter.class.getSimpleName();

    private Context mContext;
    private RecyclerView mRecyclerView;
    private FocusBorderView mFocusBorderView;
    /**
     * Receives 7 when LEFT is pressed; while it is null, LEFT only rebinds the rows.
     */
    private HistoryFavorCollectionRecordAdapter.FocusController mFocusController;
    /**
     * Held by reference, so releaseAll empties the caller's list object.
     */
    private List<ConsumeRecord.DataEntity.ContentEntity> mDataSource;

    private static final int STATUS_0 = 0;              //订单待支付
    private static final int STATUS_1 = 1;              //支付失败
    private static final int STATUS_2 = 2;              //发货失败
    private static final int STATUS_4 = 4;              //订单成功(已支付,已发货)
    private static final int STATUS_0_1 = -1;           //不可订购，无效订单
    private static final int STATUS_8 = 8;              //购票成功

    /**
     * The RecyclerView supplies the scroll state and the layout manager, which must be a
     * CustomLinearLayoutManager because the key handling casts it to one.
     */
    public ConsumeRecordAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    @Override
    public ConsumeRecordAdapter.ConsumeRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_consume_record, parent, false);
        return new ConsumeRecordAdapter.ConsumeRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConsumeRecordViewHolder holder, int position) {
        LogManager.d(TAG, "position ? " + position);
        LogManager.d(TAG, "holder.getAdapterPosition() ? " + holder.getAdapterPosition());
        // Uses the bound position and needs a non-null list set through setDataSource.
        ConsumeRecord.DataEntity.ContentEntity consumeRecord = mDataSource.get(position);
        // No tag is set here, so rows hold no id for any click handling.
        holder.tv_cr_order_id.setText(consumeRecord.getOrderSn());
        LogManager.d(TAG, "consumeRecord.getOrderSn() ? " + consumeRecord.getOrderSn());
        holder.tv_cr_product_name.setText(consumeRecord.getTitle());
        LogManager.d(TAG, "consumeRecord.getTitle() ? " + consumeRecord.getTitle());
        // A positive updatedAt wins; with updatedAt 0 the creation time is shown.
        holder.tv_cr_create_time.setText(FormatUtils.formatDate2(consumeRecord.getUpdatedAt() > 0 ? consumeRecord.getUpdatedAt() : consumeRecord.getCreatedAt()));

        int status;
        // A ticket pay method replaces the server status with 8, so the label and the price both
        // take the ticket form.
        if(TextUtils.equals(consumeRecord.getPayMethod(), "ticket")) {
            status = STATUS_8;
        }else{
            status = consumeRecord.getStatus();
        }
        // A status outside the six known codes gets a null label.
        holder.tv_cr_order_status.setText(getStatusName(status));
        holder.tv_cr_order_price.setText(getOrderPrice(status, consumeRecord.getPrice()));

        // Reapplied on every bind, so a reused row always gets this background.
        holder.itemView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_item_consume_record));
    }

    @Override
    public int getItemCount() {
        // Returns zero while no list is set, so nothing binds before setDataSource or after
        // releaseAll.
        int itemCount = 0;
        if (mDataSource != null) {
            itemCount = mDataSource.size();
        }
        return itemCount;
    }

    /**
     * Finds the text views once per inflated row and installs focus and key listeners that read
     * the adapter's fields at event time.
     */
    class ConsumeRecordViewHolder extends RecyclerView.ViewHolder {
        TextView tv_cr_order_id;
        TextView tv_cr_product_name;
        TextView tv_cr_create_time;
        TextView tv_cr_order_status;
        TextView tv_cr_order_price;

        public ConsumeRecordViewHolder(View itemView) {
            super(itemView);
            tv_cr_order_id = (TextView) itemView.findViewById(R.id.tv_cr_order_id);
            tv_cr_product_name = (TextView) itemView.findViewById(R.id.tv_cr_product_name);
            tv_cr_create_time = (TextView) itemView.findViewById(R.id.tv_cr_create_time);
            tv_cr_order_status = (TextView) itemView.findViewById(R.id.tv_cr_order_status);
            tv_cr_order_price = (TextView) itemView.findViewById(R.id.tv_cr_order_price);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // The border follows focus only while the list is idle; losing focus
                        // clears it in any scroll state.
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            if (mFocusBorderView != null) {
                                mFocusBorderView.setFocusView(v);
                                FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.0f);
                            }
                        }
                    } else {
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                    }
                }
            });
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result = false;
                    // LEFT on key-down rebinds all rows, reports 7 and is consumed, so focus never
                    // leaves leftward through default search.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        notifyDataSetChanged();
                        if (mFocusController != null) {
                            mFocusController.onFocusSelected(7);
                        }
                        result = true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // UP on the first row is consumed, which keeps focus inside the list.
                        if (getAdapterPosition() == 0) {
                            result = true;
                        } else {
                            // On the row just below the first fully visible one, the list scrolls
                            // two rows up: with first fully visible 4, row 5 scrolls to 3. The key
                            // is not consumed, so focus still moves up.
                            if (getAdapterPosition() == ((CustomLinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + 1) {
                                mRecyclerView.scrollToPosition(getAdapterPosition() - 2);
                            }
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // With last fully visible 9, row 8 scrolls to 10; otherwise only the last
                        // row consumes DOWN.
                        if (getAdapterPosition() == ((CustomLinearLayoutManager) mRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() - 1) {
                            mRecyclerView.scrollToPosition(getAdapterPosition() + 2);
                        } else {
                            if (getAdapterPosition() == getItemCount() - 1) {
                                result = true;
                            }
                        }
                    }
                    return result;
                }
            });
        }
    }

    public void setFocusController(HistoryFavorCollectionRecordAdapter.FocusController focusController) {
        mFocusController = focusController;
    }

    public void setDataSource(List<ConsumeRecord.DataEntity.ContentEntity> dataSource) {
        mDataSource = dataSource;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    /**
     * Context and RecyclerView become null, so later binds, status lookups and UP/DOWN handling
     * must not run.
     */
    public void releaseAll() {
        mContext = null;
        mRecyclerView = null;
        mFocusController = null;
        if (mDataSource != null) {
            mDataSource.clear();
            mDataSource = null;
        }
    }

    /**
     * Resolves each known status through the application context; any other code yields null.
     */
    private String getStatusName(int status) {
        String result = null;
        switch (status) {
            case STATUS_0_1:
                result = mContext.getApplicationContext().getResources().getString(R.string.txt_activity_consume_record_status_unavailable);
                break;
            case STATUS_0:
                result = mContext.getApplicationContext().getResources().getString(R.string.txt_activity_consume_record_status_wait_for_paying);
                break;
            case STATUS_1:
                result = mContext.getApplicationContext().getResources().getString(R.string.txt_activity_consume_record_status_fail_paying);
                break;
            case STATUS_2:
                result = mContext.getApplicationContext().getResources().getString(R.string.txt_activity_consume_record_status_fail_sending);
                break;
            case STATUS_4:
                result = mContext.getApplicationContext().getResources().getString(R.string.txt_activity_consume_record_status_success_paying);
                break;
            case STATUS_8:
                result = mContext.getApplicationContext().getResources().getString(R.string.txt_activity_consume_record_status_success_paying_for_ticket);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Price is in hundredths. Round amounts use integer division, so 500 gives "5.0". Others are
     * shown with two decimals, so 1234 gives "12.34". Money is shown only for statuses 4 and 2,
     * the ticket string for STATUS_8, and "0" for all others.
     */
    private String getOrderPrice(int status, int price) {
        String result = "0";

        if (status == STATUS_4 || status == STATUS_2) {
            if (price % 100 != 0) {
                // Scale 2 always keeps two decimals: 1250 gives "12.50" and -5 gives "-0.05".
                result = BigDecimal.valueOf(price, 2).toPlainString();
            } else {
                // Integer division drops the zero cents: 500 gives "5" and then ".0" is appended.
                result = (price / 100) + ".0";
            }
        } else if (status == STATUS_8) {
            // Ticket rows show this string whatever the price is.
            result = mContext.getApplicationContext().getResources().getString(R.string.txt_activity_consume_record_one_ticket);
        }
        return result;
    }
}
