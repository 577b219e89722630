package com.sh.ott.video.contor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.animation.Animation;

import com.sh.ott.video.base.OnProgressChangedListener;
import com.sh.ott.video.component.AdLogoControlComponent;
import com.sh.ott.video.player.BaseVideoView;
import com.sh.ott.video.player.base.SystemPlayerFactory;
import com.sh.ott.video.player.controller.VideoController;
import com.sh.ott.video.player.controller.component.ControlComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The film controller: playback progress to its listeners, ad events to the matching components. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShFilmVideoControllerTest {

    private static class Plain implements ControlComponent {
        final View view = new View(RuntimeEnvironment.getApplication());
        @Override public void attachController(VideoController controller) {}
        @Override public View getView() { return view; }
        @Override public void onVisibilityChanged(boolean isVisible, Animation anim) {}
        @Override public void onPlayStateChanged(int playState, HashMap<String, Object> extras) {}
        @Override public void onScreenModeChanged(int screenMode) {}
        @Override public void onProgressChanged(long duration, long position) {}
        @Override public void onLockStateChanged(boolean isLocked) {}
        @Override public void onRenderMeasure(int videoWidth, int videoHeight, int widthSpec, int heightSpec, int measuredWidth, int measuredHeight) {}
    }

    private static class Logo extends Plain implements AdLogoControlComponent {
        final List<String> shown = new ArrayList<>();
        @Override public void onAdLogoSuccess(int showTime, String url) { shown.add(showTime + ":" + url); }
        @Override public void onAdLogoError(String msg) {}
        @Override public void onAdRequestType(int type) {}
        @Override public void onAdVideoTime(int time) {}
        @Override public void onAdVideoState(int state) {}
    }

    @Test
    public void progressOfThePlayingFilmReachesTheListeners() {
        ShFilmVideoController controller = new ShFilmVideoController(RuntimeEnvironment.getApplication());
        List<long[]> ticks = new ArrayList<>();
        controller.addProgressChangedListener(new OnProgressChangedListener() {
            @Override
            public void onVideoProgressChanged(long duration, long position) {
                ticks.add(new long[] {duration, position});
            }
        });
        BaseVideoView view = new BaseVideoView(RuntimeEnvironment.getApplication());
        view.setVideoController(controller);
        view.setPlayerFactory(SystemPlayerFactory.create());
        view.setDataSource("https://cdn.example/film.m3u8", null);
        view.start();

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertTrue(ticks.size() >= 2);
        long[] last = ticks.get(ticks.size() - 1);
        assertEquals(60_000L, last[0]);
        assertTrue(last[1] >= 2_000L && last[1] > ticks.get(0)[1]);
    }

    @Test
    public void logoAdGoesOnlyToLogoComponents() {
        ShFilmVideoController controller = new ShFilmVideoController(RuntimeEnvironment.getApplication());
        Logo logo = new Logo();
        controller.addControlComponent(new Plain());
        controller.addControlComponent(logo);

        controller.onAdLogoSuccess(15, "https://img.example/logo.png");

        assertEquals(Collections.singletonList("15:https://img.example/logo.png"), logo.shown);
        assertEquals(2, controller.getChildCount());
    }
}
