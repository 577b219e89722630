package com.sohu.android.plugin.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The plugin activities that live inside the host's proxy activities, in the order they were
 * started; an entry goes when its proxy activity is destroyed.
 */
public final class ProxyActivityRegistry implements Application.ActivityLifecycleCallbacks {

    private static final ProxyActivityRegistry instance = new ProxyActivityRegistry();

    private final Map<Activity, Activity> pluginActivities = new LinkedHashMap<Activity, Activity>();

    private ProxyActivityRegistry() {
    }

    public static ProxyActivityRegistry getInstance() {
        return instance;
    }

    public synchronized void register(Activity hostActivity, Activity pluginActivity) {
        pluginActivities.put(hostActivity, pluginActivity);
    }

    /** The plugin activities whose proxy was started for the given plugin task affinity. */
    public synchronized List<Activity> getPluginActivities(String taskAffinity) {
        List<Activity> result = new ArrayList<Activity>();
        for (Map.Entry<Activity, Activity> entry : pluginActivities.entrySet()) {
            String affinity = entry.getKey().getIntent() == null ? null
                    : entry.getKey().getIntent().getStringExtra("pluginTaskAffinity");
            if (taskAffinity == null ? affinity == null : taskAffinity.equals(affinity)) {
                result.add(entry.getValue());
            }
        }
        return result;
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        pluginActivities.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
