package com.sh.ott.video.player.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Full-screen playback: the player view leaves its container for the window and comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenModeHandlerTest {

    @Test
    public void fullScreenMovesThePlayerToTheWindowAndBackWithItsOwnSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        View player = new View(activity);
        ViewGroup.LayoutParams small = new FrameLayout.LayoutParams(320, 180);
        container.addView(player, small);
        ScreenModeHandler handler = new ScreenModeHandler();

        assertTrue(handler.startFullScreen(activity, player));
        assertSame(activity.getWindow().getDecorView(), player.getParent());
        assertEquals(0, container.getChildCount());
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        assertTrue(handler.stopFullScreen(activity, container, player));
        assertSame(container, player.getParent());
        assertEquals(320, player.getLayoutParams().width);
        assertEquals(180, player.getLayoutParams().height);
        flags = activity.getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void tinyScreenInAContainerTakesTheTinySize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        View player = new View(activity);
        container.addView(player, new FrameLayout.LayoutParams(640, 360));
        ScreenModeHandler handler = new ScreenModeHandler();
        handler.setTinyScreenSize(320, 180);

        assertTrue(handler.startTinyScreen(container, player));
        assertEquals(320, player.getLayoutParams().width);
        assertEquals(180, player.getLayoutParams().height);
    }
}
