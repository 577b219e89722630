/*
 * Application object that sets up process-wide state at startup and keeps a stack of live
 * activities so the whole app can be closed with one call. onCreate builds the stack first, then
 * fills SystemInfo with the version string, UI thread and screen size, starts the Sohu logging
 * agent and device constants, and registers a screen on/off receiver. In security builds it also
 * starts repeating guard broadcasts. Activities push and remove themselves through addActivity and
 * removeActivity. closeApplication finishes them, undoes the push, receiver and guard
 * registrations, and then kills the process.
 */
package com.cybenia.vod.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.DisplayMetrics;
import android.util.Log;

import com.nostra13.universalimageloader.application.UILApplication;
import com.sohu.logger.SohuLoggerAgent;
import com.sohu.logger.common.DeviceConstants;
import com.cybenia.vod.constants.SystemInfo;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.moudle.upgrade.ScreenSateChangedBroadcastReceiver;
import com.cybenia.vod.security.ServiceGuardReciver;
import com.cybenia.vod.utils.Logger;
import com.calmelia.tv.util.CommonPropertiesHelper;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.sys.SystemUtils;

import java.util.List;
import java.util.Stack;

public class LauncherApp extends UILApplication {

    private final static String TAG = "LauncherApp";
    private ScreenSateChangedBroadcastReceiver screenSateChangedBroadcastReceiver;
    /**
     * Most recently added activity on top; created in onCreate and set to null in onTerminate.
     */
    private Stack<Activity> sActivities;
    public DisplayMetrics mDisplayMetrics;
    public static String URL_TODAY_NEWS_ICON = "TODAY_NEWS_ICON.png";
    public static String URL_YULEBOBAO_ICON = "YULEBOBAO_ICON.png";
    public static String SEARCH_LONG_VIDEO_TITLE;
    public static String SEARCH_SHORT_VIDEO_TITLE;
    public static String TV_CONTROLLER_URL;

    /**
     * Asks only for the single topmost running task and reports true when that task's top activity
     * belongs to another package; an empty task list gives false. Both outcomes are logged at
     * error level.
     */
    public boolean isApplicationBroughtToBackground(final Context context) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                Log.e("isApplicationBroughtToBackground", "true");
                return true;
            }
        }
        Log.e("isApplicationBroughtToBackground", "false");
        return false;

    }



    /**
     * Each activity is held at most once: adding one already present moves it to the top, e.g.
     * stack [A, B] plus addActivity(A) gives [B, A]; null is ignored.
     */
    public void addActivity(Activity activity) {
        if (null != activity) {
            if (sActivities.contains(activity)) {
                sActivities.remove(activity);
                sActivities.push(activity);
            } else {
                sActivities.push(activity);
            }
        }
    }

    /**
     * Returns the field itself, so changes made by the caller change the tracked stack.
     */
    public Stack<Activity> getActivityStack() {
        return sActivities;
    }

    public Activity getTopActivity() {
        // null when no activity is tracked.
        return sActivities.empty() ? null : sActivities.peek();
    }

    public void removeActivity(Activity activity) {
        if (null != activity) {
            if (sActivities.contains(activity)) {
                sActivities.remove(activity);
            }
        }
    }

    /**
     * Activities already finishing are left alone; the stack is emptied afterwards, so later
     * removeActivity calls from their onDestroy find nothing to remove.
     */
    public void closeApplication() {
        Logger.i(TAG, "Close APP!!!");
        if (!sActivities.empty()) {
            for (Activity activity : sActivities) {
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            sActivities.clear();
        }
        AppInit.mipushUnRegister(getApplicationContext());
        unregisterScreenStateChanged();
        unregisterLocalServiceGuard();
        // The process is killed after every unregister step has run; System.exit follows as a
        // second way out.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before anything else, since activities add themselves to it from their own
        // onCreate.
        sActivities = new Stack<Activity>();
        // Runs before the logger is initialised, so SystemInfo holds the version text from the
        // start.
        initSver4Part();

        SystemInfo info = SystemInfo.getInfo();
        info.setUiThread(Thread.currentThread());

        initMetrics();

        // The version passed to the logging agent is read from the SVER key of the
        // common.properties asset.
        SohuLoggerAgent.getInstance().init(this, 1, URLConstants.poid, URLConstants.client,
                URLConstants.platform, URLConstants.partner_no,
                CommonPropertiesHelper.getValueA("/assets/common.properties", CommonPropertiesHelper.SVER),
                URLConstants.type, URLConstants.getLogApkType(), 3600);
        DeviceConstants.initInstance(this);
        // Sets the same version code that initSver4Part reads, here on the device constants
        // singleton.
        DeviceConstants.getInstance().mVersionCode = SystemUtils.getAppVersionCode(this);
        registerScreenStateChanged();
        // The guard runs only in security builds and, inside it, only in the "com.calmelia.tv"
        // process.
        if (URLConstants.isSecurity) {
            registerLocalServiceGuard();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        sActivities = null;

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }


    /**
     * Copies the pixel size of the current display into SystemInfo so other code can read it
     * without a Context.
     */
    private void initMetrics() {
        mDisplayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        SystemInfo.getInfo().setScreenHeight(mDisplayMetrics.heightPixels);
        SystemInfo.getInfo().setScreenWidth(mDisplayMetrics.widthPixels);
        LogManager.e("displayMetrics", mDisplayMetrics.toString());
    }

    private void registerScreenStateChanged() {
        if (screenSateChangedBroadcastReceiver == null) {
            screenSateChangedBroadcastReceiver = new ScreenSateChangedBroadcastReceiver();
        }
        // Registers for both screen-off and screen-on actions on the one receiver object;
        // closeApplication removes it again.
        if (!screenSateChangedBroadcastReceiver.isOrderedBroadcast()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            registerReceiver(screenSateChangedBroadcastReceiver, filter);
        }
    }

    private void unregisterScreenStateChanged() {
        if (screenSateChangedBroadcastReceiver != null) {
            unregisterReceiver(screenSateChangedBroadcastReceiver);
        }

    }

    public void registerLocalServiceGuard() {
        String processname = ServiceGuardReciver.getCurProcessName(getApplicationContext());
        if ("com.calmelia.tv".equals(processname)) {
            LogManager.d("guardlog", "启动LocaleServer进程守护机制  " +
                    ServiceGuardReciver.getCurProcessName(getApplicationContext()));
            // Starts the repeating guard broadcasts that unregisterLocalServiceGuard cancels;
            // closeApplication calls that cancel whether or not the guard was started.
            ServiceGuardReciver.sendUpdateBroadcastRepeat(getApplicationContext());
        }
    }

    public void unregisterLocalServiceGuard() {
        ServiceGuardReciver.cancelUpdateBroadcast(getApplicationContext());
    }


    /**
     * Builds the server code from version name and code. For versionName "2.1" and versionCode 15
     * it first stores "15", then replaces it with "2.1.15". A code of -1 or below keeps the bare
     * number.
     */
    private void initSver4Part() {
        SystemInfo info = SystemInfo.getInfo();
        int versionCode = SystemUtils.getAppVersionCode(this);
        String versionName = SystemUtils.getAppVersion(this);
        info.setServerCode(versionCode + "");
        info.setVersinName(versionName);
        if (versionCode > -1) {
            String sver = versionName + "." + versionCode;
            info.setServerCode(sver);
        }
    }
}
