/*
 * Full-screen dialog. Each time it is shown it requests a QR code for the current gid with type 3
 * and reports a search-voice event; WechatLoginObserver then loads the returned image into
 * qrImage.
 */
package app.view;

import app.account.Logger;
import app.network.ApiClient;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.debug.VodLogger;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

/**
 * 搜索语音
 */
public final class QrCodeDialog extends Dialog {
  public GlideImageView qrImage;
  public QrCodeDialog(Context context) {
    super(context, R.style.SearchVoiceDialog);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.search_voice_dialog);

    Window window = getWindow();
    // Stretches the dialog window over the whole screen, whatever size the style would otherwise
    // give it.
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    qrImage = (GlideImageView) findViewById(R.id.qrcode_iv);
    int qrImgSize = qrImage.getContext().getResources().getDimensionPixelSize(R.dimen.x528);
  }

  @Override
  public final void show() {
    // super.show() runs onCreate on first display, so qrImage is assigned before the request whose
    // response loads into it is made.
    super.show();
    String gid = Logger.getGid();
    ApiClient.subscribeDefault(ApiClient.secondaryApi.getWechatQrcodeByType(gid, 3), new WechatLoginObserver(this));
    RequestManager.getInstance().reportSearchVoice();
  }

  @Override
  public final void dismiss() {
    super.dismiss();
    VodLogger.info("dismiss");
  }
}
