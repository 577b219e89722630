package com.sohu.ott.lib_widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The video detail's progress bar: a picture thumb is measured into a wrap_content height. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValsaRoProgressBarTest {

    @Test
    public void wrapContentHeightTakesInAPictureThumbOnceItIsDrawn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ValsaRoProgressBar bar = new ValsaRoProgressBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(widget.R.attr.pro_thumb_drawable, "@drawable/btn_touch_play")
                .addAttribute(widget.R.attr.pro_thumb_size, "20px")
                .addAttribute(widget.R.attr.pro_size, "2px").build());
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(bar, new FrameLayout.LayoutParams(200, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        bar.draw(new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(20, bar.getHeight());
    }
}
