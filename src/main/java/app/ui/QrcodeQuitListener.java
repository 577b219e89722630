/*
 * Callback for a server request in which the activity field serves only as the toast context; both
 * outcomes are logged before anything else.
 */
package app.ui;

import android.app.Activity;

import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.lib.push.base.BaseMessageData;

import app.account.ToastUtil;
import app.debug.VodLogger;

/**
 * Reports leaving a login or pay QR code; a non-200 reply shows the server message, and errors are only
 * logged.
 */
public final class QrcodeQuitListener implements Listener<BaseMessageData> {
    public final Activity activity;

    public QrcodeQuitListener(Activity act) {
        activity = act;
    }

    @Override
    public void onSuccess(BaseMessageData response) {
        VodLogger.info("getQrcodeQuit()response: " + response);
        // A null reply is logged and otherwise ignored.
        if (response != null) {
            String msg = response.getMessage();
            int status = response.getStatus();
            // Any other status, e.g. 500, toasts the server's message.
            if (status != 200) {
                ToastUtil.showErrorToast(activity, msg);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        LoginErrorLogger.logError(e, new StringBuilder("getQrcodeQuit()Error: "), e);
    }
}
