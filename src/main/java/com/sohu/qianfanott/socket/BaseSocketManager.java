/*
 * Finds socket hosts and a token through an HTTP domain request, then opens a socket.io connection
 * by sending an enter event with a JSON payload about the user and room. connect() stores the
 * enter event and optional SSL url, then fetches the domain list, retrying every
 * EXPIRED_TIME_RETRY on failure. Its success handler calls initConnect, which picks a host, builds
 * the url and sends the payload. A reply of result "00" with no "code" field counts as connected:
 * it refreshes the host from lastUrl, records lastUrl and notifies the listeners. Any other reply
 * or socket error schedules initConnect(true) on a main-looper handler, which moves to the next
 * domain.
 */
package com.sohu.qianfanott.socket;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.sohu.qianfan.qfhttp.base.BaseHttpModule;
import com.sohu.qianfan.qfhttp.http.QFHttpRequest;
import com.sohu.qianfan.qfhttp.http.QFRequestListener;
import com.sohu.qianfan.qfhttp.http.Retry;
import com.sohu.qianfan.qfhttp.socket.QFSocketListener;
import com.sohu.qianfan.qfhttp.socket.QFSocketRequest;
import com.sohu.qianfanott.data.PhoneInformation;
import com.sohu.qianfanott.socket.bean.DynamicDomain;
import com.sohu.qianfanott.socket.bean.SocketParams;
import com.sohu.qianfanott.user.LocalInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseSocketManager {

    private static final String TAG_USER_ID = "userId";
    private static final String TAG_ROOM_ID = "roomId";
    private static final String TAG_AQ = "aq";
    private static final String TAG_TOKEN = "token";
    private static final String TAG_IP = "ip";
    private static final String TAG_AC_TYPE = "acType";
    private static final String TAG_RE_CET = "recet";
    private static final String TAG_REFER_FROM = "referFrom";
    private static final String TAG_PARAMS = "params";
    private static final String TAG_PLAT = "plat";

    /**
     * socket连接失效重试时间
     */
    private static final int EXPIRED_TIME_RETRY = 3000;

    /**
     * 连接成功时回调给监听者的 socket 名称
     */
    private final String socketName;
    /**
     * 房间号与主播id
     */
    private final SocketParams socketParams;

    /**
     * Set only by the domain request's onSuccess; initConnect reads it, so no connect attempt can
     * run before that response arrives.
     */
    private DynamicDomain dynamicDomain;
    /**
     * 本次请求的 url
     */
    private String url;

    /**
     * Starts at 0, gains one per retry and is never reset; it is taken modulo the list size, so
     * with 3 domains the retries cycle through 1, 2, 0, 1 and so on.
     */
    private int domainIndex;
    /**
     * 上一次socket连接地址，用于刷新
     */
    @Nullable
    private String lastUrl;
    /**
     * Stored by connect so that each later initConnect, including retries, reuses the same event
     * and SSL override.
     */
    private String enterEvent;
    private String sslUrl;
    private final String fRoomId;

    /**
     * Main-looper handler, created lazily by initHandler; release clears its callbacks and sets it
     * to null.
     */
    private Handler mHandler;
    /**
     * Created on the first addConnectChangeListener call, so it stays null until a listener is
     * added.
     */
    private List<OnSocketListener> listeners;

    public BaseSocketManager(@NonNull String socketName, @NonNull SocketParams roomInfoBean, @Nullable String fRoomId) {
        this.socketParams = roomInfoBean;
        this.socketName = socketName;
        this.fRoomId = fRoomId;
    }

    /**
     * 建立连接
     *
     * @param dynamicAddressUrl 域名动态分配接口
     * @param enterEvent        例如socket.io enter事件
     * @param module            网络请求模块
     */
    public void connect(@NonNull String dynamicAddressUrl, @NonNull String enterEvent, @NonNull BaseHttpModule module) {
        // Passes no SSL url, so initConnect builds the url from the fetched host and port.
        connect(dynamicAddressUrl, enterEvent, module, null);
    }

    /**
     * 建立连接
     *
     * @param dynamicAddressUrl 域名动态分配接口
     * @param enterEvent        例如socket.io enter事件
     * @param module            网络请求模块
     * @param sslUrl            ssl地址，如果有则直接使用
     */
    public void connect(@NonNull String dynamicAddressUrl, @NonNull String enterEvent, @NonNull BaseHttpModule module, @Nullable String sslUrl) {
        this.enterEvent = enterEvent;
        this.sslUrl = sslUrl;

        // The domain request carries the room id and fRoomId as query parameters; fRoomId may be
        // null and is still put.
        TreeMap<String, String> params = new TreeMap<>();
        params.put(TAG_ROOM_ID, socketParams.roomId);
        params.put("fRoomId", fRoomId);

        QFHttpRequest.get(dynamicAddressUrl, params)
                .using(module)
                .retry(new Retry() {
                    // Captured by onCreateRequest so that retryOnFail can run the same request
                    // again.
                    private QFHttpRequest request;

                    @Override
                    public void onCreateRequest(@NonNull QFHttpRequest request) {
                        this.request = request;
                    }

                    @Override
                    public boolean retryOnFail(@NonNull Throwable error) {
                        // Every failure schedules one more execution of the captured request after
                        // the retry delay on the main thread, and the method always returns true.
                        initHandler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                request.execute();
                            }
                        }, EXPIRED_TIME_RETRY);
                        return true;
                    }
                })
                .execute(new QFRequestListener<DynamicDomain>() {
                    @Override
                    public void onSuccess(@NonNull DynamicDomain result) throws Exception {
                        super.onSuccess(result);
                        // The first attempt passes false, so domainIndex stays at 0 and the first
                        // domain is tried first.
                        dynamicDomain = result;
                        initConnect(false);
                    }
                });
    }

    /**
     * 释放资源
     */
    public void release() {
        // Both urls are turned off because they can differ after a switch to a new host; when they
        // are equal, off runs twice on the same url.
        if (!TextUtils.isEmpty(lastUrl)) {
            QFSocketRequest.off(lastUrl);
        }
        if (!TextUtils.isEmpty(url)) {
            QFSocketRequest.off(url);
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Throws JSONException from put; an empty domain list makes the modulo below throw
     * ArithmeticException.
     */
    private void initConnect(boolean isRetry) throws JSONException {
        List<DynamicDomain.Domain> domain = dynamicDomain.domain;
        if (isRetry) {
            domainIndex += 1;
        }
        // Example: with 3 domains and domainIndex 4, index 4 % 3 = 1 selects the second domain.
        DynamicDomain.Domain usingDomain = domain.get(domainIndex % dynamicDomain.domain.size());

        // A non-empty sslUrl replaces the fetched host on every attempt, although domainIndex
        // still advances on retries.
        if (TextUtils.isEmpty(sslUrl)) {
            url = "http://" + usingDomain.host + ":" + usingDomain.port;
        } else {
            url = sslUrl;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(TAG_USER_ID, LocalInfo.getUserId());
        jsonObject.put(TAG_ROOM_ID, socketParams.roomId);
        // "1" when the room's anchor id equals the local user id, otherwise "0".
        jsonObject.put(TAG_AQ, TextUtils.equals(socketParams.anchorId, LocalInfo.getUserId()) ? "1" : "0");
        jsonObject.put(TAG_TOKEN, dynamicDomain.token);
        jsonObject.put(TAG_IP, PhoneInformation.getIp());
        jsonObject.put(TAG_AC_TYPE, "1");
        jsonObject.put(TAG_PLAT, "3");
        // The recet flag is sent only on retry attempts and is left out of the first one.
        if (isRetry) {
            jsonObject.put(TAG_RE_CET, "1");
        }
        JSONObject paramJsonObject = new JSONObject();
        paramJsonObject.put(TAG_REFER_FROM, "0");
        // params is nested as a JSON string rather than as an object.
        jsonObject.put(TAG_PARAMS, paramJsonObject.toString());
        QFSocketRequest.sendIO(url, enterEvent, jsonObject.toString())
                .execute(new QFSocketListener<JsonObject>() {
                    @Override
                    public void onProcess(@NonNull JsonObject result) throws Exception {
                        super.onProcess(result);
                        // Any reply that carries a "code" field is treated as an error and
                        // retried, whatever its value.
                        if (result.has("code")) {
                            postErrorMsg(result);
                            return;
                        }

                        String rc = result.get("result").getAsString();
                        if (TextUtils.equals(rc, "00")) {
                            // 成功连接 socket
                            if (!TextUtils.isEmpty(lastUrl)) {
                                QFSocketRequest.refreshHost(url, lastUrl);
                            }
                            lastUrl = url;
                            notifyConnectStatusChanged();
                        } else {
                            postErrorMsg(result);
                        }
                    }

                    @Override
                    public void onError(@NonNull String msg) {
                        super.onError(msg);
                        // release sets mHandler to null; retryConnectLater then creates a new
                        // handler through initHandler, so the retry is still posted.
                        release();
                        retryConnectLater();
                    }
                });
    }

    private void initHandler() {
        if (null == mHandler) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Result "03" is only logged with its reason; every reply that reaches this method schedules a
     * retry.
     */
    private void postErrorMsg(JsonObject result) throws Exception {
        String rcError = result.has("result") ? result.get("result").getAsString() : null;
        String reason = result.has("reason") ? result.get("reason").getAsString() : null;

        if ("03".equals(rcError)) {
            Log.e("BaseSocketManager", "reason " + reason);
        }
        retryConnectLater();
    }

    /** Connects again after EXPIRED_TIME_RETRY, as a failed connect does. */
    private void retryConnectLater() {
        // The handler may be missing after release or before any retry, so it is created here
        // first.
        initHandler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Exceptions from initConnect are caught so that a failed JSON build does not
                // propagate out of the handler callback.
                try {
                    initConnect(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, EXPIRED_TIME_RETRY);
    }

    /**
     * Duplicates are not checked: a listener added twice is notified twice.
     */
    public void addConnectChangeListener(OnSocketListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void removeConnectChangeListener(OnSocketListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    private void notifyConnectStatusChanged() {
        if (listeners != null) {
            for (OnSocketListener listener : listeners) {
                // Each listener receives this manager's socketName and the url that has just
                // connected.
                listener.onConnected(socketName, url);
            }
        }
    }

    public interface OnSocketListener {
        void onConnected(@NonNull String socket, @NonNull String url);

    }
}
