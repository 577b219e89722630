package com.cybenia.tv.vod.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The poster badge rule: a paid item shows the member badge, any other the badge of its category. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CornerTagImageViewTest {

    @Test
    public void paidItemsShowTheMemberBadgeFreeOnesTheirCategoryAndNoCategoryNone() {
        MMKV.initialize(RuntimeEnvironment.getApplication()); // the member badge asks the login state
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CornerTagImageView view = new CornerTagImageView(activity);

        view.setCornerType(0, 0, 100);
        assertEquals(100, view.cornerType);
        assertNotNull(view.cornerDrawable);

        view.setCornerType(0, 1, 100);
        assertEquals(20, view.cornerType);
        assertNotNull(view.cornerDrawable);

        // a trailer list passes only the video's tv type
        view.setCornerType(0, 0, 0, 213);
        assertEquals(213, view.cornerType);

        view.setCornerType(0, 0, 0);
        assertNull(view.cornerDrawable);
    }
}
