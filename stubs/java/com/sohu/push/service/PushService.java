// Stand-in for the maker's push SDK (com.sohu.push), which no registry serves: the push connection
// service. With no push server it keeps no connection; heartbeats and starts are only logged.
package com.sohu.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sohu.push.utils.ApiLog;

public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ApiLog.d("push stand-in PushService: " + (intent == null ? null : intent.getAction()));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
