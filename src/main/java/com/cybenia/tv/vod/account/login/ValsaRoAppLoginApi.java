/*
 * Requests a QR login session and then its QR image over HTTP, sending the app's common parameters
 * plus a curl_open flag as headers. generateQrSession parses the JSON reply with Gson and takes
 * qrtoken, qrurl and code from the top level, or else from the nested data object. If the code is
 * still missing, it extracts it from the QR URL. getQrImage then sends the token and code as query
 * parameters and returns the raw image bytes. Both methods report through a Listener, and a null
 * context or listener makes them return without any callback.
 */
package com.cybenia.tv.vod.account.login;

import app.account.ApiUrls;
import app.account2.AppParams;
import app.debug.VodLogger;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cybenia.tv.vod.account.common.AccountService;
import com.cybenia.tv.vod.account.common.Listener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ValsaRoAppLoginApi {
    private static final Gson GSON = new Gson();
    private static final int STATUS_OK = 200;

    private ValsaRoAppLoginApi() {
    }

    /**
     * Copies the shared parameters into a new map, so adding curl_open leaves the map that
     * buildParams returned unchanged.
     */
    private static Map<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>(AppParams.buildParams());
        headers.put("curl_open", "true");
        return headers;
    }

    /**
     * The result arrives on the listener: onSuccess only with a non-empty token and code, onError
     * in every other case.
     */
    public static void generateQrSession(Context context, final Listener<ValsaRoAppQrSession> listener) {
        if (context == null || listener == null) {
            return;
        }
        HttpUrl url = HttpUrl.parse(getGenQrTokenUrl()).newBuilder().build();
        VodLogger.info("sohu app genqrtoken request = " + url);
        AccountService accountService = new AccountService(context);
        accountService.getQrImage(buildHeaders(), url.toString(), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status or a missing body fails before any parsing.
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onError(new IllegalStateException("生成二维码失败"));
                    return;
                }
                try {
                    String body = response.body().string();
                    ValsaRoAppGenQrTokenResponse parsed = GSON.fromJson(body, ValsaRoAppGenQrTokenResponse.class);
                    // A body that parses to null, or whose status is not 200, fails with the
                    // server's msg or message text, or with a fixed text when both are empty.
                    if (parsed == null || statusOf(parsed) != STATUS_OK) {
                        VodLogger.error("sohu app genqrtoken invalid body = " + body);
                        listener.onError(new IllegalStateException(messageOf(parsed, "生成二维码失败")));
                        return;
                    }
                    // Top-level fields win and data only fills in an empty one. For example,
                    // {"status":200,"data":{"qrtoken":"t"}} yields "t", while adding a top-level
                    // "qrtoken":"u" yields "u".
                    String qrToken = TextUtils.isEmpty(parsed.qrtoken)
                            ? (parsed.data == null ? "" : valueOrEmpty(parsed.data.qrtoken))
                            : parsed.qrtoken;
                    String qrUrl = TextUtils.isEmpty(parsed.qrurl)
                            ? (parsed.data == null ? "" : valueOrEmpty(parsed.data.qrurl))
                            : parsed.qrurl;
                    String code = TextUtils.isEmpty(parsed.code)
                            ? (parsed.data == null ? "" : valueOrEmpty(parsed.data.code))
                            : parsed.code;
                    // Last fallback for the code is to extract it from the QR URL.
                    if (TextUtils.isEmpty(code)) {
                        code = ValsaRoAppQrHelper.extractCode(qrUrl);
                    }
                    // qrUrl may remain empty, because only the token and code are required.
                    if (TextUtils.isEmpty(qrToken) || TextUtils.isEmpty(code)) {
                        VodLogger.error("sohu app genqrtoken missing fields, body = " + body);
                        listener.onError(new IllegalStateException("二维码数据不完整"));
                        return;
                    }
                    listener.onSuccess(new ValsaRoAppQrSession(qrToken, code, qrUrl));
                } catch (Exception e) {
                    listener.onError(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onError(t);
            }
        });
    }

    private static String getGenQrTokenUrl() {
        StringBuilder sb = new StringBuilder(ApiUrls.h5BaseUrl);
        sb.append("/api/v1/user/genqrtoken.json");
        VodLogger.info("sohu video app genqrtoken url = " + sb.toString());
        return sb.toString();
    }

    /**
     * A null token or code is sent as an empty query value rather than left out.
     */
    public static void getQrImage(Context context, String qrtoken, String code, final Listener<byte[]> listener) {
        if (context == null || listener == null) {
            return;
        }
        HttpUrl url = HttpUrl.parse(getQrImageUrl()).newBuilder()
                .addQueryParameter("qrtoken", safe(qrtoken))
                .addQueryParameter("code", safe(code))
                .build();
        AccountService accountService = new AccountService(context);
        accountService.getQrImage(buildHeaders(), url.toString(), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onError(new IllegalStateException("获取二维码图片失败"));
                    return;
                }
                try {
                    ResponseBody body = response.body();
                    MediaType contentType = body.contentType();
                    // Any reply that is not typed image is read as text. A forbidden payload gives
                    // the message "forbidden", other non-empty text becomes the error message
                    // itself, and an empty body gives a fixed message.
                    if (contentType == null || !"image".equalsIgnoreCase(contentType.type())) {
                        String payload = body.string();
                        if (ValsaRoAppQrHelper.isForbidden(payload)) {
                            listener.onError(new IllegalStateException("forbidden"));
                        } else {
                            listener.onError(new IllegalStateException(!TextUtils.isEmpty(payload) ? payload : "获取二维码图片失败"));
                        }
                        return;
                    }
                    // bytes() reads the whole image into memory before handing it over.
                    listener.onSuccess(body.bytes());
                } catch (IOException e) {
                    listener.onError(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onError(t);
            }
        });
    }

    private static String getQrImageUrl() {
        StringBuilder sb = new StringBuilder(ApiUrls.h5BaseUrl);
        sb.append("/api/v1/user/getqr.json");
        VodLogger.info("sohu video app getqr url = " + sb.toString());
        return sb.toString();
    }

    /**
     * A null response counts as status 0, so it cannot match STATUS_OK.
     */
    private static int statusOf(ValsaRoAppBaseResponse response) {
        return response == null ? 0 : response.status;
    }

    /**
     * msg is preferred over message, and an empty string counts as absent.
     */
    private static String messageOf(ValsaRoAppBaseResponse response, String defaultMessage) {
        if (response == null) {
            return defaultMessage;
        }
        if (!TextUtils.isEmpty(response.msg)) {
            return response.msg;
        }
        if (!TextUtils.isEmpty(response.message)) {
            return response.message;
        }
        return defaultMessage;
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String safe(String value) {
        return value == null ? "" : value;
    }

    /**
     * Gson fills these fields by reflection through the private constructor. status stays 0 when
     * the reply omits it.
     */
    public static class ValsaRoAppBaseResponse {
        int status;
        String msg;
        String message;

        private ValsaRoAppBaseResponse() {
        }
    }

    /**
     * Nested copy of the session fields, read only where the matching top-level field is empty.
     */
    public static class QrTokenData {
        String qrtoken;
        String qrurl;
        String code;

        private QrTokenData() {
        }
    }

    /**
     * Reply to the session request. The three fields may appear at the top level, under data, or
     * in both places.
     */
    public static class ValsaRoAppGenQrTokenResponse extends ValsaRoAppBaseResponse {
        String qrtoken;
        String qrurl;
        String code;
        QrTokenData data;

        private ValsaRoAppGenQrTokenResponse() {
            super();
        }
    }
}
