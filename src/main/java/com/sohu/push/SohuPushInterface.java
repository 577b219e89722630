/*
 * Static entry points for the host app. Lifecycle, action and keep-alive start or stop calls are
 * forwarded to the controller returned by PushDispatcher.getInstance(context). The keep-alive flag
 * getters and setters instead go straight to a freshly built PushPrefrence. The two deprecated
 * debug methods ignore their context and act on ApiLog's process-wide switch.
 */
package com.sohu.push;

import android.content.Context;
import android.os.Bundle;

import com.sohu.push.core.PushDispatcher;
import com.sohu.push.utils.ApiLog;

/**
 * API For User
 *
 */
public class SohuPushInterface {

    @Deprecated
    public static boolean isEnable(Context context) {
        // Returns the global log flag; the context is unused, so every caller gets the same
        // answer.
        return ApiLog.LOG_ENABLE;
    }

    @Deprecated
    public static void setDebugEnable(Context context, boolean enable) {
        // Changes logging for the whole process, whatever context is passed.
        ApiLog.enableDebug(enable);
    }

    public static void config(Context context, Bundle extras) {
        PushDispatcher.getInstance(context).getController().config(extras);
    }

    public static void startWork(Context context) {
        // Equivalent to calling the Bundle overload with null extras.
        startWork(context, null);
    }

    public static void startWork(Context context, Bundle extras) {
        PushDispatcher.getInstance(context).getController().startWork(extras);
    }

    public static void stopWork(Context context) {
        // Unlike the Bundle overload below, this calls the controller's no-argument stopWork.
        PushDispatcher.getInstance(context).getController().stopWork();
    }

    public static void stopWork(Context context, Bundle extras) {
        PushDispatcher.getInstance(context).getController().stopWork(extras);
    }

    public static void sendAction(Context context, String action, Bundle extras) {
        // Action and extras reach the controller unchanged; nothing is validated at this layer.
        PushDispatcher.getInstance(context).getController().sendAction(action, extras);
    }

    public static void startKeeplive(Context context) {
        PushDispatcher.getInstance(context).getController().startKeeplive();
    }

    public static void stopKeeplive(Context context) {
        PushDispatcher.getInstance(context).getController().stopKeeplive();
    }

    public static void enableAliveGetui(Context context, boolean enable) {
        // The flag methods reject a null context with IllegalArgumentException up front; otherwise
        // the PushPrefrence constructor would fail with a NullPointerException when it calls
        // getSharedPreferences. The dispatcher-based methods above do no such check.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        } else {
            // Each call builds a new PushPrefrence; no instance is kept between calls.
            PushPrefrence pushPrefrence = new PushPrefrence(context);
            pushPrefrence.enableAliveGetui(enable);
        }
    }

    public static boolean enableAliveGetui(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        } else {
            PushPrefrence pushPrefrence = new PushPrefrence(context);
            // Returns true if the flag was never stored, following PushPrefrence's default.
            return pushPrefrence.enableAliveGetui();
        }
    }

    public static void enableAliveForegroundService(Context context, boolean enable) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        } else {
            PushPrefrence pushPrefrence = new PushPrefrence(context);
            pushPrefrence.enableAliveForegroundService(enable);
        }
    }

    public static boolean enableAliveForegroundService(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        } else {
            PushPrefrence pushPrefrence = new PushPrefrence(context);
            return pushPrefrence.enableAliveForegroundService();
        }
    }

    public static void enableAliveOnePixel(Context context, boolean enable) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        } else {
            PushPrefrence pushPrefrence = new PushPrefrence(context);
            pushPrefrence.enableAliveOnePixel(enable);
        }
    }

    public static boolean enableAliveOnePixel(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        } else {
            PushPrefrence pushPrefrence = new PushPrefrence(context);
            return pushPrefrence.enableAliveOnePixel();
        }
    }
}
