package com.cybenia.tv.vod.activity;

import static com.cybenia.vod.Views.assertEachShowsItsWordApart;
import static com.cybenia.vod.Views.find;
import static com.cybenia.vod.Views.findText;
import static com.cybenia.vod.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.AccountScreens;
import com.cybenia.tv.vod.app.SohuAppUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.valsaro.base.widget.SystemVideoView;

import contentserver.ContentServer;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

/**
 * The live quiz show: the older home's live tile opens the show's page with the catalogue's
 * show and the user; logged out its Join opens the login, logged in the player, which shows the user's
 * revive cards before the show's questions (no quiz runs); the rules, bonus and invite buttons open their
 * pages. The live SDK signs its requests through its key library (the stand-in here). The show starts as the
 * test sets it (an hour on, then now), not at the catalogue's hour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi", instrumentedPackages = "retrofit2")
public class LivingActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
        AccountScreens.androidCallbacks(); // the QR login's retrofit callbacks on the main thread
    }

    /** The show's page that the older home's live tile opens, with the show on it. */
    private static ActivityController<LivingActivity> openShow(HomeActivity home) throws Exception {
        View tiles = home.findViewById(R.id.pager);
        ModesStart.waitUntil(() -> texts(tiles, R.id.title).contains("Evening quiz live"));
        find(tiles, RecyclerView.class).findContainingItemView(findText(tiles, "Evening quiz live")).performClick();
        ActivityController<LivingActivity> page = Robolectric.buildActivity(LivingActivity.class, ModesStart.started(home)).setup();
        TextView prize = page.get().findViewById(R.id.live_tv_bonus);
        // the catalogue's prize, 5,000,000 fen, as the page writes it (in units of ten thousand)
        ModesStart.waitUntil(() -> "5万".contentEquals(prize.getText()));
        return page;
    }

    /** The minute it is now (UTC), as the catalogue writes the show's start. */
    private static LocalTime minute() {
        return LocalTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Join on the page opens the player for the user; the stream it hands its player (the player's surface made). */
    private static DataSource joinAndPlay(LivingActivity page, List<ShadowMediaPlayer> players) throws Exception {
        page.findViewById(R.id.live_btn_join).performClick();
        ActivityController<LivingPlayerActivity> player = Robolectric.buildActivity(LivingPlayerActivity.class, ModesStart.started(page)).setup();
        LivingPlayerActivity screen = player.get();
        ModesStart.waitUntil(() -> "Viewer".equals(text(screen, R.id.my_user_name)) && !screen.findViewById(R.id.my_user_name).isLayoutRequested()
                && find(screen.getWindow().getDecorView(), SystemVideoView.class) != null);
        assertEquals("复活卡 2 张", text(screen, R.id.my_relive_num));
        assertNull(ShadowDialog.getLatestDialog());
        assertEachShowsItsWordApart(screen.getWindow().getDecorView(), screen.findViewById(R.id.my_user_name),
                screen.findViewById(R.id.my_relive_num), screen.findViewById(R.id.btn_commit), screen.findViewById(R.id.btn_send_invitation));
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(find(screen.getWindow().getDecorView(), SystemVideoView.class))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        ModesStart.waitUntil(() -> !players.isEmpty() && players.get(players.size() - 1).getDataSource() != null);
        DataSource stream = players.get(players.size() - 1).getDataSource();
        player.pause().stop().destroy();
        return stream;
    }

    @Test
    public void theOlderHomesLiveTileOpensTheShowAndItsPlayer() throws Exception {
        ShadowChoreographer.setPaused(true); // the player's loading spinner loops: frames come as the waits move the clock
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ModesStart.throughThePrivacyGate();
        ModesStart.olderPlayerContextOnThisApplication();
        SohuAppUtil.init(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ContentServer server = ContentServer.startShared();
        JsonElement startsAt = server.putInCatalogue("liveShow", "startsAtUtc", new JsonPrimitive(minute().plusHours(1).toString()));
        try {
            // the show starts in an hour; logged out, the page asks the user to log in, and Join opens the login
            ActivityController<LivingActivity> page = openShow(home);
            LivingActivity show = page.get();
            assertEquals("即将开始", text(show, R.id.live_tv_title));
            assertEquals("请先登录", text(show, R.id.live_user_name));
            show.findViewById(R.id.live_btn_join).performClick();
            page.pause();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, ModesStart.started(show)).setup().get();
            // the user logs in with the QR code: the phone confirms the code the login shows
            ModesStart.waitUntil(() -> login.scanFragment != null && login.scanFragment.qrCodeId != null);
            AccountScreens.call(server.baseUrl() + "/qrlogin/confirm.json?serialno=" + login.scanFragment.qrCodeId + "&passport=viewer@local", null);
            ModesStart.waitUntil(login::isFinishing);

            // back on the page: the user, their revive cards and cash (its bills)
            page.resume();
            ModesStart.waitUntil(() -> "Viewer".equals(text(show, R.id.live_user_name)) && !show.findViewById(R.id.live_user_name).isLayoutRequested());
            assertEquals("复活卡2张", text(show, R.id.live_user_card));
            assertEquals("奖金:¥12.50", text(show, R.id.live_btn_bonus));
            assertEachShowsItsWordApart(show.getWindow().getDecorView(), show.findViewById(R.id.live_user_name),
                    show.findViewById(R.id.live_user_card), show.findViewById(R.id.live_btn_bonus), show.findViewById(R.id.live_btn_invite),
                    show.findViewById(R.id.live_tv_title), show.findViewById(R.id.live_btn_join), show.findViewById(R.id.live_btn_rule));
            // Join opens the player: the user and their revive cards, no question (the quiz's socket is not served), and
            // before the start the standby video
            assertEquals(DataSource.toDataSource("http://media.example/f/upload/video/crosswise-ready-latest.mp4"), joinAndPlay(show, players));
            show.findViewById(R.id.live_btn_invite).performClick();
            ModesStart.waitUntil(() -> show.findViewById(R.id.myInviteCode) != null && "QF3UX".equals(text(show, R.id.myInviteCode)));

            // the show has started: the player gets the show's stream
            server.putInCatalogue("liveShow", "startsAtUtc", new JsonPrimitive(minute().toString()));
            LivingActivity started = openShow(home).get();
            assertEquals("活动已开始", text(started, R.id.live_tv_title));
            assertEquals(DataSource.toDataSource(server.baseUrl() + "/media/live.m3u8?roomId=8001"), joinAndPlay(started, players));
            // the bonus page lists the account's bills
            started.findViewById(R.id.live_btn_bonus).performClick();
            ModesStart.waitUntil(() -> started.findViewById(R.id.mybonus_num) != null && "12.50".equals(text(started, R.id.mybonus_num)));
        } finally {
            server.putInCatalogue("liveShow", "startsAtUtc", startsAt);
        }
    }

    /** A page first opened with no show (no prize) shows the show that a later visit brings, and Join works. */
    @Test
    public void aShowThatComesOnALaterVisitCanBeJoined() throws Exception {
        ModesStart.throughThePrivacyGate();
        SohuAppUtil.init(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ContentServer server = ContentServer.startShared();
        JsonElement prize = server.putInCatalogue("liveShow", "prize", new JsonPrimitive(0));
        try {
            View tiles = home.findViewById(R.id.pager);
            ModesStart.waitUntil(() -> texts(tiles, R.id.title).contains("Evening quiz live"));
            find(tiles, RecyclerView.class).findContainingItemView(findText(tiles, "Evening quiz live")).performClick();
            ActivityController<LivingActivity> page = Robolectric.buildActivity(LivingActivity.class, ModesStart.started(home)).setup();
            LivingActivity show = page.get();
            ModesStart.waitUntil(() -> "今天暂无活动".equals(text(show, R.id.live_tv_title)));
            server.putInCatalogue("liveShow", "prize", prize);
            page.pause().resume();
            ModesStart.waitUntil(() -> "5万".equals(text(show, R.id.live_tv_bonus)));
            View join = show.findViewById(R.id.live_btn_join);
            assertTrue(join.isEnabled() && join.isFocusable());
            assertEquals(View.VISIBLE, show.findViewById(R.id.live_tv_bonus).getVisibility());
            assertEquals(View.GONE, show.findViewById(R.id.live_img_nogame).getVisibility());
        } finally {
            server.putInCatalogue("liveShow", "prize", prize);
        }
    }

    /** The rules page's four texts, reached with the remote's keys, read as words, not as their names. */
    @Test
    public void theRulesPageReadsInWords() throws Exception {
        ModesStart.throughThePrivacyGate();
        SohuAppUtil.init(RuntimeEnvironment.getApplication());
        LivingActivity show = openShow(Robolectric.buildActivity(HomeActivity.class).setup().get()).get();
        show.findViewById(R.id.live_btn_rule).requestFocusFromTouch(); // the remote on Rules (a key leaves touch mode), then OK
        ModesStart.press(show, KeyEvent.KEYCODE_DPAD_CENTER);
        ModesStart.waitUntil(() -> show.findViewById(R.id.custom_scrollbar_textview) != null);
        android.view.ViewRootImpl window = ModesStart.focusedWindow(show.getWindow().getDecorView()); // it takes the remote's keys
        List<String> shown = new ArrayList<>();
        View left = null; // the focused button and the drawable its background shows then
        Object look = null;
        for (int tab = 0; tab < 4; tab++) {
            if (tab > 0) { // the remote's Down, through the window (which moves the focus)
                ModesStart.press(window, KeyEvent.KEYCODE_DPAD_DOWN);
            }
            shown.add(text(show, R.id.custom_scrollbar_textview));
            // the button the focus left no longer shows the look it had with the focus
            if (left != null) assertNotSame(look, left.getBackground().getCurrent());
            left = show.getWindow().getDecorView().findFocus();
            look = left.getBackground().getCurrent();
        }
        assertTrue(shown.get(0), shown.get(0).contains("revive card")); // the rules
        assertTrue(shown.get(1), shown.get(1).startsWith("How do I play?\nLog in, then press Join")); // the questions, from their HTML
        assertTrue(shown.get(2), shown.get(2).contains("live quiz show")); // about us
        assertTrue(shown.get(3), shown.get(3).contains("customer service")); // contact us
    }
}
