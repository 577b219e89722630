package com.cybenia.tv.vod.lib.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The stack of open activities, oldest first, as the activities register themselves. Entries are
 * weak so a destroyed activity can still be collected.
 */
public final class ActivityManagerUtil {
    private static final List<WeakReference<Activity>> activityList = new ArrayList<>();

    private ActivityManagerUtil() {
    }

    public static void addActivityToList(Activity activity) {
        activityList.add(new WeakReference<>(activity));
    }

    /** Drops the activity and any entry whose activity is already gone. */
    public static void removeActivityFromList(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activityList.iterator(); it.hasNext(); ) {
            Activity listed = it.next().get();
            if (listed == null || listed == activity) {
                it.remove();
            }
        }
    }

    public static void clearActivityList() {
        activityList.clear();
    }

    public static List<WeakReference<Activity>> getActivityList() {
        return activityList;
    }

    /** The newest registered activity, or null when none is registered. */
    public static Activity getTopActivity() {
        return activityAt(activityList.size() - 1);
    }

    /** The activity below the top one, or null when there is none. */
    public static Activity getSecTopActivity() {
        return activityAt(activityList.size() - 2);
    }

    private static Activity activityAt(int index) {
        return index >= 0 && index < activityList.size() ? activityList.get(index).get() : null;
    }
}
