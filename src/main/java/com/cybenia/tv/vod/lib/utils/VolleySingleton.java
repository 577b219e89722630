/*
 * Holds one Volley queue for the process. The singleton is created eagerly, but its RequestQueue
 * is built only on the first init. The queue's HurlStack reads the shared header map under the
 * singleton's lock each time it opens a connection. A later init that replaces the headers
 * therefore affects connections opened after it, while the queue and its first context stay.
 */
package com.cybenia.tv.vod.lib.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's one Volley request queue. init gives it the application context and the common
 * headers, which every request sent through the queue carries.
 */
public class VolleySingleton {
    private static final VolleySingleton INSTANCE = new VolleySingleton();
    private final Map<String, String> headers = new HashMap<>();
    private RequestQueue requestQueue;

    public static VolleySingleton getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, Map<String, String> commonHeaders) {
        // Headers are replaced, not merged: a later init with null leaves the map empty.
        headers.clear();
        if (commonHeaders != null) {
            headers.putAll(commonHeaders);
        }
        // Only the first call builds the queue; later calls do not replace its context.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack() {
                @Override
                protected HttpURLConnection createConnection(URL url) throws IOException {
                    HttpURLConnection connection = super.createConnection(url);
                    // Locks on the same monitor as init, so a connection never sees the map while
                    // it is being replaced.
                    synchronized (VolleySingleton.this) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            if (header.getKey() != null && header.getValue() != null) {
                                connection.setRequestProperty(header.getKey(), header.getValue());
                            }
                        }
                    }
                    return connection;
                }
            });
        }
    }

    /** Queues the request; before init there is no queue and the request is dropped. */
    public synchronized <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue != null) {
            requestQueue.add(request);
        }
    }
}
