/*
 * Runs one multipart upload on a worker thread and hands the outcome to a QFUploadListener. run()
 * first calls prepare(), which takes headers, URL and params from the builder's custom modules, or
 * else from the global QFHttp, and creates the OkHttp call. It then executes the call, turns the
 * body into a ResultBean as plain text, through a module chain or through Gson, and delivers it
 * via ResultRunnable or ErrorRunnable. All uploads share one static OkHttpClient and Gson.
 * coreCancel() clears the listener, which the delivery paths check, so callbacks stop after a
 * cancel.
 */
package com.sohu.qianfan.qfhttp.upload;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.sohu.qianfan.qfhttp.base.BaseHttpModule;
import com.sohu.qianfan.qfhttp.base.QFHttp;
import com.sohu.qianfan.qfhttp.http.ResultBean;
import com.sohu.qianfan.qfhttp.util.QFRequestUtil;
import com.sohu.qianfan.qfhttp.util.UiKit;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Description : QFUpload Core
 */
public class QFUploadCore<T> implements Runnable {

    /**
     * Read once at class load and may be null; the static block, run() and prepare() each have a
     * branch for that case.
     */
    private static QFHttp qfHttp = QFHttp.getInstance();

    private static OkHttpClient client;                             // OkHttpClient对象,连接池性能高,全局同用一个对象
    private static Gson gson;                                       // Gson,用作json解析和序列化
    static {
        gson = new Gson();
        if (qfHttp != null) {
            // The global QFHttp may customise the builder for the upload type before the single
            // shared client is built.
            client = qfHttp.onOkHttpBuildCreate(QFHttp.QFHttpType.QF_UPLOAD, new OkHttpClient.Builder()).build();
        } else {
            client = new OkHttpClient.Builder().build();
        }
    }

    /**
     * Filled in by prepare() from the listener's generic type argument and passed to every
     * deserializer.
     */
    public Type typeOfT;                                            // 返回结果响应的Type

    public QFUploadBuilder<T, BaseHttpModule> builder;              // 网络请求信息的Builder
    private Call okHttpCall;                                        // OkHttpCall

    /**
     * QFUpload创建一个新的Builder对象
     */
    protected QFUploadBuilder createBuilder() {
        return new QFUploadBuilder<>(qfHttp);
    }

    /**
     * 需要配置moduleUsing
     * @param module 需要配置的module
     */
    protected void moduleUsing(BaseHttpModule module) {
        // init=false skips the global defaults so that only the given module configures this
        // builder. Only the fields copied below carry over; header, cookie, notJson and the like
        // start from constructor values or whatever module.configDefaultBuilder sets. params and
        // the module set are assigned by reference, so both builders share them.
        QFUploadBuilder<T, BaseHttpModule> newBuilder = new QFUploadBuilder<T, BaseHttpModule>(qfHttp, false);
        newBuilder.url = builder.url;
        newBuilder.file = builder.file;
        newBuilder.data = builder.data;
        newBuilder.keyName = builder.keyName;
        newBuilder.params = builder.params;
        newBuilder.listener = builder.listener;
        newBuilder.customQFHttpModule = builder.customQFHttpModule;
        module.configDefaultBuilder(newBuilder);
        newBuilder.addCustomQFHttpModule(module);
        this.builder = newBuilder;
    }

    /**
     * 核心业务的cancel方法
     */
    protected void coreCancel() {
        // 取消请求
        if (okHttpCall != null) {
            // cancel() also applies to a call that was built but not yet executed; its execute then
            // fails as canceled.
            okHttpCall.cancel();
        }

        // Clearing the listener after onCancel makes run(), deliverResponse, deliverError and both
        // runnables skip their callbacks for this request.
        if (builder.listener != null) {
            builder.listener.onCancel();
            builder.listener = null;
        }

    }

    @Override
    public void run() {
        Response response = null;
        try {
            prepare();
            // Blocks the current thread; a canceled call throws here and ends in deliverError,
            // which does nothing once the listener is cleared.
            response = okHttpCall.execute();
            // If a cancel cleared the listener during execution, nothing is parsed; the finally
            // block still closes the response.
            if (builder.listener == null)
                return;
            ResponseBody body = response.body();
            if (body == null) {
                return;
            }
            // responseBody
            String responseBodyStr = body.string();
            // ResultBean
            ResultBean<T> result = new ResultBean<T>();
            result.setResponse(response);
            result.setResponseStr(responseBodyStr);
            result.setHeaders(response.headers());
            // Not Json
            if (builder.notJson) {
                @SuppressWarnings("unchecked")
                T t = (T) Primitives.wrap(String.class.getSuperclass()).cast(responseBodyStr);
                result.setRunStatus(QFHttp.ResultStatus.STATUS_NORMAL);
                result.setData(t);
                deliverResponse(result);
                return;
            }
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonEl = null;
            try {
                jsonEl = jsonParser.parse(responseBodyStr);
            } catch (JsonSyntaxException e) {
                deliverError(e);
                return;
            }
            // A body that is valid JSON but not an object makes this throw, and the outer catch
            // delivers it as an error.
            JsonObject jsonObj = jsonEl.getAsJsonObject();
            if (!builder.customQFHttpModule.isEmpty()) {
                // Modules deserialize in insertion order; one returning false stops the rest.
                for (BaseHttpModule module : builder.customQFHttpModule) {
                    boolean b = module.customDeserialize(result, jsonObj, gson, typeOfT);
                    if (!b) break;
                }
            } else if (qfHttp != null && !builder.standardDeserialize) {
                qfHttp.customDeserialize(result, jsonObj, gson, typeOfT);
            } else {
                result.setRunStatus(QFHttp.ResultStatus.STATUS_NORMAL);
                result.setData(QFRequestUtil.standardDeserialize(gson, jsonObj, typeOfT));
            }
            deliverResponse(result);
        } catch (final Exception e) {
            // Catches failures from prepare, execute, body reading and deserialization alike.
            deliverError(e);
        } finally {
            if (response != null) {
                // 防止内存泄漏
                response.close();
            }
            // Runs on every exit, the early returns included, so the dispatcher learns this task
            // is done.
            QFUploadDispatcher.getInstance().finished(this);
        }
    }

    /**
     * prepare
     */
    private void prepare() throws Exception {

        /** 通知开始上传 */
        if (this.builder.listener != null) {
            // Posted rather than run in place, so onStart may reach the main thread after the
            // request is already under way.
            UiKit.runOnMainThreadAsync(new Runnable() {
                @Override
                public void run() {
                    QFUploadCore.this.builder.listener.onStart();
                }
            });
            // 获取ResponseBean的Type
            Type superClass = this.builder.listener.getClass().getGenericSuperclass();
            // The listener must be a subclass that fixes T, e.g. new QFUploadListener<User>(){}
            // gives User; if its superclass is not parameterized the cast throws, and run()
            // delivers that as an error.
            typeOfT = ((ParameterizedType)superClass).getActualTypeArguments()[0];
        }

        String url = "";

        /** route to HttpModules */
        if (!builder.customQFHttpModule.isEmpty()) {
            /** Api Using */
            for(BaseHttpModule module : builder.customQFHttpModule) {
                // Each module is handed a clone, while the loops below work on the live header
                // map, URL and params.
                module.onBuilderCreated(this.builder.clone());
            }

            // Header
            for (BaseHttpModule module : builder.customQFHttpModule) {
                // Headers and params are filled in place; a module returning false stops later
                // modules from adding to them.
                boolean b = module.getHeaders(builder.header);
                if (!b) break;
            }

            // Url
            url = builder.url;
            for(BaseHttpModule module : builder.customQFHttpModule) {
                BaseHttpModule.UrlResult result = module.getUrl(url);
                url = result.url;
                // Each module receives the URL produced by the previous one; transitive=false
                // keeps the current result and skips the rest.
                if (!result.transitive) break;
            }

            // Params
            for(BaseHttpModule module : builder.customQFHttpModule) {
                boolean b = module.getParams(builder.params);
                if (!b) break;
            }

        } else if (qfHttp != null) {
            // 调用单例QFHttp对象
            // onBeforeBuild Complete
            qfHttp.onBuilderCreated(this.builder.clone());

            // params
            qfHttp.getParams(builder.params);

            // header
            qfHttp.getHeaders(builder.header);

            // domain
            BaseHttpModule.UrlResult result = qfHttp.getUrl(builder.url);
            url = result.url;

        } else {
            url = builder.url;
        }

        // This type labels the file part; MultipartBody gives the request its own multipart form
        // type.
        MediaType contentType = MediaType.parse(this.builder.mimeType);
        RequestBody requestBody;
        // A set file wins, and data is only used when file is null.
        if (this.builder.file != null) {
            requestBody = RequestBody.create(contentType, this.builder.file);
        } else {
            requestBody = RequestBody.create(contentType, this.builder.data);
        }

        // 构建multipart
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        // The upload goes in the form field named file, with keyName sent as the part's filename.
        multipartBuilder.addFormDataPart("file", this.builder.keyName, requestBody);

        // 添加参数
        for(Map.Entry<String, String> entry : this.builder.params.entrySet()) {
            // Params with a null key or value are dropped rather than sent.
            if (entry.getKey() != null && entry.getValue() != null)
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        RequestBody requestBody1 = multipartBuilder.build();
        // 回调progress
        CountingRequestBody countingRequestBody = new CountingRequestBody(requestBody1, this.builder.listener);
        // 构建request
        Request.Builder okHttpRequestBuilder = new Request.Builder().post(countingRequestBody).url(url);
        // 添加Header
        for(String key : this.builder.header.keySet()) {
            // addHeader keeps duplicates, so a Cookie entry in the header map and builder.cookie
            // would both be sent.
            okHttpRequestBuilder.addHeader(key, builder.header.get(key));
        }
        if (!TextUtils.isEmpty(builder.cookie)) {
            okHttpRequestBuilder.addHeader("Cookie", builder.cookie);
        }
        // okHttpCall is only set here, so a coreCancel before this point finds no call and only
        // notifies the listener.
        okHttpCall = client.newCall(okHttpRequestBuilder.build());
    }

    /**
     * 输出请求结果
     * @param response 请求结果
     */
    private void deliverResponse(final ResultBean<T> response) {
        if (builder.listener != null) {
            // mainThread chooses between posting to the UI thread and calling back on the upload
            // worker thread.
            if (builder.mainThread)
                UiKit.runOnMainThreadAsync(new ResultRunnable(response));
            else
                new ResultRunnable(response).run();
        }
    }

    /**
     * 输出异常错误
     * @param error 异常
     */
    private void deliverError(final Exception error) {
        if (builder.listener != null) {
            if (builder.mainThread)
                UiKit.runOnMainThreadAsync(new ErrorRunnable(error));
            else
                new ErrorRunnable(error).run();
        }
    }
    
    /* *******
     * Class * 
     * *******/
    
    private class ResultRunnable implements Runnable {

        private ResultBean<T> response;
        
        ResultRunnable(ResultBean<T> response) {
            this.response = response;
        }
        
        @Override
        public synchronized void run() {
            // Checked again because a cancel may clear the listener between posting and running.
            if (builder.listener != null) {
                try {
                    builder.listener.onResponse(response);
                    // onResponse sees the raw result first; only STATUS_SUCCESS and STATUS_NORMAL
                    // count as success, and any other status goes to onError with the result's
                    // status and message.
                    if (response.getRunStatus() == QFHttp.ResultStatus.STATUS_SUCCESS || response.getRunStatus() == QFHttp.ResultStatus.STATUS_NORMAL) {
                        builder.listener.onSuccess(response.getData());
                    } else {
                        builder.listener.onError(response.getStatus(), response.getMessage());
                        // 回调onErrorOrFail
                        builder.listener.onErrorOrFail();
                    }
                } catch (final Exception e) {
                    // An exception thrown by a callback such as onSuccess is reported through
                    // onFail, and onFinish still runs last in the finally block.
                    if (builder.listener != null) {
                        builder.listener.onFail(e);
                        // 回调onErrorOrFail
                        builder.listener.onErrorOrFail();
                    }
                } finally {
                    // 网络请求结束回调
                    if (builder.listener != null) {
                        builder.listener.onFinish();
                    }
                }
            }
        }
    }
    
    private class ErrorRunnable implements Runnable {

        private Exception error;
        
        ErrorRunnable(Exception e) {
            this.error = e;
        }
        
        @Override
        public synchronized void run() {
            if (builder.listener != null) {
                try {
                    // onFail, onErrorOrFail and onFinish run in that order; the last two run even
                    // if onFail throws, and that exception then propagates to the caller.
                    builder.listener.onFail(error);
                } finally {
                    if (builder.listener != null) {
                        builder.listener.onErrorOrFail();
                        builder.listener.onFinish();
                    }
                }
            }
        }
    }
}
