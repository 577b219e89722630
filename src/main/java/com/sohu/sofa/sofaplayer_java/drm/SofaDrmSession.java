/*
 * Drives one MediaDrm session through opening, optional device provisioning and a streaming
 * license request. Network round trips run on a private HandlerThread. provision() and
 * postKeyRequest() post a KeyRequest to RequestHandler, which makes the HTTP call. It then
 * forwards the resulting bytes, or null, with the same message code to ResponseHandler on the
 * player's Looper, where onProvisionResponse or onKeyResponse hands them to the framework wrapper.
 * The state field gates this flow: acquire() proceeds only once openInternal() has reached
 * STATE_OPENED, and release() moves to STATE_RELEASED, drops queued messages on both handlers and
 * closes the session. Results and failures reach the owner through DrmSessionListener.
 */
package com.sohu.sofa.sofaplayer_java.drm;

import android.annotation.SuppressLint;
import android.media.NotProvisionedException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.sohu.sofa.sofaplayer_java.SofaMediaPlayer;
import com.sohu.sofa.sofaplayer_java.drm.SofaFrameworkMediaDrm.KeyRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * drm session (license request / update / release)
 */
public class SofaDrmSession {

	private static final String TAG = "SofaDrmSession";

	private final SofaFrameworkMediaDrm sofaFrameworkMediaDrm;
	private final DrmSessionListener drmSessionListener;
	private final ResponseHandler responseHandler;

	private RequestHandler requestHandler;
	private HandlerThread requestHandlerThread;
	private SofaSchemeData schemeData;
	/**
	 * Id returned by the framework's openSession; it stays null until openInternal succeeds and is
	 * set back to null by release().
	 */
	private byte[] sessionId;
	private KeyRequest currentKeyRequest;
	private KeyRequest currentProvisionRequest;
	/**
	 * One of the STATE_ constants below: it starts at STATE_OPENING, becomes STATE_OPENED after a
	 * successful open, STATE_ERROR after a rejected provisioning response and STATE_RELEASED after
	 * release().
	 */
	private int state = STATE_OPENING;

	/**
	 * Holds the wall-clock start time set in openSession() rather than a duration; onKeyResponse
	 * subtracts it to log the total time from open to key delivery.
	 */
	private long mediaDrmProcessDuration;

	private static final int STATE_RELEASED = 0;
	private static final int STATE_ERROR = 1;
	private static final int STATE_OPENING = 2;
	private static final int STATE_OPENED = 3;

	/**
	 * Message codes shared by both handlers: RequestHandler replies with the same what value it
	 * received, so ResponseHandler can route the result to the matching method.
	 */
	private static final int MSG_PROVISION = 0;
	private static final int MSG_KEYS = 1;

	private SofaMediaPlayer.OnLogListener onLogListener;

	private void LOGI(String msg) {
		if (onLogListener != null) {
			onLogListener.onLog(Log.INFO, TAG, msg);
		}
	}

	private void LOGE(String msg) {
		if (onLogListener != null) {
			onLogListener.onLog(Log.ERROR, TAG, msg);
		}
	}

	public SofaDrmSession(SofaFrameworkMediaDrm sofaFrameworkMediaDrm, SofaSchemeData schemeData, DrmSessionListener drmSessionListener, @NonNull Looper playerLooper) {
		this.sofaFrameworkMediaDrm = sofaFrameworkMediaDrm;
		this.schemeData = schemeData;
		this.drmSessionListener = drmSessionListener;
		this.responseHandler = new ResponseHandler(playerLooper);
		this.state = STATE_OPENING;
	}

	/**
	 * Requests a streaming license for the current sessionId, passing false as the retry flag.
	 */
	private void doLicense() {
		postKeyRequest(sessionId, SofaFrameworkMediaDrm.KEY_TYPE_STREAMING, false);
	}

	public byte[] getSessionId() {
		return sessionId;
	}

	/**
	 * POSTs the opaque key request bytes to the license URL as application/octet-stream and
	 * returns the response body. It returns null on a non-200 status or any exception. It runs on
	 * the request thread, and the elapsed time, covering connect and read, is reported to the
	 * listener only when no exception occurred.
	 */
	private byte[] executeKeyRequest(KeyRequest request) {
		HttpURLConnection connection = null;
		try {
			long t = System.currentTimeMillis();
			URL url = new URL(request.getLicenseServerUrl());
			byte[] requestBody = request.getData();
			Map headers = new HashMap();
			headers.put("Content-Type", "application/octet-stream");
			connection = makeConnection(url, requestBody, headers);
			int responseCode = connection.getResponseCode();
			byte[] licenseResponse = null;
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = connection.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// Reads in 16 KiB chunks until read returns -1 at end of stream; a non-200 status
				// leaves licenseResponse null, and onKeyResponse still passes that null to the
				// framework.
				byte[] buffer = new byte[1024 * 16];
				int readLen;
				while ((readLen = inputStream.read(buffer, 0, buffer.length)) != -1) {
					out.write(buffer, 0, readLen);
				}
				licenseResponse = out.toByteArray();
			}
			connection.disconnect();
			long connectTime = System.currentTimeMillis() - t;
			drmSessionListener.onDrmSessionKeyRequestTime(connectTime);
			LOGE("MediaDrm request license, responseCode:" + responseCode + " connectTime:" + connectTime);
			return licenseResponse;
		} catch (Exception e) {
			LOGE("MediaDrm request license failed" + Log.getStackTraceString(e));
		}
		return null;
	}

	/**
	 * Sends the provisioning request with no body: the request bytes are decoded as UTF-8 and
	 * appended as the signedRequest query parameter. The '&' separator fits a base URL that
	 * already carries a query string, as PROVISION_URL does. It returns the body on HTTP 200 and
	 * null otherwise or on exception.
	 */
	private byte[] executeProvisionRequest(KeyRequest request) {
		try {
			long t = System.currentTimeMillis();
			String url = request.getLicenseServerUrl() + "&signedRequest=" + new String(request.getData(), StandardCharsets.UTF_8);
			HttpURLConnection connection = makeConnection(new URL(url), null, null);
			int responseCode = connection.getResponseCode();
			byte[] result = null;
			if (responseCode == HttpURLConnection.HTTP_OK) {
				byte[] buffer = new byte[1024 * 4];
				InputStream inputStream = connection.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				int readLen;
				while ((readLen = inputStream.read(buffer, 0, buffer.length)) != -1) {
					out.write(buffer, 0, readLen);
				}
				result = out.toByteArray();
			}
			connection.disconnect();
			LOGE("MediaDrm provision request license, responseCode:" + responseCode + " connectTime:" + (System.currentTimeMillis() - t));
			return result;
		} catch (Exception e) {
			LOGE("MediaDrm provision request license failed. " + Log.getStackTraceString(e));
		}
		return null;
	}

	/**
	 * Opens a connection with 60-second connect and read timeouts, copies the given headers and
	 * follows redirects. The method is set to POST in both branches. With a body it uses
	 * fixed-length streaming so the length is known up front, and it writes the body before
	 * returning; without one it only connects. The caller reads the response and disconnects.
	 */
	private HttpURLConnection makeConnection(URL url, byte[] postBody, Map<String, String> requestProperties) throws IOException {
		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
		urlConnection.setConnectTimeout(60 * 1000);
		urlConnection.setReadTimeout(60 * 1000);
		Map<String, String> requestHeaders = new HashMap<>();
		if (requestProperties != null) {
			requestHeaders.putAll(requestProperties);
		}
		for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
			urlConnection.setRequestProperty(header.getKey(), header.getValue());
		}
		urlConnection.setInstanceFollowRedirects(true);
		boolean isPost = postBody != null;
		urlConnection.setDoOutput(isPost);
		urlConnection.setRequestMethod("POST");
		if (isPost) {
			urlConnection.setFixedLengthStreamingMode(postBody.length);
			urlConnection.connect();
			OutputStream out = urlConnection.getOutputStream();
			out.write(postBody);
			out.close();
		} else {
			urlConnection.connect();
		}
		return urlConnection;
	}

	/**
	 * Starts a license request only when the session is already open; otherwise it logs and
	 * returns without queuing anything, and after provisioning the license is requested from
	 * onProvisionCompleted instead.
	 */
	public void acquire() {
		if (state != STATE_OPENED) {
			LOGE("MediaDrm is not open");
			return;
		}
		doLicense();
	}

	/**
	 * The request thread and its handler are created once and must exist before openInternal,
	 * because a NotProvisionedException there posts a provisioning message to requestHandler.
	 */
	public void openSession() {
		mediaDrmProcessDuration = System.currentTimeMillis();
		if (requestHandlerThread == null) {
			requestHandlerThread = new HandlerThread("SofaPlayer:DrmRequestHandler");
			requestHandlerThread.start();
			requestHandler = new RequestHandler(requestHandlerThread.getLooper());
		}
		openInternal();
	}

	/**
	 * A second call returns at once. Clearing both handlers' queues before quitting the thread
	 * discards pending requests and responses, so none reaches the framework after its session is
	 * closed.
	 */
	public void release() {
		if (state == STATE_RELEASED) {
			return;
		}
		state = STATE_RELEASED;
		responseHandler.removeCallbacksAndMessages(null);
		if (requestHandler != null) {
			requestHandler.removeCallbacksAndMessages(null);
			requestHandler = null;
			requestHandlerThread.quit();
			requestHandlerThread = null;
		}
		currentKeyRequest = null;
		if (sessionId != null) {
			sofaFrameworkMediaDrm.closeSession(sessionId);
			sessionId = null;
		}
	}

	/**
	 * Returns early when already open; STATE_ERROR is only logged and does not block a new
	 * attempt. If the device is not provisioned, provisioning starts and state is left unchanged;
	 * any other failure is reported as SOFA_DRM_SESSION_OPEN_FAILED.
	 */
	private void openInternal() {
		if (state == STATE_ERROR) {
			LOGE("MediaDrm provision failed");
		}
		if (state == STATE_OPENED) {
			return;
		}
		try {
			long t = System.currentTimeMillis();
			sessionId = sofaFrameworkMediaDrm.openSession();
			LOGE("MediaDrm sessionID:" + Arrays.toString(sessionId) + ", openSession time:" + (System.currentTimeMillis() - t));
			state = STATE_OPENED;
		} catch (NotProvisionedException e) {
			provision();
		} catch (Exception e) {
			LOGE("MediaDrm openSession failed. " + Log.getStackTraceString(e));
			drmSessionListener.onDrmSessionError(SofaDrmSessionManager.SOFA_DRM_SESSION_OPEN_FAILED);
		}
	}

	/**
	 * Builds the key request on the calling thread and hands it to the request thread; the reply
	 * arrives later in onKeyResponse. A failure in getKeyRequest is only logged, so no listener
	 * callback follows it.
	 */
	private void postKeyRequest(byte[] sessionId, int keyType, boolean allowRetry) {
		try {
			currentKeyRequest = sofaFrameworkMediaDrm.getKeyRequest(sessionId, schemeData, keyType, null);
			requestHandler.obtainMessage(MSG_KEYS, currentKeyRequest).sendToTarget();
			LOGI("getKeyRequest start");
		} catch (Exception e) {
			LOGE("MediaDrm getKeyRequest failed. " + Log.getStackTraceString(e));
		}
	}

	/**
	 * Asks the framework for a provisioning request and queues it on the request thread;
	 * onProvisionResponse receives the result on the player thread.
	 */
	private void provision() {
		currentProvisionRequest = sofaFrameworkMediaDrm.getProvisionRequest();
		requestHandler.obtainMessage(MSG_PROVISION, currentProvisionRequest).sendToTarget();
	}

	/**
	 * Bound to the player Looper given to the constructor, so the framework calls that consume
	 * server responses run on that thread.
	 */
	@SuppressLint("HandlerLeak")
	public class ResponseHandler extends Handler {

		public ResponseHandler(@NonNull Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(@NonNull Message msg) {
			Object response = msg.obj;
			switch (msg.what) {
				case MSG_PROVISION:
					onProvisionResponse(response);
					break;
				case MSG_KEYS:
					onKeyResponse((byte[]) response);
					break;
				default:

					break;
			}
		}
	}

	/**
	 * Bound to the private request thread and performs the blocking HTTP call for each message.
	 * Any exception, including the RuntimeException for an unknown code, becomes a null result
	 * that is still posted back, so the response side always gets a reply.
	 */
	@SuppressLint("HandlerLeak")
	public class RequestHandler extends Handler {

		public RequestHandler(@NonNull Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(@NonNull Message msg) {
			KeyRequest request = (KeyRequest) msg.obj;
			Object result;
			try {
				switch (msg.what) {
					case MSG_PROVISION:
						result = executeProvisionRequest(request);
						break;
					case MSG_KEYS:
						result = executeKeyRequest(request);
						break;
					default:
						throw new RuntimeException();
				}
			} catch (Exception e) {
				LOGE("key/provisioning request produced an unexpected exception. " + Log.getStackTraceString(e));
				result = null;
			}
			// Reuses msg.what so ResponseHandler picks the matching response method.
			responseHandler.obtainMessage(msg.what, result).sendToTarget();
		}
	}

    /**
     * 授权服务器响应返回后，将其提供给 MediaDrm。
     * @param response 授权服务器的响应，请求失败时为 null
     */
	private void onKeyResponse(byte[] response) {
		// Any failure from provideKeyResponse, including a NoSuchMethodError, is reported as
		// SOFA_DRM_SESSION_LICENSE_EXPIRED; the log records whether the response was null.
		try {
			//通知drm client 授权响应数据, 获取解密密钥
			sofaFrameworkMediaDrm.provideKeyResponse(sessionId, response);
			LOGI("MediaDrm provideKeyResponse finish, total time:" + (System.currentTimeMillis() - mediaDrmProcessDuration));
			drmSessionListener.onDrmSessionKeyResponseFinish();
		} catch (Exception | NoSuchMethodError e) {
			LOGE("MediaDrm provideKeyResponse failed, response is " + (response == null ? "null. " : "not null. ") + Log.getStackTraceString(e));
			drmSessionListener.onDrmSessionError(SofaDrmSessionManager.SOFA_DRM_SESSION_LICENSE_EXPIRED);
		}
	}

	private void onProvisionResponse(Object response) {
		// Drops responses that arrive after release() or after an earlier provisioning error.
		if (state != STATE_OPENING && state != STATE_OPENED) {
			// This event is stale.
			return;
		}
		currentProvisionRequest = null;
		try {
			sofaFrameworkMediaDrm.provideProvisionResponse((byte[]) response);
			LOGI("MediaDrm provideProvisionResponse finish");
		} catch (Exception e) {
			state = STATE_ERROR;
			LOGE("MediaDrm provideProvisionResponse error. " + Log.getStackTraceString(e));
			drmSessionListener.onDrmSessionError(SofaDrmSessionManager.SOFA_DRM_SESSION_PROVISION_FAILED);
			return;
		}
		// Once provisioning succeeds, the session is opened again and a license requested, so the
		// caller need not call acquire() a second time.
		onProvisionCompleted();
	}

	/**
	 * doLicense runs whatever the outcome of openInternal, using the sessionId as it then stands.
	 */
	public void onProvisionCompleted() {
		openInternal();
		doLicense();
	}

	public void setOnLogListener(SofaMediaPlayer.OnLogListener onLogListener){
		this.onLogListener = onLogListener;
	}

	/**
	 * Replaces the init data and fallback license URL used by the next key request.
	 */
	public void setSchemeData(SofaSchemeData schemeData){
		this.schemeData = schemeData;
	}

	/**
	 * Callbacks to the owner. onDrmSessionKeyRequestTime fires on the request thread; the other
	 * two fire on the player Looper or on the thread that called openSession.
	 */
	public interface DrmSessionListener {

		void onDrmSessionKeyRequestTime(long requestTime);

		void onDrmSessionKeyResponseFinish();

		void onDrmSessionError(int error);
	}
}
