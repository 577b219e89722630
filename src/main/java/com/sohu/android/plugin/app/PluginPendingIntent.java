/*
 * Builds PendingIntents that work for components living inside plugins. When the calling context
 * belongs to a plugin, the context is swapped for the plugin loader's application context, and the
 * loader rewrites the intent into one aimed at a host-side proxy. If the caller is not a plugin,
 * or the loader returns no proxy intent, the platform factory is called with the original intent.
 * On that fallback, the service and activity variants catch any exception and return null; the
 * broadcast variant does not.
 */
package com.sohu.android.plugin.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sohu.android.plugin.helper.PluginHelper;
import com.sohu.android.plugin.internal.SHPluginLoader;

public class PluginPendingIntent {

	public static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags){
		if(PluginHelper.belongToPlugin(context)){
			SHPluginLoader pluginLoader = SHPluginLoader.getPluginLoader(context.getClass());
			// The swapped context carries into the fallback below, so a plugin caller that gets no
			// proxy intent still uses the loader's application context.
			context = pluginLoader.getApplicationContext();
			// Only explicit broadcasts are proxied; an intent with no component, such as one
			// matched by action alone, goes through unchanged.
			if(intent.getComponent() != null){
				Intent it = pluginLoader.getProxyBroadcastIntent(intent);
				if(it!=null){
					it.setAction(intent.getAction());
					return PendingIntent.getBroadcast(context, requestCode, it, flags);
				}
			}
		}
		return PendingIntent.getBroadcast(context, requestCode, intent, flags);
	}
	
	public static PendingIntent getService(Context context, int requestCode, Intent intent, int flags){
		if(PluginHelper.belongToPlugin(context)){
			SHPluginLoader pluginLoader = SHPluginLoader.getPluginLoader(context.getClass());
			context = pluginLoader.getApplicationContext();
			Intent it = pluginLoader.getProxyServiceIntent(intent);
			if(it!=null){
				return PendingIntent.getService(context, requestCode, it, flags);
			}
		}
		// Unlike the broadcast path, a failure here is logged and swallowed, so callers must
		// handle a null result.
		PendingIntent pendingIntent = null;
		try {
			pendingIntent = PendingIntent.getService(context, requestCode, intent, flags);
        } catch (Exception e) {
            Log.e("PluginPendingIntent", "getService failed", e);
        }
        return pendingIntent;
	}
	
	public static PendingIntent getActivity(Context context, int requestCode,
            Intent intent, int flags){
        if(PluginHelper.belongToPlugin(context)){
			SHPluginLoader pluginLoader = SHPluginLoader.getPluginLoader(context.getClass());
			context = pluginLoader.getApplicationContext();
			Intent it = pluginLoader.getProxyActivityIntent(intent);
			if(it!=null){
				return PendingIntent.getActivity(context, requestCode, it, flags);
			}
		}
		PendingIntent pendingIntent = null;
        try {
			pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags);
        } catch (Exception e) {
            Log.e("PluginPendingIntent", "getActivity failed", e);
        }
        return pendingIntent;
	}

	/**
	 * Same flow as the four-argument overload, with the options bundle passed through on both the
	 * proxy path and the fallback path.
	 */
	public static PendingIntent getActivity(Context context, int requestCode,
            Intent intent, int flags, Bundle options){
        if(PluginHelper.belongToPlugin(context)){
			SHPluginLoader pluginLoader = SHPluginLoader.getPluginLoader(context.getClass());
			context = pluginLoader.getApplicationContext();
			Intent it = pluginLoader.getProxyActivityIntent(intent);
			if(it!=null){
				return PendingIntent.getActivity(context, requestCode, it, flags, options);
			}
		}
		PendingIntent pendingIntent = null;
        try {
			pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags, options);
        } catch (Exception e) {
            Log.e("PluginPendingIntent", "getActivity with options failed", e);
        }
        return pendingIntent;
	}

}
