// Stand-in for the device-status SDK's entry point (the SDK is not served): one manager and one
// client for the process.
package sdk;

import android.content.Context;

import sdkclient.SdkClient;

public class SdkManager {
    private static SdkManager instance;
    private static SdkClient client;

    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public static synchronized SdkClient getClient(Context context) {
        if (client == null) {
            client = new SdkClient();
        }
        return client;
    }
}
