package com.cybenia.tv.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cybenia.tv.vod.activity.PrivacyActivity;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;

import app.account.AppConstants;
import app.compress.MmkvUtils;
import com.cybenia.vod.LooperWait;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        View page = launcher.contentAdapter.getCachedFragment(launcher.currentPageIndex).getView();
        assertNotNull(page);
        return page;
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
}
