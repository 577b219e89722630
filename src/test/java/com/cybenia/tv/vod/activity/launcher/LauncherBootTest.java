package com.cybenia.tv.vod.activity.launcher;

import static com.cybenia.vod.LooperWait.run;
import static com.cybenia.vod.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import app.fragment.BootFragment;
import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;

import java.util.Arrays;

import permission.PermissionList;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/**
 * The launcher's start as PrivacyActivity opens it. The boot fragment asks for the start-page
 * ad; with no ad (the ad service is a stand-in) it hands over to the home content. The runtime
 * permission request and the user's answer. (The launcher's update check:
 * LauncherHomeTest.leavingTheUpdatePromptBringsTheTeenModePopupOnceADay.)
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherBootTest {
    private LauncherActivity launcher;

    @Before
    public void startServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void withoutAStartPageAdTheBootScreenGivesWayToTheHomeContent() throws Exception {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).create();
        launcher = controller.get();
        launcher.getSupportFragmentManager().executePendingTransactions();
        assertTrue("the launcher opens on the boot screen",
                launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BootFragment);
        controller.start().postCreate(null).resume().visible();
        waitFor(() -> ModesStart.homeContentUp(launcher) && launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null);
        assertNull("the boot screen is gone", launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertTrue("the home content is up", ModesStart.homeContentUp(launcher));
    }

    /**
     * A start-page ad that turns top-view on but names no video: the launcher plays none and
     * its home content comes up all the same.
     */
    @Test
    public void aTopViewWithoutAUrlStillGivesWayToTheHomeContent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionList.Group.REQUIRED);
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        launcher.onTopViewParams(null, true);
        launcher.startLauncher(null, true);
        assertTrue("the home content is up", waitFor(() -> ModesStart.homeContentUp(launcher)));
        assertEquals(View.GONE, launcher.homeBinding.videoRoot.getVisibility());
    }

    /**
     * The runtime permissions: the launcher asks for storage with its tips shown. The user's answer
     * comes as Android delivers it (the system dialog in front pauses the launcher, the answer
     * arrives before it resumes) and hides the tips; granted, the resumed launcher loads its top
     * bar. A denial without "ask again" is kept: the next start asks without the tips.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void theUsersAnswerToThePermissionRequestHidesTheTipsAndADenialIsKept() throws Exception {
        Intent intent = ModesStart.throughThePrivacyGate();
        ModesStart.routeFromThisApp();
        ActivityController<LauncherActivity> controller = askedForPermissions(intent);
        assertEquals("the tips show while the system asks", View.VISIBLE, tips());
        run(300);
        View tipBox = launcher.findViewById(R.id.ll_permissions_tips);
        assertTrue("the tips hold their words, within the screen", tipBox.getBackground() != null && tipBox.getWidth() > 0
                && tipBox.getRight() <= launcher.getWindow().getDecorView().getWidth());
        assertNull("no top bar before the grant", launcher.homeBinding.topBar.topInfo);
        answer(controller, PackageManager.PERMISSION_GRANTED);
        assertEquals(View.GONE, tips());
        waitFor(() -> launcher.homeBinding.topBar.topInfo != null);
        assertNotNull("granted, the resumed launcher loads its top bar", launcher.homeBinding.topBar.topInfo);
        controller.pause().stop().destroy();

        // taken back in the system settings: the next start asks again, and the user denies
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionList.Group.REQUIRED);
        controller = askedForPermissions(intent);
        assertEquals(View.VISIBLE, tips());
        answer(controller, PackageManager.PERMISSION_DENIED);
        assertEquals(View.GONE, tips());
        assertNull(launcher.homeBinding.topBar.topInfo);
        controller.pause().stop().destroy();

        askedForPermissions(intent);
        assertEquals("the kept denial: asked without the tips", View.GONE, tips());
    }

    private int tips() {
        return launcher.findViewById(R.id.ll_permissions_tips).getVisibility();
    }

    /** The launcher the privacy gate opens, run until its home content is up and it has asked. */
    private ActivityController<LauncherActivity> askedForPermissions(Intent intent) throws Exception {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        launcher = controller.get();
        waitFor(() -> ModesStart.homeContentUp(launcher) && shadowOf(launcher).getLastRequestedPermission() != null);
        assertTrue(ModesStart.homeContentUp(launcher));
        return controller;
    }

    private void answer(ActivityController<LauncherActivity> controller, int result) throws Exception {
        PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(launcher.getApplication()).grantPermissions(request.requestedPermissions);
        }
        controller.pause();
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        controller.resume();
        run(500);
    }
}
