/*
 * On each received broadcast, starts the user-center service with a refresh request. It also
 * spawns a thread that waits ten seconds, then registers the MiPush client and installs a logger,
 * but only when running in the app's main process.
 */
package com.cybenia.vod.pushsystem.mipush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * the receiver which receives the connection change broadcast.
 * the module to get  the network change event and init
 */

public class NetChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "NetChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent();
        serviceIntent.setAction(Constant.USER_CENTER_SERVICE_ACTION);
        serviceIntent.addCategory(Constant.SERVICE_ACTION_CATEGORY_REFRESH);
        // Setting the package keeps the implicit service intent inside this app.
        serviceIntent.setPackage(context.getPackageName());
        context.startService(serviceIntent);
        // A new thread per broadcast keeps the ten-second wait off onReceive; several broadcasts
        // start several registrations.
        Workder workder = new Workder(context);
        workder.start();
    }

    /**
     * Waits a fixed delay, then registers MiPush when running in the main process.
     */
    class Workder extends Thread {
        private static final int INIT_DELAY = 10 * 1000;
        private Context context;

        public Workder(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            try {
                // An interrupted sleep is printed and registration proceeds immediately.
                sleep(INIT_DELAY);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            MiPushClient.checkManifest(context);
            // Registration and logger setup are skipped in the app's secondary processes.
            if (shouldInit(context)) {
                MiPushClient.registerPush(context, XMPushConfig.XM_APP_ID, XMPushConfig.XM_APP_KEY);
                LoggerInterface newLogger = new LoggerInterface() {
                    @Override
                    public void setTag(String tag) {
                    }

                    @Override
                    public void log(String content, Throwable t) {
                        Log.d(TAG, content, t);
                    }

                    @Override
                    public void log(String content) {
                        Log.d(TAG, content);
                    }
                };
                // MiPush log output goes to logcat at debug level under this receiver's tag;
                // setTag is ignored.
                Logger.setLogger(context, newLogger);
            }
        }
    }

    /**
     * Returns true only when the running-process list has an entry with this process's pid whose
     * name equals the package name, which is the default name of an app's main process. Example: a
     * component declared with android:process=":push" runs as package:push, so the check returns
     * false there.
     */
    private boolean shouldInit(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

}
