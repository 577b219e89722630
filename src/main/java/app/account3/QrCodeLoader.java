/*
 * Downloads a QR image over HTTP and shows it in an ImageView. loadTask makes a blocking GET of
 * qrUrl, sending shared request parameters as headers, stores the body in qrImageBytes and sends
 * message 1 to handler. The handler decodes those bytes on its looper and sets the bitmap, or
 * shows a fallback drawable when qrImageBytes is null. Callers set qrUrl and imageView first and
 * run loadTask off the main thread, since Android refuses network calls there.
 */
package app.account3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.WechatPublicActivity;

import app.account.AppUtil;
import app.account.UserSession;
import app.account2.AppParams;
import app.debug.VodLogger;
import app.state.AppState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class QrCodeLoader {

    public final UserSession accountManager;

    /**
     * Target view; while it is null, results are only logged.
     */
    public ImageView imageView;
    public String qrUrl;
    /**
     * Written by loadTask on its worker thread and read by handler; null marks a failed load.
     */
    public byte[] qrImageBytes;

    public QrCodeLoader(WechatPublicActivity activity) {
        activity.getApplicationContext();

        accountManager = UserSession.getInstance();
        qrUrl = "";
    }

    public final Runnable loadTask = new Runnable() {
        @Override
        public final void run() {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(qrUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                Map<String, String> headers = AppParams.buildParams();
                long biz;
                // The channeled header gets 1100011000 when AppState.enterFlag is set, when
                // enterid is empty, or when enterid begins with "0" or "2". Otherwise it gets
                // 1100012000, so an enterid of "3..." gives 1100012000.
                if (AppState.enterFlag) {
                    biz = 1100011000L;
                } else {
                    RequestManager.getInstance();
                    String str = RequestManager.commonParams.get("enterid");
                    if (!TextUtils.isEmpty(str)) {
                        String prefix = str.substring(0, 1);
                        if (!TextUtils.equals(prefix, "0") && !TextUtils.equals(prefix, "2")) {
                            biz = 1100012000L;
                        } else {
                            biz = 1100011000L;
                        }
                    } else {
                        biz = 1100011000L;
                    }
                }
                headers.put("channeled", String.valueOf(biz));
                headers.put("loginType", String.valueOf(AppUtil.getLoginType(accountManager.getUserType())));
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
                // Ten-second read timeout; a timeout surfaces as an IOException and takes the
                // failure path.
                connection.setReadTimeout(10 * 1000);
                // Only 200 counts as success; any other code, such as 404, leads to the fallback
                // drawable.
                int responseCode = connection.getResponseCode();
                if (responseCode == 200) {
                    VodLogger.info("Load QR ResponseCode 200");
                    InputStream inputStream = connection.getInputStream();
                    try {
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        // Copies the body in 1024-byte chunks until read returns -1 at end of
                        // stream.
                        while ((len = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, len);
                        }
                        qrImageBytes = outputStream.toByteArray();
                        String size = "-1";
                        if (qrImageBytes != null) {
                            size = "" + qrImageBytes.length;
                        }
                        VodLogger.info("Get byte size: " + size);

                        outputStream.close();
                    } finally {
                        // The input stream is closed even if copying throws, and the exception
                        // then reaches the IOException handler below.
                        inputStream.close();
                    }
                } else {
                    VodLogger.error("Load QR fail! Code: " + connection.getResponseCode());
                    qrImageBytes = null;
                    // Failure sends the same what value, 1, as success; the handler tells the two
                    // apart by whether qrImageBytes is null.
                    handler.sendEmptyMessage(1);
                    // Returning here still runs the outer finally block, so the connection is
                    // disconnected on every path.
                    return;
                }
            } catch (IOException e) {
                VodLogger.debugWithError("Load QR picture fail!", e);
                qrImageBytes = null;
                handler.sendEmptyMessage(1);
                return;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            VodLogger.info("Send msg after load QR!");
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * Built with Handler's no-argument constructor, so messages are handled on the looper of the
     * thread that constructs QrCodeLoader, and that thread must have a looper.
     */
    public final QrHandler handler = new QrHandler();

    public final class QrHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            VodLogger.info("msg.what--" + msg.what);
            // Only what 1 is handled; any other code produces nothing but the log line above.
            switch (msg.what) {
                case 1:
                    VodLogger.info("View status: " + (imageView != null));
                    if (qrImageBytes != null) {
                        // decodeByteArray returns null for bytes that are not a decodable image,
                        // and setting a null bitmap clears the view instead of showing the
                        // fallback.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(qrImageBytes, 0, qrImageBytes.length);
                        VodLogger.info("Bitmap: " + bitmap);
                        if (imageView != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    } else {
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.bg_launcher_poster);
                        }
                    }
                    break;
            }
        }
    }
}
