/*
 * Handles the result of the QR scan request for a LoginQrFragment. Success sets its qrRefreshing
 * flag and posts a scan-success event. An error whose message equals "40010" shows a toast and
 * reloads the QR code, and every error is logged.
 */
package app.fragment;

import app.account.ToastUtil;
import app.debug.VodLogger;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.CarouselLogin;
import com.cybenia.tv.vod.lib.utils.PostHelper;

/**
 * QR扫码接口回调
 */
public final class ScanLoginListener implements Listener {

    public final LoginQrFragment loginPresenter;

    public ScanLoginListener(LoginQrFragment loginPresenter) {
        this.loginPresenter = loginPresenter;
    }

    @Override
    public void onSuccess(Object response) {
        CarouselLogin carouselLogin = (CarouselLogin) response;
        loginPresenter.qrRefreshing = true;
        VodLogger.info("getScanInfo success");
        // The scan tab (a ScanLoginFragment on the bus) now polls the passport for the login.
        PostHelper.postScanSuccessEvent();

    }

    @Override
    public void onError(Throwable throwable) {
        // Any other error message is only logged.
        if ("40010".equals(throwable.getMessage())) {
            // 二维码过期
            ToastUtil.showToast(loginPresenter.context, "二维码过期");
            loginPresenter.loadQrCode();
        }
        VodLogger.debug("getScanInfo(): onError() = " + throwable.toString());
    }
}
