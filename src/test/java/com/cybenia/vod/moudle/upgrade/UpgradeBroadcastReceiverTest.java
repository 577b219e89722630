package com.cybenia.vod.moudle.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.upgrade.db.upgrade.UpgradeInfoDBStorage;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The legacy app's update: when the upgrade service broadcasts that its check found a stored launcher upgrade,
 * the manifest's receiver opens the upgrade notice with that record while the app is in front, and
 * the notice shows the upgrade dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class UpgradeBroadcastReceiverTest {

    @Test
    public void foundUpgradeOpensTheNotice() {
        Application app = RuntimeEnvironment.getApplication();
        UpgradeInfo found = new UpgradeInfo();
        found.type = UpgradeInfo.TYPE_LANCHER;
        found.version = "5.3.0.001";
        found.status = 1;
        found.trigger = 101; // asked for from the about page
        new UpgradeInfoDBStorage(app.getContentResolver()).saveUpgradeInfo(found);

        Intent result = new Intent(UpgradeUtils.INTENT_ACTION_UPGRADEINFO_STATUS);
        result.setPackage(app.getPackageName());
        result.putExtra(UpgradeBroadcastReceiver.KEY_STATUS, UpgradeBroadcastReceiver.CHECK_STATUS_OK);
        result.putExtra(UpgradeBroadcastReceiver.KEY_UPGRADE_INFO, found);
        app.sendBroadcast(result);
        shadowOf(Looper.getMainLooper()).idle();

        Intent notice = shadowOf(app).getNextStartedActivity();
        assertNotNull(notice);
        assertEquals(UpgradeNotificationActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("5.3.0.001", ((UpgradeInfo) notice.getSerializableExtra(UpgradeBroadcastReceiver.KEY_UPGRADE_INFO)).version);
        UpgradeNotificationActivity shown = Robolectric.buildActivity(UpgradeNotificationActivity.class, notice).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isFinishing());
        assertTrue(shown.getFragmentManager().getFragments().get(0) instanceof UpgradeDialogFragment);
    }

    @Test
    public void downloadedUpgradeIsNotified() {
        Application app = RuntimeEnvironment.getApplication();
        UpgradeInfo downloaded = new UpgradeInfo();
        downloaded.type = UpgradeInfo.TYPE_LANCHER;
        downloaded.version = "5.3.0.001";
        downloaded.status = 1;
        downloaded.trigger = 101;
        new UpgradeInfoDBStorage(app.getContentResolver()).saveUpgradeInfo(downloaded);

        Intent result = new Intent(UpgradeUtils.INTENT_ACTION_UPGRADEINFO_STATUS);
        result.setPackage(app.getPackageName());
        result.putExtra(UpgradeBroadcastReceiver.KEY_STATUS, UpgradeBroadcastReceiver.DOWNLOAD_STATUS_OK);
        result.putExtra(UpgradeBroadcastReceiver.KEY_UPGRADE_INFO, downloaded);
        app.sendBroadcast(result);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(UpgradeNotificationActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("5.3.0.001", ((UpgradeInfo) opens.getSerializableExtra(UpgradeBroadcastReceiver.KEY_UPGRADE_INFO)).version);
    }
}
