package com.cybenia.tv.vod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The no-network dialog (titled so, its buttons apart): OK opens the system Wi-Fi settings and closes, cancel only closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class NewNetworkDialogActivityTest {

    @Test
    public void okOpensWifiSettingsAndCancelOnlyCloses() {
        NewNetworkDialogActivity dialog = Robolectric.buildActivity(NewNetworkDialogActivity.class).setup().get();
        // it says what it is about, its two buttons side by side in it
        assertEquals("No network connection", dialog.getTitle().toString());
        com.cybenia.vod.Views.assertEachShowsItsWordApart(dialog.getWindow().getDecorView(),
                dialog.findViewById(com.cybenia.tv.vod.R.id.cancel), dialog.findViewById(com.cybenia.tv.vod.R.id.ok));
        dialog.findViewById(com.cybenia.tv.vod.R.id.ok).performClick();
        Intent started = shadowOf(dialog).getNextStartedActivity();
        assertEquals("android.settings.WIFI_SETTINGS", started.getAction());
        assertTrue(dialog.isFinishing());

        NewNetworkDialogActivity other = Robolectric.buildActivity(NewNetworkDialogActivity.class).setup().get();
        other.findViewById(com.cybenia.tv.vod.R.id.cancel).performClick();
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }
}
