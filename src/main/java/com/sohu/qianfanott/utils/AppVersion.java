/*
 * Caches the app's version code and version name in static fields, read from the package manager.
 * Each getter initializes lazily through the app-wide context when its cached value is missing. A
 * failed lookup is therefore retried on the next call rather than remembered.
 */
package com.sohu.qianfanott.utils;

import app.network.AppContextHolder;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import androidx.annotation.Nullable;
import android.text.TextUtils;

public class AppVersion {
	private static int sVersionCode;
	private static String sVersionName;
	
	public static synchronized void initialize(Context ctx) {
		// Repeat lookups are skipped only once both values are set; if either one is missing, the
		// package info is read again.
		if (sVersionCode > 0 && !TextUtils.isEmpty(sVersionName)) {
			return;
		}
		PackageInfo packageInfo = null;
		try {
			PackageManager pm = ctx.getPackageManager();
			String pkg = ctx.getPackageName();
			packageInfo = pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
		} catch (Exception unused) {
		}
		// Any lookup failure leaves the fields unchanged, so getVersionName can return null and
		// getVersionCode can return 0.
		if (packageInfo != null) {
			sVersionCode = packageInfo.versionCode;
			sVersionName = packageInfo.versionName;
		}
	}
	
	@Nullable
	public static String getVersionName() {
		if (TextUtils.isEmpty(sVersionName)) {
			initialize(AppContextHolder.appContext);
		}
		return sVersionName;
	}
	
	public static int getVersionCode() {
		if (sVersionCode <= 0) {
			initialize(AppContextHolder.appContext);
		}
		return sVersionCode;
	}
}
