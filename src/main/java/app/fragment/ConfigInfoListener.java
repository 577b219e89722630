/*
 * Handles the QR login configuration response for a LoginQrFragment. A 200 status with data sets
 * the fragment's poll interval from the response and restarts its polling handler; any other
 * answer is shown as a toast with the server message, and errors are only logged.
 */
package app.fragment;

import app.account.ToastUtil;
import app.debug.VodLogger;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.ConfigInfo;

/**
 * QR初始配置接口回调
 */
public final class ConfigInfoListener implements Listener {

    public final LoginQrFragment loginPresenter;

    public ConfigInfoListener(LoginQrFragment loginPresenter) {
        this.loginPresenter = loginPresenter;
    }

    @Override
    public void onSuccess(Object response) {
        ConfigInfo configInfo = (ConfigInfo) response;
        VodLogger.info("getCfgInfo(): response = " + configInfo);
        // A null response is only logged and changes nothing else.
        if (configInfo != null) {
            ConfigInfo.DataEntity data = configInfo.getData();
            String message = configInfo.getMessage();
            int status = configInfo.getStatus();
            boolean success = status == 200;
            if (success && data != null) {
                // 获取刷新轮询时间
                loginPresenter.pollIntervalMs = data.getRtime();
                // Any queued message 1 is removed first so that only one poll is pending. With an
                // rtime of 3000, the next poll fires 3000 ms from now.
                loginPresenter.pollHandler.removeMessages(1);
                loginPresenter.pollHandler.sendEmptyMessageDelayed(1, loginPresenter.pollIntervalMs);
            } else {
                ToastUtil.showMessage(loginPresenter.context, message);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        VodLogger.info("getCfgInfo(): onError() = " + e.toString());
    }
}
