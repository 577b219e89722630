package com.cybenia.tv.vod.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The header's down key hands focus to the content of its own screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserRelatedHeaderViewTest {

    /** A screen's content below the header. */
    static class Content implements UserRelatedHeaderView.HeaderFocusController {
        boolean focusedByDownKey;

        @Override
        public boolean onDownKey() {
            return focusedByDownKey = true;
        }

        @Override
        public void onGetFocus(View view) {
        }
    }

    @Test
    public void downKeyStillReachesTheEarlierScreenAfterASecondScreenWithAHeaderCloses() {
        MMKV.initialize(RuntimeEnvironment.getApplication()); // the mine entry asks the login state
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        UserRelatedHeaderView firstHeader = new UserRelatedHeaderView(first);
        first.setContentView(firstHeader);
        Content firstContent = new Content();
        firstHeader.setHeaderViewFocusController(firstContent);
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        UserRelatedHeaderView secondHeader = new UserRelatedHeaderView(second.get());
        second.get().setContentView(secondHeader);
        secondHeader.setHeaderViewFocusController(new Content());
        second.pause().stop().destroy();

        firstHeader.focusHomeLayout();
        shadowOf(Looper.getMainLooper()).idle();
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(firstContent.focusedByDownKey);
    }
}
