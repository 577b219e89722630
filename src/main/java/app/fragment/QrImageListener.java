/*
 * Handles the QR code fetch for AppQrLoginFragment. An error is logged through LoginErrorLogger
 * and, while the fragment's view is active, also shown as a toast. Image bytes are displayed only
 * when the view is active and the array is non-null and non-empty.
 */
package app.fragment;

import com.bumptech.glide.Glide;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.LoginErrorLogger;

import app.account.ToastUtil;

/**
 * Loads the QR code bytes returned by the login API into qrcodeImageView through Glide.
 */
public final class QrImageListener implements Listener<byte[]> {
    public final AppQrLoginFragment fragment;

    public QrImageListener(AppQrLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Throwable th) {
        LoginErrorLogger.logError(th, new StringBuilder("getQrImage error:"), th);
        AppQrLoginFragment fragment = this.fragment;
        if (!fragment.isViewActive()) {
            return;
        }
        ToastUtil.showToast(fragment.context, "\u4e8c\u7ef4\u7801\u52a0\u8f7d\u5931\u8d25");
    }

    @Override
    public final void onSuccess(byte[] qrImage) {
        AppQrLoginFragment fragment = this.fragment;
        if (!fragment.isViewActive()) {
            return;
        }
        if (!fragment.isViewActive() || qrImage == null) {
            return;
        }
        if (qrImage.length == 0) {
            return;
        }
        // Restores full opacity before loading, in case the view was dimmed earlier.
        if (fragment.qrcodeImageView.getAlpha() != 1.0f) {
            fragment.qrcodeImageView.setAlpha(1.0f);
        }
        Glide.with(fragment.context).load(qrImage).into(fragment.qrcodeImageView);
    }
}
