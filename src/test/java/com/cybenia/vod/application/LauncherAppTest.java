package com.cybenia.vod.application;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The activity stack that closeApplication finishes: a repeated activity moves to the top, never twice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class LauncherAppTest {

    @Test
    public void readdedActivityMovesToTopWithoutDuplicate() {
        LauncherApp app = (LauncherApp) RuntimeEnvironment.getApplication();
        Activity a = Robolectric.buildActivity(Activity.class).get();
        Activity b = Robolectric.buildActivity(Activity.class).get();
        app.addActivity(a);
        app.addActivity(b);
        app.addActivity(a);
        assertEquals(2, app.getActivityStack().size());
        assertEquals(a, app.getTopActivity());
        app.removeActivity(a);
        assertEquals(b, app.getTopActivity());
    }
}
