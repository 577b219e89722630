/*
 * Drives a remote-controlled search screen. On-screen character keys build a query of at most ten
 * characters, and each change fires three requests in parallel, for albums, VR items and people.
 * Each response is dropped unless its keyword still equals the current query; otherwise it sets
 * its own has-data flag. setVisibility takes the OR of the three flags and shows either the result
 * grids or the recommendation fragment with hot rows. Hot rows load once at creation, voice text
 * can arrive through the launch intent or a new intent, and a scroll listener adjusts D-pad
 * scrolling using the key direction recorded in dispatchKeyEvent.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.SearchAlbumAdapter;
import com.cybenia.tv.vod.adapter.SearchHotMovieAdapter;
import com.cybenia.tv.vod.adapter.SearchHotVrAdapter;
import com.cybenia.tv.vod.adapter.SearchStarAdapter;
import com.cybenia.tv.vod.adapter.SearchVrAdapter;
import com.cybenia.tv.vod.customview.CustomScrollView;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.fragment.SearchHistoryFragment;
import com.cybenia.tv.vod.fragment.SearchRecommendFragment;
import com.cybenia.tv.vod.interfaces.ScrollViewListener;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.model.HotSearch;
import com.cybenia.tv.vod.lib.model.HotSearchPgcVideoList;
import com.cybenia.tv.vod.lib.model.SearchAlbum;
import com.cybenia.tv.vod.lib.model.SearchVr;
import com.cybenia.tv.vod.lib.model.Star;
import com.cybenia.tv.vod.lib.model.WechatPublic;
import com.cybenia.tv.vod.lib.push.event.ScanSuccessEvent;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.PrefUtil;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.model.DividerItemDecoration;
import com.cybenia.tv.vod.utils.NormalLoadPictrue;
import com.cybenia.tv.vod.view.BaseItemDecoration;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click, focus and scroll listener, so this one instance is registered on button
 * A, the four icon containers and the custom scroll view, and every callback shares the fields
 * below.
 */
public class SearchActivity extends BaseFragmentActivity implements View.OnClickListener,
        ScrollViewListener, View.OnFocusChangeListener {
    private static final String TAG = SearchActivity.class.getSimpleName();
    /**
     * Caps the hot VR, hot drama and hot movie rows and the VR search results at four items; album
     * and star results are not trimmed by it.
     */
    private static final int MAX_SHOW_COUNT = 4; //最大显示个数
    /**
     * Also serves as the VR grid's column count and as the divisor in both row-count computations
     * for the VR and album list heights.
     */
    private static final int VIDEO_COLUMN_COUNT = 4; //单列数量
    /**
     * These pixel heights are used as they are only on devices without a per-device case; the
     * named-device branches take heights from dimension resources instead.
     */
    private static final int VR_ROW_HEIGHT = 304, VIDEO_ROW_HEIGHT = 480; //VR和视频列表行高
    /**
     * Checked before a character is appended in onClick: a query of 9 characters accepts one more
     * key, and a query of 10 shows the too-long toast and stays unchanged.
     */
    private static final int INPUT_MAX_NUMBER = 10; //用户输入字符最大长度
    /**
     * Five star columns match the rule in getSearchStar that appends a trailing "more" item only
     * when more than five people come back, that is, past one full row.
     */
    private static final int STAR_COLUMN_COUNT = 5; //单列数量
    private static final int STAR_ROW_HEIGHT = 246; //演员列表行高
    /**
     * Holds the current query. mInput is only ever rewritten from this builder, and each search
     * callback compares its keyword with it to drop responses for an older query.
     */
    private StringBuilder mKey = new StringBuilder(""); //用户输入字符

    private SearchStarAdapter mStarAdapter;
    private SearchVrAdapter mVrAdapter;
    private SearchAlbumAdapter mVideoAdapter;
    private SearchHotMovieAdapter mHotMovieAdapter;
    private SearchHotMovieAdapter mHotDramaAdapter;
    private SearchHotVrAdapter mHotVrAdapter;
    /**
     * The grid managers and their adapters are created on the first result of each kind and then
     * reused; later results only replace the adapter's list.
     */
    private CustomGridLayoutManager mStarGridLayoutMgr, mVrGridLayoutMgr, mVideoGridLayoutMgr;
    private LinearLayoutManager mHotMovieLayoutMgr, mHotDramaLayoutMgr, mHotVrLayoutMgr;

    private Button mBtnA;
    private EditText mInput;
    private TextView mNoSearchResultTip, mStarTabTitle, mVideoTabTitle, mVrTabTitle;
    private LinearLayout mHotDramaTab, mHotMovieTab, mHotVrTab, mStarTab, mVideoTab, mVrTab,
            mPublicContainer;
    private FrameLayout mVoiceContainer, mSearchHistoryContainer, mClearContainer, mDeleteContainer;

    private ImageView mVoice, mSearchHistory, mClear, mDelete, mUserGuide;
    private RecyclerView mStarRecyclerView, mVrRecyclerView, mVideoRecyclerView, mHotMovieRecyclerView,
            mHotDramaRecyclerView, mHotVrRecyclerView;
    private CustomScrollView mScrollView; //自定义ScrollView

    private ImageView mVoiceQrcodeView;//语音搜索手机扫描图片

    private FragmentManager mFragmentMgr;
    private SearchHistoryFragment mHistoryFragment;
    private SearchRecommendFragment mRecommendFragment;
    /**
     * Used to post the scroll-to-top after the history fragment is shown or hidden, because a
     * fragment transaction commit does not take effect at once.
     */
    private Handler mHandler; //处理回调用

    private LoadingView mLoadingView;
    private boolean mIsVoiceSearch; //是否是语音搜索，默认false
    /**
     * Recomputed after every search response as the OR of the three result flags, then passed to
     * setVisibility to choose between the results layout and the empty layout.
     */
    private boolean mIsSearching; //是否处于搜索状态，默认false
    /**
     * Reflects the last key event dispatched: true only if it was a key-down of D-pad down.
     * onScrollChanged reads it to decide whether to push the view further near the bottom.
     */
    private boolean mIsScrollingByDown; //是否是向下滚动，默认false
    private boolean mIsScrollingByHori; //是否是左右滚动，默认false
    /**
     * Each search flag is written only by its own request callback, so a category keeps its last
     * value until its next non-stale response. The hot VR flag is read only by
     * setVisibility(false).
     */
    private boolean mIsHaveStarData, mIsHaveVrData, mIsHaveVideoData, mIsHaveHotVrData; //结果是否有数据，默认false
    private boolean mIsShowSearchHistory; //是否显示历史搜索，默认false

    /**
     * Read by getQrcodeView before onClick clears it, so only the first voice click skips the
     * failure placeholder image.
     */
    private boolean mIsFirstClicked = true; //是否是第一次点击语音搜索按钮
    private boolean mIsFirstEnter;
    /**
     * Only the three search observers add themselves here, in onStart. Disposing the container in
     * onDestroy stops their later callbacks.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable(); //搜索请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mHandler = new Handler();
        // initView must run first, because initData, initFragment and dealVoiceInput all use the
        // views it looks up.
        initView();
        initData();
        // The fragments must be resolved before dealVoiceInput runs, because a voice query calls
        // setVisibility, which hides or shows mRecommendFragment through mFragmentMgr.
        initFragment();
        // Reports the page-open event through RequestManager under the "5_search" page key.
        RequestManager.getInstance().onEvent("5_search", "100001",
                null, null, null, null, null);
        //处理启动意图中携带的语音搜索内容
        dealVoiceInput(getIntent());
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so pending search observers stop before the activity's
        // views are torn down.
        mDisposables.dispose();
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ScanSuccessEvent mScanSuccessEvent) {
        // Only reports the QR-scan event when a scan-success event is posted; the screen itself is
        // not changed.
        if (mScanSuccessEvent != null) {
            RequestManager.getInstance().onEvent("5_search",
                    "5_search_voice_QR_scan",
                    null, null, null, null, null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The voice panel traps focus on the voice container (see onClick), so closing it also
        // restores the container's four normal focus neighbours.
        if(mPublicContainer.getVisibility() == View.VISIBLE){
            mPublicContainer.setVisibility(View.GONE);
            mVoiceContainer.setNextFocusDownId(R.id.button_a);
            mVoiceContainer.setNextFocusLeftId(R.id.button_delete_container);
            mVoiceContainer.setNextFocusRightId(R.id.button_search_history_container);
            mVoiceContainer.setNextFocusUpId(R.id.button_5);
        }
        // Clears the previous query before the new intent is read, so voice text replaces the old
        // query instead of being appended to it.
        if (mKey != null && mKey.length() > 0) {
            mKey.delete(0, mKey.length());
            mInput.setText(mKey.toString());
            mIsSearching = false;
            setVisibility(false);
            mNoSearchResultTip.setVisibility(View.GONE);
        }

        // Mirrors dealVoiceInput, except that an intent without extras, or one that is not a voice
        // search, also resets the hint and clears the text.
        if (null != intent) {
            Bundle b = intent.getExtras();
            if(b != null) {
                mIsVoiceSearch = intent.getExtras().getBoolean("is_voice_search", false);
                if(mIsVoiceSearch){
                    String txt = intent.getExtras().getString("search_txt", "");
                    // Blank or whitespace-only text is ignored, which leaves the empty page set up
                    // above.
                    if(mKey != null && txt != null && txt.trim().length() > 0){
                        mKey.append(txt);
                        mInput.setText(mKey.toString());
                        mInput.setSelection(mKey.length());
                        getSearchVideo(mKey.toString()); //视频
                        getSearchVr(mKey.toString()); //VR
                        getSearchStar(mKey.toString()); //演员
                        // setVisibility(true) runs before any response arrives, so the hot rows
                        // and recommendations are hidden at once. Each search response later calls
                        // setVisibility again with the combined result.
                        setVisibility(true);
                    }
                }else{
                    resetInput();
                }
            }else{
                resetInput();
            }
        }
        // Focus returns to button A after every new intent, whichever branch ran above.
        if (mBtnA != null) {
            mBtnA.requestFocus();
        }
        // Replaces the stored intent so that later getIntent calls see this one rather than the
        // launch intent.
        setIntent(intent);
    }

    /**
     * 遥控器相关按键监听
     * */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both flags are set before super.dispatchKeyEvent, so any scroll caused by the resulting
        // focus move already sees them in onScrollChanged. Every other event, including the key-up
        // of D-pad down, clears the down flag.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            mIsScrollingByDown = true;
        } else {
            mIsScrollingByDown = false;
        }
        // Unlike the down flag, this one is set for both the key-down and the key-up of left or
        // right, and any other key clears it.
        if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT ||
                event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT){
            mIsScrollingByHori = true;
        }else{
            mIsScrollingByHori = false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Stays true, consuming the key, whenever the voice panel or the user guide is closed;
        // otherwise the superclass result is returned.
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back only closes the voice panel when it is open. When the panel is closed there
                // is no break, so Back falls through to the default branch.
                if(mPublicContainer.getVisibility() == View.VISIBLE){
                    mPublicContainer.setVisibility(View.GONE);
                    mVoiceContainer.setNextFocusDownId(R.id.button_a);
                    mVoiceContainer.setNextFocusLeftId(R.id.button_delete_container);
                    mVoiceContainer.setNextFocusRightId(R.id.button_search_history_container);
                    mVoiceContainer.setNextFocusUpId(R.id.button_5);
                    break;
                }
            default:
                // Any key-up while the first-run guide is visible dismisses it, gives button A its
                // normal neighbours and attaches the click listener; until then pressing button A
                // types nothing.
                if(mUserGuide.getVisibility() == View.VISIBLE){
                    mUserGuide.setVisibility(View.GONE);
                    mBtnA.setNextFocusDownId(R.id.button_g);
                    mBtnA.setNextFocusLeftId(R.id.button_delete_container);
                    mBtnA.setNextFocusRightId(R.id.button_b);
                    mBtnA.setNextFocusUpId(R.id.button_voice_container);
                    mBtnA.setOnClickListener(this);
                }else{
                    flag = super.onKeyUp(keyCode, event);
                }
                break;
        }
        return flag;
    }

    /**
     * 全部按钮点击监听控件
     * */
    @Override
    public void onClick(View v) {
        // Opens the voice panel. It requests a new QR image and points all four focus neighbours
        // of the voice container at itself, trapping focus until Back or a new intent closes the
        // panel.
        if(v.getId() == R.id.button_voice_container){
            // getQrcodeView reads mIsFirstClicked, so it must run before the flag is cleared. From
            // the second click on, the failure placeholder is shown until the new code loads.
            getQrcodeView();
            if(mIsFirstClicked){
                mIsFirstClicked = false;
            }
            mPublicContainer.setVisibility(View.VISIBLE);
            mVoiceContainer.setNextFocusDownId(R.id.button_voice_container);
            mVoiceContainer.setNextFocusLeftId(R.id.button_voice_container);
            mVoiceContainer.setNextFocusRightId(R.id.button_voice_container);
            mVoiceContainer.setNextFocusUpId(R.id.button_voice_container);
            RequestManager.getInstance().onEvent("5_search",
                    "5_search_voice_btn_click", null, null, null, null, null);
        }else if(v.getId() == R.id.button_search_history_container){
            // Toggles the history fragment; the flag starts false to match initFragment, which
            // hides the fragment at startup.
            mIsShowSearchHistory = !mIsShowSearchHistory;
            if (mIsShowSearchHistory) {
                mFragmentMgr.beginTransaction().show(mHistoryFragment).commitAllowingStateLoss();
            } else {
                mFragmentMgr.beginTransaction().hide(mHistoryFragment).commitAllowingStateLoss();
            }
            // The transaction is committed asynchronously, so the scroll to the top and the
            // refocus on the history button are posted to run after it.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(View.FOCUS_UP);
                    mScrollView.smoothScrollTo(mScrollView.getScrollX(), 0);
                    mSearchHistoryContainer.requestFocus();
                }
            });
            RequestManager.getInstance().onEvent("5_search", "5_search_history_btn_click",
                    null, null, null, null, null);
        }else if(v.getId() == R.id.button_clear_container){
            // Empties the query, resets mIsSearching, and lets setVisibility(false) bring back the
            // hot rows and recommendations.
            if (mKey != null && mKey.length() > 0) {
                mKey.delete(0, mKey.length());
                mInput.setText(mKey.toString());
            }
            mIsSearching = false;
            setVisibility(false);
            // Hides the no-result tip that setVisibility(false) just showed, so the empty page
            // shows no tip; onScrollChanged then uses its with-results thresholds.
            mNoSearchResultTip.setVisibility(View.GONE);
            RequestManager.getInstance().onEvent("5_search", "5_search_empty_btn_click",
                    null, null, null, null, null);
        }else if(v.getId() == R.id.button_delete_container){
            // Backspace removes the last character and searches again. When that leaves the query
            // empty, the page returns to its empty state instead of searching for an empty
            // keyword, and an already empty query only reports the event.
            if (mKey != null && mKey.length() > 0) {
                mKey.deleteCharAt(mKey.length() - 1);
                mInput.setText(mKey.toString());
                mInput.setSelection(mKey.length()); //设置光标位置
                if (mKey != null && mKey.length() > 0) {
                    getSearchVideo(mKey.toString()); //视频
                    getSearchVr(mKey.toString()); //VR
                    getSearchStar(mKey.toString()); //演员
                } else {
                    mIsSearching = false;
                    setVisibility(false);
                    mNoSearchResultTip.setVisibility(View.GONE);
                }
            }
            RequestManager.getInstance().onEvent("5_search", "5_search_delete_btn_click",
                    null, null, null, null, null);
        }else{
            // Any other view is treated as a character key and must be a TextView. Its trimmed,
            // upper-cased label is appended; for example, a key labelled "a" turns query "B" into
            // "BA" and fires three searches for "BA".
            TextView btn = (TextView) v;
            String data = btn.getText().toString().trim().toUpperCase();
            if (mKey != null && mKey.length() < INPUT_MAX_NUMBER) {
                mKey.append(data);
                mInput.setText(mKey.toString());
                mInput.setSelection(mKey.length()); //设置光标位置
                getSearchVideo(mKey.toString());//视频
                getSearchVr(mKey.toString());//VR
                getSearchStar(mKey.toString());//演员
            }else{
                ToastUtils.showToast2(this, getApplicationContext().getResources()
                        .getString(R.string.txt_activity_search_content_not_too_long_tip));
            }
            // The event name embeds the key label, and the event is reported even when the key was
            // rejected for length.
            RequestManager.getInstance().onEvent("5_search",
                    "5_search_" + data + "_click",
                    null, null, null, null, null);
        }
    }

    /**
     * 焦点改变监听
     * */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Swaps each icon container's image between its focus and default drawables; views other
        // than the four containers are ignored.
        if(hasFocus){
            //获取到焦点
            if(v == mVoiceContainer){
                mVoice.setImageResource(R.drawable.ic_voice_focus);
            }else if(v == mSearchHistoryContainer){
                mSearchHistory.setImageResource(R.drawable.ic_search_history_focus);
            }else if(v == mClearContainer){
                mClear.setImageResource(R.drawable.ic_clear_focus);
            }else if(v == mDeleteContainer){
                mDelete.setImageResource(R.drawable.ic_delete_focus);
            }
        }else{
            //失去焦点
            if(v == mVoiceContainer){
                mVoice.setImageResource(R.drawable.ic_voice_default);
            }else if(v == mSearchHistoryContainer){
                mSearchHistory.setImageResource(R.drawable.ic_search_history_default);
            }else if(v == mClearContainer){
                mClear.setImageResource(R.drawable.ic_clear_default);
            }else if(v == mDeleteContainer){
                mDelete.setImageResource(R.drawable.ic_delete_default);
            }
        }
    }

    /**
     * 初始化Fragment
     * 默认只隐藏SearchHistoryFragment
     * @return void
     * */
    private void initFragment(){
        // Both fragments are looked up by id in the inflated layout. Only the history fragment is
        // hidden here; the recommendation fragment is later shown or hidden by setVisibility.
        mFragmentMgr = getSupportFragmentManager();
        mHistoryFragment = (SearchHistoryFragment) mFragmentMgr.findFragmentById(R.id.search_history_fragment);
        mRecommendFragment = (SearchRecommendFragment) mFragmentMgr.findFragmentById(R.id.search_recommend_fragment);
        mFragmentMgr.beginTransaction().hide(mHistoryFragment).commitAllowingStateLoss();
    }

    /**
     * 处理语音搜索后的输入框、文字、光标
     * @return void
     * */
    private void dealVoiceInput(Intent intent){
        // Only an intent with is_voice_search true and non-blank search_txt starts a search. The
        // text is appended to the still empty query, the caret is moved to its end, and all three
        // searches are fired.
        if (null != intent) {
            Bundle b = intent.getExtras();
            if(b != null) {
                mIsVoiceSearch = intent.getExtras().getBoolean("is_voice_search", false);
                if(mIsVoiceSearch) {
                    String txt = intent.getExtras().getString("search_txt", "");
                    if (mKey != null && txt != null && txt.trim().length() > 0) {
                        mKey.append(txt);
                        mInput.setText(mKey.toString());
                        mInput.setSelection(mKey.length());
                        getSearchVideo(mKey.toString()); //视频
                        getSearchVr(mKey.toString()); //VR
                        getSearchStar(mKey.toString()); //演员
                        setVisibility(true);
                    }
                }
            }
        }
    }

    /**
     * 初始化控件
     * @return void
     * */
    private void initView(){
        mInput = (EditText) findViewById(R.id.search_input);
        mBtnA = (Button) findViewById(R.id.button_a);
        mVoiceContainer = (FrameLayout) findViewById(R.id.button_voice_container);
        mSearchHistoryContainer = (FrameLayout) findViewById(R.id.button_search_history_container);
        mClearContainer = (FrameLayout) findViewById(R.id.button_clear_container);
        mDeleteContainer = (FrameLayout) findViewById(R.id.button_delete_container);
        mVoice = (ImageView) findViewById(R.id.button_voice);
        mSearchHistory = (ImageView) findViewById(R.id.button_search_history);
        mClear = (ImageView) findViewById(R.id.button_clear);
        mDelete = (ImageView) findViewById(R.id.button_delete);
        mVoiceQrcodeView = (ImageView) findViewById(R.id.voice_qrcode);
        mUserGuide = (ImageView) findViewById(R.id.user_guide);
        mNoSearchResultTip = (TextView) findViewById(R.id.no_search_result_tip);
        mStarTabTitle = (TextView) findViewById(R.id.search_result_star_tab_title);
        mVideoTabTitle = (TextView) findViewById(R.id.search_result_video_tab_title);
        mVrTabTitle = (TextView) findViewById(R.id.search_result_vr_tab_title);
        mHotDramaTab = (LinearLayout) findViewById(R.id.search_hot_drama_tab);
        mHotMovieTab = (LinearLayout) findViewById(R.id.search_hot_movie_tab);
        mHotVrTab = (LinearLayout) findViewById(R.id.search_hot_vr_tab);
        mStarTab = (LinearLayout) findViewById(R.id.search_result_star_tab);
        mVideoTab = (LinearLayout) findViewById(R.id.search_result_video_tab);
        mVrTab = (LinearLayout) findViewById(R.id.search_result_vr_tab);
        mPublicContainer = (LinearLayout) findViewById(R.id.search_voice);
        mHotDramaRecyclerView = (RecyclerView) findViewById(R.id.search_hot_drama_list);
        mHotMovieRecyclerView = (RecyclerView) findViewById(R.id.search_hot_movie_list);
        mHotVrRecyclerView = (RecyclerView) findViewById(R.id.search_hot_vr_list);
        mStarRecyclerView = (RecyclerView) findViewById(R.id.search_result_star_list);
        mVideoRecyclerView = (RecyclerView) findViewById(R.id.search_result_video_list);
        mVrRecyclerView = (RecyclerView) findViewById(R.id.search_result_vr_list);
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        mScrollView = (CustomScrollView) findViewById(R.id.scroll_view);

        // On one named device, the star and VR lists get fixed heights from dimension resources at
        // startup; the result callbacks later set these heights again.
        if (Util.getDeviceName().equalsIgnoreCase("rk3368-box")) {
            LinearLayout.LayoutParams mLayoutParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    getApplicationContext().getResources().getDimensionPixelSize(R.dimen.y242));
            mStarRecyclerView.setLayoutParams(mLayoutParams1);
            LinearLayout.LayoutParams mLayoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    getApplicationContext().getResources().getDimensionPixelSize(R.dimen.y295));
            mVrRecyclerView.setLayoutParams(mLayoutParams2);
        }

        // Makes smoothScrollTo animate, which the scroll adjustments in onScrollChanged and the
        // history toggle rely on.
        mScrollView.setSmoothScrollingEnabled(true);

        // Button A receives the initial focus as the entry point of the on-screen keyboard.
        mBtnA.requestFocus();
        setListener();

        // The first-run flag is written false as soon as it is read true, so the guide appears on
        // one launch only, even if the user leaves without dismissing it.
        mIsFirstEnter = PrefUtil.getBoolean(this, "is_first_enter_search",
                true);
        if(mIsFirstEnter){
            PrefUtil.putBoolean(this, "is_first_enter_search",
                    false);
            mUserGuide.setVisibility(View.VISIBLE);
            // While the guide is shown, button A points all four neighbours at itself and has no
            // click listener, so focus cannot leave it until onKeyUp dismisses the guide.
            mBtnA.setNextFocusDownId(R.id.button_a);
            mBtnA.setNextFocusLeftId(R.id.button_a);
            mBtnA.setNextFocusRightId(R.id.button_a);
            mBtnA.setNextFocusUpId(R.id.button_a);
        }else{
            mBtnA.setOnClickListener(this);
        }
    }

    /**
     * 注册相关的监听方法
     * @return void
     * */
    private void setListener(){
        // Only the four icon containers get focus listeners here; character keys keep their
        // default focus look.
        mScrollView.setScrollViewListener(this);
        mVoiceContainer.setOnFocusChangeListener(this);
        mSearchHistoryContainer.setOnFocusChangeListener(this);
        mClearContainer.setOnFocusChangeListener(this);
        mDeleteContainer.setOnFocusChangeListener(this);
    }

    private void initData(){
        // The hint is set before any request. In getHotSearch's callback, 101 fills the drama row
        // and 100 fills the movie row.
        initInputHint();
        getHotSearch(101); //热播剧
        getHotSearch(100); //热播电影
        getHotSearchVr(); //热播VR
    }

    /**
     * 初始化EditText的提示内容
     * @return void
     * */
    private void initInputHint(){
        // The hint is resized by an AbsoluteSizeSpan over its whole length; because the second
        // argument is true, the pixel dimension is read as a dip value.
        SpannableString ss = new SpannableString(getApplicationContext().getResources().getString(R.string.txt_activity_search_edit_hint));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(getResources().
                getDimensionPixelSize(R.dimen.x20), true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInput.setHint(new SpannedString(ss));
    }

    /**
     * 重置输入框的提示信息、文字
     * @return void
     * */
    private void resetInput(){
        // Reapplies the sized hint and clears the text; mKey itself is not touched here.
        initInputHint();
        mInput.setText("");
    }

    /**
     * 设置相应的IsHaveData的可见性
     * @param isVisible 无数据时，展示SearchRecommendFragment，
     * 同时展示热播VR、热播剧还有热播电影
     *
     * 有数据时展示搜索结果，同时隐藏SearchRecommendFragment，
     * 热播VR、热播剧还有热播电影不展示
     * @return void
     * */
    private void setVisibility(boolean isVisible){
        // true shows each result section only when its own flag is set and hides the hot rows and
        // recommendations. false shows the no-result tip, the recommendation fragment, and the
        // drama and movie rows, shows the hot VR row only when hot VR data arrived, and hides
        // every result section.
        if(isVisible){
            mNoSearchResultTip.setVisibility(View.GONE);
            // Skips the hide transaction when the activity is finishing, so a response that lands
            // during finish does not commit on the fragment manager.
            if(!isFinishing()){
                mFragmentMgr.beginTransaction().hide(mRecommendFragment).commitAllowingStateLoss();
            }
            mHotVrTab.setVisibility(View.GONE);
            mHotDramaTab.setVisibility(View.GONE);
            mHotMovieTab.setVisibility(View.GONE);
            mHotVrRecyclerView.setVisibility(View.GONE);
            mHotDramaRecyclerView.setVisibility(View.GONE);
            mHotMovieRecyclerView.setVisibility(View.GONE);
            //演员
            if(mIsHaveStarData) {
                mStarTab.setVisibility(View.VISIBLE);
                mStarRecyclerView.setVisibility(View.VISIBLE);
            }else{
                mStarTab.setVisibility(View.GONE);
                mStarRecyclerView.setVisibility(View.GONE);
            }

            //VR
            if(mIsHaveVrData){
                mVrTab.setVisibility(View.VISIBLE);
                mVrRecyclerView.setVisibility(View.VISIBLE);
            }else{
                mVrTab.setVisibility(View.GONE);
                mVrRecyclerView.setVisibility(View.GONE);
            }

            //视频
            if(mIsHaveVideoData){
                mVideoTab.setVisibility(View.VISIBLE);
                mVideoRecyclerView.setVisibility(View.VISIBLE);
            }else{
                mVideoTab.setVisibility(View.GONE);
                mVideoRecyclerView.setVisibility(View.GONE);
            }
            // The loading view is hidden on the results path here; on the empty path it is hidden
            // by the hot VR callbacks instead.
            mLoadingView.hide();
        }else{
            mNoSearchResultTip.setVisibility(View.VISIBLE);
            mFragmentMgr.beginTransaction().show(mRecommendFragment).commitAllowingStateLoss();
            if(mIsHaveHotVrData){
                mHotVrTab.setVisibility(View.VISIBLE);
                mHotVrRecyclerView.setVisibility(View.VISIBLE);
            }else{
                mHotVrTab.setVisibility(View.GONE);
                mHotVrRecyclerView.setVisibility(View.GONE);
            }
            mHotDramaTab.setVisibility(View.VISIBLE);
            mHotMovieTab.setVisibility(View.VISIBLE);
            mHotDramaRecyclerView.setVisibility(View.VISIBLE);
            mHotMovieRecyclerView.setVisibility(View.VISIBLE);
            mStarTab.setVisibility(View.GONE);
            mVrTab.setVisibility(View.GONE);
            mVideoTab.setVisibility(View.GONE);
            mStarRecyclerView.setVisibility(View.GONE);
            mVrRecyclerView.setVisibility(View.GONE);
            mVideoRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化热播VR
     * @param data 搜索结果数据
     * @return void
     * */
    private void initHotVrData(List<HotSearchPgcVideoList.DataEntity.ResultEntity> data){
        // Called from the hot VR request made once in initData, so the adapter, layout manager and
        // spacing decoration are set up once.
        mHotVrAdapter = new SearchHotVrAdapter(this, data);
        mHotVrLayoutMgr = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        int decoration = getResources().getDimensionPixelSize(R.dimen.x32);
        mHotVrRecyclerView.addItemDecoration(new BaseItemDecoration(decoration));
        mHotVrRecyclerView.setAdapter(mHotVrAdapter);
        mHotVrRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mHotVrRecyclerView.setHasFixedSize(true);
        mHotVrRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mHotVrRecyclerView.setLayoutManager(mHotVrLayoutMgr);
        // During a voice search the row keeps the visibility setVisibility last gave it, so a late
        // hot VR response does not reveal it above the results.
        if(!mIsVoiceSearch){
            mHotVrRecyclerView.setVisibility(View.VISIBLE);
            mHotVrTab.setVisibility(View.VISIBLE);
        }
        mLoadingView.hide();
    }

    /**
     * 初始化热播剧
     * @param data 搜索结果数据
     * @return void
     * */
    private void initHotDramaData(List<HotSearch.DataEntity> data){
        // Unlike the hot VR row, visibility is left alone here; setVisibility alone decides
        // whether the drama row shows.
        mHotDramaAdapter = new SearchHotMovieAdapter(this, data);
        mHotDramaLayoutMgr = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        int decoration = getResources().getDimensionPixelSize(R.dimen.x32);
        mHotDramaRecyclerView.addItemDecoration(new BaseItemDecoration(decoration));
        mHotDramaRecyclerView.setAdapter(mHotDramaAdapter);
        mHotDramaRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mHotDramaRecyclerView.setHasFixedSize(true);
        mHotDramaRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mHotDramaRecyclerView.setLayoutManager(mHotDramaLayoutMgr);
    }

    /**
     * 初始化热播电影
     * @param data 搜索结果数据
     * @return void
     * */
    private void initHotMovieData(List<HotSearch.DataEntity> data){
        // As with the drama row, visibility is left to setVisibility; this only builds the
        // horizontal list.
        mHotMovieAdapter = new SearchHotMovieAdapter(this, data);
        mHotMovieLayoutMgr = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        int decoration = getResources().getDimensionPixelSize(R.dimen.x32);
        mHotMovieRecyclerView.addItemDecoration(new BaseItemDecoration(decoration));
        mHotMovieRecyclerView.setAdapter(mHotMovieAdapter);
        mHotMovieRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mHotMovieRecyclerView.setHasFixedSize(true);
        mHotMovieRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mHotMovieRecyclerView.setLayoutManager(mHotMovieLayoutMgr);
    }

    /**
     * Used only while no star adapter exists. After that, getSearchStar hands new lists to the
     * existing adapter through setStarList, so the decoration is added once.
     */
    private void setSearchStarResult(List<Star.StarData.StarItem> data){
        mStarAdapter = new SearchStarAdapter(this, mStarRecyclerView, data);
        mStarGridLayoutMgr = new CustomGridLayoutManager(this, STAR_COLUMN_COUNT);
        int decorationLeft, decorationRight, decorationTop, decorationBottom;

        decorationLeft = getResources().getDimensionPixelSize(R.dimen.x40);
        decorationTop = getResources().getDimensionPixelSize(R.dimen.y10);
        decorationRight = getResources().getDimensionPixelSize(R.dimen.x40);
        decorationBottom = getResources().getDimensionPixelSize(R.dimen.y10);

        mStarRecyclerView.addItemDecoration(new DividerItemDecoration(decorationLeft, decorationTop, decorationRight, decorationBottom));
        mStarRecyclerView.setAdapter(mStarAdapter);
        mStarRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mStarRecyclerView.setHasFixedSize(true);
        mStarRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mStarRecyclerView.setLayoutManager(mStarGridLayoutMgr);
    }

    /**
     * Builds the VR grid on the first VR response, even an empty one; in that case the adapter is
     * created with a null list. Later responses go through setList.
     */
    private void setSearchVrResult(List<SearchVr.SearchVrData.SearchVrItem> data){
        mVrAdapter = new SearchVrAdapter(this, data);
        mVrGridLayoutMgr = new CustomGridLayoutManager(this, VIDEO_COLUMN_COUNT);
        int decorationLeft, decorationRight, decorationTop, decorationBottom;

        decorationLeft = getResources().getDimensionPixelSize(R.dimen.x34);
        decorationTop = 0;
        decorationRight = 0;
        decorationBottom = getResources().getDimensionPixelSize(R.dimen.y20);

        mVrRecyclerView.addItemDecoration(new DividerItemDecoration(decorationLeft, decorationTop, decorationRight, decorationBottom));
        mVrRecyclerView.setAdapter(mVrAdapter);
        mVrRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mVrRecyclerView.setHasFixedSize(true);
        mVrRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mVrRecyclerView.setLayoutManager(mVrGridLayoutMgr);
    }

    /**
     * Builds the album grid on the first album response, empty or not. The padding matches the VR
     * grid except for a slightly smaller left inset.
     */
    private void setSearchVideoResult(List<SearchAlbum.SearchAlbumData.SearchAlbumItem> data){
        mVideoAdapter = new SearchAlbumAdapter(this, data);
        mVideoGridLayoutMgr = new CustomGridLayoutManager(this, VIDEO_COLUMN_COUNT);
        int decorationLeft, decorationRight, decorationTop, decorationBottom;

        decorationLeft = getResources().getDimensionPixelSize(R.dimen.x32);
        decorationTop = 0;
        decorationRight = 0;
        decorationBottom = getResources().getDimensionPixelSize(R.dimen.y20);

        mVideoRecyclerView.addItemDecoration(new DividerItemDecoration(decorationLeft, decorationTop, decorationRight, decorationBottom));
        mVideoRecyclerView.setAdapter(mVideoAdapter);
        mVideoRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mVideoRecyclerView.setHasFixedSize(true);
        mVideoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mVideoRecyclerView.setLayoutManager(mVideoGridLayoutMgr);
    }

    /**
     * The list height is set explicitly to fit all rows, with the row count being the ceiling of
     * the item count over four. The caller passes at most MAX_SHOW_COUNT items, so row is 1 here;
     * for example, 3 items give 3 % 4 = 3, so 3 / 4 + 1 = 1 row and 304 px on devices without a
     * special case.
     */
    private void setSearchVrLayoutParams(List<SearchVr.SearchVrData.SearchVrItem> data){
        // A null or empty list leaves the previous height in place.
        if(data != null && data.size() != 0){
            int row;
            if(data.size() % VIDEO_COLUMN_COUNT == 0){
                row = data.size() / VIDEO_COLUMN_COUNT;
            }else{
                row = data.size() / VIDEO_COLUMN_COUNT + 1;
            }
            // VR和专辑部分机型需处理列表高度样式问题
            if (Util.getDeviceName().equalsIgnoreCase("rk3368-box")) {
                // Per-device dimension resources replace the fixed row height on named devices,
                // still multiplied by the row count.
                mVrRecyclerView.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                getApplicationContext().getResources().getDimensionPixelSize(R.dimen.y295) * row));
            }else if (Util.getDeviceName().equalsIgnoreCase("10moons_elf6")
                    || Util.getDeviceName().equalsIgnoreCase("Judou J1")) {
                mVrRecyclerView.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                getApplicationContext().getResources().getDimensionPixelSize(R.dimen.y290) * row));
            } else {
                mVrRecyclerView.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                VR_ROW_HEIGHT * row));
            }
        }
    }

    /**
     * Same ceiling computation, but the album list is not capped: 9 items give 9 % 4 = 1, so 9 / 4
     * + 1 = 3 rows and 3 × 480 = 1440 px on devices without a special case.
     */
    private void setSearchVideoLayoutParams(List<SearchAlbum.SearchAlbumData.SearchAlbumItem> data){
        if(data != null && data.size() != 0){
            int row;
            if(data.size() % VIDEO_COLUMN_COUNT == 0){
                row = data.size() / VIDEO_COLUMN_COUNT;
            }else{
                row = data.size() / VIDEO_COLUMN_COUNT + 1;
            }
            // VR和专辑部分机型需处理列表高度样式问题
            if (Util.getDeviceName().equalsIgnoreCase("10moons_elf6")
                    || Util.getDeviceName().equalsIgnoreCase("Judou J1")) {
                mVideoRecyclerView.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                getApplicationContext().getResources().getDimensionPixelSize(R.dimen.y460) * row));
            } else {
                mVideoRecyclerView.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                VIDEO_ROW_HEIGHT * row));
            }
        }
    }
    /**
     * 热播VR网络请求
     * */
    private void getHotSearchVr(){
        // Success needs status 0, non-null data and a non-empty result list. Every other outcome,
        // including an error, clears mIsHaveHotVrData and hides the loading view, so
        // setVisibility(false) leaves the hot VR row hidden.
        NetworkApi.getHotSearchPgcVideoList(1, 4, new DisposableObserver<HotSearchPgcVideoList>() {
            @Override
            public void onNext(HotSearchPgcVideoList value) {
                Logger.d(TAG, "getHotSearchPgcVideoList(): response = " + value);
                if(value != null) {
                    HotSearchPgcVideoList.DataEntity data = value.getData();
                    int status = value.getStatus();
                    if (status == 0 && data != null) {
                        List<HotSearchPgcVideoList.DataEntity.ResultEntity>  dataList = data.getResult();
                        if (dataList != null && dataList.size() > 0) {
                            mIsHaveHotVrData = true;
                            // Longer lists are trimmed with subList, a view over the response
                            // list; 10 items keep indices 0 to 3.
                            if(dataList.size() > MAX_SHOW_COUNT){
                                initHotVrData(dataList.subList(0, MAX_SHOW_COUNT));
                            }else{
                                initHotVrData(dataList);
                            }
                        } else {
                            mIsHaveHotVrData = false;
                            mLoadingView.hide();
                        }
                    } else {
                        mIsHaveHotVrData = false;
                        mLoadingView.hide();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(TAG, "getHotSearchPgcVideoList(): onError() = " + e.toString());
                mIsHaveHotVrData = false;
                mLoadingView.hide();
            }

            @Override
            public void onComplete() {
                Logger.d(TAG, "getHotSearchPgcVideoList(): onComplete()");
            }
        });
    }
    /**
     * 热播剧和热播电影
     * @param cateCode 种类(100电影类型 101电视剧类型)
     * @return void
     */
    private void getHotSearch(final int cateCode){
        // Only status 500 with a non-empty list fills a row, and only for category codes 100 and
        // 101. Other statuses, empty lists and errors only log, leaving that row without an
        // adapter.
        NetworkApi.getHotSearch(cateCode, "now", new DisposableObserver<HotSearch>() {
            @Override
            public void onNext(HotSearch value) {
                Logger.d(TAG, "getHotSearch(): response = " + value);
                if(value != null) {
                    List<HotSearch.DataEntity> dataList = value.getData();
                    int status = value.getStatus();
                    if (status == 500 && dataList != null && dataList.size() > 0) {
                        if(cateCode == 100){
                            if(dataList.size() > MAX_SHOW_COUNT){
                                initHotMovieData(dataList.subList(0, MAX_SHOW_COUNT));
                            }else{
                                initHotMovieData(dataList);

                            }
                        }else if(cateCode == 101){
                            if(dataList.size() > MAX_SHOW_COUNT){
                                initHotDramaData(dataList.subList(0, MAX_SHOW_COUNT));
                            }else{
                                initHotDramaData(dataList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(TAG, "getHotSearch(): onError() = " + e.toString());
            }

            @Override
            public void onComplete() {
                Logger.d(TAG, "getHotSearch(): onComplete()");
            }
        });
    }

    /**
     * 精准检索演员
     * @param keyword 搜索字符串
     * @return void
     * */
    private void getSearchStar(final String keyword){
        // The observer registers itself in mDisposables at subscription time, so onDestroy can
        // cancel it before a response arrives.
        NetworkApi.getSearchStar(DeviceConstant.getInstance().getGID(),
                keyword, 1, new DisposableObserver<Star>() {
            @Override
            protected void onStart() {
                mDisposables.add(this);
            }

            @Override
            public void onNext(Star value) {
                Logger.d(TAG, "getSearchStar(): response = " + value);
                // Drops responses for an older keyword. Typing fast fires searches for "A" and
                // then "AB", and a late "A" reply returns here without touching the flags or
                // views.
                if(!keyword.equals(mKey.toString())){
                    return;
                }
                if(value != null) {
                    Star.StarData data = value.getData();
                    int status = value.getStatus();
                    if (status == 200 && data != null) {
                        List<Star.StarData.StarItem> dataList = data.getStars();
                        if(dataList != null && dataList.size() > 0){
                            mIsHaveStarData = true;
                            // Recomputed from all three flags, because the other two categories
                            // may have answered already or may not have answered yet.
                            mIsSearching = mIsHaveStarData || mIsHaveVideoData || mIsHaveVrData;
                            // Counts the items flagged isPgc, which make up the publisher count in
                            // the title; the remaining items make up the star count.
                            int len = 0;
                            for(int i = 0; i < dataList.size(); i++){
                                Star.StarData.StarItem item = dataList.get(i);
                                boolean isPgc = item.getIsPgc();
                                if(isPgc){
                                    len++;
                                }
                            }
                            // Title example: 7 items with 2 flagged give worker 5 and len 2, so
                            // both labels show with counts; 2 flagged out of 2 shows only the
                            // publisher label; no flagged items shows the star label with the full
                            // size.
                            if(len > 0) {
                                int worker = dataList.size() - len;
                                if (worker > 0) {
                                    mStarTabTitle.setText(getString(R.string.txt_activity_search_star)
                                            + "（" + worker + "）/ "
                                            + getString(R.string.txt_activity_search_publisher)
                                            + "（" + len + "）");

                                } else {
                                    mStarTabTitle.setText(getString(R.string.txt_activity_search_publisher)
                                            + "（" + len + "）");
                                }
                            }else{
                                mStarTabTitle.setText(getString(R.string.txt_activity_search_star)
                                        + "（" + dataList.size() + "）");
                            }
                            // More than five items gets an extra trailing item built from the
                            // "more" string. It is appended to the response list itself, after the
                            // title counts were computed, so 7 items become 8 in the grid but the
                            // title still counts 7.
                            if(dataList.size() > 5){
                                Star.StarData.StarItem more = new Star.StarData.StarItem(getResources()
                                        .getString(R.string.txt_activity_search_more));
                                dataList.add(more);
                            }
                            // On later responses the existing adapter receives the list, and the
                            // list height is reset to a single row using the device-specific or
                            // STAR_ROW_HEIGHT value.
                            if(mStarAdapter != null){
                                mStarAdapter.setStarList(dataList);
                                if (Util.getDeviceName().equalsIgnoreCase("rk3368-box")) {
                                    mStarRecyclerView.setLayoutParams(
                                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                    getApplicationContext().getResources().getDimensionPixelSize(R.dimen.y242)));
                                } else if (Util.getDeviceName().equalsIgnoreCase("10moons_elf6")
                                        || Util.getDeviceName().equalsIgnoreCase("Judou J1")) {
                                    mStarRecyclerView.setLayoutParams(
                                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                    getApplicationContext().getResources().getDimensionPixelSize(R.dimen.y240)));
                                } else {
                                    mStarRecyclerView.setLayoutParams(
                                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                    STAR_ROW_HEIGHT));
                                }
                            }else{
                                setSearchStarResult(dataList);
                            }
                            // Shows results when any category has data; the star section itself
                            // becomes visible because its flag was just set.
                            setVisibility(mIsSearching);
                        }else{
                            //若有星光数据则不会显示SearchRecommendFragment
                            mIsHaveStarData = false;
                            // An empty star list clears only the star flag and leaves the
                            // adapter's old list in place, hidden because the flag is false.
                            mIsSearching = mIsHaveStarData || mIsHaveVideoData || mIsHaveVrData;
                            setVisibility(mIsSearching);
                        }
                    }else{
                        // A non-200 status or missing data is treated like an empty list: the star
                        // section hides, and the page falls back to the empty layout only if no
                        // other category has data.
                        mIsHaveStarData = false;
                        mIsSearching = mIsHaveStarData || mIsHaveVideoData || mIsHaveVrData;
                        setVisibility(mIsSearching);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors only log, so the star flag, title and list keep whatever the previous
                // response set.
                Logger.d(TAG, "getSearchStar(): onError() = " + e.toString());
            }

            @Override
            public void onComplete() {
                Logger.d(TAG, "getSearchStar(): onComplete()");
            }
        });
    }

    /**
     * VR精准搜索
     * @param keyword 搜索字符串
     * @return void
     * */
    private void getSearchVr(final String keyword){
        // Like the star search, the observer registers itself for disposal and ignores stale
        // keywords. At most MAX_SHOW_COUNT results are shown, however many come back.
        NetworkApi.getSearchVr(keyword, 1, 20, DeviceConstant.getInstance().getGID(),
                new DisposableObserver<SearchVr>() {
            @Override
            protected void onStart() {
                mDisposables.add(this);
            }

            @Override
            public void onNext(SearchVr value) {
                Logger.d(TAG, "getSearchVr(): response = " + value);
                if(!keyword.equals(mKey.toString())){
                    return;
                }
                if(value != null) {
                    SearchVr.SearchVrData data = value.getData();
                    int status = value.getStatus();
                    if (status == 200 && data != null) {
                        List<SearchVr.SearchVrData.SearchVrItem>  dataList = data.getAlbums();
                        if(dataList != null && dataList.size() > 0){
                            mIsHaveVrData = true;
                            mIsSearching = mIsHaveStarData || mIsHaveVideoData || mIsHaveVrData;
                            List<SearchVr.SearchVrData.SearchVrItem> numsList;
                            int len;
                            // The title shows the displayed count, not the total: 9 results give
                            // len 4, and the title count is 4.
                            if(dataList.size() > MAX_SHOW_COUNT){
                                numsList = dataList.subList(0, MAX_SHOW_COUNT);
                                len = MAX_SHOW_COUNT;
                            }else{
                                numsList = dataList;
                                len = dataList.size();
                            }
                            mVrTabTitle.setText(getString(R.string.txt_activity_search_vr) + "（" + len + "）");
                            // The height is computed from the trimmed list, so it is always a
                            // single row here.
                            setSearchVrLayoutParams(numsList);
                            if(mVrAdapter != null){
                                mVrAdapter.setList(numsList);
                                mVrAdapter.notifyDataSetChanged();
                            }else{
                                setSearchVrResult(numsList);
                            }
                            setVisibility(mIsSearching);
                        }else{
                            //若有VR精准搜索数据则不会显示SearchRecommendFragment
                            mIsHaveVrData = false;
                            mIsSearching = mIsHaveStarData || mIsHaveVideoData || mIsHaveVrData;
                            // An empty result clears the adapter's list, unlike a bad status,
                            // which keeps the old items. In both cases the section is hidden
                            // because its flag is false.
                            if(mVrAdapter != null){
                                mVrAdapter.setList(null);
                                mVrAdapter.notifyDataSetChanged();
                            }else{
                                setSearchVrResult(null);
                            }
                            setVisibility(mIsSearching);
                        }
                    }else{
                        // A non-200 status or missing data clears the VR flag without touching the
                        // adapter; setVisibility then decides the layout from the other two flags.
                        mIsHaveVrData = false;
                        mIsSearching = mIsHaveStarData || mIsHaveVideoData || mIsHaveVrData;
                        setVisibility(mIsSearching);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(TAG, "getSearchVr(): onError() = " + e.toString());
            }

            @Override
            public void onComplete() {
                Logger.d(TAG, "getSearchVr(): onComplete()");
            }
        });
    }

    /**
     * 专辑精准搜索
     * @param keyword 搜索字符串
     * @return void
     * */
    private void getSearchVideo(final String keyword){
        // Same stale-keyword check and disposal as the other two searches, but the album list is
        // neither trimmed nor given a "more" item.
        NetworkApi.getSearchAlbum(DeviceConstant.getInstance().getGID(),
                keyword, new DisposableObserver<SearchAlbum>() {
            @Override
            protected void onStart() {
                mDisposables.add(this);
            }

            @Override
            public void onNext(SearchAlbum value) {
                Logger.d(TAG, "getSearchAlbum(): response = " + value);
                if(!keyword.equals(mKey.toString())){
                    return;
                }
                if(value != null) {
                    SearchAlbum.SearchAlbumData data = value.getData();
                    int status = value.getStatus();
                    if (status == 200 && data != null) {
                        List<SearchAlbum.SearchAlbumData.SearchAlbumItem>  dataList = data.getAlbums();
                        if(dataList != null && dataList.size() > 0){
                            mIsHaveVideoData = true;
                            mIsSearching = mIsHaveStarData || mIsHaveVideoData || mIsHaveVrData;
                            // The title and height use the full list size; for example, 9 albums
                            // give a title count of 9 and three grid rows.
                            mVideoTabTitle.setText(getString(R.string.txt_activity_search_album) + "（" + dataList.size() + "）");
                            setSearchVideoLayoutParams(dataList);
                            if(mVideoAdapter != null){
                                mVideoAdapter.setAlbumList(dataList);
                                mVideoAdapter.notifyDataSetChanged();
                            }else{
                                setSearchVideoResult(dataList);
                            }
                            setVisibility(mIsSearching);
                        }else{
                            //若有专辑精准搜索数据则不会显示SearchRecommendFragment
                            mIsHaveVideoData = false;
                            // An empty album list clears the adapter's list so old albums are not
                            // kept behind the hidden section.
                            mIsSearching = mIsHaveStarData || mIsHaveVideoData || mIsHaveVrData;
                            if(mVideoAdapter != null){
                                mVideoAdapter.setAlbumList(null);
                                mVideoAdapter.notifyDataSetChanged();
                            }else{
                                setSearchVideoResult(null);
                            }
                            setVisibility(mIsSearching);
                        }
                    }else{
                        // A non-200 status or missing data clears the album flag but leaves the
                        // adapter's list as it was.
                        mIsHaveVideoData = false;
                        mIsSearching = mIsHaveStarData || mIsHaveVideoData || mIsHaveVrData;
                        setVisibility(mIsSearching);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(TAG, "getSearchAlbum(): onError() = " + e.toString());
            }

            @Override
            public void onComplete() {
                Logger.d(TAG, "getSearchAlbum(): onComplete()");
            }
        });
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Logger.d(TAG, "x = " + scrollX);
        Logger.d(TAG, "y = " + scrollY);
        Logger.d(TAG, "mScrollView.getMeasuredHeight() = " + mScrollView.getMeasuredHeight()
                + ", mScrollView.getHeight() = " + mScrollView.getHeight()
                + ", mScrollView.getScrollY() = " + mScrollView.getScrollY()
                + ", mScrollView.getChildAt(0).getMeasuredHeight() = " + mScrollView.getChildAt(0).getMeasuredHeight());
        // The history tip comes from the fragment and may be null; a null tip counts as history
        // hidden.
        TextView tipWorld = mHistoryFragment.getSearchHistoryTip();

        //暂无搜索时
        if (mNoSearchResultTip.getVisibility() == View.VISIBLE) {
            //暂无搜索时且展示搜索历史
            if (mHistoryFragment.isVisible() && tipWorld != null && tipWorld.getVisibility() == View.VISIBLE) {
                //左右方向键滚动时不处理
                if(!mIsScrollingByHori){
                    //接近底部时多滚动一段距离
                    if (mIsScrollingByDown) {
                        // The space left below the viewport is the child height minus the viewport
                        // bottom. A child of 2000 px, a viewport of 1080 px and scrollY 800 leave
                        // 120 px, which is at most 128, so the view is pushed 128 further, to 928.
                        if (mScrollView.getChildAt(0).getMeasuredHeight() - (mScrollView.getHeight() + mScrollView.getScrollY()) <= 128) {
                            mScrollView.smoothScrollTo(scrollX, scrollY + 128);
                        } else {
                            // With more than 128 px left below, the scroll is re-issued at its
                            // current position.
                            mScrollView.smoothScrollTo(scrollX, scrollY);
                        }
                    } else {
                        // When the last key was not D-pad down, any position at or above 965 px
                        // from the top snaps back to the top; for example, scrollY 900 goes to 0
                        // and 1000 stays.
                        if (mScrollView.getScrollY() <= 965) {
                            mScrollView.smoothScrollTo(scrollX, 0);
                        } else {
                            mScrollView.smoothScrollTo(scrollX, scrollY);
                        }
                    }
                }
            } else { //暂无搜索时且隐藏搜索历史
                //接近底部时多滚动一段距离
                if (mIsScrollingByDown) {
                    // The same bottom rule applies when the history is hidden on the no-result
                    // page.
                    if (mScrollView.getChildAt(0).getMeasuredHeight() - (mScrollView.getHeight() + mScrollView.getScrollY()) <= 128) {
                        mScrollView.smoothScrollTo(scrollX, scrollY + 128);
                    } else {
                        mScrollView.smoothScrollTo(scrollX, scrollY);
                    }
                } else {
                    // This state uses a 525 px snap threshold, so scrollY 500 snaps to 0 while 600
                    // stays.
                    if (mScrollView.getScrollY() <= 525) {
                        mScrollView.smoothScrollTo(scrollX, 0);
                    } else {
                        mScrollView.smoothScrollTo(scrollX, scrollY);
                    }
                }
            }
        } else {//有搜索结果时
            //有搜索结果时展示搜索历史
            if (mHistoryFragment.isVisible() && tipWorld != null && tipWorld.getVisibility() == View.VISIBLE) {
                //接近底部时多滚动一段距离
                if (mIsScrollingByDown) {
                    // With results and history shown, the bottom push works as above, and left and
                    // right keys are no longer skipped.
                    if (mScrollView.getChildAt(0).getMeasuredHeight() - (mScrollView.getHeight() + mScrollView.getScrollY()) <= 128) {
                        mScrollView.smoothScrollTo(scrollX, scrollY + 128);
                    } else {
                        mScrollView.smoothScrollTo(scrollX, scrollY);
                    }
                } else {
                    // This state uses a 684 px snap threshold before returning to the top.
                    if (mScrollView.getScrollY() <= 684) {
                        mScrollView.smoothScrollTo(scrollX, 0);
                    } else {
                        mScrollView.smoothScrollTo(scrollX, scrollY);
                    }
                }
            } else { //有搜索结果时隐藏搜索历史
                //接近底部时多滚动一段距离
                if (mIsScrollingByDown) {
                    // With results and history hidden, the bottom push works as in the other
                    // states.
                    if (mScrollView.getChildAt(0).getMeasuredHeight() - (mScrollView.getHeight() + mScrollView.getScrollY()) <= 128) {
                        mScrollView.smoothScrollTo(scrollX, scrollY + 128);
                    } else {
                        mScrollView.smoothScrollTo(scrollX, scrollY);
                    }
                } else {
                    // This state has the smallest snap threshold, 238 px; for example, scrollY 200
                    // goes to 0.
                    if (mScrollView.getScrollY() <= 238) {
                        mScrollView.smoothScrollTo(scrollX, 0);
                    } else {
                        mScrollView.smoothScrollTo(scrollX, scrollY);
                    }
                }
            }
        }
    }

    /**
     * 获取Qrcode二维码图片
     * @return void
     * */
    private void getQrcodeView(){
        // From the second call on, the failure image replaces the old code first and stays until a
        // new one loads; on the first call the layout's own image stays.
        if (!mIsFirstClicked) {
            mVoiceQrcodeView.setImageResource(R.drawable.ic_scan_failure);
        }
        // The response data is read as an image URL and loaded straight into the QR view.
        NetworkApi.getWechatLogin(DeviceConstant.getInstance().getGID(), 3,
                new DisposableObserver<WechatPublic>() {
            @Override
            public void onNext(WechatPublic value) {
                Logger.d(TAG, "getWechatLogin(): response = " + value);
                if(value != null) {
                    String url = value.getData();
                    String msg = value.getMessage();
                    int status = value.getStatus();
                    // Status 200 with a non-blank URL loads the image and reports the QR event,
                    // and 200 with a blank URL does nothing. Any other status, or a null URL,
                    // shows the server's message as a toast.
                    if (status == 200 && url != null) {
                        if(!url.trim().equals("")){
                            new NormalLoadPictrue(SearchActivity.this).getPicture(url, mVoiceQrcodeView);
                            RequestManager.getInstance().onEvent("5_search",
                                    "5_search_voice_QR",
                                    null, null, null, null, null);
                        }
                    }else{
                        ToastUtils.showToast2(SearchActivity.this, msg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors only log, so after a repeat click the failure placeholder stays visible.
                Logger.d(TAG, "getWechatLogin(): onError() = " + e.toString());
            }

            @Override
            public void onComplete() {
                Logger.d(TAG, "getWechatLogin(): onComplete()");
            }
        });
    }
}
