package com.cybenia.tv.vod;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cybenia.vod.LooperWait;
import com.cybenia.vod.Views;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A phone user's look at a screen (its controls and texts usable) and touch (at a view's middle, through its window). */
public final class PhoneScreens {
    private PhoneScreens() {
    }

    /** A tap at the middle of the view, as the window gets it (whatever lies on top there takes it). */
    public static void touch(View view) throws InterruptedException {
        Rect at = Views.placeOf(view);
        float x = at.exactCenterX(), y = at.exactCenterY();
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        LooperWait.run(500);
    }

    /**
     * Writes target/walk/screen.png and fails on a shown control (clickable or focusable), text or picture that is 0 px or not
     * whole within the window; a view inside a scrolling list is checked only where it lies within the window.
     */
    public static void assertUsable(String screen, View window) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bmp));
        new File("target/walk").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/walk/" + screen + ".png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> faults = new ArrayList<>();
        check(window, new Rect(0, 0, window.getWidth(), window.getHeight()), false, faults);
        assertTrue(screen + ": " + faults, faults.isEmpty());
    }

    private static void check(View v, Rect screen, boolean scrolled, List<String> faults) {
        if (v.getVisibility() != View.VISIBLE) return;
        Rect at = Views.placeOf(v);
        boolean control = v.isClickable() || v.isFocusable() && !(v instanceof ViewGroup);
        boolean text = v instanceof TextView && ((TextView) v).length() > 0;
        boolean picture = v instanceof ImageView && ((ImageView) v).getDrawable() != null;
        if ((control || text || picture) && (!scrolled || Rect.intersects(at, screen))) {
            if (v.getWidth() == 0 || v.getHeight() == 0) faults.add(name(v) + " is 0 px " + at);
            else if (!scrolled && !screen.contains(at)) faults.add(name(v) + " is off the screen " + at);
        }
        if (!(v instanceof ViewGroup)) return;
        boolean scrolls = scrolled || v instanceof RecyclerView || v instanceof ScrollView || v instanceof HorizontalScrollView
                || v instanceof AbsListView || v instanceof ViewPager;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(((ViewGroup) v).getChildAt(i), screen, scrolls, faults);
    }

    private static String name(View v) {
        String id = v.getClass().getSimpleName();
        if (v.getId() != View.NO_ID) {
            try {
                id += "#" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id += "#?";
            }
        }
        return v instanceof TextView ? id + " \"" + ((TextView) v).getText() + "\"" : id;
    }
}
