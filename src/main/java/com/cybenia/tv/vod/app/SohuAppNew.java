/*
 * Marks the start and end of the attach and create phases with AppStartTimeManager, installs
 * BoostMultiDex only on API levels below Lollipop, and initializes all modules through
 * StartupInitializer. After that setup, onCreate registers this object and a new ActivityTracker
 * as activity lifecycle callbacks. Of this class's own callbacks, only resumed, paused and
 * destroyed log the activity through VodLogger; the rest do nothing.
 */
package com.cybenia.tv.vod.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.boost_multidex.BoostMultiDex;
import com.sh.apm.trace.canary.AppStartTimeManager;

import app.lifecycle.ActivityTracker;
import app.startup.StartupInitializer;

import app.styles.AppLog;

import app.debug.VodLogger;

/**
 * New Application for android
 */
public class SohuAppNew extends Application implements Application.ActivityLifecycleCallbacks {

    @Override
    public final void attachBaseContext(Context base) {
        // The start mark comes before super so the measured span includes the framework's own
        // attach work.
        AppStartTimeManager.getManger().onAppAttachBaseContextStart();
        super.attachBaseContext(base);
        Log.d("SohuAppNew", "SohuAppNew attachBaseContext name " + base.getPackageName());
        try {
            // Android runtimes from Lollipop on load secondary dex files themselves, so the
            // install is only needed below that level.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                BoostMultiDex.install(base);
            }
        } catch (Throwable localThrowable) {
            // Any Throwable, errors included, is only logged here, so attach goes on and the end
            // mark below is still recorded.
            AppLog.logDebug("onAttach error :" + localThrowable.getLocalizedMessage());
        }
        AppStartTimeManager.getManger().onAppAttachBaseContextEnd();
    }

    @Override
    public final void onCreate() {
        AppStartTimeManager.getManger().onAppCreateStart();
        super.onCreate();
        Log.d("SohuAppNew", "SohuAppNew onCreate name " + getApplicationContext().getPackageName());
        // Modules are initialized before the lifecycle callbacks are registered, and both steps
        // fall inside the timed create span.
        StartupInitializer.initAllModules(getApplicationContext());
        registerActivityLifecycleCallbacks(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        AppStartTimeManager.getManger().onAppCreateEnd();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        VodLogger.info("onActivityDestroyed: " + activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        VodLogger.info("onActivityPaused: " + activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        VodLogger.info("onActivityResumed: " + activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
