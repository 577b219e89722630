package app.ads.net;

import okhttp3.OkHttpClient;

/**
 * The HTTP client the ad loaders download their files with; it shares the ad connection pool.
 */
public final class OkHttpUtils {
    private static final OkHttpUtils INSTANCE = new OkHttpUtils();

    public final OkHttpClient downloadClient = new OkHttpClient.Builder()
            .connectionPool(HttpClientHolder.connectionPool)
            .build();

    private OkHttpUtils() {
    }

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }
}
