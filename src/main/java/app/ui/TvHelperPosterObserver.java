/*
 * Loads the QR code image for TvHelperActivity when the reply has status 200 and a non-blank URL,
 * using bg_launcher_poster as both placeholder and error drawable. Any other reply, and any error,
 * leave the image untouched.
 */
package app.ui;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.TvHelperActivity;
import com.cybenia.tv.vod.lib.model.WechatPublic;

import io.reactivex.observers.DisposableObserver;

public final class TvHelperPosterObserver extends DisposableObserver<WechatPublic> {
    public final TvHelperActivity activity;

    public TvHelperPosterObserver(TvHelperActivity act) {
        activity = act;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(WechatPublic wechat_public) {
        if (wechat_public != null) {
            String qrcodeUrl = wechat_public.getData();
            // A whitespace-only URL counts as blank.
            if (wechat_public.getStatus() == 200 && qrcodeUrl != null && !qrcodeUrl.trim().equals("")) {
                final TvHelperActivity act = activity;
                act.qrImage.loadImage(
                        qrcodeUrl,
                        act.getResources().getDrawable(R.drawable.bg_launcher_poster),
                        act.getResources().getDrawable(R.drawable.bg_launcher_poster));
            }
        }
    }
}
