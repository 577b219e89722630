/*
 * Runs the device QR login tab. It downloads a QR image for this device, reads the scan code and
 * token from the response headers, and polls the scan status in a handler loop. When a scan is
 * reported, onScanSuccess switches to passport polling. A confirmed login refreshes play history,
 * and then handleLoginSuccess routes the user and closes the login screen. Show, hide and pause
 * events stop or restart the scan loop, and resume or show refreshes the tab config.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.account.ToastUtil;
import app.account.UserSession;
import app.account.ApiUrls;
import app.account.Logger;
import app.account2.AppParams;
import app.account3.ActivityNavigator;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import app.debug.VodLogger;
import app.history.sync.PlayHistoryManager;
import app.login.config.LoginConfigCache;
import app.login.config.TipTextHighlighter;
import com.sh.ott.video.vv.ErrorLogger;

import com.bumptech.glide.Glide;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.common.AccountException;
import com.cybenia.tv.vod.account.common.AccountService;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.account.login.LoginApi;
import com.cybenia.tv.vod.account.login.PollingLoginHelper;
import com.cybenia.tv.vod.account.payment.PayApi;
import com.cybenia.tv.vod.account.user.UserUtil;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.model.login.LoginConfig;
import com.cybenia.tv.vod.model.login.LoginTabConfig;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class LoginQrFragment extends ScanLoginFragment implements LoginTabView {
    public static final int defaultCode = 0;
    /**
     * While true, a poll tick neither queries scan info nor re-posts itself, which ends the loop.
     * loadQrCode clears it for each new image.
     */
    public volatile boolean qrRefreshing;
    /**
     * Scan code taken from the image response's code header and passed to passport polling in
     * onScanSuccess.
     */
    public String qrCodeId;
    /**
     * Token taken from the qrcode header; both scan-info polling and passport polling use it.
     */
    public String qrToken;
    /**
     * Full image URL, rebuilt on every loadQrCode.
     */
    public String qrUrl = "";
    public PollingHandler pollHandler;
    /**
     * Delay in milliseconds between scan-info requests. At zero or below, loadQrCode never starts
     * the loop.
     */
    public int pollIntervalMs;
    public PollingLoginHelper pollingHelper;

    /**
     * Drives the scan-info poll with message 1. It holds the fragment weakly, so a pending message
     * does not keep a discarded fragment alive, and ticks after collection do nothing.
     */
    public static final class PollingHandler extends Handler {
        public final WeakReference<LoginQrFragment> fragmentRef;

        public PollingHandler(LoginQrFragment fragment) {
            // The no-argument Handler constructor binds to the creating thread's looper;
            // onCreateView creates this handler.
            super();
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginQrFragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (msg.what == 1 && !fragment.qrRefreshing) {
                // Queries scan status for the current token with type 2; ScanLoginListener
                // receives the answer.
                LoginApi.getScanInfo(fragment.context, fragment.qrToken, 2, new ScanLoginListener(fragment));

                // Removing pending messages of type 1 before re-posting leaves exactly one tick
                // scheduled. Example: with pollIntervalMs 2000, a request goes out about every two
                // seconds until the loop is cancelled.
                fragment.pollHandler.removeMessages(1);
                fragment.pollHandler.sendEmptyMessageDelayed(1, fragment.pollIntervalMs);
            }
        }
    }

    /**
     * Receives the result of the passport polling started in onScanSuccess.
     */
    public final Listener passportListener = new Listener() {
        @Override
        public void onError(Throwable e) {
            // On error code 101 a new QR code is loaded; every error, including 101, is then
            // logged with its cause.
            if (e instanceof AccountException && ((AccountException) e).getErrCode() == 101) {
                VodLogger.error("Token expired !!!");
                LoginQrFragment.this.loadQrCode();
            }
            VodLogger.errorWithCause("passportPolling: onError, " + e.getMessage(), e);
        }

        @Override
        public void onSuccess(Object obj) {
            Login login = (Login) obj;
            VodLogger.info("passportPolling: onSuccess");
            if (login != null) {
                Login.LoginData data = login.getData();
                String message = login.getMessage();
                int status = login.getStatus();
                // A non-null uType is required both for success and because the switch below
                // cannot take null.
                if (status == 200 && data != null && data.getUType() != null) {
                    PostHelper.postLoginSuccessEvent();
                    UserUtil.updateQianFanLogin(LoginQrFragment.this.context);
                    // Without an activity, the login event is still posted but nothing else
                    // happens here.
                    if (LoginQrFragment.this.getActivity() != null) {
                        ((LoginActivity) LoginQrFragment.this.getActivity()).syncPlayHistoryContainer.setVisibility(View.VISIBLE);
                        PlayHistoryManager playHistoryManager = new PlayHistoryManager(LoginQrFragment.this.getActivity());
                        // LoginSuccessCallback calls handleLoginSuccess whether the history
                        // refresh succeeds or fails.
                        playHistoryManager.refreshHistory(new LoginSuccessCallback(LoginQrFragment.this));
                        playHistoryManager.loadEduHistory(null);
                        // 上报扫码登录事件
                        HashMap<String, String> tags = new HashMap<>();
                        tags.put("pageId", "1001");
                        String uType = login.getData().getUType();
                        String method;
                        // uType 对应的上报 method 值，其中 4 与 5 互换
                        switch (uType) {
                            case "1": {
                                method = "1";
                                break;
                            }
                            case "2": {
                                method = "2";
                                break;
                            }
                            case "3": {
                                method = "3";
                                break;
                            }
                            case "4": {
                                method = "5";
                                break;
                            }
                            case "5": {
                                method = "4";
                                break;
                            }
                            default: {
                                method = "";
                            }
                        }
                        HashMap<String, String> t = ErrorLogger.mapOf("method", method);
                        RequestManager.getInstance().reportEvent(new EventInfo(10132, "slc"), tags,
                                null, t);
                    }
                } else {
                    ToastUtil.showToast(LoginQrFragment.this.context, message);
                }
            }
        }
    };

    /**
     * Static so that LoginSuccessCallback can finish the login. It needs getArguments() to be
     * non-null and a LoginActivity as host. Teenager mode opens the lock and exits. A normal login
     * from a video page by a non-VIP user with a non-zero aid or vid asks for film permission, and
     * a non-normal login opens the pay page. Every path except teenager mode then shows the
     * success toast and exits.
     */
    public static void handleLoginSuccess(LoginQrFragment loginQrFragment) {
        if (loginQrFragment.getActivity() != null) {
            ((LoginActivity) loginQrFragment.getActivity()).syncPlayHistoryContainer.setVisibility(View.GONE);
            boolean normalLogin = loginQrFragment.getArguments().getBoolean("normalLogin");
            boolean fromVideoDetail = loginQrFragment.getArguments().getBoolean("fromVideoDetail");
            boolean isTeenager = loginQrFragment.getArguments().getBoolean("isTeenager");
            int aid = loginQrFragment.getArguments().getInt("aid");
            int vid = loginQrFragment.getArguments().getInt("vid");
            String videoName = loginQrFragment.getArguments().getString("videoName");
            if (isTeenager) {
                ActivityNavigator.openTeenagerLock(loginQrFragment.context, 1, -1, -1L);
                ((LoginActivity) loginQrFragment.getActivity()).exitLogin(true);
                return;
            }
            if (normalLogin) {
                if (fromVideoDetail) {
                    loginQrFragment.getContext();
                    UserSession.getInstance();
                    // Example: aid 0 with vid 0 skips the check. The check is asynchronous, so
                    // FilmPermissionListener acts after exitLogin below has been called.
                    if (!UserSession.isVip() && (aid != 0 || vid != 0)) {
                        PayApi.getFilmCheckPermission(UserSession.getPassport(), UserSession.getToken(), aid, vid, 0L, new FilmPermissionListener(loginQrFragment, aid, vid, videoName));
                    }
                }
            } else {
                // A login that is not a normal one opens the pay page with this fixed flags value.
                ActivityNavigator.openPayWithFlags((Context) loginQrFragment.getActivity(), 1100010013L);
            }
            ToastUtil.showToast((Context) loginQrFragment.getActivity(), loginQrFragment.getResources().getString(R.string.txt_activity_input_login_success_tip));
            ((LoginActivity) loginQrFragment.getActivity()).exitLogin(true);
        }
    }

    @Override
    public void initData() {
        loadQrCode();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * Swaps scan polling for passport polling. It needs the pollingHelper from onCreateView and
     * the code and token set by loadQrCode.
     */
    @Override
    public void onScanSuccess() {
        this.pollingHelper.onDestroy();
        PollingLoginHelper pollingLoginHelper = new PollingLoginHelper();
        this.pollingHelper = pollingLoginHelper;
        pollingLoginHelper.startPolling(this.context, this.qrCodeId, this.qrToken, this.passportListener);
    }

    @Override
    public void setVisibility() {
        this.qrcodeDescriptionTextView.setVisibility(View.VISIBLE);
        this.descriptionTextView.setVisibility(View.VISIBLE);
        Context ctx = this.context;
        LoginTabConfig loginTabConfig = null;
        if (ctx != null) {
            LoginConfig loginConfig = LoginConfigCache.loadCachedConfig(ctx);
            if (loginConfig != null && loginConfig.getTabs() != null) {
                Iterator<LoginTabConfig> it = loginConfig.getTabs().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    LoginTabConfig next = it.next();
                    // The first non-null tab of this tab's type supplies the tips. If none is
                    // found, the config stays null and showTips falls back to empty tips.
                    if (next != null && TextUtils.equals("sohu_scan", next.getType())) {
                        loginTabConfig = next;
                        break;
                    }
                }
            }
        }
        showTips(loginTabConfig);
    }

    /**
     * Starts an asynchronous image request; the scan code, the token and the poll restart are
     * applied only in onResponse.
     */
    public void loadQrCode() {
        String deviceId = Logger.getDeviceId();
        StringBuilder urlBuilder = new StringBuilder(ApiUrls.h5BaseUrl);
        // The query fixes the image size at 500 by 500 and appends the device id as given.
        urlBuilder.append("/api/v1/device/login/qrCode.jpg?height=500&width=500&deviceId="+deviceId);
        VodLogger.info("login qrcode url = " + urlBuilder.toString());
        this.qrUrl = urlBuilder.toString();
        new AccountService(getContext()).getQrImage(AppParams.buildParams(), this.qrUrl, new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                // A failed request is only logged. The old code and token stay, and no poll is
                // scheduled here.
                VodLogger.errorWithCause("loadQrCode: onFailure, " + e.getMessage(), e);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Context context = LoginQrFragment.this.context;
                // Responses that arrive after the fragment lost its context, or after its activity
                // was destroyed, are dropped.
                if (context == null) {
                    return;
                }
                if (!(context instanceof Activity) || !((Activity) context).isDestroyed()) {
                    ResponseBody body = response.body();
                    // A non-2xx status or an empty body is logged and leaves the previous code,
                    // token and poll state unchanged.
                    if (!response.isSuccessful() || body == null) {
                        VodLogger.error("loadQrCode: unexpected response, code = " + response.code());
                        return;
                    }
                    try {
                        // If reading the body fails, the error is logged and the response is
                        // skipped.
                        Glide.with(LoginQrFragment.this.context).load(body.bytes()).into(LoginQrFragment.this.qrcodeImageView);
                    } catch (IOException e) {
                        VodLogger.errorWithCause("loadQrCode: read body failed, " + e.getMessage(), e);
                        return;
                    }
                    // Headers are read only after the image is handed to Glide; a missing header
                    // yields null.
                    LoginQrFragment.this.qrCodeId = response.headers().get("code");
                    LoginQrFragment.this.qrToken = response.headers().get("qrcode");
                    // Clearing the flag re-enables poll ticks for the new token.
                    LoginQrFragment.this.qrRefreshing = false;
                    LoginQrFragment loginQrFragment = LoginQrFragment.this;
                    // The loop restarts only with a positive interval, and any pending tick is
                    // removed first so that one remains.
                    if (loginQrFragment.pollIntervalMs > 0) {
                        loginQrFragment.pollHandler.removeMessages(1);
                        LoginQrFragment self = LoginQrFragment.this;
                        self.pollHandler.sendEmptyMessageDelayed(1, (long) self.pollIntervalMs);
                    }
                }
            }
        });
    }

    @Override
    public void showTips(LoginTabConfig loginTabConfig) {
        TextView textView = this.qrcodeDescriptionTextView;
        if (textView != null) {
            textView.setText(TipTextHighlighter.INSTANCE.highlightText(loginTabConfig != null ? loginTabConfig.getTipLine1() : null, loginTabConfig != null ? loginTabConfig.getTipLine1HighlightText() : null, loginTabConfig != null ? loginTabConfig.getTipLine1HighlightColor() : null));
        }
        String tipLine2 = loginTabConfig != null ? loginTabConfig.getTipLine2() : null;
        TextView textView2 = this.descriptionTextView;
        if (textView2 != null) {
            // A null or empty second line becomes an empty string.
            if (TextUtils.isEmpty(tipLine2)) {
                tipLine2 = "";
            }
            textView2.setText(tipLine2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Both helpers are created here, so onScanSuccess, onDestroy and the visibility callbacks
        // rely on onCreateView having run.
        this.pollingHelper = new PollingLoginHelper();
        this.pollHandler = new PollingHandler(this);
        setVisibility();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops passport polling and cancels any pending scan tick.
        this.pollingHelper.onDestroy();
        this.pollHandler.removeMessages(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab reloads the QR code and the config. Hiding only cancels scan ticks and
        // leaves passport polling as it is.
        if (!hidden) {
            VodLogger.info("update qr code");
            updateView();
            loadQrCode();
            LoginApi.getCfgInfo(new ConfigInfoListener(this));
            return;
        }
        this.pollHandler.removeMessages(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels scan ticks; onResume does not restart them, and a later loadQrCode does.
        this.pollHandler.removeMessages(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the config only when the fragment is attached and visible.
        if (isAdded() && !isHidden()) {
            LoginApi.getCfgInfo(new ConfigInfoListener(this));
        }
    }
}
