/*
 * Runs a loop-channel player on a schedule that follows server time. It loads the channel list,
 * then the channel's video schedule, then play info for each video from one of two sources chosen
 * by data type. From that play info it builds one URL per definition and starts the video view at
 * the offset given by server time minus the video's scheduled start. Player callbacks update the
 * view and the point reports. On completion the code moves to the next scheduled video, matched by
 * start time, or reloads the channel list after the last one. mChannel is the shared record of the
 * current channel and video, and it is changed in place. init must run before every other method,
 * because it sets the context, fragment and video view they all use.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.util.SparseArray;
import android.view.View;

import com.sohu.ott.entity.PlayerSdkPlayInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.CarouselPlayerActivity;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.CarouselChannel;
import com.cybenia.tv.vod.lib.model.CarouselServerTime;
import com.cybenia.tv.vod.lib.model.CarouselVideo;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.lib.model.VideoInfo;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.player.CommonPlayerEntity;
import com.cybenia.tv.vod.player.CommonVideoView;
import com.cybenia.tv.vod.utils.DefinitionHelper;
import com.cybenia.tv.vod.utils.PointReportHelper;
import com.cybenia.tv.vod.utils.SimpleDisposableObsever;
import com.valsaro.base.config.PlayerSettings;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CarouselPlayerPresenterImpl extends BasePresenter<CarouselPlayerContract.View> implements CarouselPlayerContract.Presenter {
    /**
     * Compared with elapsed whole seconds, floored by integer division, so a cached list is reused
     * for anything under 3000 ms: 2999 ms gives 2, which is cached, while 3000 ms gives 3, which
     * refetches.
     */
    private static final int REFRESH_DATA_INTERVAL = 2; // 统一刷新数据的时间，避免重复刷数据
    /**
     * Threshold for the one-time play event in mOnProgressListener; the progress value must reach
     * it before the event fires.
     */
    private static final int TIME_PLAYED = 30000;
    private Context mContext;
    private Fragment mFragment;
    private PlayerSdkPlayInfo mPlayerSdkPlayInfo;
    /**
     * mAid through mLogoTopMargin are filled by setVideoInfo from whichever response arrived, then
     * read by play, setDataSource and changeDefinitionView.
     */
    int mAid;
    int mTvLength;
    int mCategoryCode;
    int mCategoryId;
    int mLogo;
    int mLogoLeft;
    String mDimension;
    float mLogoWidth;
    float mLogoHeight;
    float mLogoSideMargin;
    float mLogoTopMargin;
    /**
     * Last play list passed to play, kept so a definition switch can look up that entry's hasLogo
     * flag.
     */
    private List<PgcAlbumInfo.DataEntity.PlayListEntity> mPlayList;
    /**
     * Last channel list from the server; on a cache hit getChannelList hands it back as it stands.
     */
    List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> mChannelList;
    /**
     * Schedule of the current channel; the completion listener walks it by start time to find the
     * next video.
     */
    private List<CarouselVideo.DataEntity> mVideoList;
    /**
     * Player definitions for the current video, rebuilt and sorted ascending on each play call.
     */
    private List<Integer> mSettingDefinitionList = new ArrayList<>();
    // 封装video id，data type，开始时间信息
    private CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity mChannel = new CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity();
    /**
     * Together with lastRefreshVideolTime, this makes the video cache valid only for the same
     * channel; a value of 0 in either timestamp forces a network request.
     */
    long lastChannelIdUsingRefreshVideo;
    long lastRefreshChannelTime = 0;
    long lastRefreshVideolTime = 0;
    private long mCurrentTimeFromServer; // 从服务器获取的当前时间
    /**
     * One-shot flag for the play event; it is cleared when the event fires and set again only by
     * setCurrentChannel with resetStatistics true.
     */
    private boolean mIsStatistics = true;
    // 打点统计
    private PointReportHelper mPointReportHelper;
    private LoginUserInformationHelper mLoginHelper;
    /**
     * hasLogo of the play entry chosen last: the final list entry in play, or the entry matching
     * the current definition in changeDefinitionView; it is 0 when the data type is 2.
     */
    int mTvVerLogo;
    private boolean mInCarouselActivity = false;
    private CommonVideoView mCommonVideoView;

    public void init(CommonVideoView commonVideoView) {
        // mvpView must be a Fragment, because both casts here fail otherwise.
        mContext = ((Fragment) mvpView).getContext();
        mFragment = (Fragment) mvpView;
        mCommonVideoView = commonVideoView;
        // add listener
        commonVideoView.setOnPreparingListener(mOnPreparingListener);
        commonVideoView.setOnPreparedListener(mOnPreparedListener);
        commonVideoView.setOnPlayPauseListener(mOnPlayPauseListener);
        commonVideoView.setOnErrorListener(mOnErrorListener);
        commonVideoView.setOnCompletionListener(mOnCompletionListener);
        commonVideoView.setOnProgressListener(mOnProgressListener);
        commonVideoView.setOnBufferingListener(mOnBufferingListener);
        commonVideoView.setOnStopListener(mOnStopListener);
        commonVideoView.setOnChangeFullScreenListener(null);
        if (mContext instanceof CarouselPlayerActivity) {
            this.mInCarouselActivity = true;
        }
        mLoginHelper = LoginUserInformationHelper.getHelper(mContext);
        mPointReportHelper = PointReportHelper.getInstance(mContext);
    }

    @Override
    public void initPlayer() {
        // Re-registers the listeners before loading the next video and on restartPlay; it needs
        // init to have set mCommonVideoView.
        CommonVideoView commonVideoView = mCommonVideoView;
        // add listener
        commonVideoView.setOnPreparingListener(mOnPreparingListener);
        commonVideoView.setOnPreparedListener(mOnPreparedListener);
        commonVideoView.setOnPlayPauseListener(mOnPlayPauseListener);
        commonVideoView.setOnErrorListener(mOnErrorListener);
        commonVideoView.setOnCompletionListener(mOnCompletionListener);
        commonVideoView.setOnProgressListener(mOnProgressListener);
        commonVideoView.setOnChangeFullScreenListener(null);
    }

    CommonVideoView.OnPreparingListener mOnPreparingListener = () -> {
        // 准备视频，展示加载图
        mvpView.showOrHidePoster(true);
    };

    /**
     * Buffering and stop both cancel the time and count reports with false, while error and
     * completion pass true.
     */
    CommonVideoView.OnBufferingListener mOnBufferingListener = () -> {
        // The player reports only buffering below 100 here, a stall, so time and count reports are
        // cancelled until playing resumes.
        // 取消播放时长统计
        mPointReportHelper.cancelReportTime();
        // 播放次数统计
        mPointReportHelper.cancelReportCount(false);
    };

    CommonVideoView.OnStopListener mOnStopListener = () -> {
        //播放时长统计
        mPointReportHelper.cancelReportTime();
        mPointReportHelper.cancelReportCount(false);
    };

    /**
     * Runs once the player is ready, clearing the error and poster so only the video shows.
     */
    CommonVideoView.OnPreparedListener mOnPreparedListener = () -> {
        //隐藏错误视图
        mvpView.showOrHideErrorTipView(false, null);
        // 隐藏加载图
        mvpView.showOrHidePoster(false);
        // 播放器显示
        mCommonVideoView.setVisibility(View.VISIBLE);
        // Logo flags depend on the definition actually playing, which may differ from the one
        // requested.
        int currentDefinition = mCommonVideoView.getCurrentDefinition();
        changeDefinitionView(currentDefinition);
        int playFrame = Util.getCarouselSettingFrame(mContext);
        // When the saved carousel frame setting equals 102, the player switches to full screen;
        // other values leave the size as it is.
        if (playFrame == 102) {
            mCommonVideoView.setPlayerFullScreen(true);
        }
    };

    /**
     * Starts the count and time reports with the logged-in passport on each play event; buffering,
     * stop, error and completion cancel them.
     */
    CommonVideoView.OnPlayPauseListener mOnPlayPauseListener = () -> {
        // 开始播放
        // 隐藏错误提示
        mvpView.showOrHideErrorTipView(false, null);
        //播放次数统计
        mPointReportHelper.reportVideoCount(mLoginHelper.getLoginPassport());
        //播放时长统计
        mPointReportHelper.reportVideoTime(mLoginHelper.getLoginPassport());
    };
    CommonVideoView.OnErrorListener mOnErrorListener = () -> {
        //显示错误视图
        mvpView.showOrHideErrorTipView(true,mContext.getResources().getString(R.string.txt_activity_carousel_player_error_tip2));
        //播放时长统计
        mPointReportHelper.cancelReportTime();
        mPointReportHelper.cancelReportCount(true);
    };

    CommonVideoView.OnCompletionListener mOnCompletionListener = () -> {
        // Finds the current entry by matching mChannel's start time; for example, with start times
        // [100, 200, 300] and a current start of 200, i is 1 and the entry starting at 300 plays
        // next. If nothing matches, no video is loaded.
        if (mVideoList != null && mVideoList.size() > 0) {
            for (int i = 0; i < mVideoList.size(); i++) {
                if (mChannel.getStartTime() == mVideoList.get(i).getStartTime()) {
                    if (i < mVideoList.size() - 1) {
                        CarouselVideo.DataEntity next = mVideoList.get(i + 1);
                        AppLogger.d("find next video in list");
                        // The id is written before it is checked, so when it is not positive
                        // mChannel keeps its old type and start time and only the error tip is
                        // shown.
                        mChannel.setVideoId(next.getVideoId());
                        if (mChannel.getVideoId() <= 0) {
                            mvpView.showOrHideErrorTipView(true, mContext.getResources().getString(R.string.txt_activity_carousel_player_error_tip));
                        } else {
                            mChannel.setDataType(next.getDataType());
                            mChannel.setCurrentVideoName(next.getName());
                            mChannel.setStartTime(next.getStartTime());
                            mvpView.showOrHideErrorTipView(false, null);
                            mvpView.updatePlayingText(mChannel);
                            AppLogger.d("next:" + next.toString());
                            AppLogger.d("channel:" + mChannel.toString());
                            // Listeners are re-registered before the info request, whose response
                            // then reaches play through setVideoInfo.
                            initPlayer(); // 重新设置播放器监听
                            getVideoInfo(next.getDataType(), next.getVideoId());
                        }
                    } else {
                        AppLogger.d("play finished the last video");
                        lastRefreshChannelTime = 0; // 播放列表结束，重置频道列表缓存时间，以便请求data
                        mvpView.playListEnd();
                        getChannelList();
                    }
                    break;
                }
            }
        }
        // Runs whether or not a next video was found, so reports stop at every completion.
        mPointReportHelper.cancelReportTime();
        mPointReportHelper.cancelReportCount(true);
    };

    CommonVideoView.OnProgressListener mOnProgressListener = (i) -> {
        //播放30s计数统计
        if (i >= TIME_PLAYED && mIsStatistics) {
            mIsStatistics = false;
            int cid = mChannel.getId();
            int order = mChannel.getOrder();
            int vid = mChannel.getVideoId();
            RequestManager.onEvent("5_carousel_channel_list_show",
                    "5_carousel_channel_item_click",
                    "" + cid, "" + order, "" + vid, null, null);
        }
    };

    @Override
    public void setCurrentChannel(CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channel, boolean resetStatistics) {
        // Keeps the caller's object, and the completion listener later changes that same instance.
        this.mChannel = channel;
        if (resetStatistics) {
            mIsStatistics = true;
        }
    }

    @Override
    public CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity getCurrentChannel() {
        return this.mChannel;
    }

    /**
     * Asynchronous, so a caller that needs the new time has no wait for it. mCurrentTimeFromServer
     * changes only when status is 0 and the time is positive; otherwise a toast shows and the
     * previous value, 0 at first, is kept.
     */
    private void initServerTime(){
        SimpleDisposableObsever<CarouselServerTime> serverTimeObserver = new SimpleDisposableObsever<CarouselServerTime>() {
            @Override
            public void onNext(CarouselServerTime response) {
                if (response == null) {
                    return;
                }
                long data = response.getData();
                int status = response.getStatus();
                if (status != 0 || data <= 0) {
                    ToastUtils.showToast2(mContext, response.getMessage());
                    return;
                }
                mCurrentTimeFromServer = data;
            }
        };
        NetworkApi.getCarouselServerTime(serverTimeObserver);
        compositeDisposable.add(serverTimeObserver);
    }

    @Override
    public long getCurrentTimeFromServer() {
        // May still be 0, or an older value, when a new request has not answered yet.
        return mCurrentTimeFromServer;
    }

    @Override
    public void resetChannelCacheInterval() {
        // Makes the next getChannelList call go to the network whatever the time since the last
        // fetch.
        lastRefreshChannelTime = 0;
    }

    @Override
    public void getChannelList() {
        // Server time is requested on every call, even when the channel list comes from the cache.
        initServerTime();
        if (lastRefreshChannelTime != 0) {
            // For example, a last fetch at 10 000 ms and a call at 12 500 ms give (12500 − 10000)
            // / 1000 = 2, so the cached list is delivered and no request is made.
            long cacheInterval = (System.currentTimeMillis() - lastRefreshChannelTime) / 1000;
            if (cacheInterval <= REFRESH_DATA_INTERVAL) {
                AppLogger.d("get local  channelList cache");
                if (!isDetachedView())
                    mvpView.onGetChannelList(mChannelList);
                return;
            }
        }
        SimpleDisposableObsever<CarouselChannel> channelObserver = new SimpleDisposableObsever<CarouselChannel>() {
            @Override
            public void onNext(CarouselChannel response) {
                // Stamped before the status checks, so even a rejected response starts a fresh
                // cache window, and calls in the next few seconds get whatever mChannelList holds.
                lastRefreshChannelTime = System.currentTimeMillis();
                if (isDetachedView() || response == null) {
                    return;
                }
                CarouselChannel.DataEntity data = response.getData();
                int status = response.getStatus();
                if (status != 0 || data == null) {
                    ToastUtils.showToast2(mContext, response.getMessage());
                    return;
                }
                CarouselChannel.DataEntity.ResultEntity result = data.getResult();
                if (result == null) {
                    return;
                }
                // Assigned even when empty, but the view is notified only for a non-empty list.
                mChannelList = result.getLoopChannels();
                if (mChannelList == null || mChannelList.size() <= 0) {
                    return;
                }
                mvpView.onGetChannelList(mChannelList);
            }

            @Override
            public void onError(Throwable e) {
                // Failures do not stamp the cache time, so the next call retries at once.
                super.onError(e);
                if (mvpView != null) {
                    mvpView.showOrHideErrorTipView(true, mContext.getResources().getString(R.string.data_err));
                }
            }
        };
        NetworkApi.getCarouselChannelList(1, 99, channelObserver);
        compositeDisposable.add(channelObserver);
    }

    @Override
    public void getVideoList(final int channelId, boolean initTime) {
        // Callers pass false when server time is already being fetched.
        if(initTime){
            initServerTime();
        }
        if (mVideoList != null) {
            // A cache hit needs the same channel id and a list less than about three seconds old;
            // a different channel clears the held list before the request.
            if (lastRefreshVideolTime != 0 && lastChannelIdUsingRefreshVideo==channelId) {
                long cacheInterval = (System.currentTimeMillis() - lastRefreshVideolTime) / 1000;
                if (cacheInterval <= REFRESH_DATA_INTERVAL) {
                    AppLogger.d("get local  videoList cache");
                    if (isDetachedView())
                        return;
                    mvpView.updateVideoAdapter(mVideoList);
                    return;
                }
            }else{
                mVideoList.clear();
            }
        }
        SimpleDisposableObsever<CarouselVideo> videoObserver = new SimpleDisposableObsever<CarouselVideo>() {
            @Override
            public void onNext(CarouselVideo response) {
                // Stamped with the channel id before any checks, just as for the channel list.
                lastRefreshVideolTime = System.currentTimeMillis();
                lastChannelIdUsingRefreshVideo = channelId;
                if (isDetachedView() || response == null) {
                    return;
                }
                List<CarouselVideo.DataEntity> data = response.getData();
                int status = response.getStatus();
                if (status != 0 || data == null) {
                    ToastUtils.showToast2(mContext, response.getMessage());
                    return;
                }
                // An empty schedule leaves mVideoList as it was, which is already cleared when the
                // channel changed.
                if (data.size() <= 0) {
                    return;
                }
                if(mVideoList!=null){
                    mVideoList.clear();
                }
                mVideoList = data;
                if(mvpView!=null){
                    mvpView.updateVideoAdapter(mVideoList);
                }
            }
        };
        NetworkApi.getCarouselVideoList(channelId, videoObserver);
        compositeDisposable.add(videoObserver);
    }

    @Override
    public void getVideoInfo(int dataType, int vid) {
        // Data type 2 goes to the first fetch; every other value, including 0 and 1, goes to the
        // second.
        if (dataType == 2) {
            getPgcVideoInfo(vid);
        } else {
            getVrsVideoInfo(vid);
        }
    }

    private void getPgcVideoInfo(int vid) {
        SimpleDisposableObsever<PgcAlbumInfo> pgcObsever = new SimpleDisposableObsever<PgcAlbumInfo>() {
            @Override
            public void onNext(PgcAlbumInfo response) {
                // A response that arrives while the fragment is not visible is dropped, and the
                // view stays as it was.
                if (!isDetachedView() && mFragment.isVisible()) {
                    AppLogger.d("getPgcVideoInfo(): response = " + response);
                    PgcAlbumInfo.DataEntity data = response.data;
                    int status = response.status;
                    setVideoInfo(status, response.message, null, data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both cache stamps are cleared so the next list request goes to the network; the
                // error tip is shown only when nothing is playing, so a video that is running
                // stays uncovered.
                lastRefreshChannelTime = 0;
                lastRefreshVideolTime = 0;
                if (mvpView != null && !mCommonVideoView.isPlaying()) {
                    mvpView.showOrHideErrorTipView(true, mContext.getResources().getString(R.string.data_err));
                }
            }
        };
        NetworkApi.getPgcAlbumData(vid, "", false, pgcObsever);
        compositeDisposable.add(pgcObsever);
    }


    private void getVrsVideoInfo(int vid) {
        int useLocalH265Decoder = Util.getPlayParams(mContext);
        boolean isSystem = false;
        // Any non-zero decoder parameter sets isSystem, which is passed to the request.
        if (useLocalH265Decoder != 0) {
            isSystem = true;
        }
        String partnerNo = Util.getPartnerNo(mContext);
        int h265 = Util.getH265(mContext);
        SimpleDisposableObsever<VideoInfo> vrsObsever = new SimpleDisposableObsever<VideoInfo>() {
            @Override
            public void onNext(VideoInfo response) {
                if (!isDetachedView() && mFragment.isVisible()) {
                    VideoInfo.DataEntity data = response.data;
                    int status = response.status;
                    setVideoInfo(status, response.message, data, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                lastRefreshChannelTime = 0;
                lastRefreshVideolTime = 0;
                if (mvpView != null && !mCommonVideoView.isPlaying()) {
                    mvpView.showOrHideErrorTipView(true,mContext.getResources().getString(R.string.data_err));
                }
            }
        };
        NetworkApi.getVideoInfoData2(vid, partnerNo, isSystem, h265, vrsObsever);
        compositeDisposable.add(vrsObsever);
    }

    private void setVideoInfo(int status, String message, VideoInfo.DataEntity vrsData, PgcAlbumInfo.DataEntity pgcData) {
        // Status 500, or no data from either source, shows the error tip; other non-zero statuses
        // only show a toast.
        if (status == 500 || (vrsData == null && pgcData == null)) {
            mvpView.showOrHideErrorTipView(true,mContext.getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
            return;
        } else {
            // 1表示vrs数据，2表示pgc数据，0表示无数据
            int dataType = vrsData != null ? 1 : pgcData != null ? 2 : 0;
            if (status != 0 || dataType <= 0) {
                ToastUtils.showToast2(mContext, message);
                return;
            }
            // Each field comes from the source present; the second source has no category id, so
            // mCategoryId becomes 0 for it.
            mAid = dataType == 1 ? vrsData.playlistId : pgcData.playListId;
            mTvLength = dataType == 1 ? vrsData.tvLength : pgcData.videoLength;
            mCategoryCode = dataType == 1 ? vrsData.categoryCode : pgcData.cateCodeFirst;
            mCategoryId = dataType == 1 ? vrsData.categoryId : 0;
            mLogo = dataType == 1 ? vrsData.logoInfo.logo : pgcData.logoInfo.logo;
            mLogoLeft = dataType == 1 ? vrsData.logoInfo.logoleft : pgcData.logoInfo.logoleft;
            mDimension = dataType == 1 ? vrsData.logoInfo.dimension : pgcData.logoInfo.dimension;
            mLogoWidth = dataType == 1 ? vrsData.logoInfo.width : pgcData.logoInfo.width;
            mLogoHeight = dataType == 1 ? vrsData.logoInfo.height : pgcData.logoInfo.height;
            mLogoSideMargin = dataType == 1 ? vrsData.logoInfo.side_margin : pgcData.logoInfo.side_margin;
            mLogoTopMargin = dataType == 1 ? vrsData.logoInfo.top_margin : pgcData.logoInfo.top_margin;
            List<PgcAlbumInfo.DataEntity.PlayListEntity> playList = dataType == 1 ? vrsData.playInfo : pgcData.playList;
            // Both sources share one play list type, so play handles them the same way apart from
            // the URL field.
            play(playList);
        }
    }

    private void play(List<PgcAlbumInfo.DataEntity.PlayListEntity> list) {
        if (list == null) {
            mvpView.showOrHideErrorTipView(true, mContext.getResources().getString(R.string.txt_activity_carousel_player_error_tip2));
            return;
        }
        mPlayList = list;

        mPlayerSdkPlayInfo = new PlayerSdkPlayInfo();
        // Cleared so that definitions from the previous video do not mix into this one.
        if (mSettingDefinitionList != null && mSettingDefinitionList.size() > 0) {
            mSettingDefinitionList.clear();
        }
        SparseArray<String> serverMap = new SparseArray<>();
        for (int i = 0; i < list.size(); i++) {
            String playerUrl;
            PgcAlbumInfo.DataEntity.PlayListEntity playInfo = list.get(i);
            // The URL field follows mChannel's data type, not the source that answered.
            if (mChannel.getDataType() == 2) {
                playerUrl = playInfo.m3u8Url;
                mTvVerLogo = 0;
            } else {
                playerUrl = playInfo.url;
                mTvVerLogo = playInfo.hasLogo;
            }
            int definition = DefinitionHelper.getPlayerDefinitionByServerDefinition(playInfo.versionId);
            mSettingDefinitionList.add(definition);
            // If two entries map to the same definition, the later URL and name overwrite the
            // earlier ones, while the definition is listed twice.
            serverMap.put(definition, playInfo.name);
            mPlayerSdkPlayInfo.setPlayUrl(definition, playerUrl);
        }

        Collections.sort(mSettingDefinitionList);
        // 当前播放清晰度优先于已保存的设置，不在可选列表中时取默认值
        int playDefinition = mCommonVideoView.getCurrentDefinition();
        int settingDefinition = Util.getCarouselSettingDefinition(mContext);
        if (playDefinition > 0 && playDefinition != settingDefinition) {
            settingDefinition = playDefinition;
        }
        if (mSettingDefinitionList != null && mSettingDefinitionList.size() > 0) {
            int i = mSettingDefinitionList.indexOf(settingDefinition);
            if (i < 0) {
                // A missing setting falls back to the second-lowest definition, or to the only one
                // when there is just one.
                if (mSettingDefinitionList.size() > 1) {
                    settingDefinition = mSettingDefinitionList.get(1);
                } else {
                    settingDefinition = mSettingDefinitionList.get(0);
                }
            }
        }
        // The chosen definition is saved, so the next video starts from it.
        Util.putCarouselSettingDefinition(mContext, settingDefinition);
        mvpView.showPlayerView(mSettingDefinitionList, serverMap);
        // The logo is hidden when mLogo is 0, or when the data type is 0 and the chosen entry has
        // no logo; for example, mLogo 1 with data type 2 shows it.
        boolean isPlayCnLogo = (mLogo == 0 || (mChannel.getDataType() == 0 && mTvVerLogo == 0));
        PlayerSettings.setPreferDefinition(settingDefinition);
        mCommonVideoView.setVideoPath(new CommonPlayerEntity.Builder()
                .showLogo(!isPlayCnLogo)
                .skipAd(true)
                .logoLeft(mLogoLeft == 4)
                .logoHeight(mLogoHeight)
                .logoWidth(mLogoWidth)
                .logoSideMargin(mLogoSideMargin)
                .logoTopMargin(mLogoTopMargin)
                .build(), setDataSource());
    }

    /**
     * Reads mPlayerSdkPlayInfo, so it must run after play has rebuilt it.
     */
    private SohuPlayitemBuilder setDataSource() {
        SohuPlayitemBuilder itemBuilder = new SohuPlayitemBuilder();
        itemBuilder.setPlayUrl(mPlayerSdkPlayInfo);
        itemBuilder.setSid(mAid).setVid(mChannel.getVideoId()).setTvVerId(String.valueOf(mChannel.getVideoId())).setTd(String.valueOf(mTvLength))
                .setLb(String.valueOf(1)).setIsVr("0").setCatecode(String.valueOf(mCategoryCode)).setCateid(String.valueOf(mCategoryId))
                .setIsfee("0").setOttfee("0").setType(2);

        // Joins the schedule in progress: with server time 1 000 090 000 and start time 1 000 000
        // 000, this gives 90, so playback starts 90 seconds in. A result of 0 or below, for
        // example while server time is still 0, sets no start position.
        int currentProgressSecond = (int) ((mCurrentTimeFromServer - mChannel.getStartTime()) / 1000);
        if (currentProgressSecond > 0) {
            itemBuilder.setStartPosition(currentProgressSecond);
        }
        // Only data type 0 is labelled vrs, and every other value, including 1, is labelled pgc.
        if (mChannel.getDataType() == 0) {
            itemBuilder.setMvvType("vrs");
        } else {
            itemBuilder.setMvvType("pgc");
        }
        // Current milliseconds, device gid and video id, joined with no separator.
        StringBuilder playid = new StringBuilder()
                .append(System.currentTimeMillis())
                .append(DeviceConstant.getGid(mContext))
                .append(mChannel.getVideoId());
        itemBuilder.setPlayid(playid.toString());
        return itemBuilder;
    }


    @Override
    public void exchangeDefinition(int mDefinitionValue) {
        // Switches the stream without saving the setting, which play saves only when the next
        // video loads.
        mCommonVideoView.changeDefinition(mDefinitionValue);
        changeDefinitionView(mDefinitionValue);
    }

    private void changeDefinitionView(int definition) {
        if (mPlayList != null && mPlayList.size() > 0) {
            for (int i = 0; i < mPlayList.size(); i++) {
                // Maps the player definition back to a server version; the last matching entry
                // wins, and with no match mTvVerLogo keeps its earlier value.
                if (mPlayList.get(i).versionId == DefinitionHelper.getServerDefinitionByPlayerDefinition(definition, 1)) {
                    this.mTvVerLogo = mPlayList.get(i).hasLogo;
                }
            }
            boolean isPlayCnLogo = (mLogo == 0 || (mChannel.getDataType() == 0 && mTvVerLogo == 0));
            mCommonVideoView.showLogo(!isPlayCnLogo);
            // The second logo call gets the same flag as showLogo.
            mCommonVideoView.showCibnLogo(isPlayCnLogo ? false : true, null);
        }
    }

    /**
     * 重新设置播放器监听并重新获取频道列表
     */
    @Override
    public void restartPlay() {
        AppLogger.d("restartPlay");
        // Goes through getChannelList, so within the cache window the held list is delivered and
        // no request is made.
        initPlayer();
        getChannelList();
    }

    /**
     * 取消所有请求并释放引用
     */
    @Override
    public void onDestroy() {
        // Disposes every observer added by the request methods, so pending responses do not reach
        // the view.
        compositeDisposable.clear();
        mContext = null;
        mPlayerSdkPlayInfo = null;
    }
}
