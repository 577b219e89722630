/*
 * Receives recommendations for the exit dialog. A status-0 response with a non-empty list is added
 * to the dialog's adapter; any other response shows a toast with the status and message.
 */
package app.view;

import android.util.Log;

import app.account.ToastUtil;
import app.debug.VodLogger;

import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;

/**
 * 推荐监听
 */
public final class RecommendObserver extends io.reactivex.observers.DisposableObserver<VideoDetailRecommend> {
  public final ExitAppDialog dialog;

  public RecommendObserver(ExitAppDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onNext(VideoDetailRecommend value) {
    VodLogger.info("value = " + value);

    if (value != null && value.getStatus() == 0
        && value.getData() != null
        && value.getData().size() > 0) {
      Log.d("ExitAppDialog", "setPersonalRecommendUI: size" + value.getData().size());
      // Inserts at index 0, so items already in the adapter move after the new ones.
      dialog.adapter.addAll(0, value.data);
    } else {
      ToastUtil.show(dialog.getContext(), "" + "错误码 : " + value.getStatus() + " , 错误信息 ： " + value.getMessage());
    }
  }

  @Override
  public void onError(Throwable e) {
    // Errors are only logged, and the adapter is left unchanged.
    LoginErrorLogger.logError(e, new StringBuilder("onError = "), e);
  }

  @Override
  public void onComplete() {
    VodLogger.info("onComplete");
  }
}
