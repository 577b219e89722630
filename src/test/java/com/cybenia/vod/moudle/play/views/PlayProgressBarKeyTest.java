package com.cybenia.vod.moudle.play.views;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's progress bar tells a tap of right from holding it: a tap seeks one step forward; a
 * held key (its first repeat) starts fast-forward, and letting go ends the seek.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayProgressBarKeyTest {

    private static KeyEvent key(int action, int repeat) {
        long now = SystemClock.uptimeMillis();
        return new KeyEvent(now, now, action, KeyEvent.KEYCODE_DPAD_RIGHT, repeat);
    }

    @Test
    public void tapSeeksOneStepAndHoldFastForwardsUntilRelease() {
        PlayProgressBar bar = new PlayProgressBar(RuntimeEnvironment.getApplication());
        final List<Integer> states = new ArrayList<>();
        bar.setOnSeekCallback(new PlayProgressBar.OnSeekCallback() {
            @Override
            public void onSeekStateChange(int state) {
                states.add(state);
            }
        });

        bar.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, 0));
        bar.dispatchKeyEvent(key(KeyEvent.ACTION_UP, 0));
        assertEquals(java.util.Collections.singletonList(PlayProgressBar.STATE_ON_SEEKING_FORWARD), states);

        states.clear();
        bar.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, 0));
        bar.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, 1));
        bar.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, 2));
        bar.dispatchKeyEvent(key(KeyEvent.ACTION_UP, 0));
        assertEquals(PlayProgressBar.STATE_FORWARD_SPEED, (int) states.get(0));
        assertEquals(PlayProgressBar.STATE_SEEK_END, (int) states.get(states.size() - 1));
        assertEquals(false, states.contains(PlayProgressBar.STATE_ON_SEEKING_FORWARD));
    }
}
