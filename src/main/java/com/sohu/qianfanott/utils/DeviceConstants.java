/*
 * Reads hardware and telephony identifiers and derives a device identifier from them. getImei
 * returns the raw IMEI or MEID string. getUnid joins four parts: the IMEI, the IMSI, a CPU serial
 * read from /proc/cpuinfo, and a board serial built from a system property and the model name. It
 * strips spaces from each part and returns the MD5 of the result. Every lookup swallows its own
 * failures, so a missing permission or an unreadable source falls back to an empty, null or
 * default value and the hash is still produced.
 */
package com.sohu.qianfanott.utils;

import app.network.AppContextHolder;
import com.sohu.android.plugin.utils.MD5Utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

/**
 * 收集用户设备信息（imei/meid/imsi/cpuserial/hwserial)，并采用md5加密
 */
public class DeviceConstants {
	private static final String UNKNOWN_HW_SERIALNO = "unknown";
	
	/*
	 * ### 取IMEI或MEID
	 * 如果设备有IMEI(GSM) 或MEID(CDMA), 取之
	 * 否则返回空串
	 */
	@SuppressLint("HardwareIds")
	public static String getImei() {
		// Stays empty when READ_PHONE_STATE is not granted, the telephony service is absent, or
		// the call throws.
		String imei = "";
		Context context = AppContextHolder.appContext;
		try {
			boolean permissionOn = ActivityCompat.checkSelfPermission(context,
					                                                         Manifest.permission.READ_PHONE_STATE)
					                       == PackageManager.PERMISSION_GRANTED;
			if (permissionOn) {
				TelephonyManager telephonyManager =
						(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (telephonyManager != null) {
					// On API 26 and above getImei is used; older levels fall back to getDeviceId.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						imei = telephonyManager.getImei();
					} else {
						imei = telephonyManager.getDeviceId();
					}
				}
			}
		} catch (Exception e) {
			Log.e("DeviceConstants", "No READ_PHONE_STATE permission" + e.toString());
		}
		return imei;
	}
	
	/*
	 * ### 取设备的唯一标识UNID
	 * IMEI/IMSI + CPU序列号 + 板卡序列号
	 * 其中imei和imsi为空的，不参与计算
	 * md5(IMEI+IMSI+CPUSN+BOARDSN)
	 */
	@SuppressLint("HardwareIds")
	public static String getUnid() {
		String imei = "";
		String imsi = "";
		// These are read before the permission check, so the CPU and board serials contribute even
		// without telephony access.
		final String cpusn = getCPUSerial();
		final String hwsn = getHWSerialNumber();
		Context context = AppContextHolder.appContext;
		try {
			boolean permissionOn = ActivityCompat.checkSelfPermission(context,
					Manifest.permission.READ_PHONE_STATE)
					== PackageManager.PERMISSION_GRANTED;
			if (permissionOn) {
				TelephonyManager telephonyManager =
						(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (telephonyManager != null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						imei = telephonyManager.getImei();
					} else {
						imei = telephonyManager.getDeviceId();
					}
					imsi = telephonyManager.getSubscriberId();
				}
			}
		} catch (Exception e) {
			Log.e("DeviceConstants", "No READ_PHONE_STATE permission" + e.toString());
		}
		// checkDeviceParam turns null into an empty string, so an absent part drops out instead of
		// adding the text "null". For example, with no phone permission the hashed input is just
		// the CPU serial followed by the board serial.
		String localStr = checkDeviceParam(imei) + checkDeviceParam(imsi)
				+ checkDeviceParam(cpusn) + checkDeviceParam(hwsn);
		return MD5Utils.md5(localStr);
	}
	
	/*
	 * 取设备 ATV_CPUSN
	 */
	private static String getCPUSerial() {
		// This default is returned unchanged if no line contains "Serial" or the process output
		// cannot be read.
		String cpuAddress = "0000000000000000";
		Process pp = null;
		LineNumberReader input = null;
		try {
			pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			input = new LineNumberReader(ir);
			String str;
			// Reads at most 99 lines, stopping early at the end of the output or at the first line
			// containing "Serial".
			for (int i = 1; i < 100; i++) {
				str = input.readLine();
				if (str != null) {
					if (str.contains("Serial")) {
						// 获取系列号
						String strCPU = str.substring(str.indexOf(":") + 1, str.length());
						cpuAddress = strCPU.trim();
						break;
					}
				} else {
					break;
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			// The reader is closed and the process destroyed even after an exception.
			if (input != null) {
				try {
					input.close();
				} catch (IOException ignored) {
				}
			}
			if (pp != null) {
				pp.destroy();
			}
		}
		return cpuAddress;
	}
	
	
	/*
	 * 获取DeviceId + SN 作为板载信息，即作为LINUX设备序列号
	 * 如果拿不到SN，则板载为null
	 */
	@SuppressLint("HardwareIds")
	private static String getHWSerialNumber() {
		String serialNum = null;
		try {
			// SystemProperties is reached by reflection. A failure here leaves serialNum null,
			// which formatParamString later turns into an empty string.
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", new Class<?>[]{String.class, String.class});
			serialNum = (String) get.invoke(c, "ro.serialno", UNKNOWN_HW_SERIALNO);
			if (!UNKNOWN_HW_SERIALNO.equals(serialNum)) {
				// The prefix is the last dash-separated part of the model name after its spaces
				// are removed; for example, the model "AB 12-X5" gives "X5".
				String[] ida = Build.MODEL.replaceAll(" ", "").split("-");
				String deviceId = ida[ida.length - 1];
				int didLength = deviceId.length();
				int snLength = serialNum.length();
				// For example, a 15-character prefix and a 10-character serial total 25, so the
				// prefix is cut to its first 10 characters and the result stays at 20.
				if ((didLength + snLength) > 20) {
					// 合并后超过20位时，截短DeviceId部分
					serialNum = deviceId.substring(0, 20 - snLength) + serialNum;
				} else {
					serialNum = deviceId + serialNum;
				}
			}
		} catch (Exception ignored) {
		}
		// The "unknown" default yields null, which checkDeviceParam treats as empty in getUnid.
		return UNKNOWN_HW_SERIALNO.equals(serialNum) ? null
				: formatParamString(serialNum);
	}
	
	/**
	 * Spaces and commas become dashes before UTF-8 URL encoding, so "a b,c" becomes "a-b-c"; null
	 * becomes an empty string.
	 */
	private static String formatParamString(String src) {
		if (null == src) {
			src = "";
		} else {
			try {
				src = src.replaceAll(" ", "-");
				src = src.replaceAll(",", "-");
				src = URLEncoder.encode(src, "UTF-8");
			} catch (UnsupportedEncodingException ignored) {
			}
		}
		return src;
	}
	
	/**
	 * Null becomes an empty string; any other value is trimmed and has all its spaces removed.
	 */
	private static String checkDeviceParam(String src) {
		return null == src ? "" : src.trim().replaceAll(" ", "");
	}
}
