package com.cybenia.vod.moudle.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J22 update: a check asked for from the about page (trigger 101) is broadcast as an upgrade task;
 * the manifest's UpgradeReceiver hands it to UpgradeService with the launcher record to check,
 * marked for download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeCheckTaskTest {

    @Test
    public void checkTaskReachesTheUpgradeService() {
        Application app = RuntimeEnvironment.getApplication();
        UpgradeUtils.sendCheckTask(app, 101);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(UpgradeService.class.getName(), started.getComponent().getClassName());
        assertEquals(UpgradeUtils.TASK_CHECK, started.getIntExtra(UpgradeUtils.KEY_TASK, -1));
        UpgradeInfo info = (UpgradeInfo) started.getSerializableExtra(UpgradeUtils.KEY_UPGRADEINFO1);
        assertEquals(UpgradeInfo.TYPE_LANCHER, info.type);
        assertTrue(info.needDownload);
    }
}
