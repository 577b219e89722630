/*
 * Turns values saved in preferences into analytics entries. A main-thread handler reacts to its
 * one message code by reading the stored session start, the last deactivation time and the pending
 * page path. It dispatches a SessionEntry and a PageViewEntry through EventDispatcher, then resets
 * those keys so the same data is not sent twice. toPagePath builds the path strings that such page
 * entries carry.
 */
package app.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.stats.PageViewEntry;
import app.stats.SessionEntry;

import java.util.ArrayList;

public final class SessionTracker {

    public static SessionTracker instance;

    public static final ArrayList pendingPaths = new ArrayList();

    public final Handler handler;

    public SessionTracker() {
        this.handler = new SessionHandler();
    }

    public static void recordSession(Context context, long sessionStart, long sessionEnd) {

        String apnName = AdCallback.getApnName(context.getApplicationContext());
        // An empty or null APN name is stored as the literal "NULL", so the entry always carries a
        // value.
        apnName = TextUtils.isEmpty(apnName) ? "NULL" : apnName;

        EventDispatcher.dispatch(new SessionEntry(sessionStart, sessionEnd, apnName));
        // Zeroing both times makes the handler's start > 0 check fail until a new session start is
        // saved.
        SharedPrefs.putLong(context.getApplicationContext(), "session_begin", 0L);
        SharedPrefs.putLong(AppContextHolder.context, "last_deactivate", 0L);
    }

    public static void recordPageView(Context context, String currentPath) {
        if (!TextUtils.isEmpty(currentPath)) {
            String sourcePath = SharedPrefs.getString(context, "source_path");
            EventDispatcher.dispatch(new PageViewEntry(currentPath, sourcePath));
            SharedPrefs.putString(context, "source_path", "");
            SharedPrefs.putString(context, "pv_path", "");
        }
    }

    /**
     * A null context returns pageName unchanged, even when it is null, and an empty name falls
     * back to the context's class name. With package com.example.app and class
     * com.example.app.MainActivity the result is ".MainActivity", because replace removes every
     * occurrence of the package name.
     */
    public static String toPagePath(Context context, String pageName) {
        if (context == null) {
            return pageName;
        } else {
            String pagePath;

            if (TextUtils.isEmpty(pageName)) {
                pagePath = context.getClass().getName();
            } else {
                pagePath = pageName;
            }

            String pkName = context.getPackageName();
            return !pagePath.startsWith(pkName) ? pagePath : pagePath.replace(pkName, "");

        }
    }

    final class SessionHandler extends Handler {

        SessionHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 31415927) {
                long sessionStart = SharedPrefs.getLong(AppContextHolder.context, "session_begin", 0L);
                long sessionEnd = SharedPrefs.getLong(AppContextHolder.context, "last_deactivate", 0L);
                String pvPath = SharedPrefs.getString(AppContextHolder.context, "pv_path");

                // Start 1000 with end 5000 is recorded, but an end of 0 or an end equal to the
                // start is skipped.
                if (sessionStart > 0L && sessionEnd > sessionStart) {
                    recordSession(AppContextHolder.context, sessionStart, sessionEnd);
                }

                if (!TextUtils.isEmpty(pvPath)) {
                    recordPageView(AppContextHolder.context, pvPath);
                }
            }
        }
    }
}
