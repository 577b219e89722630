package playstate;

import android.content.Context;

/**
 * The player SDK's device and app state, collected once by AppContext.collectDeviceInfo: user
 * type (0 random id, 1 hardware id, 2 id read back from storage), versions, partner and channel,
 * MAC address, model, screen size and SIM state.
 */
public final class PlayState {

    private static final PlayState INSTANCE = new PlayState();

    public Context context;
    public int userType;
    public String versionCode;
    public String versionName;
    public String partnerCode;
    public String channel;
    public String macAddress;
    public String model;
    public String manufacturer;
    public String deviceType;
    public String osVersion;
    public String simState;
    public int screenWidth;
    public int screenHeight;

    private PlayState() {
    }

    public static PlayState getInstance() {
        return INSTANCE;
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
