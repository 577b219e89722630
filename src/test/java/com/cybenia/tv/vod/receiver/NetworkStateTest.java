package com.cybenia.tv.vod.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.cybenia.tv.vod.activity.NewNetworkDialogActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The network state: the system's connectivity broadcast reaches the manifest's VodReceiver;
 * losing the network while a screen of the app is in front opens the no-network dialog, and the
 * network coming back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {

    @Test
    public void losingTheNetworkOpensTheDialogAndItsReturnClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Robolectric.buildActivity(Activity.class).setup();

        // The manifest's receiver of the system's action, which the system hands the broadcast to
        // (handed to it alone here: the legacy app's receiver of the action fails on its own).
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName());
        List<String> receivers = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(change, 0)) {
            receivers.add(info.activityInfo.name);
        }
        assertTrue(receivers.contains(VodReceiver.class.getName()));
        VodReceiver receiver = new VodReceiver();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        receiver.onReceive(app, change);
        shadowOf(Looper.getMainLooper()).idle();
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertNotNull("no network opens the dialog", dialog);
        assertEquals(NewNetworkDialogActivity.class.getName(), dialog.getComponent().getClassName());

        NewNetworkDialogActivity shown = Robolectric.buildActivity(NewNetworkDialogActivity.class, dialog).setup().get();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(app, change);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the network's return closes the dialog", shown.isFinishing());
    }
}
