/*
 * Fills PayActivity's operation image from a pay poster reply. When the reply carries a picture
 * URL, the image is loaded through GlideImageView.loadImage with transparent placeholder and error
 * drawables. When the URL is empty, or the request fails, the image falls back to the
 * bg_pay_operation background. A failed status only shows the server message.
 */
package app.ui;

import android.text.TextUtils;

import app.account.ToastUtil;
import app.debug.VodLogger;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.activity.PayActivity;
import com.cybenia.tv.vod.lib.model.PayPoster;
import com.cybenia.tv.vod.widget.GlideImageView;

import io.reactivex.observers.DisposableObserver;

public final class PayPosterObserver extends DisposableObserver<PayPoster> {
    public final PayActivity activity;

    public PayPosterObserver(PayActivity act) {
        activity = act;
    }

    @Override
    public void onComplete() {
        VodLogger.info("getPayPoster(): onComplete()");
    }

    @Override
    public void onError(Throwable e) {
        LoginErrorLogger.logError(e, new StringBuilder("getPayPoster()Error: "), e);
        activity.operationImage.setBackgroundResource(R.drawable.bg_pay_operation);
    }

    @Override
    public void onNext(PayPoster poster) {
        VodLogger.info("getPayPoster()response: " + poster);
        // A null poster changes nothing and shows no message.
        if (poster != null) {
            PayPoster.DataEntity data = poster.getData();
            String msg = poster.getMessage();
            int status = poster.getStatus();
            final PayActivity act = activity;
            // Success here is status 0, not the 200 that the ticket and QR observers check for.
            if (status == 0 && data != null) {
                if (!TextUtils.isEmpty(data.getSnm_pic())) {
                    final GlideImageView opImage = act.operationImage;
                    if (opImage != null) {
                        opImage.loadImage(
                                data.getSnm_pic(),
                                act.getResources().getDrawable(R.color.colorTransparent),
                                act.getResources().getDrawable(R.color.colorTransparent));
                    }
                } else {
                    // operationImage is used without a null check on this path, so it must already
                    // exist.
                    act.operationImage.setBackgroundResource(R.drawable.bg_pay_operation);
                }
            } else {
                // The image is left as it was; only the message is toasted.
                ToastUtil.showErrorToast(act, msg);
            }
        }
    }
}
