/*
 * A TV screen that lists tags in a four-column focusable grid, with a sliding side menu of
 * categories. A GridListTagPresenterImpl fetches the data and reaches the screen through the
 * GridListTagView callbacks here, which fill the adapter and the menu fragment and switch between
 * the loading, error and content views. Picking a category in the menu does not reload at once: a
 * Handler debounces the request by 300 ms and drops any earlier pending one before it sets the
 * presenter's URL type and searches again. A scroll listener asks the presenter for more rows near
 * the end of the grid, but only while a flag is set, and the loading callbacks turn that flag off
 * and on. Opening and closing the menu move focus between the menu fragment and the grid, and they
 * turn the adapter's default focusability off and back on.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.GridListHeaderAdapter;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.fragment.TagMenuListFragment;
import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.lib.model.GridListTagMenuModel;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.model.DividerItemDecoration;
import com.cybenia.tv.vod.presenter.GridListTagPresenterImpl;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.GridListTagView;
import com.sohu.logger.common.DeviceConstants;

import java.lang.ref.WeakReference;
import java.util.List;

public class GridListTagActivity extends SlidingFragmentActivity implements GridListTagView,
        SlidingMenu.OnOpenListener, SlidingMenu.OnOpenedListener, SlidingMenu.OnClosedListener, SlidingMenu.OnCloseListener {
    private static final String TAG = GridListTagActivity.class.getSimpleName();

    /**
     * What codes for the debounce Handler: a refresh back to all tags, or a refresh for one
     * category whose name and id travel in the message Bundle.
     */
    private static final int MSG_REFRESH_ALL = 1;
    private static final int MSG_REFRESH_SUB = 2;

    private CustomRecyclerView mHeaderRecyclerView;  //左侧的五行排列标签RecyclerView

    private FocusBorderView mFocusBorderView;

    private GridListTagPresenterImpl mHeaderListPresenter;//左侧五行排列标签请求presenter

    private CustomGridLayoutManager mHeaderLayoutManager;//左侧五行排列标签gridLayoutManager

    private GridListHeaderAdapter mHeaderListAdapter;//左侧五行排列标签recyclerView的adapter


    private LoadingView mLoadingView;
    private View mErrorView;
    private View mParentView; //父布局

    /**
     * Gate for load-more in FinishScrollListener.onScrolled. showLoading and
     * disableLastItemViewListener clear it; hideLoading and activateLastItemViewListener set it.
     */
    private boolean isEnableScrollListener;//列表滚动时是否可以加载更多数据

    private TagMenuListFragment mMenuFragment; //侧边导航栏碎片
    private TagMenuFragmentDismissListener mDismissListener; //关闭侧边导航栏接口
    private MyHandler mHandler; //防止重复点击的handler


    private TextView mCategoryView;
    private View mShowMoreView;
    private TextView mCountText;

    /**
     * Total item count last given by setCount; updateCountText uses it to work out the row count.
     * onNewIntent resets it to 0.
     */
    private int mListCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A source_id of 1 pushes this app's partner number and platform code into
        // DeviceConstants, before the exposure event below is sent. Any other value, or a missing
        // extra, which defaults to 0, leaves them as they are.
        int fromId = getIntent().getIntExtra("source_id", 0);
        if (fromId == 1) {
            DeviceConstants.getInstance().updatePartnerNo(String.valueOf(Util.getPartnerNo2(this)));
            DeviceConstants.getInstance().updatePlatformCode(Util.getPlatformCode2(this));
        }
        // Created before the views and listeners, so the debounce methods always have a handler to
        // post to.
        mHandler = new MyHandler(GridListTagActivity.this);
        RequestManager.getInstance().onGridTagListExposureEvent();
        setContentView(R.layout.activity_list_grid_tag);
        initView();
        initSlidingMenu();
        initDate();
    }

    private void initView() {
        mParentView = findViewById(R.id.parent);
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.err_view);
        mShowMoreView = findViewById(R.id.show_menu);
        mCategoryView = (TextView) findViewById(R.id.category_title);
        mCountText = (TextView) findViewById(R.id.grid_list_count);

        mFocusBorderView = (FocusBorderView) findViewById(R.id.focus_border_view);


        //初始化五行排列标签
        mHeaderRecyclerView = (CustomRecyclerView) findViewById(R.id.list_header);
        mHeaderRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mHeaderRecyclerView.setOnScrollListener(new FinishScrollListener());

        // Four columns per row. updateCountText divides positions by 4 on the same basis.
        mHeaderLayoutManager = new CustomGridLayoutManager(this, 4);
        mHeaderRecyclerView.setLayoutManager(mHeaderLayoutManager);

        int hor = getResources().getDimensionPixelSize(R.dimen.x2);
        int vertical = getResources().getDimensionPixelSize(R.dimen.y77);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(0, 0, hor, vertical);
        mHeaderRecyclerView.addItemDecoration(itemDecoration);
    }

    private void initSlidingMenu() {
        setBehindContentView(R.layout.menu_frame);
        mMenuFragment = new TagMenuListFragment();
        mDismissListener = new TagMenuFragmentDismissListener();
        mMenuFragment.setDismissListener(mDismissListener);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.menu_frame, mMenuFragment)
                .commit();

        // Fullscreen touch mode lets a swipe anywhere on the content open the menu. The listeners
        // registered below drive the focus hand-off in onOpen and onClosed.
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        getSlidingMenu().setShadowDrawable(R.drawable.all_label_item_bg);
        getSlidingMenu().setBehindOffsetRes(R.dimen.x1520);
        getSlidingMenu().setOnOpenListener(this);
        getSlidingMenu().setOnOpenedListener(this);
        getSlidingMenu().setOnClosedListener(this);
    }

    /**
     * Builds the adapter and presenter and ties the presenter to this view. No search is started
     * here; onNewIntent and the handler call searchForCharacters directly.
     */
    private void initDate() {
        mHeaderListAdapter = new GridListHeaderAdapter(mHeaderRecyclerView, this, this);
        mHeaderListAdapter.setDefaultFocusablity(true);
        mHeaderListAdapter.setFocusBorderView(mFocusBorderView);
        mHeaderListPresenter = new GridListTagPresenterImpl();
        mHeaderRecyclerView.setAdapter(mHeaderListAdapter);
        mHeaderListPresenter.setView(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent call below read the new extras and not the ones from
        // launch.
        setIntent(intent);
        int fromId = getIntent().getIntExtra("source_id", 0);
        if (fromId == 1) {
            DeviceConstants.getInstance().updatePartnerNo(String.valueOf(Util.getPartnerNo2(this)));
            DeviceConstants.getInstance().updatePlatformCode(Util.getPlatformCode2(this));
        }
        // Returns the screen to the "all tags" state: zero count, selection at position 0, empty
        // list, URL type reset to all, and then a fresh search. The title is set to match, so that
        // updateGridListViewAll skips a redundant refresh afterwards.
        mListCount = 0;
        mHeaderListAdapter.updateContext(this);
        mHeaderListAdapter.setDefaultFocusablity(true);
        mHeaderListAdapter.setSelctedPosition(0);
        mHeaderListAdapter.clearList();
        mHeaderListPresenter.resetUrlTypeToAll();
        mHeaderListPresenter.searchForCharacters();
        mCategoryView.setText("全部标签");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops any debounced refresh still pending, so a category picked just before pausing
        // never reloads in the background.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode){
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
               // While the menu is showing, right or centre closes it with an animation and the
               // key is consumed (returns true). Otherwise the key falls through to the default
               // handling.
               if(getSlidingMenu().isMenuShowing()){
                    getSlidingMenu().toggle(true);
                }
                else{
                    result = super.onKeyDown(keyCode,event);
                }
                break;
            default:
                result = super.onKeyDown(keyCode,event);
                break;
        }
        return result;
    }

    @Override
    public void add(List<AllLabel.LabelItem> models) {
        mHeaderListAdapter.add(models);
    }

    @Override
    public void addMenu(List<GridListTagMenuModel.DataEntity> list) {
        mMenuFragment.updateMenuDate(list);
    }

    @Override
    public void showLoading() {
        // Empties the grid and stops load-more until hideLoading or activateLastItemViewListener
        // turns it back on.
        mHeaderListAdapter.clearList();
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mParentView.setVisibility(View.INVISIBLE);
        disableLastItemViewListener();
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mParentView.setVisibility(View.VISIBLE);
        enableSearchOnFinish();
    }

    @Override
    public void activateLastItemViewListener() {
        enableSearchOnFinish();
    }

    @Override
    public void disableLastItemViewListener() {
        disableSearchOnFinish();
    }

    @Override
    public void onError() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        // The content is hidden rather than removed, so its layout space stays while the error
        // view shows.
        mParentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onMenuError() {
        // A menu failure only hides the spinner. The grid and error views are left as they are.
        mLoadingView.setVisibility(View.GONE);
    }

    private void enableSearchOnFinish() {
        isEnableScrollListener = true;
    }

    private void disableSearchOnFinish() {
        isEnableScrollListener = false;
    }

    /*全部标签 category*/
    public void updateGridListViewAll() {
        Message msg = new Message();
        msg.what = MSG_REFRESH_ALL;
        // Both message kinds are removed, so only the latest menu choice within 300 ms survives.
        // No new message is posted if the title already reads "全部标签", which means the all-tags
        // list is already showing.
        mHandler.removeMessages(MSG_REFRESH_SUB);
        mHandler.removeMessages(MSG_REFRESH_ALL);
        if (!mCategoryView.getText().equals("全部标签")) {
            mHandler.sendMessageDelayed(msg, 300);
        }
    }

    /*更新侧边隐藏导航栏*/
    public void updateGridListViewWithOttCategory(int ottCategory, String name) {
        Message msg = new Message();
        msg.what = MSG_REFRESH_SUB;
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("ottCategory", ottCategory);
        msg.setData(bundle);
        // The same debounce as updateGridListViewAll. A new request is skipped when the title
        // already matches this category's "全部<name>标签" text.
        mHandler.removeMessages(MSG_REFRESH_SUB);
        mHandler.removeMessages(MSG_REFRESH_ALL);
        if (!mCategoryView.getText().equals("全部" + name + "标签")) {
            mHandler.sendMessageDelayed(msg, 300);
        }
    }

    @Override
    public GridListHeaderAdapter getAdapter() {
        return mHeaderListAdapter;
    }

    @Override
    public void updateCountText(int selctedPos) {
        // The counter appears only for more than 12 items, that is more than three full rows.
        // Example: mListCount 20 with selctedPos 9 gives 9/4+1 = 3 and (20-1)/4+1 = 5, shown as
        // "3/5行".
        if (mListCount > 12) {
            StringBuilder text = new StringBuilder();
            text.append(selctedPos / 4 + 1).append("/").append((mListCount - 1) / 4 + 1).append("行");
            mCountText.setText(text.toString());
            mCountText.setVisibility(View.VISIBLE);
        } else {
            mCountText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setCount(int count) {
        mListCount = count;
        // A new count hides the counter until the next updateCountText call.
        mCountText.setVisibility(View.INVISIBLE);
    }

    private void reload() {
        mHeaderListPresenter.searchForCharacters();
    }

    @Override
    public void onOpen() {
        // Grid focusability is turned off while the menu is open so that focus goes to the menu
        // fragment. onClosed turns it back on.
        mHeaderListAdapter.setDefaultFocusablity(false);
        RequestManager.getInstance().onGridTagListClickEvent("5_list_labels_sub", -1L);
        RequestManager.getInstance().onGridTagListSlidingMenuExposureEvent();
        mCategoryView.setVisibility(View.VISIBLE);
        getSlidingMenu().requestFocus();
        mMenuFragment.requestFocus();

        mCategoryView.setVisibility(View.INVISIBLE);
        mShowMoreView.setVisibility(View.INVISIBLE);
        mCountText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onOpened() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onClosed() {
        // Grid focus returns to its first attached child. That is the first visible row's view,
        // not necessarily adapter position 0, and nothing is focused if the grid is empty.
        mHeaderListAdapter.setDefaultFocusablity(true);
        mMenuFragment.lostFocus();
        mCategoryView.setVisibility(View.VISIBLE);
        if (mHeaderRecyclerView.getChildAt(0) != null) {
            mHeaderRecyclerView.getChildAt(0).requestFocus();
        }
        mShowMoreView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载更多监听器
     */
    private class FinishScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Near-end check. Example: last visible position 15 plus 5 gives 20; with 20 items, 20
            // >= 20, so the presenter is asked for more.
            if (isEnableScrollListener) {
                int lastVisbleItemCount = mHeaderLayoutManager.findLastVisibleItemPosition()
                        + 5;
                int modelsCount = mHeaderListAdapter.getItemCount();
                if (lastVisbleItemCount >= modelsCount) {
                    mHeaderListPresenter.onLastItemViewed();
                }
                View currentFocusedChild = mHeaderRecyclerView.getFocusedChild();
                if (currentFocusedChild == null) {
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                // Once scrolling stops, the focus border is moved and animated onto the focused
                // item, so it follows items that moved during the scroll.
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (mHeaderRecyclerView != null && mHeaderRecyclerView.getFocusedChild() != null) {
                        RecyclerView.ViewHolder holder = mHeaderRecyclerView
                                .getChildViewHolder(mHeaderRecyclerView.getFocusedChild());
                        if (holder != null && holder.itemView != null) {
                            mFocusBorderView.setFocusView(holder.itemView);
                            FocusUtil.setFocusAnimator(holder.itemView, mFocusBorderView);
                        }
                    }
                    break;
            }
        }
    }

    public class TagMenuFragmentDismissListener implements TagMenuListFragment.TagFragmentDismissListener {
        @Override
        public void dismissFragment() {
            // Closes the menu only if it is open, because toggle would open a closed menu.
            if (getSlidingMenu().isMenuShowing()) {
                getSlidingMenu().toggle(true);
            }
        }

    }

    /**
     * handleMessage acts only while the weak reference still holds the activity. It then uses the
     * outer activity's fields directly.
     */
    private class MyHandler extends Handler {
        private final WeakReference<GridListTagActivity> mActivity;

        public MyHandler(GridListTagActivity activity) {
            mActivity = new WeakReference<GridListTagActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() != null) {
                switch (msg.what) {
                    case MSG_REFRESH_ALL:
                        mCategoryView.setText("全部标签");
                        mHeaderListAdapter.setDefaultFocusablity(false);
                        mHeaderListPresenter.resetUrlTypeToAll();
                        // The URL type is set before reload, so searchForCharacters runs against
                        // the newly chosen type.
                        reload();
                        break;
                    case MSG_REFRESH_SUB:
                        // Name and ottCategory come from the Bundle that
                        // updateGridListViewWithOttCategory put on the message.
                        mCategoryView.setText("全部" + msg.getData().getString("name") + "标签");
                        mHeaderListAdapter.setDefaultFocusablity(false);
                        mHeaderListPresenter.setUrlTypeOttcategory(msg.getData().getInt("ottCategory"));
                        RequestManager.getInstance().onGridTagListSlidingMenuClickEvent(
                                msg.getData().getInt("ottCategory"));
                        reload();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
