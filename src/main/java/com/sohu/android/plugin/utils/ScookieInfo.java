/*
 * Collects device, SIM, network and app details when constructed, and toString writes them as an
 * ampersand-joined list of short keys and values. The constructor also sets the shared
 * PluginHttpClient.productID. Static helpers store IMEI and IMSI through DeviceIdHelper, encoded
 * with PersonalEncryption, and fall back to random UUIDs when the telephony service gives nothing
 * usable. getGid derives a hex identifier from the collected IMEI, IMSI and MAC address.
 */
package com.sohu.android.plugin.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.sohu.android.plugin.helper.DeviceIdHelper;
import com.sohu.android.plugin.network.PluginHttpClient;

import java.net.URLEncoder;
import java.util.UUID;

/**
 * 本类生成平台所有cookie需要的内容。
 * 
 */
public class ScookieInfo {

    private int screenWidth;

    private int screenHeight;

    // 网络类型
    public static final String NETWORK_WIFI = "wifi";

    public static final String NETWORK_GPRS = "gprs";

    public static final String NETWORK_UNKNOWN = "unknown";

    /**
     * Always starts with S; see getCellInfo.
     */
    private String cellInfo;

    private String imei;

    private String imsi;

    private String netType;

    private String lastUpdateTime;

    private String sdkVersion;

    private String macAddress;

    private String gudid;

    private String gusid;

    /**
     * Sentinel compared with the stored value in getImei to decide whether a new IMEI must be
     * fetched and stored.
     */
    public static final String DEFAULT_IMEI = "000000000000000";

    public static final String DEFAULT_IMSI = "00000000000000";

    private String steamerId;

    private String phoneNumber;

    private String simOperator;

    private String appName = "STEAMER";

    private String apiVersion;

    private String productId;

    /**
     * 普通初始化方式
     * 
     * @param context
     * @param apiVersion
     */
    public ScookieInfo(Context context, String apiVersion, String productId) {
        this.productId = productId;
        this.apiVersion = apiVersion;
        // Writes a static field shared with the HTTP client, so the productId of the last
        // constructed instance wins.
        PluginHttpClient.productID = productId;

        // 屏幕宽高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // 运营商信息
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        simOperator = telephonyManager.getSimOperatorName();
        phoneNumber = telephonyManager.getLine1Number();
        // SDK版本
        sdkVersion = String.valueOf(32);

        // 应用包最后一次升级时间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            PackageInfo pkgInfo = getPackageInfo(context);
            lastUpdateTime = String.valueOf(pkgInfo.lastUpdateTime);
        }
        steamerId = DeviceIdHelper.getInstance(context).getSteamerId();
        imei = getImei(context);
        imsi = getImsi(context);
        netType = getNetType(context);
        cellInfo = getCellInfo(context);
        // Any exception from the Wi-Fi service leaves macAddress empty, and toString then leaves
        // it out.
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi.getConnectionInfo();
            if (wifiInfo != null) {
                macAddress = wifiInfo.getMacAddress();
            }
        } catch (Exception e) {
            macAddress = "";
        }
        gudid = DeviceUUIDUtils.getGUDID(context);
        gusid = DeviceUUIDUtils.getGUSID(context);
    }

    /**
     * Appends name and value only when value is non-empty, so absent fields disappear entirely.
     * Values are appended without URL encoding.
     */
    private void appendParam(StringBuffer sb, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            sb.append(name);
            sb.append(value);
        }
    }

    @Override
    public String toString() {
        // The first key has no leading ampersand, so an empty apiVersion makes the result start
        // with &b=. With apiVersion 5.0 and steamerId abc, it begins a=5.0&b=abc.
        StringBuffer sb = new StringBuffer();
        // 客户端版本
        appendParam(sb, "a=", apiVersion);
        // 设备号
        appendParam(sb, "&b=", steamerId);
        // 新设备号
        appendParam(sb, "&c=", gudid);
        appendParam(sb, "&d=", gusid);
        // SDK 版本号
        appendParam(sb, "&e=", sdkVersion);
        // 操作系统
        appendParam(sb, "&f=", "Android");
        // Android版本号
        appendParam(sb, "&g=", Build.VERSION.RELEASE);
        // 屏幕宽高
        appendParam(sb, "&h=", String.valueOf(screenWidth) + "x" + String.valueOf(screenHeight));
        // 手机型号
        appendParam(sb, "&i=", Build.MODEL);
        // 应用名称
        appendParam(sb, "&j=", appName);
        // 运营商名称
        appendParam(sb, "&k=", simOperator);
        // 基站信息
        appendParam(sb, "&m=", cellInfo);
        appendParam(sb, "&q=", netType);
        appendParam(sb, "&r=", lastUpdateTime);
        // 产品id
        appendParam(sb, "&u=", productId);
        appendParam(sb, "&w=", phoneNumber);
        appendParam(sb, "&ma=", macAddress);
        // 新设备号 gudid&gusid
        appendParam(sb, "&gd=", gudid);
        // gudid and gusid are written twice, under c and d and again under gd and gs.
        appendParam(sb, "&gs=", gusid);
        return sb.toString();
    }

    /**
     * Base64-encodes the UTF-8 bytes of the steamer ID, then URL-encodes the result, because
     * Base64 can contain plus, slash and equals. An empty ID, the ID 0 or any exception gives an
     * empty string.
     */
    public static String getP1(Context context) {
        String gt = "";
        try {
            String steamerId = getSteamerID(context);
            if (!TextUtils.isEmpty(steamerId)) {
                if (!steamerId.equals("0")) {
                    byte[] encodeValue = Base64.encode(steamerId.getBytes("utf-8"));
                    gt = URLEncoder.encode(new String(encodeValue), "utf-8");
                }
            }
        } catch (Exception e) {

        }
        return gt;
    }

    /**
     * Process-wide cache filled by getSteamerID. An empty result is not cached, so the helper is
     * asked again next time.
     */
    private static String sharedSteamerId = null;

    public static String getSteamerID(Context context) {
        if (TextUtils.isEmpty(sharedSteamerId)) {
            sharedSteamerId = DeviceIdHelper.getInstance(context).getSteamerId();
        }
        return sharedSteamerId;
    }

    /**
     * <pre>
     *     获取imei码：
     *     1.从存储中获取imei
     *     2.如果不是默认值，则解密后返回，解密失败返回默认值
     *     3.如果是默认值，尝试从telephonyManager中获取imei
     *     4.如果获取失败或为默认值，生成一个uuid
     *     5.将得到的值存下来并返回
     * </pre>
     * 
     * @param context
     * @return
     */
    public static String getImei(Context context) {
        // equals is called on the stored value, so it must not be null here.
        String imei = DeviceIdHelper.getInstance(context).getImei();
        if (imei.equals(DEFAULT_IMEI)) {
            try {
                TelephonyManager tManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                imei = tManager.getDeviceId();
            } catch (Exception e) {
                // 捕获权限异常等
            }
            if (TextUtils.isEmpty(imei) || imei.equals(DEFAULT_IMEI)) {
                // 部分手机不能获得真实imei 则使用uuid
                UUID uuid = UUID.randomUUID();
                imei = uuid.toString();
            }
            setImei(context, imei);
        } else {
            // A stored value that fails the check digit decodes to null. It is then replaced by
            // DEFAULT_IMEI below without being rewritten to storage.
            imei = PersonalEncryption.decode(imei);
        }
        if (imei == null) {
            imei = DEFAULT_IMEI;
        }
        return imei;
    }

    /**
     * Null is stored unchanged; any other value is encoded with a check digit first.
     */
    public static void setImei(Context context, String imei) {
        if (imei != null) {
            imei = PersonalEncryption.encode(imei);
        }
        DeviceIdHelper.getInstance(context).edit().putImei(imei).commit();
    }

    /**
     * Same flow as getImei, using the subscriber ID and DEFAULT_IMSI.
     */
    public static String getImsi(Context context) {
        String imsi = DeviceIdHelper.getInstance(context).getImsi();
        if (imsi.equals(DEFAULT_IMSI)) {
            try {
                TelephonyManager tManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                imsi = tManager.getSubscriberId();
            } catch (Exception e) {
            }// 捕获权限异常等
            if (TextUtils.isEmpty(imsi) || imsi.equals(DEFAULT_IMSI)) {
                // 部分手机不能获得真实imsi 则使用uuid
                UUID uuid = UUID.randomUUID();
                imsi = uuid.toString();
            }
            setImsi(context, imsi);
        } else {
            imsi = PersonalEncryption.decode(imsi);
        }
        if (imsi == null) {
            imsi = DEFAULT_IMSI;
        }
        return imsi;
    }

    public static void setImsi(Context context, String imsi) {
        if (imsi != null) {
            imsi = PersonalEncryption.encode(imsi);
        }
        DeviceIdHelper.getInstance(context).edit().putImsi(imsi).commit();
    }

    /**
     * 获取网络的类型
     * 
     * @param context
     * @return
     */
    public static String getNetType(Context context) {
        String type = NETWORK_UNKNOWN;
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                NetworkInfo mobNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Wi-Fi wins when both networks are up. A mobile connection reports its extra info
                // text, which may be null, instead of a fixed type name.
                if (wifiNetInfo != null && wifiNetInfo.isConnectedOrConnecting()) {
                    type = NETWORK_WIFI;
                } else if (mobNetInfo != null && mobNetInfo.isConnectedOrConnecting()) {
                    type = mobNetInfo.getExtraInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * 获取基站信息
     * 
     * @param context
     * @return
     */
    private String getCellInfo(Context context) {
        // Returns S followed by the cell details, so a GSM cell 12345 in area 678 gives
        // S12345,678. A non-positive cell ID, an unknown location type or any exception gives just
        // S.
        String cellInfo = "";
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            CellLocation cellLocation = tm.getCellLocation();
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation glc = (GsmCellLocation) cellLocation;
                if (glc != null) {
                    int cid = glc.getCid();
                    int lac = glc.getLac();
                    if (cid > 0) {
                        cellInfo = String.valueOf(cid) + ',' + String.valueOf(lac);
                    } else {
                        cellInfo = "";
                    }
                }
            } else if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation glc = (CdmaCellLocation) cellLocation;
                if (glc != null) {
                    int cid = glc.getBaseStationId();
                    // For CDMA, the base station ID, latitude and longitude are joined instead.
                    int lac = glc.getBaseStationLatitude();
                    int sid = glc.getBaseStationLongitude();
                    if (cid > 0) {
                        cellInfo = String.valueOf(cid) + ',' + String.valueOf(lac) + ','
                                + String.valueOf(sid);
                    }
                }
            }
        } catch (Exception e) {
        }
        return "S" + cellInfo;
    }

    public String getUUID(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with an empty string turns a null ID into the text null, so hashCode is
        // never called on null.
        final String tmDevice = "" + tm.getDeviceId();
        final String tmSerial = "" + tm.getSimSerialNumber();
        final String androidId = "" + Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The Android ID hash fills the high 64 bits, and the device ID and SIM serial hashes fill
        // the low bits.
        UUID deviceUuid = new UUID(androidId.hashCode(), (((long) tmDevice.hashCode() << 32) | tmSerial.hashCode()));
        return deviceUuid.toString();
    }

    // gid = 02ffff1106 + 四位存在标识 + MD5
    public String getGid(Context context) {
        // With all four values present, the result is 02ffff11061111 followed by 32 uppercase hex
        // characters from MD5Utils.md5.
        String uuid = getUUID(context);
        StringBuffer gidMask = new StringBuffer();
        gidMask.append(TextUtils.isEmpty(imei) ? "0" : "1");// IMEI存在与否的标识
        gidMask.append(TextUtils.isEmpty(imsi) ? "0" : "1");// IMSI存在与否的标识
        gidMask.append(TextUtils.isEmpty(macAddress) ? "0" : "1");// mac地址存在的标识
        gidMask.append(TextUtils.isEmpty(uuid) ? "0" : "1");// UUID存在的标识
        String gid;
        // The UUID is hashed only when IMEI, IMSI and MAC are all empty; otherwise those three are
        // concatenated and hashed.
        if (TextUtils.isEmpty(imei) && TextUtils.isEmpty(imsi) && TextUtils.isEmpty(macAddress)) {
            gid = MD5Utils.md5(uuid);
        } else {
            gid = MD5Utils.md5(imei + imsi + macAddress);
        }
        return new StringBuffer().append("02").append("ff").append("ff").append("11").append("06")
                .append(gidMask).append(gid).toString();
    }

    /**
     * Returns null if the package manager lookup throws.
     */
    public PackageInfo getPackageInfo(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
}
