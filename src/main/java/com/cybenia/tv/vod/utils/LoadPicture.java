/*
 * Downloads an image URL asynchronously with OkHttp and hands the raw bytes to the caller's
 * Handler. It sends them as a message whose what is HANDLER_WHAT and whose obj is the byte array,
 * and decoding is left to the handler.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cybenia.tv.vod.lib.log.AppLogger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoadPicture {
    public final static int HANDLER_WHAT = 999;
    private Handler mHandler;
    private Context mContext;

    public LoadPicture(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public void load(String url) {
        // A null or empty URL returns without sending any message.
        if (url == null || url.isEmpty()) {
            return;
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                AppLogger.w("Load picture fail!", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null) {
                    AppLogger.d("Load picture response: " + response.code());
                }

                // obj stays null when there is no body, and the response code is not checked, so
                // bodies of non-2xx responses are delivered too.
                byte[] bytes = null;
                if (response != null && response.body() != null) {
                    bytes = response.body().bytes();
                    AppLogger.d("Load picture success!");
                }
                // This runs on an OkHttp worker thread; sendMessage delivers the bytes on the
                // Handler's own thread.
                handlerResult(bytes);
            }
        });
    }

    private void handlerResult(byte[] bytes) {
        Message msg = Message.obtain();
        msg.obj = bytes;
        msg.what = HANDLER_WHAT;
        mHandler.sendMessage(msg);
    }
}
