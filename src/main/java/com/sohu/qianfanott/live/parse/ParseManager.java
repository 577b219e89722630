/*
 * Resolves a play stream address by requesting the given rUrl and reading the url field from its
 * JSON reply. The request is unsigned, uses standard deserialization into a raw String, and sends
 * a Connection: close header. The CallBack gets success with a non-empty url. It gets an error
 * with status 204 when url is empty. Otherwise it gets the request's own error status or failure,
 * passed through after logging.
 */
package com.sohu.qianfanott.live.parse;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.sohu.qianfan.qfhttp.http.QFHttpRequest;
import com.sohu.qianfan.qfhttp.http.QFRequestListener;
import com.sohu.qianfanott.common.CallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ParseManager {

    public static void pareStream(String rUrl, @NonNull final CallBack<String> callBack) {

        Map<String, String> header = new HashMap<>();
        header.put("Connection", "close");

        QFHttpRequest.get(rUrl)
                .setHeader(header)
                .standardDeserialize(true)
                .signature(false)
                .execute(new QFRequestListener<String>() {

                    @Override
                    public void onSuccess(@NonNull String result) throws Exception {
                        // optString returns an empty string when url is absent, so that case falls
                        // to the 204 branch; a body that is not JSON throws JSONException from
                        // onSuccess instead.
                        String playStreamUrl = new JSONObject(result).optString("url");
                        if (!TextUtils.isEmpty(playStreamUrl)) {
                            callBack.onSuccess(playStreamUrl);
                        } else {
                            Log.e("xxx", "playStreamUrl -- NULL" + result);
                            callBack.onError(204, "Get Non Stream Url");
                        }

                    }

                    @Override
                    public void onError(int status, @NonNull String errMsg) throws Exception {
                        super.onError(status, errMsg);
                        Log.e("xxx", "pareStream -- error" + errMsg);
                        callBack.onError(status, errMsg);
                    }

                    @Override
                    public void onFail(@NonNull Throwable error) {
                        super.onFail(error);
                        Log.e("xxx", "pareStream -- error" + error.toString());

                        callBack.onFail(error);
                    }
                });

    }

}
