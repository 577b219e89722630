/*
 * Lazy singleton through the nested Holder class, with a static shared connectionPool and a client
 * field that stays null until assigned.
 */
package app.ads.net;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public final class HttpClientHolder {

    public static final ConnectionPool connectionPool = new ConnectionPool();
    public OkHttpClient client;

    public static final class Holder {
        public static final HttpClientHolder INSTANCE = new HttpClientHolder();
    }
}
