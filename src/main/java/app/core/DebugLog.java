/*
 * Formats debug lines and logs exceptions. formatLog prefixes the message with the thread id and
 * the class and method of the first caller outside DebugLog. logException writes the stack trace
 * at error level under the tag ADSDKCore.
 */
package app.core;

import android.util.Log;

public final class DebugLog {
    public static String formatLog(String msg, Object... args) {
        // With no arguments, msg does not pass through String.format, so a literal '%' stays as
        // written.
        if (args.length != 0) {
            msg = String.format(msg, args);
        }

        Throwable t = new Throwable().fillInStackTrace();
        StackTraceElement[] stackTrace = t.getStackTrace();

        String tag = "<unknown>";
        // Frames 0 and 1 are skipped, and DebugLog frames after them too. For a call from
        // Outer$Inner.run on thread 12 with "x=%d" and 5, the result is "[12] Inner.run: x=5".
        for (int i = 2; i < stackTrace.length; i++) {
            if (stackTrace[i].getClassName().equals(DebugLog.class.getName())) {
                continue;
            }

            String clsFullName = stackTrace[i].getClassName();
            String clsName = clsFullName.substring(clsFullName.lastIndexOf('.') + 1);
            clsName = clsName.substring(clsName.lastIndexOf('$') + 1);
            tag = clsName + "." + stackTrace[i].getMethodName();
            break;
        }
        return String.format("[%d] %s: %s", Thread.currentThread().getId(), tag, msg);
    }

    public static void logException(Exception e) {
        String stackTrace = Log.getStackTraceString(e);
        if (stackTrace == null) {
            stackTrace = "null";
        }
        Log.e("ADSDKCore", stackTrace);
    }


}
