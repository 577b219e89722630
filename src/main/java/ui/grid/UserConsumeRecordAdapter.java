/*
 * Shows the same order rows as EduConsumeRecordAdapter and uses the same status and price rules.
 * Callers assign records, listener and focusBorderView directly, and the row listeners read them
 * at event time. A row's key listener consumes LEFT to refresh the list and report 7, and scrolls
 * the list ahead of focus on UP and DOWN. ENTER is not handled, so it falls through to default
 * handling. The focus listener moves the shared border only while the list is idle.
 */
package ui.grid;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.ConsumeRecord;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.math.BigDecimal;
import java.util.List;

/**
 * Same row layout and pricing as EduConsumeRecordAdapter. LEFT reports through the empty-list
 * listener, and ENTER is not handled here.
 */
public final class UserConsumeRecordAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * On LEFT this receives 7. It may be null.
     */
    public UserHistoryFavorAdapter.OnListEmptyListener listener;
    /**
     * Null is treated as an empty list. Assigning this field does not notify the adapter.
     */
    public List<ConsumeRecord.DataEntity.ContentEntity> records;
    public RecyclerView recyclerView;
    public FocusBorderView focusBorderView;

    public UserConsumeRecordAdapter(Context context, CustomLinearRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public int getItemCount() {
        return this.records != null ? this.records.size() : 0;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is declared without a holder type, so the holder is cast to the type that
        // onCreateViewHolder always returns.
        ConsumeRecordListViewHolder viewHolder = (ConsumeRecordListViewHolder) holder;
        // The row is looked up by the holder's own adapter position, not the position argument.
        int realPosition = viewHolder.getAdapterPosition();
        ConsumeRecord.DataEntity.ContentEntity content = this.records.get(realPosition);
        String orderId = content.getOrderSn();
        viewHolder.orderIdText.setText(orderId);
        viewHolder.productNameText.setText(content.getTitle());
        // The update time is shown when it is positive; otherwise the creation time is shown.
        viewHolder.createTimeText.setText(FormatUtils.formatDate2(content.getUpdatedAt() > 0 ? content.getUpdatedAt() : content.getCreatedAt()));
        // A "ticket" pay method forces status 8 whatever the stored status is.
        int status = TextUtils.equals(content.getPayMethod(), "ticket") ? 8 : content.getStatus();
        String s = null;
        // Any status not listed here leaves s null, so the status text is shown empty.
        switch (status) {
            case -1:
                s = context.getApplicationContext().getResources()
                    .getString(R.string.txt_activity_consume_record_status_unavailable);
                break;
            case 0:
                s = context.getApplicationContext().getResources()
                    .getString(R.string.txt_activity_consume_record_status_wait_for_paying);
                break;
            case 1:
                s = context.getApplicationContext().getResources()
                    .getString(R.string.txt_activity_consume_record_status_fail_paying);
                break;
            case 2:
                s = context.getApplicationContext().getResources()
                    .getString(R.string.txt_activity_consume_record_status_fail_sending);
                break;
            case 4:
                s = context.getApplicationContext().getResources()
                    .getString(R.string.txt_activity_consume_record_status_success_paying);
                break;
            case 8:
                s = context.getApplicationContext().getResources()
                    .getString(R.string.txt_activity_consume_record_status_success_paying_for_ticket);
                break;
            default:
                break;
        }
        viewHolder.statusText.setText(s);
        // Statuses other than 2, 4 and 8 show this default of "0".
        String priceText = "0";
        int price = content.getPrice();
        // Prices are stored in hundredths
        if (status == 4 || status == 2) {
            if (price % 100 == 0) {
                // The integer division happens before the casts, so the result is the same as
                // price / 100. For example, 1200 gives "12.0" and 1250 takes the branch below,
                // giving "12.50".
                priceText = (int) ((double) (price / 100)) + ".0";
            } else {
                priceText = BigDecimal.valueOf(price, 2).toPlainString();
            }
        } else if (status == 8) {
            priceText = context.getApplicationContext().getResources().getString(R.string.txt_activity_consume_record_one_ticket);
        }
        viewHolder.priceText.setText(priceText);
        // The background is set again on every bind, so a recycled row always starts from the same
        // drawable.
        viewHolder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_item_consume_record));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_consume_record, parent, false);
        return new ConsumeRecordListViewHolder(view);
    }

    public final class ConsumeRecordListViewHolder extends RecyclerView.ViewHolder {

        public final TextView orderIdText;
        public final TextView productNameText;
        public final TextView createTimeText;
        public final TextView statusText;
        public final TextView priceText;

        public ConsumeRecordListViewHolder(View itemView) {
            super(itemView);
            orderIdText = itemView.findViewById(R.id.tv_cr_order_id);
            productNameText = itemView.findViewById(R.id.tv_cr_product_name);
            createTimeText = itemView.findViewById(R.id.tv_cr_create_time);
            statusText = itemView.findViewById(R.id.tv_cr_order_status);
            priceText = itemView.findViewById(R.id.tv_cr_order_price);
            // Gaining focus moves the border only when the list and the border both exist and
            // scrolling is idle. Losing focus clears the border whatever the scroll state.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (outerAdapter().recyclerView != null) {
                            final int scrollState = outerAdapter().recyclerView.getScrollState();
                            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                if (outerAdapter().focusBorderView != null) {
                                    outerAdapter().focusBorderView.setFocusView(v);
                                    FocusUtil.setFocusAnimator(v, outerAdapter().focusBorderView, 1f);
                                }
                            }
                        }
                    } else {
                        if (outerAdapter().focusBorderView != null) {
                            outerAdapter().focusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                    }
                }
            });

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // LEFT refreshes the whole list and then reports 7. It always returns true,
                    // even with no listener, so focus does not move left.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        outerAdapter().notifyDataSetChanged();
                        if (outerAdapter().listener != null) {
                            outerAdapter().listener.onListEmpty(7);
                        }
                        return true;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // UP on the first row is consumed so that focus stays put.
                        if (getAdapterPosition() == 0) {
                            return true;
                        }
                        // This assumes the layout manager is a CustomLinearLayoutManager. For
                        // example, with row 5 the first fully visible row and focus on 6, the list
                        // scrolls to 4, and the method returns false so focus still moves up.
                        if (getAdapterPosition() == ((CustomLinearLayoutManager) outerAdapter().recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + 1) {
                            outerAdapter().recyclerView.scrollToPosition(getAdapterPosition() - 2);
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // For example, with row 9 the last fully visible row and focus on 8, the
                        // list scrolls to 10. DOWN on the last row is consumed so focus stays on
                        // it.
                        if (getAdapterPosition() == ((CustomLinearLayoutManager) outerAdapter().recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() - 1) {
                            outerAdapter().recyclerView.scrollToPosition(getAdapterPosition() + 2);
                        } else if (getAdapterPosition() == outerAdapter().getItemCount() - 1) {
                            return true;
                        }
                    }
                    // ENTER and all other keys reach this line and go to default handling.
                    return false;
                }
            });
        }

        /**
         * Gives the anonymous listeners access to the enclosing adapter, so they read its current
         * fields on each event.
         */
        final UserConsumeRecordAdapter outerAdapter() {
            return UserConsumeRecordAdapter.this;
        }
    }
}
