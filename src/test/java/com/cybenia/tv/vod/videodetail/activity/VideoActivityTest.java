package com.cybenia.tv.vod.videodetail.activity;

import static com.cybenia.tv.vod.ModesStart.press;
import static com.cybenia.vod.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.account3.ActivityNavigator;
import app.video.response.TrySeeData;
import app.video.response.VideoInfoResponse;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.PayActivity;
import com.cybenia.tv.vod.activity.VideoDetailMoreActivity;
import com.cybenia.tv.vod.videodetail.activity.control.VideoPlayMenuConfigComponent;
import com.cybenia.tv.vod.videodetail.activity.control.VideoTrySeeComponent;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;
import com.cybenia.tv.vod.view.VrsTextView;
import com.sh.ott.video.film.FilmVideoView;
import com.sh.ott.video.player.PlayerConstants;
import com.sh.ott.video.player.base.SystemPlayer;

import contentserver.ContentServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The detail screen started as a home tile starts it (ActivityNavigator.openVideoDetailPlaying
 * through the ARouter route) shows the album, its episodes and the recommendations from the content
 * server, and plays the episode through the player stand-in; a paid episode stays locked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VideoActivityTest {
    private static String server;

    @BeforeClass
    public static void startContentServer() throws Exception {
        server = ContentServer.startShared().baseUrl();
    }

    /**
     * Each test starts the app anew, but ARouter keeps the application of the first start (its
     * init runs once per process); routes start their screens from the current one.
     */
    @Before
    public void routeFromThisStart() {
        ModesStart.routeFromThisApp();
    }

    @After
    public void restoreStandInLength() {
        SystemPlayer.DEFAULT_DURATION_MS = 60_000L;
    }

    private static VideoActivity open(int aid) {
        // the player's preparing spinner loops while no film plays: frames run only as the waits move the clock
        ShadowChoreographer.setPaused(true);
        ActivityNavigator.openVideoDetailPlaying(1, aid, 0, false, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the tile's route starts a screen", intent);
        return Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
    }

    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (TextView view : find(root, TextView.class)) {
            if (view.getId() == id) texts.add(view.getText().toString());
        }
        return texts;
    }

    @Test
    public void detailShowsTheAlbumItsEpisodesAndTheRecommendations() throws Exception {
        VideoActivity activity = open(201);
        View list = activity.getBinding().detailRecommendList;
        waitFor(() -> !texts(list, R.id.detail_recommend_title).isEmpty() && !find(list, VrsTextView.class).isEmpty()
                && find(list, VrsTextView.class).get(0).getText() != null && !find(list, VrsTextView.class).get(0).getText().isEmpty());

        assertEquals("River Town", activity.getBinding().tvFloatingName.getText().toString());
        assertEquals("2021 | Drama", activity.getBinding().tvFloatingYear.getText().toString());
        assertEquals(Arrays.asList("4集全"), texts(list, R.id.episode_abs));
        List<String> episodes = new ArrayList<>();
        for (VrsTextView episode : find(list, VrsTextView.class)) episodes.add(episode.getText());
        assertEquals(4, episodes.size());
        assertTrue(episodes.containsAll(Arrays.asList("1", "2", "3", "4")));
        // the other series, most played first, shown once although the list is asked for twice
        assertEquals(Arrays.asList("Night Shift", "Garden of Clocks", "Summer Kitchen"), texts(list, R.id.detail_recommend_title));

        // a recommendation opens that album's detail (the older detail screen, by its uri)
        for (TextView title : find(list, TextView.class)) {
            if (title.getId() == R.id.detail_recommend_title && "Night Shift".contentEquals(title.getText())) {
                com.cybenia.vod.Views.clickable(title).performClick();
            }
        }
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("202", other.getData().getQueryParameter("aid"));

        // the intro opens the album's description page (ARouter, its Autowired extras) with the album
        activity.getBinding().clScaleBriefIntroduction.performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("River Town", ((VideoInfoResponse) more.getParcelableExtra("VideoInfoResponse")).getVideoName());
        VideoDetailMoreActivity page = Robolectric.buildActivity(VideoDetailMoreActivity.class, more).setup().get();
        // the description page shows the album it was handed (the free album: no member mark)
        assertEquals("River Town", page.detailTitle.getText().toString());
        assertEquals("2021 | Drama", page.typeText.getText().toString());
        assertEquals("Three families share one street by the river over twenty years.", page.detailText.getText().toString());
        assertEquals(View.GONE, page.memberIcon.getVisibility());
    }

    /** Recommendations that come before the album's episodes still leave the episodes first, and a refresh keeps them. */
    @Test
    public void episodesStayFirstWhenTheRecommendationsCameFirst() throws Exception {
        VideoActivity activity = open(201);
        VideoDetailVListViewNew shown = activity.getBinding().detailRecommendList;
        waitFor(() -> shown.getEpisodeGroupLayout().getEpisodeGroupInfo() != null
                && activity.getRecommendViewModel().getUiState().getValue().getVideoDetailRecommendModel() != null);
        List<VideoDetailRecommendModel.DataBean> recommend =
                activity.getRecommendViewModel().getUiState().getValue().getVideoDetailRecommendModel().getData();

        VideoDetailVListViewNew list = new VideoDetailVListViewNew(activity);
        list.addRecommend(recommend, 0);
        list.addEpisodeGroup(shown.getEpisodeGroupLayout().getEpisodeGroupInfo());
        list.addRecommend(recommend, 0);
        DelegateAdapter adapter = (DelegateAdapter) list.getAdapter();
        assertEquals(101, adapter.getItemViewType(0));
        assertEquals(1 + 2 * recommend.size(), adapter.getAdaptersCount());
    }

    @Test
    public void freeEpisodePlaysFullScreenThroughThePlayerToItsEnd() throws Exception {
        SystemPlayer.DEFAULT_DURATION_MS = 5_000L;
        VideoActivity activity = open(201);
        waitFor(() -> activity.getDuration() > 0);

        String url = server + "/media/playlist.m3u8?vid=20101";
        assertEquals(url, activity.getPlayUrl());
        FilmVideoView film = find(activity.getBinding().detailShVideo, FilmVideoView.class).get(0);
        assertEquals(url, ((SystemPlayer) film.getMPlayer()).getDataSource());

        activity.getBinding().btnVideoDetailHeaderFull.performClick();
        assertTrue(activity.isFullScreenMode());
        assertEquals(5, activity.getDuration());
        waitFor(() -> film.getPlayerState() == PlayerConstants.VideoState.PLAYBACK_COMPLETED);
        assertEquals(PlayerConstants.VideoState.PLAYBACK_COMPLETED, film.getPlayerState());
        assertTrue(activity.getCurrentPosition() >= 4);

        // back in full screen returns to the small window and keeps the screen
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(!activity.isFullScreenMode() && !activity.isFinishing());
        // the small window has its place and size again (those of the stub below it), not 0x0
        com.cybenia.vod.LooperWait.run(300);
        View player = activity.getBinding().detailShVideo, stub = activity.getBinding().detailShVideoStub;
        assertEquals(stub.getLeft() + "," + stub.getTop() + " " + stub.getWidth() + "x" + stub.getHeight(),
                player.getLeft() + "," + player.getTop() + " " + player.getWidth() + "x" + player.getHeight());
    }

    @Test
    public void pickingAnotherEpisodeWhilePlayingPlaysThatEpisode() throws Exception {
        VideoActivity activity = open(201);
        waitFor(() -> activity.getDuration() > 0 && find(activity.getBinding().detailRecommendList, VrsTextView.class).size() == 4);
        assertEquals(server + "/media/playlist.m3u8?vid=20101", activity.getPlayUrl());

        VrsTextView second = null;
        for (VrsTextView episode : find(activity.getBinding().detailRecommendList, VrsTextView.class)) {
            if ("2".equals(episode.getText())) second = episode;
        }
        second.performClick();
        String url = server + "/media/playlist.m3u8?vid=20102";
        waitFor(() -> url.equals(dataSource(activity)));
        assertEquals(url, activity.getPlayUrl());
        assertEquals(url, dataSource(activity));
    }

    @Test
    public void fullScreenKeysOpenTheMenuToAnotherDefinitionAndSeek() throws Exception {
        VideoActivity activity = open(201);
        waitFor(() -> activity.getDuration() > 0);
        activity.getBinding().btnVideoDetailHeaderFull.performClick();

        // DOWN opens the menu (the album's episodes first, then definition, speed) and moves into its
        // row; RIGHT goes to the play info's definitions
        VideoPlayMenuConfigComponent menu = activity.getMenuConfigComponent();
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(menu.isShown());
        // its tabs apart, the episodes below them, all on the screen
        ViewGroup tabs = menu.findViewById(R.id.leanback_scale_menu_view);
        com.cybenia.vod.Views.assertEachShowsItsWordApart(menu, tabs.getChildAt(0).findViewById(R.id.tv_item_scale_menu_name),
                tabs.getChildAt(1).findViewById(R.id.tv_item_scale_menu_name));
        View episodes = menu.findViewById(R.id.episode_layout);
        int[] tabsAt = new int[2];
        int[] episodesAt = new int[2];
        tabs.getLocationInWindow(tabsAt);
        episodes.getLocationInWindow(episodesAt);
        assertTrue(episodes.getHeight() > 0 && episodesAt[1] >= tabsAt[1] + tabs.getHeight()
                && episodesAt[1] + episodes.getHeight() <= menu.getHeight());
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(4, find(menu, VrsTextView.class).size());
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(waitFor(() -> texts(menu, R.id.tv_scale_menu_clarity).size() == 2, 3000));
        assertEquals(Arrays.asList("标清 540P", "标清 360P"), texts(menu, R.id.tv_scale_menu_clarity));

        // choosing the other one plays its stream
        for (TextView name : find(menu, TextView.class)) {
            if ("标清 360P".contentEquals(name.getText())) ((View) name.getParent()).performClick();
        }
        String url = server + "/media/playlist.m3u8?vid=20101&version=2";
        assertTrue(waitFor(() -> url.equals(dataSource(activity)), 3000));
        assertTrue(!menu.isShown());

        // RIGHT seeks forward (15 s a step on a short film)
        FilmVideoView film = find(activity.getBinding().detailShVideo, FilmVideoView.class).get(0);
        waitFor(() -> film.getPlayerState() == PlayerConstants.VideoState.PLAYING);
        long before = film.getCurrentPosition();
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(film.getCurrentPosition() >= before + 14_000);
    }

    /** In the small window a trial's time shows over the player and stays there. */
    @Test
    public void trialTimeShowsInTheWindow() throws Exception {
        VideoActivity activity = open(201);
        waitFor(() -> activity.getDuration() > 0);
        VideoTrySeeComponent trySee = activity.getTrySeeComponent();
        trySee.setTrySeeData(new TrySeeData(true, 360, "6", true));
        com.cybenia.vod.LooperWait.run(500);
        assertEquals(View.VISIBLE, trySee.getVisibility());
        assertEquals("试看6分钟", ((TextView) trySee.findViewById(R.id.scale_tips_time)).getText().toString());
    }

    /** In full screen a trial shows its try tips over the player. */
    @Test
    public void trialTipsShowInFullScreen() throws Exception {
        VideoActivity activity = open(201);
        waitFor(() -> activity.getDuration() > 0);
        VideoTrySeeComponent trySee = activity.getTrySeeComponent();
        trySee.setTv("正在试看，按OK键购买后观看全片");
        trySee.setTrySeeData(new TrySeeData(true, 360, "6", true));
        activity.getBinding().btnVideoDetailHeaderFull.performClick();
        com.cybenia.vod.LooperWait.run(500);
        assertEquals(View.VISIBLE, trySee.getVisibility());
        assertEquals(View.VISIBLE, trySee.findViewById(R.id.cl__video_full_try_tips_layout).getVisibility());
        assertEquals("正在试看，按OK键购买后观看全片", ((TextView) trySee.findViewById(R.id.tv_try_tips_content)).getText().toString());
    }

    /** The stream that the player view's player (the stand-in) was given, if it has one. */
    private static String dataSource(VideoActivity activity) {
        List<FilmVideoView> films = find(activity.getBinding().detailShVideo, FilmVideoView.class);
        return films.isEmpty() || !(films.get(0).getMPlayer() instanceof SystemPlayer) ? null
                : ((SystemPlayer) films.get(0).getMPlayer()).getDataSource();
    }

    @Test
    public void paidEpisodeStaysLockedForAnUnpaidUser() throws Exception {
        VideoActivity activity = open(102);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the pay screen is offered", pay);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // the header's buttons, the pay button among them, each shows its word
        waitFor(() -> activity.getBinding().btnVideoDetailHeaderPay.isShown());
        com.cybenia.vod.LooperWait.run(300);
        com.cybenia.vod.Views.assertEachShowsItsWordApart(activity.getBinding().llVideoDetailHeaderBottomButton,
                activity.getBinding().btnVideoDetailHeaderFull, activity.getBinding().btnVideoDetailHeaderCollection,
                activity.getBinding().ivVideoDetailHeaderPay);
        assertNull(activity.getPlayUrl());
        assertTrue(find(activity.getBinding().detailShVideo, FilmVideoView.class).isEmpty()
                || find(activity.getBinding().detailShVideo, FilmVideoView.class).get(0).getMPlayer() == null);
    }
}
