package com.cybenia.tv.vod.videodetail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.player.PlayerController;

import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.PayActivity;
import com.cybenia.tv.vod.activity.VideoDetailMoreActivity;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.account.AccountScreens;
import com.cybenia.tv.vod.app.SohuAppUtil;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.videodetail.vlist.VideoDetailVListView;
import com.cybenia.tv.vod.view.VrsTextView;
import com.cybenia.vod.LooperWait;
import com.cybenia.vod.Views;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.valsaro.base.widget.SystemVideoView;

import contentserver.ContentServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

/**
 * The detail screen that the history, favourites, search and exit lists and the modern detail's
 * "More like this" open (ActivityLauncher.startVideoDetailActivity): the album's intro from the content
 * server, its episode list (an episode chosen there plays), the like button, which likes the album for this device on the server, and the
 * album's description page; a paid album's player, told by its video info that the episode is paid, offers the pay page
 * (a free album's does not: the first screen the other test sees started is the description page).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    private static String server;

    @BeforeClass
    public static void startContentServer() throws Exception {
        server = ContentServer.startShared().baseUrl();
    }

    /** Robolectric leaves a test's screen resumed: it would stay the screen that plays for the tests after it. */
    @After
    public void noScreenPlays() {
        PlayerController.getInstance().setPlayer(null);
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The episode numbers shown in the tree, in view order. */
    private static List<String> episodes(View root) {
        List<String> shown = new ArrayList<>();
        if (root instanceof VrsTextView && root.isShown()) shown.add(((VrsTextView) root).getText());
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            shown.addAll(episodes(((ViewGroup) root).getChildAt(i)));
        }
        return shown;
    }

    /** Clicks the tile that shows the text, once it is shown. */
    private static void click(View root, String text) throws Exception {
        View[] tile = {null};
        ModesStart.waitUntil(() -> (tile[0] = Views.findText(root, text)) != null);
        Views.clickable(tile[0]).performClick();
    }

    /** The detail of the album, started as a list's tile starts it, from the app's start. */
    private static VideoDetailActivity open(int aid) throws Exception {
        // the old player's loading spinner loops: frames run only as the waits move the clock
        ShadowChoreographer.setPaused(true);
        // the app as a user starts it: consent given, the SDK start (the old player's context)
        ModesStart.throughThePrivacyGate();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.startVideoDetailActivity(list, aid, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsTheAlbumAndItsEpisodesAndTakesALike() throws Exception {
        VideoDetailActivity activity = open(201);
        LooperWait.waitFor(() -> activity.findViewById(R.id.episode_layout) != null
                && episodes(activity.findViewById(R.id.episode_layout)).size() == 4
                && !episodes(activity.findViewById(R.id.episode_layout)).contains(null));

        assertEquals("River Town", ((TextView) activity.findViewById(R.id.video_name)).getText().toString());
        assertEquals("4集全", ((TextView) activity.findViewById(R.id.episode_abs)).getText().toString());
        List<String> episodes = episodes(activity.findViewById(R.id.episode_layout));
        java.util.Collections.sort(episodes);
        assertEquals(Arrays.asList("1", "2", "3", "4"), episodes);
        // unfocused, the intro's member button shows its unfocused picture on top (its focus listener raises the other)
        ViewGroup member = activity.findViewById(R.id.vip_activity_btn);
        assertEquals(R.id.vip_activity_blur, member.getChildAt(member.getChildCount() - 1).getId());

        String liked = server + "/like/isliked.json?albumId=201&deviceid=" + DeviceConstant.getInstance().getGID();
        assertEquals(false, get(liked).contains("true"));
        // the like box says what it is; the player's menu is not open over the small player
        assertTrue(Views.word(activity.findViewById(R.id.like_score_layout_bg)) != null);
        assertTrue(!activity.findViewById(R.id.scale_menu_layout).isShown());
        activity.findViewById(R.id.like_score_layout_bg).performClick();
        LooperWait.waitFor(() -> "点赞成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("点赞成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(true, get(liked).contains("true"));

        // "more" opens the description page with the album the intro holds
        View more = activity.findViewById(R.id.video_detail_more);
        more.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailMoreActivity.class.getName(), page.getComponent().getClassName());
        VideoDetailMoreActivity description = Robolectric.buildActivity(VideoDetailMoreActivity.class, page).setup().get();
        assertEquals("River Town", description.detailTitle.getText().toString());
        assertEquals("Three families share one street by the river over twenty years.", description.detailText.getText().toString());
    }

    @Test
    public void paidAlbumOffersThePayPage() throws Exception {
        VideoDetailActivity activity = open(202);
        // the player's video info says the episode is paid: nobody here is logged in or has paid
        LooperWait.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the pay page is offered", pay);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
    }

    /** A paid album's intro offers its buy button when the album's commodities hold one (the album's bind hides it). */
    @Test
    public void paidAlbumIntroShowsItsBuyButton() throws Exception {
        VideoDetailActivity activity = open(202);
        VideoDetailVListView list = activity.findViewById(R.id.list_container);
        assertTrue("the intro shows the album", LooperWait.waitFor(() -> list.getIntroView() != null
                && ((TextView) list.getIntroView().findViewById(R.id.video_name)).getText().length() > 0));
        // the intro's own requests stop, so only this offer reaches it
        list.stopInnerRequest(false);
        VideoDetailFilmCommodities offer = new VideoDetailFilmCommodities();
        offer.data = new VideoDetailFilmCommodities.DataEntity();
        VideoDetailFilmCommodities.DataEntity.ButtonsEntity film = new VideoDetailFilmCommodities.DataEntity.ButtonsEntity();
        film.type = "album";
        film.name = "Buy this film";
        offer.data.buttons = new ArrayList<>(Arrays.asList(film));
        list.getIntroView().addCommodityData(offer);
        assertEquals(View.VISIBLE, list.getIntroView().findViewById(R.id.detail_intro_vip).getVisibility());
    }

    /** A free album's detail hands its first episode's stream to its player, which plays it. */
    @Test
    public void freeEpisodeIsHandedToThePlayer() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoDetailActivity activity = open(201);
        SystemVideoView[] video = {null};
        assertTrue("the player builds its video",
                LooperWait.waitFor(() -> (video[0] = Views.find(activity.getWindow().getDecorView(), SystemVideoView.class)) != null));
        // the display makes the video's surface (Robolectric's surface holder leaves that to the test)
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(video[0]).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        LooperWait.waitFor(() -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // one of the episode's streams (the definition preferred in the play settings)
        String stream = server + "/media/playlist.m3u8?vid=20101";
        assertTrue(Arrays.asList(DataSource.toDataSource(stream), DataSource.toDataSource(stream + "&version=2"))
                .contains(players.get(0).getDataSource()));
    }

    /**
     * Logged in, the button shows the server's answer that the album is followed; pressed it unfollows the album on the
     * server (the older API's call: passport, no token); pressed again it follows it.
     */
    @Test
    public void followButtonFollowsAndUnfollowsTheAlbum() throws Exception {
        AccountScreens.logIn("viewer@local");
        String session = "aid=203&passport=viewer@local&token=" + app.account.UserSession.getToken();
        get(server + "/user/chasePlay.json?" + session);
        String followed = server + "/user/isChasePlay.json?" + session;
        VideoDetailActivity activity = open(203);
        TextView[] follow = {null};
        // a press before the answer is shown would be undone by it
        assertTrue("the button shows the album followed", LooperWait.waitFor(() -> (follow[0] = activity.findViewById(R.id.detail_intro_collect)) != null
                && shadowOf(follow[0].getCompoundDrawables()[1]).getCreatedFromResId() == R.drawable.detail_btn_collect_select));
        follow[0].performClick();
        LooperWait.waitFor(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(true, get(followed).contains("\"data\":0"));
        follow[0].performClick();
        LooperWait.waitFor(() -> "追剧成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("追剧成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(true, get(followed).contains("\"data\":1"));
    }

    /** The header's member button shows the start's pictures of its word (initApp's vipBtn), unfocused and focused apart. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void memberButtonShowsItsWordFocusedAndNot() throws Exception {
        VideoDetailActivity activity = open(201);
        ImageView picture = activity.findViewById(R.id.iv_video_detail_header_members);
        // the server's picture in place of the app's own (its word on nothing): its middle row is opaque
        LooperWait.waitFor(() -> picture.isShown() && Arrays.stream(middleRow(picture)).allMatch(pixel -> pixel >>> 24 == 0xFF));
        int[] blur = middleRow(picture);
        // the remote: up to the header's first button, then right to the member button
        ViewRootImpl window = ModesStart.focusedWindow(picture);
        for (int i = 0; i < 4 && !activity.findViewById(R.id.btn_video_detail_header_full).hasFocus(); i++) {
            ModesStart.press(window, KeyEvent.KEYCODE_DPAD_UP);
        }
        LooperWait.run(1000); // the header settles where it docks
        for (int i = 0; i < 4 && !activity.findViewById(R.id.btn_video_detail_header_members).hasFocus(); i++) {
            ModesStart.press(window, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        LooperWait.waitFor(() -> !Arrays.equals(blur, middleRow(picture)));
        int[] focus = middleRow(picture);
        // each carries the word (its middle row is not one colour), and the focused one is another
        assertTrue(Arrays.stream(blur).distinct().count() > 2 && Arrays.stream(focus).distinct().count() > 2);
        assertTrue(!Arrays.equals(blur, focus));
    }

    private static int[] middleRow(ImageView view) {
        Bitmap bitmap = ((RoundedDrawable) view.getDrawable()).getSourceBitmap();
        int[] row = new int[bitmap.getWidth()];
        bitmap.getPixels(row, 0, row.length, 0, bitmap.getHeight() / 2, row.length, 1);
        return row;
    }

    /** The focus frame's drawing leaves the focused view's middle clear and marks the row left of the view. */
    private static boolean framed(View frame, View focused) {
        Bitmap drawn = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new android.graphics.Canvas(drawn));
        int[] at = new int[2], frameAt = new int[2];
        focused.getLocationInWindow(at);
        frame.getLocationInWindow(frameAt);
        int x = at[0] - frameAt[0], y = at[1] - frameAt[1] + focused.getHeight() / 2;
        int[] row = new int[x];
        drawn.getPixels(row, 0, x, 0, y, x, 1);
        return drawn.getPixel(x + focused.getWidth() / 2, y) >>> 24 == 0 && Arrays.stream(row).anyMatch(pixel -> pixel >>> 24 == 0xFF);
    }

    /**
     * Reached from the start (a home tile, the modern detail's "More like this"), the detail plays the
     * album's first episode in its small player; episode 2, chosen in its row by the remote, plays there.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void episodeChosenByTheRemotePlaysInTheSmallPlayer() throws Exception {
        ShadowChoreographer.setPaused(true);
        LauncherActivity launcher = ModesStart.launcher();
        // the SDK start runs once per process: the old player's AppContext (its receivers) on this test's app
        ModesStart.olderPlayerContextOnThisApplication();
        SohuAppUtil.init(RuntimeEnvironment.getApplication());
        click(launcher.findViewById(R.id.row_content), "River Town");
        ActivityController<VideoActivity> modern = Robolectric.buildActivity(VideoActivity.class, ModesStart.started(launcher)).setup();
        click(modern.get().getBinding().detailRecommendList, "Garden of Clocks");
        Intent older = shadowOf(modern.get()).getNextStartedActivity();
        modern.pause();
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, older).setup().get();
        ModesStart.waitUntil(() -> ModesStart.plays(server, 20301) && episodes(activity.findViewById(R.id.episode_layout)).equals(Arrays.asList("3", "2", "1")));
        // the first key leaves touch mode on the poster; down from it is the row's tile below it, 2; OK plays it
        ViewRootImpl window = ModesStart.focusedWindow(activity.getWindow().getDecorView());
        ModesStart.press(window, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue("the focus frame lies around the poster, its middle clear", framed(activity.findViewById(R.id.fragment_item_focus), activity.findViewById(R.id.detail_poster)));
        ModesStart.press(window, KeyEvent.KEYCODE_DPAD_DOWN);
        View tile = activity.getWindow().getDecorView().findFocus();
        assertEquals("2", ((VrsTextView) tile).getText());
        // the row is on the 1080px-high screen, below the header, as one chooses in it
        int[] at = new int[2];
        tile.getLocationInWindow(at);
        assertTrue(at[1] + tile.getHeight() <= activity.getWindow().getDecorView().getHeight());
        ModesStart.press(window, KeyEvent.KEYCODE_DPAD_CENTER);
        ModesStart.waitUntil(() -> ModesStart.plays(server, 20302));
    }
}
