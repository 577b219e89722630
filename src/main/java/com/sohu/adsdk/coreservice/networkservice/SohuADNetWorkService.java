/*
 * Keeps one process-wide Volley request queue behind a lazily created singleton and hands requests
 * to it. initNetWorkService must run with a Context before getNetWorkService, which throws until
 * then; add only forwards to the queue. A user-agent string is also kept for callers to set and
 * read.
 */
package com.sohu.adsdk.coreservice.networkservice;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class SohuADNetWorkService {
	private static volatile SohuADNetWorkService singleton = null;

	protected RequestQueue requestQueue;

	private SohuADNetWorkService(Context context) {
		requestQueue = Volley.newRequestQueue(context);
	}

	/**
	 * Only the first call's context builds the queue; later calls return the same instance and
	 * ignore their argument.
	 */
	public static SohuADNetWorkService initNetWorkService(Context context) {
		if (singleton == null) {
			synchronized (SohuADNetWorkService.class) {
				if (singleton == null) {
					singleton = new SohuADNetWorkService(context);
				}
			}
		}
		return singleton;
	}

	public static SohuADNetWorkService getNetWorkService() {
		synchronized (SohuADNetWorkService.class) {
			if (singleton == null) {
				throw new RuntimeException(
						"SohuADNetWorkService hasn't been intiated");
			}
		}
		return singleton;
	}

	public <T> Request<T> add(Request<T> request) {
		if (requestQueue == null) {
			throw new RuntimeException("requestQueue == null");
		}
		return requestQueue.add(request);
	}

	public String userAgent = "";

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getUserAgent() {
		return userAgent;
	}

}
