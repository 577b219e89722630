package com.cybenia.tv.vod.activity.launcher;

import static com.cybenia.vod.LooperWait.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.fragment.BootFragment;
import app.home2.HomeContentFragment;
import com.cybenia.tv.vod.R;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    private boolean homeContentUp() {
        for (Fragment fragment : launcher.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeContentFragment && fragment.isAdded()) return true;
        }
        return false;
    }
}
