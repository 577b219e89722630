package com.cybenia.tv.vod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.api.OkHttpClientInstance;

import contentserver.ContentServer;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Live TV: the screen started as ActivityNavigator.openLiveTv starts it plays the room's
 * stream and asks the server for the room's status every 10 s; an ended broadcast stops the
 * player and shows the end text. The home's live tile starts it so.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvActivityTest {
    private static final String STREAM = "http://live.example/room/stream.m3u8";

    private static String server;

    @BeforeClass
    public static void startContentServer() throws Exception {
        server = ContentServer.startShared().baseUrl();
    }

    private static LiveTvActivity open(int roomId) {
        // the request client's context, set by the SDK start (SohuAppUtil.init), not in the build yet
        OkHttpClientInstance.init(RuntimeEnvironment.getApplication());
        // the live stream plays on the device's media player; here Robolectric's player stands in
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTvActivity.class);
        intent.putExtra("live_tv_url", STREAM);
        intent.putExtra("live_tv_url_bakup", (String) null);
        intent.putExtra("live_room_id", roomId);
        intent.putExtra("live_tv_pic", (String) null);
        LiveTvActivity activity = Robolectric.buildActivity(LiveTvActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper for the poll interval, then lets the status answer arrive. */
    private static void pollOnce(LiveTvActivity activity, String untilText) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        long until = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < until && !untilText.contentEquals(activity.loadingText.getText())) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The live tile of the home's category tab (type 25) opens its room, which plays the room's
     * stream that the server names and stays on while the room is on the air.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void theHomeLiveTileOpensItsRoomAndPlaysItsStream() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        LiveTvActivity activity = HomeBrowseTest.open("City news live", LiveTvActivity.class);
        assertEquals(7001, activity.roomId);
        assertEquals(server + "/media/live.m3u8?roomId=7001", activity.liveUrl);
        assertNotNull(activity.mediaPlayer);
        assertEquals(DataSource.toDataSource(activity.liveUrl), shadowOf(activity.mediaPlayer).getDataSource());
        pollOnce(activity, activity.getString(R.string.live_tv_end));
        assertNotNull(activity.mediaPlayer);
    }

    @Test
    public void endedBroadcastStopsThePlayerAndShowsTheEndText() throws Exception {
        LiveTvActivity activity = open(7002);
        assertNotNull(activity.mediaPlayer);
        assertEquals(View.GONE, activity.loadingText.getVisibility());

        String end = activity.getString(R.string.live_tv_end);
        pollOnce(activity, end);
        assertEquals(end, activity.loadingText.getText().toString());
        assertEquals(View.VISIBLE, activity.loadingText.getVisibility());
        assertNull(activity.mediaPlayer);
    }

    @Test
    public void broadcastOnTheAirKeepsPlayingAndPollsAgain() throws Exception {
        LiveTvActivity activity = open(7001);
        pollOnce(activity, activity.getString(R.string.live_tv_end));
        assertNotNull(activity.mediaPlayer);
        assertEquals(View.GONE, activity.loadingText.getVisibility());
        // the next poll is queued 10 s on
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
    }

    /** Leaving the room before its stream has started and coming back plays the stream again. */
    @Test
    public void leavingBeforeTheStreamStartsAndComingBackPlaysItAgain() throws Exception {
        OkHttpClientInstance.init(RuntimeEnvironment.getApplication());
        // the stream takes 5 s to start
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(60_000, 5000));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTvActivity.class);
        intent.putExtra("live_tv_url", STREAM);
        intent.putExtra("live_room_id", 7001);
        ActivityController<LiveTvActivity> controller = Robolectric.buildActivity(LiveTvActivity.class, intent).setup();
        // the player refuses calls in a wrong state, as the device's does
        shadowOf(controller.get().mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        controller.pause().stop();
        controller.restart().resume();
        LiveTvActivity activity = controller.get();
        assertNotNull(activity.mediaPlayer);
        assertEquals(DataSource.toDataSource(STREAM), shadowOf(activity.mediaPlayer).getDataSource());
    }
}
