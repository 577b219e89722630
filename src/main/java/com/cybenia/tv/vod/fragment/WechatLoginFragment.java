/*
 * Shows a QR-code login page on top of BaseLoginFragment, revealing only the third description
 * line. initData, also run by update after updateView, asks NetworkApi.getWechatLogin for a QR
 * image using the device GID and 2, then loads the returned image into mQrCodeImage and records an
 * analytics event.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.WechatPublic;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.utils.NormalLoadPictrue;

import io.reactivex.observers.DisposableObserver;

public class WechatLoginFragment extends BaseLoginFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        AppLogger.d("WechatLoginFragment - onCreateView()");
        // Runs after the base onCreateView, which is relied on to have built mView and the
        // description views.
        setVisibility();
        return mView;
    }

    @Override
    public void update() {
        AppLogger.d("update()");
        updateView();
        // The view is refreshed first, then a new QR code is requested.
        initData();
    }

    @Override
    protected void initData() {
        AppLogger.d("WechatLoginFragment - initData()");
        getWechatLogin();
    }

    @Override
    protected void setVisibility() {
        AppLogger.d("SohuLoginFragment - setVisibility()");
        mQrCodeDescription.setVisibility(View.GONE);
        mQrCodeDescription2.setVisibility(View.GONE);
        mQrCodeDescription3.setVisibility(View.VISIBLE);
    }

    private void getWechatLogin() {
        AppLogger.d("WechatLoginFragment - getWechatLogin()");
        NetworkApi.getWechatLogin(DeviceConstant.getInstance().getGID(), 2, new DisposableObserver<WechatPublic>() {
            @Override
            public void onNext(WechatPublic publicInfo) {
                AppLogger.d("getWechatLogin(): response = " + publicInfo);
                if (publicInfo != null) {
                    String image = publicInfo.getData();
                    String message = publicInfo.getMessage();
                    // Status 200 with a non-blank image loads the picture and logs the event;
                    // status 200 with a blank image does nothing. Any other status, or a null
                    // image, shows the server message as a toast. A null response is ignored.
                    if (publicInfo.getStatus() == 200 && image != null) {
                        if (!image.trim().equals("")) {
                            new NormalLoadPictrue(mContext).getPicture(image, mQrCodeImage);
                            RequestManager.getInstance();
                            RequestManager.onEvent("6_login_weixin", "6_login_weixinQR", null, null, null, null, null);
                        }
                    } else {
                        ToastUtils.showToast2(mContext, message);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors are only logged; the QR area keeps whatever it showed before.
                AppLogger.e("getWechatLogin() Error: " + e.getMessage(), e);
            }

            @Override
            public void onComplete() {
                AppLogger.d("getWechatLogin(): onComplete()");
            }
        });
    }
}
