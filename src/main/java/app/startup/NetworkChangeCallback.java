/*
 * Turns network callbacks from ConnectivityManager into one app-wide broadcast. When a network
 * becomes available, is about to be lost or is lost, it logs the event and sends an intent with
 * the action "action_net_changed". Link and capability changes are only logged. The intent carries
 * no network details, so receivers must query the current state themselves.
 */
package app.startup;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.debug.VodLogger;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    /**
     * Used only to send the broadcast; if it is null, callbacks still log but send nothing.
     */
    public final Context context;

    public NetworkChangeCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        VodLogger.info("onAvailable");
        if (context != null) {
            // The intent has no extras and no target component, so any receiver registered for
            // this action gets it, whichever callback fired.
            Intent intent = new Intent("action_net_changed");
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
        VodLogger.info("onLosing");
        if (context != null) {
            Intent intent = new Intent("action_net_changed");
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        VodLogger.info("onLost");
        if (context != null) {
            Intent intent = new Intent("action_net_changed");
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
        VodLogger.info("onLinkPropertiesChanged");
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        VodLogger.info("onCapabilitiesChanged");
    }
}
