/*
 * Starts request tasks and provides a Handler base class that unpacks their Messages. Callers pass
 * a RemoteDataHandler subclass to request(), which runs the task at once and returns it. Results
 * and errors then arrive on the handler's thread through handleNetResult or handleErrorMessage,
 * tagged with the request type.
 */
package com.valsaro.base.utils;

import android.os.Handler;
import android.os.Message;

import com.valsaro.base.api.RequestParam;
import com.valsaro.base.parser.EmptyParser;
import com.valsaro.base.task.PingbackAsyncTask;
import com.valsaro.base.task.SohuPlayerAsyncTask;

/**
 * 网络请求主类<br>
 */
public class ServerDataProxy {

	public static abstract class RemoteDataHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			int type = msg.arg2;

			switch (what) {
			case 0x2766:
				// An arg1 of 1 marks the cached value published before the network result.
				handleNetResult(type, msg.arg1 == 1, msg.obj);
				break;
			case 0x271A:
				handleErrorMessage(type, msg.arg1, (String) msg.obj);
				break;
			}
		}

		protected abstract void handleErrorMessage(int type, int errorCode, String msg);

		protected abstract void handleNetResult(int type, boolean isCache, Object data);
	}

	/**
	 * Calling with a single URL selects the non-varargs overload below, not this one.
	 */
	public static void requestWithoutCallback(String... urls) {
		SohuPlayerAsyncTask<String> task = new PingbackAsyncTask(urls);
		task.execute();
	}

	public static void requestWithoutCallback(String url) {
		RequestParam<String> param = new RequestParam<String>(new EmptyParser());
		param.setURL(url);
		// Without a handler, the response parsed by EmptyParser and any error are both dropped.
		SohuPlayerAsyncTask<String> task = new SohuPlayerAsyncTask<String>(null, param);
		task.execute();
	}

	/**
	 * 获取远程数据的统一接口,将获取到的数据,通过handler统一分发出去,无论是失败还是成功的页面跳转，都统一到这里来处理
	 */
	public static <T> SohuPlayerAsyncTask<T> request(Handler handler,
			RequestParam<T> param) {
		// 自动执行我们的网络同步请求或者异步请求
		return request(handler, param, 0);
	}

	/**
	 * 获取远程数据的统一接口,将获取到的数据,通过handler统一分发出去,无论是失败还是成功的页面跳转，都统一到这里来处理
	 * 
	 * @param requestType
	 *            可以在消息分发时根据这个返回的requestType来区分不同的请求，然后将其数据进行分发。
	 */
	public static <T> SohuPlayerAsyncTask<T> request(Handler handler,
			RequestParam<T> param, int requestType) {
		if (param == null) {
			throw new IllegalArgumentException("param == null");
		}
		SohuPlayerAsyncTask<T> task = new SohuPlayerAsyncTask<T>(handler, param, requestType);
		// 自动执行我们的网络同步请求或者异步请求
		task.execute();
		// Returned so the caller can cancel it, and a cancelled task posts no result.
		return task;
	}
}
