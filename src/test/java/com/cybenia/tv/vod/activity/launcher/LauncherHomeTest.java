package com.cybenia.tv.vod.activity.launcher;

import static com.cybenia.vod.LooperWait.run;
import static com.cybenia.vod.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AppConstants;
import app.account.UserSession;
import app.compress.MmkvUtils;
import app.fragment.HomeCategoryFragment;
import app.fragment.MineFragment;
import app.home2.HomeContentFragment;
import app.network.HostRegistry;
import app.startup.DeferredConfigCache;
import app.view.ExitAppDialog;
import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.account.AccountScreens;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.activity.ProcessActivity;
import com.cybenia.tv.vod.activity.launcher.netflix.TypeNetflixBannerComponent;
import com.cybenia.tv.vod.activity.launcher.netflix.hovercarder.NetflixHoverCardContainer;
import com.cybenia.tv.vod.lib.base.ActivityManagerUtil;
import com.cybenia.tv.vod.lib.db.greendao.User;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.cybenia.tv.vod.videodetail.activity.VideoActivity;
import com.cybenia.tv.vod.widget.lb.TopViewBar;
import com.cybenia.vod.LooperWait;
import com.cybenia.vod.Views;
import com.google.gson.Gson;
import com.sh.ott.video.film.FilmVideoView;
import com.sh.ott.video.player.PlayerConstants;
import com.sh.ott.video.player.base.SystemPlayer;
import com.sh.ott.video.player.sofa.SofaPlayer;

import java.net.ServerSocket;
import java.util.List;

import contentserver.ContentServer;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher, started as the privacy gate starts it after consent, shows the content
 * server's channels in its tab row and their rows' titles; its "My" tab shows the user entries, a
 * tile opens the detail route, the category tab opens a category's grid and Back asks whether
 * to leave.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class LauncherHomeTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    /** The session outlives the test's Application; the other tests start logged out. */
    @After
    public void logOut() {
        UserSession.clearUserInfo();
    }

    @Test
    public void tabRowAndRowsShowTheCatalogue() throws Exception {
        LauncherActivity launcher = startLauncher();
        assertEquals(List.of("Featured", "Movies", "Series", "Categories", "Spotlight", "My"), texts(launcher.homeBinding.hgTitle, R.id.tv_main_title));
        List<String> tiles = texts(launcher.contentAdapter.getCachedFragment(0).getView(), R.id.tv_type_two_name);
        for (long until = System.currentTimeMillis() + 5000; tiles.size() < 8 && System.currentTimeMillis() < until; ) {
            run(200); // the second row binds after the first
            tiles = texts(launcher.contentAdapter.getCachedFragment(0).getView(), R.id.tv_type_two_name);
        }
        assertEquals(List.of("Harbour Lights", "River Town", "The Long Road North", "Night Shift",
                "Garden of Clocks", "Paper Moon Cafe", "Summer Kitchen", "Quiet Orbit"), tiles);
    }

    /** Right on the tab row switches to the next tab once the focus rests there; its page loads its own rows. */
    @Test
    public void rightOnTheTabRowSwitchesToTheMoviesTab() throws Exception {
        LauncherActivity launcher = startLauncher();
        launcher.homeBinding.hgTitle.requestFocus();
        // a Right key, as the window moves the focus on it
        launcher.homeBinding.hgTitle.findFocus().focusSearch(View.FOCUS_RIGHT).requestFocus(View.FOCUS_RIGHT);
        List<String> tiles = List.of();
        for (long until = System.currentTimeMillis() + 5000; (launcher.currentPageIndex != 1 || tiles.size() < 4)
                && System.currentTimeMillis() < until; ) {
            run(200);
            View page = launcher.contentAdapter.getCachedFragment(launcher.currentPageIndex).getView();
            tiles = page == null ? List.of() : texts(page, R.id.tv_type_two_name);
        }
        assertEquals(1, launcher.currentPageIndex);
        assertEquals(List.of("Harbour Lights", "The Long Road North", "Paper Moon Cafe", "Quiet Orbit"), tiles);
    }

    @Test
    public void myTabShowsTheUserEntriesAndItsLoginEntryOpensTheLoginScreen() throws Exception {
        LauncherActivity launcher = startLauncher();
        launcher.homeBinding.hgTitle.setSelectedPosition(AppConstants.specialTabIndex);
        run(1000);
        assertTrue(launcher.contentAdapter.getCachedFragment(launcher.currentPageIndex) instanceof MineFragment);
        View page = launcher.contentAdapter.getCachedFragment(launcher.currentPageIndex).getView();
        for (int id : new int[] {R.id.user_login_layout, R.id.membership_view, R.id.play_history, R.id.collect_layout, R.id.setting_layout}) {
            assertEquals(View.VISIBLE, page.findViewById(id).getVisibility());
        }
        page.findViewById(R.id.login_in).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void afterALoginTheMyTabShowsTheUserAndItsEntryOpensTheUserCentre() throws Exception {
        LauncherActivity launcher = startLauncher();
        launcher.homeBinding.hgTitle.setSelectedPosition(AppConstants.specialTabIndex);
        run(1000);
        View page = launcher.contentAdapter.getCachedFragment(launcher.currentPageIndex).getView();
        // The QR login ends so: the account is kept as the session and the login is announced.
        Login login = new Gson().fromJson("{\"status\":200,\"data\":{\"uid\":5001,\"passport\":\"viewer@local\","
                + "\"nickname\":\"Viewer\",\"auth_token\":\"t\",\"privileges\":[]}}", Login.class);
        UserSession.saveUser(login.getData().getSohuUser());
        PostHelper.postLoginSuccessEvent();
        run(500);
        assertEquals(View.GONE, page.findViewById(R.id.user_login_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.user_info_layout).getVisibility());
        assertEquals("Viewer", ((TextView) page.findViewById(R.id.nick_name)).getText().toString());
        assertEquals(launcher.getString(R.string.normal_user), ((TextView) page.findViewById(R.id.user_type)).getText().toString());
        page.findViewById(R.id.login_in).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ListUserRelatedActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTileOpensTheDetailOfItsAlbumThatPlaysItsFirstEpisode() throws Exception {
        ModesStart.routeFromThisApp();
        LauncherActivity launcher = startLauncher();
        HorizontalGridView row = launcher.findViewById(R.id.row_content);
        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        // ARouter hands the start over its interceptor thread back to the main looper.
        Intent next = null;
        for (long until = System.currentTimeMillis() + 5000; (next == null || next.getComponent() == null) && System.currentTimeMillis() < until; ) {
            run(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        }
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("aid"));
        // the detail it opens shows the album and hands its first episode to the player
        ShadowChoreographer.setPaused(true); // the preparing spinner loops while no film plays
        VideoActivity detail = Robolectric.buildActivity(VideoActivity.class, next).setup().get();
        String url = ContentServer.startShared().baseUrl() + "/media/playlist.m3u8?vid=10101";
        FilmVideoView[] film = new FilmVideoView[1];
        assertTrue("the player gets an episode", LooperWait.waitFor(() -> (film[0] = Views.find(detail.getBinding().detailShVideo,
                FilmVideoView.class)) != null && film[0].getMPlayer() != null));
        assertEquals("Harbour Lights", detail.getBinding().tvFloatingName.getText().toString());
        assertEquals(url, ((SystemPlayer) film[0].getMPlayer()).getDataSource());
    }

    /**
     * The user centre's header "My" entry, for a logged-in user: from a user centre opened by a link
     * (the LISTUSER action, no launcher open) it starts the launcher on its My tab; from one opened by
     * the launcher's top bar it closes the user centre and the launcher selects its My tab.
     */
    @Test
    @Config(instrumentedPackages = "retrofit2")
    public void theUserCentresMyEntryLeadsToTheLaunchersMyTab() throws Exception {
        AccountScreens.androidCallbacks();
        // the app's list of open screens is static: the earlier tests' screens leave it
        ActivityManagerUtil.clearActivityList();
        logIn();
        MmkvUtils.putInt(1, "KEY_ALERT_PRIVACY_VERSION"); // the privacy accepted before
        com.tordania.RendererBinding.register();
        Intent link = new Intent("com.cybenia.tv.vod.action.LISTUSER").putExtra("left_index", "2");
        ProcessActivity entry = Robolectric.buildActivity(ProcessActivity.class, link).setup().get();
        Intent next = null;
        for (long until = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < until; ) {
            run(100);
            next = shadowOf(entry).getNextStartedActivity();
        }
        Activity centre = Robolectric.buildActivity(ListUserRelatedActivity.class, next).setup().get();
        run(500);
        centre.findViewById(R.id.layout_header_mine).performClick();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        for (long until = System.currentTimeMillis() + 15000; launcher.currentPageIndex != AppConstants.specialTabIndex
                && System.currentTimeMillis() < until; ) {
            run(200);
        }
        assertMyTabInFront(launcher);

        launcher.homeBinding.hgTitle.setSelectedPosition(0);
        run(1000);
        assertEquals(0, launcher.currentPageIndex);
        launcher.homeBinding.topBar.requestFocus();
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // screens the launcher opened on its start
        }
        launcher.findViewById(R.id.history_view).performClick();
        centre = Robolectric.buildActivity(ListUserRelatedActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        run(500);
        centre.findViewById(R.id.layout_header_mine).performClick();
        run(1000);
        assertTrue(centre.isFinishing());
        assertMyTabInFront(launcher);
    }

    /** Browsing from the home: the category tab shows the catalogue's categories and a tile opens its grid. */
    @Test
    public void aCategoryTileOpensTheCategorysGrid() throws Exception {
        LauncherActivity launcher = startLauncher();
        launcher.homeBinding.hgTitle.setSelectedPosition(launcher.indexOfTab(6));
        RecyclerView categories = null;
        for (long until = System.currentTimeMillis() + 5000; (categories == null || categories.getChildCount() == 0)
                && System.currentTimeMillis() < until; ) {
            run(200);
            View page = launcher.contentAdapter.getCachedFragment(launcher.currentPageIndex).getView();
            categories = page == null ? null : page.findViewById(R.id.recyclerview);
        }
        assertTrue(launcher.contentAdapter.getCachedFragment(launcher.currentPageIndex) instanceof HomeCategoryFragment);
        assertEquals(List.of("Movies", "Series"), texts(categories, R.id.title).subList(0, 2));
        categories.getChildAt(1).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GridListActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getData().getQueryParameter("cate_id"));
    }

    /**
     * The top bar expands when focus moves into it; Down collapses it and hands focus to the tab
     * row, from which Up finds the bar above it; a logged-in user's "My" entry collapses it and selects the My tab.
     */
    @Test
    public void theTopBarExpandsOnFocusAndCollapsesOnDownOrTheMyEntry() throws Exception {
        LauncherActivity launcher = startLauncher();
        TopViewBar bar = launcher.homeBinding.topBar;
        bar.requestFocus();
        assertTrue("expanded, the search entry has the focus", bar.searchLayout != null && bar.searchLayout.hasFocus());
        run(500);
        Views.assertEachShowsItsWordApart(bar, bar.searchLayout, bar.historyLayout, bar.loginLayout, bar.vipLayout, bar.messageLayout);
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertNull("collapsed", launcher.findViewById(R.id.search_view));
        assertTrue(launcher.homeBinding.hgTitle.hasFocus());
        run(500);
        Views.assertEachShowsItsWordApart(bar, bar.findViewById(R.id.search_view_img), bar.findViewById(R.id.history_view_img), bar.findViewById(R.id.user_view_img));
        // Up from the tab row finds the bar above it, as the window's focus search moves the remote's key
        boolean inBar = false;
        for (Object v = launcher.homeBinding.hgTitle.findFocus().focusSearch(View.FOCUS_UP); v instanceof View; v = ((View) v).getParent()) {
            inBar |= v == bar;
        }
        assertTrue("Up from the tab row reaches the top bar", inBar);

        logIn();
        bar.requestFocus();
        launcher.findViewById(R.id.login_view).performClick();
        run(1000);
        assertNull("collapsed", launcher.findViewById(R.id.search_view));
        assertMyTabInFront(launcher);
    }

    /**
     * The update check and the teen-mode popup on the launcher's start: an older installed version is offered the
     * update; leaving it brings the teen-mode popup of the start's config batch, whose "open now"
     * takes a logged-out user to the login. The popup comes once a day.
     */
    @Test
    public void leavingTheUpdatePromptBringsTheTeenModePopupOnceADay() throws Exception {
        // the config batch an earlier start cached (the deferred start fetches it in the background)
        DeferredConfigCache.INSTANCE.executeRefresh(RuntimeEnvironment.getApplication());
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.versionCode = 700;
        LauncherActivity launcher = startLauncher();
        for (long until = System.currentTimeMillis() + 10000; launcher.updateManager == null || launcher.updateManager.dialog == null; ) {
            assertTrue("the update prompt shows", System.currentTimeMillis() < until);
            run(100);
        }
        assertTrue(launcher.updateManager.dialog.isShowing());
        assertEquals(launcher.getString(R.string.dialog_update_ctn_pre) + "7.1.0", launcher.updateManager.dialog.titleView.getText().toString());
        launcher.updateManager.dialog.negativeButton.performClick();
        assertTrue(launcher.teenModeDialog.isShowing());
        assertEquals("Teenager mode", ((TextView) launcher.teenModeDialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        launcher.teenModeDialog.findViewById(R.id.btn_dialog_positive).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("teenager", next.getStringExtra("page_source"));

        installed.versionCode = 7100;
        LauncherActivity again = startLauncher();
        for (long until = System.currentTimeMillis() + 10000; again.updateManager == null || again.updateManager.updateInfo == null; ) {
            assertTrue("the update check answers", System.currentTimeMillis() < until);
            run(100);
        }
        run(300);
        assertEquals(0, again.updateManager.updateInfo.data.status);
        assertNull("no update prompt", again.updateManager.dialog);
        assertNull("the popup came today already", again.teenModeDialog);
    }

    @Test
    public void backOpensTheExitDialogWithRecommendations() throws Exception {
        LauncherActivity launcher = startLauncher();
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitAppDialog && dialog.isShowing());
        assertEquals(9, ((ExitAppDialog) dialog).getAdapter().size());
        // the first recommendation's name, description and episode count each apart on its tile
        View tile = ((ExitAppDialog) dialog).recommendList.getChildAt(0);
        Views.assertEachShowsItsWordApart(tile, tile.findViewById(R.id.tv_type_recommend_name),
                tile.findViewById(R.id.tv_type_recommend_desc), tile.findViewById(R.id.tv_type_two_episode));
    }

    @Test
    public void withoutTheServersAnswerTheHomeShowsItsLoadError() throws Exception {
        String server = System.getProperty(HostRegistry.LOCAL_SERVER_PROPERTY);
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(HostRegistry.LOCAL_SERVER_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            LauncherActivity launcher = launch();
            for (long until = System.currentTimeMillis() + 10000; launcher.homeBinding.tvError.getVisibility() != View.VISIBLE
                    && System.currentTimeMillis() < until; ) {
                run(200);
            }
            assertEquals(View.VISIBLE, launcher.homeBinding.tvError.getVisibility());
            assertEquals(launcher.getString(R.string.home_loading_error), launcher.homeBinding.tvError.getText().toString());
            assertEquals(0, launcher.homeBinding.hgTitle.getChildCount());
        } finally {
            System.setProperty(HostRegistry.LOCAL_SERVER_PROPERTY, server);
        }
    }

    /** A user session as a login leaves it (the tests log out after each). */
    /**
     * The Netflix-style tab (type 109): its skin group's picture becomes the launcher's background and
     * its banner shows the banner group's first album; the remote moving onto the banner brings its
     * buttons, after 2 s the album's preview loads (the page in front is locked meanwhile) and plays
     * on the in-house (Sofa) player, and Play opens the album's detail.
     */
    @Test
    public void theSpotlightTabShowsItsSkinAndABannerWhosePlayOpensTheAlbum() throws Exception {
        LauncherActivity launcher = spotlightTab();
        TypeNetflixBannerComponent[] banner = {null};
        ModesStart.waitUntil(() -> {
            banner[0] = spotlightPageView(launcher, TypeNetflixBannerComponent.class);
            return banner[0] != null && banner[0].getItems().size() == 3 && launcher.homeBinding.launcherBg.getDrawable() != null;
        });
        assertEquals(List.of("Night Shift"), texts(banner[0], R.id.tvTitle));
        assertEquals(List.of("2023\u00A0\u00A0|\u00A0\u00A0Crime"), texts(banner[0], R.id.tv_label));
        assertEquals(List.of("A night-shift detective works the cases no one else wants."), texts(banner[0], R.id.introduction));

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the start opened
        }
        banner[0].getItemRoot().requestFocus(); // the remote moves down onto the banner
        HomeContentFragment page = (HomeContentFragment) launcher.contentAdapter.getCachedFragment(launcher.currentPageIndex);
        ModesStart.waitUntil(() -> banner[0].getPlayLayout().hasFocus() && page.netflixBannerPreviewLocked);
        FilmVideoView[] preview = {null};
        ModesStart.waitUntil(() -> (preview[0] = Views.find(page.getView(), FilmVideoView.class)) != null
                && preview[0].getPlayerState() == PlayerConstants.VideoState.PLAYING);
        assertTrue(preview[0].getMPlayer() instanceof SofaPlayer);
        banner[0].getPlayLayout().performClick();
        Intent detail = ModesStart.started(launcher);
        assertEquals(VideoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202", detail.getStringExtra("aid"));
    }

    /**
     * The Spotlight tab's hover-card row (group type 15): the remote onto the row opens its first
     * album's card with the album's name, label and introduction; right moves the card to the next
     * album and OK opens that album's detail.
     */
    @Test
    public void theSpotlightTabsHoverCardRowNamesItsAlbumsAndOkOpensTheOneInFront() throws Exception {
        LauncherActivity launcher = spotlightTab();
        NetflixHoverCardContainer[] row = {null};
        ModesStart.waitUntil(() -> {
            row[0] = spotlightPageView(launcher, NetflixHoverCardContainer.class);
            return row[0] != null && row[0].getItems().size() == 3;
        });
        View card = (View) row[0].getParent();
        assertEquals(List.of("Spotlight picks"), texts(card, R.id.tv_header_tags));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the start opened
        }
        row[0].getExpandedCard().requestFocus(); // the remote moves down onto the row
        ModesStart.waitUntil(() -> !row[0].getAnimating()); // the card opens (the keys wait for it)
        assertEquals(List.of("Summer Kitchen"), texts(card, R.id.tv_name));
        assertEquals(List.of("2024\u00A0\u00A0|\u00A0\u00A0Comedy"), texts(card, R.id.tv_label));
        row[0].getExpandedCard().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(List.of("The Long Road North"), texts(card, R.id.tv_name));
        row[0].getExpandedCard().performClick();
        Intent detail = ModesStart.started(launcher);
        assertEquals(VideoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("aid"));
    }

    /** The launcher from the app's start, moved to its Spotlight tab (8, type 109). */
    private static LauncherActivity spotlightTab() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        ModesStart.routeFromThisApp();
        LauncherActivity launcher = startLauncher();
        assertNull(launcher.homeBinding.launcherBg.getDrawable()); // the featured tab has no skin
        launcher.homeBinding.hgTitle.setSelectedPosition(launcher.indexOfTab(8));
        run(1500); // the tab's rest: its page loads again
        return launcher;
    }

    /** The first view of the kind on the Spotlight page, once that page is in front. */
    private static <T extends View> T spotlightPageView(LauncherActivity launcher, Class<T> kind) {
        View page = launcher.currentPageIndex != launcher.indexOfTab(8) ? null
                : launcher.contentAdapter.getCachedFragment(launcher.currentPageIndex).getView();
        return page == null ? null : Views.find(page, kind);
    }

    private static void logIn() {
        User user = new User();
        user.setUserId("5001");
        user.setPassport("viewer@local");
        UserSession.saveUser(user);
    }

    private static void assertMyTabInFront(LauncherActivity launcher) {
        assertEquals(AppConstants.specialTabIndex, launcher.currentPageIndex);
        assertTrue(launcher.contentAdapter.getCachedFragment(launcher.currentPageIndex) instanceof MineFragment);
    }

    /** The launcher as PrivacyActivity.startLauncher starts it. */
    private static LauncherActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    /** The launcher, run until its tabs and first page are bound. */
    private static LauncherActivity startLauncher() throws Exception {
        LauncherActivity launcher = launch();
        for (long until = System.currentTimeMillis() + 15000; System.currentTimeMillis() < until; ) {
            run(200);
            if (launcher.tabList != null && launcher.findViewById(R.id.row_content) != null) {
                break;
            }
        }
        assertNotNull("the home shows its rows", launcher.findViewById(R.id.row_content));
        return launcher;
    }
}
