/*
 * Requests the start-page advertisement on a daemon background thread and reports the outcome to
 * the boot view: the ad data on success, null on failure. The view is held through a weak
 * reference and the context is reduced to the application context, so a pending request does not
 * keep the boot screen alive.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;

import com.sohu.ott.ad.Advert;
import com.sohu.ott.ads.sdk.iterface.AdCallBack;
import com.sohu.ott.ads.sdk.iterface.IAdsLoadedError;
import com.sohu.ott.ads.sdk.model.AdCommon;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.view.BootView;

import java.lang.ref.WeakReference;

public class BootPresenterImpl implements BootPresenter {

    private Context mContext;
    private WeakReference<BootView> mBootView;

    public BootPresenterImpl(Context context, BootView bootView) {
        // The application context outlives any single screen, so the ad request can safely keep
        // it.
        mContext = context.getApplicationContext();
        mBootView = new WeakReference<BootView>(bootView);
    }

    @Override
    public void createAndStartChildThread() {
        BootRunnable bootRunnable = new BootRunnable(); //runnable是线程的目标对象
        Thread childThread = new Thread(bootRunnable); //runnable赋予thread
        // A daemon thread does not keep the JVM from exiting if the ad request is still running.
        childThread.setDaemon(true);//设置为守护线程
        childThread.start();  //启动线程
    }

    private class BootRunnable implements Runnable {

        @Override
        public void run() {
            loadAdsResource();
        }
    }

    private void loadAdsResource() {
        Advert.getInstance().requestStartPageAd(mContext, new AdCallBack() {
            @Override
            public void onSuccess(AdCommon adCommon) {
                // adCommon may itself be null here; it is still forwarded to the view unchanged.
                AppLogger.d("URL of Ads: " + (adCommon == null ? null : adCommon.getStaticResource()));
                // The view may have been garbage-collected by the time the ad SDK answers, in
                // which case the result is discarded.
                if (mBootView != null) {
                    BootView bootView = mBootView.get();
                    if (bootView != null) {
                        bootView.setAdCommon(adCommon);
                    }
                }
            }

            @Override
            public void onAdsLoadedError(IAdsLoadedError iAdsLoadedError) {
                AppLogger.d("Failed to get URL of Ads in loadAdsResource().");
                if (mBootView != null) {
                    BootView bootView = mBootView.get();
                    if (bootView != null) {
                        // Failure is signalled to the view as a null ad, the same value a null
                        // success result would produce.
                        bootView.setAdCommon(null);
                    }
                }
            }
        });
    }
}
