/*
 * Starts and stops Xiaomi push registration for the app. Registration happens only when shouldInit
 * finds the current process is the main process, so other processes of the same app skip it. Every
 * call to mipushRegister also routes the push SDK's log output to the app's Logger at warning
 * level. mipushUnRegister undoes the registration and is the call made when the application
 * closes.
 */
package com.cybenia.vod.application;

import android.app.ActivityManager;
import android.content.Context;

import com.cybenia.vod.utils.Logger;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class AppInit {

    public static void mipushRegister(Context context) {
        // Skipped in any process whose name differs from the package name, for example a process
        // declared with a ":suffix" name.
        if (AppInit.shouldInit(context)) {
            Logger.i("MIPUSH", "Register mipush !!!");
            MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
        // Installed even when registration is skipped, so SDK messages from every process still
        // reach the app log; the tag the SDK supplies is ignored and "MIPUSH" is used instead.
        LoggerInterface newLogger = new LoggerInterface() {
            @Override
            public void setTag(String tag) {
            }

            @Override
            public void log(String content, Throwable t) {
                Logger.w("MIPUSH", content, t);
            }

            @Override
            public void log(String content) {
                Logger.w("MIPUSH", content);
            }
        };
        com.xiaomi.mipush.sdk.Logger.setLogger(context, newLogger);
    }

    public static void mipushUnRegister(Context context) {
        MiPushClient.unregisterPush(context);
    }

    // True only when running in the app's main process.
    public static boolean shouldInit(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        // A process matches only when both its pid equals ours and its name equals the package
        // name; if no listed process matches, the result is false.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
