/*
 * Shows a grid of content rows in teenager mode and reloads it every thirty minutes. onCreate
 * wires the views and listeners and makes the first loadContent call; onResume arms a
 * self-repeating handler message that reloads, and onStop cancels it. loadContent either requests
 * a mode description or, when the intent carried a tab code, a content group that HomeContentRows
 * turns into adapter rows. Leaving through the back item, or pressing Back on the first row, opens
 * a lock screen with request code 501. A result of 500 for that request clears the stored teenager
 * values, opens the launcher and finishes this screen.
 */
package com.cybenia.tv.vod.activity.teenagers;

import app.account.ToastUtil;
import app.account.UserSession;
import app.account3.ActivityNavigator;
import app.compress.MmkvUtils;
import app.listener.ColorCompat;
import app.network.ApiClient;
import app.styles.AppLog;
import app.styles.HomeContentRows;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;

import com.bumptech.glide.Glide;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.BaseActivity;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.model.ContentGroup;

import io.reactivex.disposables.Disposable;

import com.cybenia.tv.vod.presenter.lb.selector.ContentPresenterSelector;

import app.teenager.TeenagerMode;
import app.teenager.TeenagerModeCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TeenagersActivity extends BaseActivity implements View.OnClickListener {
    public VerticalGridView gridView;
    public LinearLayout backLayout;

    public final static int DEFAULT_VALUE = 0;
    /**
     * Message code for the periodic reload; onResume and onStop remove pending copies of it before
     * posting a new one or stopping.
     */
    private final static int WHAT_REFRESH = 57616;

    public LoadingView loadingView;
    public ArrayObjectAdapter adapter;
    public HomeContentRows contentPresenter;

    public TextView errorText;
    public UserSession teenagersManager;
    /**
     * Set by backFocusListener and read after each successful load, so a refresh does not pull
     * focus away from a focused back item.
     */
    public Boolean backFocused = false;
    public TextView backText;
    public TeenagersHandler handler;
    /**
     * Holds the subscription of the most recent request so onDestroy can dispose it; each load
     * overwrites it, so only the newest one is disposed there.
     */
    private Disposable contentDisposable;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_teenagers);
        // The tab code arrives as a long extra and is narrowed to int; a missing extra yields -1,
        // which loadContent treats as a request for the description instead of a content group.
        tabCode = (int) getIntent().getLongExtra("bundleKeyTabCode", -1L);
        handler = new TeenagersHandler(this);
        loadingView = findViewById(R.id.pb_loading);
        ConstraintLayout readModeTitleBar = findViewById(R.id.cl_teenagers_title_bar);
        backText = findViewById(R.id.tv_teenagers_back);
        backLayout = findViewById(R.id.ll_teenagers_back);
        errorText = findViewById(R.id.tv_error);
        View lineView = findViewById(R.id.teenager_view);
        gridView = findViewById(R.id.leanback_teenagers_vg);
        gridView.setVerticalSpacing(48);
        // With no item animator, the row changes from each reload appear without RecyclerView
        // change animations.
        gridView.setItemAnimator(null);
        teenagersManager = UserSession.getInstance();
        ContentPresenterSelector cardPresenterSelector = new ContentPresenterSelector();
        // HomeContentRows builds rows into this adapter, ContentPresenterSelector picks a
        // presenter for each item, and ItemBridgeAdapter connects the adapter to the grid.
        adapter = new ArrayObjectAdapter(cardPresenterSelector);
        ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(adapter);
        gridView.setAdapter(bridgeAdapter);
        backLayout.setOnClickListener(this);
        gridView.addOnScrollListener(scrollListener);
        backLayout.setOnFocusChangeListener(backFocusListener);
        loadContent();
        AppLog.logVerbose("onCreate");
    }

    /**
     * Holds the activity only through a weak reference, so delayed refresh messages waiting in the
     * queue do not keep a finished activity reachable.
     */
    public static final class TeenagersHandler extends Handler {
        public final WeakReference<TeenagersActivity> activityRef;

        public TeenagersHandler(TeenagersActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            TeenagersActivity activity = activityRef.get();
            switch (message.what) {
                case WHAT_REFRESH:
                    // Each refresh reloads and then schedules the next one 30 × 60 × 1000 =
                    // 1,800,000 ms later, so the cycle keeps repeating until onStop removes the
                    // pending message.
                    activity.loadContent();
                    activity.handler.sendEmptyMessageDelayed(WHAT_REFRESH, 30 * 60 * 1000);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides the error text and grid and shows the loading view first; the callbacks later reverse
     * this on success or call showLoadError on failure.
     */
    public void loadContent() {
        errorText.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.INVISIBLE);
        // -1 means no tab was given. TeenagerModeCallback handles the description response and is
        // also the Disposable stored for cleanup.
        if (-1 == tabCode) {
            TeenagerModeCallback descCallback = new TeenagerModeCallback(this);
            contentDisposable = descCallback;
            ApiClient.subscribeDefault(ApiClient.mainApi.getTeenModeDesc(), descCallback);
        } else {
            // Requests the content group for tabCode with the session passport and token, passing
            // DEFAULT_VALUE (0) and the arguments 1 and 30.
            ApiClient.subscribeDefault(ApiClient.tertiaryApi.getContentGroup(tabCode,
                    teenagersManager.getPassport(), DEFAULT_VALUE,
                    teenagersManager.getToken(), 1, 30), new Observer<ContentGroup>() {
                @Override
                public void onSubscribe(Disposable d) {
                    contentDisposable = d;
                }

                @Override
                public void onNext(ContentGroup contentGroup) {
                    // A null group, or one whose data list is empty, is treated like a failed
                    // request and shows the error text.
                    if (contentGroup != null && !contentGroup.data.isEmpty()) {
                        // Old rows are removed before buildRows fills the same adapter again.
                        adapter.clear();
                        AppLog.logVerbose("id：" + tabCode);
                        // The presenter is created on the first successful load, with its footer
                        // disabled, and reused by every later refresh.
                        if (null == contentPresenter) {
                            contentPresenter = new HomeContentRows(TeenagersActivity.this, tabCode, gridView, adapter);
                            contentPresenter.footerDisabled = true;
                        }
                        contentPresenter.buildRows(contentGroup);
                        errorText.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        gridView.setVisibility(View.VISIBLE);
                        backLayout.setFocusableInTouchMode(true);
                        backLayout.setFocusable(true);
                        // The grid takes focus only when the back item does not hold it. Posting
                        // the request queues it behind the current UI work, and the task skips the
                        // call if the activity is already gone.
                        if (!backFocused) {
                            gridView.post(new FocusRequestTask(TeenagersActivity.this));
                        }
                    } else {
                        showLoadError(TeenagersActivity.this);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A network error shows the same message as an empty response, and the grid
                    // stays invisible.
                    showLoadError(TeenagersActivity.this);
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                    AppLog.logVerbose("initView: mVerticalGridView.requestFocus()");
                }
            });
        }

    }

    /** Opens the teenager home on the given tab; a null tab opens the channel list. */
    public static void actionStart(Context context, Long tabCode) {
        Intent intent = new Intent(context, TeenagersActivity.class);
        // A null tab becomes -1L, the same value onCreate uses as the default when the extra is
        // missing.
        intent.putExtra("bundleKeyTabCode", tabCode == null ? -1L : tabCode.longValue());
        context.startActivity(intent);
    }

    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
    }

    public View.OnFocusChangeListener backFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Stored first so loadContent can see the current focus state; the icon and title
            // color then switch between the focused and the 50 variants.
            backFocused = hasFocus;
            Drawable backDrawable;
            int textColor;
            if (hasFocus) {
                backDrawable = ColorCompat.getDrawable(TeenagersActivity.this, R.drawable.ic_sign_out_focus_true);
                textColor = ColorCompat.getColor(TeenagersActivity.this, R.color.teenagers_text_title);
            } else {
                backDrawable = ColorCompat.getDrawable(TeenagersActivity.this, R.drawable.ic_sign_out_focus_false);
                textColor = ColorCompat.getColor(TeenagersActivity.this, R.color.teenagers_text_title_50);
            }
            backText.setTextColor(textColor);
            backText.setCompoundDrawablesWithIntrinsicBounds(backDrawable, null, null, null);
        }
    };


    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Glide requests pause while the grid is dragged or settling and resume when it is
            // idle, so image loading waits until scrolling stops.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    Glide.with(TeenagersActivity.this).resumeRequests();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Glide.with(TeenagersActivity.this).pauseRequests();
                    break;
                default:
                    break;
            }
        }
    };

    public int tabCode;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_teenagers_back:
                TeenagerMode.getInstance().getClass();
                HashMap params = new HashMap<>(1);
                params.put("pageId", "1025");
                // Reports event 10234 "clk" with page id "1025", then opens the lock screen with
                // request code 501, which onActivityResult checks.
                RequestManager.getInstance().reportEvent(new EventInfo(10234, "clk"), params, null, null);
                ActivityNavigator.openTeenagerLock(this, 3, 501, Long.valueOf(tabCode));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With no focused child, the screen counts as being on the first row. Back from layout
        // position 0 opens the lock screen; from any lower row it scrolls the grid to the top
        // instead.
        boolean isFirstRow = true;
        View focusedView = gridView.getFocusedChild();
        if (null != focusedView) {
            int layoutIndex = gridView.getLayoutManager().getPosition(focusedView);
            isFirstRow = layoutIndex == 0;
        }
        if (isFirstRow) {
            ActivityNavigator.openTeenagerLock(this, 3, 501, Long.valueOf(tabCode));
        } else {
            gridView.scrollToPosition(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 501 with result 500 leaves the mode: the password and interval strings are
        // emptied, teenager_time is given 0, the launcher opens with is_show_update false, a toast
        // appears and this activity finishes. Any other result only reaches super.
        if (requestCode == 501 && resultCode == 500) {
            MmkvUtils.putString("teenager_password", "");
            TeenagerMode.getInstance();
            MmkvUtils.putLong(0L, "teenager_time");
            Intent launcherIntent = new Intent(this, LauncherActivity.class);
            launcherIntent.putExtra("is_show_update", Boolean.FALSE);
            startActivity(launcherIntent);
            MmkvUtils.putString("teenager_interval_time", "");
            ToastUtil.showToast(this, "\u5df2\u9000\u51fa\u9752\u5c11\u5e74\u6a21\u5f0f");
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static so the response callbacks can call it with the activity. The grid stays invisible as
     * loadContent left it, and only the loading view and the error text change.
     */
    public static void showLoadError(TeenagersActivity activity) {
        activity.loadingView.hide();
        activity.errorText.setText(activity.getString(R.string.home_loading_error));
        activity.errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps repeated resumes from stacking a second pending refresh;
        // the countdown restarts at the full thirty minutes.
        handler.removeMessages(WHAT_REFRESH);
        handler.sendEmptyMessageDelayed(WHAT_REFRESH, 30 * 60 * 1000);
        TeenagerMode.getInstance().getClass();
        HashMap params = new HashMap<>(1);
        params.put("pageId", "1025");
        RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), params, null, null);
        AppLog.logVerbose("onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the refresh cycle while the screen is not visible; the next onResume starts it
        // again.
        handler.removeMessages(WHAT_REFRESH);
        AppLog.logVerbose("onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the latest request stops its callbacks from reaching views after destruction;
        // listener, session and adapter references are then dropped.
        if (contentDisposable != null) {
            contentDisposable.dispose();
        }
        backFocusListener = null;
        scrollListener = null;
        teenagersManager = null;
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
        contentPresenter = null;
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
    }

    /**
     * Posted to the grid after a load; it requests focus only if the weak reference still holds
     * the activity.
     */
    public static final class FocusRequestTask implements Runnable {
        public final WeakReference<TeenagersActivity> activityRef;

        public FocusRequestTask(TeenagersActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void run() {
            TeenagersActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.gridView.requestFocus();
            }
        }
    }
}
