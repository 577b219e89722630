/*
 * Provides stateless static helpers for the monitor: blank-string tests, MD5 and SHA-1 hex
 * digests, and permission checks answered by the listener held in AppConfig. It also has a timed
 * HTTP GET that records duration and average speed on a DownloadModel, a URL classifier that
 * returns a step code, and a debug printer that splits long play logs into chunks.
 */
package com.sh.ott.video.monitor.utils.config;

import app.account.ToastUtil;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;


import com.sh.ott.video.monitor.api.PermissionAccessListener;
import com.sh.ott.video.monitor.proto.Video;
import com.sh.ott.video.monitor.utils.http.DownloadModel;
import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class ConfigUtils {

    private static final String TAG = "ConfigUtils";

    /**
     * Permissions checked by checkNeedPermissons.
     */
    private static final String[] permissons = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE
    };

    @Deprecated
    public static boolean checkNeedPermissons(Context context) {
        PackageManager pkgManager = context.getPackageManager();
        boolean canResult = true;
        for (String permision : permissons) {
            if (!checkPermission(context, permision)) {
                canResult = false;
                LogMonitor.w(TAG, "Permission[" + permision + "] is required!");
            }
        }
        return canResult;
    }

    /**
     * trim strips leading and trailing characters up to the space character, so a string of only
     * spaces or tabs counts as blank.
     */
    public static boolean isBlank(String str) {
        return (str == null || str.trim().length() == 0);
    }

    public static boolean isNotBlank(String str) {
        return (str != null && str.trim().length() > 0);
    }

    /**
     * Hashes the UTF-8 bytes of data, so a null argument throws. The result is always 32 lowercase
     * hex characters, two for each of the 16 digest bytes.
     */
    public static String md5(String data) {
        byte[] digest;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            digest = md5.digest(data.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hexString = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking turns the signed byte into 0–255, and values below 0x10 get a leading zero
            // so every byte takes two characters: byte -1 gives "ff" and byte 10 gives "0a".
            int i = b & 0xFF;
            if (i < 0x10) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(i));
        }
        return hexString.toString();
    }


    @Deprecated
    private static boolean hasSelfPermission(Context context, String permission) {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return hasSelfPermissionForXiaomi(context, permission);
        }
        boolean returnVal = false;
        try {
            if (ToastUtil.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                returnVal = true;
            }
        } catch (RuntimeException e) {
        }
        return returnVal;
    }

    @Deprecated
    private static boolean hasSelfPermissionForXiaomi(Context context, String permission) {
        String permissionToOp = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionToOp = AppOpsManager.permissionToOp(permission);
        }

        if (permissionToOp == null) {
            return true;
        }

        int noteOp = 1;
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            noteOp = ((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).checkOpNoThrow(permissionToOp, uid, packageName);
        }

        // granted only when the app op is allowed and the permission check passes as well
        boolean hasSelfPermission;
        if (noteOp != AppOpsManager.MODE_ALLOWED) {
            hasSelfPermission = false;
        } else {
            if (ToastUtil.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                hasSelfPermission = true;
            } else {
                hasSelfPermission = false;
            }
        }
        return hasSelfPermission;
    }

    @Deprecated
    public static boolean checkPermissionTest(Context context, String permission) {
        try {
            return hasSelfPermission(context, permission);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Without a registered listener this returns false for every permission.
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean sysCheck = false;
        PermissionAccessListener listener = AppConfig.getInstance().getPermissionListener();
        if (listener != null) {
            sysCheck = listener.permissionAccessed(context, permission);
        }
        return sysCheck;
    }

    /**
     * Performs a GET and records the elapsed time and the average speed in KB/s on the model. An
     * IOException sets the duration to -2 and leaves the speed unset. A null model does nothing.
     */
    public static void downloadFile(DownloadModel downloadModel, int connectTimeout, int readTimeout) {
        if (downloadModel == null) {
            return;
        }
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(downloadModel.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");

            int len;
            // Timing starts before connect, so the duration includes connection setup as well as
            // the body transfer.
            long starTime = SystemClock.elapsedRealtime();
            conn.connect();
            inputStream = conn.getInputStream();
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = inputStream.read(buffer, 0, buffer.length)) > 0) {
                bos.write(buffer, 0, len);
                long tmpTime = SystemClock.elapsedRealtime() - starTime;
                // Reading stops once the elapsed time passes readTimeout, so a slow body is cut
                // short and the duration can exceed the timeout by one read.
                if (tmpTime > readTimeout) {
                    break;
                }
            }
            byte[] data = bos.toByteArray();
            bos.close();
            inputStream.close();
            long endTime = SystemClock.elapsedRealtime() - starTime;

            downloadModel.setHttpDuration(endTime);
            // A zero duration would divide by zero below, so the speed is recorded as -1 instead.
            if (endTime == 0) {
                downloadModel.setAveSpeed(-1);
                return;
            } else {
                // Bytes times 1000 divided by 1024 and then by the milliseconds gives KB per
                // second: 51,200 bytes in 200 ms gives 50,000 / 200 = 250.
                long aveSpeed = ((data.length * 1000L) >> 10) / endTime;
                downloadModel.setAveSpeed(aveSpeed);
                LogMonitor.d(TAG, "length=" + data.length + " byte time=" + endTime + "ms speed=" + aveSpeed + "kb/s");
            }
        } catch (IOException ex) {
            LogMonitor.e(TAG, ex);
            downloadModel.setHttpDuration(-2);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Matches substrings group by group in the order written and returns 1, 2 or 3 for the first
     * group that matches. A blank URL or one that matches no group returns -1.
     */
    public static byte getStepByUrl(String url) {
        if (ConfigUtils.isNotBlank(url)) {
            if (url.contains("hotvrs.vod.tvpartner.example") || url.contains("hot-bk1.vrs.videoportal.example") || url.contains("api.tv.videoportal.example") ||
                    url.contains("s1.api.tv.portalcdn.example") || url.contains("uatapimytv.vod.tvpartner.example") || url.contains("apimytv.vod.tvpartner.example")) {
                return 1;
            } else if (url.contains("data.vod.tvpartner.example") || url.contains("data-bk1.vod.portalcdn.example")) {
                return 2;
            } else if (url.contains("youju.videoportal.example") || url.contains(".vod.tv.portalcdn.example") || url.contains("/videoportal/v1")) {
                return 3;
            }
        }
        return -1;
    }

    /**
     * Hashes the bytes in the platform default charset. If hashing fails, the input is returned
     * unchanged, and a blank or null result becomes "". With null input the NullPointerException
     * is caught, code stays null, and the method returns "".
     */
    public static String getSHA1Code(String buff) {
        String code = buff;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
            digest.update(buff.getBytes());
            code = getString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            LogMonitor.e(TAG, e);
        } catch (Exception e1) {
            LogMonitor.e(TAG, e1);
        }
        return isNotBlank(code) ? code : "";
    }

    /**
     * Builds lowercase hex with two characters for each byte, padding single digits with a zero,
     * in the same way as md5.
     */
    private static String getString(byte[] buff) {
        StringBuilder hex = new StringBuilder();
        String stmp = "";
        for (int i = 0; i < buff.length; i++) {
            stmp = (Integer.toHexString(buff[i] & 0XFF));
            if (stmp.length() == 1) {
                hex.append("0").append(stmp);
            } else {
                hex.append(stmp);
            }
        }
        return hex.toString();
    }

    /**
     * Prints only in debug mode and only for a non-empty list; a failure on one entry is logged
     * and the remaining entries are still printed.
     */
    public static void printLogsData(List<Video.PlayLog> logsData) {
        if (logsData == null || logsData.size() <= 0 || !LogMonitor.isDebug()) {
            return;
        }
        LogMonitor.d(TAG, "##################### Log START #####################");
        for (Video.PlayLog item : logsData) {
            try {
                showLog(item.toString());
            } catch (Exception ex) {
                LogMonitor.e(TAG, ex);
            }
        }
        LogMonitor.d(TAG, "##################### Log END #####################");
    }

    private static void showLog(String content) throws StringIndexOutOfBoundsException {
        // 超出最大限制，分段打印出来
        int max_str_length = 4000;
        content = content.trim();
        // A 9,500-character log prints as chunks of 4000, 4000 and 1500, and each chunk is trimmed
        // for output.
        while (content.length() > max_str_length) {
            LogMonitor.d(content.substring(0, max_str_length).trim());
            content = content.substring(max_str_length);
        }
        // 剩余部分
        if (content.length() > 0) {
            LogMonitor.d(content.trim());
        }
    }
}
