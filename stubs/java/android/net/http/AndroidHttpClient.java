/*
 * Stand-in for the platform's android.net.http.AndroidHttpClient, which newer Android SDKs (and
 * Robolectric's android-all) no longer ship. Only newInstance(userAgent) is called; it hands on
 * to Apache HttpClient 4.5 with that user agent.
 */
package android.net.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

public final class AndroidHttpClient {
    private AndroidHttpClient() {
    }

    public static HttpClient newInstance(String userAgent) {
        return HttpClientBuilder.create().setUserAgent(userAgent).build();
    }
}
