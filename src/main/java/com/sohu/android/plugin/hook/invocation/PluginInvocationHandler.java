/*
 * Forwards every call on a proxied object to the wrapped target. First, for
 * overridePendingTransition with 4 arguments and getIntentSender with 10 arguments, it replaces
 * the package name at index 1 with the host package name.
 */
package com.sohu.android.plugin.hook.invocation;

import android.text.TextUtils;

import com.sohu.android.plugin.internal.SHPluginMananger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Not thread safe.
 * Replaces the package name argument of selected calls with the host package name.
 */
public class PluginInvocationHandler implements InvocationHandler {
	private final Object target;
	private String cachedHostPackage;

	public PluginInvocationHandler(Object target) {
		this.target = target;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] params)
			throws Throwable {
		if ("overridePendingTransition".equals(method.getName())
				&& params != null && params.length == 4) {
			// params is changed in place, so the target receives the host name.
			params[1] = resolveHostPackageName((String) params[1]);
		} else if ("getIntentSender".equals(method.getName())
				&& params != null && params.length == 10) {
			params[1] = resolveHostPackageName((String) params[1]);
		}
		try {
			return method.invoke(target, params);
		} catch (InvocationTargetException e) {
			// Unwraps reflection's wrapper so callers see the target's own exception.
			throw e.getCause() != null ? e.getCause() : e;
		}
	}

	private String resolveHostPackageName(String packageName) {
		if (SHPluginMananger.mananger != null) {
			// Resolved once and cached; if the manager's host name is empty, the app context's
			// package name is used instead. With no manager, the argument is returned unchanged.
			if (TextUtils.isEmpty(cachedHostPackage)) {
				cachedHostPackage = !TextUtils.isEmpty(SHPluginMananger.mananger
						.getHostPackageName()) ? SHPluginMananger.mananger
						.getHostPackageName() : SHPluginMananger.mananger
						.getAppContext().getPackageName();
			}
			packageName = cachedHostPackage;
		}
		return packageName;
	}
}
