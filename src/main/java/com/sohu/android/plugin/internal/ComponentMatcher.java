package com.sohu.android.plugin.internal;

import android.app.Activity;
import android.content.ComponentName;

import java.util.List;

/**
 * The plugin activities running in one plugin task, looked up by component.
 */
public final class ComponentMatcher {

    private final List<Activity> activities;

    ComponentMatcher(List<Activity> activities) {
        this.activities = activities;
    }

    /** The running activity of that class, or null when the task holds none. */
    public Activity matchComponent(ComponentName component) {
        if (component == null) {
            return null;
        }
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(component.getClassName())) {
                return activity;
            }
        }
        return null;
    }
}
