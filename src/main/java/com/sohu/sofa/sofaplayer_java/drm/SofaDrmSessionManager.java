/*
 * Creates and drives one Widevine DRM session for the player. prepare() lazily builds the
 * framework wrapper. A SofaDrmSession is created with a listener adapter that forwards its
 * callbacks to the DrmSessionManagerListener. Callers can open, acquire, query and release that
 * session. createAndAcquireSession runs the whole open-and-license sequence on a new background
 * thread, so drmSession is volatile and the other methods copy it to a local before use.
 */
package com.sohu.sofa.sofaplayer_java.drm;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.sohu.sofa.sofaplayer_java.SofaMediaPlayer;

import java.util.UUID;

public class SofaDrmSessionManager {

	private static final String TAG = "SofaDrmSessionManager";

	/**
	 * The Widevine UUID.
	 */
	public static final UUID WIDEVINE_UUID =
			new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

	/**
	 * Error codes passed to onDrmSessionManagerError: the session reports 1 when opening fails, 2
	 * when a provisioning response is rejected and 3 when a license response cannot be applied.
	 */
	public static int SOFA_DRM_SESSION_OPEN_FAILED = 1;
	public static int SOFA_DRM_SESSION_PROVISION_FAILED = 2;
	public static int SOFA_DRM_SESSION_LICENSE_EXPIRED = 3;

	private SofaFrameworkMediaDrm frameworkMediaDrm;
	private volatile SofaDrmSession drmSession;
	private final DrmSessionListenerImpl drmSessionListener;
	private Looper playerLooper;
	private final UUID uuid = WIDEVINE_UUID;

	private SofaMediaPlayer.OnLogListener onLogListener;

	/**
	 * Delegates to the framework wrapper's cached security-level check.
	 */
	public static boolean isSupportWidevineL1(Context context) {
		return SofaFrameworkMediaDrm.isSupportWidevineL1(context);
	}

	private void LOGE(String msg) {
		if (onLogListener != null) {
			onLogListener.onLog(Log.ERROR, TAG, msg);
		}
	}

	public interface DrmSessionManagerListener {

		void onDrmSessionManagerKeyRequestTime(long requestTime);

		void onDrmSessionManagerKeyResponseFinish();

		void onDrmSessionManagerError(int error);
	}

	/**
	 * Forwards each session callback unchanged to the manager listener; its constructor is
	 * private, so only the manager builds it.
	 */
	public static class DrmSessionListenerImpl implements SofaDrmSession.DrmSessionListener {

		private final DrmSessionManagerListener drmSessionManagerListener;

		private DrmSessionListenerImpl(DrmSessionManagerListener drmSessionManagerListener) {
			this.drmSessionManagerListener = drmSessionManagerListener;
		}

		@Override
		public void onDrmSessionKeyRequestTime(long requestTime) {
			drmSessionManagerListener.onDrmSessionManagerKeyRequestTime(requestTime);
		}

		@Override
		public void onDrmSessionKeyResponseFinish() {
			drmSessionManagerListener.onDrmSessionManagerKeyResponseFinish();
		}

		@Override
		public void onDrmSessionError(int error) {
			drmSessionManagerListener.onDrmSessionManagerError(error);
		}
	}

	public SofaDrmSessionManager(DrmSessionManagerListener drmSessionManagerListener, Looper playerLooper) {
		this.playerLooper = playerLooper;
		drmSessionListener = new DrmSessionListenerImpl(drmSessionManagerListener);
	}

	/**
	 * Runs on a new thread because openSession and acquire call into MediaDrm synchronously;
	 * results come back through the listener. SofaSchemeData decodes the pssh string from Base64,
	 * and video/mp4 is the mime type.
	 */
	public void createAndAcquireSession(String psshBase64, final String licenseServerUrl) {
		new Thread(new Runnable() {
			@Override public void run() {
				prepare();
				SofaSchemeData schemeData = new SofaSchemeData(psshBase64, "video/mp4", licenseServerUrl);
				drmSession = new SofaDrmSession(frameworkMediaDrm, schemeData, drmSessionListener, playerLooper);
				drmSession.setOnLogListener(onLogListener);
				drmSession.openSession();
				drmSession.acquire();
			}
		}, "SofaPlayer:DrmAcquire").start();
	}

	/**
	 * Opens a session without scheme data on the calling thread. Unlike createAndAcquireSession it
	 * does not call prepare(), so frameworkMediaDrm must already be built. The license is
	 * requested later through acquire(SofaSchemeData).
	 */
	public void createAndOpenSession() {
		drmSession = new SofaDrmSession(frameworkMediaDrm, null, drmSessionListener, playerLooper);
		drmSession.openSession();
	}

	/**
	 * Does nothing when no session exists; otherwise it sets the scheme data first, so the key
	 * request built by acquire uses it.
	 */
	public void acquire(SofaSchemeData data){
		SofaDrmSession session = drmSession;
		if (session == null) {
			return;
		}
		session.setSchemeData(data);
		session.acquire();
	}

	public byte[] getSessionId(){
		SofaDrmSession session = drmSession;
		return session != null ? session.getSessionId() : null;
	}

	/**
	 * Builds the wrapper only once; a failure such as an unsupported scheme is logged and leaves
	 * frameworkMediaDrm null.
	 */
	public void prepare(){
		try {
			if (frameworkMediaDrm == null) {
				frameworkMediaDrm = new SofaFrameworkMediaDrm(uuid);
				frameworkMediaDrm.setOnEventListener();
				frameworkMediaDrm.setOnLogListener(onLogListener);
			}
		} catch (Exception e) {
			LOGE("prepare error:" + Log.getStackTraceString(e));
		}
	}

	/**
	 * Releases the session and drops the wrapper so the next prepare() builds a new one; the
	 * drmSession reference itself is kept.
	 */
	public void release(){
		SofaDrmSession session = drmSession;
		if (session != null) {
			session.release();
		}
		frameworkMediaDrm = null;
	}

	public void setOnLogListener(SofaMediaPlayer.OnLogListener onLogListener){
		this.onLogListener = onLogListener;
	}
}
