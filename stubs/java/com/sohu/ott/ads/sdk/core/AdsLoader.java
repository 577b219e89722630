// Stand-in for the ad SDK's loader (the ad service is not rebuilt): every request is answered
// with "no ad" through its callback on the main thread, so the app's no-ad path runs (start page
// goes on, the player plays the content); reports are dropped.
package com.sohu.ott.ads.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sohu.ott.ads.sdk.iterface.AdCallBack;
import com.sohu.ott.ads.sdk.iterface.AdPointCallBack;
import com.sohu.ott.ads.sdk.iterface.IAdsLoadedError;
import com.sohu.ott.ads.sdk.iterface.ILoader;
import com.sohu.ott.ads.sdk.iterface.OadCallBack;
import com.sohu.ott.ads.sdk.model.AdCommon;
import com.sohu.ott.ads.sdk.model.RequestComponent;

public class AdsLoader implements ILoader {
    private static final IAdsLoadedError NO_AD = new IAdsLoadedError() {
        @Override
        public String getErrorMessage() {
            return "no ad";
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int timeOut;

    public AdsLoader(Context context) {
    }

    @Override
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    public void requestAds(RequestComponent request, final OadCallBack callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdsLoadedError(NO_AD);
            }
        });
    }

    @Override
    public void requestStartPageAd(RequestComponent request, AdCallBack callback) {
        noAd(callback);
    }

    @Override
    public void requestBannerAd(RequestComponent request, AdCallBack callback) {
        noAd(callback);
    }

    @Override
    public void requestFlogoAd(RequestComponent request, AdCallBack callback) {
        noAd(callback);
    }

    @Override
    public void requestBandAd(RequestComponent request, AdCallBack callback) {
        noAd(callback);
    }

    @Override
    public void requestPauseAd(RequestComponent request, AdCallBack callback) {
        noAd(callback);
    }

    @Override
    public void requestPoint(RequestComponent request, final AdPointCallBack callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdsLoadedError(NO_AD);
            }
        });
    }

    private void noAd(final AdCallBack callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdsLoadedError(NO_AD);
            }
        });
    }

    @Override
    public void reportStartPageAd(AdCommon adCommon) {
    }

    @Override
    public void reportFlogoAd(AdCommon adCommon) {
    }

    @Override
    public void reportBandAd(AdCommon adCommon) {
    }

    @Override
    public void reportPauseAd(AdCommon adCommon) {
    }

    @Override
    public void destory() {
        handler.removeCallbacksAndMessages(null);
    }
}
