// Stand-in for the device-status SDK's request model (the SDK is not served): the device id and
// the status the launcher reports on each start.
package sdkmodel;

public class SdkRequest {
    public String deviceId;
    public String status;
}
