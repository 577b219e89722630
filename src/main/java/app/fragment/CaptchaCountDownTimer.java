/*
 * Runs a 60-second countdown that ticks each second. While running it keeps the captcha button
 * unclickable and shows the seconds left. At the end it re-enables the button and clears the
 * fragment's timer reference.
 */
package app.fragment;

import android.os.CountDownTimer;

public final class CaptchaCountDownTimer extends CountDownTimer {
    public final PhoneLoginFragment fragment;

    public CaptchaCountDownTimer(PhoneLoginFragment fragment) {
        super(60000L, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        PhoneLoginFragment fragment = this.fragment;
        fragment.captchaButton.setClickable(false);
        // Integer division truncates, so 58,999 ms left shows 58.
        fragment.captchaButton.setText(millisUntilFinished / 1000L + "s后重新获取");
    }

    @Override
    public final void onFinish() {
        PhoneLoginFragment fragment = this.fragment;
        // Clearing the reference lets CaptchaListener.onSuccess start a new timer on the next
        // successful request.
        fragment.countDownTimer = null;
        fragment.captchaButton.setClickable(true);
        fragment.captchaButton.setText("获取验证码");
    }
}
