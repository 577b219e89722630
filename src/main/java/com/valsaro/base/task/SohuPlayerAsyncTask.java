/*
 * Runs a request off the main thread through the shared player client and reports the outcome to
 * an optional Handler as Messages. Results go under 0x2766, with arg1 set to 1 for cached data.
 * Failures go under 0x271A with an error code in arg1. arg2 always carries the caller's request
 * type. With cache-first on, the cached value is published as progress before the network call, so
 * a handler can receive two results.
 */
package com.valsaro.base.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.valsaro.base.api.RequestParam;
import com.valsaro.base.api.exception.SohuParseException;
import com.valsaro.base.api.exception.SohuPlayerException;
import com.valsaro.base.api.exception.SohuSecurityException;
import com.valsaro.base.utils.AppContext;

import java.io.IOException;

public class SohuPlayerAsyncTask<T> extends AsyncTask<Object, Object, T> {

	protected Handler mHandler;
	protected RequestParam<T> mParam;
	protected int mType;
	/**
	 * Set to false when the background work throws or is skipped, which stops the final result
	 * callback.
	 */
	private boolean success = true;
	private boolean cacheFirst = false;

	public SohuPlayerAsyncTask(Handler handler, RequestParam<T> param) {
		this(handler, param, 0);
	}

	public SohuPlayerAsyncTask(Handler handler, RequestParam<T> param,
			int type) {
		if (handler != null) {
			this.mHandler = handler;
		}
		this.mParam = param;
		this.mType = type;
	}

	public SohuPlayerAsyncTask<T> setCacheFirst(boolean cacheFirst) {
		this.cacheFirst = cacheFirst;
		return this;
	}

	@Override
	protected T doInBackground(Object... paramTypes) {
		if (!isCancelled()) {
			try {
				// Exceptions map to codes: parse -2, security -3, player and I/O -1 with the
				// message, and anything else 0.
				success = true;
				return excuteSync(paramTypes);
			} catch (SohuParseException e) {
				e.printStackTrace();
				notifyError(-2);
			} catch (SohuSecurityException e) {
				e.printStackTrace();
				notifyError(-3);
			} catch (SohuPlayerException e) {
				e.printStackTrace();
				notifyError(-1, e.getMessage());
			} catch (IOException e) {
				e.printStackTrace();
				notifyError(-1, e.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				notifyError(0, e.getMessage());
			}
		}
		// Reached only on cancellation or after an exception, so onPostExecute then sends nothing.
		success = false;
		return null;
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
		if (!isCancelled() && success) {
			if (values != null && values.length > 0) {
				notifyResult(values[0], true);
			}
		}
	}

	@Override
	protected void onPostExecute(T result) {
		super.onPostExecute(result);
		if (!isCancelled() && success) {
			notifyResult(result, false);
		}
	}

	protected void notifyResult(Object result, boolean isCache) {
		if (mHandler != null) {
			Message msg = Message.obtain();
			msg.what = 0x2766;
			msg.obj = result;
			msg.arg1 = (isCache ? 1 : 0);
			msg.arg2 = mType;
			mHandler.sendMessage(msg);
		}
	}

	protected void notifyError(int code) {
		notifyError(code, null);
	}

	protected void notifyError(int code, String msg) {
		if (mHandler != null) {
			Message m = Message.obtain();
			m.what = 0x271A;
			m.obj = msg;
			m.arg1 = code;
			m.arg2 = mType;
			mHandler.sendMessage(m);
		}
	}

	/**
	 * PingbackAsyncTask overrides this to replace the whole request. It throws instead of
	 * reporting, and doInBackground turns each failure into an error message.
	 */
	public T excuteSync(Object... paramTypes) throws SohuParseException,
			SohuSecurityException, SohuPlayerException, IOException {
		if (cacheFirst) {
			T obj = AppContext.getInstance().getPlayerClient().loadCache(mParam);
			publishProgress(obj);
		}
		return AppContext.getInstance().getPlayerClient().request(mParam);
	}

}
