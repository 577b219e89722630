package com.sohu.qianfan.qfhttp.base;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sohu.qianfan.qfhttp.http.ResultBean;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * A module that shapes a request (defaults, headers, url, parameters) and reads its answer.
 * Each hook returns whether the next module in the request's list runs too; by default a module
 * changes nothing and lets the next one run.
 */
public abstract class BaseHttpModule {

    public <E extends BaseHttpModule> void configDefaultBuilder(@NonNull QFBaseBuilder<E> builder) {
    }

    public <E extends BaseHttpModule> void onBuilderCreated(@NonNull QFBaseBuilder<E> builder) throws Exception {
    }

    public boolean getParams(@NonNull TreeMap<String, String> originalParams) throws Exception {
        return true;
    }

    public boolean getHeaders(@NonNull Map<String, String> originalHeader) throws Exception {
        return true;
    }

    @NonNull
    public UrlResult getUrl(@NonNull String url) throws Exception {
        return new UrlResult(url, true);
    }

    public <T> boolean customDeserialize(@NonNull ResultBean<T> result, @NonNull JsonObject jsonObj,
                                         @NonNull Gson gson, @NonNull Type typeOfT) throws Exception {
        return true;
    }

    /** The url a module made, and whether the next module may rewrite it further. */
    public static class UrlResult {
        public String url;
        public boolean transitive;

        public UrlResult(String url, boolean transitive) {
            this.url = url;
            this.transitive = transitive;
        }
    }
}
