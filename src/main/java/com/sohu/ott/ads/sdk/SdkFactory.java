/*
 * Holds the SDK entry point: prepare() copies non-empty settings into Const and starts a worker
 * thread that initializes storage, config, upload, media cache and tracking, then sets the static
 * prepared flag. createAdsLoader() waits on the singleton's monitor until that worker notifies or
 * one second passes, then builds an AdsLoader either way. getInstance() must run first, since both
 * methods lock on the static instance.
 */
package com.sohu.ott.ads.sdk;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.sohu.adsdk.tracking.TrackingManager;
import com.sohu.adsdk.upload.UploadPostData;
import com.sohu.adsdk.webview.utils.SohuWebViewConst;
import com.sohu.ott.ads.sdk.log.Logger2;
import com.sohu.ott.ads.sdk.core.AdsLoader;
import com.sohu.ott.ads.sdk.cache.MediaCache;
import com.sohu.ott.ads.sdk.iterface.ILoader;
import com.sohu.ott.ads.sdk.res.Const;
import com.sohu.ott.ads.sdk.utils.AppConfig;
import com.sohu.ott.ads.sdk.utils.ConfigUrls;
import com.sohu.ott.ads.sdk.utils.StorageUtils;

import java.io.File;

public class SdkFactory {

	/**
	 * Also serves as the monitor that the worker thread notifies and createAdsLoader() waits on.
	 */
	private static SdkFactory instance=null;
	/**
	 * Set to true only after every worker step succeeds, so a failed attempt lets a later
	 * prepare() start another worker.
	 */
	private static boolean prepared = false;

	private SdkFactory() {
		super();
	}


	public static SdkFactory getInstance() {
		if (instance == null) {
			instance = new SdkFactory();
			// Checked only when the singleton is first created: a debug9.txt file at the external
			// storage root turns on SDK and tracking logging.
			File f = new File(Environment.getExternalStorageDirectory(), "debug9.txt");
			if(f.exists()) {
				Logger2.setDebug(true);
				TrackingManager.getInstance().setLogStatus(true);
			}
		}
		return instance;
	}


	public static String getVersion(){
		return Const.SDK_VERSION;
	}

	/**
	 * Waits up to one second for prepare() to finish, then creates the loader.
	 */
	public ILoader createAdsLoader(final Context context) {
		long st=System.currentTimeMillis();
		if(!prepared) {
			synchronized (instance) {
				if(!prepared) {
					Logger2.info("sdk createAdsLoader wait=========curr thread=="+Thread.currentThread().getName());
					try {
						// wait releases the monitor so the worker can notify, and returns on
						// notifyAll or after 1000 ms; the loader is created even if preparation is
						// unfinished or failed.
						instance.wait(1000);
					}catch (Exception e){
						Logger2.info("sdk createAdsLoader Exception======"+e.getMessage());
						// An interrupted wait yields null instead of a loader.
						return null;
					}
				}else {
					Logger2.info("sdk createAdsLoader isPrepared true=========curr thread=="+Thread.currentThread().getName());
				}
			}
		}
		Logger2.info("sdk createAdsLoader done=========curr thread=="+Thread.currentThread().getName()+ "====time=="+(System.currentTimeMillis()-st));
		return new AdsLoader(context);
	}

	public void prepare(final Context context, String env, String partId, String platform) {
		// Null or empty arguments keep the current Const values.
		if (!TextUtils.isEmpty(env))  {
			Const.REQUEST_HOST = env;
		}
		if (!TextUtils.isEmpty(partId)) {
			Const.PARTNER_ID = partId;
		}
		if (!TextUtils.isEmpty(platform)) {
			Const.OTT_DOMAIN_KEY = platform;
		}
		StorageUtils.attachContext(context);
		// The worker thread locks on instance only to notify waiters, so its setup does not
		// hold this monitor.
		synchronized(instance) {
			Logger2.info("sdk prepare开始======Adverst SDK For "+ Const.APP_ID+" Version:"+ Const.SDK_VERSION);
			Logger2.info("sdk Build Seri:sdk-seri=20220105-1118");
			final long st=System.currentTimeMillis();
			if(!prepared) {
				(new Thread(new Runnable(){
					@Override
					public void run() {
						{
							try {
								StorageUtils.initialize(context);
								AppConfig.init(context);
								UploadPostData.init(context);
								MediaCache.getInstance().init(context);
								MediaCache.getInstance().prepareCache();
								//最低保持空间30Mb
								StorageUtils.ensureFreeSpace(StorageUtils.getCacheDir(), 30);

								// Runs before ConfigUrls.loadConfig, so the platform key set above
								// decides which config URL is loaded; other keys keep the existing
								// configInfoUrl.
								if (Const.OTT_DOMAIN_KEY.equals(Const.OTT_DOMAIN_KEY_CIBN)) {
									ConfigUrls.configInfoUrl = "http://api.partner-one.example/ott-api-v4/v4/common/getConfigInfo.json";
								}else if (Const.OTT_DOMAIN_KEY.equals(Const.OTT_DOMAIN_KEY_NC)) {
									ConfigUrls.configInfoUrl = "http://api.partner-two.example/ott-api-v4/v4/common/getConfigInfo.json";
								}

								//统计信息
								TrackingManager.getInstance().init(context);
								TrackingManager.getInstance().setUserAgent(Const.UserAgent);
								//上报统计信息
								TrackingManager.getInstance().uploadFaile();

								// web view
								SohuWebViewConst.UserAgent = Const.UserAgent;
								
								ConfigUrls.loadConfig();

								prepared = true;

								Logger2.info("sdk prepare结束 curr thread===="+Thread.currentThread().getName()+"======Adverst SDK For News Version:"+ Const.SDK_VERSION+"   time="+(System.currentTimeMillis()-st));
							} catch (Exception e) {
								Logger2.info("sdk prepare Exception in thread======"+e.getMessage());
							}
							// Reached after success or failure, so waiting callers wake as soon as
							// the worker ends rather than always waiting the full second.
							synchronized (instance) { instance.notifyAll(); }
						}
					}
				})).start();
			} else {
				Logger2.info("sdk prepare结束======Adverst SDK For News Version:"+ Const.SDK_VERSION+"   time="+(System.currentTimeMillis()-st));
			}
		}
	}

	/**
	 * 上报统计信息
	 */
	public void uploadFailed(Context context){
		// Repeats only the tracking part of prepare() so failed reports can be resent without full
		// setup; a null context does nothing and exceptions are only logged.
		try {
			if(context!=null) {
				Logger2.info("sdk uploadFailed done=========");
				StorageUtils.initialize(context);
				TrackingManager.getInstance().init(context);
				TrackingManager.getInstance().setUserAgent(Const.UserAgent);
				TrackingManager.getInstance().uploadFaile();
			}
		} catch (Exception e) {
			Logger2.printException(e);
		}
	}

	/**
	 * 统计日志开启
	 */
	public void setDebugLogStatus(boolean status){
		// The marker file overrides status and also enables tracking logs; without it only SDK
		// debug logging follows status.
		File f = new File(Environment.getExternalStorageDirectory(), "debug9.txt");
		if(f.exists()) {
			Logger2.setDebug(true);
			TrackingManager.getInstance().setLogStatus(true);
		} else {
			Logger2.setDebug(status);
		}
	}
}
