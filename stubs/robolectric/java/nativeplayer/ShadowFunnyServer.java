// Stand-in for the older player's local decrypting server (its native library "FunnyServer", a device
// this machine lacks) under Robolectric, registered in robolectric.properties: the server cannot run
// here, so each native call answers -1, the value FunnyServer's own wrappers give when a native call
// fails; the players that ask for it (the server's play setting not 0) go on with the system player.
package nativeplayer;

import android.content.Context;

import com.cybenia.FunnySystem.FunnyServer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = FunnyServer.class, isInAndroidSdk = false)
public class ShadowFunnyServer {
    @Implementation
    protected int start(Context context) {
        return -1;
    }

    @Implementation
    protected int stop() {
        return -1;
    }

    @Implementation
    protected int getId() {
        return -1;
    }

    @Implementation
    protected int getState() {
        return -1;
    }
}
