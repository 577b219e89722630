/*
 * Keeps LocaleServerService running: a repeating AlarmManager alarm fires this receiver every 5
 * seconds, and each firing scans running services and starts LocaleServerService when it is not
 * found. cancelUpdateBroadcast undoes this by killing the service's process and cancelling the
 * alarm. The cancel only matches because it rebuilds a PendingIntent with the same component,
 * action and request code 0 as sendUpdateBroadcastRepeat.
 */
package com.cybenia.vod.security;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calmelia.tv.util.log.LogManager;

import java.util.List;

public class ServiceGuardReciver extends BroadcastReceiver {

	/**
	 * Set to false again at the end of every check, so it only holds a result within a single
	 * call.
	 */
	static boolean isServiceRunning = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		checkAndRestartLocaleServer(context);
	}

	public static void checkAndRestartLocaleServer(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager != null) {
			List<ActivityManager.RunningServiceInfo> runningServices = manager
					.getRunningServices(Integer.MAX_VALUE);
			for (ActivityManager.RunningServiceInfo service : runningServices) {
				// Entries with pid 0 are skipped, so a service record without a live process
				// counts as not running and triggers a start.
				if (service.pid != 0) {
					if ("com.cybenia.vod.security.LocaleServerService"
							.equals(service.service.getClassName())) {
						isServiceRunning = true;
						LogManager.d("ServiceGuard",
								"LocaleServerService is Running  pid  "
										+ service.pid);
						break;
					}
				}
			}

			if (!isServiceRunning) {
				LogManager.d("ServiceGuard", "重启LocaleServer进程");
				Intent intentTmp = new Intent(context,
						LocaleServerService.class);
				context.startService(intentTmp);
			}
			isServiceRunning = false;
		}
	}

	/*
	 * 定时广播
	 */
	public static void sendUpdateBroadcastRepeat(Context ctx) {

		Intent intent = new Intent(ctx, ServiceGuardReciver.class);
		intent.setAction("com.cybenia.tv.security.serviceguard.RECEIVE");

		PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent,
				0);

		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake the device, so checks wait while it sleeps. The first firing is due
		// immediately, then about every 5000 ms.
		am.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), 5000, pendingIntent);
	}

	/*
	 * Cancel broadcast
	 */
	public static void cancelUpdateBroadcast(Context ctx) {
		if (ctx != null) {
			killLocaleServer(ctx);
			AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
			Intent i = new Intent(ctx, ServiceGuardReciver.class);
			i.setAction("com.cybenia.tv.security.serviceguard.RECEIVE");
			PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, i, 0);
			am.cancel(pendingIntent);
		}
	}

	/**
	 * Matches this process's pid against the running app processes and returns that process's
	 * name, or null when no entry matches.
	 */
	public static String getCurProcessName(Context context) {

		int pid = android.os.Process.myPid();

		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
				.getRunningAppProcesses()) {

			if (appProcess.pid == pid) {

				return appProcess.processName;
			}
		}
		return null;
	}

	public static void killLocaleServer(Context context) {
		if(context != null) {
			ActivityManager manager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			if(manager != null) {
				List<ActivityManager.RunningServiceInfo> runningServices = manager
						.getRunningServices(Integer.MAX_VALUE);
				// Unlike the running check, there is no pid filter here; only the first matching
				// entry's process is killed.
				for(ActivityManager.RunningServiceInfo service : runningServices) {
					if("com.cybenia.vod.security.LocaleServerService".equals(service.service.getClassName())) {
						LogManager.d("ServiceGuard", "android.os.Process.killProcess  " + service.pid);
						android.os.Process.killProcess(service.pid);
						break;
					}
				}
			}
		}
	}
}
