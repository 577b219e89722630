/*
 * Full-screen dialog that shows a QR code for resetting the teenager password and polls the server
 * for the result. onCreate loads the image from a URL built from the gid and passport. Sending a
 * 3601 message to handler starts a loop: each one schedules the next two seconds later and sends a
 * poll handled by PasswordResetObserver. dismiss removes pending 3601 messages.
 */
package app.view;

import app.account.ApiUrls;
import app.account.Logger;
import app.account.UserSession;
import app.account3.QrLoginManager;
import app.network.ApiClient;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.SimpleNumberKeyboard;

/**
 * Description : 青少年密码重置对话框
 */
public final class ResetPasswordDialog extends Dialog {
  public static final int DEFAULT_VALUE = 0;
  public final PollHandler handler = new PollHandler();
  /**
   * PasswordResetObserver casts this to TeenagerLockActivity, so the listener must be that
   * activity.
   */
  public SimpleNumberKeyboard.OnCompleteListener keyboardListener;
  public ImageView qrImageView;
  public QrLoginManager qrLoader;
  public UserSession accountInfo;

  public final class PollHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 3601:
          // 每2秒轮询一次重置结果
          Message message = Message.obtain();
          message.what = 3601;
          // Re-queued before the request is sent, so the loop continues whether or not the request
          // succeeds; only removing 3601 breaks it.
          handler.sendMessageDelayed(message, 2000L);
          ApiClient.subscribeDefault(ApiClient.mainApi.pollPasswordReset(), new PasswordResetObserver(ResetPasswordDialog.this));
          break;
      }
    }
  }

  public final void loadQrCode() {
    String gid = Logger.getGid();
    String passport = UserSession.getPassport();
    // Example: gid G and passport P give the base URL followed by
    // /teenager/passwordResetCode.jpg?height=500&width=500&gid=G&passport=P.
    qrLoader.loadQrImage(ApiUrls.apiBaseUrl + "/teenager/passwordResetCode.jpg?height=500&width=500" + "&gid=" + gid + "&passport=".concat(passport), qrImageView);
  }

  @Override
  public void dismiss() {
    super.dismiss();
    handler.removeMessages(3601);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_reset_password_layout);
    qrImageView = (ImageView) findViewById(R.id.iv_qcode);
    getContext().getApplicationContext();
    accountInfo = UserSession.getInstance();
    // qrLoader is created only here, so loadQrCode must not run before onCreate.
    qrLoader= new QrLoginManager(getContext(), io.reactivex.internal.functions.Functions.emptyConsumer());
    loadQrCode();
  }

  public ResetPasswordDialog(Context context) {
    super(context, R.style.dialogFullTheme);
  }
}
