/*
 * Receives upgrade broadcasts that carry a serialized UpgradeInfo, a status code and a flag, and
 * turns them into a system notification, a dialog screen or a toast. A record without a positive
 * _id is dropped after logging. Every other case reaches at most three outputs: a toast for the
 * install error, a notification, or a dialog launch. Both the notification and the dialog start
 * UpgradeNotificationActivity with the same info extra and a key_from of 1 or 2. The two
 * task-inspection helpers report whether the top activity of the most recent task is one
 * particular class.
 */
package com.cybenia.vod.moudle.upgrade;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;
import com.calmelia.tv.util.ToastUtil;
import com.calmelia.tv.util.log.LogManager;

import java.util.List;

/**
 * 版本升级的广播接收
 */
public class UpgradeBroadcastReceiver extends BroadcastReceiver {

    /**
     * Also used as the notification channel id and as the notification tag, so the channel and
     * every posted upgrade notification share this one string.
     */
    public static final String TAG = "UpgradeBroadcastReceiver";

    //检测状态正常
    public static final int CHECK_STATUS_OK = 100;

    //检测状态错误
    public static final int CHECK_STATUS_ERROR = 101;


    //下载状态正常
    public static final int DOWNLOAD_STATUS_OK = 102;

    //下载状态异常
    public static final int DOWNLOAD_STATUS_ERROR = 103;

    //安装状态错误
    public static final int INSTALL_STATUS_ERROR = 104;


    //广播中升级info的关键字
    public static final String KEY_UPGRADE_INFO = "key_upgrade_info";

    //广播中的升级状态
    public static final String KEY_STATUS = "key_status";

    //广播中是否是有新升级
    public static final String KEY_NEW_NOTIFICATION = "key_notification";


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            int news = intent.getIntExtra(KEY_NEW_NOTIFICATION, 0);
            // When the extra is missing, status defaults to CHECK_STATUS_ERROR, which has no case
            // below, so such a broadcast does nothing beyond logging.
            int status = intent.getIntExtra(KEY_STATUS, CHECK_STATUS_ERROR);
            UpgradeInfo upgradeInfo = (UpgradeInfo) intent.getSerializableExtra(KEY_UPGRADE_INFO);
            LogManager.d(TAG, "接收到检测结果。。。status:" + status +
                            " news:" + news +
                            " upgradeInfo:" + upgradeInfo
            );
            // Later steps read fields of the info and pass it on, so an absent or unsaved record
            // (_id of zero or less) stops here.
            if (upgradeInfo == null || upgradeInfo._id <= 0) {
                LogManager.d(TAG, "receiver upgradeInfo is null or not saved!");
                return;
            }
            switch (status) {
                // A successful check marks the check as done for every type, but only types 1 and
                // 2 go on to show anything.
                case CHECK_STATUS_OK:
                    UpgradeUtils.setChecked(true);
                    if (upgradeInfo.type == 1) {
                        // ROM升级
                        sendUpgradeNotification(context, upgradeInfo);
                        // The custom-download flag is cleared before the dialog path receives this
                        // object.
                        upgradeInfo.setCustomDown(false);
                        showUpgradeDialog(context, upgradeInfo);
                    } else if (upgradeInfo.type == 2) {
                        // Launcher升级
                        showUpgradeDialog(context, upgradeInfo);
                    }
                    break;
                // Download success and download error are handled the same way; what the dialog
                // then shows is decided from the info's own status fields, not from this code.
                case DOWNLOAD_STATUS_OK:
                    if (upgradeInfo.type == 2) {
                        sendUpgradeNotification(context, upgradeInfo);
                    }
                    showUpgradeDialog(context, upgradeInfo);
                    break;
                case DOWNLOAD_STATUS_ERROR:
                    if (upgradeInfo.type == 2) {
                        sendUpgradeNotification(context, upgradeInfo);
                    }
                    showUpgradeDialog(context, upgradeInfo);
                    break;
                // An install error only shows a toast, but it is still reached only with a saved
                // record, because of the earlier _id check.
                case UpgradeBroadcastReceiver.INSTALL_STATUS_ERROR:
                    ToastUtil.toast(context, R.string.upgrade_install_error);
                    break;
            }

        }
    }

    /**
     * The notification is posted only while the info is not yet marked as notified. key_from 1
     * marks the notification path, and key_from 2 marks the direct dialog path.
     */
    private void sendUpgradeNotification(Context context, UpgradeInfo upgradeInfo) {
        // A record already marked as notified posts nothing; the log prints the showed field
        // instead.
        if (!upgradeInfo.isNotification()) {
            Intent resultIntent = new Intent(context.getApplicationContext(), UpgradeNotificationActivity.class);

            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            resultIntent.putExtra(KEY_UPGRADE_INFO, upgradeInfo);
            resultIntent.putExtra("key_from", 1);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
            // extras, so tapping always opens the latest info.
            PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // From Android 8 a notification is posted only on a channel.
                Notification.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Calling this on every post does not duplicate the channel, because creating
                    // a channel with an existing id does not add a second one.
                    notificationManager.createNotificationChannel(new NotificationChannel(TAG,
                            context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                    builder = new Notification.Builder(context.getApplicationContext(), TAG);
                } else {
                    builder = new Notification.Builder(context.getApplicationContext());
                }
                Notification notification = builder
                        .setSmallIcon(R.mipmap.app_icon)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .build();
                // Tag TAG and id 0 are fixed, so a new upgrade notification replaces the previous
                // one instead of stacking.
                notificationManager.notify(TAG, 0, notification);
            }
        } else {
            LogManager.d(TAG, "Notificatoin Launcher but showed:" + upgradeInfo.showed);
        }
    }

    /**
     * Returns true only when the top activity of the single most recent task has exactly the home
     * page class name; an empty task list or a null top activity gives false.
     */
    public boolean isHomeActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取最近启动任务列表,最多获取1个,即最近启动的任务。这与点击 home 键列出的最近启动任务顺序一致。
        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
        if (tasksInfo.size() > 0) {
            // 第一个任务即是最后一个启动的任务
            ComponentName cn = tasksInfo.get(0).topActivity;
            if (cn != null) {
                if ("com.cybenia.vod.moudle.homepage.HomePageActivity".equals(cn.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same check as isHomeActivity, but it matches the about screen class name.
     */
    public boolean isAboutActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取最近启动任务列表,最多获取1个,即最近启动的任务。这与点击 home 键列出的最近启动任务顺序一致。
        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
        if (tasksInfo.size() > 0) {
            // 第一个任务即是最后一个启动的任务
            ComponentName cn = tasksInfo.get(0).topActivity;
            if (cn != null) {
                if ("com.cybenia.vod.moudle.usercenter.activity.AboutActivity".equals(cn.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Skips a record whose status is 0 or that is already marked as showed. It starts the screen
     * only while the application is not in the background.
     */
    private void showUpgradeDialog(Context context, UpgradeInfo upgradeInfo) {
        if (upgradeInfo.status == 0) {
            return;
        }
        if (upgradeInfo.isShowed()) {
            return;
        }
        if (context == null) {
            return;
        }
        if (!((LauncherApp) context.getApplicationContext()).isApplicationBroughtToBackground(context)) {
            Intent intent = new Intent(context, UpgradeNotificationActivity.class);
            intent.putExtra(KEY_UPGRADE_INFO, upgradeInfo);
            intent.putExtra("key_from", 2);
            // NEW_TASK is needed because the context handed to a receiver is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


}
