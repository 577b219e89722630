package com.cybenia.tv.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;

import com.cybenia.tv.vod.activity.PrivacyActivity;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;

import app.account.AppConstants;
import app.compress.MmkvUtils;
import com.cybenia.vod.LooperWait;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

/** The modes part's tests start the app as a user does: consent given, PrivacyActivity, the launcher. */
public final class ModesStart {
    private ModesStart() {
    }

    /** PrivacyActivity after the consent: it readies the app (the SDK start) and opens the launcher. */
    public static Intent throughThePrivacyGate() throws Exception {
        com.cybenia.tv.vod.account.AccountScreens.androidCallbacks(); // before the app's first Retrofit call
        MmkvUtils.INSTANCE.putInt(1, "KEY_ALERT_PRIVACY_VERSION");
        com.tordania.RendererBinding.register();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(privacy).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The launcher the privacy gate opens, run until its rows are bound. */
    public static LauncherActivity launcher() throws Exception {
        return launcherController().get();
    }

    /** The same, with its controller (to pause and resume it as the screens over it come and go). */
    public static ActivityController<LauncherActivity> launcherController() throws Exception {
        Intent intent = throughThePrivacyGate();
        assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());
        routeFromThisApp();
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        LauncherActivity launcher = controller.get();
        waitUntil(() -> launcher.tabList != null && launcher.findViewById(R.id.row_content) != null);
        return controller;
    }

    /**
     * ARouter keeps the Application of its first set-up for the whole JVM; Robolectric makes one per
     * test. ARouter's destroy lets it be set up again, and the app's router set-up (seeding the route
     * cache, ARouter.init) runs on this test's Application, so routed screens start through it.
     */
    public static void routeFromThisApp() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().destroy();
        app.router.RouterManager.Holder.getInstance().initRouter(RuntimeEnvironment.getApplication());
    }

    /** The launcher's "My" tab (MineFragment), selected in the tab row. */
    public static View myPage(LauncherActivity launcher) throws Exception {
        launcher.homeBinding.hgTitle.setSelectedPosition(AppConstants.specialTabIndex);
        LooperWait.run(1000);
        // the pager turns to the tab once its selection has held 500 ms (the main looper's), and the page builds its
        // entries on its first show: on a loaded machine neither may have happened within that second
        View[] page = new View[1];
        waitUntil(() -> {
            androidx.fragment.app.Fragment shown = launcher.contentAdapter.getCachedFragment(launcher.currentPageIndex);
            page[0] = shown == null ? null : shown.getView();
            return launcher.currentPageIndex == AppConstants.specialTabIndex && page[0] != null && page[0].findViewById(R.id.root) != null;
        });
        return page[0];
    }

    /** The screen the app started last, from an activity or (ARouter, no context) the application. */
    public static Intent started(android.app.Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The launcher's home content (its content pages' fragment) is added. */
    public static boolean homeContentUp(LauncherActivity launcher) {
        for (androidx.fragment.app.Fragment fragment : launcher.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.home2.HomeContentFragment && fragment.isAdded()) return true;
        }
        return false;
    }

    public static void waitUntil(BooleanSupplier condition) throws Exception {
        assertTrue("timed out", LooperWait.waitFor(condition));
    }

    /**
     * The older player's AppContext (its receivers) is set up once a JVM, on the Application of the test that
     * set it up first; Robolectric makes one per test and drops its receivers, so it is dropped, and the app's
     * start (SohuAppUtil.init) that the test runs right after (no looper turn between) sets it up anew on this test's.
     */
    public static void olderPlayerContextOnThisApplication() {
        com.valsaro.base.utils.AppContext.instance = null;
    }

    /** The player SDK plays the content server's (its base URL) stream of that video (either definition the play settings may prefer). */
    public static boolean plays(String server, int vid) {
        com.valsaro.base.manager.PlayInfo playing = com.valsaro.base.manager.PlayerManager.getInstance().getCurrentPlayInfo();
        String uri = playing == null || playing.mResultList.getCurResult() == null ? "" : playing.mResultList.getCurResult().mMediaResource.mUri;
        String stream = server + "/media/playlist.m3u8?vid=" + vid;
        return uri.endsWith(stream) || uri.endsWith(stream + "&version=2");
    }

    /** A remote key as the activity hands it on: an arrow that no view takes moves the focus that way. */
    public static void press(Activity activity, int key) throws InterruptedException {
        boolean taken = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        View focus = activity.getWindow().getDecorView().findFocus();
        int direction = key == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : key == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                : key == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : key == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : 0;
        View next = taken || focus == null || direction == 0 ? null : focus.focusSearch(direction);
        if (next != null) next.requestFocus(direction);
        LooperWait.run(1000);
    }

    /** The system gives a window in front the focus (Robolectric does not): a window without it drops keys. */
    public static ViewRootImpl focusedWindow(View inWindow) {
        ViewRootImpl window = inWindow.getViewRootImpl();
        ((ShadowViewRootImpl) Shadow.extract(window)).callWindowFocusChanged(true);
        return window;
    }

    /** A remote key as the window gets it: an arrow moves the focus, CENTER clicks. */
    public static void press(ViewRootImpl window, int key) throws InterruptedException {
        window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        LooperWait.run(200);
    }
}
