/*
 * Proxy service that picks its plugin for each intent, using the name PushUtils derives from that
 * intent.
 */
package com.sohu.news.mp.sp;

import android.content.Intent;

import com.sohu.android.plugin.app.ProxyService;
import com.sohu.push.utils.PushUtils;

public class ThirdPartyService extends ProxyService {
	@Override
	public String getDefaultPluginName(Intent intent) {
		return PushUtils.getPluginNameOfIntent(intent);
	}
}
