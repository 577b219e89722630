package net.https;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.debug.VodLogger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import sdkutil.ConfigPreferences;

/**
 * The configuration client's HTTP: a POST sends the body as JSON, a GET appends it to the url as
 * its query. The answer comes back on the main thread. The connect timeout is the one the stored
 * configuration gives ("connect_timeout", 3000 ms by default).
 */
public final class HttpsClient {
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    private static OkHttpClient client;
    private static Handler mainHandler;

    private HttpsClient() {
    }

    public static synchronized void ensureInstance() {
        if (client == null) {
            long timeout = 3000;
            try {
                timeout = Long.parseLong(ConfigPreferences.getInstance().getString("connect_timeout", "3000"));
            } catch (Exception e) {
                VodLogger.debug("HttpsClient default timeout: " + e.getMessage());
            }
            client = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .build();
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void sendAsync(boolean post, String url, String body, final ResponseCallback callback) {
        ensureInstance();
        Request request;
        try {
            if (post) {
                request = new Request.Builder().url(url)
                        .post(RequestBody.create(body == null ? "" : body, JSON)).build();
            } else {
                String fullUrl = TextUtils.isEmpty(body) ? url : url + (url.contains("?") ? "&" : "?") + body;
                request = new Request.Builder().url(fullUrl).get().build();
            }
        } catch (IllegalArgumentException e) {
            deliver(callback, -1, e.getClass().getSimpleName());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, -1, e.getClass().getSimpleName());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                deliver(callback, response.code(), text);
            }
        });
    }

    private static void deliver(final ResponseCallback callback, final int code, final String body) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(code, body);
            }
        });
    }
}
