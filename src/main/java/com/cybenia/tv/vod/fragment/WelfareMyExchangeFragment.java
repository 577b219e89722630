/*
 * Shows the logged-in user's redeemed welfare items in a vertical list, or an empty or login
 * prompt, and manages remote-control focus moving through that list. getMyExchangeList loads data
 * from NetworkApi on resume and whenever the fragment is shown again, and HistoryAdapter renders
 * it with the first entry drawn as a header row. The custom LinearLayoutManager and
 * isScrollToTopOrBottom work together by switching the list's descendant focusability, which keeps
 * focus from leaving at either end and moves it row by row. mFirstOrLastFocusView remembers the
 * poster of the last clicked row so the host can put focus back there. Clicks go to
 * mOnProductClickListener and are logged.
 */
package com.cybenia.tv.vod.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.LogEventModel;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.WelfareHistoryModel;
import com.cybenia.tv.vod.lib.rvhelper.BaseQuickAdapter;
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;
import com.cybenia.tv.vod.lib.rvhelper.util.MultiTypeDelegate;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import app.account.StyledTextBuilder;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.utils.SimpleDisposableObsever;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class WelfareMyExchangeFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemChildFocusChangedListener {
    private TextView mTvEmpty;
    private Group mEmptyGroup;
    private Button mLoginBtn;
    private CustomLinearRecyclerView mRvMyList;
    /**
     * Created once in the constructor and only cleared in onDestroyView, so it keeps accepting new
     * requests after the view is rebuilt.
     */
    private CompositeDisposable mCompositeDisposable;
    private BaseQuickAdapter<WelfareHistoryModel.DataEntity, BaseViewHolder> mHistoryAdapter;
    /**
     * Last count taken from the response's extend field, with 0 meaning none is known yet; it
     * drives both the skip-unchanged check and the header text.
     */
    private int mTotalCount;
    private FocusBorderView mFocusBorderView;
    /**
     * Poster view of the row last clicked, used to restore focus; it is reset to null whenever the
     * list is emptied or cleared.
     */
    private View mFirstOrLastFocusView;
    WelfareActivityDetailFragment.OnProductClickListener mOnProductClickListener;
    private LinearLayoutManager mLayoutManager;

    public void setOnProductClickListener(WelfareActivityDetailFragment.OnProductClickListener onProductClickListener) {
        mOnProductClickListener = onProductClickListener;
    }

    public WelfareMyExchangeFragment() {
        mCompositeDisposable = new CompositeDisposable();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welfare_my_exchange, null);
        // Page-view event for creation; onHiddenChanged sends the same event each time the
        // fragment is shown again.
        RequestManager.onEvent(new LogEventModel("6_welfare_my", "100001"));
        this.setSubPageName("6_welfare_my");
        mFocusBorderView = (FocusBorderView) rootView.findViewById(R.id.v_focus);
        mTvEmpty = (TextView) rootView.findViewById(R.id.tv_empty_welfare);
        mRvMyList = (CustomLinearRecyclerView) rootView.findViewById(R.id.rv_my_list);
        mLoginBtn = (Button) rootView.findViewById(R.id.btn_login);
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.startLoginActivity(getContext());
            }
        });
        mEmptyGroup = (Group) rootView.findViewById(R.id.group_empty);
        // Focus search in the list goes through this layout manager, so the intercept below also
        // serves as the focus block at the list ends.
        mRvMyList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public View onInterceptFocusSearch(View focused, int direction) {
                View view = focused;
                // With descendants blocked (set by isScrollToTopOrBottom), the focused view itself
                // is returned, so focus stays where it is; otherwise only a right move from a
                // records_tv view is redirected, to the first child's poster, and null lets normal
                // search go on.
                if (mRvMyList.getDescendantFocusability() != ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                    if (focused != null && focused.getId() == R.id.records_tv && direction == View.FOCUS_RIGHT) {
                        view = getChildAt(0).findViewById(R.id.iv_product);
                    } else {
                        view = null;
                    }
                }
                return view;
            }

            @Override
            public View onFocusSearchFailed(final View focused, final int direction, RecyclerView.Recycler
                    recycler, RecyclerView.State state) {
                // Up or down moves are redirected to the view with the same id in the adjacent
                // row, clamped to the list bounds: with 5 items, down from position 3 gives 4 and
                // down from position 4 stays at 4.
                View view = super.onFocusSearchFailed(focused, direction, recycler, state);
                if (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {
                    final int pos = mRvMyList.findContainingViewHolder(focused).getAdapterPosition();
                    final int newPos = direction == View.FOCUS_DOWN ? (pos < mHistoryAdapter
                            .getItemCount() - 1 ? pos + 1 : pos) : (pos > 0 ? pos - 1 : pos);
                    final RecyclerView.ViewHolder viewHolder = mRvMyList.findViewHolderForAdapterPosition(newPos);
                    if (viewHolder != null) {
                        // Poster moves just return the same-id view; other views also get a
                        // delayed follow-up once the list has had time to scroll.
                        if (focused.getId() != R.id.iv_product) {
                            // A card-number move into the header row first scrolls the list fully
                            // to the top.
                            if (newPos == 0 && focused.getId() == R.id.tv_cardno) {
                                ((LinearLayoutManager) mRvMyList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                            }
                            mRvMyList.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The card-number view is focused again after the delay, and
                                    // for other views the list is scrolled to the top when the
                                    // target is the header row.
                                    if (focused.getId() == R.id.tv_cardno) {
                                        viewHolder.itemView.findViewById(focused.getId()).requestFocus();
                                    } else {
                                        if (newPos == 0) {
                                            ((LinearLayoutManager) mRvMyList.getLayoutManager())
                                                    .scrollToPositionWithOffset(0, 0);
                                        }
                                    }
                                }
                            }, 200);
                        }
                        // Stays the default result when the neighbor row is not laid out yet, so
                        // focus is not moved to a view that does not exist.
                        view = viewHolder.itemView.findViewById(focused.getId());
                    }
                }
                return view;
            }
        });
        mLayoutManager = ((LinearLayoutManager) mRvMyList.getLayoutManager());
        mRvMyList.setHasFixedSize(true);
        // With no view cache, rows scrolled off screen go straight to the recycled pool and are
        // bound again when they return.
        mRvMyList.setItemViewCacheSize(0);
        mRvMyList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The header row at layout position 0 gets the larger y90 top gap, and every later
                // row gets y50.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = (int) getResources().getDimension(R.dimen.y90);
                } else {
                    outRect.top = (int) getResources().getDimension(R.dimen.y50);
                }
            }
        });
        mHistoryAdapter = new HistoryAdapter();
        // These listeners only fire for the child ids that convert() registers on each row.
        mHistoryAdapter.setOnItemChildFocusChangeListener(this);
        mHistoryAdapter.bindToRecyclerView(mRvMyList);
        mHistoryAdapter.setOnItemChildClickListener(this);
        return rootView;
    }

    /**
     * Does nothing when no row was clicked since the list was last emptied or cleared.
     */
    public void setFocusViewFromKeyBack() {
        if (mFirstOrLastFocusView != null) {
            mFirstOrLastFocusView.requestFocus();
        }
    }

    /**
     * Undoes the block left by isScrollToTopOrBottom so focus can enter the list rows again.
     */
    public void resetDescendantFocus() {
        if (mRvMyList != null) {
            mRvMyList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
    }

    /**
     * Returns true only when the focused row is the first row moving up or the last row moving
     * down, leaving descendants blocked so focus stays in the list. Otherwise it moves focus to
     * the neighbor row and returns false; an empty list returns false with focusability unchanged.
     */
    public boolean isScrollToTopOrBottom(final View view, boolean scrollUp) {
        if (mHistoryAdapter.getItemCount() > 0) {
            mRvMyList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            RecyclerView.ViewHolder viewHolder = mRvMyList.findContainingViewHolder(view);
            if (viewHolder == null) return false;
            // With 5 items, a view in position 4 moving down, or a view in position 0 moving up,
            // counts as an end.
            boolean isTopOrBottom = (!scrollUp && viewHolder.getAdapterPosition() == mHistoryAdapter.getItemCount() - 1) ||
                    (scrollUp && viewHolder.getAdapterPosition() == 0);
            if (isTopOrBottom) {
                mRvMyList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                return true;
            } else {
                int newPos = scrollUp ? viewHolder.getAdapterPosition() - 1 : viewHolder.getAdapterPosition() + 1;
                RecyclerView.ViewHolder nextViewHolder = mRvMyList.findViewHolderForAdapterPosition(newPos);
                // The neighbor row is not laid out, so focus is blocked while the list scrolls to
                // it. After the next frame the block is lifted and the view with the same id in
                // that row takes focus.
                if (nextViewHolder == null) {
                    mRvMyList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    mRvMyList.scrollToPosition(newPos);
                    final int targetPos = newPos;
                    mRvMyList.post(new Runnable() {
                        @Override
                        public void run() {
                            mRvMyList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                            RecyclerView.ViewHolder viewHolder = mRvMyList.findViewHolderForAdapterPosition
                                    (targetPos);
                            viewHolder.itemView.findViewById(view.getId()).requestFocus();
                        }
                    });
                } else {
                    // Moving up to a row that is on screen: a non-zero top in its local visible
                    // rect means its top is clipped, so it is aligned to the top of the list.
                    if (scrollUp) {
                        View nextView = mLayoutManager.findViewByPosition(newPos);
                        final Rect rect = new Rect();
                        nextView.getLocalVisibleRect(rect);
                        if (rect.top != 0) {
                            ((LinearLayoutManager) mRvMyList.getLayoutManager())
                                    .scrollToPositionWithOffset(newPos, 0);
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Gives the host a view to focus when focus enters from the left. A remembered poster is
     * focused directly and null is returned; when logged out with the prompt showing, the login
     * button is returned; otherwise the first row's poster is returned, or null if no rows exist.
     */
    public View getFocusViewFromLeftLayout() {
        if (mFirstOrLastFocusView != null) {
            mFirstOrLastFocusView.requestFocus();
        } else {
            if (!LoginUserInformationHelper.getHelper(getContext()).getIsLogin() && mEmptyGroup.getVisibility() ==
                    View.VISIBLE) {
                return mLoginBtn;
            } else {
                if (mRvMyList.getChildCount() > 0) {
                    return mRvMyList.getChildAt(0).findViewById(R.id.iv_product);
                }
            }
        }
        return null;
    }

    private void getMyExchangeList() {
        // Logged-out users get clearData's login prompt instead of a request.
        if (LoginUserInformationHelper.getHelper(getContext()).getIsLogin()) {
            mEmptyGroup.setVisibility(View.GONE);
            mLoginBtn.setVisibility(View.GONE);
            mRvMyList.setVisibility(View.VISIBLE);
            SimpleDisposableObsever<WelfareHistoryModel> obsever = new SimpleDisposableObsever<WelfareHistoryModel>() {
                @Override
                public void onNext(WelfareHistoryModel welfareHistoryModel) {
                    // Responses with a non-zero status or no data are ignored, so the current
                    // screen stays as it is.
                    if (welfareHistoryModel.status == 0 && welfareHistoryModel.data != null) {
                        if (welfareHistoryModel.extend != null) {
                            // The list is only refreshed when the count differs from the known
                            // non-zero count. For example, a previous count of 3 and a new count
                            // of 3 returns here without touching the adapter.
                            if (mTotalCount != 0 && mTotalCount == welfareHistoryModel.extend.count) {
                                AppLogger.d("no need update");
                                return;
                            }
                            mTotalCount = welfareHistoryModel.extend.count;
                        }
                        // An empty result shows the empty message without the login button and
                        // drops the remembered focus target.
                        if (welfareHistoryModel.data.size() == 0) {
                            mFirstOrLastFocusView = null;
                            mRvMyList.removeAllViews();
                            mTvEmpty.setText(R.string.welfare_my_exchange_empty);
                            mEmptyGroup.setVisibility(View.VISIBLE);
                            mLoginBtn.setVisibility(View.GONE);
                            mRvMyList.setVisibility(View.GONE);
                        } else {
                            // Forcing type 2 makes the adapter draw the first entry with the
                            // header layout; the other entries use the itemType already in the
                            // model.
                            welfareHistoryModel.data.get(0).itemType = 2;
                            mHistoryAdapter.setNewData(welfareHistoryModel.data);
                        }
                    }
                }
            };
            NetworkApi.getWelfareHistoryList(LoginUserInformationHelper.getHelper(getContext())
                    .getLoginPassport(), obsever);
            // Adding the observer lets onDestroyView dispose a request still in flight.
            mCompositeDisposable.add(obsever);
        } else {
            clearData();
        }
    }

    /**
     * Puts the screen into its logged-out state and resets mTotalCount to 0, so the next logged-in
     * response is always applied.
     */
    public void clearData() {
        mFirstOrLastFocusView = null;
        mRvMyList.removeAllViews();
        mTotalCount = 0;
        mHistoryAdapter.setNewData(new ArrayList<WelfareHistoryModel.DataEntity>());
        mEmptyGroup.setVisibility(View.VISIBLE);
        mLoginBtn.setVisibility(View.VISIBLE);
        mRvMyList.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is false while the fragment is hidden, so a hidden fragment does not load on
        // resume; onHiddenChanged covers the later show.
        if (isVisible()) {
            getMyExchangeList();
        }
    }

    @Override
    public void onItemChildFocusChanged(BaseQuickAdapter adapter, View v, int position, boolean hasFocus) {
        AppLogger.d("view=" + v + ",hasFocus=" + hasFocus);
        // The shared border view follows the focused child with an animation and is released when
        // focus leaves.
        if (hasFocus) {
            mFocusBorderView.setFocusView(v);
            FocusUtil.setFocusAnimator(v, mFocusBorderView);
        } else {
            mFocusBorderView.setUnFocusView(v);
            FocusUtil.setUnFocusAnimator(v);
        }
        // The card number scrolls as a marquee while focused and is cut off with an ellipsis
        // otherwise.
        if (v.getId() == R.id.tv_cardno) {
            ((TextView) v).setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        WelfareHistoryModel.DataEntity activityItem = (WelfareHistoryModel.DataEntity) adapter.getItem(position);
        // Remembers this row's poster, whichever child was clicked, so setFocusViewFromKeyBack and
        // getFocusViewFromLeftLayout return focus here.
        mFirstOrLastFocusView = mRvMyList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id
                .iv_product);
        if (mOnProductClickListener != null) {
            // The true argument is passed on every click from this list.
            mOnProductClickListener.onProductClick(activityItem.activityId, true);
        }
        LogEventModel eventModel = new LogEventModel();
        eventModel.type = "6_welfare_my";
        // A click on a TextView child is logged as the detail button, and any other click as the
        // poster.
        if (view instanceof TextView) {
            eventModel.stype = "6_welfare_my_btn_detail";
        } else {
            eventModel.stype = "6_welfare_my_btn_poster";
        }
        eventModel.expand1 = activityItem.activityId + "";
        RequestManager.onEvent(eventModel);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            RequestManager.onEvent(new LogEventModel("6_welfare_my", "100001"));
            getMyExchangeList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCompositeDisposable.clear();
    }

    /**
     * Chooses each row's layout from the entity's itemType: 1 uses the item layout and 2 uses the
     * header layout.
     */
    class HistoryAdapter extends BaseQuickAdapter<WelfareHistoryModel.DataEntity, BaseViewHolder> {

        public HistoryAdapter() {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<WelfareHistoryModel.DataEntity>() {
                @Override
                protected int getItemType(WelfareHistoryModel.DataEntity entity) {
                    return entity.itemType;
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(1, R.layout.item_welfare_my_exchange)
                    .registerItemType(2, R.layout.header_my_exchange);
        }


        @Override
        protected void convert(BaseViewHolder helper, WelfareHistoryModel.DataEntity item) {
            switch (helper.getItemViewType()) {
                // Has no break, so the header row falls through and also gets every item binding;
                // its layout therefore needs the same child ids as an item row.
                case 2:
                    SpannableString spannableString = new SpannableString(getString(R.string
                            .welfare_my_exchange_count, "" + mTotalCount));
                    // Colors the text from index 7 up to, but not including, the last character,
                    // so these offsets are tied to the wording of the count string resource.
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                            .item_welfare_count)), 7, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_total, spannableString);
                case 1:
                    helper.setText(R.id.tv_product_name, item.activityName);
                    StyledTextBuilder otherInfo = new StyledTextBuilder(getString(R.string.sell_price));
                    otherInfo.appendWithSpans(String.valueOf(item
                            .score), new ForegroundColorSpan(getResources().getColor(R.color.welfare_user_rank)));
                    otherInfo.append("分 ");
                    // An item with status 4 shows the offline text in place of the sold
                    // percentage.
                    if (item.status == 4) {
                        otherInfo.append(getString(R.string.welfare_my_exchange_offline));
                        helper.setText(R.id.tv_product_other, otherInfo);
                    } else {
                        int percent = 0;
                        // Sold share, truncated to an int: 200 total with 50 left gives 150 / 200
                        // * 100 = 75, and 3 total with 1 left gives 66; a total of 0 leaves it at
                        // 0 and avoids dividing by zero.
                        if (item.totalCount > 0) {
                            percent = (int) ((item.totalCount - item.leftCount) * 1.0f / item.totalCount * 100);
                        }
                        otherInfo.append(getString(R.string.sell)).append(String.valueOf(percent))
                                .append(getString(R.string.percent));
                        helper.setText(R.id.tv_product_other, otherInfo);
                    }
                    ((TextView) helper.getView(R.id.tv_cardno)).setText(getString(R.string
                            .welfare_my_exchange_cardno) + item.cardno);
                    ((GlideImageView) helper.getView(R.id.iv_product)).setImageRes(item.poster);
                    // The click ids lead to onItemChildClick and the focus ids to
                    // onItemChildFocusChanged; tv_cardno takes focus but not clicks.
                    helper.addOnClickListener(R.id.iv_product)
                            .addOnClickListener(R.id.tv_detail)
                            .addOnFocusChangeListener(R.id.iv_product)
                            .addOnFocusChangeListener(R.id.tv_cardno)
                            .addOnFocusChangeListener(R.id.tv_detail);
                    break;
            }
        }
    }

}
