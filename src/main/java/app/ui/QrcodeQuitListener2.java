package app.ui;

import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.lib.push.base.BaseMessageData;

import app.account.ToastUtil;
import app.debug.VodLogger;

/**
 * Reports leaving the login scan QR code (the login screen's form of QrcodeQuitListener); a
 * non-200 reply shows the server message, and errors are only logged.
 */
public final class QrcodeQuitListener2 implements Listener<BaseMessageData> {
    public final LoginActivity activity;

    public QrcodeQuitListener2(LoginActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(BaseMessageData response) {
        VodLogger.info("getQrcodeQuit()response: " + response);
        if (response != null && response.getStatus() != 200) {
            ToastUtil.showErrorToast(activity, response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        LoginErrorLogger.logError(e, new StringBuilder("getQrcodeQuit()Error: "), e);
    }
}
