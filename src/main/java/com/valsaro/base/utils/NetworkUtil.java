/*
 * Reads the device's connectivity through the Android connectivity, telephony and Wi-Fi services
 * and reports it as integer codes, text labels, access point names, addresses and identifiers.
 * getNetworkType is the main classifier: it stores each result in the shared static
 * NETWORK_CURRENT, and isWifi and isMobile call it again rather than reading that field. The other
 * checks (checkNetworkAvalible, getNetType, getAccessPoint, hasAvailableNetwork, checkNetState)
 * each query the active network on their own, so they can classify a non-Wi-Fi, non-mobile link
 * differently. The static block fills the APN name lists once, when the class loads.
 */
package com.valsaro.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.valsaro.base.log.LogManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public class NetworkUtil {

    private static final String TAG = "NetworkUtil";

    /**
     * Content URI for the preferred access point row in the telephony carriers provider.
     */
    public static Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
    
    /**
     * Lower-case APN names compared against NetworkInfo extra info. WAP_3G and UNICOM_3GWAP hold
     * the same value, as do UNIWAP and UNICOM_UNIWAP, so either name matches the same string.
     */
    public static final String WAP_3G = "3gwap";
	public static final String UNIWAP = "uniwap";
	public static final String UNICOM_3GWAP = "3gwap";
	public static final String UNICOM_UNIWAP = "uniwap";
	public static final String CMWAP = "cmwap";
	public static final String CMNET = "cmnet";
	public static final String CTWAP = "ctwap";
	public static final String CTNET = "ctnet";
	public static final String UNICOM_3GNET = "3gnet";
	public static final String UNICOM_UNINET = "uninet";
	
	/**
	 * Groupings of the APN names above, filled by the static block: list_3g gets the three net and
	 * three wap names, and list_2g gets the two uni names.
	 */
	public static final ArrayList<String> list_3g 				= new ArrayList<String>();
	public static final ArrayList<String> list_2g 				= new ArrayList<String>();
	public static final ArrayList<String> list_3g_net			= new ArrayList<String>();
	public static final ArrayList<String> list_2g_net			= new ArrayList<String>();
	public static final ArrayList<String> list_3g_wap			= new ArrayList<String>();
	public static final ArrayList<String> list_2g_wap			= new ArrayList<String>();
	public static final ArrayList<String> list_3gnet_not_permit = new ArrayList<String>();
	public static final ArrayList<String> list_2gnet_not_permit = new ArrayList<String>();
	
    /**
     * Integer codes returned by getNetworkType and checkNetState. 2G is 3 and 3G is 4, so the
     * mobile codes 2, 3 and 4 are the only ones >= NETWORK_MOBILE, which isMobile relies on.
     */
    public static final int NETWORK_UNKNOWN = -1;
	public static final int NETWORK_NONE	= 0;
	public static final int NETWORK_WIFI	= 1;
	public static final int NETWORK_MOBILE	= 2;
	public static final int NETWORK_3G		= 4;
	public static final int NETWORK_2G		= 3;	
	
	/**
	 * 获取手机网络状态
	 */
	public static int	NETWORK_CURRENT		= -1;
	/**
	 * Labels returned by the string methods. INVALID_ACCESS_POINT and NET_UNAVAILABLE are the same
	 * "None", and hasAvailableNetwork compares against that value.
	 */
	public static final	String INVALID_ACCESS_POINT = "None";
	public static final String NET_TYPE_WIFI = "WiFi";
	public static final String TYPE_MOBILE = "Mobile";
	public static final String NET_UNAVAILABLE = "None";
	public static final String G3 = "3G";
	public static final String G2 = "2G";
	public static final String UNKNOWN = "Unknown";
	
	
	static{
		list_3g_net.add(UNICOM_3GNET);
		list_3g_net.add(CTNET);
		list_3g_net.add(CMNET);
		
		list_3g_wap.add(UNICOM_3GWAP);
		list_3g_wap.add(CTWAP);
		list_3g_wap.add(CMWAP);
		
		// Order matters: addAll copies the net and wap lists as they are at this point, so entries
		// must be added to those lists first.
		list_3g.addAll(list_3g_net);
		list_3g.addAll(list_3g_wap);
		list_2g_net.add(UNICOM_UNINET);
		
		list_2g_wap.add(UNICOM_UNIWAP);
		
		
		list_2g.addAll(list_2g_net);
		list_2g.addAll(list_2g_wap);
	}

    /**
     * 返回当前上网类型. 
     * -1 = 未知类型网络
     * 0 = None 无网络
     * 1 = WiFi 网络
     * 3 = 2G 网络（GPRS/EDGE）
     * 4 = 3G 其它手机数据网络
     */
    public static int getNetworkType(Context context){
        ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivity.getActiveNetworkInfo();
        // A missing active network, or one that isn't available, counts as NETWORK_NONE (0). A
        // link whose type name is neither wifi nor mobile, such as ethernet, falls through to
        // NETWORK_UNKNOWN at the end.
        if(info==null || !info.isAvailable()) {
            //网络不通
            NETWORK_CURRENT = NETWORK_NONE;
            return NETWORK_CURRENT;
        }else{
            if(info.getTypeName().toLowerCase().equals("wifi")){
                NETWORK_CURRENT = NETWORK_WIFI;
                return NETWORK_CURRENT;
            }else if(info.getTypeName().toLowerCase().equals("mobile")){
                //手机数据网络的网络类型
                TelephonyManager mTelephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                int networkType = mTelephonyManager.getNetworkType();
                // Only GPRS and EDGE count as 2G. Every other radio type, including UMTS, LTE and
                // NETWORK_TYPE_UNKNOWN, is reported as NETWORK_3G (4).
                if(networkType == TelephonyManager.NETWORK_TYPE_GPRS || networkType == TelephonyManager.NETWORK_TYPE_EDGE){
                    //2G网络
                    NETWORK_CURRENT = NETWORK_2G;
                    return NETWORK_CURRENT;
                }else{
                    //3G网络
                    NETWORK_CURRENT = NETWORK_3G;
                    return NETWORK_CURRENT;
                }
            }
        }
        // Reached only for an available network whose type is neither wifi nor mobile.
        NETWORK_CURRENT = NETWORK_UNKNOWN;
        return NETWORK_CURRENT;
    }

    public static String getNetworkStringByType(int networkType) {
        // Codes without a case, including NETWORK_UNKNOWN (-1), map to "Unknown". For example, 3
        // gives "2G" and 4 gives "3G".
        String returnString = "Unknown";
        switch (networkType) {
            case NETWORK_NONE:
                returnString = "None";
                break;

            case NETWORK_WIFI:
                returnString = "WiFi";
                break;

            case NETWORK_MOBILE:
                returnString = "Mobile";
                break;

            case NETWORK_3G:
                returnString = "3G";
                break;

            case NETWORK_2G:
                returnString = "2G";
                break;

            default:
                break;
        }

        return returnString;
    }
    
	/**
	 * <strong>检测网络是否可用。</strong>
	 * @param context 应用程序上下文。
	 * @return 返回true表示手机网络正常连接，否则表示不正常。
	 */
	public static boolean checkNetworkAvalible(Context context) {
	      boolean isAvaliable = false;
	      // A null context is logged and reported as not available instead of throwing.
	      if(context == null){
	    	  LogManager.e("[NetTools|checkNetworkAvalible]Error, context is null!");
	      } else {
		      ConnectivityManager connect = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);  
		      if(connect != null){
		    	  NetworkInfo currentNetWork = connect.getActiveNetworkInfo();
		    	  // Both isConnected and a CONNECTED state are required, so a network that is
		    	  // still connecting yields false.
		    	  if (currentNetWork != null && currentNetWork.isConnected()) {
						if (currentNetWork.getState() == NetworkInfo.State.CONNECTED) {
							isAvaliable = true;
						}
					}
		      }
	      }
		return isAvaliable;
	}
	
	/**
	 * <strong>获取设备的IMEI号码。</strong> 
	 * @param context 应用程序上下文。
	 * @return 返回设备的IMEI号码。
	 */
	public static String getDeviceId(Context context){
		String deviceId = null; 
		TelephonyManager telphoneManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns null when the telephony service can't be obtained, after logging the error.
		if(telphoneManager != null){
			deviceId = telphoneManager.getDeviceId();
		}else{
			LogManager.e("[NetTools|getDeviceId]Error, cannot get TelephonyManager!");
		}
		return deviceId;
	}
	
	/**
	 * <strong>获取设备的Mac地址。</strong> 
	 * @param context 应用程序上下文。
	 * @return 返回设备的Mac地址。
	 */
	public static String getLocalMacAddress(Context context) { 
		// Starts as an empty string, so a missing Wi-Fi service or connection info yields ""
		// rather than null.
		String macStr = ""; 
		WifiInfo info = null; 
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE); 
		if(wifiManager != null) {
			info = wifiManager.getConnectionInfo();
		}
		if(info != null) macStr = info.getMacAddress();
		return macStr;
	}
	
	/**
	 * <strong>获取本机的Ip</strong>
	 * @return 返回设备的Ip。
	 */
	public static String getLocalIpAddress() {
		String ip = null;
		try {
			// Returns the first non-loopback address in interface enumeration order, which may be
			// IPv4 or IPv6 and may come from any interface. Having no such address, or a
			// SocketException, gives null.
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						ip = inetAddress.getHostAddress().toString();
						return ip;
					}
				}
			}
		} catch (SocketException ex) {

		}
		return null;
	}

	/**
	 * <strong>获取手机网络类型。</strong>
	 * @param context 应用程序上下文。
	 * @return 返回WiFi表示wifi连接，Mobile表示手机网络，否则返回None。
	 */
	public static String getNetType(Context context) {
		String netType = "None";
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			// Any available non-Wi-Fi type, including ethernet or Bluetooth, is labelled "Mobile".
			int netTypeInt = info.getType();
			if (ConnectivityManager.TYPE_WIFI == netTypeInt) {
				netType = "WiFi";
			} else {
				netType = "Mobile";
			}
		}
		return netType;
	}
	/**
	 * Returns "None" unless the active network is CONNECTED. For Wi-Fi it returns the type name as
	 * reported; for other types it returns the extra info (the APN name on mobile) when that is
	 * non-empty, and otherwise the type name.
	 */
	public static String getAccessPoint(Context context) {
		String apnName = INVALID_ACCESS_POINT;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
			apnName = info.getTypeName();
			if (apnName != null && !apnName.equalsIgnoreCase("WIFI")) {
				String mobiName = info.getExtraInfo();
				if (mobiName != null && !mobiName.equals("")) {
					apnName = mobiName;
				}
			}
		}
		return apnName;
	}

	/**
	 * 检查当前网络是否可用
	 */
	public static boolean hasAvailableNetwork(Context context) {
		String accessPoint = getAccessPoint(context);
		// An empty or null name also counts as unavailable, so a null type name from
		// getAccessPoint returns false instead of throwing.
		if (TextUtils.isEmpty(accessPoint) || accessPoint.equals(INVALID_ACCESS_POINT)) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * 判读当前网络是否可用
	 * @param networkType 当前网络的类型
	 */
	public static boolean isNetAvailable(int networkType) {
		// Only NETWORK_NONE, NETWORK_UNKNOWN and unrecognised codes are treated as unavailable.
		if (networkType == NETWORK_WIFI || networkType == NETWORK_3G
				|| networkType == NETWORK_2G || networkType == NETWORK_MOBILE) {
			return true;
		} else {
			return false;
		}
	}
    
	/**
	 * 网络状态检测方法
	 */
	public static int checkNetState(Context context) {		
		int networkState = NETWORK_NONE;		
	
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
		
		if (networkInfo != null) {
			// Wi-Fi is reported only when the radio is enabled and the active network is Wi-Fi.
			// Any other active network is treated as mobile and needs a ready SIM, so ethernet
			// without a SIM yields NETWORK_NONE. This method never returns NETWORK_UNKNOWN.
			if ((wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
				networkState = NETWORK_WIFI;
			} else {
				TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				int state = mTelephonyManager.getSimState();
				if (state == TelephonyManager.SIM_STATE_READY) {
					if (networkInfo.isAvailable()) {
						int netType = mTelephonyManager.getNetworkType();
						if (netType == TelephonyManager.NETWORK_TYPE_GPRS || netType == TelephonyManager.NETWORK_TYPE_EDGE) {
							networkState = NETWORK_2G;
						} else {
							networkState = NETWORK_3G;
						}
					}
				}
			}
		}
		return networkState;
	}
	
	/**
	 * Process-wide context set by initApplicationContext; getApplicationContext returns null until
	 * that call. The other methods take their own Context and don't read this field.
	 */
	public static Context context;
	public static void initApplicationContext(Context ctx) {
		context = ctx;
	}
	public static Context getApplicationContext() {
		return context;
	}
	
	public static String getMobileNetworkClass(Context context) {   
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);   
		int networkType = tm.getNetworkType();   
		String typestr = "Unknown";
		try {   
			Class<? extends TelephonyManager> c = tm.getClass();   
			// getNetworkClass is looked up by reflection, so on a platform without it the
			// NoSuchMethodException is caught and the result stays "Unknown". Returned classes 1,
			// 2 and 3 map to 2G, 3G and 4G, and any other value also leaves "Unknown".
			Method m = c.getMethod("getNetworkClass", int.class);   
			Integer ret = (Integer)m.invoke(tm, networkType);   
			switch (ret) {   
			case 1: typestr = "2G"; break;
			case 2: typestr = "3G"; break;   
			case 3: typestr = "4G"; break;   
			}   
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		LogManager.d(TAG, "MobileNetworkClass:" + typestr);
		return typestr;   
	} 
	public static boolean isWifi(Context ctx) {
		// Each call queries the connectivity service again through getNetworkType and overwrites
		// NETWORK_CURRENT.
		return getNetworkType(ctx) == NetworkUtil.NETWORK_WIFI;
	}
	public static boolean isMobile(Context ctx) {
		// True for codes 2, 3 and 4. Because getNetworkType returns only 3 or 4 for mobile data,
		// this is true exactly on a mobile connection.
		return getNetworkType(ctx) >= NetworkUtil.NETWORK_MOBILE;
	}
	
	public static String getHostbyWAP(Context context){
		if(context == null) return null;
		// Both Wi-Fi and a null context give null. The mobile NetworkInfo is read even when it
		// isn't the active network.
		if(isWifi(context)) return null;
		String hostName = null;
		try {
            ConnectivityManager mag = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mag != null) {
                NetworkInfo mobInfo = mag.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobInfo != null) {
                    String extrainfo = mobInfo.getExtraInfo();
                    if (extrainfo != null) {
                        // Matching is case-insensitive: an exact cmwap, 3gwap or uniwap picks the
                        // first host, and any name containing ctwap picks the second. Any other
                        // APN, missing extra info or a caught exception leaves null.
                        extrainfo = extrainfo.toLowerCase();
                        if (extrainfo.equals(CMWAP) || extrainfo.equals(WAP_3G) ||extrainfo.equals(UNIWAP ) ) {
                            hostName = "10.0.0.172";
                        }else if(extrainfo.toLowerCase().contains(CTWAP.toLowerCase())){
                            hostName = "10.0.0.200";
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            
        }
        return hostName;
	}
}
