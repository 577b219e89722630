/*
 * Receives the result of the QR-code request and, on success, loads the returned data string into
 * the owner fragment's qrcodeImage view. Each callback is logged, and errors go to
 * LoginErrorLogger with a fixed prefix.
 */
package app.fragment;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.lib.model.WechatPublic;

import app.styles.AppLog;

import io.reactivex.observers.DisposableObserver;

public final class QrcodeObserver extends DisposableObserver {
    public final PointFragment fragment;

    public QrcodeObserver(PointFragment pointFragment) {
        this.fragment = pointFragment;
    }

    @Override // io.reactivex.Observer
    public void onComplete() {
        AppLog.logInfo("g1", "getQrcode onComplete");
    }

    @Override // io.reactivex.Observer
    public void onError(Throwable th) {
        AppLog.logInfo("g1", "getQrcode onError");
        LoginErrorLogger.logWithPrefix(th, new StringBuilder("getWechatLogin() Error: "), th);
    }

    @Override // io.reactivex.Observer
    public void onNext(Object o) {
        WechatPublic wechatPublic = (WechatPublic) o;
        AppLog.logInfo("g1", "getQrcode onNext");
        if (wechatPublic != null) {
            String data = wechatPublic.getData();
            AppLog.logInfo("g1", "getQrcode data ? " + data);
            // Loads only when status is 200, data is non-null and getContext is non-null, meaning
            // the fragment is still attached; in every other case the image keeps what it showed.
            if (wechatPublic.getStatus() == 200 && data != null && this.fragment.getContext() != null) {
                PointFragment pointFragment = this.fragment;
                // The same launcher poster drawable is passed for both drawable arguments of
                // loadImage.
                pointFragment.qrcodeImage.loadImage(data, pointFragment.getContext().getResources().getDrawable(R.drawable.bg_launcher_poster), this.fragment.getContext().getResources().getDrawable(R.drawable.bg_launcher_poster));
            }
        }
    }
}
