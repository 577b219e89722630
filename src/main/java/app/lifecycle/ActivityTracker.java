package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;

import com.cybenia.tv.vod.lib.base.ActivityManagerUtil;

import java.lang.ref.WeakReference;

/**
 * The activity in front, as the Application's lifecycle callbacks report it; the partner AIDL
 * service acts on it.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    /** The resumed activity, or null when none is in front. */
    public static Activity getCurrentActivity() {
        return current.get();
    }

    /** A short name of an activity (package/class), for the log; "" for none. */
    public static String describe(ComponentName component) {
        return component == null ? "" : component.flattenToShortString();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityManagerUtil.addActivityToList(activity); // the stack the receivers and remote services read
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityManagerUtil.removeActivityFromList(activity);
    }
}
