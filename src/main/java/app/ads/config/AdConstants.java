package app.ads.config;

/**
 * Ad request settings. The server address and partner number are set at start-up from the app's
 * configuration (AdApp); until then the address is empty and requests bring no ad.
 */
public final class AdConstants {
    public static String host = "";
    public static String partnerNo = "";
    /** The app id the ad SDK is started with. */
    public static String appId = "";
    public static String userAgent = "";
    public static int timeout = 3000;
    public static long startTime;
    public static final int CACHE_VERSION = 1;

    private AdConstants() {
    }
}
