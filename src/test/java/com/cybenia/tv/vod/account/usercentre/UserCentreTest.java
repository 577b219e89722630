package com.cybenia.tv.vod.account.usercentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;

import java.util.ArrayList;
import java.util.List;

import app.account.UserSession;
import app.ui2.ClearDialog;
import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.AccountScreens;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.vod.LooperWait;
import com.cybenia.vod.Views;
import contentserver.ContentServer;
import okhttp3.FormBody;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user centre: the top bar's history entry opens the user centre on the history tab,
 * which lists what the server holds for the logged-in account, last watched first; its menu leads to
 * the other tabs, its own tab to the account and the logout. The top bar's message entry opens the messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class UserCentreTest {
    private static String base;

    @BeforeClass
    public static void setUp() throws Exception {
        base = ContentServer.startShared().baseUrl();
        AccountScreens.androidCallbacks();
    }

    /** The first shown text that starts with the album's name (an episode number may follow it). */
    private static int first(List<String> shown, String album) {
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).startsWith(album)) return i;
        }
        return -1;
    }

    @Test
    public void historyEntryListsTheAccountsHistory() throws Exception {
        UserSession.clearUserInfo();
        AccountScreens.logIn("viewer@local");
        // Another device watched two albums; the server holds them.
        AccountScreens.call(base + "/his/manage.json", new FormBody.Builder().add("passport", "viewer@local").add("op", "1")
                .add("playrecords", "[{\"albumId\":201,\"videoId\":20102,\"watchTime\":60,\"recordTime\":1000},"
                        + "{\"albumId\":103,\"videoId\":10301,\"watchTime\":30,\"recordTime\":2000}]").build());

        Activity screen = AccountScreens.openFromTopBar(R.id.history_view);
        LooperWait.waitFor(() -> first(AccountScreens.texts(screen), "River Town") >= 0, 10000);
        List<String> shown = AccountScreens.texts(screen);
        assertTrue(shown.toString(), first(shown, "Paper Moon Cafe") >= 0);
        assertTrue(shown.toString(), first(shown, "Paper Moon Cafe") < first(shown, "River Town"));
    }

    /**
     * MENU on the history opens the clear dialog, whose one-by-one button (left of "Clear all", reached by
     * the remote's arrow: all the dialog's views had sat at 0,0) marks the records; a marked
     * record clicked is deleted on the server, the others stay (the loading view, left showing, took
     * every key and MENU did nothing).
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void menuDeletesAHistoryRecordOnTheServer() throws Exception {
        // the focused record's play ripple repeats itself: frames come only as the test's clock moves
        ShadowChoreographer.setPaused(true);
        UserSession.clearUserInfo();
        AccountScreens.logIn("viewer@local");
        AccountScreens.call(base + "/his/manage.json", new FormBody.Builder().add("passport", "viewer@local").add("op", "1")
                .add("playrecords", "[{\"albumId\":104,\"videoId\":10401,\"watchTime\":60,\"recordTime\":1000},"
                        + "{\"albumId\":202,\"videoId\":20201,\"watchTime\":30,\"recordTime\":2000}]").build());
        ListUserRelatedActivity screen = (ListUserRelatedActivity) AccountScreens.openFromTopBar(R.id.history_view);
        assertTrue(LooperWait.waitFor(() -> first(AccountScreens.texts(screen), "Night Shift") >= 0, 10000));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        ClearDialog dialog = screen.recordFragment.clearDialog;
        LooperWait.run(300); // its window is attached on its first frame
        ViewRootImpl window = ModesStart.focusedWindow(dialog.getWindow().getDecorView()); // the shown dialog's
        // LEFT from "Clear all", which has the focus; in touch mode the first key only leaves it
        ModesStart.press(window, KeyEvent.KEYCODE_DPAD_LEFT);
        ModesStart.press(window, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(dialog.itemButton.isFocused());
        ModesStart.press(window, KeyEvent.KEYCODE_DPAD_CENTER);
        screen.recordFragment.customRecyclerView2.getChildAt(0).performClick();
        String history = base + "/his/get.json?passport=viewer@local&page=1&pageSize=50";
        assertTrue(LooperWait.waitFor(() -> {
            try {
                return !AccountScreens.call(history, null).contains("\"albumId\":202,");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000));
        assertTrue(AccountScreens.call(history, null).contains("\"albumId\":104,"));
    }

    /**
     * The user centre's other tabs, each taken by moving the focus to its menu item: favourites,
     * reservations and likes list the account's albums on the server; purchases show their empty page, as
     * nothing is ever paid here. The favourites list asks for its next page after each layout: each
     * favourite is listed once (the server's every page had held them all: 5 copies, pages without end).
     */
    @Test
    public void otherTabsListTheAccountsItems() throws Exception {
        UserSession.clearUserInfo();
        AccountScreens.logIn("viewer@local");
        String account = "passport=viewer@local&token=" + UserSession.getToken();
        AccountScreens.call(base + "/user/chasePlay.json?aid=104&" + account, null);
        AccountScreens.call(base + "/user/chasePlay.json?aid=101&" + account, null);
        AccountScreens.call(base + "/user/addReserve.json?aid=202&" + account, null);
        AccountScreens.call(base + "/like/like.json", new FormBody.Builder().add("passport", "viewer@local").add("albumId", "203").build());

        ListUserRelatedActivity screen = (ListUserRelatedActivity) AccountScreens.openFromTopBar(R.id.history_view);
        screen.findViewById(R.id.item_collection).requestFocus();
        assertTrue(AccountScreens.texts(screen).toString(),
                LooperWait.waitFor(() -> first(AccountScreens.texts(screen), "Quiet Orbit") >= 0, 10000));
        LooperWait.run(1500);
        List<String> favourites = AccountScreens.texts(screen);
        assertEquals(favourites.toString(), 1, favourites.stream().filter("Quiet Orbit"::equals).count());
        screen.findViewById(R.id.item_booked).requestFocus();
        assertTrue(AccountScreens.texts(screen).toString(),
                LooperWait.waitFor(() -> first(AccountScreens.texts(screen), "Night Shift") >= 0, 10000));
        screen.findViewById(R.id.item_favor).requestFocus();
        assertTrue(AccountScreens.texts(screen).toString(),
                LooperWait.waitFor(() -> first(AccountScreens.texts(screen), "Garden of Clocks") >= 0, 10000));
        screen.findViewById(R.id.item_purchase).requestFocus();
        // the layout shows the empty view before any answer: the server's answer hides the records
        assertTrue(LooperWait.waitFor(() -> screen.purchaseFragment.isVisible()
                && screen.purchaseFragment.contentLayout.getVisibility() == View.GONE, 10000));
        assertEquals(View.VISIBLE, screen.purchaseFragment.emptyView.getVisibility());
        assertEquals(View.GONE, screen.purchaseFragment.errorLayout.getVisibility());
    }

    /** viewer@local logged in, the user centre (from the top bar's history entry) on its own tab, the account shown. */
    private static ListUserRelatedActivity accountTab() throws Exception {
        UserSession.clearUserInfo();
        AccountScreens.logIn("viewer@local");
        ListUserRelatedActivity screen = (ListUserRelatedActivity) AccountScreens.openFromTopBar(R.id.history_view);
        screen.findViewById(R.id.item_my).requestFocus();
        assertTrue(LooperWait.waitFor(() -> screen.userInfoFragment.isVisible()
                && "Viewer".contentEquals(screen.userInfoFragment.nicknameView.getText()), 10000));
        return screen;
    }

    /**
     * The user centre's own tab shows the account, no member; its logout button, confirmed in the dialog,
     * logs the TV out and the tab then offers the login.
     */
    @Test
    public void myTabShowsTheAccountAndLogsOut() throws Exception {
        ListUserRelatedActivity screen = accountTab();
        assertEquals(screen.getString(R.string.txt_fragment_my_user_common_type), screen.userInfoFragment.typeView.getText().toString());

        screen.userInfoFragment.loginButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        assertTrue(LooperWait.waitFor(() -> !UserSession.isLogin(), 10000));
        assertEquals(screen.getString(R.string.txt_fragment_my_user_login_btn), screen.userInfoFragment.loginButton.getText().toString());
        assertEquals("", screen.userInfoFragment.nicknameView.getText().toString());
    }

    /**
     * At the TV's 1920x1080 the top row's entries (history, home, account, search, membership) each say what
     * they are (in a text, or a word picture of their own), and they and the account tab's texts and buttons lie apart.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void theTopRowAndTheAccountTabShowTheirWordsApart() throws Exception {
        ListUserRelatedActivity screen = accountTab();
        LooperWait.run(200);
        List<View> shown = new ArrayList<>();
        for (int id : new int[] {R.id.layout_header_history, R.id.layout_header_home, R.id.layout_header_mine, R.id.layout_header_search,
                R.id.layout_header_vip, R.id.tv_my_nickname, R.id.tv_my_type, R.id.snm_account, R.id.tv_my_privilege,
                R.id.btn_my_buy, R.id.btn_my_login}) {
            View view = screen.findViewById(id);
            if (view.isShown()) shown.add(view); // the history entry is for the other hosts of the row
        }
        Views.assertEachShowsItsWordApart(screen.getWindow().getDecorView(), shown.toArray(new View[0]));
    }

    /** The top bar's message entry lists the server's messages to the account, newest first. */
    @Test
    public void messageEntryListsTheAccountsMessages() throws Exception {
        UserSession.clearUserInfo();
        AccountScreens.logIn("viewer@local");
        Activity screen = AccountScreens.openFromTopBar(R.id.message_view);
        assertTrue(LooperWait.waitFor(() -> first(AccountScreens.texts(screen), "Welcome") >= 0, 10000));
        List<String> shown = AccountScreens.texts(screen);
        assertTrue(shown.toString(), first(shown, "Night Shift is on") >= 0);
        assertTrue(shown.toString(), first(shown, "Night Shift is on") < first(shown, "Welcome"));
    }
}
