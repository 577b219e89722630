package com.cybenia.tv.vod.activity.launcher;

import static com.cybenia.vod.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.compress.MmkvUtils;
import app.fragment.BootFragment;
import app.home2.HomeContentFragment;
import app.permission.PermissionLauncher;
import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import permission.PermissionList;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The launcher's start as PrivacyActivity opens it. J19: the boot fragment asks for the start-page
 * ad; with no ad (the ad service is a stand-in) it hands over to the home content. (J18, the
 * launcher's update check: LauncherHomeTest.leavingTheUpdatePromptBringsTheTeenModePopupOnceADay.)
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
        waitFor(() -> homeContentUp() && launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null);
        assertNull("the boot screen is gone", launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertTrue("the home content is up", homeContentUp());
    }

    /**
     * J1's storage permission: the launcher asks for it and shows its tips; the system's answer, a
     * denial with "never ask again", hides them and is remembered, so the next start asks without them.
     */
    @Test
    public void aPermissionDenialForGoodHidesTheTipsAndTheNextStartAsksWithoutThem() throws Exception {
        launcher = ModesStart.launcher();
        waitFor(() -> permissionRequest(launcher) != null);
        assertEquals(View.VISIBLE, launcher.permissionTipsLayout.getVisibility());
        int denied = PackageManager.PERMISSION_DENIED;
        permissionRequest(launcher).onRequestPermissionsResult(1024, PermissionList.Group.REQUIRED, new int[] {denied, denied});
        assertEquals(View.GONE, launcher.permissionTipsLayout.getVisibility());
        assertTrue(MmkvUtils.getBoolean("XXPermissions_never", false));

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the first start's permission request
        }
        LauncherActivity again = ModesStart.launcher();
        waitFor(() -> permissionRequest(again) != null);
        assertEquals(View.GONE, again.permissionTipsLayout.getVisibility());
    }

    /** The launcher's pending runtime-permission request (the system has not answered yet). */
    private static PermissionLauncher permissionRequest(LauncherActivity launcher) {
        return (PermissionLauncher) launcher.getSupportFragmentManager().findFragmentByTag(PermissionLauncher.class.getName());
    }

    private boolean homeContentUp() {
        for (Fragment fragment : launcher.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeContentFragment && fragment.isAdded()) return true;
        }
        return false;
    }
}
