package com.cybenia.tv.vod.activity.launcher.netflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.launcher.VideoItem;
import app.netflix.preview.HostType;
import app.netflix.preview.PlaybackEventListener;
import app.netflix.preview.PlaybackStateListener;
import app.netflix.preview.PreviewPhase;
import app.netflix.preview.PreviewState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The banner preview's rules: countdown, start, stale sessions, end of a preview. */
@RunWith(RobolectricTestRunner.class)
public class PreviewReducerTest {
    private final List<PreviewEffect> engineEffects = new ArrayList<>();
    private final List<PreviewEffect> hostEffects = new ArrayList<>();
    private PreviewState rendered;

    private PreviewReducer bannerWithTwoItems(VideoItem first, VideoItem second) {
        PreviewReducer reducer = new PreviewReducer(new CountdownController(HostType.BANNER),
                new PlaybackStateListener() {
                    @Override
                    public void onStateChanged(PreviewEffect state) {
                        hostEffects.add(state);
                    }

                    @Override
                    public void onError(PreviewState state) {
                        rendered = state;
                    }
                },
                new PlaybackEventListener() {
                    @Override
                    public void onEvent(PreviewEffect event) {
                        engineEffects.add(event);
                    }
                });
        reducer.dispatch(new NetflixCardEvent.ItemsChanged(Arrays.asList(first, second)));
        reducer.dispatch(NetflixCardEvent.ViewAttached.INSTANCE);
        reducer.dispatch(new NetflixCardEvent.FocusChanged(true));
        return reducer;
    }

    private long startedSession(VideoItem item) {
        for (PreviewEffect effect : engineEffects) {
            if (effect instanceof PreviewEffect.StartPreviewEffect && ((PreviewEffect.StartPreviewEffect) effect).getItem() == item) {
                return ((PreviewEffect.StartPreviewEffect) effect).getSessionId();
            }
        }
        throw new AssertionError("no preview started for the item");
    }

    @Test
    public void focusedBannerPlaysItsItemAfterTheCountdownAndIgnoresStaleSessions() {
        VideoItem first = new VideoItem();
        PreviewReducer reducer = bannerWithTwoItems(first, new VideoItem());
        assertEquals(PreviewPhase.COUNTDOWN, rendered.getPhase());
        assertTrue(engineEffects.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        long session = startedSession(first);
        assertEquals(PreviewPhase.LOADING, rendered.getPhase());

        reducer.dispatch(new NetflixCardEvent.PlaybackStarted(session + 1));
        assertEquals(PreviewPhase.LOADING, rendered.getPhase());

        reducer.dispatch(new NetflixCardEvent.PlaybackStarted(session));
        assertEquals(PreviewPhase.PLAYING, rendered.getPhase());
        assertFalse(rendered.isPosterVisible());
        assertTrue(rendered.isPreviewLocked());
    }

    @Test
    public void completedBannerPreviewStopsMovesOnAndIsNotReplayed() {
        VideoItem first = new VideoItem();
        PreviewReducer reducer = bannerWithTwoItems(first, new VideoItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        long session = startedSession(first);
        reducer.dispatch(new NetflixCardEvent.PlaybackStarted(session));

        reducer.dispatch(new NetflixCardEvent.PlaybackCompleted(session));
        assertTrue(engineEffects.contains(new PreviewEffect.StopPreviewEffect(session)));
        assertTrue(hostEffects.contains(PreviewEffect.ShowPreviewListEffect.INSTANCE));
        assertEquals(PreviewPhase.IDLE, rendered.getPhase());
        assertTrue(rendered.isPosterVisible());

        engineEffects.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(engineEffects.isEmpty());
    }
}
