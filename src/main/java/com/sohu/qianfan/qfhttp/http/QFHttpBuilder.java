package com.sohu.qianfan.qfhttp.http;

import androidx.annotation.NonNull;

import com.sohu.qianfan.qfhttp.base.BaseHttpModule;
import com.sohu.qianfan.qfhttp.base.QFBaseBuilder;
import com.sohu.qianfan.qfhttp.base.QFHttp;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;

/**
 * The settings of one QianFan HTTP request: method, url, sorted parameters, listener, and how
 * the answer is read and delivered.
 */
public final class QFHttpBuilder<T, E extends BaseHttpModule> extends QFBaseBuilder<E> implements Cloneable {
    public int method = QFHttpCore.Method.GET;
    public String url;
    public TreeMap<String, String> params = new TreeMap<>();
    public QFRequestListener<T> listener;
    /** The body is handed on as text, not parsed as JSON. */
    public boolean notJson;
    /** Callbacks run on the main thread. */
    public boolean mainThread = true;
    public boolean retryOnConnectionFailure = true;
    /** Seconds an answer may be served from the cache; 0 keeps the server's headers. */
    public int cacheTime;
    public Retry baseRetry;

    public QFHttpBuilder(@NonNull QFHttp qfHttp) {
        this(qfHttp, true);
    }

    /** init applies the global defaults of qfHttp; a module's defaults are applied by its user. */
    public QFHttpBuilder(@NonNull QFHttp qfHttp, boolean init) {
        header = new HashMap<>();
        customQFHttpModule = new LinkedHashSet<>();
        mimeType = "application/x-www-form-urlencoded;charset=utf-8";
        if (init) {
            qfHttp.configDefaultBuilder(this);
        }
    }

    /** Shallow copy: header, params, listener and the module set stay shared with this builder. */
    @Override
    protected QFHttpBuilder<T, E> clone() throws CloneNotSupportedException {
        return (QFHttpBuilder<T, E>) super.clone();
    }
}
