package com.sohu.qianfan.qfhttp.base;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sohu.qianfan.qfhttp.http.ResultBean;
import com.sohu.qianfan.qfhttp.util.QFRequestUtil;

import java.lang.reflect.Type;

import okhttp3.OkHttpClient;

/**
 * The global configuration of QianFan requests, used when a request names no module of its own:
 * it builds the shared OkHttp client and reads answers in the standard way (the whole body is
 * the data).
 */
public class QFHttp extends BaseHttpModule {
    private static QFHttp instance;

    /** Which kind of client is being built. */
    public enum QFHttpType {
        QF_HTTP, QF_UPLOAD, QF_DOWNLOAD
    }

    /** How an answer was judged: NORMAL and SUCCESS reach onSuccess, ERROR reaches onError. */
    public enum ResultStatus {
        STATUS_NORMAL, STATUS_SUCCESS, STATUS_ERROR
    }

    public static synchronized QFHttp getInstance() {
        if (instance == null) {
            instance = new QFHttp();
        }
        return instance;
    }

    @NonNull
    public OkHttpClient.Builder onOkHttpBuildCreate(@NonNull QFHttpType type, @NonNull OkHttpClient.Builder builder) {
        return builder;
    }

    @Override
    public <T> boolean customDeserialize(@NonNull ResultBean<T> result, @NonNull JsonObject jsonObj,
                                         @NonNull Gson gson, @NonNull Type typeOfT) throws Exception {
        result.setRunStatus(ResultStatus.STATUS_NORMAL);
        result.setData(QFRequestUtil.<T>standardDeserialize(gson, jsonObj, typeOfT));
        return true;
    }
}
