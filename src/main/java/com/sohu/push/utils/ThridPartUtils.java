/*
 * Works out once per process which push plugin suits the running device, and caches the result in
 * public static fields together with a vendor tag and an OS version. Both getters run init on
 * their first call and then return the cached plugin name. The no-argument getter passes a null
 * context. init tests Build.BRAND first, then keys in the system partition's build.prop, then an
 * installed package, and the first match wins. If nothing matches, THIRDPART_PLUGIN stays null.
 */
package com.sohu.push.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.sohu.android.plugin.helper.PluginHelper;
import com.sohu.android.plugin.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;

public class ThridPartUtils {

	/**
	 * Filled by init. Reading these fields before either getter has run gives null.
	 */
	public static String THIRDPART_PLUGIN = null;
	public static String OS_VERSION = null;
	public static String OS_MAN = null;
	public static String OS_BRAND = null;
	
	private static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";  
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";  
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";  
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";  
	
	public static String getThridPartPlugigNameOfCurrentOS(Context context) {
		// inited becomes true even when init found nothing or stopped early, so detection is never
		// retried in this process.
		if(!inited) {
			init(context);
			inited = true;
		}
		return THIRDPART_PLUGIN;
	}

	public static String getThridPartPlugigNameOfCurrentOS() {
		if(!inited) {
			init(null);
			inited = true;
		}
		return THIRDPART_PLUGIN;
	}

	private static boolean inited = false;

	private static void init(Context context) {
		Properties props = null;
		FileInputStream is = null;
		try {
			props = new Properties();  
			File fd = new File(Environment.getRootDirectory(), "build.prop");  
			is = new FileInputStream(fd);  
			props.load(is); 

			// The brand test comes before the build.prop keys, so a device with a matching brand
			// never reaches the other checks.
			OS_BRAND = Build.BRAND.toLowerCase();

			if(OS_BRAND.equals("huawei") || OS_BRAND.equals("honor")) {
				OS_MAN = "huawei";
				// When the reflective lookup fails, getEmuiVersion returns an empty string. That
				// string matches none of the old-version prefixes, so the device still counts as
				// supported.
				OS_VERSION = getEmuiVersion();
				boolean supportHuawei = true;
				if(OS_VERSION != null){
					if (OS_VERSION.startsWith("EmotionUI_3.") || OS_VERSION.startsWith("EmotionUI_2.") || OS_VERSION.startsWith("EmotionUI_1.")) {
						supportHuawei = false;
					}
				}
				if (supportHuawei) {
					THIRDPART_PLUGIN = "com.sohu.pushsdk.huawei";
				} else {
					// For a version starting with one of the 1. to 3. prefixes, the plugin and the
					// vendor tag are cleared, but OS_VERSION keeps the version read.
					THIRDPART_PLUGIN = null;
					OS_MAN = null;
				}
			}
			else {
				if(props.containsKey(KEY_MIUI_VERSION_NAME)) {
					THIRDPART_PLUGIN = "com.sohu.pushsdk.xiaomi";
					OS_MAN = "xiaomi";
					OS_VERSION = props.getProperty(KEY_MIUI_VERSION_NAME);
				} else if((OS_VERSION = getMeizuOsVersion(props)) != null) {
					THIRDPART_PLUGIN = "com.sohu.pushsdk.meizu";
					OS_MAN = "meizu";
					OS_VERSION = props.getProperty("ro.build.display.id");
				} else if(isSupportOppoPush(context)) {
					THIRDPART_PLUGIN = "com.sohu.pushsdk.oppo";
					OS_MAN = "oppo";
				}
			}
		} catch(Throwable t) {
		} finally {
			// is is still null if the file could not be opened, and the finally block closes
			// whatever was opened even if loading or detection threw.
			IOUtils.closeQuietly(is);
		}
	}
	
	/**
	 * Returns null for an empty display id, for one without the required prefix, and for one whose
	 * version begins 1. to 4.; any other display id is returned unchanged.
	 */
	private static String getMeizuOsVersion(Properties props) {
		String displayId = props.getProperty("ro.build.display.id");
		if(!TextUtils.isEmpty(displayId)) {
			if(displayId.startsWith("Flyme ")) {
				if(displayId.startsWith("Flyme 4.") || displayId.startsWith("Flyme 3.") || displayId.startsWith("Flyme 2.") || displayId.startsWith("Flyme 1.")) {
					return null;
				}
				return displayId;
			}
		}
		return null;
	}
	
	private static boolean isSupportOppoPush(Context context) {
		boolean support = false;
		try {
			PackageManager pm = PluginHelper.getHostContext(context).getPackageManager();  
	        // This call only serves to throw NameNotFoundException when the package is absent.
	        // After that, support needs versionCode 1012 or higher and a true supportOpenPush
	        // meta-data flag.
	        pm.getPackageInfo("com.coloros.mcs", PackageManager.GET_ACTIVITIES);
	        PackageInfo info = pm.getPackageInfo("com.coloros.mcs", 0);
	        if(info == null || info.versionCode < 1012) {
	        	return support;
	        }
	        
	        ApplicationInfo appInfo = pm.getApplicationInfo("com.coloros.mcs", PackageManager.GET_META_DATA);
	        // A null metaData bundle throws NullPointerException here, and the generic catch turns
	        // that into false.
	        support = appInfo != null && appInfo.metaData.getBoolean("supportOpenPush", false);
		} catch (PackageManager.NameNotFoundException e) {
			support = false;
		} catch (Exception e) {
			support = false;
		}
		return support;
	}

	private static String getEmuiVersion(){
		String EMUI = "";
		try {
			// Calls the static SystemProperties.get(String) by reflection. Any reflective failure
			// leaves the empty-string default in place.
			Class<?> clz = Class.forName("android.os.SystemProperties");
			Method method = clz.getDeclaredMethod("get", String.class);
			EMUI = (String) method.invoke(clz, KEY_EMUI_VERSION_CODE);
		} catch (Exception ignored) {
		}
		return EMUI;
	}
}
