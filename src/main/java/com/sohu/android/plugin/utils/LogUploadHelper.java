/*
 * Builds plugin upgrade statistics as URL-style query strings and hands them to the log collector
 * for immediate posting. buildCommonParams prefixes each event string with shared fields. These
 * are the stored per-plugin id, the device id, the configured client and channel ids, the app
 * version, the network type, an optional meta-data id and a timestamp. Both upgrade helpers post
 * with log type 1.
 */
package com.sohu.android.plugin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.sohu.android.plugin.STeamerConfiguration;
import com.sohu.android.plugin.helper.DeviceIdHelper;
import com.sohu.android.plugin.keyvalue.KVManager;
import com.sohu.android.plugin.log.collector.api.LogInstance;

public class LogUploadHelper {


    @SuppressLint("DefaultLocale")
    public static void uploadPluginUpdateLog(Context mContext, String pluginName, int olderVersion,
                                             int newerVersion) {

        // For plugin "x" upgrading from 3 to 5, this yields
        // "Type=steamer&statType=upgrade&objType=x&old-v=3&new-v=5".
        String log = String.format("Type=steamer&statType=upgrade&objType=%s&old-v=%d&new-v=%d",
                pluginName, olderVersion, newerVersion);

        uploadLog(mContext, pluginName, 1, log);

    }

    public static void uploadPluginUpdateFailedInfo(Context mContext, String pluginName, int olderVersion, int newerVersion, String errMsg) {
        // errMsg is URL-encoded, so '&' or '=' in it stays within its own parameter.
        String log = String.format(
                "Type=steamer&statType=upgrade-f&objType=%s&old-v=%d&new-v=%d&errMsg=%s",
                pluginName, olderVersion, newerVersion, Uri.encode(errMsg));
        uploadLog(mContext, pluginName, 1, log);
    }

    public static void uploadLog(Context mContext, String pluginName, int logType, String log) {
        StringBuffer pre = buildCommonParams(mContext, pluginName);
        // The common parameters come first and are joined to the event with '&', so the whole
        // string reads as one query string: "c=...&p=a&...&t=...&Type=...".
        pre.append("&").append(log);
        LogInstance.getLogInstance(mContext).getLogCollect().addLogAndPostNow(logType, pre.toString());
    }

    /**
     * 添加通用参数
     */
    private static StringBuffer buildCommonParams(Context context, String pluginName) {
        StringBuffer stringBuffer = new StringBuffer();
        // The key is pluginName followed by ".STeamerId", so plugin "x" reads "x.STeamerId".
        stringBuffer.append("c=").append(KVManager.getValueFromThisApp(context, pluginName + ".STeamerId"));
        stringBuffer.append("&p=").append("a");
        stringBuffer.append("&id=").append(DeviceIdHelper.getInstance(context).getDeviceId());
        stringBuffer.append("&cid=").append(
                STeamerConfiguration.getInstance().getClientID());
        stringBuffer.append("&sdk-v=").append(32);
        stringBuffer.append("&v=").append(getAppVersionName(context));
        stringBuffer.append("&channel=").append(STeamerConfiguration.getInstance().getChannelID());
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        int netType = NetWorkUtils.getNetWorkType(connManager);
        // Any netType other than 1 to 4 adds no net parameter at all.
        if (netType == 1) {
            stringBuffer.append("&net=").append("wifi"); // 1:wifi;2:2g;3:3g;4:4g
        } else if (netType == 2) {
            stringBuffer.append("&net=").append("2g");
        } else if (netType == 3) {
            stringBuffer.append("&net=").append("3g");
        } else if (netType == 4) {
            stringBuffer.append("&net=").append("4g");
        }
        // getPushPid is called twice and reads the package meta-data each time. The u parameter is
        // added only when that integer is non-zero.
        if (getPushPid(context) != 0) {
            stringBuffer.append("&u=").append(getPushPid(context));
        }
        stringBuffer.append("&t=").append(System.currentTimeMillis());
        return stringBuffer;
    }

    private static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            String pkName = context.getPackageName();
            // If package info cannot be read, versionName stays "", so the v parameter is empty.
            versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private static int getPushPid(Context context) {
        int pid = 0;
        ApplicationInfo appInfo;
        try {
            appInfo = context
                    .getPackageManager()
                    .getApplicationInfo(
                            context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Missing meta-data leaves pid at 0, and Bundle.getInt also returns 0 when the key is
            // absent.
            if (appInfo != null && appInfo.metaData != null)
                pid = appInfo.metaData.getInt("SOHUPUSH_PID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pid;
    }
}
