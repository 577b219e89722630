/*
 * Maps replies whose status field is 1 on success. On success the whole object is parsed as T. Any
 * other status takes its error text from msg, and a reply with no status is also parsed as T. Only
 * deserialization is overridden here.
 */
package com.sohu.qianfanott.net;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sohu.qianfan.qfhttp.base.BaseHttpModule;
import com.sohu.qianfan.qfhttp.base.QFHttp;
import com.sohu.qianfan.qfhttp.http.ResultBean;
import com.sohu.qianfan.qfhttp.util.QFRequestUtil;

import java.lang.reflect.Type;

public class SohuHttpModule extends BaseHttpModule {

    public static SohuHttpModule get() {
        return new SohuHttpModule();
    }

    @Override
    public <T> boolean customDeserialize(@NonNull ResultBean<T> result, @NonNull JsonObject jsonObj, @NonNull Gson gson, @NonNull Type typeOfT) throws Exception {
        JsonElement status = jsonObj.get("status");
        if(status == null){
            result.setRunStatus(QFHttp.ResultStatus.STATUS_NORMAL);
            result.setData(QFRequestUtil.standardDeserialize(gson, jsonObj, typeOfT));
        }else {
            int state = status.getAsInt();
            result.setStatus(state);

            if (state == 1) {
                result.setRunStatus(QFHttp.ResultStatus.STATUS_SUCCESS);
                 // Success parses the entire object, status included, rather than a nested field.
                 result.setData(QFRequestUtil.qfSuccessDeserialize(gson, jsonObj, typeOfT));
            }else {
                // msg may be absent; the null element is passed to qfErrorDeserialize as it is.
                JsonElement message = jsonObj.get("msg");
                result.setRunStatus(QFHttp.ResultStatus.STATUS_ERROR);
                result.setMessage(QFRequestUtil.qfErrorDeserialize(message));
            }
        }

        return false;
    }
}
