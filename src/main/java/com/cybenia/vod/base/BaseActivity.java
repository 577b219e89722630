/*
 * Base activity that gives every screen the same setup. This covers a background drawable on the
 * content view, an entry in the application's activity stack, optional EventBus registration, an
 * HTTP data loader, and fade transitions. It also runs a focus protocol with the notification
 * panel: when a subclass allows the bar, a DPAD UP that does not move focus broadcasts an open
 * request and parks focus on an invisible view. Broadcasts received between onResume and onStop
 * then hide or show the system bar or restore the parked focus. Subclasses turn features on
 * through the hooks isEventBusAvailable, isStickyAvailable, getStickEventType,
 * getInvisibleFocusView and isNeedHideNotificationBar. The first four default to off or null; the
 * last defaults to true, which keeps the bar hidden.
 */
package com.cybenia.vod.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.cache.CacheParams;
import com.cybenia.vod.http.AsyncHttpDataLoader;
import com.cybenia.vod.http.HttpHelper;
import com.cybenia.vod.http.IDataLoaderCallback;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.moudle.home.ActivityTopLayout;
import com.cybenia.vod.utils.Logger;
import com.calmelia.tv.util.log.LogManager;
import android.widget.AbsListView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

@SuppressLint("NewApi")
public class BaseActivity extends Activity implements IDataLoaderCallback {
    /**
     * The base context, not the activity itself.
     */
    protected Context mContext;
    /**
     * Created in onCreate; the loadData methods do nothing while it is still null.
     */
    protected AsyncHttpDataLoader mLoader;
    private Activity mActivity;
    /**
     * The window's android.R.id.content view, looked up in onCreate; it carries the screen
     * background.
     */
    protected ViewGroup mContainer;

    /**
     * Focus recorded on each key-down while the bar may be shown; for lists this is the selected
     * row, not the list.
     */
    protected View currentFocusView;
    /**
     * The view that had focus when the panel was opened; refocus restores it and sets it back to
     * null.
     */
    protected View reFocusView;

    protected ActivityTopLayout mTopLayout;
    public String last_page_source = "";
    public String current_page_source = "";
    public static final String PAGE_SOURCE = "page_source";

    /**
     * Looks the view up again on each call; it needs onCreate to have set mContainer.
     */
    public ActivityTopLayout getTopLayout() {
        mTopLayout = (ActivityTopLayout) mContainer.findViewById(R.id.top_layout);
        return mTopLayout;
    }

    private static final String TAG = "BaseActivity";

    /**
     * Tags shown through showDialog, each kept once, and removed again by dismissDialog.
     */
    private final ArrayList<String> mDialogTags = new ArrayList<String>();

    /**
     * Guards against registering notificationReceiver twice between an onResume and the next
     * onStop.
     */
    private boolean mReceiverRegistered;

    /**
     * CLOSE is both sent by showNotification(false) and handled by notificationReceiver; OPEN is
     * only ever sent.
     */
    protected static final String CLOSE_NOTIFY_PANEL = "close_notification_panel";
    protected static final String OPEN_NOTIFY_PANEL = "open_notification_panel";
    public static final String SHOW_NOTIFICATION_PANEL = "show_notification_panel";
    public static final String HIDE_NOTIFICATION_PANEL = "hide_notification_panel";
    protected static final String NOTIFY_LAUNCHER_REFOCUS = "notify_launcher_refocus";

    protected void get(Context context, String url, AsyncHttpResponseHandler responseHandler) {
        HttpHelper.get(context, url, null, null, responseHandler);
    }

    protected void get(Context context, String url, Type type, HttpHelper.AsyncHttpCallbacks callbacks) {
        HttpHelper.get(context, url, type, callbacks);
    }

    protected static void post(Context context, String url, RequestParams params,
                               AsyncHttpResponseHandler responseHandler) {
        HttpHelper.post(context, url, params, responseHandler);
    }

    protected static void post(Context context, String url, RequestParams params, final Type type,
                               final HttpHelper.AsyncHttpCallbacks callbacks) {
        HttpHelper.post(context, url, params, type, callbacks);
    }

    /**
     * onDestroy calls this with the activity, so requests started for this screen are cancelled
     * when it goes away.
     */
    protected void cancelRequests(Context context) {
        HttpHelper.cancelRequests(context);
    }

    /**
     * Picks setBackground on API 18 and later and the older setBackgroundDrawable below that; does
     * nothing when mContainer is null.
     */
    @SuppressWarnings("deprecation")
    protected void clearDefaultBg() {
        if (mContainer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mContainer.setBackground(null);
        } else if (mContainer != null) {
            mContainer.setBackgroundDrawable(null);
        }
    }

    @Override
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getBaseContext();
        mActivity = this;
        ((LauncherApp) getApplication()).addActivity(this);

        // The decor view's own background is cleared and the base drawable is put on the content
        // view instead, using the setter that fits the API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getWindow().getDecorView().setBackground(null);
            mContainer = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            mContainer.setBackground(getBaseContext().getResources().getDrawable(
                    R.drawable.base_activity_bg));
        } else {
            getWindow().getDecorView().setBackgroundDrawable(null);
            mContainer = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            mContainer.setBackgroundDrawable(getBaseContext().getResources().getDrawable(
                    R.drawable.base_activity_bg));
        }

        if (isEventBusAvailable()) {
            // With sticky registration EventBus also delivers the last posted sticky event of a
            // subscribed type right away; onDestroy removes that event again.
            if (isStickyAvailable()) {
                EventBus.getDefault().registerSticky(this);
            } else {
                EventBus.getDefault().register(this);
            }
        }

        // Built after the window setup; loadData calls that come earlier are dropped by the null
        // checks.
        mLoader = new AsyncHttpDataLoader(this, this);

        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {

            }
        });
        // Called again in onResume, so the bar state follows the subclass setting both at creation
        // and after returning to the screen.
        if (isNeedHideNotificationBar()) {
            hideSystemUI();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so the logging agent sees each visible period of the
        // activity.
        SohuLoggerAgent.getInstance().onResume(mActivity);
        IntentFilter filter = new IntentFilter();
        filter.addAction(CLOSE_NOTIFY_PANEL);
        filter.addAction(SHOW_NOTIFICATION_PANEL);
        filter.addAction(HIDE_NOTIFICATION_PANEL);
        filter.addAction(NOTIFY_LAUNCHER_REFOCUS);
        // Registered on resume only when not already registered and unregistered in onStop, so
        // each resume and stop pair stays balanced.
        if (!mReceiverRegistered) {
            registerReceiver(notificationReceiver, filter);
            mReceiverRegistered = true;
        }

        // Shows the bar when the subclass allows it, because a screen that hid it may have left
        // the window in fullscreen.
        if (isNeedHideNotificationBar()) {
            hideSystemUI();
        } else {
            showSystemUI();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SohuLoggerAgent.getInstance().onPause(mActivity);
    }


    @Override
    protected void onStop() {
        super.onStop();
        Logger.d(TAG, "Base onDestroy");
        // unregisterReceiver throws if the receiver is not registered, for example when onStop
        // comes without a matching register. That case is caught and logged, and the flag is reset
        // so the next onResume registers again.
        try {
            if (notificationReceiver != null) {
                unregisterReceiver(notificationReceiver);
            }
        } catch (Exception e) {
            Logger.w(TAG, "UnregisterReceiver Exception!" + e.getMessage());
        }
        mReceiverRegistered = false;
    }


    /**
     * CLOSE and HIDE both hide the bar, but only when the subclass wants it hidden. SHOW always
     * shows it, and REFOCUS gives focus back to the view saved when the panel opened.
     */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (CLOSE_NOTIFY_PANEL.equals(intent.getAction())) {
                if (isNeedHideNotificationBar()) {
                    hideSystemUI();
                }
            } else if (SHOW_NOTIFICATION_PANEL.equals(intent.getAction())) {
                showSystemUI();
            } else if (HIDE_NOTIFICATION_PANEL.equals(intent.getAction())) {
                if (isNeedHideNotificationBar()) {
                    hideSystemUI();
                }
            } else if (NOTIFY_LAUNCHER_REFOCUS.equals(intent.getAction())) {
                refocus();
            }
        }
    };


    public void loadData(int loaderID) {
        if (mLoader != null) {
            mLoader.loadData(loaderID);
        }
    }

    public void loadData(int loaderID, CacheParams cacheParams) {
        if (mLoader != null) {
            mLoader.loadData(loaderID, cacheParams);
        }
    }

    /**
     * Default supplies no loader description for any id; subclasses override this to tell mLoader
     * what to fetch.
     */
    @Override
    public LoaderInfo createLoader(int loaderID) {
        return null;
    }

    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> data) {
    }

    @Override
    public void onLoadFailure(int loaderID, Map<String, Object> errorInfo) {

    }

    /**
     * Order: pending requests are cancelled and EventBus is released before the activity leaves
     * the application's stack and the framework runs its own teardown.
     */
    @Override
    protected void onDestroy() {
        Logger.d(TAG, "Base onDestroy");
        cancelRequests(this);
        if (isEventBusAvailable()) {
            if (isStickyAvailable()) {
                // The sticky event is removed only when the subclass names one; unregister still
                // runs either way.
                Object obj = getStickEventType();
                if (obj != null) {
                    EventBus.getDefault().removeStickyEvent(obj);
                }
            }
            EventBus.getDefault().unregister(this);
        }

        ((LauncherApp) getApplication()).removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        Logger.d(TAG, "Base finish");
        super.finish();
    }

    protected Object getStickEventType() {
        return null;
    }

    protected boolean isStickyAvailable() {
        return false;
    }

    protected boolean isEventBusAvailable() {
        return false;
    }

    /**
     * An existing fragment with the same tag is dismissed first, so showDialog("x", d1) then
     * showDialog("x", d2) dismisses d1 and shows d2. A null dialog just dismisses the old one, and
     * a dialog already added is not shown twice.
     */
    public void showDialog(String dTag, DialogFragment dialog) {
        if (!mDialogTags.contains(dTag)) {
            mDialogTags.add(dTag);
        }

        FragmentManager fm = getFragmentManager();
        Fragment f = fm.findFragmentByTag(dTag);
        if (f != null && f instanceof DialogFragment) {
            ((DialogFragment) f).dismiss();
        }
        if (dialog != null && !dialog.isAdded()) {
            dialog.show(getFragmentManager(), dTag);
        }
    }

    /**
     * Drops the tag from the list and dismisses the fragment with that tag if one is present.
     */
    public void dismissDialog(String dTag) {
        mDialogTags.remove(dTag);

        FragmentManager fm = getFragmentManager();
        Fragment f = fm.findFragmentByTag(dTag);
        if (f != null && f instanceof DialogFragment) {
            ((DialogFragment) f).dismiss();
        }
    }

    /**
     * True when the first class is the second class or a subclass of it, e.g. (ListView.class,
     * AbsListView.class) gives true.
     */
    private boolean isChildClass(Class clildClas, Class classInstance) {
        return classInstance.isAssignableFrom(clildClas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    // Remembers the view focused before a key press, so onKeyUp can tell whether focus stayed put.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only tracked when the subclass lets the bar show; with the default of hiding it,
        // key-downs record nothing.
        if (event.getAction() == KeyEvent.ACTION_DOWN && !isNeedHideNotificationBar()) {

            View view = getCurrentFocus();
            if (view != null) {
                // On the first press a focused view that is not a list is stored as is.
                if (currentFocusView == null && !isChildClass(view.getClass(), AbsListView.class)) {
                    currentFocusView = view;
                } else if (isChildClass(view.getClass(), AbsListView.class)) {
                    currentFocusView = ((AbsListView) view).getSelectedView();
                } else if (isChildClass(view.getClass(), ListView.class)) {
                    currentFocusView = ((ListView) view).getSelectedView();
                } else {
                    currentFocusView = view;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    // Pressing UP without moving focus opens the notification panel.
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && !isNeedHideNotificationBar()) {


            View view = getCurrentFocus();
            if (view != null) {
                // Normalised the same way as in dispatchKeyEvent so both sides compare a row with
                // a row.
                if (isChildClass(view.getClass(), AbsListView.class)) {
                    view = ((AbsListView) view).getSelectedView();
                } else if (isChildClass(view.getClass(), ListView.class)) {
                    view = ((ListView) view).getSelectedView();
                }
            }

            // Identity check. If B is focused on the top row and UP cannot move focus, key-down
            // stored B and key-up finds B, so the panel opens. If focus moved to C, nothing
            // happens.
            if (currentFocusView == view && currentFocusView != null) {

                showSystemUI();
                showNotification(true);
                LogManager.e("notification", "show notification and view = " + currentFocusView.getClass().getSimpleName());
                // Focus is parked on the subclass's invisible view, and the previous view is kept
                // for refocus to restore when NOTIFY_LAUNCHER_REFOCUS arrives.
                if (getInvisibleFocusView() != null) {
                    reFocusView = currentFocusView;
                    getInvisibleFocusView().setFocusable(true);
                    getInvisibleFocusView().requestFocus();

                    LogManager.e("notification_focux", "setFocusable = true");
                }

            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Default true keeps the bar hidden and turns off the UP-to-open gesture; subclasses return
     * false to allow both.
     */
    protected boolean isNeedHideNotificationBar() {
        return true;
    }

    @SuppressLint("InlinedApi")
    public void hideSystemUI() {
        // The force flag is cleared first because, while set, it overrides FLAG_FULLSCREEN.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @SuppressLint("InlinedApi")
    public void showSystemUI() {
        // Sets only the force flag, which overrides FLAG_FULLSCREEN; the fullscreen flag itself
        // stays set for hideSystemUI to reuse.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        // Called right after the start so the fade replaces the default window animation; the same
        // is done for startActivityForResult and back presses.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected View getInvisibleFocusView() {
        return null;
    }

    /**
     * Sends a plain broadcast; in this class only onKeyUp sends it, always with true.
     */
    public void showNotification(boolean isOpen) {

        Intent notificationIntent;
        if (isOpen) {
            notificationIntent = new Intent(OPEN_NOTIFY_PANEL);
        } else {
            notificationIntent = new Intent(CLOSE_NOTIFY_PANEL);
        }
        sendBroadcast(notificationIntent);
    }

    /**
     * Needs both the invisible view and a saved view, so a repeated broadcast does nothing after
     * the first. Focus moves back before the invisible view loses focusability, so focus is not
     * left on a view that can no longer hold it.
     */
    private void refocus() {
        if (getInvisibleFocusView() != null && reFocusView != null) {

            reFocusView.requestFocus();
            getInvisibleFocusView().setFocusable(false);
            LogManager.e("notification_focux", "setFocusable = false");
            reFocusView = null;

        }
    }
}
