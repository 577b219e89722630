/*
 * Shows order records as rows with order number, title, date, status text and a price derived from
 * status. Callers assign records, actionListener and focusBorderView directly; the listeners read
 * these fields at event time, so later assignments take effect. Each row's key listener consumes
 * LEFT to refresh and report an action, scrolls the list ahead of focus on UP and DOWN, and opens
 * a detail page on ENTER. The focus listener moves the shared focus border, but only while the
 * list is idle.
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

import app.account3.ActivityNavigator;
import app.debug.VodLogger;
import app.styles.AppLog;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.lib.model.ConsumeRecord;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.math.BigDecimal;
import java.util.List;

/**
 * Order history list. The layout is shared with UserConsumeRecordAdapter; the two differ in how
 * LEFT is reported and in handling ENTER.
 */
public final class EduConsumeRecordAdapter extends RecyclerView.Adapter<EduConsumeRecordAdapter.ConsumeRecordViewHolder> {

    /**
     * This context inflates rows and looks up strings, and its type decides which action code LEFT
     * reports.
     */
    public Context context;
    /**
     * Null is treated as an empty list. Assigning this field does not notify the adapter.
     */
    public List<ConsumeRecord.DataEntity.ContentEntity> records;

    /**
     * On LEFT this receives 8 when the context is a ListUserRelatedActivity and 4 otherwise. It
     * may be null.
     */
    public EduHistoryFavorAdapter.ActionCallback actionListener;
    public RecyclerView recyclerView;
    /**
     * This is optional; when it is null, focus changes draw no border.
     */
    public FocusBorderView focusBorderView;

    public EduConsumeRecordAdapter(Context context, CustomLinearRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        int itemCount = records != null ? records.size() : 0;
        AppLog.logInfo("d","itemCount ? "+itemCount);
        return itemCount;
    }

    @Override
    public void onBindViewHolder(ConsumeRecordViewHolder holder, int position) {
        AppLog.logInfo("d","position ? "+position);
        AppLog.logInfo("d","holder.getAdapterPosition() ? "+holder.getAdapterPosition());
        // Reads by the bound position. The list must be non-null once
        // items are shown.
        ConsumeRecord.DataEntity.ContentEntity content = records.get(position);
        // The ENTER handler reads this tag back and opens a detail page only if the tag is an
        // Integer.
        holder.itemView.setTag(content.getAid());
        holder.orderIdText.setText(content.getOrderSn());
        holder.productNameText.setText(content.getTitle());
        // The update time is shown when it is positive; otherwise the creation time is shown.
        holder.createTimeText.setText(FormatUtils.formatDate2(content.getUpdatedAt() > 0
            ? content.getUpdatedAt()
            : content.getCreatedAt()));
        // A "ticket" pay method forces status 8 whatever the stored status is, so the row shows
        // the ticket status and ticket price text.
        int status = TextUtils.equals(content.getPayMethod(), "ticket")
            ? 8
            : content.getStatus();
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
        holder.statusText.setText(s);
        // Statuses other than 2, 4 and 8 show this default of "0".
        String priceText = "0";
        int price = content.getPrice();
        // Prices are stored in hundredths
        if (status == 4 || status == 2) {
            // Whole amounts get one decimal and the rest get two. For example, 1200 gives "12.0"
            // and 1250 gives BigDecimal 12.50, shown as "12.50".
            if (price % 100 == 0) {
                priceText = price / 100 + ".0";
            } else {
                priceText = BigDecimal.valueOf(price, 2).toPlainString();
            }
        } else if (status == 8) {
            priceText = context.getApplicationContext().getResources().getString(R.string.txt_activity_consume_record_one_ticket);
        }
        holder.priceText.setText(priceText);
        // The background is set again on every bind, so a recycled row always starts from the same
        // drawable.
        holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_item_consume_record));
    }

    @Override
    public EduConsumeRecordAdapter.ConsumeRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_consume_record, parent, false);
        return new ConsumeRecordViewHolder(view);
    }

    public final class ConsumeRecordViewHolder extends RecyclerView.ViewHolder {

        public final TextView orderIdText;
        public final TextView productNameText;
        public final TextView createTimeText;
        public final TextView statusText;
        public final TextView priceText;

        public ConsumeRecordViewHolder(View itemView) {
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
                            // Only move the focus border while the list is idle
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
                    // LEFT refreshes the whole list and then reports 8 or 4. It always returns
                    // true, even with no listener, so focus does not move left.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        outerAdapter().notifyDataSetChanged();
                        if (outerAdapter().actionListener != null) {
                            if (outerAdapter().context instanceof ListUserRelatedActivity) {
                                outerAdapter().actionListener.onAction(8);
                            } else {
                                outerAdapter().actionListener.onAction(4);
                            }
                        }
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // UP on the first row is consumed so that focus stays put.
                        if (getAdapterPosition() == 0) {
                            return true;
                        }
                        // This assumes the layout manager is a CustomLinearLayoutManager, since
                        // the cast fails otherwise. For example, with row 5 the first fully
                        // visible row and focus on 6, the list scrolls to 4. The method then
                        // returns false, so the normal focus search still moves focus up.
                        if (getAdapterPosition() == ((CustomLinearLayoutManager)outerAdapter().recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + 1) {
                            outerAdapter().recyclerView.scrollToPosition(getAdapterPosition() - 2);
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // This mirrors UP: with row 9 the last fully visible row and focus on 8,
                        // the list scrolls to 10. DOWN on the last row is consumed so focus stays
                        // on it.
                        if (getAdapterPosition() == ((CustomLinearLayoutManager)outerAdapter().recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() - 1) {
                            outerAdapter().recyclerView.scrollToPosition(getAdapterPosition() + 2);
                        } else if (getAdapterPosition() == outerAdapter().getItemCount() - 1) {
                            return true;
                        }
                    } else if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
                            && event.getAction() == KeyEvent.ACTION_UP) {
                        Object videoId = v.getTag();
                        VodLogger.info("|Click|Consume Item:" + videoId);
                        if (videoId != null && videoId instanceof Integer) {
                            ActivityNavigator.openVideoDetailByAlbum(28, (Integer) videoId, 0, 0, false, 0);
                        }
                    }
                    // Every case that does not return true earlier lets the default handling run.
                    return false;
                }
            });
        }

        /**
         * Gives the anonymous listeners access to the enclosing adapter, so they read its current
         * fields on each event.
         */
        final EduConsumeRecordAdapter outerAdapter() {
            return EduConsumeRecordAdapter.this;
        }
    }
}
