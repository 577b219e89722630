/*
 * Reads and parses version strings. parserVersion splits a string of the form
 * device_model_versionCode_versionType into a VersionInfo, and parseVersionName derives a display
 * name from the first four digits of the code. getSystemVersionName returns a fixed string in that
 * format, getVersion reads the installed package's version name, and setTestAPK and getTestAPK
 * keep a process-wide integer flag.
 */
package com.cybenia.vod.moudle.upgrade.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cybenia.vod.moudle.upgrade.entity.VersionInfo;
import com.calmelia.tv.util.log.LogManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionUtils {

    public static final String TAG = "VersionUtils";

    /**
     * Static, so the value is shared by every caller in the process and starts at 0 in each new
     * process.
     */
    private static int testAPK = 0;

    public static void setTestAPK(Context context, int flag) {
        // The context argument is not used; only the flag is stored.
        testAPK = flag;
    }

    public static int getTestAPK() {
        return testAPK;
    }

    public static String getSystemVersionName() {
        return "R_10_0100_11";
    }


    // 取应用版本号
    public String getVersion(Context context) {
        // Returns an empty string if the package lookup fails.
        String verName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            verName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * string -> new pattern("([RLUW])_(\\d{1,2})_(\\d{4,9})_(\\d{1,2})");
     * device_model_versionCode_versionType
     * Example: "R_10_0100_11"; 10=model, 0100=versionCode, 11=versionType
     *
     * @param verionStr 代表当前版本号的字符串
     * @return VersionInfo 版本信息实体
     */
    public static VersionInfo parserVersion(String verionStr) {
        Pattern p = Pattern.compile("([RLUW])_(\\d{1,2})_(\\d{4,9})_(\\d{1,2})");
        VersionInfo version = null;
        // Returns null for null input, for input without an underscore, or for any string the
        // pattern does not match in full; e.g. "R_10_010_11" fails because the code needs at least
        // four digits.
        if (verionStr != null && verionStr.contains("_")) {
            Matcher match = p.matcher(verionStr);
            if (match.matches()) {
                version = new VersionInfo();
                version.device = match.group(1);
                try {
                    version.model = Integer.parseInt(match.group(2));
                } catch (NumberFormatException e) {
                    LogManager.e(TAG, "parse model is error!" + e.getLocalizedMessage());
                    version.model = 0;
                }
                version.versionCode = match.group(3);
                // The regex guarantees at least four digits here, so the reads in parseVersionName
                // up to index 3 stay in range.
                version.versionName = parseVersionName(version.versionCode);
                try {
                    version.versionType = Integer.parseInt(match.group(4));
                } catch (NumberFormatException e) {
                    LogManager.e(TAG, "parse model is error!" + e.getLocalizedMessage());
                    version.versionType = 0;
                }
            }
        }
        return version;
    }

    private static String parseVersionName(String versionCode) {
        StringBuilder sb = new StringBuilder();

        // Builds major.minor from digits 0-1 and 2-3, dropping a leading zero in each pair; e.g.
        // "0100" gives "1.0" and "1203" gives "12.3", and digits past the fourth are ignored.
        char c = versionCode.charAt(0);
        if (c != '0')
            sb.append(c);
        sb.append(versionCode.charAt(1));
        sb.append(".");

        c = versionCode.charAt(2);
        if (c != '0')
            sb.append(c);
        sb.append(versionCode.charAt(3));

        return sb.substring(0);
    }
}
