/*
 * Runs ad XML parsing on an IO task and returns the result on the main thread through a
 * ResultCallback. request picks an XmlAdParser method by adtype. The worker posts the parsed
 * object under a message code, and the main-looper handler maps that code to the status passed to
 * onResult.
 */
package com.sohu.ott.ads.sdk.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sohu.adsdk.commonutil.TaskUtils;
import com.sohu.ott.ads.sdk.log.AdLogger;
import com.sohu.ott.ads.sdk.model.AdCommon;
import com.sohu.ott.ads.sdk.model.AdsResponse;
import com.sohu.ott.ads.sdk.utils.XmlAdParser;

import java.util.ArrayList;

/**
 * Common ad async request.
 **/
public class AdRequester {
	/**
	 * Holds only the latest callback. If a second request starts before the first answers, both
	 * results go to the newer listener.
	 */
	private ResultCallback listener;

	public interface ResultCallback {
		void onResult(int status, Object object);

	}
	// ////////////////主线程异步通讯////////////开始////////////////
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void dispatchMessage(Message msg) {
			// Message 2 (ad list) is delivered as status 1, message 4 (single ad) as status 3.
			// Messages 6 and 10 are delivered as status 5.
			switch (msg.what) {
				case 2:
					listener.onResult(1, msg.obj);
					break;
				case 4:
					listener.onResult(3, msg.obj);
					break;
				case 6:
				case 10:
					listener.onResult(5, msg.obj);
					break;
			}
		}
	};
	// ////////////////主线程异步通讯////////////结束////////////////
	public void request(final String url, final String params, ResultCallback listener, int adtype, final String response) {
		this.listener = listener;
		// Adtype 1 parses a list and 3 a single ad. Types 5 and 9 both parse companion ads and are
		// reported as status 5. Any other adtype starts nothing, and the listener is never called.
		switch (adtype) {
			case 1://请求广告内容
				TaskUtils.executeIoTask(new Runnable() {
					@Override
					public void run() {
						try {
							ArrayList<AdsResponse> result = XmlAdParser.getInstance().loadAdsResponses(url, params, response);
							// For types 1 and 3 a parse exception is logged and no message is
							// posted, so the listener gets no result.
							handler.obtainMessage(2, result).sendToTarget();
						} catch (Exception e) {
							AdLogger.printException(e);
						}
					}
				});
				break;
			case 3://单条广告 独立的。
				TaskUtils.executeIoTask(new Runnable() {
					@Override
					public void run() {
						try {
							AdCommon result = XmlAdParser.getInstance().loadAdCommon(url, params, response);
							handler.obtainMessage(4, result).sendToTarget();
						} catch (Exception e) {
							AdLogger.printException(e);
						}
					}
				});

				break;
			case 5:
				AdLogger.verbose("开始异步请求Banner List广告信息。。。");
				TaskUtils.executeIoTask(new Runnable() {
					@Override
					public void run() {
						AdCommon result = XmlAdParser.getInstance().loadCompanionAd(url, params, response);
						AdLogger.verbose("异步请求Banner List完成....");
						handler.obtainMessage(6, result).sendToTarget();
					}
				});
				break;
			case 9:
				AdLogger.verbose("开始异步请求band广告信息。。。");
				TaskUtils.executeIoTask(new Runnable() {
					@Override
					public void run() {
						AdCommon result = XmlAdParser.getInstance().loadCompanionAd(url, params, response);
						AdLogger.verbose("异步请求band完成....");
						handler.obtainMessage(6, result).sendToTarget();
					}
				});
				break;
		}
	}
}
