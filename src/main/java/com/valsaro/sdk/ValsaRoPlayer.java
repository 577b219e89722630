/*
 * Wraps the shared PlayerManager control and a lazily built PlayerDataSource behind one playback
 * API for an app's player screen. The constructor registers two anonymous listeners with the
 * singleton PlayerMessageCenter, and release() unregisters them. Playback, display and data-source
 * events come back through those listeners and the data-source listeners, are turned into calls on
 * the app's PlayerMonitor, and in some cases into calls on a VideoStateListener, playlist listener
 * or play-item listener. Callers first run the static init(Context), then set a screen view and a
 * data source, then call play() or the advert-aware play overload, and finally call release().
 * Several notifications are held back while AdPlayerManager holds an ad player proxy.
 */
package com.valsaro.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.sohu.ott.ad.AdParams;
import com.sohu.ott.ad.AdPlayerManager;
import com.sohu.ott.ad.AdPlayerProxySystem;
import com.sohu.ott.ad.Advert;
import com.sohu.ott.ad.TrackingVideoView;
import com.sohu.ott.ad.TrackingViewContainer;
import com.sohu.ott.ads.sdk.exception.SdkException;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.utils.PrefUtil;
import com.cybenia.tv.vod.lib.utils.Util;
import com.valsaro.base.config.PlayerSettings;
import com.sh.ott.video.player.util.PlayerException;
import com.valsaro.base.flows.VideoPlayFlow;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.manager.DisplayEvent;
import com.valsaro.base.manager.PlayEvent;
import com.valsaro.base.manager.PlayerControl;
import com.valsaro.base.manager.PlayerManager;
import com.valsaro.base.manager.PlayerMessageCenter;
import com.valsaro.base.manager.datasource.DataSource;
import com.valsaro.base.manager.datasource.PlayItem;
import com.valsaro.base.manager.datasource.PlayItemListener;
import com.valsaro.base.manager.datasource.PlayerDataSource;
import com.valsaro.base.manager.datasource.PlaylistListener;
import com.valsaro.base.player.BasePlayer;
import com.valsaro.base.utils.AppContext;
import com.valsaro.base.utils.StringUtil;
import com.valsaro.base.widget.SohuScreenView;
import com.valsaro.base.widget.SohuScreenViewProxy;
import com.valsaro.base.widget.VideoView;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 *  播放器控制类
 */
public class ValsaRoPlayer {

    // App key当前值
    private static String mCurrentAppKey = null;
  
    private static final String TAG = ValsaRoPlayer.class.getSimpleName();
    
    private static final int PARAMTER_KEYWORD_LENGTH = 5;
    
    /**对播放器状态进行控制的接口, 构造时初始化*/
    protected PlayerControl mPlayerControl;
    
    /**播放器的数据源*/
    protected DataSource mDataSource;
    
    
    /**
     * Cleared by release(); after that, the skip-header, skip-tail and auto-next setters throw
     * through assetNullContext, and isTeenager reads preferences with a null Context.
     */
    private Context mContext;
    
    /**
     * Both stay null until setSohuScreenView gets a non-null view; the proxy is rebuilt each time
     * a new view is set.
     */
    private SohuScreenView mSohuScreenView;
    private SohuScreenViewProxy mSohuScreenProxy;
    
    /**
     * Main app callback; every event handler checks it for null, so an app that sets no monitor
     * simply gets no notifications.
     */
    private PlayerMonitor mPlayerMonitor;
    
    /**
     * Secondary listener, fed with mCurrentAppKey and the data source's current item on play,
     * pause, stop, error, single-item end and list end.
     */
    private VideoStateListener mVideoStateListener = null;
    
    private PlaylistListener playlistListener;
    private PlayItemListener mPlayItemListener;
    
    /**
     * Becomes true only when the state-change event reports the state its inline comment labels as
     * playing, and false on stop() and on list completion; canSeek() returns it without asking the
     * control.
     */
    private boolean mIsSeekable; // 标记是否可以SEEK
    /**
     * Milliseconds before the end of the video; the progress handler compares the remaining time
     * with it.
     */
    private static final int APP_DOWNLOAD_TIME = 5000;
    
    /**
     * Kept here so that video-size events from the display listener can be forwarded even when no
     * screen view has been set yet.
     */
    private VideoView.OnHideLogoListener onHideLogoListener;
    
    /**
     * 构造函数
     * @param context 应用的Context
     */
    public ValsaRoPlayer(Context context) {
        this.mContext = context;
        // Registration happens here, so every new instance adds its listeners to the shared
        // message center until release() removes them.
        init();
    }
    
    private void init() {
        // PlayerManager is a singleton, so every ValsaRoPlayer instance drives the same underlying
        // control, and the mode set here applies to all of them.
        mPlayerControl = PlayerManager.getInstance();
        mPlayerControl.setPlayerMode(PlayerControl.PlayerMode.NORMAL);
        PlayerMessageCenter.getInstance().register(mOnEventListener);
        PlayerMessageCenter.getInstance().register(mOnDisplayListener);
        // Balanced by unRegisterReciver() in release(); a constructed player that is never
        // released leaves these receivers registered.
        AppContext.getInstance().registerReceivers();
    }
    
    /**
     * 设置监听器
     * @param playerMonitor  监听器
     */
    public void setPlayerMonitor(PlayerMonitor playerMonitor) {
        LogManager.d("PlayerMonitor", "setPlayerMonitor");
        this.mPlayerMonitor = playerMonitor;
    }
    
    void setPlayerItemListener(PlayItemListener listener) {
        this.mPlayItemListener = listener;
    }
    
    void setVideoStateListener(VideoStateListener mVideoStateListener) {
		this.mVideoStateListener = mVideoStateListener;
	}
    
    /**
     * 设置视频界面。
     * @param screen 视频显示控件
     */
    public void setSohuScreenView(SohuScreenView screen) {
        // A null screen is ignored and the previously set view, proxy and click listener stay in
        // place.
        if(screen == null) {
            return;
        }
        this.mSohuScreenView = screen;
        this.mSohuScreenProxy = new SohuScreenViewProxy(mSohuScreenView);
        // Lets the control build its video view inside this screen; release() clears it again with
        // null.
        mPlayerControl.setOnVideoViewBuildListener(screen);
        // Clicks on the video surface are forwarded to whichever monitor is set at click time, so
        // swapping the monitor later needs no rewiring.
        mSohuScreenView.setOnVideoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPlayerMonitor != null) {
                    mPlayerMonitor.onVideoClick();
                }
            }
        });
    }
    
    void setPlaylistListener(PlaylistListener listener) {
        this.playlistListener = listener;
    }
    
    /**
     * 播放 ／ 暂停 。
     *  播放 -》暂停
     *  暂停 -》继续播放
     */
    public void playOrPause() {
        mPlayerControl.playOrPause();
    }
    
    /**
     * 开始播放 
     * 1，在setSohuScreenView之，setDataSource之后调用
     * 2，在 {@link #stop(boolean)} 之后调用
     * 3，在 {@link #next()} 之后调用
     * 4，在 {@link #previous()} 之后调用
     * 5，在 {@link #seekTo(int)} 之后调用
     * 6，在 {@link #playIndex(int)} 之后调用
     */
    public void play() {
    	// The monitor hears onPreparing at once, before the control starts, and may hear it again
    	// from the state-change event when the control enters its preparing state.
    	if(this.mPlayerMonitor != null) {
    		this.mPlayerMonitor.onPreparing();
    	}
        mPlayerControl.play();
    }
    
    /**
     * 暂停播放
     */
    public void pause() {
        mPlayerControl.pause();
        // The data source is paused too, so that any work it does for the current item stops along
        // with the player.
        if(mDataSource != null) {
        	mDataSource.pause();
        }
    }
    
    /**
     * 停止播放
     * 
     * @param needResumable 是否保留当前位置以便恢复播放
     */
    public void stop(boolean needResumable) {
        // Cleared before stopping so that canSeek() reports false at once, without waiting for the
        // stop event.
        mIsSeekable = false;
        mPlayerControl.stop(needResumable, false);
    }
    
    /**
     * 释放掉播放器所占用的资源
     */
    public void release(){
        // Listeners are removed first, so the stop issued next does not send stop callbacks to the
        // monitor during teardown.
        PlayerMessageCenter.getInstance().unRegister(this.mOnEventListener);
        PlayerMessageCenter.getInstance().unRegister(this.mOnDisplayListener);
        mPlayerControl.stop(false, false);
        mPlayerControl.setOnVideoViewBuildListener(null);
        
        if(mDataSource != null) {
            mDataSource.release();
            this.mDataSource = null;
            // Also detaches the data source from the control; a later setDataSource or
            // appendDataSource will build a fresh PlayerDataSource through ensureDatasource.
            mPlayerControl.setDataSource(null);
        }
        mPlayerControl.setTrackingView(null);
        // From here on the Context-checking setters throw, and this instance should not be reused.
        mContext = null;
        AppContext.getInstance().unRegisterReciver();
    }
    
    /**
     * 播放 下一个。
     */
    public void next() {
        // Always passes false to the control's next; what that flag selects is defined by
        // PlayerControl.
        mPlayerControl.next(false);
    }
    
    /**
     * 播放 上一个。 
     */
    public void previous() {
        mPlayerControl.prev();
    }
    
    /**
     * 随意调整播放质量类型
     */
    public void changeDefinition(int definition) {
    	LogManager.d(TAG, "changeDefinition definition is " + definition);
        mPlayerControl.changeDefinition(definition);
    }
    
    /**
     * 随意调整播放倍速
     */
    public void changePlayRate(int playrate) {
        mPlayerControl.changePlayRate(playrate);
    }
    
    /**
     * 播放另一集
     * 
     * @param index 集数索引， 从0开始
     */
    public void playIndex(int index) {
        // The public overload always uses list type 0; the package-private one lets callers in
        // this package pick another list type.
        playIndex(0, index);
    }
    
    void playIndex(int type, int index) {
        LogManager.d(TAG, "type:" + type + ",index:" + index);
        mPlayerControl.playIndex(type, index);
    }
    
    /**
     * 视频seek到某时间点。
     * @param seekTime 时间信息
     * @return true 有效seek， false 无效的seek
     */
    public boolean seekTo(int seekTime) {
        return mPlayerControl.seekTo(seekTime);
    }
    
    public void selectAudio(int audioindex) {
        mPlayerControl.selectAudioTrack(audioindex);
    }
    
    /**
     * 快进
     */
    public boolean fastForward(int sec) {
        return mPlayerControl.fastForward(sec);
    }
    
    /**
     * 快退
     */
    public boolean fastBackward(int sec) {
        return mPlayerControl.fastBackward(sec);
    }
    
    /**
     * 调节音量。
     * @param type 调节音量的方向
     * @return 目前的实时音量
     */
    int adjustVolumn(boolean type) {
        // Package-private; the boolean gives the direction, and the value returned is the
        // control's volume after the change.
        return mPlayerControl.adjustVolumn(type);
    }
    
    /**
     * 播放是否可以暂停
     */
    boolean canPause() {
        return mPlayerControl.canPause();
    }
    
    /**
     * 播放过程中是否可以seek
     */
    public boolean canSeek() {
        // Answers from the local flag that the event listener keeps, not from the control.
        return mIsSeekable;
    }
    
    /**
     * 返回播放当前，单位毫秒（ms）
     */
    public int getCurrentPosition() {
        return mPlayerControl.getCurrentPosition();
    }
    
    /**
     * 返回当前视频的总长度,单位毫秒（ms）
     */
    public int getDuration() {
        return mPlayerControl.getDuration();
    }
    
    public int getCurrentDefinition() {
        return mPlayerControl.getCurrentDefinition();
    }
    
    public int getCurrentPlayRate() {
        return mPlayerControl.getCurrentPlayRate();
    }
    
    /**
     * 返回当前视频支持的所有质量类型
     */
    public List<Integer> getSupportDefinitions() {
        return mPlayerControl.getSupportDefinitions();
    }
    
    /**
     * 返回当前视频支持的所有播放倍速
     */
    public List<Integer> getSupportPlayRates() {
        return mPlayerControl.getSupportPlayRates();
    }
    
    /**
     * 广告是否在播放当中
     * @return true 广告在播放
     */
    public boolean isAdvertInPlayback() {
        return this.mPlayerControl.isAdvertInPlayback();
    }
    
    /**
     * 是否处于准备中或已经开始播放状态
     * 
     * @return true 正在准备或正在播放
     */
    public boolean isPlaybackState() {
        // True only for the two state codes that the event listener's inline comments label as
        // playing and preparing; a paused or stopped player returns false.
        return mPlayerControl.getState() == 8912898 
                || mPlayerControl.getState() == 8912896;
    }
    
    /**
     * 设置解码类型
     */
    public void setDecodeType(int decodeType) {
        mPlayerControl.setDecodeType(decodeType);
    }

    /**
     * 获取当前解码类型
     */
    public int getDecodeType() {
        return mPlayerControl.getDecodeType();
    }
    
    /**
     * 设置播放的数据源, 并设置播放关键词
     * 
     * @param playItem
     * @param keyword 播放关键词
     */
    public void setDataSource(SohuPlayitemBuilder playItem, String keyword) {
        // The data source is created and attached to the control before the stop, so the stop sees
        // the same source that then gets the new item.
        ensureDatasource();
        // Unlike appendDataSource, replacing the source first stops current playback through the
        // control, with the flags false and true; no position is kept.
        mPlayerControl.stop(false, true);
        mDataSource.setDataSource(playItem);
        mDataSource.setKeyword(keyword);
    }
    
    /**
     * 设置播放的数据源
     */
    public void setDataSource(SohuPlayitemBuilder playItem) {
        ensureDatasource();
        mPlayerControl.stop(false, true);
        mDataSource.setDataSource(playItem);
    }
    
    /**
     * 设置数据源，并设置播放关键词
     * 
     * @param playItemList 视频播放列表。播放列表的视频顺序
     * @param index 播放第?个视频。 索引值从0开始
     * @param keyword 播放关键词
     */
    public void setDataSource(ArrayList<SohuPlayitemBuilder> playItemList, int index, String keyword) {
        ensureDatasource();
        mPlayerControl.stop(false, true);
        // index is the position in playItemList to start from, counting from 0; range handling is
        // left to PlayerDataSource.
        mDataSource.setDataSource(playItemList, index);
        mDataSource.setKeyword(keyword);
    }
    
    /**
     * 追加播放的数据源
     */
    public void appendDataSource(SohuPlayitemBuilder playItem) {
        // Appending does not stop playback; it only adds items to the list of the existing or
        // newly created data source.
        ensureDatasource();
        mDataSource.appendDataSource(playItem);
    }
    
    /**
     * 追加播放的数据源
     */
    public void appendDataSource(ArrayList<SohuPlayitemBuilder> playItem) {
        ensureDatasource();
        mDataSource.appendDataSource(playItem);
    }
    
    /**
     * 返回当前播放列表，未设置数据源时返回null
     */
    public ArrayList<SohuPlayitemBuilder> getVideoList() {
        return getVideoList(0);
    }
    
    /**
     * Returns null when no data source has been created yet or after release(); otherwise the data
     * source's list for the type, converted to builders.
     */
    ArrayList<SohuPlayitemBuilder> getVideoList(int type) {
        ArrayList<SohuPlayitemBuilder> builderList = null;
        if (mDataSource != null) {
            ArrayList<PlayItem> itemList = mDataSource.getVideoList(type);
            builderList = PlayItem.PlayItemUtil.itemsToBuilders(itemList);
        }
        return builderList;
    }
    
    /**
     * Does nothing if no data source exists yet; results arrive later through playlistInternal.
     */
    void requestVideoList(int type) {
        if (mDataSource != null) {
            mDataSource.requestVideoList(type);
        }
    }
    
    /**
     * Synchronized so two concurrent setDataSource or append calls cannot each build a data
     * source. A new source is wired to the three internal listeners, which forward to whatever app
     * listeners are set at event time. Attaching the source to the control runs on every call, so
     * after release() cleared it on the control, it is attached again.
     */
    private synchronized void ensureDatasource() {
        if(this.mDataSource == null) {
            LogManager.d(TAG, "ensureDatasource : datasource == null");
            this.mDataSource = new PlayerDataSource(this.mContext);
            this.mDataSource.setOnLoadingstateListener(this.mLoadingStateListener);
            this.mDataSource.setPlaylistListener(this.playlistInternal);
            this.mDataSource.setPlayItemlistener(this.playitemInternal);
        } else {
            LogManager.d(TAG, "ensureDatasource : datasource != null");
        }
        
        mPlayerControl.setDataSource(mDataSource);
    }
    
    /**
     * Cleared when progress is outside the last APP_DOWNLOAD_TIME window or an ad is playing, and
     * when the play item changes.
     */
    private boolean mDownLoadApkHasShowned;
    
    
    /**
     * Receives playback events from PlayerMessageCenter. The first switch handles list completion,
     * state changes, progress, skipped header or tail and definition changes; a second switch then
     * handles the end of a single video, so that code is checked on every event that reaches it.
     */
    private final PlayEvent.OnEventListener mOnEventListener = new PlayEvent.OnEventListener() {

        @Override
        public void onNotify(int what, int param) {
            switch(what) {
            case 8388628: // 列表播放完成
                if(mPlayerMonitor != null) {
                    LogManager.d(TAG, "mOnEventListener onComplete");
                    mIsSeekable = false;
                    mPlayerMonitor.onComplete();
                }
                if(mVideoStateListener != null){
                    // Passes the data source's current item and mCurrentAppKey, so the app can
                    // tell which item the list ended on.
                    mVideoStateListener.onListPlayOver(mCurrentAppKey, mDataSource.getCurrentItem());
                }
                break;
            case 8388865: // 播放状态变化
                // The event param is not used here; the new state is read back from the control
                // and mapped to one monitor callback.
                switch(mPlayerControl.getState()) {
                case 8912896: // 准备中
                    if(mPlayerMonitor != null) {
                        mPlayerMonitor.onPreparing();
                    }
                    break;
                case 8912897: // 准备完成
                    if(mPlayerMonitor != null) {
                        mPlayerMonitor.onPrepared();
                    }
                    break;
                case 8912898: // 开始播放
                    // Seeking is allowed only once the control reports the playing state, which
                    // canSeek() then reflects.
                    mIsSeekable = true;
                    if(mPlayerMonitor != null) {
                        mPlayerMonitor.onPlay();
                    }
                    if (mVideoStateListener != null) {
                    	mVideoStateListener.onPlay(mCurrentAppKey, mDataSource.getCurrentItem());
                    }
                    break;
                case 8912899: // 暂停
                    if(mPlayerMonitor != null) {
                        mPlayerMonitor.onPause();
                    }
                    if (mVideoStateListener != null) {
                    	mVideoStateListener.onPause(mCurrentAppKey, mDataSource.getCurrentItem());
                    }
                    break;
                case 8912900: // 停止
                    if(mPlayerMonitor != null) {
                        mPlayerMonitor.onStop();
                    }
                    if (mVideoStateListener != null) {
                    	mVideoStateListener.onStop(mCurrentAppKey, mDataSource.getCurrentItem());
                    }
                    break;
                default:
                    break;
                }
                break;
            case 8388869: // 播放进度更新
                int duration = mPlayerControl.getDuration();
                // While the duration is still unknown (zero or negative) the handler returns with
                // no progress callback, which also skips the second switch for this event.
                if(duration <= 0) {
                    return;
                }
                int currentTime = mPlayerControl.getCurrentPosition();
                if(mPlayerMonitor != null) {
                    mPlayerMonitor.onProgressUpdated(currentTime, duration);
                }
                
                // With a duration of 600000 ms and a position of 594000 ms, 6000 ms remain, more
                // than 5000, so the flag is cleared; at 596000 ms only 4000 ms remain and the flag
                // is left alone unless an ad is playing.
                if (isAdvertInPlayback() || (duration - currentTime > APP_DOWNLOAD_TIME)) {
                	mDownLoadApkHasShowned = false;
                }
                break;
            case 8388867: // 跳过片头
                if(mPlayerMonitor != null) {
                    mPlayerMonitor.onSkipHeader();
                }
                break;
            case 8388868: // 跳过片尾
                if(mPlayerMonitor != null) {
                    mPlayerMonitor.onSkipTail();
                }
                break;
            case 8388871: // 清晰度变化
                if(mPlayerMonitor != null){
                    mPlayerMonitor.onDefinitionChanged();
                }else {
                    return;
                }
                break;
            default:
                break;
            }
            // Kept apart from the first switch; it only reacts to the code that the inline comment
            // marks as the end of one video.
            switch(what) { 
            case 8388629: // 单个视频播放结束
                if(mPlayerMonitor != null) {
                    // The monitor gets the current item converted by PlayItemUtil.valueOf, while
                    // the state listener gets the raw current item.
                    mPlayerMonitor.onPlayOver(PlayItem.PlayItemUtil.valueOf(mDataSource.getCurrentItem()));
                }
                if (mVideoStateListener != null){
                    mVideoStateListener.onOver(mCurrentAppKey, mDataSource.getCurrentItem());
                }
                break;
            default:
                break;
            }
        }
        
        
        
        @Override
        public void onError(int what, int param) {
            // Each error code maps to one PlayerError; any code not listed falls back to UNKNOWN,
            // and param goes through to the monitor unchanged.
            if(mPlayerMonitor != null) {
                PlayerError playerError;
                switch (what) {
                case 8454145:
                    playerError = PlayerError.INTERNAL;
                    break;
                case 8454144:
                    playerError = PlayerError.UNKNOWN;
                    break;
                case 8454146:
                    playerError = PlayerError.NETWORK;
                    break;
                case 8454147:
                    playerError = PlayerError.FILESYSTEM;
                    break;
                case 8454149:
                    playerError = PlayerError.SYSTEMPLAYERERROR;
                    break;
                default:
                    playerError = PlayerError.UNKNOWN;
                    break;
                
                }
                mPlayerMonitor.onError(playerError, param);
            }
            if (mVideoStateListener != null) {
            	// Here, unlike the other state-listener calls, a missing data source gives a null
            	// item instead of a lookup on it.
            	mVideoStateListener.onError(mCurrentAppKey, mDataSource != null ? mDataSource.getCurrentItem() : null);
            }
        }

        @Override
        public void onDecodeTypeChanged(boolean isHardware, int decodeType, int reason) {
            if(mPlayerMonitor != null) {
                mPlayerMonitor.onDecodeChanged(isHardware, decodeType, reason);
            }
        }

        @Override
        public void onBuffering(int percent) {
            // Buffering percentages are dropped while an ad player proxy exists, so the monitor
            // only hears about buffering of the main video.
            if (AdPlayerManager.getInstance().getAdPlayerProxy() == null) {
                if(mPlayerMonitor != null) {
                    mPlayerMonitor.onBuffering(percent);
                }
            }
        }
    };

    /**
     * Only the video size is used; it is forwarded so the hide-logo listener can react to the real
     * width and height of the picture.
     */
    private final DisplayEvent.OnEventListener mOnDisplayListener = new DisplayEvent.OnEventListener() {
        @Override
        public void onVideoSizeChanged(BasePlayer player, int width, int height) {
            if (onHideLogoListener != null) {
                onHideLogoListener.onVideoSize(width, height);
            }
        }

        @Override
        public void onRenderVideoFrame(Bitmap bitmap, Rect rect) {
        }
    };

    /**
     * Attached to each data source made by ensureDatasource; it turns the source's loading
     * progress into monitor calls.
     */
    private final DataSource.LoadingStateListener mLoadingStateListener = new DataSource.LoadingStateListener() {
        
        // Only PLAYINFO and NEXTPREVIOUS loads are reported, only with a monitor set and only when
        // no ad player proxy exists; every other load is silent.
        private boolean needNotify(BizzType bizzType) {
            return (bizzType == BizzType.PLAYINFO || bizzType == BizzType.NEXTPREVIOUS)
                    && mPlayerMonitor != null 
                    && (AdPlayerManager.getInstance().getAdPlayerProxy() == null);// 播放广告的时候，不需要对上下集做出相关通知
        }

        @Override
        public void onStartLoading(BizzType bizzType) {
            if(needNotify(bizzType)) {
                mPlayerMonitor.onStartLoading();
            }
        }

        @Override
        public void onLoadingComplete(BizzType bizzType, Object object) {
            if(needNotify(bizzType)) {
                mPlayerMonitor.onLoadSuccess();
            }
        }

        @Override
        public void onLoadingFailed(BizzType bizzType, int errorCode, String errorMsg, Object attachment) {
            // Logged before the filter, so failures that needNotify hides still show up in the
            // log.
            LogManager.d(TAG, "onLoadingFailed, errorCode:" + errorCode + ", errorMessage:" + errorMsg );
            if(needNotify(bizzType)) {
                LoadFailure failure;
                
                // Each listed code maps to one LoadFailure: 4007 gives NEXT_NOT_EXIST, 4002, 4003,
                // 4006, 4008 and 4009 all give UNREACHED, and any unlisted code gives OTHER.
                switch (errorCode) {
                case 4007: 
                    failure = LoadFailure.NEXT_NOT_EXIST;
                    break;
                case 4012:
                    failure = LoadFailure.PREVIOUS_NOT_EXIST;
                    break;
                case 4005: 
                    failure = LoadFailure.MOBILE_LIMIT;
                    break;
                case 4004: 
                    failure = LoadFailure.IP_LIMIT;
                    break;
                case 4001:
                    failure = LoadFailure.APP_PERMISSION;
                    break;
                case 4002: 
                case 4003:
                case 4006: 
                case 4008: 
                case 4009:
                    failure = LoadFailure.UNREACHED;
                    break;
                default:
                    failure = LoadFailure.OTHER;
                    break;
                }
                mPlayerMonitor.onLoadFail(failure);
            }
        }

        @Override
        public void notifyNextPreviousState(boolean hasPrevious, boolean hasNext) {
            // Previous and next availability is not reported while an ad player proxy exists,
            // matching the rule in needNotify.
            if (AdPlayerManager.getInstance().getAdPlayerProxy() != null) {
                return;
            }
            if(mPlayerMonitor != null) {
                mPlayerMonitor.onPreviousNextStateChange(hasPrevious, hasNext);
            }
        }
    };
    
    /**
     * Forwards playlist results to the app listener; the field is read at event time, so a
     * listener set after the data source was built still receives them.
     */
    private final PlaylistListener playlistInternal = new PlaylistListener() {

        @Override
        public void onPlaylistUpdated(ArrayList<SohuPlayitemBuilder> itemlist, int type, boolean more, boolean canDownload) {
            if (playlistListener != null) { playlistListener.onPlaylistUpdated(itemlist, type, more, canDownload); 
                        }           
        }
        
        @Override
        public void onLoadPlaylistFailed(int type, int errorCode, String errorMsg) {
            if(playlistListener != null) { playlistListener.onLoadPlaylistFailed(type, errorCode, errorMsg); }
        }
    };
    
    private final PlayItemListener playitemInternal = new PlayItemListener() {

        @Override
        public void onPlayItemChanged(SohuPlayitemBuilder playitemBuilder, int index, int type) {
            LogManager.d("PlayerMonitor", "playitemInternal:onPlayItemChanged");
            // While an ad player proxy exists, item changes go to neither the monitor nor the
            // package listener, and the download flag keeps its value.
            if (AdPlayerManager.getInstance().getAdPlayerProxy() == null) {// 播放广告时不通知
            
            	if(mPlayerMonitor != null){
            		mPlayerMonitor.onPlayItemChanged(playitemBuilder, index);
            	}
                if(mPlayItemListener != null) {
                    mPlayItemListener.onPlayItemChanged(playitemBuilder, index, type);
                }
            	mDownLoadApkHasShowned = false;
            }

        }
    };
    
    /**
     * 初始化sdk必须执行的方法
     * 设置sdk运行的Context， 此方法必须在使用SDK的最开始执行。 以免因为缺少Context而无法启动某些功能
     * @param context
     */
    public static final void init(Context context) {
        // Must run before any player is built, since AppContext supplies the receivers that the
        // constructor registers.
        AppContext.init(context);
    }
    
    /**** Below : 播放统计相关的内容*/
    private PlayStatCallback mPlayStatCallback;
    
    /**
     * 设置播放统计回调
     * @param callback 播放统计回调
     */
    public void setPlayStatCallback(PlayStatCallback callback) {
        // VideoPlayFlow is a singleton, so the callback installed here replaces one set by any
        // other player instance; passing null removes it there as well.
        this.mPlayStatCallback = callback;
        
        if(this.mPlayStatCallback == null) {
            VideoPlayFlow.getInstance().setLogPointCallback(null);
        } 
        else {
        VideoPlayFlow.getInstance().setLogPointCallback(new VideoPlayFlow.LogPointCallback() {
            
            // A null PlayItem becomes a null builder, so the app callback may receive null items.
            private SohuPlayitemBuilder toBuilder(PlayItem playItem) {
                return playItem == null ? null : playItem.toBuilder();
            }
            
            @Override
            public void onVV(PlayItem playitem) {
                LogManager.d(TAG, "onVV, playitem:" + playitem);
                mPlayStatCallback.onVV(toBuilder(playitem));
            }
            
            @Override
            public void onRealVV(PlayItem playitem, int time) {
                LogManager.d(TAG, "onRealVV, playitem:" + playitem + ", loadingTime:" + time);
                mPlayStatCallback.onRealVV(toBuilder(playitem), time);
            }
            
            @Override
            public void onHeartBeat(PlayItem playitem, int newPlayedTime) {
                LogManager.d(TAG, "onHeartBeat, playitem:" + playitem + ", currentTime:" + newPlayedTime);
                // Only the heartbeat re-checks the callback field; the other three call it
                // directly and expect it to stay set.
                if (mPlayStatCallback != null) {
                    mPlayStatCallback.onHeartBeat(toBuilder(playitem), newPlayedTime);
                }
            }
            
            @Override
            public void onEnd(PlayItem playitem, int playedDuration, boolean fromUser) {
                LogManager.d(TAG, "onEnd, playitem:" + playitem + ", timePlayed:" + playedDuration + ", fromUser:" + fromUser);
                mPlayStatCallback.onEnd(toBuilder(playitem), playedDuration, fromUser);
            }
        });
        }
    }
    /**** Above : 播放统计相关的内容 */
    
    
    /**
     * 设置视频开始跳过片头
     * @param value true 视频开始跳过片头， false 视频不跳过头
     */
    public void setNeedSkipHeader(boolean value) {
        // Throws NullPointerException once release() has cleared the Context; the setting itself
        // is stored in PlayerSettings.
        this.assetNullContext();
        PlayerSettings.setNeedSkipHeader(value);
    }
    
    /**
     * 设置视频播放时是否跳过片尾
     * @param value true 播放时跳过片尾
     */
    public void setNeedSkipTail(boolean value) {
        this.assetNullContext();
        PlayerSettings.setNeedSkipTail(value);
    }
    
    /**
     * 设置是否自动播放下一个片段
     * @param value true 片段播放完毕开始播放后一个片段
     */
    public void setNeedAutoNext(boolean value) {
        this.assetNullContext();
        PlayerSettings.setNeedAutoNext(value);
    }
    
    /**
     * 设置首选的播放分辨率
     */
    public void setPreferDefinition(int definition) {
        // Unlike the skip and auto-next setters, this and setNeedContinuePlay do not check the
        // Context.
        PlayerSettings.setPreferDefinition(definition);
    }
    
    /**
     * 设置视频是否续播
     */
    public void setNeedContinuePlay(boolean value) {
        PlayerSettings.setNeedContinuePlay(value);
    }
    
    private void assetNullContext() {
        if(mContext == null) {
            // The message names the static init(Context) as the fix for the caller.
            throw new NullPointerException("context未初始化, 调用[init(Context)]");
        }
    }
    
    /**
     * Throws PlayerException when the value is null or empty. The length check runs only for a
     * positive maxLength: with maxLength 5, "abcdef" has 6 characters and throws, while "abcde"
     * passes.
     */
    private void checkParamter(String name, String value, int maxLength) {
        if(StringUtil.isNull(value) || StringUtil.isEmpty(value)) {
            throw new PlayerException("参数不能为空: [" + name + "] 为必填字段， 请填写有效的值");
        }
        if(maxLength > 0 && value.length() > maxLength){
            throw new PlayerException("参数值过长， [" + name + "] 不能超过 " + maxLength);
        }
    }
    
    public int getCurrentSpeed() {
    	// Each of these getters returns a neutral value (0 or false) instead of throwing when
    	// there is no control.
    	return this.mPlayerControl != null ? this.mPlayerControl.getCurrentSpeed() : 0;
    }
    
    public void setTrackingView(TrackingVideoView trackingView) {
		if (mPlayerControl != null) {
			// The tracking view is passed on as given; release() resets it to null on the control.
			this.mPlayerControl.setTrackingView(trackingView);
		}
    }
    
    public boolean needIgnoreWhileAdPlaying() {
        return this.mPlayerControl != null ? this.mPlayerControl.needIgnoreWhileAdPlaying() : false;
    }
    
    public boolean isPlaying() {
    	return this.mPlayerControl != null ? this.mPlayerControl.isPlaying() : false;
    }
    
    public boolean isPaused() {
    	return this.mPlayerControl != null ? this.mPlayerControl.isPause() : false;
    }
    
    /**
     * 播放视频
     * 
     * @param isVip 是否是vip用户
     * @param playerActivity 操作播放页面
     * @param preparedCallback 缓冲完成回调接口
     */
    public void play(boolean isVip, TrackingViewContainer playerActivity, AdPlayerProxySystem.OnPreparedCallback preparedCallback, AdParams adParams) {
    	// The ad is skipped for VIP users, for the matched devices in isSkipAd, and whenever
    	// teenager mode is on; the tracking view is then hidden and the main video starts at once.
    	// playerActivity is used on both paths, so it must not be null.
    	if (isVip || isSkipAd() || isTeenager()) {
    		View v = playerActivity.getTrackingView();
    		if (v != null) {
    			v.setVisibility(View.GONE);
			}

			play();

    	} else {
            playOadAll(playerActivity, preparedCallback, adParams);
    	}
    }

    private Boolean isTeenager() {
        // Teenager mode is on whenever a non-empty value is stored under this preference key; when
        // nothing is stored the default is returned and the result is false.
        String password = PrefUtil.getString(mContext, "teenager_password", "");
        return !(password.isEmpty());
    }

    /**
     * 播放所有广告位的视频
     */
    private void playOadAll(TrackingViewContainer playerActivity, AdPlayerProxySystem.OnPreparedCallback preparedCallback, AdParams adParams) {
		// The advert module is initialised with the container before the ad player and before
		// playAdAll. On an SdkException the error is printed and the main video starts without
		// the ad.
		try {
			Advert.getInstance().init(playerActivity);
			AdPlayerManager.getInstance().initPlayer(this, playerActivity.getTrackingView(), preparedCallback);
			Advert.getInstance().playAdAll(adParams);
		} catch (SdkException e) {
			e.printStackTrace();
			play();
		}
    }
    
    public void setIsFullScreen(boolean isFullScreen) {
    	// Calls the view set by setSohuScreenView directly, so a screen view must be set before
    	// this and setScalableFullScreen are used.
    	this.mSohuScreenView.setIsFullScreen(isFullScreen);
    }

	public void setSelectLocalPlayer(boolean isSelectLocalPlayer) {
			 if (mPlayerControl != null) {
			      mPlayerControl.setSelectLocalPlayer(isSelectLocalPlayer);
			}
	}

    public void setOnHideLogoListener(VideoView.OnHideLogoListener listener) {
        this.onHideLogoListener = listener;
        // The listener is stored for size events and handed to the current screen view if there is
        // one.
        if (mSohuScreenView != null) {
            mSohuScreenView.setOnHideLogoListener(listener);
        }
    }
    public void setScalableFullScreen(boolean isScalabel) {
    	this.mSohuScreenView.setScalableFullScreen(isScalabel);
    }
    
    public void setisDRM (int isDRM) {
        if (mPlayerControl != null) {
        	mPlayerControl.setisDRM(isDRM);
        }
    }
    
    public int getFastForwardIncrementInSec (int fastforwardstart) {
        if (mPlayerControl != null) {
        	// Returns -1 when there is no control, otherwise the control's step in seconds for the
        	// given start value; getRewindIncrementInSec follows the same rule.
        	return mPlayerControl.getFastForwardIncrementInSec(fastforwardstart);
        }
        return -1;
    }
    
    public int getRewindIncrementInSec (int rewindstart) {
        if (mPlayerControl != null) {
        	return mPlayerControl.getRewindIncrementInSec(rewindstart);
        }
        return -1;
    }

	/**
	 * Returns true only when the manufacturer string, lowercased, starts with one fixed prefix,
	 * the model ends with one of four listed suffixes, and Util.getADFlag() returns 0. A missing
	 * or empty manufacturer or model always gives false. Every result is logged together with the
	 * manufacturer and model.
	 */
	private boolean isSkipAd() {
		boolean isSkip = false;
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (manufacturer == null || manufacturer.isEmpty()
				|| model == null || model.isEmpty()) {
			isSkip =  false;
		} else if (manufacturer.toLowerCase().startsWith("skyworth")) {
			if ((model.endsWith("9R10_E690U") || model.endsWith("9R15_E710U") || model.endsWith("8S50_E510E") || model.endsWith("8S62_E510E"))
					&& Util.getADFlag() == 0) {
				AppLogger.d("Skip AD!!!");
				isSkip = true;
			} else {
				isSkip = false;
			}
		} else {
			isSkip = false;
		}
		AppLogger.d("AD isSkip:" + isSkip + "; manufacturer: " + manufacturer + " -- model: " + model);
		return isSkip;
	}
}
