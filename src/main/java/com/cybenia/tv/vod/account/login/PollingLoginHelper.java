/*
 * Polls a login endpoint every three seconds with a token until the server sends a final result.
 * On success it stores the returned passport and session token, fetches the user's account info
 * and reports the outcome to a listener. A caller starts a round with one of the startPolling
 * overloads, which resets state and schedules the first message on the handler. Each handled
 * message fires one request and then reschedules itself. The mStopPolling flag is shared by the
 * handler and the response observer and ends the loop once code 0 or 101 arrives, and onDestroy
 * clears all state and pending messages.
 */
package com.cybenia.tv.vod.account.login;

import app.account.AppUtil;
import app.account.Logger;
import app.account.UserSession;
import app.account2.LoginSession;
import app.compress.MmkvUtils;
import app.debug.VodLogger;
import com.cybenia.tv.vod.lib.api.RetrofitApi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cybenia.tv.vod.account.common.AccountException;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.common.PassportApi;
import com.cybenia.tv.vod.account.user.UserApi;
import com.cybenia.tv.vod.account.user.UserUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class PollingLoginHelper {
    /**
     * Identifies the loop's message on the handler when it is scheduled and removed.
     */
    private static final int MSG_POLLING = 100;
    /**
     * Milliseconds between one round and the next, and also the wait before the first request
     * after startPolling.
     */
    public static final int DELAY = 3000;
    /**
     * Subscription of the most recent request. Each round overwrites it, so startPolling and
     * onDestroy dispose only the latest one.
     */
    DisposableObserver mDisposableObserver;
    private Context mContext;
    private String mToken;
    PollingHandler mPollingHandler;
    /**
     * Set once a final code arrives or onDestroy runs. The handler and the response observer both
     * check it, so no round and no listener call follows the first final result.
     */
    private volatile Boolean mStopPolling = false; // true, stop polling
    private Listener<Login> mListener;
    /**
     * QR token passed to the user-info request after a successful login.
     */
    private String qrcode;
    /**
     * Optional base URL for the polling request. When it is empty, RetrofitApi.get().host(5) is
     * used instead.
     */
    private String mPollingBaseUrl;
    /**
     * Selects pollingV1 over polling and also decides whether the account sync gets "own" or null.
     */
    private boolean mUsePollingV1;

    /**
     * Runs the polling loop on the thread whose looper it was built with. The weak reference keeps
     * queued messages from holding the helper alive.
     */
    public static class PollingHandler extends Handler {
        WeakReference<PollingLoginHelper> helperRef;

        public PollingHandler(PollingLoginHelper pollingLoginHelper) {
            super();
            helperRef = new WeakReference<>(pollingLoginHelper);
        }

        @Override
        public void handleMessage(Message msg) {
            VodLogger.info("polling login");
            PollingLoginHelper helper = helperRef.get();
            // A collected helper, or one whose context onDestroy cleared, ends the loop without
            // rescheduling.
            if (helper == null || helper.mContext == null) {
                return;
            }
            // A stop from a final result or from onDestroy ends the loop here, before another
            // request goes out.
            synchronized (helper.mStopPolling) {
                if (helper.mStopPolling) {
                    return;
                }
            }
            // The request is fired without waiting for its reply, so a slow reply can overlap the
            // next round.
            helper.mDisposableObserver = helper.passportPolling();
            // Removing any queued copy first keeps a single message pending, so the loop does not
            // speed up.
            removeMessages(MSG_POLLING);
            sendEmptyMessageDelayed(MSG_POLLING, DELAY);
        }
    }

    /**
     * The handler is created here, so the helper has to be constructed on a thread that has a
     * Looper.
     */
    public PollingLoginHelper() {
        this.mPollingHandler = new PollingHandler(this);
    }

    /**
     * Builds one polling request with the token, the current time in milliseconds and the
     * URL-encoded polling info. It runs on the io scheduler and delivers the result on the main
     * thread.
     */
    private DisposableObserver passportPolling() {
        String baseUrl = TextUtils.isEmpty(mPollingBaseUrl) ? RetrofitApi.get().host(5) : mPollingBaseUrl;
        return (mUsePollingV1 ? PassportApi.getPassPortInterface().pollingV1(baseUrl, "107415",
                this.mToken, String.valueOf(System.currentTimeMillis()), AppUtil.urlEncode(Logger.getPollingInfo()))
                : PassportApi.getPassPortInterface().polling(baseUrl, "107415",
                this.mToken, String.valueOf(System.currentTimeMillis()), AppUtil.urlEncode(Logger.getPollingInfo())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<PollingResult>() {
                    @Override
                    public void onComplete() {
                        VodLogger.info("Polling complete! ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        VodLogger.errorWithCause("polling error," + e.getMessage(), e);
                        if (mListener != null) {
                            mListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(PollingResult pollingResult) {
                        VodLogger.info("code:" + (pollingResult == null ? "null"
                                : String.valueOf(pollingResult.code)));
                        // Any code other than 0 or 101 leaves the loop running. For example, a
                        // reply with code 1 is only logged, and the next round follows DELAY
                        // later.
                        if (pollingResult.code != 0 && pollingResult.code != 101) {
                            return;
                        }
                        // Checking and setting the flag under the lock lets only the first final
                        // reply continue. A late reply from an overlapping request returns here,
                        // so the listener hears one result.
                        synchronized (mStopPolling) {
                            if (mStopPolling) {
                                return;
                            }
                            mStopPolling = true;
                            // Drops the already queued next round, so no request follows the final
                            // result.
                            mPollingHandler.removeMessages(MSG_POLLING);
                        }
                        // Code 101 reaches the listener as an AccountException carrying 101, and
                        // nothing is stored.
                        if (pollingResult.code == 101) {
                            if (mListener != null) {
                                mListener.onError(new AccountException(pollingResult.code));
                            }
                        }
                        // Code 0 with data counts as a login. Code 0 without data still stops the
                        // loop, but no listener method is called.
                        if (pollingResult.code == 0 && pollingResult.data != null) {
                            VodLogger.info("login account: " + pollingResult.data.passport);
                            // store the passport and session token of the logged-in user
                            mContext.getApplicationContext();
                            UserSession.getInstance();
                            LoginSession.getInstance();
                            // The passport and session token are written to the
                            // login_user_information store before the user-info request is made.
                            MmkvUtils.putStringIn("login_user_information", "loginPassport", pollingResult.data.passport);
                            mContext.getApplicationContext();
                            UserSession.getInstance();
                            LoginSession.getInstance();
                            MmkvUtils.putStringIn("login_user_information", "loginToken", pollingResult.data.appSessionToken);
                            // Second step: fetches account info for the saved QR token, then hands
                            // it to LoginApi.handleLoginData.
                            UserApi.getUserInfoAfterWebLogin(mContext, qrcode, new Listener<Login>() {
                                @Override
                                public void onError(Throwable e) {
                                    VodLogger.errorWithCause("login error:" + e.getMessage(), e);
                                    if (mListener != null) {
                                        mListener.onError(e);
                                    }
                                }

                                @Override
                                public void onSuccess(Login res) {
                                    // handleLoginData runs even when res or its data is null. Its
                                    // boolean chooses between onSuccess and an AccountException
                                    // with code 99999.
                                    boolean handleRet = LoginApi.handleLoginData(mContext, "", res);
                                    if (res != null && res.getData() != null) {
                                        VodLogger.info("Get account info:" + res.getData().getReg() + ", "
                                                + res.getData().getBindMobile() + ", " + res.getData().getSecMobile());
                                        // The sync runs only when account data is present. The V1
                                        // flow passes "own" as the last argument and the other
                                        // flow passes null.
                                        UserUtil.syncSouthMedia(mContext, res.getData().getReg(),
                                                res.getData().getBindMobile(), res.getData().getSecMobile(),
                                                mUsePollingV1 ? "own" : null);
                                    }
                                    VodLogger.info("Get account info result:" + handleRet);
                                    if (mListener != null) {
                                        if (handleRet) {
                                            mListener.onSuccess(res);
                                        } else {
                                            mListener.onError(new AccountException(99999));
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Stops the loop by clearing the context, setting the stop flag, disposing the latest request
     * and removing every message and callback on the handler. It then resets the listener, QR
     * token, base URL and V1 choice.
     */
    public void onDestroy() {
        VodLogger.info("PollingLogin destroy!");
        mContext = null;
        mStopPolling = true;
        if (mDisposableObserver != null && !mDisposableObserver.isDisposed()) {
            mDisposableObserver.dispose();
        }
        mPollingHandler.removeCallbacksAndMessages(null);
        mListener = null;
        qrcode = null;
        mPollingBaseUrl = null;
        mUsePollingV1 = false;
    }

    /**
     * Standard endpoint with the default base URL.
     */
    public void startPolling(Context context, String pollingToken, String qrToken, Listener<Login> listener) {
        startPolling(context, pollingToken, qrToken, null, listener, false);
    }

    /**
     * V1 endpoint with the default base URL.
     */
    public void startPollingV1(Context context, String pollingToken, String qrToken, Listener<Login> listener) {
        startPolling(context, pollingToken, qrToken, null, listener, true);
    }

    public void startPolling(Context context, String pollingToken, String qrToken, String pollingBaseUrl, Listener<Login> listener) {
        startPolling(context, pollingToken, qrToken, pollingBaseUrl, listener, false);
    }

    public void startPollingV1(Context context, String pollingToken, String qrToken, String pollingBaseUrl, Listener<Login> listener) {
        startPolling(context, pollingToken, qrToken, pollingBaseUrl, listener, true);
    }

    /**
     * The four public overloads all end here. It drops the previous subscription and queued round,
     * replaces all state, clears the stop flag and schedules the first request after DELAY, so
     * calling it again restarts polling with the new token.
     */
    private void startPolling(Context context, String pollingToken, String qrToken, String pollingBaseUrl, Listener<Login> listener, boolean usePollingV1) {
        VodLogger.info("PollingLogin start!");
        if (mDisposableObserver != null && !mDisposableObserver.isDisposed()) {
            mDisposableObserver.dispose();
        }
        mPollingHandler.removeMessages(MSG_POLLING);
        mContext = context;
        mToken = pollingToken;
        mListener = listener;
        qrcode = qrToken;
        mPollingBaseUrl = pollingBaseUrl;
        mUsePollingV1 = usePollingV1;
        // Must be reset before scheduling. Otherwise, after an earlier final result or onDestroy,
        // the handler would return at once and nothing would be polled.
        mStopPolling = false;
        mPollingHandler.sendEmptyMessageDelayed(MSG_POLLING, DELAY);
    }
}
