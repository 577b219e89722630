/*
 * Runs the phone-app QR login tab: it requests a QR session, shows its image, polls for the
 * phone's confirmation and then finishes the login. generateQr is the one entry point, called from
 * initData, when the tab is shown again, and by the expiry timer. The generating flag and
 * qrRequestId together keep a single request in flight and drop answers that arrive after the tab
 * was hidden. stopPolling runs on pause, hide and destroy, and cancels both the timer and the poll
 * helper. A confirmed login goes through passportListener and the play history refresh, and
 * handleLoginSuccess then routes the user onward and closes the login screen.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.account.ToastUtil;
import app.account.UserSession;
import app.account3.ActivityNavigator;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import app.history.sync.PlayHistoryManager;
import app.login.config.LoginConfigCache;
import app.login.config.TipTextHighlighter;
import app.debug.VodLogger;
import com.sh.ott.video.vv.ErrorLogger;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.common.AccountException;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.account.login.PollingLoginHelper;
import com.cybenia.tv.vod.account.login.ValsaRoAppLoginApi;
import com.cybenia.tv.vod.account.login.ValsaRoAppQrSession;
import com.cybenia.tv.vod.account.payment.PayApi;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.model.login.LoginConfig;
import com.cybenia.tv.vod.model.login.LoginTabConfig;

import java.util.HashMap;
import java.util.Iterator;

public class AppQrLoginFragment extends ScanLoginFragment implements LoginTabView {
    public static final int defaultCode = 0;
    public String qrToken;
    public String sessionToken;
    /**
     * Set at the start of generateQr and cleared when its session answer is applied, when the
     * request fails, or when stopPolling runs. While it is true, further generateQr calls are
     * ignored.
     */
    public boolean generating;
    // Identifies the current session request; hiding the tab advances it so older responses are ignored.
    private int qrRequestId;
    /**
     * Replaced with a fresh instance for each new session request; onCreateView creates the first
     * one.
     */
    public PollingLoginHelper pollingHelper;
    /**
     * Bound to the main looper, so the expiry task runs on the UI thread whatever thread schedules
     * it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 二维码过期后重新生成
    public final Runnable expireTask = this::generateQr;

    /**
     * Receives the result of the confirmation polling that generateQr starts.
     */
    public final Listener passportListener = new Listener() {
        @Override
        public void onError(Throwable e) {
            // Error code 101 gets a short log line and returns early, and any other error is
            // logged with its cause. Neither case generates a new code here; the expiry timer does
            // that.
            if (e instanceof AccountException) {
                if (((AccountException) e).getErrCode() == 101) {
                    VodLogger.error("Nimbus video app token expired");
                    return;
                }
            }
            VodLogger.errorWithCause("nimbus app passportPolling onError:" + e.getMessage(), e);
        }

        @Override
        public void onSuccess(Object obj) {
            Login login = (Login) obj;
            VodLogger.info("nimbus app passportPolling: onSuccess");
            if (login != null) {
                Login.LoginData data = login.getData();
                String message = login.getMessage();
                int status = login.getStatus();
                // Only status 200 with data counts as success. Any other status shows the server
                // message as a toast, and a null login is ignored.
                if (status == 200 && data != null) {
                    PostHelper.postLoginSuccessEvent();
                    // Without an activity, only the success event is posted. With one, the sync
                    // container is shown while play history refreshes, and handleLoginSuccess
                    // hides it again.
                    if (getActivity() != null) {
                        ((LoginActivity) getActivity()).syncPlayHistoryContainer.setVisibility(View.VISIBLE);
                        PlayHistoryManager playHistoryManager = new PlayHistoryManager(getActivity());
                        playHistoryManager.refreshHistory(new PlayHistoryCallback(AppQrLoginFragment.this));
                        playHistoryManager.loadEduHistory(null);
                        HashMap<String, String> tags = new HashMap<>();
                        tags.put("pageId", "1072");
                        // The event is tagged with this tab's page id and method value 6.
                        HashMap<String, String> t = ErrorLogger.mapOf("method", "6");
                        RequestManager.getInstance().reportEvent(new EventInfo(10132, "slc"), tags,
                                null, t);
                    }
                } else {
                    ToastUtil.showToast(context, message);
                }
            }
        }
    };

    @Override
    public void initData() {
        generateQr();
    }

    @Override
    public void setVisibility() {
        this.qrcodeDescriptionTextView.setVisibility(View.VISIBLE);
        this.descriptionTextView.setVisibility(View.VISIBLE);
        // Stays null when there is no context, no cached config or no tab of this type; showTips
        // then falls back to empty tips.
        LoginTabConfig loginTabConfig = null;
        if (context != null) {
            LoginConfig loginConfig = LoginConfigCache.loadCachedConfig(context);
            if (loginConfig != null && loginConfig.getTabs() != null) {
                Iterator<LoginTabConfig> it = loginConfig.getTabs().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    LoginTabConfig next = it.next();
                    // The first non-null tab whose type matches this tab's constant wins, and
                    // later matches are ignored.
                    if (next != null && TextUtils.equals("sohu_app_qr", next.getType())) {
                        loginTabConfig = next;
                        break;
                    }
                }
            }
        }
        showTips(loginTabConfig);
    }

    /**
     * Gates every UI update made from asynchronous callbacks. It needs a context and an attached
     * fragment. When getActivity() returns null the instanceof test fails and the method returns
     * true, so past the first two checks only a destroyed activity makes it false.
     */
    public boolean isViewActive() {
        if (context == null) {
            return false;
        }
        if (!isAdded()) {
            return false;
        }
        if (getActivity() instanceof Activity) {
            return !getActivity().isDestroyed();
        }
        return true;
    }

    public void generateQr() {
        if (!generating && isViewActive()) {
            generating = true;
            // Each call takes a new id, and the success callback compares it with the field so a
            // late answer is dropped. Example: call A gets id 3, the tab is hidden (id 4) and
            // shown again (call B gets id 5); A's late answer sees 3 != 5 and does nothing.
            final int requestId = ++qrRequestId;
            // Stops any polling from the previous session before the new one starts.
            if (pollingHelper != null) {
                pollingHelper.onDestroy();
                pollingHelper = new PollingLoginHelper();
            }
            ValsaRoAppLoginApi.generateQrSession(context, new Listener() {
                @Override
                public void onError(Throwable e) {
                    // Clears the flag on any failure, stale or not, so a later call can retry.
                    generating = false;
                    if (isViewActive()) {
                        ToastUtil.showToast(context, "二维码生成失败");
                    }
                    LoginErrorLogger.logError(e, new StringBuilder("generateQrSession error:"), e);
                }

                @Override
                public void onSuccess(Object obj) {
                    final ValsaRoAppQrSession session = (ValsaRoAppQrSession) obj;
                    // A stale answer, or one that arrives while the view is inactive, changes
                    // nothing.
                    if (isViewActive() && requestId == qrRequestId) {
                        generating = false;
                        qrToken = session.getQrtoken();
                        sessionToken = session.getQrtoken();
                        String code = session.getCode();
                        ValsaRoAppLoginApi.getQrImage(context, qrToken, code, new QrImageListener(AppQrLoginFragment.this));
                        // Covers a helper that was never created, for example when generateQr runs
                        // before onCreateView.
                        if (pollingHelper == null) {
                            pollingHelper = new PollingLoginHelper();
                        }
                        pollingHelper.startPollingV1(context, sessionToken, qrToken, passportListener);
                        // Removing the task first keeps a single expiry task pending. The delay is
                        // 10 × 60 × 1000 = 600000 ms, which is ten minutes.
                        mainHandler.removeCallbacks(expireTask);
                        mainHandler.postDelayed(expireTask, 10 * 60 * 1000);
                    }
                }
            });
        }
    }

    /**
     * Cancels the expiry timer, stops the poll helper and resets generating so the next generateQr
     * is not blocked. The helper reference is kept, and generateQr replaces it.
     */
    public void stopPolling() {
        mainHandler.removeCallbacks(expireTask);
        if (pollingHelper != null) {
            pollingHelper.onDestroy();
        }
        generating = false;
    }

    /**
     * Static so that callbacks holding the fragment can finish the login. It needs getArguments()
     * to be non-null and a LoginActivity as host. Teenager mode opens the lock screen and exits at
     * once. A normal login from a video page by a non-VIP user with a non-zero aid or vid starts a
     * permission check, and a non-normal login opens the pay page. Every path except teenager mode
     * then shows the success toast and exits.
     */
    public static void handleLoginSuccess(AppQrLoginFragment loginFragment) {
        if (loginFragment.getActivity() != null) {
            ((LoginActivity) loginFragment.getActivity()).syncPlayHistoryContainer.setVisibility(View.GONE);
            boolean normalLogin = loginFragment.getArguments().getBoolean("normalLogin");
            boolean fromVideoDetail = loginFragment.getArguments().getBoolean("fromVideoDetail");
            boolean isTeenager = loginFragment.getArguments().getBoolean("isTeenager");
            int aid = loginFragment.getArguments().getInt("aid");
            int vid = loginFragment.getArguments().getInt("vid");
            String videoName = loginFragment.getArguments().getString("videoName");
            if (isTeenager) {
                ActivityNavigator.openTeenagerLock(loginFragment.context, 1, -1, -1L);
                ((LoginActivity) loginFragment.getActivity()).exitLogin(true);
                return;
            }
            if (normalLogin) {
                if (fromVideoDetail) {
                    loginFragment.getContext();
                    UserSession.getInstance();
                    // Example: aid 0 with vid 0 skips the check, while aid 0 with vid 12 runs it.
                    // The check is asynchronous, so its listener answers after exitLogin below has
                    // already been called.
                    if (!UserSession.isVip() && (aid != 0 || vid != 0)) {
                        // Same flow as the device QR tab, but the result goes to
                        // AppQrLoginPermissionCheckListener.
                        PayApi.getFilmCheckPermission(UserSession.getPassport(), UserSession.getToken(), aid, vid, 0L, new AppQrLoginPermissionCheckListener(loginFragment, aid, vid, videoName));
                    }
                }
            } else {
                // Any login that is not a normal one goes straight to the pay page with this fixed
                // flags value.
                ActivityNavigator.openPayWithFlags((Context) loginFragment.getActivity(), 1100010013L);
            }
            ToastUtil.showToast((Context) loginFragment.getActivity(), loginFragment.getResources().getString(R.string.txt_activity_input_login_success_tip));
            ((LoginActivity) loginFragment.getActivity()).exitLogin(true);
        }
    }

    @Override
    public void showTips(LoginTabConfig loginTabConfig) {
        TextView textView = this.qrcodeDescriptionTextView;
        if (textView != null) {
            // With no config, all three highlighter arguments are null.
            textView.setText(TipTextHighlighter.INSTANCE.highlightText(loginTabConfig != null ? loginTabConfig.getTipLine1() : null, loginTabConfig != null ? loginTabConfig.getTipLine1HighlightText() : null, loginTabConfig != null ? loginTabConfig.getTipLine1HighlightColor() : null));
        }
        String tipLine2 = loginTabConfig != null ? loginTabConfig.getTipLine2() : null;
        TextView textView2 = this.descriptionTextView;
        if (textView2 != null) {
            // A null or empty second line is shown as an empty string.
            if (TextUtils.isEmpty(tipLine2)) {
                tipLine2 = "";
            }
            textView2.setText(tipLine2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Created before setVisibility and before any generateQr, so the first session finds a
        // helper to replace.
        pollingHelper = new PollingLoginHelper();
        setVisibility();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPolling();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops polling, then advances the request id and clears both tokens, so nothing
        // from the old session is applied or polled again.
        if (hidden) {
            stopPolling();
            qrRequestId++;
            sessionToken = null;
            qrToken = null;
        } else {
            // Showing the tab always starts a fresh session rather than reusing the hidden one.
            updateView();
            generateQr();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops polling and the expiry timer; onHiddenChanged and initData call generateQr
        // to start again.
        stopPolling();
    }

}
