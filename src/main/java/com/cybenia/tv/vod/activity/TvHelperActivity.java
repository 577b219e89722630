/*
 * Shows a screen with a QR image that is requested on create: the passport from Logger and type 3
 * go to getWechatQrcodeByType, and a TvHelperPosterObserver built around this activity handles the
 * response. The observer is also added to a CompositeDisposable. onDestroy disposes that
 * container, which ends the subscription when the screen goes away. The page is reported as
 * "6_tv_help", and the same string becomes pageName.
 */
package com.cybenia.tv.vod.activity;

import app.account.Logger;
import io.reactivex.disposables.CompositeDisposable;
import app.network.ApiClient;
import app.ui.TvHelperPosterObserver;

import android.os.Bundle;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

public class TvHelperActivity extends BaseActivity {
    public GlideImageView qrImage;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_help);
        qrImage = (GlideImageView) this.findViewById(R.id.qr_image);

        TvHelperPosterObserver observer = new TvHelperPosterObserver(this);
        String passport = Logger.getPassport();
        ApiClient.subscribeDefault(ApiClient.secondaryApi.getWechatQrcodeByType(passport, 3), observer);
        disposables.add(observer);

        RequestManager.getInstance().reportCustomEvent("6_tv_help", "100001", null, null,null,null);
        pageName = "6_tv_help";
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
