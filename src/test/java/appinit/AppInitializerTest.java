package appinit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInitializerTest {
    @Test
    public void netCheckSendsEveryNetworkChangeOnAsOneBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.startNetCheck(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        List<ConnectivityManager.NetworkCallback> callbacks = List.copyOf(shadowOf(cm).getNetworkCallbacks());
        assertEquals(1, callbacks.size());

        callbacks.get(0).onAvailable(cm.getActiveNetwork());
        callbacks.get(0).onLost(cm.getActiveNetwork());

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertTrue(sent.stream().allMatch(i -> "action_net_changed".equals(i.getAction())));
    }
}
