/*
 * Home tab page showing one channel's categories in a horizontal grid of six spans, built lazily.
 * onCreateView returns an empty FrameLayout and inflates the real layout only when the page is
 * visible; otherwise onVisible does it later, and pageState.enabled records that the layout has
 * been built. loadData requests the home recommendation once, guarded by the requested flag.
 * showRecommend either installs a new adapter or shows the error text. onVisible and onInvisible
 * toggle exposure reporting, and a posted RefreshRunnable turns albums on when data arrived while
 * the page was hidden.
 */
package app.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.presenter.HomeRecommendObserver;
import app.presenter.TimedRef;
import app.styles.AppLog;
import app.ui2.RecommendView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.HomeBaseRecyclerView;
import ui.grid.HomeAllCategoryAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomeCategoryFragment extends BaseHomeFragment implements RecommendView {

    public static final int DEFAULT_POSITION = 0;

    public HomeAllCategoryAdapter adapter;
    public GridLayoutManager gridLayoutManager;
    /**
     * Set while a recommendation request is outstanding or after it succeeded, so loadData skips.
     * It is cleared on a failed response, and in onResume before a retry.
     */
    public boolean requested;

    public TimedRef presenter;
    /**
     * enabled becomes true once initViews has inflated the layout and created the presenter;
     * nothing resets it, so the layout is built at most once per fragment instance.
     */
    public final SwitchState pageState = new SwitchState();

    public HomeCategoryFragment() {
        new HomeHandler();
    }

    /**
     * Message 100 posts a RefreshRunnable to the grid, but only when both the grid and an adapter
     * exist; other messages are ignored.
     */
    public final class HomeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    if (recyclerView == null || adapter == null) {
                        return;
                    }
                    recyclerView.post(new RefreshRunnable(HomeCategoryFragment.this));
                    break;
            }
        }
    }

    /**
     * Holds the fragment weakly, so a queued refresh does nothing once the fragment has been
     * collected; otherwise it enables albums and redraws every item.
     */
    public static final class RefreshRunnable implements Runnable {
        public final WeakReference<HomeCategoryFragment> fragmentRef;
        public RefreshRunnable(HomeCategoryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void run() {
            HomeCategoryFragment fragment = fragmentRef.get();
            if (fragment != null) {
                HomeAllCategoryAdapter adapter = fragment.adapter;
                adapter.albumEnabled = true;
                adapter.notifyDataSetChanged() ;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logInfo("m0", "onCreate");
        pageId = "6_home_" + channelId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.logInfo("m0", "onCreateView");
        // The container is created once and reused, so a recreated view returns the same frame
        // with whatever was inflated into it before.
        if (this.container == null) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.container = frame;
        }
        SwitchState switchState = pageState;
        // Inflates now only for a visible page that has not been built yet; hidden pages wait for
        // onVisible.
        if (getUserVisibleHint() && !switchState.enabled) {
            initViews(inflater);
        }
        return this.container;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppLog.logInfo("m0", "onResume");
        // Retries on resume only when a built, visible page is showing its error text; requested
        // is cleared first so that loadData's guard lets the call through.
        if (pageState.enabled && getUserVisibleHint() && errorView != null &&
                errorView.getVisibility() == View.VISIBLE) {
            requested = false;
            loadData();
        }
    }

    @Override
    public final void onVisible() {
        // Builds the layout on first visibility, ahead of super.onVisible. If it is still not
        // built because the fragment is not added or has no context, nothing after super.onVisible
        // runs.
        if (!pageState.enabled && isAdded() && getContext() != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            initViews(inflater);
        }
        super.onVisible();
        if (!pageState.enabled) return;

        AppLog.logInfo("m0", "onVisible");
        if (adapter != null) {
            AppLog.logInfo("o", "onVisible");
            adapter.exposureEnabled = true;
            // Data that arrived while the page was hidden left albumEnabled false; posting the
            // refresh shows the albums now.
            if (!adapter.albumEnabled && recyclerView != null) {
                recyclerView.post(new RefreshRunnable(this));
            }
            List<HomeRecommendBean.Data.Content> contents = adapter.contents;
            if (contents != null) {
                // Reports exposure for at most the first 18 contents, using 1-based positions and
                // stopping at the first null entry; a missing category id is sent as "-1". With 20
                // non-null contents, positions 1 to 18 are reported.
                for (int i = 0; i < 18 && i < contents.size(); i++) {
                    HomeRecommendBean.Data.Content contentModel = contents.get(i);
                    if (contentModel == null) break;
                    String categoryId = "-1";
                    if (contentModel.getOttCategoryId() != null) {
                        categoryId = String.valueOf(contentModel.getOttCategoryId());
                    }
                    adapter.exposureStatistic(i + 1, categoryId, contentModel.getId());
                }
            }
        }
        if (recyclerView != null) {
            // 回到顶部
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // presenter stays null until initViews has run, so nothing is requested before the grid
        // exists; viewCreated and userVisible are inherited state.
        if (presenter == null || !viewCreated || !userVisible || requested) {
            return;
        }
        requested = true;
        TimedRef p = presenter;
        // The channel is read from the presenter's timestamp field; initViews passes channelId
        // when it creates the presenter.
        long channelId = p.timestamp;
        AppLog.logInfo("a0", "getData() mChannelId ? " + channelId);
        HomeRecommendObserver observer = new HomeRecommendObserver(p);
        AppLog.logInfo("a0", "NetworkApi.getHomeRecommend() mChannelId ? " + channelId);
        ApiClient.subscribeDefault(ApiClient.mainApi.getHomeRecommend(channelId), observer);
        // The observer joins the presenter's lock, which onDestroy disposes after clearing the
        // presenter's target.
        p.lock.add(observer);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        AppLog.logInfo("m0", "onInVisible");
        if (adapter != null) {
            AppLog.logInfo("o", "onInVisible");
            adapter.exposureEnabled = false;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TimedRef p = presenter;
        if (p != null) {
            p.target = null;
            p.lock.dispose();
        }
    }

    public void showRecommend(HomeRecommendBean homeRecommend) {
        AppLog.logInfo("m0", "setUI homeRecommend ? " + homeRecommend);
        if (getActivity() == null) {
            return;
        }
        if (loadingView != null) {
            loadingView.hide();
        }
        // Only a response with status 0 and exactly one non-null data entry is accepted. Anything
        // else, including a null response or several entries, takes the error branch.
        if (homeRecommend != null && homeRecommend.getStatus() == 0 && homeRecommend.getData() != null && homeRecommend.getData().size() == 1 && homeRecommend.getData().get(0) != null) {
            recyclerView.setVisibility(View.VISIBLE);
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            // Each successful response builds a fresh adapter on the existing grid, and the span
            // lookup is rebuilt from the new item count before the adapter is attached.
            adapter = new HomeAllCategoryAdapter(getActivity(), recyclerView);
            adapter.pageId = this.channelId;
            adapter.contents = homeRecommend.getData().get(0).getContents();
            adapter.setHasStableIds(true);
            // Albums are shown at once only if the page is visible. Otherwise the refresh
            // posted from onVisible turns them on later.
            if (this.getUserVisibleHint()) {
                adapter.albumEnabled = true;
            } else {
                adapter.albumEnabled = false;
            }
            int itemCount = adapter.getItemCount();
            gridLayoutManager.setSpanSizeLookup(new ChannelSpanSizeLookup(itemCount));
            recyclerView.setAdapter(adapter);
        } else {
            // Failure clears requested so that a later loadData, such as the onResume retry, can
            // ask again.
            requested = false;
            recyclerView.setVisibility(View.GONE);
            String content = getString(R.string.home_loading_error);
            if (errorView != null) {
                errorView.setText(content);
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Inflates the page layout into the empty container, finds its views, sets up the grid and
     * creates the presenter. It returns early when the page is already built or when the container
     * is not a ViewGroup, and in that case enabled stays false.
     */
    public final void initViews(LayoutInflater inflater) {
        SwitchState switchState = pageState;
        if (switchState.enabled) return;

        View child = container;
        if (!(child instanceof ViewGroup)) return;

        ((ViewGroup) child).removeAllViews();
        inflater.inflate(R.layout.fragment_home_all_category, (ViewGroup) child, true);
        child = container.findViewById(R.id.fragment_item_focus);
        FocusBorderView focusBorderView = (FocusBorderView) child;

        child = container.findViewById(R.id.recyclerview);
        recyclerView = (HomeBaseRecyclerView) child;

        child = container.findViewById(R.id.detail_loading_view);
        loadingView = (LoadingView) child;

        child = container.findViewById(R.id.error_tv);
        errorView = (TextView) child;

        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = (int) view.getResources().getDimension(R.dimen.y12);
                outRect.top = (int) view.getResources().getDimension(R.dimen.y12);
                outRect.left = (int) view.getResources().getDimension(R.dimen.x12);
                outRect.right = (int) view.getResources().getDimension(R.dimen.x12);
            }
        });
        // Horizontal with 6 spans: each span is a row, and items fill each column from top to
        // bottom.
        gridLayoutManager = new GridLayoutManager(this.getContext(), 6, RecyclerView.HORIZONTAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setCallBackListener(new BackKeyHandler(this));
        // The presenter is created last, so loadData's null check passes only once the grid is
        // ready; enabled is then set so that later calls do nothing.
        presenter = new TimedRef(this, channelId);
        switchState.enabled = true;
    }

    /** Back on the grid: HomeBaseRecyclerView reaches this fragment through the handler. */
    public static final class BackKeyHandler implements HomeBaseRecyclerView.BackKeyListener {
        public final HomeCategoryFragment this$0;

        BackKeyHandler(HomeCategoryFragment fragment) {
            this$0 = fragment;
        }
    }

    /**
     * Spans out of 6 per column: the last item takes all 6, the first six positions take 2 each
     * and the rest take 1. With 10 items, positions 0 to 5 get 2, 6 to 8 get 1 and 9 gets 6. The
     * last-item check runs first, so with 4 items position 3 gets 6.
     */
    private static final class ChannelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final int itemCount;
        ChannelSpanSizeLookup(int itemCount) {
            this.itemCount = itemCount;
        }
        @Override
        public int getSpanSize(int position) {
            AppLog.logInfo("m0", "position ? " + position);
            AppLog.logInfo("m0", "itemCount ? " + itemCount);
            if (position == itemCount - 1) {
                return 6;
            } else if (position < 6) {
                return 2;
            }
            return 1;
        }
    }

}
