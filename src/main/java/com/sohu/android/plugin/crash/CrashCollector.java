/*
 * Records crashes for the app process. The constructor installs the instance as the default
 * uncaught exception handler. On a crash, the stack text is hashed and compared with the hash
 * stored in the "steamer_crash_info" preferences, and only a new hash writes a JSON report to
 * files/crash/<millis>.stacktrace. Then the process pauses three seconds and kills itself.
 * createCrashInfo builds the report from either a Throwable or JNI crash text, adding device, app,
 * network and installed-plugin data. The static readers split a JNI crash file into its first line
 * (the time) and the remaining lines.
 */
package com.sohu.android.plugin.crash;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.sohu.android.plugin.STeamerConfiguration;
import com.sohu.android.plugin.internal.SHPluginLoader;
import com.sohu.android.plugin.internal.SHPluginMananger;
import com.sohu.android.plugin.utils.Base64;
import com.sohu.android.plugin.utils.MD5Utils;
import com.sohu.android.plugin.utils.NetWorkUtils;
import com.sohu.android.plugin.utils.ProcessUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashCollector implements Thread.UncaughtExceptionHandler {
    /**
     * Holds the handler that was installed before this one; it is captured in the constructor.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    private boolean debugMode;
    /**
     * Holds a single entry, "lastest_crash_stack_md5", the hash of the last crash that was saved,
     * used to skip repeated crashes.
     */
    private SharedPreferences crashPrefs;

    public CrashCollector(Context context, boolean debugMode) {
        this.context = context;
        this.debugMode = debugMode;
        crashPrefs = this.context.getSharedPreferences("steamer_crash_info", Context.MODE_PRIVATE);
        // get the original handler
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Registering happens as a side effect of construction, so a second instance replaces the
        // first, and the first becomes that instance's defaultHandler.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * mkdirs runs on every call and its result is ignored, so the returned File may not exist if
     * creation failed.
     */
    public File getCrashLogDir() {

        File dir = new File(this.context.getFilesDir(), "crash");
        dir.mkdirs();
        return dir;
    }

    public File getJNICrashLogDir() {
        File dir = new File(this.context.getFilesDir(), "jnicrash");
        dir.mkdirs();
        return dir;
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace(System.err);
        String stackText = "";
        if (ex != null) {
            stackText = getStackTraceText(ex);
        }
        // For example, the first crash with hash A writes a file and stores A; an identical crash
        // with hash A is skipped; a crash with hash B writes again and stores B. This way a crash
        // loop writes one file.
        String stackMD5 = MD5Utils.md5(stackText);
        if (TextUtils.equals(stackMD5, crashPrefs.getString("lastest_crash_stack_md5", null))) {
            // same crash as the last saved one: do nothing
        } else {
            saveErrorReportAsFile(ex, thread);
            // commit writes synchronously; apply writes in the background and might not persist
            // before the process is killed below.
            crashPrefs.edit().putString("lastest_crash_stack_md5", stackMD5).commit();
        }

        // This method never returns normally: after a 3-second pause it kills its own process, and
        // defaultHandler is not called here.
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @SuppressWarnings("deprecation")
    private long getDataDirectoryTotalSize() {

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // The block size and block count are widened to long before multiplying, so large disks
        // don't overflow; for example, 1,000,000 blocks × 4096 bytes gives 4,096,000,000.
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * A Throwable takes precedence over jniCrashContent; if neither is given, "type" is omitted
     * and the stack is null. jniTime, when non-empty, replaces the current time as ctime. Any
     * exception makes the method return null instead of partial JSON.
     */
    public String createCrashInfo(Throwable e, Thread thread, String jniCrashContent, String jniTime) {
        String buffer = null;
        try {
            JSONObject json = new JSONObject();
            JSONObject contextJson = null;

            String stackText = null;
            if (e != null) {
                stackText = getStackTraceText(e);
                json.put("type", "java");
            } else if (!TextUtils.isEmpty(jniCrashContent)) {
                json.put("type", "jni");
                stackText = jniCrashContent;
            }
            json.put("stack", stackText);
            String stackMD5 = MD5Utils.md5(stackText);

            json.put("stackMd5", stackMD5);
            String processName = ProcessUtils.getProcessName();

            json.put("processName", processName);
            if (thread != null) {
                json.put("threadName", thread.getName());
            }


            contextJson = new JSONObject();
            String tempId = "";
            // The client id is Base64-encoded and then URL-encoded; it is an empty string when no
            // id is set.
            if (CrashReporter.clientId != null)
                tempId = URLEncoder.encode(new String(Base64.encode(CrashReporter.clientId.getBytes("utf-8"))), "utf-8");
            contextJson.put("p1", tempId);
            contextJson.put("uid", 5);
            contextJson.put("platform", "Android");
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            contextJson.put("version", pInfo.versionName);
            contextJson.put("build", pInfo.versionCode);
            contextJson.put("machineId", Build.MODEL.replace(" ", ""));
            contextJson.put("platformVersion", Build.VERSION.RELEASE);
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            display.getMetrics(metrics);
            // This is the screen size in density-independent units; for example, 1080×1920 pixels
            // at density 3.0 gives "360.0*640.0".
            contextJson.put("ssize", String.format("%s*%s", String.valueOf(metrics.widthPixels / metrics.density),
                    String.valueOf(metrics.heightPixels / metrics.density)));
            // This is the raw pixel size, for example "1080x1920".
            contextJson.put("screenResolutio", display.getWidth() + "x" + display.getHeight());
            ActivityManager.MemoryInfo mInfo = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.getMemoryInfo(mInfo);
            // availMem is the memory currently available in bytes, not the device total; "rom" is
            // the total size of the data partition.
            contextJson.put("ram", mInfo.availMem);
            contextJson.put("rom", getDataDirectoryTotalSize());
            contextJson.put("cpu", Build.CPU_ABI);

            if (!TextUtils.isEmpty(jniTime))
                contextJson.put("ctime", jniTime);
            else
                contextJson.put("ctime", System.currentTimeMillis());
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Type 1 maps to wifi and types 2 to 4 map to mobile; any other value leaves "net"
                // absent. A failure here is swallowed so the rest of the report is still built.
                int type = NetWorkUtils.getNetWorkType(cm);
                // network type codes as returned by NetWorkUtils
                if (type == 1)
                    contextJson.put("net", "wifi");
                else if (type == 2 || type == 3 || type == 4)
                    contextJson.put("net", "mobile");
            } catch (Exception e1) {
            }

            contextJson.put("ui", Build.HOST);
            contextJson.put("packageName", pInfo.packageName);

            SHPluginMananger manager = SHPluginMananger.sharedInstance(context);
            // Each installed plugin is loaded to read its version. A JSONException still appends a
            // possibly partial entry, but any other exception from loadPlugin goes to the outer
            // catch and makes the whole report null.
            List<String> pluginList = manager.getAllInstalledPlugins();
            JSONArray packagesJson = new JSONArray();
            for (int i = 0; i < pluginList.size(); i++) {
                JSONObject pluginJson = new JSONObject();
                try {
                    SHPluginLoader pl = manager.loadPlugin(pluginList.get(i));
                    pluginJson.put("pluginName", pluginList.get(i));
                    pluginJson.put("pluginVer", pl.getCurrentVersion());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                packagesJson.put(pluginJson);
            }
            String channelId = STeamerConfiguration.getInstance().getChannelID();
            JSONObject app = new JSONObject();
            app.put("installedPluigns", packagesJson);
            app.put("channel", channelId);
            app.put("steaemrVer", 32);
            app.put("debuggable", ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0));
            contextJson.put("ext", app);

            // The result has the shape {"crashInfo": {type, stack, stackMd5, processName,
            // threadName}, "crashContext": {device and app fields, "ext": {...}}}.
            JSONObject reportJson = new JSONObject();

            reportJson.put("crashInfo", json);
            reportJson.put("crashContext", contextJson);
            buffer = reportJson.toString();
        } catch (JSONException e2) {
            e2.printStackTrace();
        } catch (Exception ignored) {
        }

        return buffer;
    }

    /**
     * One StringWriter is reused: setLength(0) clears it before the cause is printed. The full
     * trace already includes its "Caused by" chain, and only the immediate cause is printed again
     * under the Root Cause header.
     */
    private String getStackTraceText(Throwable ex) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("==== Stack Trace ====\n");

        StringWriter writerBuffer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writerBuffer);
        ex.printStackTrace(printWriter);

        buffer.append(writerBuffer.toString()).append('\n');

        Throwable cause = ex.getCause();
        if (cause != null) {
            writerBuffer.getBuffer().setLength(0);
            cause.printStackTrace(printWriter);
            buffer.append("==== Root Cause ====\n");
            buffer.append(writerBuffer.toString()).append('\n');
        }
        printWriter.close();

        return buffer.toString();
    }

    /**
     * Saves the crash report as a JSON text file in the crash log directory.
     *
     * @param ex     the uncaught throwable
     * @param thread the thread it was thrown on
     */
    public void saveErrorReportAsFile(Throwable ex, Thread thread) {
        // The file name is the epoch milliseconds plus ".stacktrace", the suffix that
        // locateCrashLogFiles filters on.
        String filename = System.currentTimeMillis() + ".stacktrace";
        File file;
        FileOutputStream os = null;

        try {
            file = new File(getCrashLogDir(), filename);
            os = new FileOutputStream(file);
            String content = createCrashInfo(ex, thread, null, null);
            os.write(content.getBytes("utf-8"));
            // In debug mode the report is also copied to the clipboard through the deprecated text
            // ClipboardManager, and a toast is shown.
            if (debugMode) {

                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(content);
                Toast.makeText(context, "发生崩溃,已复制到粘贴板", Toast.LENGTH_LONG).show();
            }


        } catch (Exception fallthrough) {

        } finally {
            // Errors are swallowed both when writing and when closing, so nothing from saving the
            // report escapes into the crash handler.
            try {
                if (os != null)
                    os.close();
            } catch (Exception ignore) {
            }

        }
    }

    /**
     * Deletes all of the given files.
     *
     * @param files
     */
    public void deleteFiles(File[] files) {
        // A null array throws NullPointerException; the result of each delete is ignored, so files
        // that can't be removed stay without notice.
        for (File f : files) {
            f.delete();
        }
    }

    /**
     * This method will locate all error log files under specified directory.
     *
     * @param dir
     * @return the crash log files in the directory
     */
    public File[] locateCrashLogFiles(File dir) {
        // listFiles returns null if dir is not a readable directory; otherwise only names ending
        // in ".stacktrace" are kept.
        return dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".stacktrace");
            }
        });
    }

    /**
     * Every line is followed by '\n', so the result ends with a newline even if the file does not.
     * A read error returns what was read so far, or "" for a missing file. The platform default
     * charset is used.
     */
    public static String readFileAsString(File file) {
        StringBuilder builder = new StringBuilder();
        BufferedReader breader = null;
        try {
            breader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            String line = null;
            while ((line = breader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        } catch (Exception e) {

        } finally {
            if (breader != null)
                try {
                    breader.close();
                } catch (IOException ignored) {
                }
        }

        return builder.toString();
    }

    /**
     * Returns only the first line, or null if the file is empty or can't be opened.
     */
    public static String readJniCrashTime(File file) {
        String builder = null;
        BufferedReader breader = null;
        try {
            breader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            builder = breader.readLine();

        } catch (Exception e) {

        } finally {
            if (breader != null)
                try {
                    breader.close();
                } catch (IOException ignored) {
                }
        }

        return builder;
    }


    /**
     * Skips the first line, which readJniCrashTime returns, and keeps the rest with '\n' after
     * each line; a one-line file gives "".
     */
    public static String readJniCrashContent(File file) {
        StringBuilder builder = new StringBuilder();
        BufferedReader breader = null;
        try {
            breader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            String line = null;
            int lineNumber = 0;
            while ((line = breader.readLine()) != null) {
                // the first line holds the crash time
                if (++lineNumber != 1) {
                    builder.append(line).append('\n');
                }
            }
        } catch (Exception e) {

        } finally {
            if (breader != null)
                try {
                    breader.close();
                } catch (IOException ignored) {
                }
        }

        return builder.toString();
    }
}
