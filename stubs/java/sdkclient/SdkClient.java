// Stand-in for the device-status SDK's client (the SDK and its server are not served): it keeps
// the last request sent, so a caller can see what the launcher reported.
package sdkclient;

import sdkmodel.SdkRequest;

public class SdkClient {
    public SdkRequest lastRequest;

    public void send(SdkRequest request) {
        this.lastRequest = request;
    }
}
