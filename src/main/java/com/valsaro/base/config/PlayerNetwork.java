package com.valsaro.base.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import playstate.StateObservable;

/** The player SDK's network state. */
public final class PlayerNetwork {

    private PlayerNetwork() {
    }

    /**
     * Registered by AppContext for connectivity changes: hands the active network (null when
     * there is none) to the SDK's state observers.
     */
    public static class NetworkObserver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            StateObservable.getInstance().notifyChanged(info);
        }
    }
}
