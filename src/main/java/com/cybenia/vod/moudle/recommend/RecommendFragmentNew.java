/*
 * Shows a horizontally scrolling home page of recommendation columns and handles remote-control
 * focus and clicks on them. onCreateView builds the list and starts a load of the launcher content
 * URL, then schedules a reload every hour. A successful response with a non-empty list goes
 * through fillData into MyAdapter. An empty or failed response falls back to the same content read
 * from the disc cache. A global focus listener and MyLayoutManager decide which poster gets focus,
 * its zoom and shadow state, and which column draws on top. The item click listener opens a screen
 * chosen by each item's type.
 */
package com.cybenia.vod.moudle.recommend;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseActivity;
import com.cybenia.vod.cache.CacheParams;
import com.cybenia.vod.cache.UnlimitDataDiscCache;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.dialog.NoNetDialogFragment;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.itemviews.ItemViewReflectUnit;
import com.cybenia.vod.itemviews.ItemViewUnit;
import com.cybenia.vod.moudle.channel.ChannelListActivity;
import com.cybenia.vod.moudle.channel.entity.MediaChannel;
import com.cybenia.vod.moudle.homepage.HomePageActivity;
import com.cybenia.vod.moudle.homepage.TabPageIndicator;
import com.cybenia.vod.moudle.homepage.fragment.AnimFocusViewFragment;
import com.cybenia.vod.moudle.homepage.widget.MyRecyclerView;
import com.cybenia.vod.moudle.member_area.entity.RecommendItemData;
import com.cybenia.vod.moudle.play.VideoDetailActivity;
import com.cybenia.vod.moudle.play.VipPlayerActivity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.rank.RankingActivity;
import com.cybenia.vod.moudle.recommend.customview.RecommendItemViewNew;
import com.cybenia.vod.moudle.search.SearchActivity;
import com.cybenia.vod.moudle.special.RecommendSpecialActivity;
import com.cybenia.vod.moudle.usercenter.activity.UserCenterCommonActivity;
import com.cybenia.vod.utils.CalmeLiaLoadingView;
import com.cybenia.vod.utils.VideoTools;
import com.cybenia.vod.utils.ViewFocusUtils;
import com.calmelia.tv.util.ToastUtil;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;
import com.calmelia.tv.util.net.NetUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Listens to focus changes across the whole window, not only the list, so it can react when focus
 * moves between the posters and the tab indicator.
 */
public class RecommendFragmentNew extends AnimFocusViewFragment implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public static final String TAG = RecommendFragmentNew.class.getSimpleName();
    public static final int POSTER_TYPE_COMMON = 1;
    public static final int POSTER_TYPE_SPECIAL = 2;
    public static final int POSTER_TYPE_SPECIAL_LIST = 3;
    public static final int POSTER_TYPE_RANK = 4;
    private static final int RECOMMEND_LOAD_ID = 1000;
    public static final int RECOMMEND_ID_START = 100000;
    private MyRecyclerView listView;
    private CalmeLiaLoadingView loadingView;
    private MyAdapter mAdapter;
    private MyLayoutManager manager;
    private Context mContext;
    /**
     * Cached connectivity state, set in onCreate and kept current by mNetworkConnectReceiver; the
     * history button reads it instead of checking the network on each click.
     */
    private boolean mNetworkAvailable;
    private View lastFocusView;
    /**
     * Index among listView's current children of the column that should be drawn above its right
     * neighbour; -1 means no column has been chosen yet.
     */
    private int indexOfFrontChild = -1;
    /**
     * Previous focus target, kept because onGlobalFocusChanged can be called with a null oldFocus
     * and the animation still needs a view to shrink.
     */
    private View mOldFocus;
    /**
     * Set when the last intercepted focus move was DOWN and cleared on UP; while set, LEFT and
     * RIGHT moves fall through to the default focus search.
     */
    private boolean isDown = false;
    /**
     * Makes sure only the first successful fill hands focus to the list; later reloads leave focus
     * where the user put it.
     */
    private boolean isFirst = true;
    private RecommendContentData mData;
    private Handler mHandler = new Handler();
    /**
     * 1 × 60 × 60 × 1000 = 3,600,000 ms, one hour between automatic reloads.
     */
    private int REFRESH_TIME = 1 * 60 * 60 * 1000;
    /**
     * Reload task with caching enabled on mHandler; setUserVisibleHint removes any pending run
     * when the page is hidden.
     */
    private Runnable LOAD_DATA = new Runnable() {
        @Override
        public void run() {
            loadData(RECOMMEND_LOAD_ID, new CacheParams().setCacheEnable(true));
        }
    };
    /**
     * Forces focus onto the list; posted 100 ms after the first fill so the new columns are laid
     * out before focus is requested.
     */
    private Runnable GAIN_FOCUS=new Runnable() {
        @Override
        public void run() {
            ViewFocusUtils.setHardFocus(listView);
        }
    };
    /**
     * Registered in onCreate and unregistered in onDestroy; it only updates mNetworkAvailable and
     * starts nothing by itself.
     */
    private BroadcastReceiver mNetworkConnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                // Writes the field only when the fresh check differs from the cached value.
                if(mNetworkAvailable != NetUtils.checkNetwork(getActivity().getBaseContext())){
                    mNetworkAvailable = NetUtils.checkNetwork(getActivity().getBaseContext());
                }
            }
        }
    };
    /**
     * Separate from mHandler so the hourly refresh can be cancelled without touching GAIN_FOCUS or
     * LOAD_DATA.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Re-posts itself first, so the hourly reload keeps repeating even when listView is
            // null. It is removed when the fragment is destroyed.
            handler.postDelayed(this, REFRESH_TIME);
            if (listView != null) {
                loadData(RECOMMEND_LOAD_ID, new CacheParams().setCacheEnable(true));
            }
        }
    };
    boolean hasEvent = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the connectivity state once up front, since the receiver only reports later
        // changes.
        mNetworkAvailable = NetUtils.checkNetwork(getActivity().getBaseContext());
        getActivity().registerReceiver(mNetworkConnectReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity serves as the context for toasts, the disc cache and startActivity
        // calls; it stays null until attach.
        mContext = getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_new, container, false);
        listView = (MyRecyclerView) view.findViewById(R.id.list);
        loadingView = (CalmeLiaLoadingView) view.findViewById(R.id.loadingView);
        manager = new MyLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Spaces the columns: the first column gets the page's left margin, every later one the
        // item gap, and the last one also gets a right margin. With 5 columns, position 4 gets
        // item gap on the left and member_margin_right on the right. With a single column,
        // position 0 matches the first branch, so no right margin is added.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildPosition(view);

                if(pos == 0) {
                    outRect.left = getResources().getDimensionPixelSize(R.dimen.recommend_new_page_margin_left);
                } else if(pos == parent.getAdapter().getItemCount() - 1) { //最后一个
                    outRect.left = getResources().getDimensionPixelSize(R.dimen.recommend_new_items_margin);
                    outRect.right = getResources().getDimensionPixelSize(R.dimen.member_margin_right);
                } else {
                    outRect.left = getResources().getDimensionPixelSize(R.dimen.recommend_new_items_margin);
                }
            }
        };
        listView.addItemDecoration(itemDecoration);
        listView.setLayoutManager(manager);
        // Children take focus before the RecyclerView itself, so D-pad focus lands on the posters
        // rather than the list.
        listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // May be removed again in onGlobalFocusChanged when another tab is current;
        // setUserVisibleHint adds it back.
        listView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        mAdapter = new MyAdapter();
        listView.setAdapter(mAdapter);
        // The first load starts right away; the loading view stays up until fillData hides it, so
        // it stays visible when both the network and the cache fail.
        loadData(RECOMMEND_LOAD_ID, new CacheParams().setCacheEnable(true));
        showLoading(true);
        // Removes any pending refresh before posting, so a view created again does not start a
        // second hourly chain.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, REFRESH_TIME);
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        // The field is set to null after unregistering, so a second destroy call skips the
        // unregister.
        if(mNetworkConnectReceiver != null){
            getActivity().unregisterReceiver(mNetworkConnectReceiver);
            mNetworkConnectReceiver = null;
        }
    }
    public void onPageSelected(boolean isPageSelected, boolean isRight) {
        // Only the deselected case does anything, and isRight is not read.
        if (!isPageSelected) {
            resetLastPosition();
        }
    }
    @Override
    public void resetInitPosition() {
        // Scrolls back to the first column and forgets the remembered poster, so the next time
        // focus enters from the tabs it goes to whatever poster gets focus rather than the old
        // one.
        if(listView!=null){
            listView.smoothScrollToPosition(0);
        }
        if (lastFocusView != null) {
            lastFocusView.clearFocus();
            lastFocusView = null;
        }
    }
    public void resetLastPosition() {
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When hidden, a pending LOAD_DATA is cancelled; when shown again, the global focus
        // listener is added back.
        if (!isVisibleToUser) {
            mHandler.removeCallbacks(LOAD_DATA);
        } else {
            if (listView != null) {
                listView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
            }
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "recycler child size :" + listView.getChildCount());
    }
    @Override
    protected boolean isEventBusAvailable() {
        return false;
    }
    public void showLoading(boolean flag) {
        // loadingView is null until onCreateView has run, so calls made before that do nothing.
        if (loadingView != null) {
            if (flag) {
                loadingView.show();
            } else {
                loadingView.hide();
            }
        }
    }
    @Override
    public LoaderInfo createLoader(int loaderID) {
        LoaderInfo info;
        // Builds the request for the recommendation loader: the launcher content URL with argument
        // 1, read through Gson into OttAPIResponse<RecommendContentData>. Any other ID goes to the
        // base class.
        if (loaderID == RECOMMEND_LOAD_ID) {
            String url = URLConstants.getLauncherContentUrl(1);
            // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can
            // create RecommendContentData inside the response.
            Type type = new TypeToken<OttAPIResponse<RecommendContentData>>() {
            }.getType();
            LogManager.d("yangyong", url);
            info = new LoaderInfo(RECOMMEND_LOAD_ID, url, type);
        } else {
            info = super.createLoader(RECOMMEND_LOAD_ID);
        }
        return info;
    }
    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> result) {
        Object object = ReqResultUtils.getResultData(result);
        if (loaderID == RECOMMEND_LOAD_ID) {
            // Uses the result only when it is a RecommendContentData with at least one entry; a
            // null result, a different type or an empty list all end in the cache fallback below.
            if (object != null && object instanceof RecommendContentData) {
                mData = (RecommendContentData) object;
                if (mData.getRecommendContent() != null && mData.getRecommendContent().size() > 0) {
                    fillData(mData.getRecommendContent());
                    return;
                }
            }
            // Results for any other loader ID are ignored.
            loadDataFromCache();

        }
    }
    private void loadDataFromCache() {

        UnlimitDataDiscCache cache = UnlimitDataDiscCache.getInstance(mContext);
        // The key is taken from the same URL createLoader requests, so this reads the disc cache
        // entry stored for that request.
        String cache_gson = cache.get(mLoader.urlToKey(URLConstants.getLauncherContentUrl(1)));
        // With nothing cached the user only sees the network-error toast, and the loading view
        // stays as it was.
        if(TextUtils.isEmpty(cache_gson)){
            ToastUtil.toast(mContext, R.string.net_error_tips);
        }else{
            refreshData(cache_gson);
        }
    }
    public void refreshData(final String gson_str) {
        // A null or empty string skips parsing and goes straight to showError.
        if (gson_str != null && gson_str.isEmpty() == false) {
            Gson gson = new Gson();
            OttAPIResponse response = gson.fromJson(gson_str, new TypeToken<OttAPIResponse<RecommendContentData>>() {
            }.getType());
            Object object = response.getData();
            // instanceof is also false when getData returns null, so a response without data ends
            // in showError.
            if(object instanceof RecommendContentData) {
                mData = (RecommendContentData) object;
                if (mData.getRecommendContent() != null && mData.getRecommendContent().size() > 0) {
                    fillData(mData.getRecommendContent());
                    return;
                }
            }
            showError();
        } else {
            //刷新失败
            showError();
        }
    }
    public void showError(){
        ToastUtil.toast(mContext, "Recommend Load Error");
    }
    @Override
    public void onLoadFailure(int loaderID, Map<String, Object> result) {
        // Any load failure, whatever the loader ID, takes the same cache path as an empty success.
        loadDataFromCache();
    }
    private void fillData(List<RecommendItemData> recommendContent) {
        // Reached only with a non-empty list, from the network or the cache; it is the only place
        // the loading view is hidden.
        showLoading(false);
        RecommendUiData uiData = new RecommendUiData();
        // Groups the flat item list into the columns the adapter shows; each column's view type
        // picks one of the four layouts.
        uiData.transformStationaryData(recommendContent);
        Log.e(TAG, "uiData size:" + uiData.getUiDatas().size());
        mAdapter.setUiData(uiData);
        // Notifies a full data set change, so a longer or shorter list is laid out again.
        mAdapter.notifyDataSetChanged();
        // Only the first fill schedules GAIN_FOCUS; isFirst is never set back to true.
        if(isFirst) {
            mHandler.postDelayed(GAIN_FOCUS, 100);
            isFirst = false;
        }
        Log.e(TAG, "listView size:" + listView.getAdapter().getItemCount());
    }
    public void setFocusLineNo(int id) {
        // Reports a line number to the home page only when hosted by HomePageActivity; the value
        // comes from getFocusChildPosition.
        if (mContext != null && mContext instanceof HomePageActivity) {
            ((HomePageActivity) mContext).setLastPageLineNo(getFocusChildPosition(id));
        }
    }
    public int getFocusChildPosition(int id) {
        // Returns 1 whatever id is passed.
        return 1;
    }
    public boolean getIsInFirstPage() {
        return false;
    }
    public void setFocus(int lineNo, boolean fromRight) {
    }
    public View getScrollView() {
        return listView;
    }
    /**
     * Walks up the parent chain until it reaches listView (true) or a parent that is not a
     * ViewGroup, such as the view root (false). A null view returns false.
     */
    private boolean isChildViewInTheFragment(View view) {
        if (view != null) {
            ViewParent parentView = view.getParent();
            while (parentView instanceof ViewGroup) {
                if (parentView == listView) {
                    return true;
                } else {
                    parentView = parentView.getParent();
                }
            }
        }
        return false;
    }
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // When a tab other than the first is current, the listener takes itself off the tree; it
        // still handles this one call.
        int currentPos = ((HomePageActivity) getActivity()).getCurrentTabIndex();
        if (currentPos != 0) {
            listView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        }

        // On the very first call mOldFocus is null, so nothing is animated; after that, a null
        // oldFocus is replaced by the remembered view, unless focus returned to that same view.
        if (mOldFocus != null) {
            if (oldFocus != null) {
                setFocusAnim(oldFocus, newFocus);
            } else {
                if (!mOldFocus.equals(newFocus)) {
                    setFocusAnim(mOldFocus, newFocus);
                }
            }
        }
        // Remembered for the next call, where a null oldFocus falls back to it.
        mOldFocus = newFocus;

        // Replaces the scroll listener on each focus change. When scrolling stops, it records
        // which child column now holds the newly focused view, because scrolling changes
        // children's indexes. indexOfChild gives -1 when the parent is not a direct child.
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if(newFocus != null) {
                        if(newFocus.getParent() instanceof RelativeLayout) {
                            indexOfFrontChild = listView.indexOfChild((RelativeLayout) newFocus.getParent());
                        }
                    }
                }
            }
        });
    }
    public void setFocusAnim(View oldFocus, View newFocus) {

        // Case 1: focus leaves a poster or button for the tab indicator, or the home page is no
        // longer on its first tab. The poster is remembered for case 2, the list is told to block
        // movement, and the poster gets zoomIn with its shadow hidden.
        if((oldFocus instanceof HomePageBtnView || oldFocus instanceof RecommendItemViewNew) && (newFocus instanceof TabPageIndicator||((HomePageActivity) getActivity()).getCurrentTabIndex() != 0)) {
            //焦点离开推荐页时记住最后一个焦点
            lastFocusView = oldFocus;
            // Stays set here; nothing in this class clears it.
            listView.setBlockMove(true);
            ((ItemViewReflectUnit)oldFocus).zoomIn();
            ((ItemViewReflectUnit)oldFocus).setShadowVisibility(View.GONE);
        }else if (((oldFocus instanceof TabPageIndicator) || !isChildViewInTheFragment(oldFocus)) && ((newFocus instanceof HomePageBtnView) || (newFocus instanceof RecommendItemViewNew))){
            //恢復最後一個焦點
            if(lastFocusView != null) {
                // Case 2: focus comes from the tab indicator or from outside the list onto a
                // poster. The remembered poster, if there is one, takes focus back and gets
                // zoomOut with its shadow shown; otherwise the new target does. lastFocusView is
                // not cleared here, only in resetInitPosition.
                lastFocusView.requestFocus();
                ((ItemViewReflectUnit)lastFocusView).zoomOut();
                ((ItemViewReflectUnit)lastFocusView).setShadowVisibility(View.VISIBLE);
            }else{
                ((ItemViewReflectUnit)newFocus).zoomOut();
                ((ItemViewReflectUnit)newFocus).setShadowVisibility(View.VISIBLE);
            }
        } else if ((newFocus instanceof HomePageBtnView) || (newFocus instanceof RecommendItemViewNew)) {

            // Case 3: moving between posters; the old one gets zoomIn with its shadow hidden and
            // the new one zoomOut with its shadow shown. Focus arriving from any other view only
            // updates the drawing order below.
            if ((oldFocus instanceof HomePageBtnView) || (oldFocus instanceof RecommendItemViewNew)) {
                ((ItemViewReflectUnit)oldFocus).zoomIn();
                ((ItemViewReflectUnit)oldFocus).setShadowVisibility(View.GONE);
                ((ItemViewReflectUnit)newFocus).zoomOut();
                ((ItemViewReflectUnit)newFocus).setShadowVisibility(View.VISIBLE);
            }

            // Assumes the poster's parent is a RelativeLayout column. When the column is child 0,
            // the earlier indexOfFrontChild is kept.
            if (listView.indexOfChild((RelativeLayout) newFocus.getParent()) != 0) {
                indexOfFrontChild = listView.indexOfChild((RelativeLayout) newFocus.getParent());
            }
            if (indexOfFrontChild != -1) {
                // Swaps the drawing slots of the front column and its right neighbour, so the
                // focused column is drawn later and shows on top of that neighbour.
                listView.setChildDrawingOrderCallback(new MyRecyclerView.ChildDrawingOrderCallback() {
                    @Override
                    public int onGetChildDrawingOrder(int childCount, int i) {
                        // Example with 5 children and indexOfFrontChild 2: slot 2 returns child 3
                        // and slot 3 returns child 2, so child 2 is drawn after child 3. When the
                        // front column is the last child (index 4), no swap is made, since it is
                        // already drawn last.
                        if (indexOfFrontChild != -1 && indexOfFrontChild != listView.getChildCount() - 1) {
                            if (i == indexOfFrontChild) {
                                return i + 1;
                            } else if (i == indexOfFrontChild + 1) {
                                return i - 1;
                            }
                        }
                        return i;
                    }
                });
                // Forces a redraw so the new drawing order is applied at once.
                listView.invalidate();
            }
        }
    }
    /**
     * Overrides focus search for LEFT and RIGHT between visible columns; returning null lets
     * RecyclerView run its normal focus search.
     */
    public class MyLayoutManager extends LinearLayoutManager {
        public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }
        @Override
        public View onInterceptFocusSearch(View focused, int direction) {
            //只针对当前屏幕可见的View的操作
            View views = getChildView(focused);
            // Finds which visible child holds the focused view; a column scrolled out of the
            // children list gives -1 and a null result.
            int index = -1;
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view == views) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                return null;
            }
            View nextFocus = null; //向左,右移动的焦点
            // At either end of the visible children, the move falls to the default search, which
            // can scroll the list or leave it.
            if (direction == View.FOCUS_RIGHT && (index == getChildCount() - 1)) {
                return nextFocus;
            }
            if (direction == View.FOCUS_LEFT && (index == 0)) {
                return nextFocus;
            }
            // The direction is remembered in isDown, and it stays until an UP move, so later LEFT
            // and RIGHT moves see it.
            if (direction == View.FOCUS_DOWN) {
                isDown = true;
            } else if (direction == View.FOCUS_UP) {
                isDown = false;
            }

            try {
                // getPosition is the adapter position, not the child index. Columns at positions 0
                // and 1, and any column while isDown is set, use the default search. Example:
                // focus in adapter position 3 at child index 2, RIGHT gives the first focusable
                // view in child 3.
                int currentLinePos = getPosition(views);
                if(direction == View.FOCUS_RIGHT) {
                    if (currentLinePos <= 1 || isDown) {
                    } else {
                        // The edge checks above ensure index + 1 is below getChildCount() here and
                        // index − 1 is at least 0 in the LEFT branch.
                        View view = getChildAt(index + 1);
                        nextFocus = findFocusView(view);
                    }
                } else if(direction == View.FOCUS_LEFT) {
                    if (currentLinePos <= 1 || isDown) {
                    } else {
                        View view = getChildAt(index - 1);
                        nextFocus = findFocusView(view);
                    }
                }
            } catch (Exception e) {
                // If anything fails, the error is printed and nextFocus is returned as it stood,
                // usually null, so the default search takes over.
                e.printStackTrace();
            }
            return nextFocus;
        }
        /**
         * Gives the first focusable direct child of a column, or the view itself when it is not a
         * ViewGroup; null when nothing qualifies, which also means default search.
         */
        private View findFocusView(View limitView) {
            View finalView = null;
            if (limitView instanceof ViewGroup) {
                ViewGroup realview = (ViewGroup) limitView;
                for (int i = 0; i < realview.getChildCount(); i++) { //不能用于容器中的容器
                    if (realview.getChildAt(i).isFocusable()) {
                        finalView = realview.getChildAt(i);
                        break;
                    }
                }
            } else {
                if (limitView.isFocusable()) {
                    finalView = limitView;
                }
            }
            return finalView;
        }
        /**
         * Climbs from a focused view to the column that is a direct child of the RecyclerView. The
         * view must sit inside a RecyclerView, since the loop only stops at one.
         */
        public View getChildView(View view) {
            View target = view;
            while (!(target.getParent() instanceof RecyclerView)) {
                target = (View) target.getParent();
            }
            return target;
        }
    }
    private void showDialog() {
        NoNetDialogFragment.newInstance().showDialog((BaseActivity) getActivity());
    }

    /**
     * Adapter over the columns of RecommendUiData; each column's view type chooses a layout and
     * how many ItemViewUnit slots the holder binds.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        private RecommendUiData mUiData;

        /**
         * Starts with an empty RecommendUiData so getItemCount has data to read before the first
         * load finishes.
         */
        public MyAdapter() {
            mUiData = new RecommendUiData();
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            ItemViewUnit item01, item02, item03;
            int viewType;
            public ViewHolder(View itemView) {
                super(itemView);
                // The view type comes from the tag that onCreateViewHolder sets before calling
                // this constructor. Types 0 and 3 use two slots, type 1 three and type 2 one;
                // slots not found stay null.
                viewType = (int) itemView.getTag();
                switch (viewType) {
                    case 0:
                        item01 = (ItemViewUnit) itemView.findViewById(R.id.rect01);
                        item02 = (ItemViewUnit) itemView.findViewById(R.id.rect02);
                        break;
                    case 1:
                        item01 = (ItemViewUnit) itemView.findViewById(R.id.rect01);
                        item02 = (ItemViewUnit) itemView.findViewById(R.id.rect02);
                        item03 = (ItemViewUnit) itemView.findViewById(R.id.rect03);
                        break;
                    case 2:
                        item01 = (ItemViewUnit) itemView.findViewById(R.id.rect01);
                        break;
                    case 3:
                        item01 = (ItemViewUnit) itemView.findViewById(R.id.rect01);
                        item02 = (ItemViewUnit) itemView.findViewById(R.id.rect02);
                        break;
                }
            }
            /**
             * Binds one column. Type 0 holds fixed history and search buttons; types 1–3 hold
             * posters from the column's data. Each case binds only when the column's item count
             * matches its slot count, otherwise the views keep what they had.
             */
            public void setImgsUrl(RecommendUiData.ItemUiData itemUiData) {
                if(viewType == 0) {
                    // The history button uses the cached mNetworkAvailable and opens the user
                    // center with Index 1. The search button below checks the network at click
                    // time; both show the no-network dialog when offline.
                    item01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mNetworkAvailable){
                                Intent intent = new Intent(getActivity().getBaseContext(), UserCenterCommonActivity.class);
                                intent.putExtra("Index",1);
                                startActivity(intent);
                                SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_home","MainAPK_home_histroy",null,null,null,null, null, null);
                            }else {
                                showDialog();
                            }
                        }
                    });
                    item02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetUtils.checkNetwork(mContext)) {
                                Intent intent = new Intent(getActivity().getBaseContext(), SearchActivity.class);
                                startActivity(intent);
                                SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_home","MainAPK_home_search",null,null,null,null, null, null);
                            }else {
                                showDialog();
                            }
                        }
                    });
                }
                // Poster slots all share the fragment-wide listener, so clicks are handled by item
                // type, not by slot.
                switch (viewType) {
                    case 0:
                        // The two buttons get fixed titles and drawables; no data from the column
                        // is read, only its size.
                        if(itemUiData.getUiDatas().size() == 2) {
                            ((HomePageBtnView) item01).setTitle(getResources().getString(R.string.user_mine_play_history));
                            ((HomePageBtnView) item01).createFlowView();
                            ((HomePageBtnView) item01).setPosterResource(R.drawable.home_history);
                            ((HomePageBtnView) item02).setTitle((getResources().getString(R.string.search)));
                            ((HomePageBtnView) item02).createFlowView();
                            ((HomePageBtnView) item02).setReflectionGap(getResources().getDimensionPixelSize(R.dimen.reflection_margin));
                            ((HomePageBtnView) item02).setPosterResource(R.drawable.home_search);
                        }
                        break;
                    case 1:
                        // Slots take items 0, 1 and 2 in order, each cast to BaseMediaItemInfo.
                        if(itemUiData.getUiDatas().size() == 3) {
                            ((RecommendItemViewNew) item01).setReflectionGap(getResources().getDimensionPixelSize(R.dimen.reflection_margin));
                            ((RecommendItemViewNew) item01).setMediaItemInfo((BaseMediaItemInfo) itemUiData.getUiDatas().get(0), 0);
                            ((RecommendItemViewNew) item01).setAutoFocus(false);
                            ((RecommendItemViewNew) item01).setOnItemViewClickListener(listener);
                            ((RecommendItemViewNew) item02).setReflectionGap(getResources().getDimensionPixelSize(R.dimen.reflection_margin));
                            ((RecommendItemViewNew) item02).setMediaItemInfo((BaseMediaItemInfo) itemUiData.getUiDatas().get(1), 0);
                            ((RecommendItemViewNew) item02).setAutoFocus(false);
                            ((RecommendItemViewNew) item02).setOnItemViewClickListener(listener);
                            ((RecommendItemViewNew) item03).setReflectionGap(getResources().getDimensionPixelSize(R.dimen.reflection_margin));
                            ((RecommendItemViewNew) item03).setMediaItemInfo((BaseMediaItemInfo) itemUiData.getUiDatas().get(2), 0);
                            ((RecommendItemViewNew) item03).setAutoFocus(false);
                            ((RecommendItemViewNew) item03).setOnItemViewClickListener(listener);
                        }
                        break;
                    case 2:
                        if(itemUiData.getUiDatas().size() == 1) {
                            ((RecommendItemViewNew) item01).setReflectionGap(getResources().getDimensionPixelSize(R.dimen.reflection_margin));
                            ((RecommendItemViewNew) item01).setMediaItemInfo((BaseMediaItemInfo) itemUiData.getUiDatas().get(0), 0);
                            ((RecommendItemViewNew) item01).setAutoFocus(false);
                            ((RecommendItemViewNew) item01).setOnItemViewClickListener(listener);
                        }
                        break;

                    case 3:
                        if(itemUiData.getUiDatas().size() == 2) {
                            ((RecommendItemViewNew) item01).setReflectionGap(getResources().getDimensionPixelSize(R.dimen.reflection_margin));
                            ((RecommendItemViewNew) item01).setMediaItemInfo((BaseMediaItemInfo) itemUiData.getUiDatas().get(0), 0);
                            ((RecommendItemViewNew) item01).setAutoFocus(false);
                            ((RecommendItemViewNew) item01).setOnItemViewClickListener(listener);
                            ((RecommendItemViewNew) item02).setReflectionGap(getResources().getDimensionPixelSize(R.dimen.reflection_margin));
                            ((RecommendItemViewNew) item02).setMediaItemInfo((BaseMediaItemInfo) itemUiData.getUiDatas().get(1), 0);
                            ((RecommendItemViewNew) item02).setAutoFocus(false);
                            ((RecommendItemViewNew) item02).setOnItemViewClickListener(listener);
                        }
                        break;
                }
            }
        }
        /**
         * Only swaps the reference; the caller must call notifyDataSetChanged, as fillData does.
         */
        public void setUiData(RecommendUiData uiData) {
            mUiData = uiData;
        }
        @Override
        public int getItemCount() {
            // One adapter item is one column, not one poster.
            return mUiData.getUiDatas().size();
        }
        @Override
        public int getItemViewType(int position) {
            // Reads the type stored on each column; onCreateViewHolder and ViewHolder rely on it
            // being 0–3.
            return mUiData.getUiDatas().get(position).getViewType();
        }
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            viewHolder.setImgsUrl(mUiData.getUiDatas().get(position));
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Maps view types 0–3 to their column layouts; other values keep -1.
            int layout = -1;
            switch (viewType) {
                case 0:
                    layout = R.layout.recommended_view_type_0;
                    break;
                case 1:
                    layout = R.layout.recommended_view_type_1;
                    break;
                case 2:
                    layout = R.layout.recommended_view_type_2;
                    break;
                case 3:
                    layout = R.layout.recommended_view_type_3;
                    break;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            // The tag must be set before the ViewHolder is built, because its constructor reads
            // the type from it.
            view.setTag(viewType);
            return new ViewHolder(view);
        }
    }
    /**
     * Shared poster click handler: type 2 opens a topic, 1 a video, 3 a channel list, 4 the
     * ranking; any other type only shows a toast. Items that are not RecommendItemData are
     * ignored.
     */
    public ItemViewUnit.OnItemViewClickListener listener = new ItemViewUnit.OnItemViewClickListener() {
        @Override
        public void onItemClick(BaseMediaItemInfo mediaItemInfo, View view, int currentPlay) {
            if (mediaItemInfo == null || !(mediaItemInfo instanceof RecommendItemData)) {
                return;
            }
            RecommendItemData recommendItemData = (RecommendItemData) mediaItemInfo;
            RecommendItemData.Parameter parameter;
            int linNo = recommendItemData.getOrderNumber();
            // Types 1, 2 and 4 add FLAG_ACTIVITY_NEW_TASK to their intents; type 3 does not.
            switch (recommendItemData.getType()) {
                case 2:
                    if (recommendItemData.getParameter() != null) {
                        parameter = recommendItemData.getParameter();
                        // A topic ID of 0 only shows a toast; otherwise the topic ID, the item's
                        // order number as position and type 2 are passed on.
                        if (parameter.getTopicId() == 0) {
                            ToastUtil.toast(mContext, "TopicId == 0 !!!");
                        } else {
                            Intent intent = new Intent(mContext, RecommendSpecialActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("special_id_key",parameter.getTopicId());
                            int position = recommendItemData.getOrderNumber();
                            intent.putExtra("position",position);
                            intent.putExtra("type",2);
                            mContext.startActivity(intent);
                        }
                    } else {
                        ToastUtil.toast(mContext, "Parameter == null");
                    }
                    break;
                case 1:
                    // Order numbers above 2 are shifted down by one in the logged event name: 1
                    // gives "ad1", 2 and 3 both give "ad2", 4 gives "ad3".
                    linNo = linNo > 2 ? linNo - 1 : linNo;
                    SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_home","MainAPK_home_ad"+linNo,null,null,null,null, null, null);
                    if (recommendItemData.getParameter() != null) {
                        parameter = recommendItemData.getParameter();
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        // VipPlayerActivity is chosen when the fee or ott fee is non-zero or the
                        // corner type is 5; otherwise the detail screen opens.
                        if (parameter.getFee() != 0 || parameter.getCorner_type() == 5 || parameter.getottFee() != 0) {
                            intent = new Intent(mContext, VipPlayerActivity.class);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        VideoPlayEntity video;
                        // The same converted video is stored under "user_record" when the
                        // parameter type is 0 and under "video" for any other type.
                        if (parameter.getParamType() == 0) {    //点播页
                            video = VideoTools.getVideoFromRecommend(parameter);
                            video.source = "MainAPK_home";
                            bundle.putSerializable("user_record",video);
                        } else {
                            video = VideoTools.getVideoFromRecommend(parameter);
                            video.source = "MainAPK_home";
                            bundle.putSerializable("video",video);
                        }
                        // A video ID of 0 blocks the launch with a toast, even though the bundle
                        // was already built.
                        if (video.vid == 0) {
                            ToastUtil.toast(mContext, "videoID == 0 !!!");
                        } else {
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    } else {
                        ToastUtil.toast(mContext, "Parameter == null");
                    }
                    break;
                case 3:
                    // Type 3 ignores the item's parameter and always opens the same channel list,
                    // built from fixed values and fee 1.
                    MediaChannel mediaChannel = new MediaChannel();
                    mediaChannel.setCate_code(100);
                    mediaChannel.setStat_code(100);
                    mediaChannel.setCategory_title("会员(影视)");
                    mediaChannel.setType(1);
                    Intent intent = new Intent();
                    intent.setClass(mContext, ChannelListActivity.class);
                    intent.putExtra("channel", mediaChannel);
                    intent.putExtra("fee", 1);
                    mContext.startActivity(intent);
                    break;
                case 4:
                    SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_home","MainAPK_home_top",null,null,null,null, null, null);
                    Intent rankingIntent=new Intent(mContext, RankingActivity.class);
                    rankingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(rankingIntent);
                    break;
                // Unknown types only show a toast and open nothing.
                default:
                    ToastUtil.toast(mContext, "type not supported");
            }
        }
    };
}
