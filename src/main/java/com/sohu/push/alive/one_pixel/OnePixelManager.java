/*
 * Keeps one shared manager that launches OnePixelActivity in a new task, and later finishes
 * whichever activity was registered through setActivity; finish does nothing until an activity has
 * been set.
 */
package com.sohu.push.alive.one_pixel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Use one pixel activity to alive
 * You can call the method "start" when you want to alive SDK
 * 
 */
public class OnePixelManager {
    private static final OnePixelManager INSTANCE = new OnePixelManager();
    /**
     * Weak, so holding the activity here does not stop it from being garbage collected.
     */
    private WeakReference<Activity> activityRef;

    private OnePixelManager() {

    }

    public static OnePixelManager getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void start(Context context) {
        Intent intent = new Intent(context, OnePixelActivity.class);
        // The context may not be an activity, and starting an activity from a non-activity context
        // needs the new-task flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void finish() {
        // Skips quietly when no activity was registered or it has already been collected.
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

}
