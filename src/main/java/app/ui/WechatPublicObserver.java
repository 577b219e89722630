/*
 * Shows a QR code on WechatPublicActivity from a reply. A good reply starts a QrCodeLoader on a
 * new thread aimed at the activity's qrcodeImage and reports an analytics event. A bad status
 * toasts the server message, and errors are only logged.
 */
package app.ui;

import android.widget.ImageView;

import app.account.ToastUtil;
import app.debug.VodLogger;
import app.account3.QrCodeLoader;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.activity.WechatPublicActivity;
import com.cybenia.tv.vod.lib.model.WechatPublic;

import io.reactivex.observers.DisposableObserver;

public final class WechatPublicObserver extends DisposableObserver<WechatPublic> {
    public final WechatPublicActivity activity;

    public WechatPublicObserver(WechatPublicActivity act) {
        activity = act;
    }

    @Override
    public void onComplete() {
        VodLogger.info("getWechatPublic(): onComplete()");
    }

    @Override
    public void onError(Throwable e) {
        LoginErrorLogger.logError(e, new StringBuilder("getWechatPublic() Error: "), e);
    }

    @Override
    public void onNext(WechatPublic response) {
        VodLogger.info("getWechatPublic() response: " + response);
        if (response != null) {
            String qrcodeUrl = response.getData();
            String msg = response.getMessage();
            int status = response.getStatus();
            final WechatPublicActivity act = activity;
            // Status 200 with a blank URL matches neither branch, so there is no image, no toast
            // and no event.
            if (status == 200 && qrcodeUrl != null) {
                if (!qrcodeUrl.trim().equals("")) {
                    QrCodeLoader qrCodeLoader = new QrCodeLoader(act);
                    ImageView qrcodeImage = act.qrcodeImage;
                    qrCodeLoader.qrUrl = qrcodeUrl;
                    qrCodeLoader.imageView = qrcodeImage;
                    // The loader's URL and target view are set before loadTask starts on its own
                    // thread.
                    new Thread(qrCodeLoader.loadTask).start();
                    RequestManager.getInstance().reportCustomEvent("5_play_tv", "5_play_tvQR", null, null, null, null);
                }
            } else {
                ToastUtil.showErrorToast(act, msg);
            }
        }
    }
}
