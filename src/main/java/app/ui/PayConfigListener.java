/*
 * Receives the payment configuration. A response with status 200 and data stores its refresh
 * interval on PayActivity and, if the activity has a UI handler, posts message 13 to it after that
 * delay. Any other status, or missing data, shows the response message as an error toast. A null
 * response is ignored, and errors are only logged.
 */
package app.ui;

import app.account.ToastUtil;
import app.debug.VodLogger;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.ConfigInfo;
import com.cybenia.tv.vod.activity.PayActivity;

public final class PayConfigListener implements Listener<ConfigInfo> {
    public final PayActivity activity;

    public PayConfigListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Throwable th) {
        VodLogger.info("getCfgInfo(): onError() = " + th.toString());
    }

    @Override
    public final void onSuccess(ConfigInfo configInfo) {
        ConfigInfo configInfo2 = configInfo;
        VodLogger.info("getCfgInfo(): response = " + configInfo2);
        if (configInfo2 != null) {
            int status = configInfo2.getStatus();
            ConfigInfo.DataEntity data = configInfo2.getData();
            String message = configInfo2.getMessage();
            // On this path nothing is scheduled, and refreshDelayMs keeps its previous value.
            if (status != 200 || data == null) {
                ToastUtil.showErrorToast(this.activity, message);
                return;
            }
            PayActivity payActivity = this.activity;
            // sendEmptyMessageDelayed reads this value as milliseconds, so 5000 posts message 13
            // five seconds later.
            payActivity.refreshDelayMs = data.getRtime();
            // With no handler, the delay is still stored but nothing is posted.
            if (payActivity.uiHandler != null) {
                payActivity.uiHandler.sendEmptyMessageDelayed(13, payActivity.refreshDelayMs);
            }
        }
    }
}
