package com.cybenia.tv.vod.activity;

import static com.cybenia.vod.Views.assertEachShowsItsWordApart;
import static com.cybenia.vod.Views.find;
import static com.cybenia.vod.Views.findText;
import static com.cybenia.vod.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.AccountScreens;
import com.cybenia.tv.vod.account.user.UserUtil;
import com.cybenia.tv.vod.app.SohuAppUtil;
import com.cybenia.vod.LooperWait;
import com.sohu.qianfanott.user.LocalCookie;

import contentserver.ContentServer;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 40, the live quiz show: the older home's live tile opens the show's page with the catalogue's
 * show and the user; logged out its Join opens the login, logged in the player, which shows the user's
 * revive cards before the show's questions (no quiz runs); the rules, bonus and invite buttons open their
 * pages. The live SDK signs its requests through its key library (the stand-in here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class LivingActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    /** The show's page that the older home's live tile opens, with the show on it. */
    private static LivingActivity openShow(HomeActivity home) throws Exception {
        View tiles = home.findViewById(R.id.pager);
        ModesStart.waitUntil(() -> texts(tiles, R.id.title).contains("Evening quiz live"));
        find(tiles, RecyclerView.class).findContainingItemView(findText(tiles, "Evening quiz live")).performClick();
        ActivityController<LivingActivity> page = Robolectric.buildActivity(LivingActivity.class, ModesStart.started(home)).setup();
        TextView prize = page.get().findViewById(R.id.live_tv_bonus);
        // the catalogue's prize, 5,000,000 fen, as the page writes it (in units of ten thousand)
        ModesStart.waitUntil(() -> "5万".contentEquals(prize.getText()));
        return page.get();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theOlderHomesLiveTileOpensTheShowAndItsPlayer() throws Exception {
        ShadowChoreographer.setPaused(true); // the player's loading spinner loops: frames come as the waits move the clock
        // the player's AppContext (its receivers) is set up once a JVM, on the Application of the test that set it up first;
        // Robolectric makes one per test and drops its receivers, so this test's app start sets it up on its own
        com.valsaro.base.utils.AppContext.instance = null;
        ModesStart.throughThePrivacyGate();
        SohuAppUtil.init(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // logged out: the page asks the user to log in, and Join opens the login; the rules show
        LivingActivity show = openShow(home);
        assertEquals("请先登录", text(show, R.id.live_user_name));
        show.findViewById(R.id.live_btn_join).performClick();
        assertEquals(LoginActivity.class.getName(), ModesStart.started(show).getComponent().getClassName());
        show.findViewById(R.id.live_btn_rule).performClick();
        ModesStart.waitUntil(() -> show.findViewById(R.id.custom_scrollbar_textview) != null
                && show.getString(R.string.qf_game_rules).equals(text(show, R.id.custom_scrollbar_textview)));

        // the user logs in (the login's success logs the live SDK in too, as LoginListener does)
        AccountScreens.logIn("viewer@local");
        UserUtil.updateQianFanLogin(RuntimeEnvironment.getApplication());
        ModesStart.waitUntil(() -> !LocalCookie.isEmpty());
        LivingActivity in = openShow(home);
        ModesStart.waitUntil(() -> "Viewer".equals(text(in, R.id.live_user_name)) && !in.findViewById(R.id.live_user_name).isLayoutRequested());
        assertEquals("复活卡2张", text(in, R.id.live_user_card));
        assertEquals("奖金:¥12.50", text(in, R.id.live_btn_bonus)); // the account's cash: its bills
        assertEachShowsItsWordApart(in.getWindow().getDecorView(), in.findViewById(R.id.live_user_name),
                in.findViewById(R.id.live_user_card), in.findViewById(R.id.live_btn_bonus), in.findViewById(R.id.live_btn_invite),
                in.findViewById(R.id.live_tv_title), in.findViewById(R.id.live_btn_join), in.findViewById(R.id.live_btn_rule));
        in.findViewById(R.id.live_btn_invite).performClick();
        ModesStart.waitUntil(() -> in.findViewById(R.id.myInviteCode) != null && "QF3UX".equals(text(in, R.id.myInviteCode)));

        // Join opens the player: the user and their revive cards, no question (the quiz's socket is not served)
        LivingActivity again = openShow(home);
        ModesStart.waitUntil(() -> "Viewer".equals(text(again, R.id.live_user_name)));
        again.findViewById(R.id.live_btn_join).performClick();
        ActivityController<LivingPlayerActivity> player = Robolectric.buildActivity(LivingPlayerActivity.class, ModesStart.started(again)).setup();
        LivingPlayerActivity screen = player.get();
        ModesStart.waitUntil(() -> "Viewer".equals(text(screen, R.id.my_user_name)) && !screen.findViewById(R.id.my_user_name).isLayoutRequested());
        assertEquals("复活卡 2 张", text(screen, R.id.my_relive_num));
        assertNull(ShadowDialog.getLatestDialog());
        assertEachShowsItsWordApart(screen.getWindow().getDecorView(), screen.findViewById(R.id.my_user_name),
                screen.findViewById(R.id.my_relive_num), screen.findViewById(R.id.btn_commit), screen.findViewById(R.id.btn_send_invitation));
        player.pause().stop().destroy();
        // the bonus page lists the account's bills
        again.findViewById(R.id.live_btn_bonus).performClick();
        ModesStart.waitUntil(() -> again.findViewById(R.id.mybonus_num) != null && "12.50".equals(text(again, R.id.mybonus_num)));
    }

    /** Issue 43.6: the rules page's four texts, reached with the remote's keys, read as words, not as their names. */
    @Test
    public void theRulesPageReadsInWords() throws Exception {
        ModesStart.throughThePrivacyGate();
        SohuAppUtil.init(RuntimeEnvironment.getApplication());
        LivingActivity show = openShow(Robolectric.buildActivity(HomeActivity.class).setup().get());
        show.findViewById(R.id.live_btn_rule).requestFocusFromTouch(); // the remote on Rules (a key leaves touch mode), then OK
        show.findViewById(R.id.live_btn_rule).performClick();
        ModesStart.waitUntil(() -> show.findViewById(R.id.custom_scrollbar_textview) != null);
        android.view.ViewRootImpl window = show.getWindow().getDecorView().getViewRootImpl();
        window.windowFocusChanged(true); // the page's window is in front, so it takes the remote's keys
        List<String> shown = new ArrayList<>();
        for (int tab = 0; tab < 4; tab++) {
            if (tab > 0) { // the remote's Down, through the window (which moves the focus)
                window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
                window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
                LooperWait.run(100);
            }
            shown.add(text(show, R.id.custom_scrollbar_textview));
        }
        assertTrue(shown.get(0), shown.get(0).contains("revive card")); // the rules
        assertTrue(shown.get(1), shown.get(1).startsWith("How do I play?\nLog in, then press Join")); // the questions, from their HTML
        assertTrue(shown.get(2), shown.get(2).contains("live quiz show")); // about us
        assertTrue(shown.get(3), shown.get(3).contains("customer service")); // contact us
    }
}
