/*
 * Request-library module that enables signing and custom deserialization by default, appends
 * common signed parameters, attaches the stored cookie and maps status/message replies into a
 * ResultBean. getParams reads the signature flag that onBuilderCreated copied from the builder;
 * until then the field is false and no parameters are added. get() returns a new instance on each
 * call, so the flag belongs to one module.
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

public class QianfanHttpModule extends BaseHttpModule {

    public static QianfanHttpModule get() {
        return new QianfanHttpModule();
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
        signature = builder.signature;
    }

    @Override
    public boolean getParams(@NonNull TreeMap<String, String> originalParams) throws Exception {
        if (signature) {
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
     * 有 status 和 message 时按 status 判断，200 为成功，数据在 message 中；
     * 否则按标准格式解析整个对象
     */
    @Override
    public <T> boolean customDeserialize(@NonNull ResultBean<T> result, @NonNull JsonObject jsonObj,
                                         @NonNull Gson gson, @NonNull Type typeOfT) throws Exception {

        JsonElement status = jsonObj.get("status");
        JsonElement message = jsonObj.get("message");

        // Both status and message must be present for the wrapped format; if either is missing,
        // the whole object is parsed as the data. For example, {"status":200,"message":{...}}
        // takes the success branch with message parsed as T, while {"status":500,"message":"x"}
        // takes the error branch.
        if (status == null || message == null) {
            result.setRunStatus(QFHttp.ResultStatus.STATUS_NORMAL);
            result.setData(QFRequestUtil.standardDeserialize(gson, jsonObj, typeOfT));
        } else {
            // getAsInt throws if status is not a number, for example an explicit JSON null or an
            // object.
            int code = status.getAsInt();
            result.setStatus(code);

            if (code == 200) {//成功
                result.setRunStatus(QFHttp.ResultStatus.STATUS_SUCCESS);
                result.setData(QFRequestUtil.qfSuccessDeserialize(gson, message, typeOfT));
            } else {
                result.setRunStatus(QFHttp.ResultStatus.STATUS_ERROR);
                result.setMessage(QFRequestUtil.qfErrorDeserialize(message));
            }
        }

        // Unlike the other two modules, this one returns the base class's result rather than a
        // fixed false.
        return super.customDeserialize(result, jsonObj, gson, typeOfT);
    }

}
