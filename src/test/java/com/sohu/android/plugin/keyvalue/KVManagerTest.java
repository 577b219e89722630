package com.sohu.android.plugin.keyvalue;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plug-in host's device ids (STeamer id, global device id) live in tiers that restore each other. */
@RunWith(RobolectricTestRunner.class)
public class KVManagerTest {

    @Test
    public void aTierThatLostTheValueGetsItBackAndTheLocalTierWinsAConflict() {
        Application app = RuntimeEnvironment.getApplication();
        KVManager.setValueForThisApp(app, "com.sohu.news.global.GUDID", "gudid-1");

        // The app's local store loses the value: preferences answer and refill it.
        LocalValueStore.setValue(app, "com.sohu.news.global.GUDID", null);
        assertEquals("gudid-1", KVManager.getValueFromThisApp(app, "com.sohu.news.global.GUDID"));
        assertEquals("gudid-1", LocalValueStore.getValue(app, "com.sohu.news.global.GUDID"));

        // The two disagree: the local value is returned and written over the preference.
        LocalValueStore.setValue(app, "com.sohu.news.global.GUDID", "gudid-2");
        assertEquals("gudid-2", KVManager.getValueFromThisApp(app, "com.sohu.news.global.GUDID"));
        assertEquals("gudid-2", KeyValueStore.getInstance(app).getString("com.sohu.news.global.GUDID"));
    }
}
