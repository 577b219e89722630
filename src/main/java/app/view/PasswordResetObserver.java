/*
 * Handles each poll result of a password reset. On status 0 it sets lockType 1 on the lock
 * activity, marks the reset, clears the keyboard input and the stored password, refreshes the view
 * and dismisses the dialog.
 */
package app.view;

import io.reactivex.Observer;

import com.cybenia.tv.vod.activity.TeenagerLockActivity;
import com.cybenia.tv.vod.lib.model.CommonBean;

import io.reactivex.disposables.Disposable;

import app.compress.MmkvUtils;

public final class PasswordResetObserver implements Observer {
  public final  ResetPasswordDialog dialog;

  public PasswordResetObserver(ResetPasswordDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(Object o) {
    CommonBean value = (CommonBean) o;
    // Any other status does nothing, so the dialog's next poll tries again.
    if (value.getStatus() == 0) {
      // Requires the dialog's keyboardListener to be a TeenagerLockActivity; any other listener
      // throws ClassCastException.
      TeenagerLockActivity activity = (TeenagerLockActivity) dialog.keyboardListener;
      activity.lockType = 1;
      activity.isResetPassword = Boolean.TRUE;
      activity.keyboard.resetInput();
      MmkvUtils.putString("teenager_password", "");
      activity.refreshView();
      dialog.dismiss();
    }
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onComplete() {
  }
}
