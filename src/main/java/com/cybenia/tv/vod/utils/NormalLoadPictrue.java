/*
 * Downloads an image over HTTP on a background thread and shows it in an ImageView. getPicture
 * stores the URL and target view in fields and starts a thread running mRunnable, which sends
 * headers, reads the body into mPicByte and posts a message to ImageHandler. The handler decodes
 * those bytes and sets the bitmap, or a failure drawable when they are null. If a Consumer was
 * supplied, a non-empty "code" response header is also passed to it. mUri, mImageView and mPicByte
 * are shared across the caller, worker thread and handler, so overlapping getPicture calls on one
 * instance overwrite each other.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.data.HomeData;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.utils.AssetUtils;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

public class NormalLoadPictrue {
    /**
     * Read timeout in milliseconds (10 s), set on the connection before the response code is
     * requested.
     */
    private static final int TIME_OUT = 10 * 1000;
    private static final int MSG_PICTURE_DOWNLOAD = 1;

    private Context mContext;
    private ImageView mImageView;
    private String mUri = "";

    private ImageHandler mHandler;

    private byte[] mPicByte;

    private LoginUserInformationHelper mHelper;
    private Consumer<String> mConsumer;
    /**
     * Base value for the "channeled" header, which adds 1000 or 2000 to it.
     */
    private long mPaySourceComeFrom = 1100010000L;

    public NormalLoadPictrue(Context context) {
        mContext = context;
        // The no-argument Handler binds to the Looper of the constructing thread, so build this on
        // the main thread; the handler updates the ImageView.
        mHandler = new ImageHandler(this);
        mHelper = LoginUserInformationHelper.getHelper(mContext.getApplicationContext());
    }

    public NormalLoadPictrue(Context context, Consumer<String> Consumer) {
        mContext = context;
        mHandler = new ImageHandler(this);
        mConsumer = Consumer;
        mHelper = LoginUserInformationHelper.getHelper(mContext.getApplicationContext());
    }

    public void setPaySourceComeFrom(long paySourceComeFrom) {
        this.mPaySourceComeFrom = paySourceComeFrom;
    }

    private void sendMessage() {
        Message message = new Message();
        message.what = MSG_PICTURE_DOWNLOAD;
        mHandler.sendMessage(message);
    }


    /**
     * Static and holding only a weak reference, so queued messages do not keep the loader alive;
     * once it is collected the message is ignored.
     */
    private static class ImageHandler extends Handler {
        WeakReference<NormalLoadPictrue> ref;

        public ImageHandler(NormalLoadPictrue loader) {
            this.ref = new WeakReference<>(loader);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NormalLoadPictrue normalLoadPictrue = ref.get();

            if (msg.what == MSG_PICTURE_DOWNLOAD && normalLoadPictrue != null) {
                AppLogger.d("|JASON|msg.what--1");
                if (normalLoadPictrue.mPicByte != null) {
                    // decodeByteArray returns null for bytes it cannot decode, and
                    // setImageBitmap(null) then leaves the view empty rather than showing the
                    // failure image.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(normalLoadPictrue.mPicByte, 0, normalLoadPictrue.mPicByte.length);
                    if (normalLoadPictrue.mImageView != null) {
                        normalLoadPictrue.mImageView.setImageBitmap(bitmap);
                    }
                } else {
                    if (normalLoadPictrue.mImageView != null) {
                        normalLoadPictrue.mImageView.setImageResource(R.drawable.ic_scan_failure);
                    }
                }
            }
        }
    }

    /**
     * 下载图片数据
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream fis = null;
            try {
                URL url = new URL(mUri);
                conn = (HttpURLConnection) url
                        .openConnection();
                conn.setRequestMethod("GET");

                Map<String, String> map = Util.getHeaders(mContext);
                // With the default base, 1100010000 + 1000 gives 1100011000; the branch below can
                // raise it to 1100012000.
                long channeled = mPaySourceComeFrom + 1000L;

                //enterId 不以 0 或 2 开头时使用另一渠道号
                if (!HomeData.sBootOrHomeIsStarted) {
                    String enterId = RequestManager.getInstance().getEnterId();
                    if (!TextUtils.isEmpty(enterId)) {
                        // Only the first character is checked: "3..." switches to +2000, while
                        // "05..." or "2..." keeps +1000. The check is skipped when the boot/home
                        // flag is set.
                        enterId = enterId.substring(0, 1);
                        if (!TextUtils.equals(enterId, "0") && !TextUtils.equals(enterId, "2")) {
                            channeled = mPaySourceComeFrom + 2000L;
                        }
                    }
                }

                map.put("channeled", String.valueOf(channeled));
                // These two puts run after Util.getHeaders, so they replace any same-named entries
                // from that map.
                map.put("loginType", String.valueOf(Util.getServerLoginUtype(mHelper.getUtype())));

                Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> next = iter.next();
                    conn.setRequestProperty(next.getKey(), next.getValue());
                }

                conn.setReadTimeout(TIME_OUT);
                // Any status other than 200, or an IOException, clears mPicByte and sends a
                // message, so the view shows the failure image.
                if (conn.getResponseCode() == 200) {
                    AppLogger.d("|JASON|ResponseCode 200");

                    if (mConsumer != null) {
                        String token = conn.getHeaderField("code");
                        AppLogger.d("polling token=" + token);
                        if (!TextUtils.isEmpty(token)) {
                            // subscribeOn makes Observable.just emit on the main thread, so the
                            // Consumer runs there, before the body is read.
                            Observable.just(token)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(mConsumer);
                        }
                    }

                    fis = conn.getInputStream();

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] bytes = new byte[1024];
                    int length;
                    // Copies the body in 1024-byte chunks until read returns -1 at end of stream.
                    while ((length = fis.read(bytes)) != -1) {
                        bos.write(bytes, 0, length);
                    }
                    // Assigned on the worker thread before sendMessage, so the handler reads the
                    // finished array.
                    mPicByte = bos.toByteArray();
                    bos.close();
                    fis.close();

                    //发送更新图片消息
                    sendMessage();
                } else {
                    mPicByte = null;
                    sendMessage();
                }
            } catch (IOException e) {
                e.printStackTrace();
                mPicByte = null;
                sendMessage();
            } finally {
                // Closes the stream again on every path, covering an IOException thrown after it
                // was opened but before the explicit close.
                AssetUtils.closeIOQuietly(fis);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    };


    /**
     * 启动线程 获取图片数据
     *
     * @param uri
     */
    public void getPicture(String uri, ImageView imageView) {
        mUri = uri;
        mImageView = imageView;
        // Each call starts a new, uncancelled thread that reads mUri and mImageView when it runs.
        new Thread(mRunnable).start();
    }

}
