/*
 * Runs a push long-poll on one background thread and sends a receipt for each new message. login
 * submits a task that fetches a token with a plain HTTP GET (getLoginToken) and posts it through
 * NetworkApi (sendPushToken). It then loops: connect streams the push URL, reassembles the
 * concatenated JSON into an array and passes it to dealMsg. dealMsg skips heartbeats and ids
 * already seen, and reports receipt through upLoadStatic. After each connect, connctAfter slows
 * the loop down and, on a 403, fetches and posts a new token. token, lastFailMills and
 * historyMsgIds are used only from that worker thread, and stop shuts the executor down to end the
 * loop.
 */
package com.cybenia.tv.vod.lib.login;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.PushTokenResult;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.Util;
import app.account.Logger;

import io.reactivex.observers.DisposableObserver;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoginNetworkHelper {
    private static final String TAG = "LoginNetworkHelper";
    /**
     * A single worker thread. The login loop holds it until shutdown, so a task from a later
     * login() call waits behind the running loop.
     */
    private ExecutorService executorService;
    private String token;
    /**
     * Used only for receipt uploads, with a 5 s connect timeout and a 30 s read timeout.
     */
    private OkHttpClient client;
    private Context mContext;
    private Callback mCallback;

    /**
     * Ids already acknowledged, oldest first, capped at 200 in dealMsg.
     */
    private List<Long> historyMsgIds = new LinkedList<Long>();
    /**
     * Time the previous connctAfter finished. 0 means there was no earlier attempt.
     */
    private long lastFailMills = 0;

    public LoginNetworkHelper(Context context) {
        mContext = context;
        executorService = Executors.newSingleThreadExecutor();
        client = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void login() {

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Reset to 0 so the first pass through connctAfter does not wait.
                lastFailMills = 0;
                // Holds the last connect result. If an exception is thrown before connect returns,
                // connctAfter receives the previous code.
                int code = -1;

                token = getLoginToken();
                if (!TextUtils.isEmpty(token)) {
                    sendPushToken(token);
                }

                // shutdownNow sets this flag and interrupts the worker. An interrupted sleep
                // throws, the exception is caught below, and the loop exits at this check.
                while (!executorService.isShutdown()) {
                    try {
                        // With no token, the loop waits 2 s and tries again, skipping connect
                        // until a token arrives.
                        if (TextUtils.isEmpty(token)) {
                            Thread.sleep(2000);
                            token = getLoginToken();
                            if (!TextUtils.isEmpty(token)) {
                                sendPushToken(token);
                            } else {
                                continue;
                            }
                        }
                        AppLogger.d("connect now");
                        code = connect(token);
                        // Runs after every connect, whether the stream ended normally or failed.
                        connctAfter(code);
                    } catch (Exception e) {
                        AppLogger.d("connect exception, e = " + e.toString());
                        e.printStackTrace();
                        connctAfter(code);
                    }

                }
            }

        });
    }

    /**
     * Called after each connect attempt. It waits 2 s when the previous call ended less than 2 s
     * ago, for example when a connect returns after 800 ms. On HTTP 403 it fetches a new token and
     * posts it.
     */
    private void connctAfter(int code) {
        long currFailMills = System.currentTimeMillis();
        if (currFailMills - lastFailMills < 2000) {
            try {
                AppLogger.d("connect exception, sleep");
                Thread.sleep(2000);
            } catch (InterruptedException e1) {
            }
        }

        if (code == 403) {
            AppLogger.d("connect 403, get token now!!!");
            token = getLoginToken();
            // If the new token is empty, the next loop pass waits 2 s and retries.
            sendPushToken(token);
        }

        // Stamped after the wait and the token refresh, so the next 2 s window starts from here.
        lastFailMills = System.currentTimeMillis();
    }

    /**
     * Builds the token request from device and app values and signs it with Logger.buildVerify.
     * Returns the whole response body, or whatever was read before a failure, which may be an
     * empty string.
     */
    private String getLoginToken() {
        String token = "";
        String productId = String.valueOf(Util.getProductId(mContext));
        String channelId = Util.getPartnerNo(mContext);
        String gid = DeviceConstant.getGid(mContext);
        String sohuApiKey = Util.getSohuApiKey(mContext);
        String sver = Util.getVersionName(mContext);
        String serviceVersion = "3.1";

        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("channelId", channelId);
        map.put("gid", gid);
        map.put("api_key", sohuApiKey);
        map.put("sver", sver);
        map.put("serviceVersion", serviceVersion);

        // verify is computed over the six values in map and is not part of the map itself.
        String verify = Logger.buildVerify(map);

        BufferedReader in = null;
        try {
            java.net.URL realUrl = new java.net.URL(UrlWrapper.getLoginTokenUrl(productId,
                    channelId, gid, sohuApiKey, sver, serviceVersion, verify));
            // 打开和URL之间的连接
            URLConnection connection = realUrl.openConnection();
            // 设置通用的请求属性
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            // These are added after the defaults, so a header with the same name replaces the
            // accept, connection or user-agent value set above.
            Map<String, String> headersMap = Util.getHeaders(mContext);
            Set<Map.Entry<String, String>> entrys = headersMap.entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            // 建立实际的连接
            connection.connect();

            // 定义 BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(
                    connection.getInputStream()));

            String line;
            while ((line = in.readLine()) != null) {
                // Lines are joined with no separator, so a body spread over several lines becomes
                // one string.
                token += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Callers treat an empty result as having no token.
        AppLogger.d("getLoginToken, token empty = " + TextUtils.isEmpty(token));
        return token;
    }

    /**
     * Streams the push URL for this token and parses and dispatches messages as they arrive.
     * Returns the HTTP status once the stream ends or fails, or -1 if no status can be read.
     */
    private int connect(String token) {
        BufferedInputStream in = null;
        HttpURLConnection connection = null;
        try {
            java.net.URL realUrl = new java.net.URL(UrlWrapper.getLoginPushUrl(token));
            // 打开和URL之间的连接
            connection = (HttpURLConnection) realUrl.openConnection();
            connection.setConnectTimeout(5 * 1000);
            connection.setReadTimeout(30 * 1000);

            // 建立实际的连接
            connection.connect();
            // 定义 BufferedInputStream输入流来读取URL的响应
            in = new BufferedInputStream(connection.getInputStream());
            byte[] buff = new byte[10 * 1024];
            ByteArrayOutputStream pending = new ByteArrayOutputStream();
            // pending collects bytes until they parse as a whole. When a message split across
            // reads fails to parse, the bytes are kept and the next chunk is appended.
            for (int len = 0; (len = in.read(buff)) != -1; ) {
                pending.write(buff, 0, len);
                try {
                    String msg = new String(pending.toByteArray(), "UTF-8");
                    msg = URLDecoder.decode(msg, "UTF-8");
                    // Removes the quotes around embedded objects: :"{ becomes :{ and }", becomes
                    // },
                    msg = msg.replaceAll(":\"\\{", ":{").replaceAll("\\}\",", "},");
                    // Back-to-back objects become an array, so {"a":1}{"a":2} turns into
                    // [{"a":1},{"a":2}].
                    msg = "[" + msg.replaceAll("\\}\\{", "},{") + "]";
                    AppLogger.e("after handle, data = " + msg);
                    JsonParser jsonParser = new JsonParser();
                    JsonArray jasonArray = jsonParser.parse(msg).getAsJsonArray();
                    pending.reset();
                    dealMsg(jasonArray, token);
                } catch (Exception e) {
                    AppLogger.e("connect exception, exception = " + e.getMessage(), e);
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        int code = -1;
        try {
            // This also works after an error. A 403 reply makes getInputStream throw, and this
            // call then returns 403, so connctAfter refreshes the token. If the connection was
            // never opened, this call throws and -1 is returned.
            code = connection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return code;
    }

    /**
     * Sends a receipt for each new message in the array. Heartbeats, ids already seen and elements
     * without a usable text or id are skipped; the last throw and are caught per element, so the
     * rest still run.
     */
    private void dealMsg(JsonArray jasonArray, String token) {

        AppLogger.d("dealMsg");
        for (int index = 0; index < jasonArray.size(); index++) {

            try {
                JsonElement jsonelement = jasonArray.get(index);
                JsonObject jsonobject = jsonelement.getAsJsonObject();
                // toString re-serializes the value. An empty-string heartbeat gives "" with length
                // 2, which is below 3, so it is skipped.
                String textString = jsonobject.get("text").toString();
                if (textString != null && textString.replace(" ", "").length() < 3) {
                    // 心跳包
                    AppLogger.d("dealMsg, heartbeat...");
                    continue;
                }

                JsonObject msgo = new JsonParser().parse(textString).getAsJsonObject();
                Long id = msgo.get("id").getAsLong();

                if (historyMsgIds.contains(id)) {
                    continue;
                }
                // The id is recorded before the upload, so a failed receipt is not retried for
                // this id.
                historyMsgIds.add(id);

                try {
                    if (mCallback != null) {
                    }
                    upLoadStatic(id, token);
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }

                // Each element adds at most one id, so removing the oldest keeps the list at 200.
                if (historyMsgIds.size() > 200) {
                    historyMsgIds.remove(0);
                }

            } catch (Exception e) {
                AppLogger.e(e.getMessage(), e);
            }

        }
    }

    /**
     * 上传回执数据
     */
    private void upLoadStatic(long id, String token) {
        // A blocking call on the worker thread, so reading the push stream pauses until this
        // request finishes or times out. The body is read in full, and failures are only logged.
        AppLogger.d("upLoadStatic, id = " + id);
        Request request = new Request.Builder().url(UrlWrapper.getLoginStaticsUrl(token, id))
                .headers(Headers.of(Util.getHeaders(mContext))).build();

        try {
            Response response = client.newCall(request).execute();
            String responseStr = response.body().string();
            AppLogger.d("upLoadStatic result = " + responseStr);
        } catch (Exception e) {
            AppLogger.e("upLoadStatic exception = " + e.getMessage(), e);
            e.printStackTrace();
        }
    }

    public void stop() {
        if (executorService != null) {
            // Interrupts the worker and drops queued tasks. The login loop exits at its next
            // isShutdown check, and the executor rejects any login() call made after this.
            executorService.shutdownNow();
        }
    }

    public interface Callback {
        void success(String jsonStr);

        void onFail(String jsonStr);
    }

    private void sendPushToken(String token) {
        // The observer only logs; the result does not affect the polling loop.
        DisposableObserver<PushTokenResult> observer = new DisposableObserver<PushTokenResult>() {
            @Override
            public void onNext(PushTokenResult response) {
                AppLogger.d("postPushToken(): response = " + response);
                if (response != null) {
                    AppLogger.d("postPushToken, status = " + response.status
                            + ", data = " + response.data
                            + ", message = " + response.message);
                }

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("postPushToken(): onError() = " + e.getMessage(), e);
            }

            @Override
            public void onComplete() {
                AppLogger.d("postPushToken(): onComplete()");
            }
        };

        String gid = DeviceConstant.getInstance().getGID();
        NetworkApi.postPushToken(gid, token, -1L, observer);
    }
}
