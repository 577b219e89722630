package com.cybenia.vod.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;

import com.cybenia.vod.security.ServiceGuardReciver;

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

    /** Unregistering the local server's guard cancels the alarm that registering it set every 5 s. */
    @Test
    public void unregisteredServiceGuardLeavesNoAlarm() {
        LauncherApp app = (LauncherApp) RuntimeEnvironment.getApplication();
        ServiceGuardReciver.sendUpdateBroadcastRepeat(app);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        app.unregisterLocalServiceGuard();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
