/*
 * Forwards application-wide activity lifecycle callbacks to PluginActivity objects paired with
 * host activities. The one shared instance keeps a weak map from each activity to its
 * PluginActivity: registerActivity adds a pair, each callback looks the activity up and calls the
 * matching onPlugin method, and activities with no pair are ignored. On destroy the pair is
 * removed right after onPluginDestroy, so no later callback reaches it.
 */
package com.sohu.android.plugin.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.WeakHashMap;

/**
 * Activity lifecycle callbacks on Application exist from API level 14.
 */
@TargetApi(14)
public class PluginLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static PluginLifecycleCallbacks instance = new PluginLifecycleCallbacks();

    public static PluginLifecycleCallbacks getInstance() {
        return instance;
    }

    /**
     * Weak keys let an entry vanish once its activity is otherwise unreachable, so an activity
     * that is never destroyed through these callbacks is not kept alive by this map.
     */
    private WeakHashMap<Activity, PluginActivity> activities = new WeakHashMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        PluginActivity pluginActivity = getPluginActivity(activity);
        if (pluginActivity != null) {
            pluginActivity.onPluginCreate();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        PluginActivity pluginActivity = getPluginActivity(activity);
        if (pluginActivity != null) {
            pluginActivity.onPluginStart();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        PluginActivity pluginActivity = getPluginActivity(activity);
        if (pluginActivity != null) {
            pluginActivity.onPluginResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PluginActivity pluginActivity = getPluginActivity(activity);
        if (pluginActivity != null) {
            pluginActivity.onPluginPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        PluginActivity pluginActivity = getPluginActivity(activity);
        if (pluginActivity != null) {
            pluginActivity.onPluginStop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        PluginActivity pluginActivity = getPluginActivity(activity);
        if (pluginActivity != null) {
            pluginActivity.onPluginSaveInstanceState();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PluginActivity pluginActivity = getPluginActivity(activity);
        if (pluginActivity != null) {
            pluginActivity.onPluginDestroy();
            // Removal happens only when a pair was found; an unregistered activity leaves the map
            // untouched.
            unregisterActivity(activity);
        }
    }

    private PluginActivity getPluginActivity(Activity activity) {
        Object object = activities.get(activity);
        return object != null ? (object instanceof PluginActivity ? (PluginActivity) object : null) : null;
    }

    public void registerActivity(Activity activity, PluginActivity pluginActivity) {
        // Registering the same activity again replaces its earlier PluginActivity.
        activities.put(activity, pluginActivity);
    }

    public void unregisterActivity(Activity activity) {
        activities.remove(activity);
    }
}
