/*
 * Turns the shared CommonVideoView into a small preview player. setPlayParamsAndPlay stores the
 * ids, creates a SimplifyScalePlayerPresenterImpl on demand and calls initialize on it. The
 * presenter answers through the VideoPlayerView methods: addAlbumData only fills in metadata,
 * while addVideoInfo and addPgcPlayList pick a definition and pass a play item to the video view
 * through setDataSource. Prepared, completion and full-screen events from the video view go on to
 * an optional SimplifyPlayerCallback. mCirculate, which the constructor sets, makes completion
 * replay the same ids, and mError and mStop block loading and full-screen changes after a failure
 * or a stop.
 */
package com.cybenia.tv.vod.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.ott.entity.PlayerSdkPlayInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.HomeActivity;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.lib.model.VideoInfo;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.player.CommonPlayerEntity;
import com.cybenia.tv.vod.player.CommonVideoView;
import com.cybenia.tv.vod.presenter.SimplifyScalePlayerPresenterImpl;
import com.cybenia.tv.vod.utils.DefinitionHelper;
import com.cybenia.tv.vod.widget.HomeVideoView;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

import java.util.ArrayList;
import java.util.List;

public class SimplifyScaleScreenViewNew implements VideoPlayerView {
    HomeVideoView mHomeVideoView;
    /**
     * Looked up only when the activity is a HomeActivity, so both stay null on other screens.
     */
    private TextView detailBtn, fullScreenBtn;
    private TextView videoNameTV;
    CommonVideoView mCommonVideoView;
    /**
     * Set only for a HomeActivity; every use checks it for null first.
     */
    private View staticCover;
    private SimplifyPlayerCallback mSimplifyPlayerCallback;
    private int mCateCode;
    private String mVideoTitle;
    private int mCateId;
    private boolean mShowLogo, isTrailer;
    private int tvVerLogo, logo, logoleft;
    private float logoHeight, logoWidth, logoSideMargin, logoTopMargin;
    private boolean isSqureLogo;
    private boolean mIsLb;
    /**
     * Kept so that the private setPlayParamsAndPlay can replay the same item when playback
     * completes; an mVideoType of 0 is sent as "vrs" and any other value as "pgc".
     */
    private int mAid;
    private int mVid;
    private int mVideoType;
    /**
     * Read only when the presenter is created, so a change has no effect on a presenter that
     * already exists.
     */
    private boolean mDisableH265 = false;
    SimplifyScalePlayerPresenterImpl mVideoPlayerPresenter;
    /**
     * The three-argument setPlayParamsAndPlay does not reset this field or mIsLb, so values from
     * an earlier five-argument call carry over; a circular replay sets it back to 0.
     */
    private int mStartPosition;
    private int mVideoLength;
    /**
     * Set by stopPlay and cleared when new params are set; setDataSource checks it, so nothing
     * loads between a stop and the next play request.
     */
    private boolean mStop = false;
    private boolean mCirculate;//判断是否循环播放
    Activity mActivity;

    public void setDisableH265(boolean disableH265) {
        mDisableH265 = disableH265;
    }

    /**
     * onPlayed fires only in small-screen mode; in circulate mode the view and cover are shown
     * again, which undoes the INVISIBLE that stopPlay set.
     */
    CommonVideoView.OnPreparedListener mOnPreparedListener = new CommonVideoView.OnPreparedListener() {
        @Override
        public void onPrepared() {
            if (mSimplifyPlayerCallback != null && !isFullScreen()) {
                mSimplifyPlayerCallback.onPlayed();
                if (mCirculate) {
                    setVisibility(View.VISIBLE);
                }
            }
        }
    };

    CommonVideoView.OnCompletionListener mOnCompletionListener = new CommonVideoView.OnCompletionListener() {
        @Override
        public void onCompletion() {
            if (mSimplifyPlayerCallback != null) {
                // onPlayCompleted is skipped only when the view is circulating and in full screen;
                // for example, with circulate on and full screen it goes straight to the replay.
                if (!mCirculate||!isFullScreen())//放到全屏后不显示播放完结框
                    mSimplifyPlayerCallback.onPlayCompleted();
            }
            if (mCirculate) {
                setPlayParamsAndPlay();
            }
        }
    };
    /**
     * Set by onError and onUrlError, cleared when a new play starts; while it is set,
     * setDataSource loads nothing and full-screen switches are ignored unless the view is already
     * full screen.
     */
    private boolean mError = false;
    /**
     * Rebuilt by each playlist callback and cleared by stopPlay.
     */
    private PlayerSdkPlayInfo playerSdkPlayInfo;

    /**
     * initCommon runs before the HomeActivity-only views are looked up, so the listeners are
     * attached on every screen.
     */
    public SimplifyScaleScreenViewNew(Activity mContext, HomeVideoView homeVideoView) {
        mCommonVideoView = (CommonVideoView) mContext.findViewById(R.id.cvv);
        initCommon();
        if (mContext instanceof HomeActivity) {
            staticCover = mContext.findViewById(R.id.static_cover);
            videoNameTV = (TextView) mContext.findViewById(R.id.videoNameTV);
            fullScreenBtn = (TextView) mContext.findViewById(R.id.fullScreenTV);
            detailBtn = (TextView) mContext.findViewById(R.id.detailTV);
        }
        mCirculate = true;
        mHomeVideoView = homeVideoView;
        mActivity = mContext;
    }

    public void setSimplifyPlayerCallback(SimplifyPlayerCallback simplifyPlayerCallback) {
        mSimplifyPlayerCallback = simplifyPlayerCallback;
    }

    /**
     * Sizes the view to the x640 by y360 dimensions and hides it. It clears the other listeners,
     * then initCommon attaches the prepared, completion and full-screen listeners again.
     */
    public void initVideoViewInHome() {
        ViewGroup.LayoutParams layoutParams = mCommonVideoView.getLayoutParams();
        layoutParams.width = (int) mCommonVideoView.getResources().getDimension(R.dimen.x640);
        layoutParams.height = (int) mCommonVideoView.getResources().getDimension(R.dimen.y360);
        mCommonVideoView.setVisibility(View.INVISIBLE);
        mCommonVideoView.setLayoutParams(layoutParams);
        mCommonVideoView.showTitleBottom();
        mCommonVideoView.setOnPreparingListener(null);
        mCommonVideoView.setOnPlayPauseListener(null);
        mCommonVideoView.setOnErrorListener(null);
        mCommonVideoView.setOnStopListener(null);
        mCommonVideoView.setOnBufferingListener(null);
        mCommonVideoView.setOnProgressListener(null);
        initCommon();
    }

    private void initCommon() {
        mCommonVideoView.setOnPreparedListener(mOnPreparedListener);
        mCommonVideoView.setOnCompletionListener(mOnCompletionListener);
        mCommonVideoView.setOnChangeFullScreenListener(new CommonVideoView.OnChangeFullScreenListener() {
            @Override
            public void onChangeFullScreen(boolean fullScreen) {
                // While an error is flagged, the change is acted on only if the video view reports
                // full screen; otherwise the cover and the small-screen callback are left alone.
                if (!mError || isFullScreen()) {
                    if (staticCover != null) {
                        staticCover.setVisibility(fullScreen ? View.INVISIBLE : View.VISIBLE);
                    }
                    if (!fullScreen && mSimplifyPlayerCallback != null) {
                        mSimplifyPlayerCallback.onChangeToSmallScreen();
                    }
                }
            }
        });
    }

    /**
     * Clears both the stop and error flags and creates the presenter lazily with the current H265
     * setting. initialize always gets position 0 here, because the real start position reaches the
     * player through the builder in setDataSource.
     */
    public void setPlayParams(int Sid, int vid, int videoType) {
        mStop = false;
        mAid = Sid;
        mVid = vid;
        mVideoType = videoType;
        mError = false;
        if (mVideoPlayerPresenter == null) {
            mVideoPlayerPresenter = new SimplifyScalePlayerPresenterImpl(this);
            mVideoPlayerPresenter.setDisableH265(mDisableH265);
        }
        mVideoPlayerPresenter.initialize(mActivity, mAid, mVid, mVideoType, 0, Util.getPlayParams(mActivity) != 0);

    }

    /**
     * Used only by the completion loop; it reuses the stored ids and restarts from the beginning.
     */
    private void setPlayParamsAndPlay() {
        AppLogger.d("setPlayParamsAndPlay without params");
        if (mVideoPlayerPresenter == null) {
            mVideoPlayerPresenter = new SimplifyScalePlayerPresenterImpl(this);
            mVideoPlayerPresenter.setDisableH265(mDisableH265);
        }
        mError = false;
        mStop = false;
        mStartPosition = 0;
        mVideoPlayerPresenter.initialize(mActivity, mAid, mVid, mVideoType, 0, Util.getPlayParams(mActivity) != 0);
    }

    public void showComplete() {
        mCommonVideoView.showPlayCompletionHint();
    }

    /**
     * Stores the lb flag and start position first, because setDataSource reads them only once the
     * presenter answers.
     */
    public void setPlayParamsAndPlay(int Sid, int vid, int videoType, int startPostion, boolean isLb) {
        mIsLb = isLb;
        mStartPosition = startPostion;
        setPlayParams(Sid, vid, videoType);
    }

    public void setPlayParamsAndPlay(int Sid, int vid, int videoType) {
        setPlayParams(Sid, vid, videoType);
    }

    /**
     * The view is hidden only in circulate mode and only outside full screen; mStop stays set
     * until the next setPlayParams.
     */
    public void stopPlay() {
        if (mVideoPlayerPresenter != null) {
            mVideoPlayerPresenter.onDestory();
            mVideoPlayerPresenter = null;
        }
        playerSdkPlayInfo = null;
        if (mCirculate) {
            if (!isFullScreen()) {
                setVisibility(View.INVISIBLE);
            }
        }
        mStop = true;
        mCommonVideoView.stop();
    }

    /**
     * 设置数据给播放器
     */
    private void setDataSource() {
        // The presenter is destroyed as soon as its data arrives, so each new play or replay has
        // to create another one.
        if (mVideoPlayerPresenter != null) {
            mVideoPlayerPresenter.onDestory();
            mVideoPlayerPresenter = null;
        }
        if (mStop) {
            AppLogger.d("mStop=" + mStop);
        } else if (!mError) {
            SohuPlayitemBuilder builder = new SohuPlayitemBuilder();
            builder.setPlayUrl(playerSdkPlayInfo);
            builder.setSid(mAid);
            builder.setVid(mVid);
            builder.setTvVerId(String.valueOf(mVid));
            builder.setTd(String.valueOf(mVideoLength));
            if (mVideoType == 0)
                builder.setMvvType("vrs");
            else
                builder.setMvvType("pgc");
            builder.setIsVr("0");
            // An mIsLb of true is sent as "1" and false as "2".
            builder.setLb(mIsLb ? String.valueOf(1) : String.valueOf(2));
            builder.setCatecode(String.valueOf(mCateCode));
            builder.setCateid(String.valueOf(mCateId));
            builder.setIsfee(String.valueOf(0));
            builder.setOttfee(String.valueOf(0));
            builder.setStartPosition(mStartPosition);
            // The play id joins the current millis, the device GID and the vid; for example, time
            // 1000, GID "g" and vid 42 give "1000g42".
            StringBuilder sb = new StringBuilder();
            sb.append(System.currentTimeMillis())
                    .append(DeviceConstant.getGid(mActivity))
                    .append(mVid);
            builder.setPlayid(sb.toString());
            builder.setType(2);
            // Sets logoLeft only when logoleft equals 4; ads are always skipped.
            mCommonVideoView.setVideoPath(new CommonPlayerEntity.Builder().logoLeft(logoleft == 4).title(mVideoTitle)
                    .logoHeight(logoHeight).logoWidth(logoWidth).logoSideMargin(logoSideMargin)
                    .logoTopMargin(logoTopMargin).showLogo(mShowLogo).isTrailer(isTrailer).skipAd(true).build(), builder);
        }
    }

    public void setCirculate(boolean circulate) {
        mCirculate = circulate;
    }

    public boolean isFullScreen() {
        return mCommonVideoView.isFullScreen();
    }

    public void setFullScreen(boolean fullScreen) {
        AppLogger.d("setFullScreen: " + fullScreen);
        // Same gate as the full-screen listener, so after an error a small screen cannot be
        // switched to full screen.
        if (!mError || isFullScreen()) {
            mCommonVideoView.setFullScreen(fullScreen);
        }
    }

    public void bringToFront() {
        mCommonVideoView.bringToFront();
    }

    @Override
    public void addVideoInfo(VideoInfo videoInfo) {
        // Takes the preferred definition's url as the play URL, keyed by the player definition
        // that DefinitionHelper maps from its versionId. It overwrites the logo and category
        // fields that addAlbumData may have set, and then starts loading.
        playerSdkPlayInfo = new PlayerSdkPlayInfo();
        tvVerLogo = 0;
        mVideoLength = videoInfo.data.tvLength;
        List<PgcAlbumInfo.DataEntity.PlayListEntity> playInfo = videoInfo.data.playInfo;
        VideoInfo.DataEntity.LogoInfoEntity logoInfo = videoInfo.data.logoInfo;
        VideoInfo.DataEntity data = videoInfo.data;
        int pos = getCurrentDefinitionPos(playInfo);
        String url = playInfo.get(pos).url;
        playerSdkPlayInfo.setPlayUrl(DefinitionHelper.getPlayerDefinitionByServerDefinition(playInfo.get(pos).versionId), url);
        tvVerLogo = playInfo.get(pos).hasLogo;
        logo = logoInfo.logo;
        logoleft = logoInfo.logoleft;
        logoWidth = logoInfo.width;
        logoHeight = logoInfo.height;
        logoSideMargin = logoInfo.side_margin;
        logoTopMargin = logoInfo.top_margin;
        // The logo shows only when both the album logo flag and the chosen version's hasLogo are
        // non-zero.
        if (logo != 0 && tvVerLogo != 0) {
            mShowLogo = true;
        } else {
            mShowLogo = false;
        }
        mCateId = data.categoryId;
        mCateCode = data.categoryCode;
        isTrailer = (data.tvStype == 1) ? false : true;//1是正片，其余为预告
        mVideoTitle = data.tvName;
        setDataSource();
    }

    /**
     * Tries the preferences 21, 31 and 1 in that order and returns the index of the first entry
     * that matches the earliest preference. For example, versionIds [1, 31] miss 21, find 31 at
     * index 1 and return 1. When nothing matches it returns 0, so callers need a non-empty list.
     */
    private int getCurrentDefinitionPos(List<PgcAlbumInfo.DataEntity.PlayListEntity> playInfo) {
        ArrayList<Integer> versionOptions = new ArrayList<>();
        versionOptions.add(21);
        versionOptions.add(31);
        versionOptions.add(1);

        for (int j = 0; j < versionOptions.size(); j++) {
            for (int i = 0; i < playInfo.size(); i++) {
                if (versionOptions.get(j) == playInfo.get(i).versionId) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void addAlbumData(AlbumInfo albumInfo) {
        tvVerLogo = 0;
        if (albumInfo.data != null) {
            mCateCode = albumInfo.data.cateCode;
            mVideoLength = albumInfo.data.tvLength;
            mVideoTitle = albumInfo.data.tvName;
            logo = albumInfo.data.logoInfo.logo;
            logoleft = albumInfo.data.logoInfo.logoleft;
            logoWidth = albumInfo.data.logoInfo.width;
            logoHeight = albumInfo.data.logoInfo.height;
            logoSideMargin = albumInfo.data.logoInfo.side_margin;
            logoTopMargin = albumInfo.data.logoInfo.top_margin;
            if (logo == 0) {
                mShowLogo = false;
            } else {
                mShowLogo = true;
            }
        } else {
            onError();
        }
    }

    @Override
    public void addPgcPlayList(List<PgcAlbumInfo.DataEntity.PlayListEntity> playInfo) {
        // Uses m3u8Url instead of url and keeps the title, logo and category fields set earlier by
        // addAlbumData.
        playerSdkPlayInfo = new PlayerSdkPlayInfo();
        int pos = getCurrentDefinitionPos(playInfo);
        String url = playInfo.get(pos).m3u8Url;
        playerSdkPlayInfo.setPlayUrl(DefinitionHelper.getPlayerDefinitionByServerDefinition(playInfo.get(pos).versionId), url);
        setDataSource();
    }

    @Override
    public void onError() {
        AppLogger.w("onError");
        mError = true;
        if (mCommonVideoView.isPlaying()) {
            mCommonVideoView.stop();
        }
        mCommonVideoView.showErrorHint();

        if (mVideoPlayerPresenter != null) {
            mVideoPlayerPresenter.onDestory();
            mVideoPlayerPresenter = null;
        }
    }

    @Override
    public void onUrlError() {
        mError = true;
        AppLogger.w("onUrlError");
        if (mCommonVideoView.isPlaying()) {
            mCommonVideoView.stop();
        }
        mCommonVideoView.showErrorHint();

        if (mVideoPlayerPresenter != null) {
            mVideoPlayerPresenter.onDestory();
            mVideoPlayerPresenter = null;
        }
    }

    public void setVideoText(String name) {
        videoNameTV.setText(name);
    }

    public void onDetailBtnFocusChange(boolean hasFocus) {
        detailBtn.setSelected(hasFocus);
    }

    public void onFullScreenBtnFocusChange(boolean hasFocus) {
        fullScreenBtn.setSelected(hasFocus);
    }

    public void setLinkBtnVisibility(int linkBtnVisibility) {
        // The cover is used as the test for the HomeActivity layout, where the buttons exist.
        if (staticCover != null) {
            detailBtn.setVisibility(linkBtnVisibility);
            fullScreenBtn.setVisibility(linkBtnVisibility);
        }
    }

    /**
     * Shows or hides the video and its cover together.
     */
    public void setVisibility(int visibility) {
        mCommonVideoView.setVisibility(visibility);
        if (staticCover != null) {
            staticCover.setVisibility(visibility);
        }
    }

    public int getVisibility() {
        return mCommonVideoView.getVisibility();
    }

    public interface SimplifyPlayerCallback {

        void onPlayed();

        void onPlayCompleted();

        void onChangeToSmallScreen();
    }

}
