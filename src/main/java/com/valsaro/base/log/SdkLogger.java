/*
 * Sends messages to android.util.Log under one fixed application tag, each prefixed with the
 * simple class name and method of the code that called the logger. Nothing is logged until
 * changeSwitch(true) is called, since the switch starts off.
 */
package com.valsaro.base.log;

import android.util.Log;

/**
 * @ClassName: SdkLogger
 * @Description: 系统日志打印
 */
public class SdkLogger {
    private static final String APP_TAG = "SOHUOTTSDK";
    /**
     * 该开关是为了方便日志输出的控制
     */
    private static boolean LOG_SWITCH = false;

    /**
     * Affects all later calls from any class, since the switch is static.
     */
    public static void changeSwitch(boolean logState) {
        LOG_SWITCH = logState;
    }

    /**
     * Private, so the class is used only through its static methods.
     */
    private SdkLogger() {
    }

    /**
     * 生成日志格式, 该方法主要获得调用堆栈
     */
    private static String generateLog(String content) {
        // Index 0 is generateLog, index 1 the public logging method, and index 2 that method's
        // caller. This only works when generateLog is called directly from a public method; an
        // extra wrapper layer would report the wrong frame.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String logFormat = "[%s.%s]-%s";// 日志格式
            /*Log.V [类名.方法名]-日志内容  */
        String callerClazzName = caller.getClassName();
        // Keeps the text after the last dot, so a caller a.b.Foo in method run logging x yields
        // [Foo.run]-x.
        callerClazzName = callerClazzName.substring(callerClazzName
                .lastIndexOf(".") + 1);
        return String.format(logFormat, callerClazzName, caller.getMethodName(), content);
    }

    public static void d(String info) {
        if (LOG_SWITCH) {
            Log.d(SdkLogger.APP_TAG, SdkLogger.generateLog(info));
        }
    }

    public static void d(String info, Throwable tr) {
        if (LOG_SWITCH) {
            Log.d(SdkLogger.APP_TAG, SdkLogger.generateLog(info), tr);
        }
    }

    public static void i(String info) {
        if (LOG_SWITCH) {
            Log.i(SdkLogger.APP_TAG, SdkLogger.generateLog(info));
        }
    }

    public static void i(String info, Throwable tr) {
        if (LOG_SWITCH) {
            Log.i(SdkLogger.APP_TAG, SdkLogger.generateLog(info), tr);
        }
    }

    public static void v(String info) {
        if (LOG_SWITCH) {
            Log.v(SdkLogger.APP_TAG, SdkLogger.generateLog(info));
        }
    }

    public static void v(String info, Throwable tr) {
        if (LOG_SWITCH) {
            Log.v(SdkLogger.APP_TAG, SdkLogger.generateLog(info), tr);
        }
    }

    public static void w(String info) {
        if (LOG_SWITCH) {
            Log.w(SdkLogger.APP_TAG, SdkLogger.generateLog(info));
        }
    }

    public static void w(String info, Throwable tr) {
        if (LOG_SWITCH) {
            Log.w(SdkLogger.APP_TAG, SdkLogger.generateLog(info), tr);
        }
    }

    /**
     * Logs only the throwable, without the caller prefix that generateLog would add.
     */
    public static void w(Throwable tr) {
        if (LOG_SWITCH)
            Log.w(SdkLogger.APP_TAG, tr);
    }

    public static void e(String info) {
        if (LOG_SWITCH) {
            Log.e(SdkLogger.APP_TAG, SdkLogger.generateLog(info));
        }
    }

    public static void e(String info, Throwable tr) {
        if (LOG_SWITCH) {
            Log.e(SdkLogger.APP_TAG, SdkLogger.generateLog(info), tr);
        }
    }
}
