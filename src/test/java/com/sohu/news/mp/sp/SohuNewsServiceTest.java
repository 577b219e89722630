package com.sohu.news.mp.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sohu.android.plugin.content.PluginDeployInfo;
import com.sohu.android.plugin.internal.SHPluginLoader;
import com.sohu.android.plugin.internal.SHPluginMananger;
import com.sohu.push.utils.PushUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The plug-in host: the push SDK starts its plug-in through the news proxy service; a plug-in
 * that is neither built into the app nor installed is looked up on the plug-in server, and with
 * no network its listeners hear the check error.
 */
@RunWith(RobolectricTestRunner.class)
public class SohuNewsServiceTest {

    @Test
    public void offlineTheMissingPushPluginIsReportedAsACheckError() {
        Application app = RuntimeEnvironment.getApplication();
        // Android always gives an installed app its native library folder; Robolectric leaves it unset.
        app.getApplicationInfo().nativeLibraryDir = app.getDir("lib", Context.MODE_PRIVATE).getAbsolutePath();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final List<Integer> states = new ArrayList<>();
        SHPluginLoader pushPlugin = SHPluginMananger.sharedInstance(app).loadPlugin("com.sohu.pushsdk");
        pushPlugin.registerPluginStateListener(new SHPluginLoader.PluginStateListener() {
            @Override
            public void onPluginStateChanged(SHPluginLoader pluginLoader, int state) {
                states.add(state);
            }

            @Override
            public void onPluginProgress(SHPluginLoader pluginLoader, long total, long progress) {
            }
        });

        PushUtils.startSohuNewsProxyService(app, new Intent("com.sohu.push.action.PUSH_SERVICE"));
        // The plug-in manager asked for its core service first; the proxy service start comes last.
        Intent started = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            started = next;
        }
        assertEquals(SohuNewsService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SohuNewsService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(pushPlugin.isBuildIn() || pushPlugin.isInstalled());
        assertEquals(3, (int) states.get(states.size() - 1));
    }

    @Test
    public void onlineWithThePluginServerUnreachableThePreloadListenerStillHearsNoInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = app.getDir("lib", Context.MODE_PRIVATE).getAbsolutePath();
        final List<PluginDeployInfo[]> heard = new ArrayList<>();
        SHPluginMananger.sharedInstance(app).preloadPlugins(new SHPluginMananger.LoadPluginInfoListener() {
            @Override
            public void onPluginInfoLoaded(PluginDeployInfo[] infos) {
                heard.add(infos);
            }
        }, "com.sohu.pushsdk");
        // The update request fails on the HTTP client's thread; the answer comes on the main thread.
        for (int i = 0; i < 200 && heard.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, heard.size());
        assertNull(heard.get(0));
    }
}
