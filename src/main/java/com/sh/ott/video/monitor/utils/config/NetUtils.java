/*
 * Reads the device's connectivity state through Android system services and reports it in simple
 * forms: a byte category for the active network, an online flag, the Wi-Fi signal strength and the
 * SIM operator name. Each method is static, takes a Context from the caller and works on its own,
 * except getWifiRssi, which relies on isWifiConnect before it asks WifiManager for the signal.
 * Several failure paths return a default value (NETWORK_NONE, false, -1 or an empty string)
 * instead of throwing.
 */
package com.sh.ott.video.monitor.utils.config;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

public class NetUtils {

    /**
     * Categories returned by getNetworkState; it never picks the 2G to 5G values itself, because
     * every cellular connection is reported as NETWORK_MOBILE.
     */
    public static final byte NETWORK_NONE = 0;
    public static final byte NETWORK_WIFI = 1;
    public static final byte NETWORK_2G = 2;
    public static final byte NETWORK_3G = 3;
    public static final byte NETWORK_4G = 4;
    public static final byte NETWORK_5G = 5;
    public static final byte NETWORK_MOBILE = -1;

    private static final String TAG = "NetUtils";

    /**
     * check network state
     */
    public static byte getNetworkState(Context context) {

        // Both Exception and Error are caught, so any failure from the system service is logged
        // and ends in NETWORK_NONE.
        try{
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return NETWORK_NONE;
            }

            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // No active network, or one that exists but is not available, counts as no network.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                return NETWORK_NONE;
            }

            int type = networkInfo.getType();
            // Ethernet is reported as NETWORK_WIFI, so callers see wired and wireless LAN as one
            // category.
            if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
                return NETWORK_WIFI;
            }
            if (type == ConnectivityManager.TYPE_MOBILE) {
                return NETWORK_MOBILE;
            }

            // Any other connection type comes back as its raw ConnectivityManager type number cast
            // to a byte; for example TYPE_BLUETOOTH (7) is returned as 7.
            return (byte) type;
        } catch (Exception | Error e) {
            LogMonitor.e(TAG, e);
        }

        return NETWORK_NONE;
    }

    /**
     * check wifi model
     */
    private static boolean isWifiConnect(Context context) {
        // Without ACCESS_NETWORK_STATE the check reports "not connected" rather than calling
        // getNetworkInfo.
        if (!ConfigUtils.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            LogMonitor.w(TAG, "isWifiConnect require permisson: android.permission.ACCESS_NETWORK_STATE");
            return false;
        }
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // True only for a connected Wi-Fi network; unlike getNetworkState, ethernet does not count
        // here.
        return info != null && info.isConnected();
    }

    /**
     * Get wifi rssi.
     * @param context The context of Application contains.
     */
    public static int getWifiRssi(Context context) {
        // -1 is returned both when the permission is missing and when the device is not on Wi-Fi,
        // so that value alone does not say which case occurred.
        if (!ConfigUtils.checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            LogMonitor.w(TAG, "wifi rssi require permisson: android.permission.ACCESS_WIFI_STATE");
            return -1;
        }
        int wifiRssi = -1;
        // A reading needs two permissions: ACCESS_WIFI_STATE, checked above, and
        // ACCESS_NETWORK_STATE, checked inside isWifiConnect.
        if (isWifiConnect(context)) {
            WifiManager wifiManager =
                    (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            wifiRssi = wifiInfo.getRssi();
            LogMonitor.d(TAG, "wifiRssi: " + wifiRssi);
        } else {
            LogMonitor.w(TAG, "network is not wifi.");
        }
        return wifiRssi;
    }

    /**
     * check net state
     */
    public static boolean isNetOnline(Context context) {
        // A null context means offline.
        if (context == null) {
            return false;
        }
        boolean isOnline = false;

        NetworkInfo netInfo = null;
        // If fetching the network info throws, netInfo stays null and the method reports offline.
        try {
            ConnectivityManager connMgr =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            netInfo = connMgr.getActiveNetworkInfo();
        } catch (Exception e) {
            LogMonitor.e(TAG, e);
        }
        if (netInfo != null) {
            // This tests isConnected, a stricter condition than the isAvailable check used by
            // getNetworkState.
            isOnline = netInfo.isConnected();
        }
        return isOnline;
    }

    public static String getOperatorName(Context context) {
        if (context == null) {
            return "";
        }
        // Returns "" when there is no context or no telephony service; otherwise it returns
        // whatever name the SIM reports.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            return telephonyManager.getSimOperatorName();
        }
        return "";
    }
}
