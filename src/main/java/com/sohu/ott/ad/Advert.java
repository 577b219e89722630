/*
 * Sits between the player screen and the ad SDK's loader. Each request method builds a
 * RequestComponent, mostly from AdParams through createBaseRequest, and passes it to the shared
 * ILoader with the caller's callback. For pre-roll ads (playAdAll) the SDK and player events come
 * back to this object in order: onAdsManagerLoaded stores and initialises the manager, then the
 * LOADED event starts it. A terminal event or a load error then tears everything down and tells
 * the TrackingViewContainer to play the content. mLoader is created by init or lazily by a request
 * method, and destory sets it to null, so the next request builds a new one.
 */
package com.sohu.ott.ad;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import com.sohu.ott.ads.sdk.SdkFactory;
import com.sohu.ott.ads.sdk.exception.SdkException;
import com.sohu.ott.ads.sdk.iterface.AdCallBack;
import com.sohu.ott.ads.sdk.iterface.AdPointCallBack;
import com.sohu.ott.ads.sdk.iterface.IAdEvent;
import com.sohu.ott.ads.sdk.iterface.IAdEventListener;
import com.sohu.ott.ads.sdk.iterface.IAdsLoadedError;
import com.sohu.ott.ads.sdk.iterface.ILoader;
import com.sohu.ott.ads.sdk.iterface.IManager;
import com.sohu.ott.ads.sdk.iterface.OadCallBack;
import com.sohu.ott.ads.sdk.model.AdCommon;
import com.sohu.ott.ads.sdk.model.RequestComponent;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.valsaro.base.log.SdkLogger;

import java.util.HashMap;

public class Advert implements IAdEventListener, AdPlayerListener, OadCallBack, AdCallBack {

    private static Advert instance = null;
    private volatile ILoader mLoader;
    private IManager adsManager;
    public ILoader getmLoader() {
        return mLoader;
    }

    private TrackingViewContainer playActivity;

    private Advert(){

    }
    /**
     * Creates the object lazily with double-checked locking on the class. Because release() sets
     * instance to null, the next call here builds a fresh Advert that has no loader and no
     * container.
     */
    public static Advert getInstance(){
        if(instance==null){
            synchronized(Advert.class){
                if(instance==null){
                    instance=new Advert();
                }
            }
        }
        return instance;
    }
    /**
     * playAdAll never creates a loader itself, so init, or an earlier request method, must have
     * set mLoader before it runs. This is also the only place playActivity is set.
     */
    public void init(TrackingViewContainer playActivity) throws SdkException {
        this.playActivity = playActivity;
        mLoader = SdkFactory.getInstance().createAdsLoader(playActivity.getActivity());
        mLoader.setTimeOut(3000);
    }

    public void requestStartPageAd(Context context, AdCallBack adCallBack){
        SdkLogger.d("requestStartPageAd");
        // Every request method except playAdAll repeats this lazy creation with a 3000 timeout, so
        // a request made after destory gets a new loader.
        if(mLoader==null){
            mLoader = SdkFactory.getInstance().createAdsLoader(context);
            mLoader.setTimeOut(3000);
        }
        RequestComponent requestComponent = new RequestComponent();
        // The device GID is sent as tuv here. The banner request also sends it as guid, instead of
        // the per-call guid that createBaseRequest builds.
        String gid = DeviceConstant.getInstance().getGID();
        requestComponent.setTuv(gid);
        requestComponent.setSite("1");
        mLoader.requestStartPageAd(requestComponent, adCallBack);
    }

    public void reportStartPageAd(AdCommon adCommon){
        SdkLogger.d("Report start page ads.");
        if(mLoader !=null){
            mLoader.reportStartPageAd(adCommon);
        }
    }

    public void requestBannerAd(Context context, AdCallBack adCallBack){
        AppLogger.d("requestBannerAd");
        if(mLoader == null){
            mLoader = SdkFactory.getInstance().createAdsLoader(context);
            mLoader.setTimeOut(3000);
        }
        RequestComponent requestComponent = new RequestComponent();
        String gid = DeviceConstant.getInstance().getGID();
        requestComponent.setGuid(gid);
        requestComponent.setTuv(gid);
        requestComponent.setSite("1");
        requestComponent.setPosCode("15576");
        mLoader.requestBannerAd(requestComponent, adCallBack);
    }

    public void reportBannerAd(AdCommon adCommon){
        SdkLogger.d("reportBannerAd");
        if(mLoader!=null){
            mLoader.reportStartPageAd(adCommon);
        }
    }

    public void requestFlogoAd(Context context, AdParams adParams, AdCallBack flogoAdAdCallback) {
        if(mLoader==null){
            mLoader = SdkFactory.getInstance().createAdsLoader(context);
            mLoader.setTimeOut(3000);
        }
        RequestComponent rs = createBaseRequest(adParams);
        HashMap<String, String> params = new HashMap<String, String>();
        // al, ar and vc are sent only as extended parameters, the same three that showPause sends.
        params.put("al", String.valueOf(adParams.al));
        params.put("ar", String.valueOf(adParams.ar));
        params.put("vc", String.valueOf(adParams.vc));
        rs.setExtendParam(params);
        mLoader.requestFlogoAd(rs, flogoAdAdCallback);
    }

    public void reportFlogoAd(AdCommon adCommon) {
        if (mLoader != null)
            mLoader.reportFlogoAd(adCommon);
    }

    public void requestVideoPoint(Context context, AdParams adParams, AdPointCallBack adPointCallBack) {
        if (mLoader == null) {
            mLoader = SdkFactory.getInstance().createAdsLoader(context);
            mLoader.setTimeOut(3000);
        }
        RequestComponent rs = createBaseRequest(adParams);
        // For the point request, du and vc are set as fields of the request, not as extended
        // parameters.
        rs.setDu(String.valueOf(adParams.du));
        rs.setVc(String.valueOf(adParams.vc));
        mLoader.requestPoint(rs, adPointCallBack);
    }

    public void requestBandAd(Context context, AdParams adParams, AdCallBack adCallBack) {
        if(mLoader == null) {
            mLoader = SdkFactory.getInstance().createAdsLoader(context);
            mLoader.setTimeOut(3000);
        }
        RequestComponent rs = createBaseRequest(adParams);
        // Band requests send du and vc both as fields and in the extended map, together with the
        // point info taken from AdParams.
        HashMap<String, String> params = new HashMap<>(4);
        params.put("du", String.valueOf(adParams.du));
        params.put("vc", String.valueOf(adParams.vc));
        rs.setDu(String.valueOf(adParams.du));
        rs.setVc(String.valueOf(adParams.vc));
        rs.setPointInfo(adParams.pointInfo);
        rs.setExtendParam(params);
        mLoader.requestBandAd(rs, adCallBack);
    }

    public void reportBandAd(AdCommon adCommon) {
        if (mLoader != null)
            mLoader.reportBandAd(adCommon);
    }

    public void showPause(Context context, AdParams adParams, AdCallBack pauseAdCallback){
        if(mLoader==null){
            mLoader = SdkFactory.getInstance().createAdsLoader(context);
            mLoader.setTimeOut(3000);
        }
        RequestComponent rs = createBaseRequest(adParams);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("al", String.valueOf(adParams.al));
        params.put("ar", String.valueOf(adParams.ar));
        params.put("vc", String.valueOf(adParams.vc));
        rs.setExtendParam(params);
        mLoader.requestPauseAd(rs, pauseAdCallback);
    }

    public void reportPauseAd(AdCommon adCommon) {
        if (mLoader != null)
            mLoader.reportPauseAd(adCommon);
    }

    /** Takes the pause ad off the player: the image showPause's callback filled is hidden. */
    public void removePasuseAd(SimpleDraweeView pauseImageView) {
        if (pauseImageView != null) {
            pauseImageView.setVisibility(View.GONE);
        }
    }

    /**
     * The proxy's listener is set to this object before the request, so onAdPlay, onAdPlayTime and
     * onAdPrepareTimeout come back here. The loader answers through onAdsManagerLoaded or
     * onAdsLoadedError. An exception thrown while building or sending the request is only logged,
     * and no content fallback is triggered.
     */
    public void playAdAll(AdParams adParams) {
        try {
            if (playActivity != null)
                playActivity.onAdStartLoading();
            AdPlayerManager.getInstance().getAdPlayerProxy().setAdPlayerListener(Advert.this);
            RequestComponent rs = createBaseRequest(adParams);
            rs.setPlayer(AdPlayerManager.getInstance().getAdPlayerProxy());
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("du", String.valueOf(adParams.du));
            params.put("ar", String.valueOf(adParams.ar));
            params.put("al", String.valueOf(adParams.al));
            params.put("vc", String.valueOf(adParams.vc));
            rs.setExtendParam(params);
            mLoader.requestAds(rs, Advert.this);

        } catch (Exception e) {
            SdkLogger.e(e.getMessage());
        }
        SdkLogger.d("dbg----- C");
    }
    private RequestComponent createBaseRequest(AdParams adParams) {
        RequestComponent requestComponent = new RequestComponent();
        requestComponent.setSite(adParams.site);
        requestComponent.setTuv(adParams.gid);
        // Each request gets a new guid, because generateGUID mixes in the current time.
        requestComponent.setGuid(UrlFactory.generateGUID(adParams.gid, adParams.vid));
        requestComponent.setVid(String.valueOf(adParams.vid));
        return requestComponent;
    }
    @Override
    public void onAdEvent(IAdEvent adEvent) {
        SdkLogger.d("dbg----- Advert线程接收到的AdEvent...."+adEvent.getType());
        // LOADED starts the manager that onAdsManagerLoaded stored. If that manager has not
        // arrived yet, the event is only logged and no ad plays.
        switch(adEvent.getType()){
            case LOADED:
                if (adsManager != null)
                    adsManager.start();
                else
                    SdkLogger.d("onAdEvent adsManager=null");
                break;
            case STARTED:
                SdkLogger.d("started");
                break;
            case PLAYTIMEOUT:
            // The three terminal events share one exit. Loader and manager are destroyed, the ad
            // player proxy is released, and the container resumes the main content.
            case ALL_ADS_COMPLETED:
            case ERROR:
                this.destory();
                if (playActivity != null){
                    SdkLogger.d("playerActivity!=null");
                    if (AdPlayerManager.getInstance().getAdPlayerProxy() != null) {
                        AdPlayerManager.getInstance().getAdPlayerProxy().release();
                    }
                    playActivity.playContent();
                } else
                    SdkLogger.d("playerActivity=null");
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdPlayTime(int time) {
        if (playActivity != null){
            // Forwards each time value reported by the player straight to the container's
            // countdown.
            playActivity.onAdCountDown(time);
        }
    }

    /**
     * Each object is destroyed and then set to null, so a second call does nothing and the next
     * request recreates the loader. The container reference is kept.
     */
    public void destory(){
        if(mLoader!=null){
            mLoader.destory();
            mLoader=null;
        }
        if(adsManager!=null){
            adsManager.destroy();
            adsManager=null;
        }
    }

    /**
     * Drops only the static reference. It destroys neither the loader nor the manager, and code
     * still holding the old object can go on using it.
     */
    public void release(){
        SdkLogger.d("release advert");
        instance = null;
    }

    @Override
    public void onAdPlay() {
        SdkLogger.d("onAdPlay");
        if (playActivity != null){
            playActivity.onAdStartPlayAdContent();
        }
    }

    @Override
    public void onAdPrepareTimeout() {
        SdkLogger.d("onAdPrepareTimeout");
        if (playActivity != null){
            playActivity.playContent();
        }
    }

    @Override
    public void onAdsManagerLoaded(IManager adsManager) {
        SdkLogger.d("dbg----- onAdsManagerLoaded ....");
        this.adsManager=adsManager;
        this.adsManager.init(this);
    }

    @Override
    public void onAdsLoadedError(IAdsLoadedError error) {
        SdkLogger.d("dbg----- onAdsLoadedError...."+error.getErrorMessage());
        destory();
        if (playActivity != null){
            playActivity.playContent();
        }
    }

    @Override
    public void onSuccess(AdCommon adCommon) {

    }

}
