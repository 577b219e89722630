/*
 * Keeps one process-wide AppContext, created by init, which starts the app runtime timer,
 * registers the screen and connectivity receivers, and fills the shared PlayState with a stored or
 * newly derived uid and device data. Activity resume and pause reports update foregroundCount,
 * paused and activityCount, and log user actions. Screen broadcasts update screenOff, may count a
 * return to the foreground, and post a VideoPlayer task on the handler. init must run before the
 * static accessors, because they dereference instance.context. registerReceivers and
 * unRegisterReciver add and remove the receivers together with the StateObservable observer.
 */
package com.valsaro.base.utils;

import app.lifecycle.ActivityTracker;
import appstate.VideoPlayer;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.valsaro.base.config.PlayerNetwork;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

import com.cybenia.tv.vod.lib.utils.Util;

import playstate.PlayState;
import playstate.StateObservable;

import com.valsaro.base.flows.VideoPlayFlow;
import com.valsaro.base.logsystem.Logger;
import com.valsaro.base.logsystem.bean.UserActionLogItem;

import logconfig.LogConstants;

import common.ConnectionConfig;
import com.valsaro.base.api.SohuPlayerClient;
import app.teenager.TeenagerMode;

import com.calmelia.tv.util.string.Strings;

import app.debug.VodLogger;

public final class AppContext implements Observer {

	/**
	 * Set once, inside the synchronized init; getContext and getSystemService throw a
	 * NullPointerException if they are called before init.
	 */
	public static AppContext instance = null;

	public Context context = null;
	public boolean paused = false;
	/**
	 * Raised by every activity resume and by each user-present broadcast that counts.
	 * onActivityPause logs only when it is not exactly 1, and the screen receiver does nothing
	 * while it is 0 or less.
	 */
	public int foregroundCount = 0;
	/**
	 * Raised by each pause; nothing in this class reads it.
	 */
	public int activityCount = 0;
	public boolean mobileNetwork = false;
	public String label = "";
	public boolean initialized = false;
	public int lastScreenState = -100;
	/**
	 * Made without a Looper argument, so it binds to the looper of the thread that constructs the
	 * instance, which is the thread calling init; that thread must have a looper.
	 */
	public final Handler handler = new Handler();
	public PlayerNetwork.NetworkObserver networkObserver;
	public ScreenStateReceiver screenStateReceiver;
	public boolean screenOff = false;

	public AppContext() {
	}

	/** The instance made by init, null before it. */
	public static AppContext getInstance() {
		return instance;
	}

	/** The enter id of this start (BootActivity sets it), sent with every log item. */
	public String enterId = "";

	public final void setEnterId(String enterId) {
		this.enterId = enterId;
	}

	public final String getEnterId() {
		return enterId;
	}

	/** The SDK's HTTP client, made on first use. */
	private SohuPlayerClient playerClient;

	/**
	 * Synchronized so that concurrent first calls build only one client; it needs context, so it
	 * must run after init.
	 */
	public final synchronized SohuPlayerClient getPlayerClient() {
		if (playerClient == null) {
			playerClient = new SohuPlayerClient(context);
		}
		return playerClient;
	}

	/** True while the app's teenager mode is on. */
	public final boolean isTeenager() {
		return TeenagerMode.isTeenager();
	}

	/**
	 * The SDK's activities report each resume (true) and pause (false): a resume counts a
	 * foreground entry, a pause runs onActivityPause.
	 */
	public final void onActivityStateChanged(Activity activity, boolean foreground) {
		// A resume clears paused, which onActivityPause sets.
		if (foreground) {
			paused = false;
			foregroundCount++;
		} else {
			onActivityPause(activity);
		}
	}

	/** A system service of the app's context. */
	public static Object getSystemService(String name) {
		return instance.context.getSystemService(name);
	}

	/** The folder where the player keeps its files (the app's files folder). */
	public final String getDataDir() {
		return context.getFilesDir().getAbsolutePath();
	}

	/** True unless the uid was read back from storage (user type 2), as collectDeviceInfo sets it. */
	public final boolean isNewUser() {
		return PlayState.getInstance().userType != 2;
	}

	public static Context getContext() {
		return instance.context;
	}

	/**
	 * The null check under the class lock makes only the first call take effect; later contexts
	 * are ignored. context is assigned before registerReceivers and collectDeviceInfo because both
	 * of them use it.
	 */
	public static synchronized void init(Context ctx) {
		if (instance == null) {
			instance = new AppContext();
			instance.context = ctx;
			TimerUtil.getTimerByTag("com.sohu.app.tag.app_runtime").start();
			instance.registerReceivers();
			instance.collectDeviceInfo();
		}
	}

	/**
	 * Reuses the uid stored in preferences if there is one (userType 2). Otherwise it builds the
	 * uid from an MD5 of the device identifiers (userType 1), or from a random UUID when every
	 * identifier is empty (userType 0), and saves it. Either way it then records version, channel,
	 * MAC, model, SIM and screen data in PlayState.
	 */
	public final void collectDeviceInfo() {
		Context ctx = this.context;
		PlayState state = PlayState.getInstance();
		state.context = ctx;
		String uid = PreferencesUtil.load(ctx, "uid", "");
		if (!TextUtils.isEmpty(uid)) {
			
			int logLevel= LogConstants.level; 
			state.userType = 2;
		} else {
			String deviceId = null;
			String subscriberId = null;
			// Any exception from the telephony reads leaves deviceId and subscriberId null; they
			// then add nothing to the identifier string.
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				try {
					deviceId = tm.getDeviceId();
					subscriberId = tm.getSubscriberId();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			String cpuSerial = "";
			try {
				// Reads /proc/cpuinfo through a cat process and concatenates the whole output
				// before searching it.
				String cmd[] = new String[] {
						"/system/bin/cat", "/proc/cpuinfo"
				};
				ProcessBuilder pb = new ProcessBuilder(cmd);
				java.lang.Process process = pb.start();
				InputStream is = process.getInputStream();
				byte cpuInfoBuffer[] = new byte[1024];
				String cpuInfoStr = "";
				// Each read appends only the bytes read in that call.
				int readLength;
				for (; (readLength = is.read(cpuInfoBuffer)) != -1; cpuInfoStr = (new StringBuilder(String.valueOf(cpuInfoStr)))
						.append(new String(cpuInfoBuffer, 0, readLength)).toString())
					;
				String cpuSerialTag = "Serial";
				int index = cpuInfoStr.indexOf(cpuSerialTag);
				// Starts searching for ": " at the "Serial" position. If "Serial" or the ": "
				// after it is missing, index stays -1 and no serial is taken.
				if (index != -1)
					index = cpuInfoStr.indexOf(": ", index);
				if (index != -1)
					index += 2;
				// Takes exactly 0x11 (17) characters after ": ". For example, if ": " is found at
				// index 100, the serial is the substring from 102 to 119; if fewer than 17
				// characters remain, no serial is taken.
				if (index != -1 && index + 0x11 <= cpuInfoStr.length())
					cpuSerial = cpuInfoStr.substring(index, index + 0x11);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			cpuSerial = cpuSerial.replace("\n", "").replace("\r", "");
			// A serial made only of '0' characters is dropped, as if it were absent.
			if (cpuSerial.matches("0+"))
				cpuSerial = null;
			uid = null;
			String macAddress = "unknown";
			String androidID = null;
			try {
				// Calls the hidden SystemProperties.get(key, default) by reflection, with
				// "unknown" as the default; a result equal to the default means no serial number
				// is available.
				Class cls = Class.forName("android.os.SystemProperties");
				Method method = cls.getMethod("get", new Class[] {
						String.class, String.class
				});
				androidID = (String) method.invoke(cls, new Object[] {
						"ro.serialno", macAddress
				});
				if (!macAddress.equals(androidID)) {
					String deviceModel = Build.MODEL;
					deviceModel = deviceModel.replaceAll(" ", "");
					// Spaces are stripped from the model and only its last '-' segment is kept.
					// The model is then shortened so that model plus serial is at most 20
					// characters: a 12-character model with a 16-character serial loses 8, leaving
					// 4 + 16. If the model is shorter than the excess, substring throws, the empty
					// catch swallows it, and androidID stays the bare serial.
					String splits[] = deviceModel.split("-");
					deviceModel = splits[splits.length - 1];
					if (deviceModel.length() + androidID.length() > 20) {
						int tailLength = deviceModel.length() + androidID.length() - 20;
						deviceModel = deviceModel.substring(0, deviceModel.length() - tailLength);
						androidID = (new StringBuilder(String.valueOf(deviceModel))).append(androidID).toString();
					} else {
						androidID = (new StringBuilder(String.valueOf(deviceModel))).append(androidID).toString();
					}
				}
			} catch (Exception e) {
			}
			// Undoes the default: the "unknown" result is treated as no value.
			if (macAddress.equals(androidID))
				androidID = null;
			// The four parts are concatenated in a fixed order (device id, subscriber id, CPU
			// serial, serial-based id). The same device therefore always yields the same string,
			// and so the same digest.
			String devicesStr = (new StringBuilder(String.valueOf(PlayState.nullToEmpty(deviceId)))).append(PlayState
					.nullToEmpty(subscriberId)).append(PlayState.nullToEmpty(cpuSerial)).append(PlayState.nullToEmpty(androidID)).toString();
			// If MessageDigest fails, uid stays null and null is what gets saved, but userType is
			// still set.
			if (!TextUtils.isEmpty(devicesStr)) {
				try {
					MessageDigest md5 = MessageDigest.getInstance("MD5");
					uid = Strings.bytesToHexString(md5.digest(devicesStr.getBytes()), false);
				} catch (Exception e) {
				}
				state.userType = 1;
			} else {
				state.userType = 0;
				String strUUID = UUID.randomUUID().toString();
				try {
					MessageDigest md5 = MessageDigest.getInstance("MD5");
					uid = Strings.bytesToHexString(md5.digest(strUUID.getBytes()), false);
				} catch (Exception e) {
				}
			}
			// Saving makes the next collectDeviceInfo take the stored-uid branch and set userType
			// to 2.
			PreferencesUtil.save(state.context, "uid", uid);
			
			int logLevel= LogConstants.level; 
		}
		state.versionCode = String.valueOf(Util.getVersionCode(ctx));
		state.versionName = Util.getVersionName(ctx);
		state.partnerCode = "80";
		state.channel = Util.getPartnerNo(ctx);
		// The code treats this value as "no MAC found". It starts as the default, triggers the two
		// fallbacks below, and is what they return to when both fail.
		String MacAddress = "02:00:00:00:00:00";
		try {
			WifiManager wifiMan = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
			if (wifiMan != null) {
				WifiInfo wifiInf = wifiMan.getConnectionInfo();
				if (wifiInf != null)
					MacAddress = wifiInf.getMacAddress();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Fall back to the wlan0 interface, then to the interface of the first IPv4 address
		if ("02:00:00:00:00:00".equals(MacAddress)) {
			try {
				for (java.util.Enumeration en = NetworkInterface
						.getNetworkInterfaces(); en.hasMoreElements();) {
					NetworkInterface wlan_interface = (NetworkInterface) en
							.nextElement();
					if (wlan_interface == null)
						continue;
					if (wlan_interface.getName().equalsIgnoreCase("wlan0")) {
						byte macBytes[] = wlan_interface.getHardwareAddress();
						if (macBytes != null && macBytes.length > 0) {
							StringBuilder builder = new StringBuilder();
							byte bytes[] = macBytes;
							int length = bytes.length;
							for (int i = 0; i < length; i++) {
								byte b = bytes[i];
								// Each byte is formatted as two lowercase hex digits plus a colon,
								// and the colon at the end is cut off below. For example, bytes
								// 0x0a and -1 give "0a:ff", since %x prints a negative Byte as its
								// unsigned value.
								builder.append(String.format("%02x:", new Object[] {
										Byte.valueOf(b)
								}));
							}

							MacAddress = builder.substring(0, builder.length() - 1);
							// Stops at the first wlan0 interface that reports a non-empty hardware
							// address.
							break;
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			if ("02:00:00:00:00:00".equals(MacAddress)) {
				try {
					InetAddress ia = null;
					try {
						Enumeration en = NetworkInterface.getNetworkInterfaces();
						// Finds the first non-loopback address without a ':' (an IPv4 address) on
						// an interface that is up, then looks up that address's interface and uses
						// its hardware address.
						do {
							if (!en.hasMoreElements())
								break;
							NetworkInterface ni = (NetworkInterface) en.nextElement();
							if (!ni.isUp())
								continue;
							Enumeration eia = ni.getInetAddresses();
							while (eia.hasMoreElements()) {
								ia = (InetAddress) eia.nextElement();
								if (!ia.isLoopbackAddress()
										&& ia.getHostAddress().indexOf(':') < 0)
									break;
								ia = null;
							}
							if (ia != null)
								break;
						} while (true);
					} catch (SocketException e2) {
						e2.printStackTrace();
					}
					if (ia != null) {
						NetworkInterface ni = NetworkInterface.getByInetAddress(ia);
						if (ni != null) {
							byte macBytes[] = ni.getHardwareAddress();
							if (macBytes != null && macBytes.length > 0) {
								StringBuilder builder = new StringBuilder();
								byte bytes[] = macBytes;
								int length = bytes.length;
								for (int i = 0; i < length; i++) {
									byte b = bytes[i];
									builder.append(String.format("%02x:", new Object[] {
											Byte.valueOf(b)
									}));
								}

								MacAddress = builder.substring(0, builder.length() - 1);
							} else {
								MacAddress = "02:00:00:00:00:00";
							}
						} else {
							MacAddress = "02:00:00:00:00:00";
						}
					} else
						MacAddress = "02:00:00:00:00:00";
				} catch (Exception e1) {
					e1.printStackTrace();
					MacAddress = "02:00:00:00:00:00";
				}
			}
		}
		// Holds the Wi-Fi MAC, a fallback MAC, or the "no MAC" value.
		state.macAddress = MacAddress;
		
		int logLevel= LogConstants.level; 
		state.model = Build.MODEL;
		state.manufacturer = Build.MANUFACTURER;
		state.deviceType = String.valueOf(Util.getPlatformId(ctx));
		state.osVersion = android.os.Build.VERSION.RELEASE;
		// An absent SIM is reported as "0", and every other state as "1".
		state.simState = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE))
				.getSimState() != TelephonyManager.SIM_STATE_ABSENT ? "1" : "0";
		// Screen width and height are pixel sizes of the default display at the time init runs.
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = ((WindowManager) ctx
				.getSystemService(Context.WINDOW_SERVICE));
		wm.getDefaultDisplay().getMetrics(dm);
		state.screenWidth = dm.widthPixels;
		state.screenHeight = dm.heightPixels;
		PlayState.getInstance().getClass();
		int userType = PlayState.getInstance().userType;
		Context ctx1 = this.context;
		int networkType = ConnectionConfig.defaultNetworkType;
		WifiManager wifiManager = (WifiManager) ctx1
				.getSystemService(Context.WIFI_SERVICE);
		ConnectivityManager cm = (ConnectivityManager) ctx1
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null) {
			try {
				wifiManager.getWifiState();
			} catch (Throwable e) {
				VodLogger.log((new StringBuilder("\u83B7\u53D6wifi\u72B6\u6001\u51FA\u73B0\u95EE\u9898")).append(e.toString())
						.toString());
			}
			if (wifiManager.getWifiState() != 3
					|| ni.getType() != 1) {
				TelephonyManager telephonyManager = (TelephonyManager) ctx1
						.getSystemService(Context.TELEPHONY_SERVICE);
				if (telephonyManager.getSimState() == 5
						&& ni.isAvailable()) {
					telephonyManager.getNetworkType();
				}
			}
		}
		ConnectivityManager cm1 = (ConnectivityManager) instance.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm1 != null)
			try {
				NetworkInfo info = cm1.getNetworkInfo(0);
				if (info != null) {
					String extra = info.getExtraInfo();
					if (!TextUtils.isEmpty(extra)) {
						extra.toLowerCase();
					}
				}
			} catch (Throwable e) {
				VodLogger.log(e.toString());
			}
		if (!TextUtils.isEmpty(PlayState.getInstance().partnerCode)) {
			String partnerCode = PlayState.getInstance().partnerCode;
		}
		String model = PlayState.getInstance().model;
		if (!TextUtils.isEmpty(model))
			model.replaceAll(" ", "");
		int width = PlayState.getInstance().screenWidth;
		int height = PlayState.getInstance().screenHeight;
		String isSimReady = PlayState.getInstance().simState;
		PowerManager powerManager = (PowerManager) instance.context
				.getSystemService(Context.POWER_SERVICE);
		powerManager.isScreenOn();
	}

	/**
	 * Marks the app paused and restarts the runtime timer from zero, so the timer measures time
	 * since the last pause. It logs only when foregroundCount is not 1: after the first resume the
	 * count is 1 and nothing is logged, and after a second resume it is 2 and an item is logged.
	 */
	public final void onActivityPause(Activity activity) {
		int logLevel= LogConstants.level; 
		paused = true;
		TimerUtil.Timer timer = TimerUtil.getTimerByTag("com.sohu.app.tag.app_runtime");
		// Clears the stopped flag and both times before start, so start begins a fresh measurement
		// instead of continuing the old one.
		timer.stopped = false;
		timer.startTime = 0;
		timer.totalTime = 0;
		timer.start();
		activityCount++;
		if (foregroundCount != 1) {
			UserActionLogItem itemDetail = new UserActionLogItem();
			// The flow's background flag is cleared before reporting, so a breakoff is reported by
			// at most one pause; the flow logs it only when its play had started.
			if (VideoPlayFlow.getInstance().checkIfPausedAndReset()) {
				VideoPlayFlow.getInstance().logBreakOff();
				itemDetail.setActionId(2003);
			} else {
				// 2002 is logged for a pause without a play breakoff, and 2003 for one with a
				// breakoff.
				itemDetail.setActionId(2002);
			}
			Logger.log(itemDetail);
		}
	}

	/**
	 * Asks for only the top running task. The result is true only when that task's top activity
	 * belongs to this package and the screen is not off; an empty task list gives false.
	 */
	public final boolean isAppOnTop() {
		List appTask = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE))
				.getRunningTasks(1);
		if (appTask.size() > 0) {
			ActivityTracker
					.describe(((android.app.ActivityManager.RunningTaskInfo) appTask
							.get(0)).topActivity);
			int logLevel = LogConstants.level;
			if (context.getPackageName().equals(
					((android.app.ActivityManager.RunningTaskInfo) appTask
							.get(0)).topActivity.getPackageName()))
				if (screenOff)
					return false;
				else
					return true;
		}
		return false;
	}

	/**
	 * The null checks make a repeated call a no-op, so each receiver is registered at most once
	 * until unRegisterReciver clears it.
	 */
	public final void registerReceivers() {
		// 屏幕状态广播接收
		if (screenStateReceiver == null) {
			IntentFilter localIntentFilter = new IntentFilter();
			localIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
			localIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			localIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
			screenStateReceiver = new ScreenStateReceiver();
			context.registerReceiver(screenStateReceiver,
					localIntentFilter);
		}

		// 网络状态广播接收
		if (networkObserver == null) {
			networkObserver = new PlayerNetwork.NetworkObserver();
			IntentFilter filter = new IntentFilter(
					ConnectivityManager.CONNECTIVITY_ACTION);
			context.registerReceiver(networkObserver, filter);
			// The observer is added together with the network receiver, and unRegisterReciver
			// removes both in the same branch.
			StateObservable.getInstance().addObserver(this);
		}
	}

	/** Undoes registerReceivers, for the player released last. */
	public final void unRegisterReciver() {
		if (screenStateReceiver != null) {
			// Nulling each field after unregistering lets a later registerReceivers register
			// again, and makes a second unregister call skip it.
			context.unregisterReceiver(screenStateReceiver);
			screenStateReceiver = null;
		}
		if (networkObserver != null) {
			context.unregisterReceiver(networkObserver);
			networkObserver = null;
			StateObservable.getInstance().deleteObserver(this);
		}
	}

	/**
	 * Inner class, so it reads and writes the enclosing instance's screenOff, foregroundCount and
	 * handler.
	 */
	public class ScreenStateReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			boolean userPresent = false;
			// screenOff is updated for every screen broadcast before the foreground check, so
			// isAppOnTop sees the current screen state even when nothing else runs below.
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				screenOff = true;
			} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				screenOff = false;
			} else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
				screenOff = false;
				userPresent = true;
			}
			// Before the first activity resume, a broadcast only updates screenOff.
			if (foregroundCount <= 0)
				return;
			// Look up the name of the current process
			int myPid = android.os.Process.myPid();
			Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses().iterator();
			String processName = null;
			// If no running process has this pid, processName stays null and the check below
			// returns.
			while (iterator.hasNext()) {
				ActivityManager.RunningAppProcessInfo info = iterator.next();
				if (info.pid == myPid) {
					processName = info.processName;
					break;
				}
			}
			// Reporting is limited to the "com.valsaro.player" process. Other processes of the
			// app return here.
			if (!"com.valsaro.player".equals(processName))
				return;
			boolean isForegroundOrWithout = false;
			// Only a USER_PRESENT broadcast counts as a return to the foreground; SCREEN_ON alone
			// leaves the flag false.
			if (!screenOff && userPresent) {
				isForegroundOrWithout = true;
			}
			if (isForegroundOrWithout) {
				foregroundCount++;
				int currentCount = foregroundCount;
				int logLevel = LogConstants.level;
				if (currentCount == 1) {
					if (!initialized) {
						mobileNetwork = PlayState.getInstance().userType != 2;
						String.valueOf(System.currentTimeMillis());
						initialized = true;
					}
					UserActionLogItem itemDetail = new UserActionLogItem();
					itemDetail.setActionId(1002);
					itemDetail.setActionProp("1");
					Logger.log(itemDetail);
				}
			}

			// Posted for every broadcast that gets past the process check, with a delay of 0. It
			// runs on the handler's looper after onReceive returns, and is told whether this
			// broadcast counted as a return.
			handler.postDelayed(new VideoPlayer(AppContext.this, isForegroundOrWithout), 0);
		}
	}

	@Override
	public final void update(Observable observable, Object data) {
		
	}

}
