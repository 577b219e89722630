/*
 * Binds consume records into the rows of a remote-navigable list and steers D-pad focus and
 * scrolling through those rows. The host must call setDataSource before any row binds. It may call
 * setFocusBorderView to get a moving focus border, and setFocusController to be told when LEFT is
 * pressed. Each row shows an order number, a title, a date, a status label and a price, and a
 * ticket payment forces status 8, so the label and the price both take their ticket form. Each row
 * is tagged with its record's aid, which the ENTER or CENTER key uses to open a detail screen.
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
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.ConsumeRecord;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.valsaro.base.log.LogManager;

import java.util.List;

public class ConsumeEduRecordAdapter extends RecyclerView.Adapter<ConsumeEduRecordAdapter.ConsumeRecordViewHolder> {
    private static final String TAG = ConsumeEduRecordAdapter.class.getSimpleName();

    private Context mContext;
    private RecyclerView mRecyclerView;
    private FocusBorderView mFocusBorderView;
    /**
     * Receives a status code when LEFT is pressed; while it is null, LEFT only rebinds the rows.
     */
    private ListEduRecordAdapter.FocusController mFocusController;
    /**
     * Held by reference and not copied, so releaseAll empties the caller's own list object.
     */
    private List<ConsumeRecord.DataEntity.ContentEntity> mDataSource;

    private static final int STATUS_0 = 0;              //订单待支付
    private static final int STATUS_1 = 1;              //支付失败

    private static final int STATUS_2 = 2;              //发货失败
    private static final int STATUS_4 = 4;              //订单成功(已支付,已发货)
    private static final int STATUS_0_1 = -1;           //不可订购，无效订单
    private static final int STATUS_8 = 8;              //购票成功

    /**
     * The RecyclerView is kept so the code can read its scroll state and its layout manager; key
     * handling casts that manager to CustomLinearLayoutManager, so the list must use one.
     */
    public ConsumeEduRecordAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    @Override
    public ConsumeEduRecordAdapter.ConsumeRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_consume_record, parent, false);
        return new ConsumeEduRecordAdapter.ConsumeRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConsumeEduRecordAdapter.ConsumeRecordViewHolder holder, int position) {
        LogManager.d(TAG, "position ? " + position);
        LogManager.d(TAG, "holder.getAdapterPosition() ? " + holder.getAdapterPosition());
        // Rows are read by the bound position argument. setDataSource
        // must have supplied a non-null list before rows bind.
        ConsumeRecord.DataEntity.ContentEntity consumeRecord = mDataSource.get(position);
        // The ENTER/CENTER handler reads this tag and launches only when it is an Integer, so a
        // null aid makes that key do nothing on this row.
        holder.itemView.setTag(consumeRecord.getAid());
        holder.tv_cr_order_id.setText(consumeRecord.getOrderSn());
        holder.tv_cr_product_name.setText(consumeRecord.getTitle());
        // Shows the update time when it is above zero and otherwise the creation time, so a record
        // with updatedAt 0 shows its createdAt.
        holder.tv_cr_create_time.setText(FormatUtils.formatDate2(consumeRecord.getUpdatedAt() > 0 ? consumeRecord.getUpdatedAt() : consumeRecord.getCreatedAt()));

        int status;
        // A ticket pay method overrides the server status, so getStatusName and getOrderPrice both
        // take their STATUS_8 branch whatever the record's status is.
        if (TextUtils.equals(consumeRecord.getPayMethod(), "ticket")) {
            status = STATUS_8;
        } else {
            status = consumeRecord.getStatus();
        }
        // A status outside the six known codes gets a null label from getStatusName.
        holder.tv_cr_order_status.setText(getStatusName(status));
        holder.tv_cr_order_price.setText(getOrderPrice(status, consumeRecord.getPrice()));

        // Set on every bind, so a reused row always ends up with this drawable.
        holder.itemView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_item_consume_record));
    }

    @Override
    public int getItemCount() {
        // Zero before setDataSource and after releaseAll, so the list then shows no rows.
        int itemCount = 0;
        if (mDataSource != null) {
            itemCount = mDataSource.size();
        }
        LogManager.d(TAG, "itemCount ? " + itemCount);
        return itemCount;
    }

    /**
     * Looks up the five text views once per inflated row and attaches focus and key listeners,
     * which read the adapter's shared fields at event time.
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
                        // The border moves to a newly focused row only while the list is idle;
                        // losing focus clears the border whatever the scroll state.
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
                    // LEFT on key-down rebinds all rows, then passes 8 to the controller inside
                    // ListUserRelatedActivity and 4 elsewhere; it is always consumed, so default
                    // focus search never moves focus left.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        notifyDataSetChanged();
                        if (mFocusController != null) {
                            if (mContext instanceof ListUserRelatedActivity) {
                                mFocusController.onFocusSelected(STATUS_8);
                            } else {
                                mFocusController.onFocusSelected(STATUS_4);
                            }
                        }
                        result = true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // UP on the first row is consumed, which keeps focus inside the list.
                        if (getAdapterPosition() == 0) {
                            result = true;
                        } else {
                            // When this row sits just below the first fully visible one, the list
                            // scrolls two rows up ahead of the focus move: with first fully
                            // visible 4, row 5 scrolls to 3. The key stays unconsumed, so default
                            // focus search still moves up.
                            if (getAdapterPosition() == ((CustomLinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + 1) {
                                mRecyclerView.scrollToPosition(getAdapterPosition() - 2);
                            }
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // DOWN mirrors UP: with last fully visible 9, row 8 scrolls to 10.
                        // Otherwise only the last row consumes DOWN, so focus stays in the list.
                        if (getAdapterPosition() == ((CustomLinearLayoutManager) mRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() - 1) {
                            mRecyclerView.scrollToPosition(getAdapterPosition() + 2);
                        } else {
                            if (getAdapterPosition() == getItemCount() - 1) {
                                result = true;
                            }
                        }
                    } else if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && event.getAction() == KeyEvent.ACTION_UP) {
                        Object tag = v.getTag();
                        AppLogger.d("|Click|Consume Item:" +tag);
                        if (tag != null && tag instanceof Integer){
                            // The tagged aid is the only per-row value passed; the other arguments
                            // are fixed.
                            ActivityLauncher.startVideoDetailDts(mContext, 28, (int)tag, 0, 0, false);
                        }
                    }
                    return result;
                }
            });
        }
    }

    public void setFocusController(ListEduRecordAdapter.FocusController focusController) {
        mFocusController = focusController;
    }

    public void setDataSource(List<ConsumeRecord.DataEntity.ContentEntity> dataSource) {
        mDataSource = dataSource;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    /**
     * Context and RecyclerView become null, so the adapter must not bind rows or handle UP/DOWN
     * keys afterwards.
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
     * Maps a status code to a string resource through the application context; any code other than
     * -1, 0, 1, 2, 4 and 8 returns null.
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
     * Price is in hundredths. A whole amount is formatted with integer division, so 300 gives
     * "3.0". Any other amount uses double division. Only paid (4) and delivery-failed (2)
     * orders show a money amount. Tickets show a ticket string, and every other status shows "0".
     */
    private String getOrderPrice(int status, int price) {
        String result = "0";

        if (status == STATUS_4 || status == STATUS_2) {
            if (price % 100 != 0) {
                // Double division keeps only the digits that are needed: 1250 gives "12.5" and
                // 1234 gives "12.34".
                result = String.valueOf(price / 100.0);
            } else {
                result = (price / 100) + ".0";
            }
        } else if (status == STATUS_8) {
            // Tickets show this string whatever the price is.
            result = mContext.getApplicationContext().getResources().getString(R.string.txt_activity_consume_record_one_ticket);
        }
        return result;
    }
}
