/*
 * Collects crash logs through one shared CrashCollector and uploads them over HTTP. init must run
 * first: it keeps the application context, builds the collector, optionally registers a native
 * crash handler with a log path, and in the main process starts a background thread that posts and
 * then deletes saved Java and native crash logs. Each upload is a POST. Its URL carries a Base64
 * client id, a device-derived gid, the process id and the protocol version, and its body is the
 * URL-encoded log. Before init, saveError does nothing and direct uploads return false.
 */
package com.sohu.android.plugin.crash;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.sohu.android.plugin.utils.Base64;
import com.sohu.android.plugin.utils.MD5Utils;
import com.sohu.android.plugin.utils.ProcessUtils;
import com.sohu.newsclient.crash.report.NativeCrashInit;

import java.io.File;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;

public class CrashReporter {

    /**
     * Sent with every upload as the apiVersion query parameter.
     */
    public static final String PROTOCOL_VERSION = "29";

    /**
     * Null until init runs; saveError checks for null, and the upload thread assumes init has set
     * it.
     */
    private static CrashCollector crashCollector = null;

    /**
     * Both fields are set in init. If postErrorInfoToRemoteServer is called before init, the null
     * context makes generateDeviceUuid throw inside its try block, so the call returns false.
     */
    private static Context appContext;
    private static String processId;
    /**
     * 唯一标识客户端编号
     */
    static String clientId;

    /**
     * Returns the shared static collector, which is null before init.
     */
    public CrashCollector getCrashCollector() {
        return crashCollector;
    }

    public static void init(final Context context, String pid, boolean upJni, boolean debug) {
        // Keeps the application context rather than the caller's context, so this static field
        // does not hold an Activity.
        appContext = context.getApplicationContext();
        // Each call to init replaces the collector the other static methods use.
        crashCollector = new CrashCollector(appContext, debug);
        processId = pid;
        if (upJni) {
            // The native log name is fixed when init runs: init at 1000 ms gives "<jni
            // dir>/1000.stacktrace".
            String jniCrashLogPath = crashCollector.getJNICrashLogDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".stacktrace";
            NativeCrashInit.registerForNativeCrash(appContext, jniCrashLogPath);
        }
        // ProcessUtils must be initialised before isMainProcess can answer.
        ProcessUtils.init(appContext);
        if (ProcessUtils.isMainProcess()) {
            // Only the main process uploads, so secondary processes that also call init do not
            // post the same logs.
            uploadPendingCrashLogs();
        }
    }

    /**
     * Same as the full init with debug off.
     */
    public static void init(final android.content.Context context, String pid, boolean upJni) {
        init(context, pid, upJni, false);
    }

    /**
     * Enables native crash capture and turns debug off.
     */
    public static void init(final android.content.Context context, String pid) {
        init(context, pid, true, false);
    }

    /**
     * 设置客户端编号
     * @param cid
     */
    public static void setCid(String cid) {
        // Read at each upload; a null id is sent as "0".
        CrashReporter.clientId = cid;
    }

    /**
     * Java crash logs are sent first, with the flag false, and native logs after them, with the
     * flag true, all on one new thread.
     */
    private static void uploadPendingCrashLogs() {
        new Thread(new Runnable() {
            public void run() {
                uploadCrashFiles(crashCollector.locateCrashLogFiles(crashCollector.getCrashLogDir()), false);
                uploadJniCrashFiles(crashCollector.locateCrashLogFiles(crashCollector.getJNICrashLogDir()), true);
            }

            /**
             * 上传Jni Crash文件
             *
             * @param logFiles 文件
             */
            private void uploadJniCrashFiles(File[] logFiles, boolean isCrash) {
                // A missing directory listing or an empty one means nothing to send.
                if (logFiles == null || logFiles.length <= 0) {
                    return;
                }
                // postCrashLogs reports no result, so the logs are deleted whether or not each
                // POST succeeded.
                postCrashLogs(logFiles, isCrash);
                // delete the files
                crashCollector.deleteFiles(logFiles);
            }

            // Same steps as the native variant. Only the flag passed in differs, and it makes
            // postCrashLogs read each log as plain text.
            private void uploadCrashFiles(File[] logFiles, boolean isCrash) {
                if (logFiles == null || logFiles.length <= 0) {
                    return;
                }
                postCrashLogs(logFiles, isCrash);
                // delete the files
                crashCollector.deleteFiles(logFiles);
            }
        }).start();
    }

    /**
     * Does nothing before init. The collector stores the report, and nothing is sent here.
     */
    public static void saveError(Throwable t) {
        if (crashCollector != null) {
            crashCollector.saveErrorReportAsFile(t, Thread.currentThread());
        }
    }

    /**
     * Returns null when the lookup throws, for example without the phone permission.
     */
    private static String getSubscriberId2() {
        String subscriberId = null;
        try {
            TelephonyManager tm = (TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
            subscriberId = tm.getSubscriberId();
        } catch (Exception ex) {

        }

        return subscriberId;
    }

    /**
     * Catches Throwable rather than Exception, so even errors yield null.
     */
    private static String getDeviceId2() {
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Throwable e) {

        }
        return deviceId;
    }

    /**
     * Returns null and prints the trace if Wi-Fi info cannot be read.
     */
    private static String getMacAddress2() {
        String address = null;
        try {
            WifiManager wifi = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            address = info.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Not guarded by a try block, so any exception reaches the caller's catch.
     */
    private static String generateDeviceUuid() {
        TelephonyManager tm = (TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with "" turns a null result into the text "null", so these strings are
        // never null.
        final String tmDevice = "" + tm.getDeviceId();
        final String tmSerial = "" + tm.getSimSerialNumber();
        final String androidId = "" + Settings.Secure.getString(appContext.getContentResolver(),Settings.Secure.ANDROID_ID);
        long deviceUuid = androidId.hashCode();
        deviceUuid = ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode();
        // The UUID uses the Android ID hash as its high half and the combined telephony hashes as
        // its low half. Its string is never empty whenever this returns.
        return new UUID(androidId.hashCode(),deviceUuid).toString();
    }

    /**
     * Builds a fixed prefix, then four availability flags, then a digest. Example: device id and
     * MAC present, IMSI missing gives flags "1011" and the MD5 of deviceId + "null" + mac. A null
     * concatenates as "null".
     */
    private static String buildGid() {
        String deviceId = getDeviceId2();
        String imsi = getSubscriberId2();
        String mac = getMacAddress2();
        String uuid = generateDeviceUuid();
        StringBuffer ret = new StringBuffer();
        ret.append(TextUtils.isEmpty(deviceId)?"0":"1");
        ret.append(TextUtils.isEmpty(imsi)?"0":"1");
        ret.append(TextUtils.isEmpty(mac) ?"0":"1");
        ret.append(TextUtils.isEmpty(uuid)?"0":"1");
        String id = "0";
        // Any one of the three hardware ids is enough to hash all three. The UUID is used only
        // when all three are empty.
        if (!TextUtils.isEmpty(deviceId) || !TextUtils.isEmpty(imsi) || !TextUtils.isEmpty(mac)) {
            id = MD5Utils.hexdigest32(deviceId + imsi + mac);
        } else if (!TextUtils.isEmpty(uuid))  {
            id = MD5Utils.hexdigest32(uuid);
        }
        return "02ffff1106"+ret.toString()+id;
    }

    /**
     * 上传错误日志文件
     * @param logFiles
     */
    private static void postCrashLogs(File[] logFiles, boolean isJniCrash) {
        // Log tag shared with the upload method.
        Log.d("CrashDemos", "postCrashLog");

        // Sorts by name in descending order, so "200.stacktrace" is posted before
        // "100.stacktrace".
        Arrays.sort(logFiles, new Comparator<File>() {
            public int compare(File lhs, File rhs) {
                return -lhs.getName().compareTo(rhs.getName());
            }
        });
        for (final File logFile : logFiles) {
            // Empty logs are skipped but still deleted by the caller.
            if (logFile.length() <= 0) {
                continue;
            }
            String logString = null;
            if (isJniCrash) {
                String logTime = CrashCollector.readJniCrashTime(logFile);
                String logContent = CrashCollector.readJniCrashContent(logFile);
                // A native log needs both a time and content; otherwise logString stays null and
                // the log is not sent.
                if (!TextUtils.isEmpty(logContent) && !TextUtils.isEmpty(logTime)) {
                    logString = crashCollector.createCrashInfo(null, null, logContent, logTime);
                }
            } else {
                logString = CrashCollector.readFileAsString(logFile);
            }
            try {
                if (!TextUtils.isEmpty(logString)) {
                    // The body is "crash=" followed by the URL-encoded log, so it is plain ASCII.
                    postErrorInfoToRemoteServer("crash=" + URLEncoder.encode(logString, "utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传错误日志内容
     * @param params
     */
    public static boolean postErrorInfoToRemoteServer(String params) {
        // Blocks on network I/O, so it must run off the main thread. On Android a main-thread call
        // throws inside the try and returns false.
        HttpURLConnection conn = null;
        try {
            Log.d("CrashDemos", "postErrorInfoToRemoteServer");
            String cid = CrashReporter.clientId;
            if (cid == null) {
                cid = "0";
            }
            // The client id is Base64-encoded and then URL-encoded, because Base64 output may
            // contain '+', '/' or '='.
            String p1 = URLEncoder.encode(new String(com.sohu.android.plugin.utils.Base64.encode(cid.getBytes("utf-8"))), "utf-8");
            // The gid is rebuilt on every call, so the device lookups repeat for each log.
            URL url = new URL("http://api.news.example/api/crash/v2/upload.go?" +
                    "p1=" + p1 + "&" +
                    "gid=" + buildGid() + "&" +
                    "pid=" + processId + "&" +
                    "apiVersion=" + PROTOCOL_VERSION);
            conn = (HttpURLConnection)url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.connect();
            OutputStream os = conn.getOutputStream();
            try {
                // Uses the default charset, which does not change the body built by postCrashLogs
                // because that body is ASCII.
                os.write(params.getBytes());
            } finally {
                os.close();
            }
            // Waits for the server's reply; only status 200 counts as success.
            int code = conn.getResponseCode();

            if (code == 200) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // Runs on success, failure and exception alike, releasing the connection.
                conn.disconnect();
            }
        }
        return false;
    }
}
