/*
 * Request-library module used by the live and chat requests. It signs requests with common
 * parameters by default, attaches the stored cookie, and maps status/message/data replies into a
 * ResultBean. The success status is offset by a per-instance prefix: get() accepts 200 and
 * get(prefixCode) accepts prefixCode * 1000 + 200. Each get call builds a new instance, and
 * onBuilderCreated copies the builder's signature flag into it for getParams to read.
 */
package com.sohu.qianfanott.net;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sohu.qianfan.qfhttp.base.BaseHttpModule;
import com.sohu.qianfan.qfhttp.base.QFBaseBuilder;
import com.sohu.qianfan.qfhttp.base.QFHttp;
import com.sohu.qianfan.qfhttp.http.ResultBean;
import com.sohu.qianfan.qfhttp.util.QFRequestUtil;
import com.sohu.qianfanott.user.LocalCookie;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * 搜狐直播OTT
 */

public class QianfanOttHttpModule extends BaseHttpModule {

    /**
     * Forms the success status as prefix * 1000 + 200; for example, prefix 3 makes 3200 the only
     * success code.
     */
    private int mPrefixCode;

    public static QianfanOttHttpModule get() {
        return new QianfanOttHttpModule(0);
    }

    public static QianfanOttHttpModule get(int prefixCode) {
        return new QianfanOttHttpModule(prefixCode);
    }

    private QianfanOttHttpModule(int prefixCode) {
        mPrefixCode = prefixCode;
    }

    private boolean signature;

    @Override
    public <E extends BaseHttpModule> void configDefaultBuilder(@NonNull QFBaseBuilder<E> builder) {
        super.configDefaultBuilder(builder);
        builder.standardDeserialize = false;
        builder.signature = true;
    }

    @Override
    public <E extends BaseHttpModule> void onBuilderCreated(@NonNull QFBaseBuilder<E> builder) throws Exception {
        super.onBuilderCreated(builder);
        // Until this runs the field is false, so getParams would add nothing.
        signature = builder.signature;
    }

    @Override
    public boolean getParams(@NonNull TreeMap<String, String> originalParams) throws Exception {
        if (signature) {
            // Mutates the same sorted map the request sends, adding common parameters and a
            // signature over them.
            UrlUtil.getCommonParam(originalParams);
        }
        return false;
    }

    @Override
    public boolean getHeaders(@NonNull Map<String, String> originalHeader) throws Exception {

        String localCookie = LocalCookie.getCookies();
        if (!TextUtils.isEmpty(localCookie)) {
            originalHeader.put("Cookie", localCookie);
        }

        return false;
    }

    /**
     * 无 status 时按标准格式解析整个对象；
     * 否则 status 等于 mPrefixCode * 1000 + 200 时成功，数据在 data 中
     */
    @Override
    public <T> boolean customDeserialize(@NonNull ResultBean<T> result, @NonNull JsonObject jsonObj,
                                         @NonNull Gson gson, @NonNull Type typeOfT) throws Exception {

        JsonElement status = jsonObj.get("status");
        JsonElement message = jsonObj.get("message");
        JsonElement data = jsonObj.get("data");

        // Without status, the body is parsed whole as T and message and data are ignored.
        if(status == null){
            result.setRunStatus(QFHttp.ResultStatus.STATUS_NORMAL);
            result.setData(QFRequestUtil.standardDeserialize(gson, jsonObj, typeOfT));
        }else {

            int statusCode = status.getAsInt();
            // message is copied on every reply that has a status, success included; getAsString
            // throws if message is an object.
            if (message != null){
                String msg = message.getAsString();
                result.setMessage(msg);
            }

            result.setStatus(statusCode);

            if (statusCode == mPrefixCode * 1000 +  200) {
                // 成功
                result.setRunStatus(QFHttp.ResultStatus.STATUS_SUCCESS);
                // A success reply without data leaves the result's data unset rather than failing.
                if (data != null) {
                    result.setData(QFRequestUtil.qfSuccessDeserialize(gson, data, typeOfT));
                }
            } else {
                result.setRunStatus(QFHttp.ResultStatus.STATUS_ERROR);
            }
        }

        return false;
    }

}
