/*
 * Acts as a relay: on each start it copies the incoming intent and retargets the copy at a service
 * class in the "com.sohu.pushsdk" plugin package. It then starts that copy through
 * PluginHostHelper, with SohuNewsService as the host class. InnerService is a separate service
 * that enters the foreground with a minimal notification in onCreate and posts an
 * InnerServiceStopper to run 100 ms later.
 */
package com.sohu.push.alive;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.sohu.android.plugin.helper.PluginHostHelper;
import com.sohu.android.plugin.push.api.R;
import com.sohu.news.mp.sp.SohuNewsService;
import com.sohu.push.utils.ApiLog;

public class PushService extends Service {
    final static String logTag = "PushService";
    public PushService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        ApiLog.d(logTag + ", onBind");
        // Binding is not supported; callers get a null binder.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ApiLog.d(logTag + ", onCreate, SDK_INT = " + Build.VERSION.SDK_INT);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ApiLog.w(logTag + ", onStartCommand, start plugin push service");
        // Copying keeps the caller's action and extras while only the target component changes.
        // START_REDELIVER_INTENT makes the system hand back the last intent after a kill, not
        // null.
        Intent pluginIntent = new Intent(intent);
        pluginIntent.setClassName("com.sohu.pushsdk", "com.sohu.push.deploy.app.PushService");
        PluginHostHelper.startPluginService(this, SohuNewsService.class, "com.sohu.pushsdk", pluginIntent);
        return START_REDELIVER_INTENT;
    }

    public static class InnerService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            ApiLog.d(logTag + ", InnerService onCreate, start foreground");
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.drawable.icon_account_sync);
            // startForeground needs a nonzero id; the notification carries only a small icon.
            startForeground(4384, builder.build());
            // The no-argument Handler attaches to the current thread's looper, which in onCreate
            // is the main thread; the stopper receives this service instance.
            new Handler().postDelayed(new InnerServiceStopper(this), 100);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            ApiLog.d(logTag + ", InnerService onDestroy");
        }
    }

}
