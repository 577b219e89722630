/*
 * Shows the signed-in user's exchanged welfare items in a vertical list, or an empty state with a
 * login button. loadData checks the login state, fetches the user's awards and fills
 * ExchangeAdapter, whose first row is switched to a header that shows lastCount. loadData runs on
 * resume while the fragment is visible and each time the fragment is un-hidden. A custom layout
 * manager, together with ScrollFocusRunnable, moves D-pad focus to the view with the same id in
 * the next or previous row, and findFocusTarget chooses a view to focus on entry. Clicks open
 * activity details through itemListener and report events to RequestManager; the pending request
 * sits in disposables until onDestroyView.
 */
package app.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.StyledTextBuilder;
import app.account.UserSession;
import app.account3.ActivityNavigator;
import app.account3.LoggingObserver;
import com.cybenia.tv.vod.lib.rvhelper.BaseQuickAdapter;
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;
import app.close.VisibilityFragment;
import app.debug.VodLogger;
import app.network.ApiClient;
import io.reactivex.disposables.CompositeDisposable;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.WelfareActivity;
import com.cybenia.tv.vod.lib.model.WelfareHistoryModel;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WelfareMyExchangeFragment extends VisibilityFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildFocusChangedListener {
    public ExchangeAdapter adapter;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Poster of the last clicked row, which findFocusTarget refocuses; it is cleared whenever the
     * rows are removed so focus is never sent to a detached view.
     */
    public View focusedView;
    public FocusBorderView focusBorder;
    public Group emptyGroup;
    /**
     * Used only by onItemChildClick, which casts it to WelfareActivity; while it is null, clicks
     * only report the event.
     */
    public WelfareActivityDetailFragment.DetailMarker itemListener;
    public LinearLayoutManager layoutManager;
    /**
     * Count from the last response's extend, also shown in the header row; 0 means nothing has
     * loaded and turns off the unchanged-count shortcut in loadData.
     */
    public int lastCount;
    public Button loginButton;
    public CustomLinearRecyclerView recyclerView;
    public TextView emptyText;

    /**
     * Resets to the logged-out state: remembered focus, the rows, the cached count and the adapter
     * data are cleared, then the empty group and login button are shown. Resetting lastCount to 0
     * makes the first response after login apply even if its count matches the old one.
     */
    public final void showEmptyState() {
        this.focusedView = null;
        this.recyclerView.removeAllViews();
        this.lastCount = 0;
        this.adapter.setNewData(new ArrayList<>());
        this.emptyGroup.setVisibility(View.VISIBLE);
        this.loginButton.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }

    /**
     * When logged out, the empty state is shown and no request is made. When logged in, the list
     * is shown and getUserAwards is requested for the current user id.
     */
    public final void loadData() {
        getContext();
        UserSession.getInstance();
        if (!UserSession.isLogin()) {
            showEmptyState();
            return;
        }
        this.emptyGroup.setVisibility(View.GONE);
        this.loginButton.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        LoggingObserver historyObserver = new LoggingObserver() {
            @Override
            public final void onNext(Object o) {
                WelfareHistoryModel body = (WelfareHistoryModel) o;
                List<WelfareHistoryModel.DataEntity> data;

                // A non-zero status or null data is ignored, and the current rows stay.
                if (body.status == 0 && (data = body.data) != null) {
                    WelfareHistoryModel.Extend extend1 = body.extend;
                    // A null extend skips the unchanged check and leaves lastCount as it was.
                    if (extend1 != null) {
                        int count = WelfareMyExchangeFragment.this.lastCount;
                        // Skips rebinding when the server count equals the one already shown; for
                        // example, lastCount 5 with extend.count 5 returns here, while lastCount 0
                        // always continues.
                        if (count != 0 && count == extend1.count) {
                            VodLogger.info("no need update");
                            return;
                        }
                        WelfareMyExchangeFragment.this.lastCount = extend1.count;
                    }
                    // An empty list shows the empty-exchange text without the login button,
                    // because this request is only made while logged in.
                    if (data.size() == 0) {
                        WelfareMyExchangeFragment.this.focusedView = null;
                        WelfareMyExchangeFragment.this.recyclerView.removeAllViews();
                        WelfareMyExchangeFragment.this.emptyText.setText(R.string.welfare_my_exchange_empty);
                        WelfareMyExchangeFragment.this.emptyGroup.setVisibility(View.VISIBLE);
                        WelfareMyExchangeFragment.this.loginButton.setVisibility(View.GONE);
                        WelfareMyExchangeFragment.this.recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    // Switching the first entry to type 2 makes ExchangeAdapter bind it with the
                    // header layout; that row still shows its own product fields under the total.
                    body.data.get(0).itemType = 2;
                    WelfareMyExchangeFragment.this.adapter.setNewData(body.data);
                }
            }
        };
        getContext();
        UserSession.getInstance();
        String userId = UserSession.getUserId();
        ApiClient.subscribeDefault(ApiClient.mainApi.getUserAwards(userId), historyObserver);
        // Kept in disposables so onDestroyView can cancel a request still in flight.
        this.disposables.add(historyObserver);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_welfare_my_exchange, (ViewGroup) null);
        // Reports the page event on creation; onHiddenChanged reports it again on each reshow.
        RequestManager.reportCustomEvent("6_welfare_my", "100001", null, null, null, null);
        pageId = "6_welfare_my";
        this.focusBorder = (FocusBorderView) view.findViewById(R.id.v_focus);
        this.emptyText = (TextView) view.findViewById(R.id.tv_empty_welfare);
        this.recyclerView = (CustomLinearRecyclerView) view.findViewById(R.id.rv_my_list);
        Button button = (Button) view.findViewById(R.id.btn_login);
        this.loginButton = button;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                ActivityNavigator.openLogin(WelfareMyExchangeFragment.this.getContext());
            }
        });
        this.emptyGroup = (Group) view.findViewById(R.id.group_empty);
        // When the default focus search fails in direction 130 or 33, focus moves to the view with
        // the same id in the next row (130) or the previous row (33).
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public View onFocusSearchFailed(View view, int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
                View onFocusSearchFailed = super.onFocusSearchFailed(view, i, recycler, state);
                if (!(i == 130 || i == 33)) {
                    return onFocusSearchFailed;
                }
                // At the last row for 130, or row 0 for 33, the position stays put, so the target
                // is the same row. For example, with 4 items, row 3 and direction 130 stays at 3.
                int adapterPosition = WelfareMyExchangeFragment.this.recyclerView.findContainingViewHolder(view).getAdapterPosition();
                if (i == 130) {
                    if (adapterPosition < WelfareMyExchangeFragment.this.adapter.getItemCount() - 1) {
                        adapterPosition++;
                    }
                } else if (adapterPosition > 0) {
                    adapterPosition--;
                }
                RecyclerView.ViewHolder holder = WelfareMyExchangeFragment.this.recyclerView.findViewHolderForAdapterPosition(adapterPosition);
                // If the target row is not laid out, the default search result is returned.
                if (holder == null) {
                    return onFocusSearchFailed;
                }
                // Any child other than the poster gets a ScrollFocusRunnable 200 ms later. When
                // the target is row 0 and the card number has focus, row 0 is first scrolled flush
                // to the top.
                if (view.getId() != R.id.iv_product) {
                    if (adapterPosition == 0 && view.getId() == R.id.tv_cardno) {
                        ((LinearLayoutManager) WelfareMyExchangeFragment.this.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    }
                    WelfareMyExchangeFragment.this.recyclerView.postDelayed(new ScrollFocusRunnable(WelfareMyExchangeFragment.this, adapterPosition, view.getId(), adapterPosition), 200);
                }
                // Returns the view with the same id in the target row; a poster gets no delayed
                // step.
                return holder.itemView.findViewById(view.getId());
            }

            @Override
            public View onInterceptFocusSearch(View view, int i) {
                // 393216 is FOCUS_BLOCK_DESCENDANTS
                if (WelfareMyExchangeFragment.this.recyclerView.getDescendantFocusability() == 393216) {
                    // Returning the current view keeps focus where it is while descendants are
                    // blocked.
                    return view;
                }
                // Only direction 66 from the view with id records_tv is redirected; returning null
                // lets the normal focus search run.
                if (view == null || view.getId() != R.id.records_tv || i != 66) {
                    return null;
                }
                // getChildAt(0) is the first attached row, which is not necessarily adapter
                // position 0.
                return getChildAt(0).findViewById(R.id.iv_product);
            }
        });
        this.layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        this.recyclerView.setHasFixedSize(true);
        // A cache size of 0 sends scrolled-out rows straight to the recycled pool, so they are
        // rebound when they return.
        this.recyclerView.setItemViewCacheSize(0);
        this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // y90 goes above the first row and y50 above each other row; a view with no
                // adapter position, such as one being removed, gets y50.
                if (position == 0) {
                    rect.top = (int) WelfareMyExchangeFragment.this.getResources().getDimension(R.dimen.y90);
                } else {
                    rect.top = (int) WelfareMyExchangeFragment.this.getResources().getDimension(R.dimen.y50);
                }
            }
        });
        ExchangeAdapter exchangeAdapter = new ExchangeAdapter();
        this.adapter = exchangeAdapter;
        exchangeAdapter.setOnItemChildClickListener(this);
        RecyclerView target = this.recyclerView;
        // An adapter that already reports a RecyclerView throws here instead of being bound a
        // second time.
        if (exchangeAdapter.getRecyclerView() != null) {
            throw new RuntimeException("Don't bind twice");
        }
        exchangeAdapter.bindToRecyclerView(target);
        this.adapter.setOnItemChildFocusChangeListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing disposes the pending awards request, so its observer no longer touches the
        // destroyed views.
        this.disposables.clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each reshow reports the page event again and reloads; lastCount lets an unchanged list
        // skip rebinding.
        if (!hidden) {
            RequestManager.reportCustomEvent("6_welfare_my", "100001", null, null, null, null);
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while visible; a hidden fragment waits for onHiddenChanged instead.
        if (isVisible()) {
            loadData();
        }
    }

    /** A focused poster, card number or detail button gets the focus border; the card number scrolls while focused. */
    @Override
    public void onItemChildFocusChanged(BaseQuickAdapter adapter, View v, int position, boolean hasFocus) {
        if (hasFocus) {
            this.focusBorder.setFocusView(v);
            FocusUtil.setFocusAnimator(v, this.focusBorder);
        } else {
            this.focusBorder.setUnFocusView(v);
            FocusUtil.setUnFocusAnimator(v);
        }
        if (v.getId() == R.id.tv_cardno) {
            ((TextView) v).setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        }
    }

    /**
     * The poster and the detail button open the activity's detail page; the row's poster is
     * remembered so focus returns there.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        WelfareHistoryModel.DataEntity item = (WelfareHistoryModel.DataEntity) adapter.getItem(position);
        // Remembers the clicked row's poster, even if the detail button was clicked, so
        // findFocusTarget returns focus to the poster.
        this.focusedView = this.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_product);
        if (this.itemListener != null) {
            ((WelfareActivity) this.itemListener).showActivityDetail(item.activityId, true);
        }
        // A TextView click, which the detail button is, reports the detail event; any other view
        // reports the poster event. The activity id is sent as a string.
        RequestManager.reportCustomEvent("6_welfare_my", view instanceof TextView ? "6_welfare_my_btn_detail" : "6_welfare_my_btn_poster",
                String.valueOf(item.activityId), null, null, null);
    }

    /**
     * With a remembered poster, focus is requested on it directly and null is returned. Otherwise
     * the method returns the login button when logged out with the empty group shown, else the
     * first attached row's poster, else null.
     */
    public final View findFocusTarget() {
        View view = this.focusedView;
        if (view != null) {
            view.requestFocus();
        } else {
            getContext();
            UserSession.getInstance();
            if (!UserSession.isLogin() && this.emptyGroup.getVisibility() == View.VISIBLE) {
                return this.loginButton;
            }
            if (this.recyclerView.getChildCount() > 0) {
                return this.recyclerView.getChildAt(0).findViewById(R.id.iv_product);
            }
        }
        return null;
    }

    /**
     * Binds two layouts by item type: 1 for normal rows and 2 for the header row that loadData
     * sets on the first entry.
     */
    public final class ExchangeAdapter extends BaseQuickAdapter<WelfareHistoryModel.DataEntity, BaseViewHolder> {
        public ExchangeAdapter() {
            super(0, (List) null);
            ExchangeItemType exchangeItemType = new ExchangeItemType();
            setMultiTypeDelegate(exchangeItemType);
            exchangeItemType.registerItemType(1, R.layout.item_welfare_my_exchange);
            exchangeItemType.registerItemType(2, R.layout.header_my_exchange);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, WelfareHistoryModel.DataEntity dataEntity) {
            // Types other than 1 and 2 are left unbound. Type 2 fills tv_total and then falls
            // through to bind the same product fields as type 1.
            int itemViewType = baseViewHolder.getItemViewType();
            if (itemViewType != 1) {
                if (itemViewType != 2) {
                    return;
                }
                SpannableString spannableString = new SpannableString(WelfareMyExchangeFragment.this.getString(R.string.welfare_my_exchange_count, new Object[]{"" + WelfareMyExchangeFragment.this.lastCount}));
                // Colours the text from index 7 up to, but not including, the last character; for
                // example, a 12-character text colours indices 7 to 10.
                spannableString.setSpan(new ForegroundColorSpan(WelfareMyExchangeFragment.this.getResources().getColor(R.color.item_welfare_count)), 7, spannableString.length() - 1, 33);
                baseViewHolder.setText(R.id.tv_total, spannableString);
            }
            baseViewHolder.setText(R.id.tv_product_name, dataEntity.activityName);
            // The line holds the sell_price text, then the score in the welfare_user_rank colour,
            // a fixed suffix, and either the offline text (status 4) or the sold percentage.
            StyledTextBuilder styledTextBuilder = new StyledTextBuilder(WelfareMyExchangeFragment.this.getString(R.string.sell_price));
            styledTextBuilder.appendWithSpan(new ForegroundColorSpan(WelfareMyExchangeFragment.this.getResources().getColor(R.color.welfare_user_rank)), String.valueOf(dataEntity.score));
            styledTextBuilder.appendText("\u5206 ");
            if (dataEntity.status == 4) {
                styledTextBuilder.appendText(WelfareMyExchangeFragment.this.getString(R.string.welfare_my_exchange_offline));
                baseViewHolder.setText(R.id.tv_product_other, styledTextBuilder);
            } else {
                int i = 0;
                if (dataEntity.totalCount > 0) {
                    // The sold share is truncated toward zero; for example, totalCount 200 with
                    // leftCount 50 gives 150/200 = 75. A totalCount of 0 or less shows 0.
                    i = (int) ((((float) (dataEntity.totalCount - dataEntity.leftCount)) / ((float) dataEntity.totalCount)) * 100.0f);
                }
                styledTextBuilder.appendText(WelfareMyExchangeFragment.this.getString(R.string.sell));
                styledTextBuilder.appendText(String.valueOf(i));
                styledTextBuilder.appendText(WelfareMyExchangeFragment.this.getString(R.string.percent));
                baseViewHolder.setText(R.id.tv_product_other, styledTextBuilder);
            }
            TextView textView = (TextView) baseViewHolder.getView(R.id.tv_cardno);

            // String concatenation shows a null cardno as the text null.
            textView.setText(WelfareMyExchangeFragment.this.getString(R.string.welfare_my_exchange_cardno) + dataEntity.cardno);

            ((GlideImageView) baseViewHolder.getView(R.id.iv_product)).setImageRes(dataEntity.poster);
            // Poster and detail-button clicks reach onItemChildClick; focus changes on the poster,
            // card number and detail button reach onItemChildFocusChanged.
            baseViewHolder.addOnClickListener(R.id.iv_product);
            baseViewHolder.addOnClickListener(R.id.tv_detail);
            baseViewHolder.addOnFocusChangeListener(R.id.iv_product);
            baseViewHolder.addOnFocusChangeListener(R.id.tv_cardno);
            baseViewHolder.addOnFocusChangeListener(R.id.tv_detail);
        }
    }

    /**
     * Re-enables descendant focus on the list and focuses the view with viewId in row position.
     * The weak reference keeps a posted runnable from holding the fragment alive, and nothing
     * happens once the fragment is gone.
     */
    public static final class FocusRunnable implements Runnable {
        public final WeakReference<WelfareMyExchangeFragment> viewRef;
        public final int viewId;
        public final int position;

        public FocusRunnable(WelfareMyExchangeFragment welfareMyExchangeFragment, int viewId, int position) {
            this.viewRef = new WeakReference<>(welfareMyExchangeFragment);
            this.viewId = viewId;
            this.position = position;
        }

        @Override
        public void run() {
            WelfareMyExchangeFragment welfareMyExchangeFragment = this.viewRef.get();
            if (welfareMyExchangeFragment != null) {
                welfareMyExchangeFragment.recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                welfareMyExchangeFragment.recyclerView.findViewHolderForAdapterPosition(this.position).itemView.findViewById(this.viewId).requestFocus();
            }
        }
    }

    /**
     * Runs after the 200 ms delay set by the focus search. It refocuses the card number in row
     * position if that row is laid out; otherwise, when fallbackPosition is 0, it scrolls row 0
     * flush to the top, and in any other case it does nothing.
     */
    public static final class ScrollFocusRunnable implements Runnable {
        public final WeakReference<WelfareMyExchangeFragment> viewRef;
        public final int position;
        public final int viewId;
        public final int fallbackPosition;

        public ScrollFocusRunnable(WelfareMyExchangeFragment welfareMyExchangeFragment, int position, int viewId, int fallbackPosition) {
            this.viewRef = new WeakReference<>(welfareMyExchangeFragment);
            this.position = position;
            this.viewId = viewId;
            this.fallbackPosition = fallbackPosition;
        }

        @Override
        public void run() {
            WelfareMyExchangeFragment welfareMyExchangeFragment = this.viewRef.get();
            if (welfareMyExchangeFragment == null) {
                return;
            }
            RecyclerView.ViewHolder holder = welfareMyExchangeFragment.recyclerView.findViewHolderForAdapterPosition(this.position);
            if (this.viewId == R.id.tv_cardno && holder != null) {
                holder.itemView.findViewById(this.viewId).requestFocus();
            } else if (this.fallbackPosition == 0) {
                ((LinearLayoutManager) welfareMyExchangeFragment.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }
    }
}
