package com.cybenia.vod.moudle.upgrade;

import static com.cybenia.vod.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The legacy app's update: a check asked for from the about page (trigger 103) is broadcast as an upgrade task;
 * the manifest's UpgradeReceiver hands it to UpgradeService, which asks the server for the launcher
 * release. The server offers a newer one, so the service stores it and the upgrade notice opens
 * with its version; the notice's download button sends the download task to the service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class UpgradeCheckTaskTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void newerReleaseOpensTheNoticeAndStartsTheDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UpgradeUtils.sendCheckTask(app, UpgradeInfo.CHECK_FROM_ABOUT);
        shadowOf(Looper.getMainLooper()).idle();
        Intent check = shadowOf(app).getNextStartedService();
        assertEquals(UpgradeService.class.getName(), check.getComponent().getClassName());
        assertEquals(UpgradeUtils.TASK_CHECK, check.getIntExtra(UpgradeUtils.KEY_TASK, -1));

        Robolectric.buildService(UpgradeService.class, check).create().startCommand(0, 1);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent notice = shadowOf(app).getNextStartedActivity();
        assertNotNull(notice);
        assertEquals(UpgradeNotificationActivity.class.getName(), notice.getComponent().getClassName());
        UpgradeInfo found = (UpgradeInfo) notice.getSerializableExtra(UpgradeBroadcastReceiver.KEY_UPGRADE_INFO);
        assertEquals("5.3.0.001", found.version);

        UpgradeNotificationActivity shown = Robolectric.buildActivity(UpgradeNotificationActivity.class, notice).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) shown.getFragmentManager().findFragmentByTag("UpgradeDialogFragment");
        dialog.getDialog().findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpgradeUtils.TASK_DOWNLOAD, download.getIntExtra(UpgradeUtils.KEY_TASK, -1));
        assertEquals(found._id, ((UpgradeInfo) download.getSerializableExtra(UpgradeUtils.KEY_UPGRADE_INFO))._id);
    }
}
