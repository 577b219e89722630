/*
 * Full-screen dialog that shows a password-reset QR code and polls the server until the reset is
 * confirmed. showQrCode displays the dialog, loads the QR image and posts the first LOOP_QR
 * message. LoopHandler then reposts that message every 2000 ms and sends a status request on each
 * tick. A status of 0 calls the listener's resetSuccess and dismisses the dialog, and dismiss
 * removes queued LOOP_QR messages, which ends the loop.
 */
package com.cybenia.tv.vod.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.widget.ImageView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.teenagers.TeenagersManger;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.model.CommonBean;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.utils.LoadQrPicture;
import com.cybenia.tv.vod.widget.SimpleNumberKeyboard;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ResetPasswordDialog extends Dialog {

    private LoginUserInformationHelper mHelper;
    /**
     * Marks poll ticks; removeMessages targets only this code.
     */
    private static final int LOOP_QR = 3601;
    private LoadQrPicture loadQrPicture;
    private ImageView imageView;
    private SimpleNumberKeyboard.OnCompleteListener mListener;
    /**
     * Created along with the dialog, so it posts to the looper of the thread that constructs the
     * dialog.
     */
    private LoopHandler mHandler = new LoopHandler();

    public ResetPasswordDialog(@NonNull Context context) {
        super(context, R.style.dialogFullTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reset_password_layout);
        imageView = (ImageView) findViewById(R.id.iv_qcode);
        mHelper = LoginUserInformationHelper.getHelper(getContext().getApplicationContext());
        loadQrPicture = new LoadQrPicture(getContext(), null);
        requestQrCode();

    }

    public void setResetPasswordListener(SimpleNumberKeyboard.OnCompleteListener listener) {
        mListener = listener;
    }

    public void showQrCode() {
        TeenagersManger.getInstance().exposureResetPasswordPage();
        show();
        // show() runs onCreate on the first display, which sets imageView and already requests the
        // code. After show, this check passes, so a request is made on every call.
        if (imageView != null) {
            requestQrCode();
        }
        // The first poll runs 2000 ms after show.
        SendLoopMessage();
    }

    public void dismissQrCode() {
        dismiss();
    }

    private void removeMessage() {
        mHandler.removeMessages(LOOP_QR);
    }

    /**
     * Removing pending messages here covers every close path, including dismissQrCode and a reset
     * confirmed by polling.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        removeMessage();
    }

    private void SendLoopMessage() {
        Message message = Message.obtain();
        message.what = LOOP_QR;
        mHandler.sendMessageDelayed(message, 2000);
    }

    private void requestQrCode() {
        // The QR URL is built from the device GID and the current login passport.
        loadQrPicture.getPicture(UrlWrapper.getTeenagerQrCodeUrl(DeviceConstant.getInstance().getGID(), mHelper.getLoginPassport()), imageView);
    }

    private void loopRequest() {
        // Errors and non-zero statuses are ignored; the loop simply retries on the next tick.
        NetworkApi.getTeenagerResetPassword(new Observer<CommonBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonBean value) {
                // Status 0 is the only value taken as a confirmed reset. mListener must be set
                // before polling starts, because it is called without a null check.
                if (value.getStatus() == 0) {
                    mListener.resetSuccess();
                    dismissQrCode();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private final class LoopHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOOP_QR:
                    // The next tick is queued before the request, so polling keeps its 2000 ms
                    // pace however slow or failed the response is; only dismiss stops it.
                    SendLoopMessage();
                    loopRequest();
                    break;
            }
        }
    }
}
