/*
 * Logs the outcome of each partner login callback, success or failure, as a warning with the
 * callback's message appended.
 */
package app.network;

import app.debug.VodLogger;

import net.https.PlayAuthListener;

public final class LoginCallbackLogger implements PlayAuthListener {

    @Override
    public final void onFailure(String message) {
        VodLogger.warn("合作方登录回调失败 ："+message);
    }

    @Override
    public final void onSuccess(String message) {
        VodLogger.warn("合作方登录回调成功 ："+message);
    }

}
