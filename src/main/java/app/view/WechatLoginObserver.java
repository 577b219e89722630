/*
 * Loads the QR image URL from a response into the owning QrCodeDialog's qrImage. The launcher
 * poster serves as both the placeholder and the error image.
 */
package app.view;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.lib.model.WechatPublic;

/**
 * 获取渠道公众号二维码监听
 */
public final class WechatLoginObserver extends io.reactivex.observers.DisposableObserver {
  public final QrCodeDialog dialog;

  public WechatLoginObserver(QrCodeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onNext(Object o) {
    WechatPublic wechatPublic = (WechatPublic) o;
    if (wechatPublic != null) {
      String picUrl = wechatPublic.getData();
      // Only status 200 with a non-null URL loads an image; any other response, including a null
      // one, leaves the current image in place.
      if (wechatPublic.getStatus() == 200 && picUrl != null) {
        dialog.qrImage.loadImage(picUrl,
                dialog.getContext().getResources().getDrawable(R.drawable.bg_launcher_poster),
                dialog.getContext().getResources().getDrawable(R.drawable.bg_launcher_poster));
      }
    }
  }

  @Override
  public void onError(Throwable e) {
    // Errors are only logged; the dialog stays open with whatever image it already shows.
    LoginErrorLogger.logError(e, new StringBuilder("getWechatLogin() Error: "), e);
  }

  @Override
  public void onComplete() {
  }
}
