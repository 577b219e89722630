package com.cybenia.tv.vod.activity;

import static com.cybenia.vod.Views.find;
import static com.cybenia.vod.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.app.SohuAppUtil;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.player.CommonVideoView;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.vod.LooperWait;
import com.valsaro.base.widget.SystemVideoView;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

import contentserver.ContentServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

/**
 * Carousel channels: the screen started as the home's carousel tile starts it
 * (ActivityLauncher.startCarouselPlayerActivity with the loop channel) lists the server's loop
 * channels with what each plays now, shows the chosen channel and its round of videos, and hands
 * the video playing now to the player: its stream reaches the player stand-in, which prepares it;
 * at its end the round's next video plays, and the down key switches to the channel before. MENU while
 * a programme plays opens the settings, where the remote changes the definition of the stream.
 */
@RunWith(RobolectricTestRunner.class)
// a TV's screen: the round's list puts the playing row 463 px down (x463), which Robolectric's default
// 470 px high screen leaves at its bottom edge, so whether that row was laid out depended on timing
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class CarouselPlayerActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    /** The carousel that the test opened. */
    private static org.robolectric.android.controller.ActivityController<CarouselPlayerActivity> opened;

    @After
    public void clearTheLoopClock() {
        System.clearProperty("loop.now");
        // the user leaves the carousel: its requests and player stop with it, not in a later test
        if (opened != null) opened.pause().stop().destroy();
        opened = null;
    }

    /**
     * The carousel as the home's carousel tile opens it (loop channel 3), once its lists and the player
     * have the video on now; the stand-in's players are added to players.
     */
    private static CarouselPlayerActivity openSeries(List<ShadowMediaPlayer> players) throws Exception {
        return openSeries(players, () -> {
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            ActivityLauncher.startCarouselPlayerActivity(home, 3);
            return shadowOf(home).getNextStartedActivity();
        });
    }

    /** The carousel that the given start (after the app's start) opens, once it plays the video on now. */
    private static CarouselPlayerActivity openSeries(List<ShadowMediaPlayer> players, Callable<Intent> carousel) throws Exception {
        // the server's carousel clock at 01:00 UTC today: the Series channel plays River Town (free)
        long now = System.currentTimeMillis();
        System.setProperty("loop.now", String.valueOf(now - now % 86_400_000L + 3_600_000L));
        // The player's loading spinner loops while the stream loads: frames run only as the wait
        // below moves the clock, so the looper can go idle in between.
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // the app as a user starts it: consent given, the SDK start (the old player's context)
        ModesStart.throughThePrivacyGate();
        // the player choice the SDK start stores from the server (common/deviceInfo.json): the system
        // player (the in-house player's native library is not here); the SDK start runs once per
        // process (StartupInitializer.initSdk), so each test's app has its own, and with it the old
        // player's AppContext (releasing a player on a video change unregisters its receivers)
        ModesStart.olderPlayerContextOnThisApplication();
        SohuAppUtil.init(RuntimeEnvironment.getApplication());
        ModesStart.waitUntil(() -> Util.getPlayParams(RuntimeEnvironment.getApplication()) == 1);
        Intent intent = carousel.call();
        assertNotNull(intent);
        opened = Robolectric.buildActivity(CarouselPlayerActivity.class, intent).setup();
        CarouselPlayerActivity activity = opened.get();
        View list = activity.findViewById(R.id.channel_list);
        View videos = activity.findViewById(R.id.video_list);
        View screen = activity.findViewById(R.id.player_fragment);
        View window = activity.getWindow().getDecorView();
        LooperWait.waitFor(() -> texts(list, R.id.channel_name).contains("Series") && texts(screen, R.id.channel_name).contains("Series")
                && texts(videos, R.id.video_name).size() > 1 && find(window, CommonVideoView.class) != null
                && texts(videos, R.id.video_name).contains(texts(screen, R.id.video_name).get(texts(screen, R.id.video_name).size() - 1))
                && find(window, CommonVideoView.class).info != null);
        return activity;
    }

    /** The device creates the surface of the player's view (Robolectric's SurfaceView does not). */
    private static void createSurface(CommonVideoView player) throws Exception {
        LooperWait.waitFor(() -> find(player, SystemVideoView.class) != null);
        SurfaceView surface = find(player, SystemVideoView.class);
        assertNotNull(surface);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    @Test
    public void loopChannelPlaysItsCurrentVideoAmongTheChannels() throws Exception {
        // the stand-in's streams last 60 s, less than the programme
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        CarouselPlayerActivity activity = openSeries(players);
        View list = activity.findViewById(R.id.channel_list);
        View videos = activity.findViewById(R.id.video_list);
        View screen = activity.findViewById(R.id.player_fragment);
        CommonVideoView player = find(activity.getWindow().getDecorView(), CommonVideoView.class);

        List<String> channels = texts(list, R.id.channel_name);
        assertTrue(channels.toString(), channels.containsAll(Arrays.asList("Movies", "Series")));
        // the chosen channel is shown with the video it plays now, which its row names too
        String playing = texts(screen, R.id.video_name).get(texts(screen, R.id.video_name).size() - 1);
        assertTrue(texts(screen, R.id.channel_name).contains("Series"));
        assertEquals("03", ((TextView) activity.findViewById(R.id.channel_id)).getText().toString());
        assertTrue(playing, playing.startsWith("River Town"));
        int row = channels.indexOf("Series");
        assertEquals(playing, texts(list, R.id.playing_video_name).get(row));
        assertTrue(texts(videos, R.id.video_name).contains(playing));

        // the player gets the video playing now with the stream the server gives for it
        SohuPlayitemBuilder item = player.info;
        String url = item.getHighUrl();
        assertTrue(url, url.endsWith("/media/playlist.m3u8?vid=" + item.getVid()));
        createSurface(player);
        LooperWait.waitFor(() -> player.loadingView.getVisibility() == View.GONE);
        assertEquals(DataSource.toDataSource(url), players.get(players.size() - 1).getDataSource());
        // once the stream is prepared the loading view is hidden and its animation stops
        assertEquals(View.GONE, player.loadingView.getVisibility());
        assertFalse(player.loadingView.animatorSet.isRunning());

        // at the stream's end the next video of the channel's round plays (the stand-in's stream is
        // shorter than the programme); under load the player may be handed the video playing now
        // once more before that (seen twice in whole-suite runs), so the wait names the next one. The end
        // comes some 29 s of looper clock on: about 290 steps of 100 ms, each with its 50 ms sleep, so at
        // least 14.6 s of the default 15 s (measured 14.96 s; it timed out under load)
        LooperWait.waitFor(() -> player.info != item && !player.info.getHighUrl().endsWith("?vid=" + item.getVid()), 60000);
        assertTrue(player.info.getHighUrl(), player.info.getHighUrl().endsWith("/media/playlist.m3u8?vid=20103"));
        assertTrue(texts(screen, R.id.video_name).toString(), texts(screen, R.id.video_name).contains("River Town 3"));

        // once the lists are gone, the down key steps back to the channel before (Movies), and its
        // video playing now goes to the player
        LooperWait.waitFor(() -> list.getVisibility() != View.VISIBLE);
        SohuPlayitemBuilder third = player.info;
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        LooperWait.waitFor(() -> player.info != third);
        assertEquals("02", ((TextView) activity.findViewById(R.id.channel_id)).getText().toString());
        assertTrue(texts(screen, R.id.channel_name).contains("Movies"));
        assertTrue(player.info.getHighUrl(), player.info.getHighUrl().endsWith("/media/playlist.m3u8?vid=10101"));
    }

    /**
     * A reload of the channels that no longer holds the channel on screen, and is shorter than
     * the list before, shows its first channel.
     */
    @Test
    public void aShorterChannelListWithoutTheShownChannelShowsItsFirst() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        CarouselPlayerActivity activity = openSeries(new ArrayList<>());
        com.cybenia.tv.vod.lib.model.CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity movies =
                new com.cybenia.tv.vod.lib.model.CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity();
        movies.setId(2);
        movies.setName("Movies");
        movies.setOrder(2);
        movies.setVideoId(10101);
        activity.playerFragment.onGetChannelList(java.util.Collections.singletonList(movies));
        assertEquals("02", ((TextView) activity.findViewById(R.id.channel_id)).getText().toString());
    }

    /** The carousel from the older home: its carousel tile opens the carousel, which plays the programme on now. */
    @Test
    public void theOlderHomesCarouselTileOpensTheCarousel() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        CarouselPlayerActivity activity = openSeries(players, () -> {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            View tiles = home.findViewById(R.id.pager);
            ModesStart.waitUntil(() -> texts(tiles, R.id.title).contains("Series around the clock"));
            find(tiles, RecyclerView.class).getChildAt(0).performClick();
            return ModesStart.started(home);
        });
        CommonVideoView player = find(activity.getWindow().getDecorView(), CommonVideoView.class);
        assertTrue(texts(activity.findViewById(R.id.player_fragment), R.id.video_name).toString().contains("River Town"));
        createSurface(player);
        LooperWait.waitFor(() -> player.loadingView.getVisibility() == View.GONE);
        assertEquals(DataSource.toDataSource(player.info.getHighUrl()), players.get(players.size() - 1).getDataSource());
    }

    @Test
    public void menuKeyWhilePlayingChangesTheDefinition() throws Exception {
        // the stand-in plays each stream as long as the server's playlist for it lasts (the programme)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(servedLength(url(source)), 0));
        // a TV: no touch screen, so the settings take the remote's keys
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, false);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        CarouselPlayerActivity activity = openSeries(players);
        CommonVideoView player = find(activity.getWindow().getDecorView(), CommonVideoView.class);
        createSurface(player);
        View list = activity.findViewById(R.id.channel_list);
        LooperWait.waitFor(() -> player.isPlaying() && list.getVisibility() != View.VISIBLE);
        // the lists' hide animations end as the device draws them leaving; Robolectric draws no
        // leaving view, and the screen takes no key while a list animates
        list.clearAnimation();
        activity.findViewById(R.id.video_list).clearAnimation();
        String before = url(players.get(players.size() - 1).getDataSource());
        assertTrue(before, before.endsWith("/media/playlist.m3u8?vid=" + player.info.getVid()));

        // MENU while playing shows the settings, the definition row first (its row takes the focus
        // when bound, which Robolectric's detached binding loses: the test gives it)
        press(activity, KeyEvent.KEYCODE_MENU);
        ViewGroup rows = activity.findViewById(R.id.setting_content);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_container).getVisibility());
        rows.getChildAt(0).requestFocus();
        // RIGHT there picks the next definition; half a second later the player goes on with its
        // stream (in a new player view, whose surface the device creates)
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        LooperWait.run(1000);
        createSurface(player);
        LooperWait.waitFor(() -> !before.equals(url(players.get(players.size() - 1).getDataSource())));
        assertEquals(before + "&version=2", url(players.get(players.size() - 1).getDataSource()));
    }

    private static void press(Activity activity, int key) throws InterruptedException {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        LooperWait.run(300);
    }

    /** The URL that a stand-in player was given (Robolectric's DataSource keeps it to itself). */
    private static String url(DataSource source) {
        try {
            java.lang.reflect.Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return (String) field.get(source);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The length (ms) of the HLS playlist that the content server serves at url. */
    private static int servedLength(String url) {
        try (java.util.Scanner lines = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            double seconds = 0;
            while (lines.hasNextLine()) {
                String line = lines.nextLine();
                if (line.startsWith("#EXTINF:")) seconds += Double.parseDouble(line.substring(8, line.indexOf(',')));
            }
            return (int) (seconds * 1000);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
