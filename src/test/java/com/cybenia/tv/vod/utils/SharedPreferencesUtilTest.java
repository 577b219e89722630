package com.cybenia.tv.vod.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPreferencesUtilTest {
    @Test
    public void bootAnimatorTimeIsKeptInThePreferences() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(SharedPreferencesUtil.readTimeFromSP(context));
        SharedPreferencesUtil.writeTimeToSP(context, "1500");
        assertEquals("1500", SharedPreferencesUtil.readTimeFromSP(context));
        assertEquals("1500", context.getSharedPreferences("SohuVod", Context.MODE_PRIVATE)
                .getString("boot_animator_time", null));
    }
}
