/*
 * Creates toasts for plugin code on the context from PluginHelper.getHostContext; the resource
 * overload resolves the text through the caller's own context, so resId must belong to the
 * caller's resources.
 */
package com.sohu.android.plugin.widget;

import android.content.Context;
import android.widget.Toast;

import com.sohu.android.plugin.helper.PluginHelper;

/**
 * 提供在插件中使用Toast的API.
 * <p>
 * Toast通过宿主Context创建.
 */
public class PluginToast {
	public static Toast makeText(Context context, CharSequence text, int duration) {
		return Toast.makeText(PluginHelper.getHostContext(context), text, duration);
	}
	
	public static Toast makeText(Context context, int resId, int duration){
		Context hostContext = PluginHelper.getHostContext(context);
		return Toast.makeText(hostContext, context.getText(resId), duration);
	}
}
