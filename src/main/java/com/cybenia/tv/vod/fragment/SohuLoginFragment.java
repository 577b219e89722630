/*
 * Runs the Sohu QR-code login screen inside the login activity. getSohuLogin loads a QR image and
 * keeps its token and code. getCfgInfo supplies a refresh interval that drives a handler loop
 * calling getScanInfo until a scan is reported. onScanSucceed starts a fresh PollingLoginHelper
 * whose result arrives in mPollingListener. A successful login posts events and syncs normal,
 * education and child play history in sequence, then onSyncHistoryEnd uses the fragment arguments
 * to choose the next screen and finishes the activity. onPause and onDestroy stop the pending loop
 * message, and onDestroy also stops polling.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.common.AccountException;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.CarouselLogin;
import com.cybenia.tv.vod.account.login.ConfigInfo;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.account.login.LoginApi;
import com.cybenia.tv.vod.account.login.PollingLoginHelper;
import com.cybenia.tv.vod.account.payment.PayApi;
import com.cybenia.tv.vod.lib.model.PermissionCheck;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.child.data.ChildPlayHistoryHelper;
import com.cybenia.tv.vod.lib.db.greendao.ChildPlayHistory;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.model.LoginQrModel;
import com.cybenia.tv.vod.lib.service.PlayHistoryService;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.LoadQrPicture;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * @des This is sohu login fragment
 */
public class SohuLoginFragment extends BaseLoginFragment {
    /**
     * Passed as both width and height when the QR image URL is built in getSohuLogin, so the image
     * is requested as a 500×500 square.
     */
    private static final int QRCODE_PICTURE_SIZE = 500;

    /**
     * Created in onCreateView, replaced on every onScanSucceed so an old polling session never
     * keeps running, and stopped in onDestroy.
     */
    PollingLoginHelper mPollingLoginHelper;

    /**
     * Rebuilt on each getSohuLogin; it receives the loaded QR model and fills mPollingToken and
     * mQrcode.
     */
    Consumer<LoginQrModel> mLoadSucceedConsumer;

    /**
     * The only message code the handler acts on; each one triggers one scan-info query and
     * schedules the next.
     */
    private static final int MSG_CAROUSEL_SCAN_INFO = 1;

    /**
     * Token from the most recently loaded QR model, handed to the polling helper in onScanSucceed.
     */
    private String mPollingToken;

    /**
     * Code from the most recently loaded QR model, sent with every scan-info query and with
     * polling.
     */
    private String mQrcode;

    /**
     * Delay in milliseconds between scan-info queries, taken from the config's rtime; it stays 0
     * until getCfgInfo succeeds, and while it is 0 the QR consumer does not start the loop.
     */
    private int mCarouselTime;

    /**
     * Set from the getScanInfo callback and read by the handler; volatile so the handler sees the
     * latest write. Once true, the loop stops rescheduling itself.
     */
    private volatile boolean mScanSucceed;

    private MyHandler mHandler;

    /**
     * Rebuilt by every getSohuLogin from the size constant and the device GID.
     */
    private String mQrCodeImageUrl = "";

    // create a static handler
    private static class MyHandler extends Handler {

        /**
         * A weak reference, so pending delayed messages do not keep a finished fragment in memory;
         * once it is cleared, messages are ignored.
         */
        private WeakReference<SohuLoginFragment> activityReference;

        MyHandler(SohuLoginFragment context){
            activityReference = new WeakReference<>(context);
        }

        /**
         * Each loop message runs one query and then re-posts itself after mCarouselTime, until
         * mScanSucceed is true or the message is removed.
         */
        @Override
        public void handleMessage(Message msg) {
            SohuLoginFragment activity = activityReference.get();
            if (activity != null) {
                if (msg.what == MSG_CAROUSEL_SCAN_INFO) {
                    if (!activity.mScanSucceed) {
                        activity.getScanInfo();
                        // Removing before re-posting keeps at most one loop message pending;
                        // without it, a reschedule from getCfgInfo or the QR consumer would start
                        // a second loop that runs in parallel.
                        activity.mHandler.removeMessages(MSG_CAROUSEL_SCAN_INFO);
                        activity.mHandler.sendEmptyMessageDelayed(MSG_CAROUSEL_SCAN_INFO, activity.mCarouselTime);
                    }
                }
            }
        }
    }

    /**
     * The bundle should carry normalLogin, fromVideoDetail, isTeenager, aid, vid and videoName,
     * which onSyncHistoryEnd reads after login.
     */
    public static SohuLoginFragment newInstance(Bundle bundle) {
        SohuLoginFragment loginFragment = new SohuLoginFragment();
        loginFragment.setArguments(bundle);
        return loginFragment;
    }

    /**
     * The helper and handler are created here, because onResume, onPause and onDestroy all use
     * them without a null check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mPollingLoginHelper = new PollingLoginHelper();
        mHandler = new MyHandler(this);

        setSubPageName("6_login_sohu");
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The loop is started only while no user is logged in; since onPause removes the loop
        // message, this is also where it resumes.
        if (!LoginUserInformationHelper.getHelper(mContext).getIsLogin()) {
            getCfgInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, initData loads a new QR code, so the token and code it
        // used before are replaced.
        if (!hidden) {
            AppLogger.d("update qr code");
            updateView();
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // remove message when we pause activity
        mHandler.removeMessages(MSG_CAROUSEL_SCAN_INFO);
    }

    @Override
    protected void initData() {
        // Each call fetches a new QR code and token.
        getSohuLogin();
    }

    @Override
    protected void setVisibility() {
        mQrCodeDescription.setVisibility(View.VISIBLE);
        mQrCodeDescription2.setVisibility(View.VISIBLE);
    }

    private void getCfgInfo(){
        LoginApi.getCfgInfo(new Listener<ConfigInfo>() {
            @Override
            public void onSuccess(ConfigInfo configInfo) {
                AppLogger.d("getCfgInfo(): response = " + configInfo);
                if (configInfo != null){
                    ConfigInfo.DataEntity data = configInfo.getData();
                    String message = configInfo.getMessage();
                    // Only status 200 with data sets the interval and starts the loop; any other
                    // status shows the server message. A null config or a request error leaves
                    // mCarouselTime unchanged and starts nothing.
                    if (configInfo.getStatus() == 200 && data != null){
                        mCarouselTime = data.getRtime();
                        mHandler.removeMessages(MSG_CAROUSEL_SCAN_INFO);
                        mHandler.sendEmptyMessageDelayed(MSG_CAROUSEL_SCAN_INFO, mCarouselTime);
                    } else {
                        ToastUtils.showToast2(mContext, message);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.d("getCfgInfo(): onError() = " + e.toString());
            }
        });
    }

    private void getScanInfo(){
        // Success only sets mScanSucceed, which stops the loop at its next run.
        LoginApi.getScanInfo(mContext, mQrcode, 2, new Listener<CarouselLogin>() {
            @Override
            public void onSuccess(CarouselLogin carouselLogin) {
                mScanSucceed = true;
                AppLogger.d("getScanInfo success");
            }

            @Override
            public void onError(Throwable e) {
                // An error whose message is "40010" shows a toast and loads a new QR code; the
                // consumer then resets mScanSucceed and restarts the loop. Other errors are only
                // logged.
                if ("40010".equals(e.getMessage())){
                    ToastUtils.showToast(mContext, "二维码过期");
                    getSohuLogin();
                }
                AppLogger.e("getScanInfo(): onError() = " + e.toString());
            }
        });
    }

    @Override
    public void onScanSucceed() {
        // The old helper is destroyed before a new one is made, so there is a single polling
        // session, bound to the current token and code.
        mPollingLoginHelper.onDestroy();
        mPollingLoginHelper = new PollingLoginHelper();
        mPollingLoginHelper.startPolling(mContext, mPollingToken, mQrcode, mPollingListener);
    }

    /**
     * Starts loading the image into mQrCodeImage and records a QR-shown event; the token and code
     * arrive later through the consumer, not when this returns.
     */
    private void getSohuLogin() {
        mQrCodeImageUrl = UrlWrapper.getScanLoginQrCodeUrl(QRCODE_PICTURE_SIZE, QRCODE_PICTURE_SIZE, DeviceConstant.getInstance().getGID());
        mLoadSucceedConsumer = new Consumer<LoginQrModel>() {
            @Override
            public void accept(LoginQrModel qrModel) {
                // If the model, token or code is missing, the previous token, code and loop state
                // stay as they were.
                if (qrModel == null) {
                    AppLogger.w("Qr model is null !");
                } else if (qrModel.getToken() == null) {
                    AppLogger.w("Token is null !");
                } else if (qrModel.getQrcode() == null) {
                    AppLogger.w("Qrcode is null !");
                } else {
                    mPollingToken = qrModel.getToken();
                    mQrcode = qrModel.getQrcode();
                    // Clearing the flag lets the loop query the new code; the loop is restarted
                    // only if the config interval is already known.
                    mScanSucceed = false;
                    if (mCarouselTime > 0){
                        mHandler.removeMessages(MSG_CAROUSEL_SCAN_INFO);
                        mHandler.sendEmptyMessageDelayed(MSG_CAROUSEL_SCAN_INFO, mCarouselTime);
                    }
                }
            }
        };
        LoadQrPicture loadQrPicture = new LoadQrPicture(mContext, mLoadSucceedConsumer);
        loadQrPicture.getPicture(mQrCodeImageUrl, mQrCodeImage);
        RequestManager.onEvent("6_login_sohu", "6_login_passcardQR", null, null, null, null, null);

    }

    /**
     * Receives the result of PollingLoginHelper polling for the current token.
     */
    Listener<Login> mPollingListener = new Listener<Login>() {
        @Override
        public void onSuccess(Login response) {
            AppLogger.d("passportPolling: onSuccess");
            if (response != null) {
                Login.LoginData data = response.getData();
                String message = response.getMessage();
                // The login event is posted before the activity check, so it is sent even when the
                // fragment is detached; history sync and navigation need the activity.
                if (response.getStatus() == 200 && data != null) {
                    PostHelper.postLoginSuccessEvent();

                    if (getActivity() != null){
                        syncHistory();

                        HashMap<String, String> pathInfo = new HashMap<>();
                        pathInfo.put("pageId", "1001");
                        // Maps the server's user type to the event's method value: "1", "2" and
                        // "3" are kept, "4" becomes "5", "5" becomes "4", and any other value
                        // sends an empty string.
                        String loginType = "";
                        if (response.getData().getUType().equals("1")){
                            loginType = "1";
                        } else if (response.getData().getUType().equals("2")){
                            loginType = "2";
                        } else if (response.getData().getUType().equals("3")){
                            loginType = "3";
                        } else if (response.getData().getUType().equals("4")){
                            loginType = "5";
                        } else if (response.getData().getUType().equals("5")){
                            loginType = "4";
                        }
                        HashMap<String, String> memoInfo = new HashMap<>();
                        memoInfo.put("method", loginType);
                        RequestManager.getInstance().onAllEvent(new EventInfo(10132, "slc"), pathInfo, null, memoInfo);
                    }
                } else {
                    ToastUtils.showToast2(mContext, message);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // An AccountException with code 101 is logged as an expired token and a new QR code is
            // loaded; other errors are only logged.
            if (e instanceof AccountException && ((AccountException) e).getErrCode() == 101) {
                AppLogger.w("Token expired !!!");
                getSohuLogin();
            }
            AppLogger.w("passportPolling: onError, " + e.getMessage(), e);
        }
    };

    /**
     * Shows the activity's sync indicator, then chains normal history into child history and then
     * into onSyncHistoryEnd. Both success and failure move on, so a failed fetch does not stop
     * navigation.
     */
    private void syncHistory() {
        ((LoginActivity) getActivity()).syncPlayHistoryContainer.setVisibility(View.VISIBLE);
        PlayHistoryService hisService = new PlayHistoryService(getActivity());
        hisService.getAllPlayHistory(new PlayHistoryService.PlayHistoryListener() {
            @Override
            public void onSuccess(List<PlayHistory> playHistoryList) {
                syncChildHistory();
            }

            @Override
            public void onFail(String errMsg, List<PlayHistory> playHistoryList) {
                syncChildHistory();
            }
        });
        // The education history fetch has no listener, and the chain does not wait for it.
        hisService.getAllEduHistory(null);
    }

    private void syncChildHistory() {
        ChildPlayHistoryHelper helper = new ChildPlayHistoryHelper(mContext);
        // Either callback ends the sync, whether data was returned or removed.
        helper.setChildPlayHistoryListener(new ChildPlayHistoryHelper.ChildPlayHistoryListener() {
            @Override
            public void onRequestHistoryData(List<ChildPlayHistory> histories) {
                onSyncHistoryEnd();
            }

            @Override
            public void onRemoveData(int resultCode, boolean isSuccess) {
                onSyncHistoryEnd();
            }
        });
        helper.getAllPlayHistoryRecords();
    }

    /**
     * Hides the sync indicator and routes by the arguments. Teenager mode opens the child lock
     * screen. Otherwise a success toast is shown and the activity finishes. For example, with
     * normalLogin and fromVideoDetail true and aid and vid both 0, no permission check runs.
     */
    private void onSyncHistoryEnd() {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).syncPlayHistoryContainer.setVisibility(View.GONE);

            boolean normalLogin = getArguments().getBoolean("normalLogin");
            boolean fromDetail = getArguments().getBoolean("fromVideoDetail");
            boolean teenager = getArguments().getBoolean("isTeenager");
            int aid = getArguments().getInt("aid");
            int vid = getArguments().getInt("vid");
            final String videoName = getArguments().getString("videoName");
            if (teenager) {
                ActivityLauncher.startChildLockActivity(mContext, 1);
                getActivity().finish();
            } else {
                if (normalLogin) {
                    if (fromDetail){
                        LoginUserInformationHelper temp = LoginUserInformationHelper.getHelper(getContext());
                        // The permission check runs only for a non-VIP user with a known album or
                        // video id, and on success it opens payment for that video. The activity
                        // finishes right after the call starts, without waiting for the reply.
                        if (!temp.isVip() && (aid != 0 || vid != 0)) {
                            PayApi.getFilmCheckPermission(temp.getLoginPassport(), temp.getLoginToken(), aid, vid, 0L, new Listener<PermissionCheck>() {
                                @Override
                                public void onSuccess(PermissionCheck response) {
                                    ActivityLauncher.startPayActivity(mContext, aid, vid, videoName, 1100010013L);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    AppLogger.d("getFilmCheckPermission(): onError() = " + e.toString());
                                }
                            });
                        }
                    }
                } else {
                    // When the login was not a normal login, the generic payment screen opens
                    // before finishing.
                    ActivityLauncher.startPayActivity(getActivity(), 1100010013L);
                }
                ToastUtils.showToast2(getActivity(), getResources().getString(R.string.txt_activity_input_login_success_tip));
                getActivity().finish();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // stop polling login request
        mPollingLoginHelper.onDestroy();
        // remove all messages of mHandler
        mHandler.removeMessages(MSG_CAROUSEL_SCAN_INFO);
    }
}
