/*
 * Runs a WebSocket server on a given port that logs each connection event and passes the text of
 * every incoming message, together with a weakly held context, to ActionUtil.keyEventAction.
 */
package com.cybenia.tv.vod.service;

import android.content.Context;
import android.util.Log;

import com.cybenia.tv.vod.utils.ActionUtil;

import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class JavaWebSocketServer extends WebSocketServer {

    private static final String LOG_TAG = JavaWebSocketServer.class.getSimpleName();
    /**
     * Held weakly so the server does not keep the context alive; once the context is reclaimed,
     * get() returns null and that null is passed on as is.
     */
    private WeakReference<Context> mContext;

    public JavaWebSocketServer(Context context, int port) throws UnknownHostException {
        // An InetSocketAddress built from a port alone uses the wildcard address, so clients on
        // any local interface can connect.
        super(new InetSocketAddress(port));
        mContext = new WeakReference<Context>(context);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Log.d(LOG_TAG, "onOpen(): " + conn.getRemoteSocketAddress());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Log.d(LOG_TAG, "onClose()");
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Log.d(LOG_TAG, "onMessage(): " + conn.getRemoteSocketAddress() + " -- " + message);
        ActionUtil.keyEventAction(mContext.get(), message);
    }

    @Override
    public void onStart() {
        Log.d(LOG_TAG, "onStart(): " + getPort());
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        Log.d(LOG_TAG, "onError(): " + ex);
    }
}
