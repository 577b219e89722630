/*
 * Full-screen dialog that shows a QR image fetched from the server on every show and logs an
 * exposure event each time. onCreate runs on the first show, binds the image view and computes a
 * square size from a dimension resource. show() then requests the QR data, and the response fills
 * the image view.
 */
package com.cybenia.tv.vod.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.WechatPublic;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.widget.GlideImageView;

import io.reactivex.observers.DisposableObserver;

public class SearchVoiceDialog extends Dialog {
    private GlideImageView qrcodeIV;

    /**
     * Width comes from R.dimen.x528 in pixels, and height is set equal to it, so the size is
     * square.
     */
    private int mQrImageWidth;
    private int mQrIMageHeight;

    public SearchVoiceDialog(Context context) {
        super(context, R.style.SearchVoiceDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_voice_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        qrcodeIV = (GlideImageView) findViewById(R.id.qrcode_iv);

        mQrImageWidth = qrcodeIV.getContext().getResources().getDimensionPixelSize(R.dimen.x528);
        mQrIMageHeight = mQrImageWidth;
    }

    /**
     * The image is set only when the response status is 200 and its data is non-null. The same
     * scan-failure drawable is passed for both drawable arguments of setImageRes. Errors are only
     * logged, leaving any earlier image in place.
     */
    private void getQrcode() {
        NetworkApi.getWechatLogin(DeviceConstant.getInstance().getGID(), 3, new DisposableObserver<WechatPublic>() {

            @Override
            public void onNext(WechatPublic response) {
                if (response != null) {
                    String text = response.getData();
                    if (response.getStatus() == 200 && text != null) {
                        qrcodeIV.setImageRes(text, getContext().getResources().getDrawable(R.drawable.ic_scan_failure), getContext().getResources().getDrawable(R.drawable.ic_scan_failure));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("getWechatLogin() Error: " + e.getMessage(), e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void show() {
        // super.show() triggers onCreate on the first call, so qrcodeIV is set before the request
        // starts.
        super.show();
        getQrcode();
        RequestManager.getInstance().onSearchVoiceExposureEvent();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        AppLogger.d("dismiss");
    }
}
