package com.cybenia.tv.vod.widget;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import app.ui.view.GlideImageLoadListener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The poster view's reload rules: a loaded URL is not fetched again, an empty one clears it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideImageViewTest {

    @Test
    public void sameUrlAfterALoadHandsTheLoadedImageToTheTargetAndEmptyUrlClears() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlideImageView view = new GlideImageView(activity);
        String url = "http://img.example/poster.jpg";
        Drawable loaded = new ColorDrawable(Color.RED);
        // what Glide reports when the first load of url succeeds
        new GlideImageLoadListener(view, url).onResourceReady(loaded, url, null, DataSource.REMOTE, true);

        Drawable[] handed = new Drawable[1];
        view.loadImage(url, null, null, new ImageViewTarget<Drawable>(view) {
            @Override
            protected void setResource(Drawable resource) {
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                handed[0] = resource;
            }
        });
        assertSame(loaded, handed[0]);

        view.setImageDrawable(loaded);
        view.loadImage("", null, null);
        assertNull(view.getDrawable());
    }

    @Test
    public void keptViewBoundAgainToItsUrlAfterADetachShowsAnImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        GlideImageView view = new GlideImageView(activity);
        view.setClearWhenDetached(false);
        parent.addView(view);
        String url = "http://img.example/poster.jpg";
        new GlideImageLoadListener(view, url).onResourceReady(new ColorDrawable(Color.RED), url, null, DataSource.REMOTE, true);

        parent.removeView(view); // scrolled out of the list, then bound again to the same URL
        parent.addView(view);
        view.loadImage(url, null, null);
        assertNotNull(view.getDrawable());
    }
}
