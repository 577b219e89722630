/*
 * Polls the ad player every 200 ms on a java.util.Timer thread and turns its progress into
 * tracking reports on the main thread. onAdEvent drives the lifecycle. STARTED captures the
 * AdsResponse, creates the reported-time list and schedules the timer once. PAUSED and RESUMED
 * only flip the paused flag. PLAYTIMEOUT, ALL_ADS_COMPLETED and ERROR cancel the timer and wipe
 * all state through pause and destroy. The timer task posts message 1 with the remaining and
 * current time while a player exists, and message 2 otherwise. The main-looper handler reports
 * each whole second at most once and checks the shared Const.TimeOutStart clock for a playback
 * timeout.
 */
package com.sohu.ott.ads.sdk.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sohu.adsdk.tracking.TrackingManager;
import com.sohu.adsdk.tracking.expose.Plugin_ExposeAction;
import com.sohu.adsdk.tracking.expose.Plugin_ExposeAdBoby;
import com.sohu.adsdk.tracking.expose.Plugin_VastTag;
import com.sohu.ott.ads.sdk.log.AdLogger;
import com.sohu.ott.ads.sdk.status.AdStatusManager;
import com.sohu.ott.ads.sdk.iterface.IAdEvent;
import com.sohu.ott.ads.sdk.iterface.IAdEventListener;
import com.sohu.ott.ads.sdk.model.AdsResponse;
import com.sohu.ott.ads.sdk.model.SdkTracking;
import com.sohu.ott.ads.sdk.model.VideoProgressUpdate;
import com.sohu.ott.ads.sdk.res.Const;
import com.sohu.ott.ads.sdk.utils.SdkUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * The AD progress timer
 */
public class ProgressTimer implements IAdEventListener {

	/**
	 * Main-looper handler that does all reporting. Both message kinds are acted on only while
	 * adsManager and response are non-null, so messages still queued after destroy are dropped.
	 */
	private Handler handler = null;
	private Timer timer = null;
	/**
	 * Stays null until the first STARTED event, and progress messages are ignored until then. END
	 * empties it, so a following ad can report the same seconds again.
	 */
	private ArrayList<Integer> reportedTimes = null;//已经监测过的时间点

	/**
	 * True while no task has been scheduled. startTimer clears it so a repeated STARTED cannot
	 * schedule a second task, and destroy sets it back.
	 */
	private boolean timerFlag = true;
	private boolean paused;
	private int period = 200;//轮询间隔时间 200ms轮询一次
	private AdsManager adsManager;
    private AdsResponse response;

	/**
	 * Second handled by the previous message, checked before searching reportedTimes. With a 200
	 * ms poll, about five messages arrive for each second.
	 */
	private int lastIntegerTime = -1;
	/**
	 * Cleared on the first progress message and reset by destroy; nothing else in this class reads
	 * it.
	 */
	private boolean initial = true;

	public ProgressTimer(AdsManager adsManager) {
        paused = false;
		this.adsManager=adsManager;
		timer = new Timer();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                // Both branches need a live manager and the response that was captured at STARTED.
                if(ProgressTimer.this.adsManager != null && response != null) {
                    switch (msg.what) {
                        case 1:
                            if (initial) {
                                initial = false;
                            }
                            //从这里开始才是播放之后的当前时间点判断、及上报处理
                            Bundle bundle = msg.getData();
                            if (bundle != null) {
                                if (reportedTimes != null) {
                                    paused = false;
                                    // Quartile points are matched against truncated multiples of
                                    // this value. For a 40 s duration they are seconds 10, 20 and
                                    // 30.
                                    float quarter = response.getDuration() / 4;
                                    // Remaining seconds, computed by the timer task as total time
                                    // minus current time.
                                    float surplusNum = bundle.getFloat("time");
                                    AdLogger.debug("tf---Float" + surplusNum);
                                    int integerTime = SdkUtils.floatToInt(surplusNum);
                                    // The remaining time is forwarded to the manager only while
                                    // its integer form is above zero.
                                    if(integerTime>0){
                                        ProgressTimer.this.adsManager.SendTime(integerTime);
                                        AdLogger.debug("tf---"+integerTime);
                                    }
                                    int playTime;
                                    // If reading or converting the current time throws, -1 is
                                    // used. No report below matches -1, because tracking offsets
                                    // must be >= 0, but -1 is still recorded as handled.
                                    try {
                                        playTime = SdkUtils.floatToInt(bundle.getFloat("currentTime"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        playTime = -1;
                                    }
									// Each whole second is handled once. The several 200 ms polls
									// that share a second, and any second seen earlier (for
									// example after seeking back), leave the switch here.
									if (lastIntegerTime == playTime || reportedTimes.contains(playTime)) { //此时，判断当前时间点是否已处理过
										break;
									}
                                    reportedTimes.add(playTime);
                                    lastIntegerTime = playTime;
                                    AdLogger.info("playTime==" + playTime + "/integerTime=" + integerTime);
                                    try {
                                        // Each newly handled second restarts the timeout clock
                                        // that message 2 compares against.
                                        Const.TimeOutStart = System.currentTimeMillis();//超时启动
                                        // At most one branch fires per second, checked in this
                                        // order. Second 0 sends creative-view, start and
                                        // impression, and second 5 notifies the status manager.
                                        // Otherwise the first, third and then middle quartile is
                                        // matched.
                                        if (playTime == 0) {
                                            TrackingManager.getInstance().saveTracking2Db(Plugin_ExposeAdBoby.OAD,
                                                    response.getCreativeView(), Plugin_VastTag.VAST_CREATIVEVIEW, Plugin_ExposeAction.EXPOSE_SHOW);
                                            TrackingManager.getInstance().saveTracking2Db(Plugin_ExposeAdBoby.OAD,
                                                    response.getStart(), Plugin_VastTag.VAST_START, Plugin_ExposeAction.EXPOSE_SHOW);
                                            SdkUtils.reportImpression(response.getImpression(), Plugin_ExposeAdBoby.OAD);//上报曝光
                                        } else if (playTime == 5) {
                                            AdStatusManager.getInstance().onPlayedFiveSeconds();
                                        } else if ((int) quarter == playTime) {
                                            //第一个1/4
                                            TrackingManager.getInstance().saveTracking2Db(Plugin_ExposeAdBoby.OAD,
                                                    response.getFirstQuartile(), Plugin_VastTag.VAST_FIRSTQUARTILE, Plugin_ExposeAction.EXPOSE_SHOW);
                                        } else if ((int) (quarter * 3) == playTime) {
                                            //第三个1/4
                                            TrackingManager.getInstance().saveTracking2Db(Plugin_ExposeAdBoby.OAD,
                                                    response.getThirdQuartile(), Plugin_VastTag.VAST_THIRDQUARTILE, Plugin_ExposeAction.EXPOSE_SHOW);
                                        } else if ((int) (quarter * 2) == playTime) {
                                            //中间点
                                            TrackingManager.getInstance().saveTracking2Db(Plugin_ExposeAdBoby.OAD,
                                                    response.getMidpoint(), Plugin_VastTag.VAST_SECONDQUARTILE, Plugin_ExposeAction.EXPOSE_SHOW);
                                        }
                                        // Custom tracking entries fire independently of the chain
                                        // above. An entry fires when its offset equals this second
                                        // and both vendor and url are non-empty. The vendor picks
                                        // the tag: two named vendors match case-insensitively, and
                                        // any other vendor goes to SOHUSDK with a trimmed url.
                                        ArrayList<SdkTracking> tempList = response.getSdkTracking();//访问间隔监测类
                                        if (tempList != null && tempList.size() > 0) {
                                            for (int i = 0; i < tempList.size(); i++) {
                                                SdkTracking tracking = tempList.get(i);
                                                int offset = tracking.getOffset();
                                                String vendor = tracking.getVendor();
                                                String url = tracking.getUrl();
                                                if (offset >= 0 && offset == playTime && SdkUtils.isNotEmpty(vendor) && SdkUtils.isNotEmpty(url)) {
                                                    if ("admaster".equalsIgnoreCase(vendor)) {
                                                        TrackingManager.getInstance().saveTracking2Db(Plugin_ExposeAdBoby.OAD,
                                                                url, Plugin_VastTag.ADMASTER, Plugin_ExposeAction.EXPOSE_SHOW);
                                                    } else if ("miaozhen".equalsIgnoreCase(vendor)) {
                                                        TrackingManager.getInstance().saveTracking2Db(Plugin_ExposeAdBoby.OAD,
                                                                url, Plugin_VastTag.MIAOZHEN, Plugin_ExposeAction.EXPOSE_SHOW);
                                                    } else {
                                                        TrackingManager.getInstance().saveTracking2Db(Plugin_ExposeAdBoby.OAD,
                                                                url.trim(), Plugin_VastTag.SOHUSDK, Plugin_ExposeAction.EXPOSE_SHOW);
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A failing report is only logged. The second is already
                                        // marked as handled, so it is not retried.
                                        AdLogger.printException(e);
                                    }
                                }
                            }
                            break;
						case 2:
							// The timeout fires when no second has been handled and no RESUMED has
							// arrived for longer than Const.TimeOut. The clock is static, so it is
							// shared with any other code writing Const.TimeOutStart.
							if (Const.TimeOutStart + Const.TimeOut < System.currentTimeMillis()) {
								AdLogger.info("ProgressTimer:播放超时");
								ProgressTimer.this.adsManager.handleEvent(5);
							}
							break;
                    }
                }
            }
        };
	}

	/**
	 * Play-time callbacks are ignored; progress comes only from polling the player.
	 */
	@Override
	public void onAdPlayTime(int playTime) {
	}

	@Override
	public void onAdEvent(IAdEvent adEvent) {
		AdLogger.info("线程接收到的AdEvent...." + adEvent.getType());
		switch (adEvent.getType()) {
			// The response is read before the timer starts, because the handler ignores messages
			// while it is null.
			case STARTED:
				if(adsManager != null){
                    response = adsManager.getAdsResponse();
                }
				//开始计时
				if (reportedTimes == null) {
					reportedTimes = new ArrayList<>();
				}
				this.paused = false;
				startTimer();
				break;
			case PAUSED:
				this.paused = true;
				AdLogger.verbose("接收到PAUSED事件...修改变量:mPaused=true");
				break;
			case RESUMED:
				this.paused = false;
				// Resuming restarts the timeout clock, so time spent paused does not count toward
				// a timeout.
				Const.TimeOutStart = System.currentTimeMillis();
				AdLogger.verbose("接收到RESUMED事件...修改变量:mPaused=false");
				break;
			// These end polling for this instance. pause cancels the timer and destroy nulls it,
			// so a later STARTED reaches startTimer with a null timer and schedules nothing.
			case PLAYTIMEOUT:
			case ALL_ADS_COMPLETED:
				pause();
				break;
			case ERROR:
				AdLogger.verbose("接收到ERROR事件...");
				pause();
				break;
			case END:
				// END only forgets the reported seconds; the timer keeps polling.
				if (reportedTimes != null)reportedTimes.clear();
				break;
		}

	}
	/** 暂停*/
	protected void pause() {
		// Has no effect once the timer has been dropped, so a second terminal event does nothing.
		if (timer != null) {
			AdLogger.info("暂停....schedule...");
			timer.cancel();
			destroy();
		}
	}
	/**销毁该轮询线程*/
	void destroy() {
		// Drops the manager, response and handler and resets the flags, so queued or in-flight
		// messages find nothing to act on.
		AdLogger.info("ProgressTimer onDestory");
		this.paused = false;
		timerFlag = true;
		this.initial = true;
		this.adsManager = null;
		timer = null;
		response = null;
		handler = null;
		if (reportedTimes != null) {
			reportedTimes.clear();
			reportedTimes = null;
		}
	}
	/**开启广告播放进度轮询线程, 目的:控制广告播放时间，以及对应的上报处理*/
	private void startTimer() {
		AdLogger.verbose("NEWSSDK #startTimer mTimer:" + timer + ",timerFlag:" + timerFlag);
		// Scheduling happens at most once per timer; timerFlag blocks repeats.
		if (timer != null && timerFlag) {
			timerFlag = false;
			AdLogger.info("开启 schedule...");
			// Runs on the Timer's background thread, first after 10 ms and then with fixed delay.
			// It only reads player state and posts messages, leaving reporting to the main thread.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					try {
						// Without a manager or player, message 2 is posted for the timeout check
						// unless paused. The 100 ms sleep then stretches the fixed-delay interval
						// to about 300 ms.
						if (adsManager == null || adsManager.getPlayer() == null) {
							if (paused) {
								AdLogger.verbose("mTimer.schedule ==== mPaused==true");
							} else {
								handler.sendEmptyMessage(2);
								Thread.sleep(100);
							}
						} else {
							VideoProgressUpdate progress = adsManager.getPlayer().getProgress();
							if (progress != null) {
								float currentTime = progress.getCurrentTime();
								boolean playing = adsManager.getPlayer().playing();
								// The condition amounts to playing or a position past zero, so a
								// stopped player at 0 posts nothing.
								if (playing || (!playing && currentTime > 0)) {
									Message msg = Message.obtain();
									msg.what = 1;
									// For example, a total of 15 and a current time of 4.2 give
									// 10.8 remaining.
									float surplusNum = adsManager.getAdsTotalTime() - currentTime;
									Bundle bundle = new Bundle();
									bundle.putFloat("time", surplusNum);
									bundle.putFloat("currentTime", currentTime);
									msg.setData(bundle);
									if (handler != null) {
										handler.sendMessage(msg);
									}
								}
							}
						}
					} catch (Exception e) {
						// Catching everything keeps the task alive, since an uncaught exception
						// would end the Timer thread and stop all later polls.
						AdLogger.printException(e);
					}
				}
				//设置立即启动
			}, 10, period);
		}
	}
}
