/*
 * Receives an OkHttp response for a picture and hands its bytes to the handler held in a
 * HandlerHolder. The body is read fully on the OkHttp callback thread, then posted as a Message
 * whose what is 999 and whose obj is the byte array, or null when there was no body. A failed call
 * is only logged and posts nothing.
 */
package app.account3;

import android.os.Message;

import java.io.IOException;

import app.debug.VodLogger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class PictureLoadCallback implements Callback {

    public final HandlerHolder handlerHolder;

    public PictureLoadCallback(HandlerHolder handlerHolder) {
        this.handlerHolder = handlerHolder;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        VodLogger.errorWithCause("Load picture fail!", e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response != null) {
            VodLogger.info("Load picture response: " + response.code());
        }

        byte[] picBytes = null;
        if (response != null && response.body() != null) {
            picBytes = response.body().bytes();
            VodLogger.info("Load picture success!");
        }

        Message msg = Message.obtain();
        msg.obj = picBytes;
        msg.what = 999;
        handlerHolder.handler.sendMessage(msg);
    }
}
