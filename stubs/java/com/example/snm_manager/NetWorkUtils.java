// Stand-in for a missing class of the partner's (South Media) licence SDK (com.example.snm_manager), which no
// registry serves; DataManager, its login call, is in src/main/java.
package com.example.snm_manager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import app.network.HostRegistry;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests through OkHttp (to the host setting's server when it is set, see HostRegistry); the
 * answer is handed to the callback on the main thread.
 */
public final class NetWorkUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private NetWorkUtils() {
    }

    public static void get(String url, final SimpleHttpCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(HostRegistry.resolve(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() != null ? response.body().string() : "";
                response.close();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            callBack.onSuccess(body);
                        } else {
                            callBack.onFailure("HTTP " + code);
                        }
                    }
                });
            }
        });
    }
}
