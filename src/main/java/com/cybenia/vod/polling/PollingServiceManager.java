/*
 * Builds the start and stop intents for PollingService, so callers add, remove or end polling
 * tasks by event class instead of filling bundles themselves.
 */
package com.cybenia.vod.polling;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PollingServiceManager {
    private static volatile PollingServiceManager defaultInstance;

    /**
     * Double-checked locking on the volatile field creates at most one instance, even when called
     * from several threads.
     */
    public static PollingServiceManager getDefault() {
        if (defaultInstance == null) {
            synchronized (PollingServiceManager.class) {
                if (defaultInstance == null) {
                    defaultInstance = new PollingServiceManager();
                }
            }
        }
        return defaultInstance;
    }

    public void addTask(Context context, Class<?> clazz, String url,
                        long interval) {
        // A trigger time of 0 makes the first request go out as soon as the service handles the
        // intent.
        addTask(context, clazz, url, interval, 0);
    }

    public void addTask(Context context, Class<?> clazz, String url,
                        long interval, long triggertime) {
        Intent intent = new Intent(context, PollingService.class);
        Bundle bundle = new Bundle();
        bundle.putString(PollingService.POLLING_URL, url);
        bundle.putLong(PollingService.POLLING_INTERVAL_TIME, interval);
        bundle.putLong(PollingService.POLLING_TRIGGER_TIME, triggertime);
        // The class name is the task key in the service, so another addTask with the same class
        // replaces this one.
        bundle.putString(PollingService.POLLING_EVENT_CLASS, clazz.getName());
        intent.putExtras(bundle);
        context.startService(intent);
    }

    public void removeTask(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, PollingService.class);
        Bundle bundle = new Bundle();
        // Only the flag and the key are needed; the service drops pending runs for this class and
        // schedules nothing.
        bundle.putInt(PollingService.POLLING_EVENT_FLAG, PollingService.POLLING_EVENT_REMOVE);
        bundle.putString(PollingService.POLLING_EVENT_CLASS, clazz.getName());
        intent.putExtras(bundle);
        context.startService(intent);
    }

    public void stopPollingService(Context context) {
        Intent intent = new Intent(context, PollingService.class);
        // Stopping the service clears all of its queued tasks.
        context.stopService(intent);
    }
}
