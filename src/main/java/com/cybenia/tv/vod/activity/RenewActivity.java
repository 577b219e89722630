/*
 * Shows a membership QR code for the logged-in account and opens the login screen first when
 * nobody is logged in. Each onResume reads the "ac_type" extra from the current intent: type 2
 * shows the activation-code title and image, and any other value shows the auto-renew image. The
 * image URL carries the device id, passport, token and api key and is loaded into cornerQrImage
 * through QrLoginManager with qrCallback. The resumed flag from onPause lets the activity close
 * when the user returns from login still logged out.
 */
package com.cybenia.tv.vod.activity;

import app.account.ApiUrls;
import app.account.AppUtil;
import app.account.Logger;
import app.account.UserSession;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.LoginQrModel;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import io.reactivex.functions.Consumer;

import app.account3.ActivityNavigator;
import app.account3.QrLoginManager;

import app.debug.VodLogger;
import app.styles.AppLog;

public class RenewActivity extends BaseActivity {

    public TextView titleView;
    public TextView titleDetailView;
    public CornerTagImageView cornerQrImage;

    public static final int DEFAULT_ID = 0;

    /**
     * Passed as channelBase to each QrLoginManager created in onResume.
     */
    public final long qrRequestId = DEFAULT_ID + 1100010000;
    public int activityType = 1;
    /**
     * Starts true, so the first onResume never closes the activity. It becomes false after any
     * pause.
     */
    public boolean resumed = true;
    public UserSession accountManager;

    /**
     * Logs which of model, token or QR code is missing and returns early in that case.
     */
    public final Consumer<LoginQrModel> qrCallback =
            new Consumer<LoginQrModel>() {
                @Override
                public void accept(
                        LoginQrModel qrModel
                ) throws Exception {
                    if (qrModel == null) {
                        VodLogger.error("Qr model is null !");
                        return;
                    } else if (qrModel.getToken() == null) {
                        VodLogger.error("Token is null !");
                        return;
                    } else if (qrModel.getQrcode() == null) {
                        VodLogger.error("Qrcode is null !");
                        return;
                    }

                    String token = qrModel.getToken();
                    String qrCodeImageUrl = qrModel.getQrcode();
                }
            };


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.dialog_scale_in, R.anim.dialog_scale_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logInfo("RenewActivity", "onCreate");
        setContentView(R.layout.activity_renew);

        getApplicationContext();
        accountManager = UserSession.getInstance();
        // Opens login but keeps setting up the screen. onResume then finishes the activity if the
        // user comes back still logged out.
        if (!accountManager.isLogin()) {
            ActivityNavigator.openLogin(this);
        }

        cornerQrImage = (CornerTagImageView) findViewById(R.id.renew_qrcode_image);
        titleView = (TextView) findViewById(R.id.title);
        titleDetailView = (TextView) findViewById(R.id.title_detail);

        // Full-screen window with a one-dp border
        Window window = getWindow();
        // One dp converted to pixels, e.g. 2 px at density 2.0, used as padding on every side of
        // the decor view around a window sized to match its parent.
        int border = 1;
        border = (int) (border * getResources().getDisplayMetrics().density);
        window.getDecorView().setPadding(border, border, border, border);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A replaced intent changes the QR type on the next onResume, which reads "ac_type" from
        // getIntent().
        if (getIntent() != null) {
            setIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a pause, still being logged out means the login screen was left without logging
        // in, so the activity closes. The login check below then skips QR loading as well.
        if (!resumed && !accountManager.isLogin()) {
            finish();
        }
        if (accountManager.isLogin()) {
            Intent intent = getIntent();
            if (intent != null) {
                // "ac_type" defaults to 1; only 2 selects the activation-code title and URL.
                activityType = intent.getIntExtra("ac_type", 1);
            }

            if (activityType == 2) {
                titleView.setText("兑换码激活");
                titleDetailView.setText("手机扫码进行会员激活，操作更简单");
            }

            String api_key = AppUtil.getApiKey(getApplicationContext());

            if (activityType == 2) {
                String deviceId = Logger.getDeviceId();
                String passport = accountManager.getPassport();
                String authToken = accountManager.getToken();
                // Activation-code image from apiBaseUrl at 560x560 pixels. The query carries the
                // account credentials, which is why only withoutQuery(url) is logged.
                String url = ApiUrls.apiBaseUrl + "/vip/activationCode.jpg" + "?height=" + 560 +
                            "&width=" + 560 + "&deviceId=" + deviceId + "&passport=" + passport +
                            "&token=" + authToken + "&api_key=" + api_key;
                VodLogger.info("renew qrcode url = " + withoutQuery(url));

                String qrCodeImageUrl = url;

                AppLog.logInfo("RenewActivity", "qrCodeImageUrl ? " + withoutQuery(qrCodeImageUrl));
                if (qrCodeImageUrl != null && !qrCodeImageUrl.trim().equals("")) {
                    // A new QrLoginManager is built on every resume that reaches this point, so
                    // the image is requested again each time the activity comes back.
                    QrLoginManager loadQrPicture = new QrLoginManager(this, qrCallback);
                    loadQrPicture.channelBase = qrRequestId;
                    loadQrPicture.loadQrImage(qrCodeImageUrl, cornerQrImage);
                    AppLog.logInfo("RenewActivity", "loadQrPicture.getPicture ? " + withoutQuery(qrCodeImageUrl));
                }
            } else {
                String deviceId = Logger.getDeviceId();
                String passport = accountManager.getPassport();
                String authToken = accountManager.getToken();
                // Auto-renew image from h5BaseUrl, with the same size and query parameters as the
                // activation-code branch.
                String url = ApiUrls.h5BaseUrl + "/api/v1/device/prepay/autoRenew/" + "qrCode.jpg" + "?height=" + 560 +
                        "&width=" + 560 +  "&deviceId=" + deviceId + "&passport=" + passport +
                        "&token=" + authToken + "&api_key=" + api_key;
                VodLogger.info("renew qrcode url = " + withoutQuery(url));

                String qrCodeImageUrl = url;
                AppLog.logInfo("RenewActivity", "qrCodeImageUrl ? " + withoutQuery(qrCodeImageUrl));
                if (qrCodeImageUrl != null && !qrCodeImageUrl.trim().equals("")) {
                    QrLoginManager loadQrPicture = new QrLoginManager(this, qrCallback);
                    loadQrPicture.channelBase = qrRequestId;
                    loadQrPicture.loadQrImage(qrCodeImageUrl, cornerQrImage);
                    AppLog.logInfo("RenewActivity", "loadQrPicture.getPicture ? " + withoutQuery(qrCodeImageUrl));
                }
            }
        }
    }

    // Strips the query so that passport, token and api key stay out of the logs
    private static String withoutQuery(String url) {
        int queryStart = url.indexOf('?');
        return queryStart < 0 ? url : url.substring(0, queryStart);
    }

}
