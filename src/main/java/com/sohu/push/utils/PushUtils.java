/*
 * Builds intents addressed to the deploy service in the SDK package and hands them to the host's
 * SohuNewsService wrapped in a "pluginIntent" extra. handleMessage and
 * broadcastThirdPartyRegistered both route through startSohuNewsProxyService. The two
 * aliveSohuPushService overloads instead start PushService directly. Each of these four helpers
 * tags its intent with EXTRA_NOTIFICATION_FROM. The remaining helpers read the stop flag and map
 * an intent action prefix to a plugin package name.
 */
package com.sohu.push.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.sohu.android.plugin.helper.PluginHelper;
import com.sohu.android.plugin.helper.PluginHostHelper;
import com.sohu.news.mp.sp.SohuNewsService;
import com.sohu.push.alive.PushService;
import com.sohu.push.constants.PushConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class PushUtils {

	/**
	 * The intent is started even when msgJson fails to parse. In that case it carries only the
	 * action and the source tag, with no message id, entity or data URI. A message without "msgId"
	 * gets id 0.
	 */
	public static void handleMessage(Context context, String action, String msgJson, String pushFrom) {

		Intent intent = new Intent(action);
		intent.setClassName(PushConstants.PUSH_SDK_NAME,
				PushConstants.PUSH_DEPLOY_SERVICE);
		intent.putExtra(PushConstants.EXTRA_NOTIFICATION_FROM, pushFrom);
		try {
			JSONObject json = new JSONObject(msgJson);
			
			long msgId = json.optLong("msgId");
			intent.putExtra(PushConstants.EXTRA_MESSAGE_ID, msgId);
			intent.putExtra(PushConstants.EXTRA_ENTITY, msgJson);
			String pluginUrl = json.optString("plugin");
			// optString returns an empty string for a missing key, so the data URI is set only
			// when a non-empty "plugin" value is present.
			if(!TextUtils.isEmpty(pluginUrl)) {
				intent.setData(Uri.parse(pluginUrl));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		startSohuNewsProxyService(context, intent);
	}
	
	/**
	 * The given intent is not started here. It is wrapped as the "pluginIntent" extra of an intent
	 * for SohuNewsService, which is started from the host context.
	 */
	public static void startSohuNewsProxyService(Context context, Intent intent){
		context = PluginHelper.getHostContext(context);
		Intent service = new Intent(context, SohuNewsService.class);
		service.putExtra("pluginIntent", intent);
		context.startService(service);
	}
	
	public static void aliveSohuPushService(Context context, Intent intent, String from){
		Context appContext = PluginHostHelper.getApplicationContext(context);
    	// Copying first leaves the caller's intent untouched while the component and the source
    	// extra are overwritten; the action and the other extras carry over.
    	intent = new Intent(intent);
    	intent.setComponent(new ComponentName(appContext, PushService.class));
		intent.putExtra(PushConstants.EXTRA_NOTIFICATION_FROM, from);
		context.startService(intent);
    }
	
	public static void aliveSohuPushService(Context context, String from){
		context = PluginHelper.getHostContext(context);
		Intent intent = new Intent(context, PushService.class);
		intent.setAction(PushConstants.ACTION_PUSH_SERVICE);
		intent.putExtra(PushConstants.EXTRA_NOTIFICATION_FROM, from);
		context.startService(intent);
    }
	
	public static boolean isPushStoped(Context context){
		// Reads the "push_stoped" flag from the private "sohupush" preferences. It returns false
		// when the flag was never written.
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences("sohupush", Context.MODE_PRIVATE);
		return sp.getBoolean("push_stoped", false);
	}
	
	public static void broadcastThirdPartyRegistered(Context context, String regId, String productId){
		Intent intent = new Intent(PushConstants.ACTION_THIRDPARTY_REGISTERED);
		intent.setClassName(PushConstants.PUSH_SDK_NAME, PushConstants.PUSH_DEPLOY_SERVICE);
		intent.putExtra(PushConstants.EXTRA_THIRDPARTY_REGID, regId);
		intent.putExtra(PushConstants.EXTRA_THIRDPARTY_PRODUCT_ID, productId);
		// The product id doubles as the source tag on this intent.
		intent.putExtra(PushConstants.EXTRA_NOTIFICATION_FROM, productId);
		PushUtils.startSohuNewsProxyService(context,intent);
	}
	
	/**
	 * Returns the plugin package for the first listed prefix the action starts with. A null
	 * intent, an empty action, or an action such as "com.example.X" that matches no prefix yields
	 * null.
	 */
	public static String getPluginNameOfIntent(Intent intent){
		String pluginName = null;
		String action = intent == null ? null : intent.getAction();
		if(!TextUtils.isEmpty(action)){
			if(action.startsWith("com.huawei.")){
				pluginName = "com.sohu.pushsdk.huawei";
			}else if(action.startsWith("com.xiaomi.")){
				pluginName = "com.sohu.pushsdk.xiaomi";
			}else if(action.startsWith("com.meizu.")){
				pluginName = "com.sohu.pushsdk.meizu";
			}else if(action.startsWith("com.coloros.")){
				pluginName = "com.sohu.pushsdk.oppo";
			}else if(action.startsWith("com.igexin.")){
				pluginName = "com.sohu.pusdh.getui";
			}
		}
		return pluginName;
	}
	
}
