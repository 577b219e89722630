package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class PluginLocalBroadcastManager {

    private static PluginLocalBroadcastManager instance = null;
    private static Object lock = new Object();


    public static PluginLocalBroadcastManager getInstance(Context context) {
        synchronized(lock) {
            if (instance == null) {
                instance = new PluginLocalBroadcastManager(context.getApplicationContext());
            }
            return instance;
        }
    }


    private LocalBroadcastManager localManager;


    private PluginLocalBroadcastManager(Context context) {
        localManager = LocalBroadcastManager.getInstance(context);
    }





    /**
     * Register a receive for any local broadcasts that match the given IntentFilter.
     *
     * @param receiver The BroadcastReceiver to handle the broadcast.
     * @param filter   Selects the Intent broadcasts to be received.
     *
     * @see #unregisterReceiver
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        localManager.registerReceiver(receiver, filter);
    }

    /**
     * Unregister a previously registered BroadcastReceiver.  <em>All</em>
     * filters that have been registered for this BroadcastReceiver will be
     * removed.
     *
     * @param receiver The BroadcastReceiver to unregister.
     *
     * @see #registerReceiver
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        localManager.unregisterReceiver(receiver);
    }


    /**
     * Broadcast the given intent to all interested BroadcastReceivers.  This
     * call is asynchronous; it returns immediately, and you will continue
     * executing while the receivers are run.
     *
     * @param intent The Intent to broadcast; all receivers matching this
     *               Intent will receive the broadcast.
     *
     * @see #registerReceiver
     */
    public boolean sendBroadcast(Intent intent) {
        return localManager.sendBroadcast(intent);
    }


    /** Like {@link #sendBroadcast}, but delivers the intent synchronously. **/
    public void sendBroadcastSync(Intent intent) {
        localManager.sendBroadcastSync(intent);
    }


}
