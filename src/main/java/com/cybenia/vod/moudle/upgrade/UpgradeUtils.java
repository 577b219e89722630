/*
 * Shared constants and entry points for the upgrade flow. Each send helper builds an intent with
 * the UPGRADE action, a task code and any UpgradeInfo, then broadcasts it, so UpgradeReceiver
 * forwards it to UpgradeService. The key names, task codes and source codes here are the contract
 * between callers, the receiver, the service and UpgradeNotificationActivity. A static flag
 * records whether a manual check has already happened, and a storage probe sorts free space on USB
 * and SD mounts into three levels.
 */
package com.cybenia.vod.moudle.upgrade;

import android.content.Context;
import android.content.Intent;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.moudle.cache.SDCardInfo;
import com.cybenia.vod.moudle.cache.SDCardUtil;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;
import com.calmelia.tv.util.ToastUtil;
import com.calmelia.tv.util.log.LogManager;

import java.util.List;

public class UpgradeUtils {
    public static String TAG = UpgradeUtils.class.getSimpleName();
    public static final String KEY_UPGRADEINFO1 = "upgradeInfo1";  //检查用的UpgradeInfo
    public static final String KEY_UPGRADEINFO2 = "upgradeInfo2";
    public static final String KEY_UPGRADE_INFO = "key_upgrade_info";
    public static final String KEY_TASK = "task_type";
    public static final String KEY_FROM = "key_from";

    public static final int TASK_CHECK = 1;
    public static final int TASK_DOWNLOAD = 2;
    public static final int TASK_SHUTDOWNLOAD = 3;
    public static final int TASK_STOP = 4;
    public static final int TASK_REBOOT = 5;
    public static final int TASK_REBOOT_TEST = 6;
    public static final int TASK_INSTALL_LAUNCHER = 7;

    public static final int FROM_NOTIFICATION = 1;
    public static final int FROM_BROADCASD = 2;
    public static final int FROM_ABOUT = 3;
    public static final int FROM_HOME = 4;

    public static final String INTENT_ACTION_ROM = "com.cybenia.tv.action.UPGRADE_ROM";
    public static final String INTENT_ACTION_TASK = "com.cybenia.tv.action.UPGRADE";
    public static final String INTENT_ACTION_UPGRADEINFO_STATUS = "com.cybenia.tv.action.UPGRADE_STATE";

    /**
     * 手动检查用来判断是否已经检查过
     */
    private static boolean isChecked = false;

    public static void setChecked(boolean ischeck) {
        isChecked = ischeck;
    }

    public static boolean isChecked() {
        return isChecked;
    }

    public static final void rebootRom(Context context, UpgradeInfo info) {
        // A null info or an _id of zero or below drops the request, matching the activity's own
        // test.
        if (info != null && info._id > 0) {
            Intent intent = new Intent(INTENT_ACTION_TASK);
            intent.putExtra(KEY_TASK, TASK_REBOOT);
            intent.putExtra(KEY_UPGRADE_INFO, info);
            context.sendBroadcast(intent);
        }
    }


    public static void sendDownloadTask(Context context, UpgradeInfo info) {
        if (info != null && info._id > 0) {
            // status is fixed at 2, so only the download broadcast branch runs and the storage
            // toasts are not shown.
            int status = 2;
            LogManager.d(TAG, "getStorageState()  " + status);
            switch (status) {
                case 0: // 没有外置存储
                    ToastUtil.toast(context, R.string.upgrade_rom_notification_not_storage);
                    break;
                case 1:// 外置存储空间不足500M
                    ToastUtil.toast(context, R.string.upgrade_rom_notification);
                    break;
                case 2: // 大于500M
                    Intent intent = new Intent(INTENT_ACTION_TASK);
                    intent.putExtra(KEY_TASK, TASK_DOWNLOAD);
                    intent.putExtra(KEY_UPGRADE_INFO, info);
                    context.sendBroadcast(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取外置存储剩余空间
     *
     * @return 0:没有外置存储，1:外置存储空间不足500M，2:外置存储空间大于500M
     */
    private static int getStorageState(Context context) {
        // For example, a /mnt/usb_storage mount with 300 MB free and a /mnt/external_sd mount with
        // 1 GB free give usbAvailable 1 and sdcardAvailable 2. Status stays 1, because the SD card
        // counts only when no USB mount was seen.
        int status = 0;
        List<SDCardInfo> list = SDCardUtil.getExternalSDCardInfos(context);
        // Mounts that match neither prefix leave status at 1, since at least one external mount
        // exists.
        if (list != null && list.size() > 0) {
            status = 1;
            String usb = "/mnt/usb_storage";
            String sdcard = "/mnt/external_sd";
            int usbAvailable = 0;
            int sdcardAvailable = 0;
            for (SDCardInfo sdcardInfo : list) {
                String path = sdcardInfo.getMountPoint();
                if (path.startsWith(usb)) {
                    // 524288000 bytes is 500 × 1024 × 1024. A later mount with the same prefix
                    // overwrites an earlier one's result.
                    if (SDCardUtil.getAvailableSize(path) > 524288000L) {
                        usbAvailable = 2;
                    } else {
                        usbAvailable = 1;
                    }
                } else if (path.startsWith(sdcard)) {
                    if (SDCardUtil.getAvailableSize(sdcardInfo.getMountPoint()) > 524288000L) {
                        sdcardAvailable = 2;
                    } else {
                        sdcardAvailable = 1;
                    }
                }
            }
            if (usbAvailable == 0 && sdcardAvailable == 2) {
                status = 2;
            } else if (usbAvailable == 2) {
                status = 2;
            }
        }
        return status;
    }

    public static final void sendCheckTask(Context context, int from) {
        // fragment showing, 不进行操作
        UpgradeDialogFragment instacne = new UpgradeDialogFragment();
        // The check broadcast is skipped when the fragment's attach flag is set.
        if (instacne != null && instacne.attach) {
            LogManager.d(TAG, "This upgradeDialogFragment is showing, not to check!");
            return;
        }
        Intent intent = new Intent(INTENT_ACTION_TASK);
        intent.putExtra(KEY_TASK, TASK_CHECK);
        UpgradeInfo value = new UpgradeInfo();
        value.type = 2;
        // Triggers 101, 102 and 105 ask the check to download as well. The trigger is stored so
        // the activity can later filter on it.
        if (from == 101 || from == 102 || from == 105) {
            value.needDownload = true;
        } else {
            value.needDownload = false;
        }

        value.trigger = from;
        value.extra_Str2 = URLConstants.getLogApkType();
        // The request carries the log APK type and the verified upgrade URL built for type 2.
        value.extra_Str3 = URLConstants.getUpgradeUrlWithVerify(value.type);
        intent.putExtra(KEY_UPGRADEINFO1, value);
        context.sendBroadcast(intent);
    }

    public static final void sendTask(Context context, int taskId) {
        // Only the shutdown and stop codes are broadcast; any other id is ignored.
        switch (taskId) {
            case TASK_SHUTDOWNLOAD:
            case TASK_STOP:
                Intent intent = new Intent(INTENT_ACTION_TASK);
                intent.putExtra(KEY_TASK, taskId);
                context.sendBroadcast(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The path is not checked here; the service reboots only when it names an existing regular
     * file.
     */
    public static final void recoveryFile(Context context, String filePath) {
        Intent intent = new Intent(INTENT_ACTION_TASK);
        intent.putExtra(KEY_TASK, TASK_REBOOT_TEST);
        intent.putExtra("filePath", filePath);
        context.sendBroadcast(intent);
    }

    /**
     * The service installs only after confirming the download is finished and its MD5 matches.
     */
    public static final void installLauncherApk(Context context, UpgradeInfo upgradeInfo) {
        if (upgradeInfo != null) {
            Intent intent = new Intent(INTENT_ACTION_TASK);
            intent.putExtra(KEY_TASK, TASK_INSTALL_LAUNCHER);
            intent.putExtra(KEY_UPGRADE_INFO, upgradeInfo);
            context.sendBroadcast(intent);
        } else {
            LogManager.d(TAG, "The upgradeInfo is null !!! not to install!");
        }
    }
}
