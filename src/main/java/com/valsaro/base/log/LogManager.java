/*
 * Wraps android.util.Log with level methods that first refresh the SHOW_LOG flag from canShow(),
 * then log. Any Exception or Error raised while logging is swallowed by printing its stack trace.
 * The one-argument forms use the settable class-wide TAG, while the two-argument forms take their
 * own tag and drop null messages. logToLocal appends lines to an hourly text file in a directory
 * on external storage, and getLogFile chooses and creates that file.
 */
package com.valsaro.base.log;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogManager {

    /**
     * Tag for the one-argument methods; setTAG changes it for every later call.
     */
    private static String TAG = "LogManager";
    /**
     * Each logging method overwrites this with canShow() before reading it, so a value given to
     * setSHOW_LOG holds only until the next logging call.
     */
    private static boolean SHOW_LOG = true;

    /**
     * Resolved once when the class loads, from the external storage directory at that moment.
     */
    private static final String LOG_DIR = Environment.getExternalStorageDirectory() + File.separator
            + "SohuLog";

    /**
     * Returns true in every case, so every logging path below stays enabled.
     */
    public static boolean canShow() {
        return true;
    }

    public static void printStackTrace(Throwable throwable) {
        SHOW_LOG = canShow();
        if ((SHOW_LOG) && (throwable != null)) {
            // Any Exception or Error raised while printing is ignored, so this method never throws
            // to its caller.
            try {
                throwable.printStackTrace();
            } catch (IllegalArgumentException ignored) {
            } catch (Exception ignored) {
            } catch (Error ignored) {
            }
        }
    }

    /**
     * Unlike the two-argument forms, the one-argument forms do not check the message for null;
     * whatever Log throws is caught and printed.
     */
    public static void v(String msg) {
        SHOW_LOG = canShow();
        if (SHOW_LOG) {
            try {
                Log.v(TAG, msg);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error error) {
                printStackTrace(error);
            }
        }
    }

    public static void i(String param) {
        SHOW_LOG = canShow();
        if (SHOW_LOG) {
            try {
                Log.i(TAG, param);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error error) {
                printStackTrace(error);
            }
        }
    }

    public static void d(String param) {
        SHOW_LOG = canShow();
        if (SHOW_LOG) {
            try {
                Log.d(TAG, param);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error error) {
                printStackTrace(error);
            }
        }
    }

    public static void w(String param) {
        SHOW_LOG = canShow();
        if (SHOW_LOG) {
            try {
                Log.w(TAG, param);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error error) {
                printStackTrace(error);
            }
        }
    }

    public static void e(String param) {
        SHOW_LOG = canShow();
        if (SHOW_LOG) {
            try {
                Log.e(TAG, param);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error error) {
                printStackTrace(error);
            }
        }
    }

    public static void v(String tag, String msg) {
        SHOW_LOG = canShow();
        if ((SHOW_LOG) && (msg != null)) {
            try {
                Log.v(tag, msg);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error error) {
                printStackTrace(error);
            }
        }
    }

    public static void i(String tag, String msg) {
        SHOW_LOG = canShow();
        if ((SHOW_LOG) && (msg != null)) {
            try {
                Log.i(tag, msg);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error error) {
                printStackTrace(error);
            }
        }
    }

    /**
     * Converts msg by string concatenation, so its toString() result is logged; null messages are
     * skipped first.
     */
    public static void i(String tag, Object msg) {
        SHOW_LOG = canShow();
        if ((SHOW_LOG) && (msg != null)) {
            try {
                Log.i(tag, msg + "");
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error error) {
                printStackTrace(error);
            }
        }
    }

    public static void d(String tag, String msg) {
        SHOW_LOG = canShow();
        if ((SHOW_LOG) && (msg != null)) {
            try {
                Log.d(tag, msg);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error error) {
                printStackTrace(error);
            }
        }
    }

    public static void w(String tag, String msg) {
        SHOW_LOG = canShow();
        if ((SHOW_LOG) && (msg != null)) {
            try {
                Log.w(tag, msg);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error error) {
                printStackTrace(error);
            }
        }
    }

    public static void e(String tag, String msg) {
        SHOW_LOG = canShow();
        if ((SHOW_LOG) && (msg != null)) {
            try {
                Log.e(tag, msg);
            } catch (Exception e) {
                printStackTrace(e);
            } catch (Error error) {
                printStackTrace(error);
            }
        }
    }

    /**
     * Only msg is checked for null; a null throwable is passed on to Log.e as it is.
     */
    public static void e(String tag, String msg, Throwable e) {
        SHOW_LOG = canShow();
        if ((SHOW_LOG) && (msg != null)) {
            try {
                Log.e(tag, msg, e);
            } catch (Exception exception) {
                printStackTrace(exception);
            } catch (Error error) {
                printStackTrace(error);
            }
        }
    }

    /**
     * 将日志追加写入本地文件
     *
     * @param logStr
     */
    public static synchronized void logToLocal(String logStr) {
        // The method is synchronized, so appends from different threads do not interleave; the raw
        // line is echoed to standard output before any check.
        System.out.println("logToLocal, log:" + logStr);
        // Null or empty strings are echoed but never written to the file.
        if (!TextUtils.isEmpty(logStr)) {
            SHOW_LOG = canShow();
            if (SHOW_LOG) {
                File logFile = getLogFile();
                if (logFile != null) {
                    System.out.println("logToLocal, file:" + logFile.getAbsolutePath());
                    BufferedWriter bw = null;
                    try {
                        // Opens the file in append mode with the platform default charset; each
                        // call adds exactly one newline-terminated line.
                        bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
                                logFile, true)));
                        bw.write(logStr + "\n");

                    } catch (Exception e) {

                        e.printStackTrace();

                    } finally {
                        // Closing flushes the buffered text; without the close, the written line
                        // could stay in the buffer and never reach the file.
                        if (bw != null) {
                            try {
                                bw.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the directory or the file cannot be created, and logToLocal then writes
     * nothing.
     */
    private static File getLogFile() {
        File file = null;
        // The pattern yyyy-MM-dd-HH gives one file per local hour, so every line logged within the
        // same hour goes into the same .txt file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH");
        String logName = sdf.format(new Date());
        File logDir = new File(LOG_DIR);
        // exists() is checked first because mkdirs() returns false for a directory that already
        // exists.
        if (logDir.exists() || logDir.mkdirs()) {
            File logFile = new File(LOG_DIR + File.separator + logName + ".txt");
            if (logFile.exists()) {
                file = logFile;
            } else {
                boolean success2 = false;
                try {
                    success2 = logFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (success2) {
                    file = logFile;
                }
            }
        }
        return file;
    }

    public static String getTAG() {
        return TAG;
    }

    public static void setTAG(String tAG) {
        TAG = tAG;
    }

    public static boolean isSHOW_LOG() {
        return SHOW_LOG;
    }

    public static void setSHOW_LOG(boolean show) {
        SHOW_LOG = show;
    }

}
