/*
 * Started, not bound, service that owns one JavaWebSocketServer on fixed port 8050. It creates and
 * starts the server on the first start request and stops it when the service is destroyed.
 */
package com.cybenia.tv.vod.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.util.Log;

/**
 * @description : Service to operate the WebSocketServer.
 */
public class WebSocketService extends Service {

    private static final String LOG_TAG = WebSocketService.class.getSimpleName();
    private JavaWebSocketServer mJavaWebSocketServer;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means callers cannot bind; the service is driven only by start and stop
        // requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(LOG_TAG, "WebSocketService is started.");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startServer();
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and restarts the server.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopServer();
        Log.d(LOG_TAG, "WebSocketService is stopped.");
    }

    /**
     * Start the webSocket server.
     */
    private void startServer() {
        // onStartCommand runs on every start request, so this guard keeps a second server from
        // being created on the same port. If start() throws after construction, the field is
        // already set, and later calls return early without retrying.
        if (mJavaWebSocketServer != null) {
            return;
        }
        int port = 8050;
        try {
            mJavaWebSocketServer = new JavaWebSocketServer(this, port);
            mJavaWebSocketServer.start();
            Log.d(LOG_TAG, "startServer()");
        } catch (Exception e) {
            Log.e(LOG_TAG, "Exception when started server: " + e);
        }
    }

    /**
     * Stop the webSocket server.
     */
    private void stopServer() {
        try {
            if (mJavaWebSocketServer != null) {
                // Any exception from stop() is only logged, and the field is not cleared.
                mJavaWebSocketServer.stop();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Exception when stop server: " + e);
        }
    }
}
