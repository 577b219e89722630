/*
 * Handles the captcha request result for PhoneLoginFragment. Errors show a tip or a toast chosen
 * by error code. Success shows a sent notice, records the phone number, moves the input to step 2
 * and starts the resend countdown unless one is already running.
 */
package app.fragment;

import android.graphics.Color;

import app.account.ToastUtil;
import app.compress.StringUtils;
import app.debug.VodLogger;
import com.cybenia.tv.vod.account.common.AccountException;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.register.Captcha;

public final class CaptchaListener implements Listener {
    public final PhoneLoginFragment fragment;

    public CaptchaListener(PhoneLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Throwable throwable) {
        PhoneLoginFragment fragment = this.fragment;
        // The tip is cleared first so a stale message never stays. A throwable that is not an
        // AccountException is only logged.
        fragment.errorTip.setText("");
        if (throwable instanceof AccountException) {
            AccountException ae = (AccountException) throwable;
            // Code 40108 shows an inline tip in red, code 500 shows a fixed toast, and any other
            // code shows the exception message as a toast.
            if (ae.getErrCode() == 40108) {
                fragment.errorTip.setText("操作频繁，请1小时后再试。");
                fragment.errorTip.setTextColor(Color.parseColor("#C84240"));
            } else if (ae.getErrCode() == 500) {
                ToastUtil.showErrorToast(fragment.context, "手机号错误，请重新输入");
            } else {
                ToastUtil.showErrorToast(fragment.context, throwable.getMessage());
            }
        }
        VodLogger.error("getCaptcha(): onError() = " + throwable.toString());
    }

    @Override
    public final void onSuccess(Object o) {
        Captcha captcha = (Captcha) o;
        PhoneLoginFragment fragment = this.fragment;
        fragment.errorTip.setText("验证码已发送到手机。");
        fragment.errorTip.setTextColor(Color.parseColor("#B2E8E8FF"));
        // The phone is taken from the input only when not already set, with spaces removed: "12 34
        // 56" becomes "123456".
        if (StringUtils.isEmpty(fragment.phone)) {
            fragment.phone = fragment.inputView.getText().toString().replace(" ", "");
        }
        fragment.setInputStep(2);
        // Requesting again while a countdown runs does not start a second timer;
        // CaptchaCountDownTimer.onFinish clears the field.
        if (fragment.countDownTimer == null) {
            fragment.countDownTimer = new CaptchaCountDownTimer(fragment);
            fragment.countDownTimer.start();
        }
    }
}
