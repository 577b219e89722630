/*
 * Declares the bundle keys, broadcast action, task codes and status codes an upgrade service uses,
 * plus the two operations it must provide: broadcasting a bundle and starting a download for a
 * record.
 */
package com.cybenia.vod.moudle.upgrade;

import android.os.Bundle;

import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;

public interface IUpgradeService {

    String KEY_STATUS = "key_status";
    String KEY_NEW_NOTIFICATION = "key_notification";

    String KEY_UPGRADEINFO1 = "upgradeInfo1";
    String KEY_UPGRADEINFO2 = "upgradeInfo2";

    String KEY_UPGRADE_INFO = "key_upgrade_info";

    String INTENT_ACTION_UPGRADEINFO_CHANGED = "com.cybenia.tv.action.UPGRADE_STATE";
    String KEY_TASK = "task_type";

    int TASK_CHECK = 0x1;
    int TASK_DOWNLOAD = 0x2;
    int TASK_SHUTDOWNLOAD = 0x3;
    int TASK_STOP = 0x4;
    int TASK_REBOOT = 0x5;
    int TASK_REBOOT_TEST = 0x6;
    int TASK_INSTALL_LAUNCHER = 0x7;

    int CHECK_STATUS_OK = 100;
    int CHECK_STATUS_ERROR = 101;
    int DOWNLOAD_STATUS_OK = 102;
    int DOWNLOAD_STATUS_ERROR = 103;
    int INSTALL_STATUS_ERROR = 104;

    /**
     * Shares the value 100 with CHECK_STATUS_OK, so the two are told apart only by where they are
     * read.
     */
    int HANDLER_NOTIFICATION = 100;

    abstract void sendBroadcast(Bundle bundle);

    abstract void startDownloadTask(UpgradeInfo upgradeInfo);
}
