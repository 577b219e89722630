/*
 * Receives the WeChat public-account QR reply for MineFragment and logs each stage under the tag
 * "r0". A reply with status 200 and non-null data passes that data string to the fragment's QR
 * image view to load, with bg_launcher_poster as both fallback drawables. Errors are also passed
 * to LoginErrorLogger, and other replies are ignored.
 */
package app.fragment;

import app.styles.AppLog;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.lib.model.WechatPublic;

public final class WechatQrObserver extends io.reactivex.observers.DisposableObserver<WechatPublic> {
    public final MineFragment fragment;

    public WechatQrObserver(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        int i = MineFragment.DEFAULT_INDEX;
        AppLog.logInfo("r0", "getQrcode onComplete");
    }

    @Override
    public final void onError(Throwable th) {
        int i = MineFragment.DEFAULT_INDEX;
        AppLog.logInfo("r0", "getQrcode onError");
        LoginErrorLogger.logError(th, new StringBuilder("getWechatLogin() Error: "), th);
    }

    @Override
    public final void onNext(WechatPublic wechatPublic) {
        int i = MineFragment.DEFAULT_INDEX;
        AppLog.logInfo("r0", "getQrcode onNext");
        if (wechatPublic != null) {
            String data = wechatPublic.getData();
            // The data is logged before the status check, so replies that fail the check are
            // recorded too.
            AppLog.logInfo("r0", "getQrcode data ? " + data);
            if (wechatPublic.getStatus() == 200 && data != null) {
                MineFragment fragment = this.fragment;
                fragment.getQrImageView().loadImage(data, fragment.getContext().getResources().getDrawable(R.drawable.bg_launcher_poster), fragment.getContext().getResources().getDrawable(R.drawable.bg_launcher_poster));
            }
        }
    }
}
