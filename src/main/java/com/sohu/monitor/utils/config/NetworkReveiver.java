/*
 * Listens for a broadcast whose action is this app's package name followed by ".NETSTATECHANGE".
 * When NetUtils reports the network online, it queues DnsCacheHelper.clearDnsClientIp on the
 * monitor thread pool; when offline it only logs a warning.
 */
package com.sohu.monitor.utils.config;

import com.sh.ott.video.monitor.utils.config.NetUtils;
import com.sh.ott.video.monitor.utils.config.DnsCacheHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sh.ott.video.monitor.utils.logutils.LogMonitor;
import com.sohu.monitor.utils.threadpool.MonitorThreadPoolManager;

/**
 * 广播接收器，用于接收网络状态改变动作
 * 
 */
class NetworkReveiver extends BroadcastReceiver {

	private static final String TAG = "NetworkReveiver";

	public NetworkReveiver() {
	}
	
	@Override  
	public void onReceive(Context context, Intent intent) {  
		String action = intent.getAction();
		LogMonitor.i(TAG, "NetworkReceiver receive action: " + action);
		// The action is matched against the running package name, so the same suffix under another
		// package is ignored, and a null action is skipped.
		if (action != null && action.equals(context.getPackageName() + ".NETSTATECHANGE")) {
			if (NetUtils.isNetOnline(context)) {
				MonitorThreadPoolManager.getInstance().addSingleTask(new Runnable() {
					public void run() {
						DnsCacheHelper.clearDnsClientIp();
					}
				});
			} else {
				LogMonitor.w(TAG, "Net state is changed, net is not online.");
			}
		}
	}
}
