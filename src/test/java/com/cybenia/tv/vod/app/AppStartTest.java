package com.cybenia.tv.vod.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import app.account2.AppContextHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1, the start: Android creates the manifest's Application, whose onCreate sets up the modules. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void manifestApplicationStartsTheModulesAndTheLauncherIsThePrivacyGate() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SohuAppNew);
        // StartupInitializer.initAllModules: the context holder and ARouter's route cache.
        assertSame(app, AppContextHolder.mApp);
        SharedPreferences routes = app.getSharedPreferences("SP_AROUTER_CACHE", 0);
        assertEquals("7.1.0", routes.getString("LAST_VERSION_NAME", null));
        assertTrue(routes.getStringSet("ROUTER_MAP", null).contains(
                "com.alibaba.android.arouter.routes.ARouter$$Root$$app"));
        Intent launch = app.getPackageManager().getLeanbackLaunchIntentForPackage(app.getPackageName());
        assertEquals("com.cybenia.tv.vod.activity.PrivacyActivity", launch.getComponent().getClassName());
    }
}
