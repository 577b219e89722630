/*
 * Plays a queue of ad responses through an IVideoAdPlayer one at a time and turns player callbacks
 * into AdEventType events for listeners. Callers construct it, call init(listener), which
 * registers the player callback and posts LOADED, then call start(), which removes the queue head
 * and plays it. onEnded and onError call start() again while ads remain, otherwise post
 * ALL_ADS_COMPLETED or ERROR; start() on an empty queue posts PLAYTIMEOUT. Events pass through a
 * main-looper Handler, so listeners run on the main thread.
 */
package com.sohu.ott.ads.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.sohu.adsdk.tracking.TrackingManager;
import com.sohu.adsdk.tracking.expose.Plugin_ExposeAction;
import com.sohu.adsdk.tracking.expose.Plugin_ExposeAdBoby;
import com.sohu.adsdk.tracking.expose.Plugin_VastTag;
import com.sohu.ott.ads.sdk.event.AdEvent;
import com.sohu.ott.ads.sdk.log.Logger2;
import com.sohu.ott.ads.sdk.cache.MediaCache;
import com.sohu.ott.ads.sdk.iterface.IAdEventListener;
import com.sohu.ott.ads.sdk.iterface.IManager;
import com.sohu.ott.ads.sdk.iterface.IVideoAdPlayer;
import com.sohu.ott.ads.sdk.iterface.IVideoAdPlayerCallback;
import com.sohu.ott.ads.sdk.model.AdsResponse;
import com.sohu.ott.ads.sdk.model.emu.AdEventType;
import com.sohu.ott.ads.sdk.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

public class AdsManager implements IManager {
	
	public static final int HANDLER_TAG_LOADED = 1;
	public static final int HANDLER_TAG_STARTED = 2;
	public static final int HANDLER_TAG_END = 3;
	public static final int HANDLER_TAG_ALL_ADS_COMPLETED = 4;
	public static final int HANDLER_TAG_PLAYTIMEOUT = 5;
	public static final int HANDLER_TAG_ERROR= 6;
	public static final int HANDLER_TAG_PAUSED = 8;
	public static final int HANDLER_TAG_RESUMED = 9;

	private Context context;
	private IVideoAdPlayer player;
	private PlayerCallback playerCallback;
	private AdsResponse currentAd;
	private int resumePosition=0;
	private ArrayList<AdsResponse> adsQueue = null;
	private ArrayList<IAdEventListener> listeners = null;
	private TrackingListener trackingListener;

	/**
	 * Sum of durations of the ads queued when start() last ran, including the one it then played;
	 * 0 before the first start().
	 */
	private int totalTime =0;


	public AdsManager(Context context,IVideoAdPlayer player,ArrayList<AdsResponse> cAdQueue) {
		this.context = context;
		this.player = player;
		this.adsQueue = cAdQueue;

	}

	public AdsManager(Context context,IVideoAdPlayer player,ArrayList<AdsResponse> cAdQueue, LinearLayout linearLayout) {
		this.context = context;
		this.player = player;
		this.adsQueue = cAdQueue;

	}

	/** 
	 * 获取所有广告总时长,以秒为单位
	 */
	@Override
	public int getAdsTotalTime() {
		return this.totalTime;
	}
	
	/**
	 * 获取所有广告总数量
	 */
	@Override
	public int getAdsTotalCount(){
		// start() removes each ad before playing it, so the ad now playing is not counted.
		return adsQueue==null?0:adsQueue.size();
	}

	/**
	 * Bound to the main Looper so posts from any thread reach listeners on the main thread;
	 * destroy() nulls it, hence the null checks before each post.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_TAG_LOADED: {
				dispatchEvent(AdEventType.LOADED);
				break;
			}
			case HANDLER_TAG_STARTED: {
				dispatchEvent(AdEventType.STARTED);
				break;
			}
			case HANDLER_TAG_END: {
				dispatchEvent(AdEventType.END);
				break;
			}
			case HANDLER_TAG_PAUSED: {
				dispatchEvent(AdEventType.PAUSED);
				break;
			}
			case HANDLER_TAG_RESUMED: {
				dispatchEvent(AdEventType.RESUMED);
				break;
			}
			case HANDLER_TAG_ALL_ADS_COMPLETED:{
				dispatchEvent(AdEventType.ALL_ADS_COMPLETED);
				break;
			}
			case HANDLER_TAG_PLAYTIMEOUT: {
				dispatchEvent(AdEventType.PLAYTIMEOUT);
				break;
			}
				case HANDLER_TAG_ERROR: {
					dispatchEvent(AdEventType.ERROR);
					break;
				}
			default: break; 
			}
		}
	};

	@Override
	public void destroy() {
		Logger2.debug("销毁AdsManager...");
		if(trackingListener!=null){
			trackingListener.release();
		}
		trackingListener =null;
		if(adsQueue!=null) {
			adsQueue = null;
		}
		if(listeners!=null) {
			listeners.clear();
			listeners = null;
		}
		if(player!=null){
			Logger2.debug("removeCallback");
			// Unregistered before the reference is dropped so the player stops calling into this
			// manager.
			player.removeCallback(playerCallback);
			player = null;
		}
		handler = null;
		currentAd = null;
		context = null;
		playerCallback = null;
	}

	class PlayerCallback implements IVideoAdPlayerCallback {

		@Override
		public void onError() {
			Logger2.debug("onError");
			// A failed ad is skipped for the next queued one; ERROR is sent only when none remain.
			if(adsQueue!=null&&adsQueue.size()>0){
				AdsManager.this.start();
			}else{
				dispatchTag(HANDLER_TAG_ERROR);
			}
		}
		@Override
		public void isPlaying() {
			Logger2.debug("isPlaying");
		}
		@Override
		public void onResume() {
			Logger2.debug("onResume");
			if (handler != null) {
				handler.sendEmptyMessage(HANDLER_TAG_RESUMED);
			}
			resume();
		}
		@Override
		public void onVolumeChanged(int volume) {
			Logger2.debug("onVolumeChanged");
		}
		@Override
		public void onPause() {
			Logger2.debug("onPause");
			// Saved so that a later onResume() restarts the current ad from this position.
			resumePosition = player.getCurrentPos();
			Logger2.debug("/Save CurrentPositon=" + resumePosition);
			if (handler != null) {
				handler.sendEmptyMessage(HANDLER_TAG_PAUSED);
			}
		}
		
		@Override
		public void onPlay() {
			Logger2.debug("onPlay");
			if (handler != null) {
				handler.sendEmptyMessage(HANDLER_TAG_STARTED);
			}
		}
		
		@Override
		public void onEnded() {
			try {
				Logger2.debug("NEWSSDK #IAdPlayerCallback: onEnd, " + handler);
				if (handler != null) {
					handler.sendEmptyMessage(HANDLER_TAG_END);
				}
				// Recorded for every end with a started ad, including ends triggered by skipAd().
				if (null != currentAd) {
					
					TrackingManager.getInstance().saveTracking2Db(Plugin_ExposeAdBoby.OAD, currentAd.getComplete(), Plugin_VastTag.VAST_COMPLETE, Plugin_ExposeAction.EXPOSE_SHOW);
				}
				//如果广告队列中存在数据 继续播放其他广告
				Logger2.debug("onEnded");
				if(adsQueue!=null&& adsQueue.size()>0){
					AdsManager.this.start();
				}else{
					dispatchTag(HANDLER_TAG_ALL_ADS_COMPLETED);
				}
			} catch (Exception e) {
				Logger2.printException(e);
			}
		}
	}
	@Override
	public void init(IAdEventListener listener) {
		
		try {
			// Listeners are rebuilt on each init with the tracking listener first, so it sees each
			// event before the caller's listener.
			this.listeners = new ArrayList<IAdEventListener>();
			this.playerCallback = new PlayerCallback();
			this.player.addCallback(this.playerCallback);
			//统计
			this.trackingListener = new TrackingListener(this);
			this.listeners.add(this.trackingListener);
			this.listeners.add(listener);
			Logger2.debug("addCallback complete...");
			if(this.handler!=null){
				// start() is not called here; the caller must call it to begin playback.
				this.handler.sendEmptyMessage(HANDLER_TAG_LOADED);
			}
		} catch (Exception e) {
			Logger2.printException(e);
		}
		
	}
	private void updateTotalTime(){
		totalTime = 0;
		// Example: queued durations 15, 30 and 5 give 50 on the first start(); after that ad is
		// removed the next start() gives 35.
		for (int i = 0; i< adsQueue.size();i++){		
			AdsResponse ad =  adsQueue.get(i);
			totalTime += ad.getDuration();
		}
		Logger2.debug("更新广告总时间为:"+totalTime+"秒");
	}

	protected void dispatchTag(int tag){
		// Removing the callback makes the posted tag terminal: the player no longer reports END or
		// ERROR after a completion, error or timeout.
		if(player!=null){
			Logger2.debug("removeCallback");
			player.removeCallback(playerCallback);
		}
		if(handler!=null){
			handler.sendEmptyMessage(tag);
		}
	}
	@Override
	public void start() {
		try {
			// The recursive start() below re-enters this lock on the same thread, which Java
			// monitors allow.
			synchronized (adsQueue) {
				if (adsQueue != null && adsQueue.size() > 0) {
					updateTotalTime();
					AdsResponse item = adsQueue.remove(0);

					// An ad without a positive duration or a media file is treated as empty and
					// only records its impression.
					if (item.getDuration() > 0 && !TextUtils.isEmpty(item.getMediaFile())) {
						// 设置广告数据
						String mediaUrl = item.getMediaFile();
						// With a usable cache, a cached ad plays from the cache dir plus the file
						// name derived from its URL; otherwise the URL is kept.
						if (StorageUtils.isCacheAvailable()) {
							if (MediaCache.getInstance().isCached(mediaUrl)) {
								item.setMediaFile(StorageUtils.getCacheDir().getPath() + "/" + StorageUtils.getFileName(mediaUrl));
							}
						} else {
							// 本地视屏播放
							if (new File(mediaUrl).exists()) {
								item.setMediaFile(mediaUrl);
							}
						}
						setCurrentAd(item);
						Logger2.debug("开始播放-->" + getCurrentAd().getMediaFile() + "播放列表大小==" + adsQueue.size());
						// 开始播放
						player.loadAd(getCurrentAd().getMediaFile());
						player.playAd();
					} else {
						Logger2.debug("/* 曝光空广告 */");
						ArrayList<String> urlList = item.getImpression();
						if (urlList != null && urlList.size() > 0 && StorageUtils.isValidUrl(urlList.get(0))) {
							TrackingManager.getInstance().saveTracking2Db(Plugin_ExposeAdBoby.OAD, urlList.get(0),
									Plugin_VastTag.VAST_NULL, Plugin_ExposeAction.EXPOSE_SHOW);
						}
						// Moves on without playing, so a queue of only empty ads ends in
						// PLAYTIMEOUT, not ALL_ADS_COMPLETED.
						start();
						
					}
				} else {
					Logger2.debug("广告列表为空,发送超时时间");
					dispatchTag(HANDLER_TAG_PLAYTIMEOUT);
				}
			}
		} catch (Exception e) {
			Logger2.debug("start()方法出现异常，发送超时事件");
			// Any failure while choosing or loading an ad is reported as a timeout, which also
			// unregisters the player callback.
			dispatchTag(HANDLER_TAG_PLAYTIMEOUT);
			Logger2.printException(e);
		}
	}

	@Override
	public void resume() {
		Logger2.debug("调用resume方法，开始从:" + resumePosition + "秒开始播放");
		// 以上次播放进度开始播放
		this.player.loadAd(getCurrentAd().getMediaFile(), resumePosition);
		this.player.playAd();

	}


	private synchronized void dispatchEvent(AdEventType type) {
		Logger2.debug("NEWSSDK #SendEvent:" + type + "," + listeners);
		
		if (this.listeners == null) {
			return;
		}
		synchronized (this.listeners) {
			// One event carrying the current ad is shared by all listeners, called in list order.
			AdEvent event = new AdEvent(type, getCurrentAd());
			if (this.listeners != null&&this.listeners.size()>0) {
				for (IAdEventListener listener : this.listeners) {
					listener.onAdEvent(event);
				}
			}
		}
	}
	
	
	/**
	 * Delivers play time to listeners directly on the caller's thread instead of through handler.
	 */
	public synchronized void SendTime(int time) {
		
		if (this.listeners == null) {
			return;
		}
		synchronized (this.listeners) {
			if (this.listeners != null&&this.listeners.size()>0) {
				for (IAdEventListener listener : this.listeners) {
					listener.onAdPlayTime(time);
				}
			}
		}
	}

	@Override
	public void skipAd() {
		// Reuses the normal end path: END is posted, completion tracking is recorded and the next
		// queued ad starts.
		if(this.playerCallback!=null)
			this.playerCallback.onEnded();
	}
	

	protected AdsResponse getCurrentAd() {
		return this.currentAd;
	}

	AdsResponse getAdsResponse() {
		return getCurrentAd();
	}

	/** Posts one of the HANDLER_TAG_* events, as the player callbacks do. */
	void handleEvent(int tag) {
		// Unlike dispatchTag, the player callback stays registered after this post.
		if (handler != null) {
			handler.sendEmptyMessage(tag);
		}
	}

	private void setCurrentAd(AdsResponse ad) {
		this.currentAd = ad;
	}
	
	protected IVideoAdPlayer getPlayer() {
		return this.player;
	}

	@Override
	public void removeAdEventListener(IAdEventListener adEventListener) {
		if (this.listeners == null) {
			return ;
		}
		synchronized (this.listeners) {
			this.listeners.remove(adEventListener);
		}
	}
}
