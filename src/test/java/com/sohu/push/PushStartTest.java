package com.sohu.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.sohu.news.mp.sp.SohuNewsService;
import com.sohu.push.alive.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push start as the app's SDK start asks for it (SohuPushInterface.startWork with the
 * app's options): the push service of the manifest starts, and hands the start on to the push
 * plug-in through the plug-in host's proxy service, options included.
 */
@RunWith(RobolectricTestRunner.class)
public class PushStartTest {

    @Test
    public void startWorkStartsThePushPluginThroughTheProxyService() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle options = new Bundle();
        options.putBoolean("showNoti", false);
        SohuPushInterface.startWork(app, options);

        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals("com.sohu.push.action.SERVICE_START", start.getAction());
        assertEquals(PushService.class.getName(),
                app.getPackageManager().resolveService(start, 0).serviceInfo.name);

        Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
        Intent proxy = shadowOf(app).getNextStartedService();
        assertEquals(SohuNewsService.class.getName(), proxy.getComponent().getClassName());
        assertEquals("com.sohu.pushsdk", proxy.getStringExtra("pluginName"));
        assertTrue(proxy.getAction().startsWith("steamerhost:com.sohu.pushsdk/com.sohu.push.deploy.app.PushService#"));
        Intent plugin = proxy.getParcelableExtra("pluginIntent");
        assertEquals("com.sohu.push.action.SERVICE_START", plugin.getAction());
        assertTrue(plugin.hasExtra("showNoti"));
    }
}
