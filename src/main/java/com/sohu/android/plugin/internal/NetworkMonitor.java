package com.sohu.android.plugin.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.sohu.android.plugin.helper.PluginHostHelper;
import com.sohu.android.plugin.utils.NetWorkUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches connectivity for the framework (downloads, upgrade checks) and tells each listener the
 * new and the previous network type (NetWorkUtils codes) when it changes.
 */
public final class NetworkMonitor {

    public interface NetChangeListener {
        void onNetChanged(int newNetType, int oldNetType);
    }

    private static NetworkMonitor instance;

    private final Context context;
    private final ConnectivityManager connectivityManager;
    private final List<NetChangeListener> listeners = new CopyOnWriteArrayList<NetChangeListener>();
    private int netType;

    private NetworkMonitor(Context context) {
        this.context = PluginHostHelper.getApplicationContext(context);
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        netType = NetWorkUtils.getNetWorkType(connectivityManager);
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                onConnectivityChanged();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static synchronized NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkMonitor(context);
        }
        return instance;
    }

    public int getNetType() {
        return netType;
    }

    public void addListener(NetChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void onConnectivityChanged() {
        int oldType = netType;
        netType = NetWorkUtils.getNetWorkType(connectivityManager);
        if (oldType != netType) {
            for (NetChangeListener listener : listeners) {
                listener.onNetChanged(netType, oldType);
            }
        }
    }
}
