package com.cybenia.tv.vod.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import app.account2.AppContextHolder;
import app.compress.StringUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: Android creates the manifest's Application, whose onCreate sets up the modules. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void manifestApplicationStartsTheModulesAndTheLauncherIsThePrivacyGate() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof SohuAppNew);
        // StartupInitializer.initAllModules: the context holders that requests and helpers read.
        assertSame(application, AppContextHolder.mApp);
        assertSame(application, app.network.AppContextHolder.appContext);
        assertSame(application, StringUtils.INSTANCE.getContext());
        Intent launch = application.getPackageManager().getLeanbackLaunchIntentForPackage(application.getPackageName());
        assertEquals("com.cybenia.tv.vod.activity.PrivacyActivity", launch.getComponent().getClassName());
    }
}
