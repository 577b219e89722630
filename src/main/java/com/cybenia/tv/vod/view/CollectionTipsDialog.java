/*
 * Shows a QR image fetched from the network and closes itself after ten seconds or on any key
 * press. onCreate starts the request, and its reply loads the returned image URL into the view.
 * show() starts the timer. dismiss() stops the timer and disposes the pending request, so a late
 * reply no longer reaches the observer.
 */
package com.cybenia.tv.vod.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.NonNull;
import android.view.KeyEvent;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.model.WechatPublic;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.widget.GlideImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

public class CollectionTipsDialog extends Dialog {

    private GlideImageView mQrSimpleDraweeView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * The constants below are compile-time constants, so using them before their declaration still
     * gives 10,000 and 1,000 ms.
     */
    private MyCountDownTimer mMyCountDownTimer = new MyCountDownTimer(COUNTDOWN_TOTAL, COUNTDOWN_INTERVAL);
    private static final int COUNTDOWN_TOTAL = 10 * 1000;
    private static final int COUNTDOWN_INTERVAL = 1 * 1000;


    public CollectionTipsDialog(@NonNull Context context) {
        super(context, R.style.CollectionTipsDialog);
    }

    private void getQrcodeView() {
        DisposableObserver<WechatPublic> disposableObserver = new DisposableObserver<WechatPublic>() {
            @Override
            public void onNext(WechatPublic response) {
                // Only status 200 with a non-blank URL changes the image; errors and other replies
                // leave whatever the layout shows.
                if (response != null) {
                    String data = response.getData();
                    response.getMessage();
                    if (response.getStatus() == 200) {
                        if (data != null && !data.trim().equals("")) {
                            mQrSimpleDraweeView.setClearWhenDetached(false);
                            mQrSimpleDraweeView.setImageRes(data, getContext().getResources().getDrawable(R.drawable.ic_scan_failure)
                                    , getContext().getResources().getDrawable(R.drawable.ic_scan_failure));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        };
        // The request uses the device GID and type 3; the observer is kept in the composite so
        // that dismiss can dispose it.
        NetworkApi.getWechatLogin(DeviceConstant.getInstance().getGID(), 3, disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_collection_tips);
        mQrSimpleDraweeView = (GlideImageView) findViewById(R.id.qr_image);
        getQrcodeView();
    }

    /**
     * Any key closes the dialog, and the event still goes on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (isShowing()) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        super.show();
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.start();
        }
    }

    /**
     * The timer is nulled after cancelling, so showing this instance again starts no new
     * ten-second countdown.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
            mMyCountDownTimer = null;
        }
        mCompositeDisposable.clear();
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long i, long interval) {
            super(i, interval);
        }

        @Override
        public void onTick(long l) {
        }

        /**
         * Closes the dialog when the ten seconds pass while it is still showing.
         */
        @Override
        public void onFinish() {
            if (CollectionTipsDialog.this.isShowing()) {
                dismiss();
            }
        }
    }
}
