/*
 * Proxy broadcast receiver that picks the target plugin for each broadcast, using the name
 * PushUtils derives from the incoming intent.
 */
package com.sohu.news.mp.sp;

import android.content.Intent;

import com.sohu.android.plugin.app.ProxyBroadcastReceiver;
import com.sohu.push.utils.PushUtils;

public class ThirdPartyReceiver extends ProxyBroadcastReceiver {

	@Override
	public String getDefaultPluginName(Intent intent) {
		return PushUtils.getPluginNameOfIntent(intent);
	}
	
}
