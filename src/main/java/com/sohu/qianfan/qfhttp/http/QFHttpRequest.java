package com.sohu.qianfan.qfhttp.http;

import androidx.annotation.NonNull;

import com.sohu.qianfan.qfhttp.base.BaseHttpModule;

import java.util.Map;
import java.util.TreeMap;

/**
 * A QianFan HTTP request: built with get/post and the chained settings, then run on the
 * dispatcher's threads by execute; the answer reaches the listener through QFHttpCore.
 */
public class QFHttpRequest<T> extends QFHttpCore<T> {

    public static QFHttpRequest get(@NonNull String url) {
        return get(url, new TreeMap<String, String>());
    }

    public static QFHttpRequest get(@NonNull String url, @NonNull TreeMap<String, String> params) {
        return new QFHttpRequest(Method.GET, url, params);
    }

    public static QFHttpRequest post(@NonNull String url, @NonNull TreeMap<String, String> params) {
        return new QFHttpRequest(Method.POST, url, params);
    }

    public QFHttpRequest(int method, @NonNull String url, @NonNull TreeMap<String, String> params) {
        builder = createBuilder();
        builder.method = method;
        builder.url = app.network.HostRegistry.resolve(url); // the host setting: every live SDK request
        builder.params = params;
    }

    /** Lets the module shape this request; call it before the other settings, which it resets. */
    public QFHttpRequest<T> using(@NonNull BaseHttpModule baseHttpModule) {
        moduleUsing(baseHttpModule);
        return this;
    }

    public QFHttpRequest<T> retry(@NonNull Retry retry) {
        builder.baseRetry = retry;
        retry.onCreateRequest(this);
        return this;
    }

    public QFHttpRequest<T> notJson(boolean notJson) {
        builder.notJson = notJson;
        return this;
    }

    public QFHttpRequest<T> mainThread(boolean mainThread) {
        builder.mainThread = mainThread;
        return this;
    }

    public QFHttpRequest<T> signature(boolean signature) {
        builder.signature = signature;
        return this;
    }

    public QFHttpRequest<T> standardDeserialize(boolean standardDeserialize) {
        builder.standardDeserialize = standardDeserialize;
        return this;
    }

    public QFHttpRequest<T> setHeader(@NonNull Map<String, String> header) {
        builder.header = header;
        return this;
    }

    /** Runs the request again with the listener it was last given. */
    public void execute() {
        QFHttpDispatcher.getInstance().executed(this);
    }

    public void execute(@NonNull QFRequestListener<T> listener) {
        builder.listener = listener;
        execute();
    }

    public void cancel() {
        coreCancel();
    }
}
