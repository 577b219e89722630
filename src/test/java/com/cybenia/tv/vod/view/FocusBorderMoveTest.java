package com.cybenia.tv.vod.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.widget.DirectionKeyListener;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The focus frame and focus scaling that the focusable views drive, and the arrow-key guard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FocusBorderMoveTest {

    @Test
    public void borderFollowsFocusAndOnlyTheFocusedViewStaysEnlarged() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        FocusBorderView border = new FocusBorderView(activity);
        FocusLinearLayout first = new FocusLinearLayout(activity);
        FocusLinearLayout second = new FocusLinearLayout(activity);
        first.focusBorderView = border;
        second.focusBorderView = border;
        root.addView(first, 100, 100);
        root.addView(second, 100, 100);
        root.addView(border);
        activity.setContentView(root);

        first.requestFocus();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertSame(first, border.getFocusView());
        assertEquals(FocusUtil.HOME_SCALE, first.getScaleX(), 0.001f);

        second.requestFocus();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertSame(second, border.getFocusView());
        assertEquals(FocusUtil.HOME_SCALE, second.getScaleY(), 0.001f);
        assertEquals(1f, first.getScaleX(), 0.001f);

        // losing focus of a view the frame no longer marks leaves the frame where it is
        border.setUnFocusView(first);
        assertSame(second, border.getFocusView());
        border.clearFocus();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertNull(border.getFocusView());
        assertEquals(1f, second.getScaleX(), 0.001f);
    }

    @Test
    public void arrowKeysAreSwallowedAndOtherKeysPassOn() {
        DirectionKeyListener listener = new DirectionKeyListener();
        int[] arrows = {KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN};
        for (int code : arrows) {
            assertTrue(listener.onKey(null, code, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
            assertTrue(listener.onKey(null, code, new KeyEvent(KeyEvent.ACTION_UP, code)));
        }
        assertFalse(listener.onKey(null, KeyEvent.KEYCODE_DPAD_CENTER,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
        assertFalse(listener.onKey(null, KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    /** The child pages' forms: a style given with the view is set up before the frame is drawn. */
    @Test
    public void aFrameStyleGivenWithTheViewIsSetUpAndDrawsWithItsMargin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FocusBorderView border = new FocusBorderView(activity);
        View poster = new View(activity);
        root.addView(poster, 200, 100);
        root.addView(border);
        activity.setContentView(root);

        // a frame made in the drawable style switches to the pill for the button
        border.setFocusView(poster, false, 2);
        assertSame(poster, border.getFocusView());
        assertEquals(2, border.borderStyle);
        assertEquals(0, border.margin);
        border.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));

        // the poster's frame stands outside it by the margin
        border.focusOn(1, poster, true);
        assertEquals(1, border.borderStyle);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.x6), border.margin);
        border.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
    }
}
