/*
 * Proxy service that routes to the fixed plugin name returned below.
 */
package com.sohu.news.mp.sp;

import com.sohu.android.plugin.app.ProxyService;

public class SohuNewsService extends ProxyService {
	@Override
	public String getDefaultPluginName() {
		return "com.sohu.pushsdk";
	}
}
