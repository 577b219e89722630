/*
 * Runs one HTTP request on OkHttp and hands the parsed result to the builder's listener. run() and
 * runSync() both start with prepare(). prepare() posts onStart, reads the result type from the
 * listener, and lets the custom modules or the global QFHttp config rewrite headers, URL and
 * params. It then builds a GET or POST Call. The body is passed through as a string when notJson
 * is set; otherwise it is parsed as a JSON object and deserialized by the module chain, by QFHttp,
 * or by the standard path. deliverResponse and deliverError dispatch ResultRunnable or
 * ErrorRunnable, and coreCancel nulls the listener so later callbacks return silently.
 */
package com.sohu.qianfan.qfhttp.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.sohu.qianfan.qfhttp.base.BaseHttpModule;
import com.sohu.qianfan.qfhttp.base.QFHttp;
import app.network.AppContextHolder;
import com.sohu.qianfan.qfhttp.util.QFRequestUtil;
import com.sohu.qianfan.qfhttp.util.UiKit;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import java.nio.charset.StandardCharsets;

/**
 * 请求核心
 * 
 */
public class QFHttpCore<T> implements Runnable {

	/**  有初始化的配置 **/
	private static QFHttp qfHttp = QFHttp.getInstance();


	/** gson */
	private static Gson gson = new Gson();

	/** 【OkHttpClient 根据不同类型生成】 **/
	private static OkHttpClient client;
	static {
		// qfHttp may be null; when present it can customize the base client builder for the
		// QF_HTTP type, and every request later derives its client from this one.
		if (qfHttp != null) {
			client = qfHttp.onOkHttpBuildCreate(QFHttp.QFHttpType.QF_HTTP, new OkHttpClient.Builder()).build();
		} else {
			// 初始化一个OkHttp
			client = new OkHttpClient.Builder().build();
		}
	}

	/** 共享的磁盘缓存 **/
	private static Cache cache;

	/**
	 * Lazily creates one disk cache of 10 * 1024 * 1024 = 10485760 bytes in the "qfhttp" folder
	 * under the app cache dir. Synchronized so concurrent prepare() calls share a single Cache on
	 * that directory.
	 */
	private static synchronized Cache getCache() {
		if (cache == null) {
			// 10M文件
			cache = new Cache(new File(AppContextHolder.appContext.getCacheDir(), "qfhttp"), 10 * 1024 * 1024);
		}
		return cache;
	}

	/** 【Builder】 **/
	public QFHttpBuilder<T, BaseHttpModule> builder;

	/** OkHttpCall */
	private Call okHttpCall;

	/**  type */
	public Type typeOfT;

	protected QFHttpBuilder createBuilder() {
		return new QFHttpBuilder(qfHttp);
	}

	/**
	 * Only method, url, params, listener and the module list are copied. Every other field takes
	 * the new builder's defaults, so setters whose values must be kept have to be called after
	 * this. configDefaultBuilder runs before the module is appended.
	 */
	protected void moduleUsing(BaseHttpModule baseHttpModule) {
		QFHttpBuilder newBuilder = new QFHttpBuilder<T, BaseHttpModule>(qfHttp, false);
		newBuilder.method = builder.method;
		newBuilder.url = builder.url;
		newBuilder.params = builder.params;
		newBuilder.listener = builder.listener;
		newBuilder.customQFHttpModule = builder.customQFHttpModule;
		baseHttpModule.configDefaultBuilder(newBuilder);
		newBuilder.addCustomQFHttpModule(baseHttpModule);
		builder = newBuilder;
	}

	/** http 请求方式 **/
	public interface Method {

		/** GET */
		int GET = 0;
		/** POST */
		int POST = 1;
	}

	/**
	 * 执行取消
	 */
	protected synchronized void coreCancel() {
		// okHttpCall is null until prepare() has run. The listener gets onCancel once and is then
		// cleared, so pending result or error runnables find it null and return.
		if (null != okHttpCall) {
			okHttpCall.cancel();
		}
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
			// 实际调用完成OkHttp请求
			response = okHttpCall.execute();

			// Without a listener the body is not read, but the finally block still closes the
			// response and reports completion.
			if (builder.listener == null)
				return;

			ResponseBody responseBody = response.body();
			if (responseBody == null) {
				return;
			}
			String responseStr = responseBody.string();
			ResultBean<T> result = new ResultBean<T>();
			result.setResponse(response);
			result.setResponseStr(responseStr);
			result.setHeaders(response.headers());
			if (builder.notJson) {
				@SuppressWarnings("unchecked")
				T data = (T) Primitives.wrap(String.class.getSuperclass()).cast(responseStr);
				result.setRunStatus(QFHttp.ResultStatus.STATUS_NORMAL);
				result.setData(data);

				// 请求回调
				deliverResponse(result);
				return;
			}

			JsonParser parser = new JsonParser();
			JsonElement jsonEl;
			// Malformed JSON is reported through deliverError and returns; the finally block still
			// runs.
			try {// 1、Response JSON是否正确
				jsonEl = parser.parse(responseStr);
			} catch (JsonSyntaxException e) {
				deliverError(e);
				return;
			}

			// A top-level array or primitive makes getAsJsonObject throw, which the outer catch
			// sends to deliverError.
			JsonObject jsonObj = jsonEl.getAsJsonObject();
			if (!builder.customQFHttpModule.isEmpty()) {
				boolean nextStep;
				// Modules run in list order, and a module returning false stops the ones after it.
				for (BaseHttpModule baseHttpModule : builder.customQFHttpModule) {
					nextStep = baseHttpModule.customDeserialize(result, jsonObj, gson, typeOfT);
					if (!nextStep) {
						break;
					}
				}
			} else {
				// The standard path is used when no global config exists or the builder asks for
				// it; otherwise QFHttp fills the result.
				if (qfHttp == null || builder.standardDeserialize) {
					// 2 标准数据返回(自定义是否和标准模式一样)
					result.setRunStatus(QFHttp.ResultStatus.STATUS_NORMAL);
					T data = QFRequestUtil.standardDeserialize(gson, jsonObj, typeOfT);
					result.setData(data);
				} else {
					qfHttp.customDeserialize(result, jsonObj,gson, typeOfT);
				}
			}

			// 请求回调
			deliverResponse(result);
		} catch (Exception e) {
			deliverError(e);
		} finally {
			if (response != null) {
				response.close();
			}
			// Runs on every exit, including the early returns, so the dispatcher always learns
			// this request ended.
			QFHttpDispatcher.getInstance().finished(this);
		}
	}

	/**
	 * 同步阻塞请求，最好在异步线程中进行使用
	 * 
	 * @return ResultBean <T>
	 */
	protected ResultBean<T> runSync() throws Exception {
		// Unlike run(), exceptions propagate to the caller and no listener callbacks are
		// delivered. A missing body becomes an empty string.
		prepare();
		ResultBean<T> result = new ResultBean<>();
		Response response = okHttpCall.execute();
		ResponseBody responseBody = response.body();
		String responseStr = "";
		if (responseBody != null) {
			responseStr = responseBody.string();
		}
		result.setResponse(response);
		result.setResponseStr(responseStr);
		result.setHeaders(response.headers());
		if (builder.notJson) {
			@SuppressWarnings("unchecked")
			T data = (T) Primitives.wrap(String.class.getSuperclass()).cast(responseStr);
			result.setRunStatus(QFHttp.ResultStatus.STATUS_NORMAL);
			result.setData(data);
		} else {
			JsonParser parser = new JsonParser();
			JsonElement jsonEl = parser.parse(responseStr);
			JsonObject jsonObj = jsonEl.getAsJsonObject();
			if (!builder.customQFHttpModule.isEmpty()) {
				for (BaseHttpModule baseHttpModule : builder.customQFHttpModule) {
					boolean nextStep = baseHttpModule.customDeserialize(result, jsonObj, gson, typeOfT);
					if (!nextStep) {
						break;
					}
				}
				// With modules present, the result is returned without the global or standard
				// deserialization.
				return result;
			}
			if (qfHttp == null || builder.standardDeserialize) {
				result.setRunStatus(QFHttp.ResultStatus.STATUS_NORMAL);
				T data = QFRequestUtil.standardDeserialize(gson, jsonObj, typeOfT);
				result.setData(data);
			} else {
				qfHttp.customDeserialize(result, jsonObj,gson, typeOfT);
			}
		}
		return result;
	}

	/**
	 * 准备请求阶段
	 */
	private void prepare() throws Exception {
		// onStart is posted to the main thread and re-checks the listener because a cancel may
		// clear it first. typeOfT comes from the listener's direct generic superclass, e.g. new
		// QFRequestListener<User>(){} yields User. A listener whose superclass is not
		// parameterized makes the cast throw.
		if (this.builder.listener != null) {
			UiKit.runOnMainThreadAsync(new Runnable() {
				@Override
				public void run() {
					if (builder.listener != null) {
						builder.listener.onStart();
					}
				}
			});
			this.typeOfT = ((ParameterizedType) this.builder.listener.getClass().getGenericSuperclass())
					.getActualTypeArguments()[0];
		}

		String newUrl;
		// Each module first receives a clone of the builder. Header and param maps are then edited
		// in place, and the URL is threaded from module to module until one returns transitive
		// false.
		if (!this.builder.customQFHttpModule.isEmpty()) {// 优先调用自定义请求
			for (BaseHttpModule baseHttpModule : this.builder.customQFHttpModule) {
				baseHttpModule.onBuilderCreated(builder.clone());
			}
			boolean nextStep;
			for (BaseHttpModule baseHttpModule : this.builder.customQFHttpModule) {
				nextStep = baseHttpModule.getHeaders(this.builder.header);
				if (!nextStep) {
					break;
				}
			}
			newUrl = this.builder.url;
			for (BaseHttpModule baseHttpModule : this.builder.customQFHttpModule) {
				BaseHttpModule.UrlResult urlResult = baseHttpModule.getUrl(newUrl);
				newUrl = urlResult.url;
				nextStep = urlResult.transitive;
				if (!nextStep) {
					break;
				}
			}
			for (BaseHttpModule baseHttpModule : this.builder.customQFHttpModule) {
				nextStep = baseHttpModule.getParams(this.builder.params);
				if (!nextStep) {
					break;
				}
			}
		} else if (qfHttp != null) {
			// The global config updates params, then headers, then the URL; its transitive flag is
			// ignored here.
			qfHttp.onBuilderCreated(this.builder.clone());
			qfHttp.getParams(this.builder.params);
			qfHttp.getHeaders(this.builder.header);
			BaseHttpModule.UrlResult newUrlResult = qfHttp.getUrl(this.builder.url);
			newUrl = newUrlResult.url;
		} else {
			newUrl = this.builder.url;
		}
		MediaType mediaType = MediaType.parse(this.builder.mimeType);
		// The charset comes from the mime type, falling back to UTF-8 when none is given.
		String params = QFRequestUtil.encodeParameters(this.builder.params, mediaType.charset(StandardCharsets.UTF_8).name());
		Request.Builder okHttpRequestBuilder;
		if (this.builder.method == Method.GET) {
			if (!TextUtils.isEmpty(params)) {
				String requestUrl;
				// Traced with params "y=2": "a?x=1" gives "a?x=1&y=2", "a?" gives "a?y=2", and "a"
				// gives "a?y=2".
				if (newUrl.contains("?")) {
					if(!newUrl.endsWith("&")&&!newUrl.endsWith("?")){
						requestUrl = newUrl + "&" + params;
					}else{
						requestUrl = newUrl + params;
					}
				} else {
					requestUrl = newUrl + "?" + params;
				}
				okHttpRequestBuilder = new Request.Builder().get().url(requestUrl);
			} else {
				okHttpRequestBuilder = new Request.Builder().get().url(newUrl);
			}
		} else {
			// Any method other than GET is sent as POST, with the encoded params as the body.
			RequestBody requestBodyPost = RequestBody.create(mediaType, params);
			okHttpRequestBuilder = new Request.Builder().post(requestBodyPost).url(newUrl);
		}

		for (String key : this.builder.header.keySet()) {
			okHttpRequestBuilder.addHeader(key, this.builder.header.get(key));
		}

		// The cookie is added as its own Cookie header after the header map.
		if (!TextUtils.isEmpty(this.builder.cookie)) {
			okHttpRequestBuilder.addHeader("Cookie", this.builder.cookie);
		}

		// newBuilder keeps the shared client's pools while allowing per-request options.
		OkHttpClient.Builder clientBuilder = client.newBuilder();

		// 是否在连接失败时候进行重试
		if (!this.builder.retryOnConnectionFailure) {
			clientBuilder.retryOnConnectionFailure(false);
		}

		// 缓存
		if (this.builder.cacheTime > 0) {
			// Only requests with a positive cacheTime get the QFHttpCache network interceptor; all
			// requests use the shared disk cache.
			clientBuilder.addNetworkInterceptor(new QFHttpCache(this.builder.cacheTime));
		}
		// 10M文件
		clientBuilder.cache(getCache());
		OkHttpClient httpClient = clientBuilder.build();
		okHttpCall = httpClient.newCall(okHttpRequestBuilder.build());
	}

	/**
	 * 请求回调，mainThread 时在UI线程
	 */
	private void deliverResponse(ResultBean<T> response) {
		if (builder.listener != null) {
			// With mainThread set, callbacks are posted to the UI thread; otherwise they run
			// inline on the worker thread.
			if (builder.mainThread) {
				UiKit.runOnMainThreadAsync(new ResultRunnable(response));
			} else {
				new ResultRunnable(response).run();
			}
		}
	}

	/**
	 * 请求出错
	 */
	private void deliverError(final Exception e) {
		// 重写retry
		if (builder.baseRetry != null) {
			// When the retry hook returns false, no failure callbacks are delivered.
			boolean doFail = builder.baseRetry.retryOnFail(e);
			if (!doFail) {
				return;
			}
		}
		if (builder.listener != null) {
			if (builder.mainThread) {
				UiKit.runOnMainThreadAsync(new ErrorRunnable(e));
			}else{
				new ErrorRunnable(e).run();
			}
		}
	}

	/**
	 * 结果回调
	 */
	private class ResultRunnable implements Runnable {

		private ResultBean<T> response;

		ResultRunnable(ResultBean<T> response) {
			this.response = response;
		}

		@Override
		public synchronized void run() {
			try {
				if (builder.listener == null)
					return;
				// 请求回调是否结束，不管成功失败都进行回调
				builder.listener.onResponse(response);

				if ((response.getRunStatus() == QFHttp.ResultStatus.STATUS_SUCCESS) || response.getRunStatus() == QFHttp.ResultStatus.STATUS_NORMAL) {
					builder.listener.onSuccess(response.getData());
				} else {
					builder.listener.onError(response.getStatus(), response.getMessage());
					builder.listener.onErrorOrFail();
				}
			} catch (Exception e) {
				if (builder.listener != null) {
					builder.listener.onFail(e);
					builder.listener.onErrorOrFail();
				}
			} finally {
				if (builder.listener != null)
					builder.listener.onFinish();
			}
		}
	}

	/**
	 * 错误回调
	 */
	private class ErrorRunnable implements Runnable {

		private Exception error;

		ErrorRunnable(Exception error) {
			this.error = error;
		}

		@Override
		public synchronized void run() {
			// onErrorOrFail and onFinish still run if onFail throws, unless the listener was
			// cleared meanwhile.
			if (builder.listener == null)
				return;
			try {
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
