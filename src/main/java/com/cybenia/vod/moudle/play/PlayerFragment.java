package com.cybenia.vod.moudle.play;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calmelia.tv.player.entity.PlayInfo;
import com.calmelia.tv.player.entity.PlayUrl;
import com.calmelia.tv.util.model.ReqResultUtils;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.play.entity.ResponsePlayInfo;
import com.google.gson.reflect.TypeToken;
import com.calmelia.tv.player.util.constant.PlayerSetting;
import com.cybenia.vod.base.BaseFragment;
import com.cybenia.vod.moudle.play.entity.AlbumVideo;
import com.cybenia.vod.moudle.play.entity.AlbumVideoListData;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.play.event.EpisodePlayEvent;
import com.cybenia.vod.moudle.play.event.PlayCompletionEvent;
import com.cybenia.vod.moudle.play.overlays.IPlayerCallback;
import com.cybenia.vod.moudle.play.views.VideoPlayOverlayHelper;
import com.cybenia.vod.moudle.usercenter.utils.CloudAndDBUtil;

import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The legacy player: a surface in its root view, the media player (mSohuPlayer) playing the
 * entity's address into it, and the overlays (loading, controller, options, error, finish) that
 * VideoPlayOverlayHelper shows over it and drives through IPlayerCallback. When a video ends a
 * PlayCompletionEvent is posted; savePlayHistory stores where the user is in the video.
 */
public class PlayerFragment extends BaseFragment implements IPlayerCallback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    protected ViewGroup mRoot;
    protected Activity mParentActivity;
    protected VideoPlayEntity mVideoPlayEntity;
    protected VideoPlayOverlayHelper mVideoPlayOverlayHelper;
    protected SohuPlayer mSohuPlayer;
    private static final int LOADER_ID_PLAY_INFO = 40000;

    private AlbumVideoListData mAlbumListData;
    private String mAlbumTitle;
    private boolean mTrailer;
    private boolean mFullScreen;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mParentActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        root.addView(new SurfaceView(getActivity()), new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        findViews(root);
        return root;
    }

    /** Takes the root and its surface, and puts the overlays over them. */
    protected void findViews(View v) {
        mRoot = (ViewGroup) v;
        mSohuPlayer = new SohuPlayer();
        if (mRoot.getChildCount() > 0 && mRoot.getChildAt(0) instanceof SurfaceView) {
            ((SurfaceView) mRoot.getChildAt(0)).getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    mSohuPlayer.setDisplay(holder);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    mSohuPlayer.setDisplay(null);
                }
            });
        }
        mVideoPlayOverlayHelper = new VideoPlayOverlayHelper(getActivity(), mRoot);
        mVideoPlayOverlayHelper.setPlayerCallback(this);
    }

    /**
     * Plays the entity's address. An online video (a vid and no address) first fetches its play
     * information, which becomes the current one (PlayerSetting.mResponsePlayInfo) and gives the
     * address of the entity's definition (else the first); without one the error overlay shows.
     */
    public void play(VideoPlayEntity videoPlayEntity) {
        mVideoPlayEntity = videoPlayEntity;
        if (videoPlayEntity == null || mSohuPlayer == null) {
            return;
        }
        if (TextUtils.isEmpty(videoPlayEntity.playUrl) && videoPlayEntity.vid > 0) {
            show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_LOADING_BIG);
            loadData(LOADER_ID_PLAY_INFO);
            return;
        }
        if (TextUtils.isEmpty(videoPlayEntity.playUrl)) {
            show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_ERROR);
            return;
        }
        show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_LOADING_BIG);
        mSohuPlayer.play(videoPlayEntity.playUrl, getTvTitle(), this, this, this);
    }

    @Override
    public LoaderInfo createLoader(int loaderID) {
        if (loaderID == LOADER_ID_PLAY_INFO && mVideoPlayEntity != null) {
            return new LoaderInfo(loaderID, URLConstants.getUrlPlayInfo(mVideoPlayEntity.vid, mVideoPlayEntity.sid,
                    null, mVideoPlayEntity.catecode), new TypeToken<OttAPIResponse<ResponsePlayInfo>>() {
            }.getType());
        }
        return super.createLoader(loaderID);
    }

    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> result) {
        Object data = ReqResultUtils.getResultData(result);
        if (loaderID != LOADER_ID_PLAY_INFO || !(data instanceof ResponsePlayInfo) || mVideoPlayEntity == null) {
            return;
        }
        PlayerSetting.mResponsePlayInfo = (ResponsePlayInfo) data;
        List<PlayUrl> urls = PlayerSetting.mResponsePlayInfo.getPlayinfos();
        String address = null;
        for (int i = 0; urls != null && i < urls.size(); i++) {
            if (address == null || urls.get(i).getId() == mVideoPlayEntity.definition) {
                address = urls.get(i).getUrl();
            }
        }
        if (TextUtils.isEmpty(address)) {
            onLoadFailure(loaderID, result);
            return;
        }
        mVideoPlayEntity.playUrl = address;
        play(mVideoPlayEntity);
    }

    @Override
    public void onLoadFailure(int loaderID, Map<String, Object> result) {
        if (loaderID == LOADER_ID_PLAY_INFO) {
            hide(VideoPlayOverlayHelper.PLAY_STATE.PLAY_LOADING_BIG);
            show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_ERROR);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        hide(VideoPlayOverlayHelper.PLAY_STATE.PLAY_LOADING_BIG);
        if (mVideoPlayEntity != null && mVideoPlayEntity.position > 0) {
            mSohuPlayer.seekTo((int) mVideoPlayEntity.position);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        EventBus.getDefault().post(new PlayCompletionEvent(getDuration(), getCurrentPosition(), true));
        show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_FINISH);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        hide(VideoPlayOverlayHelper.PLAY_STATE.PLAY_LOADING_BIG);
        show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_ERROR);
        return true;
    }

    public void show(VideoPlayOverlayHelper.PLAY_STATE state) {
        if (mVideoPlayOverlayHelper != null) {
            mVideoPlayOverlayHelper.show(state);
        }
    }

    public void hide(VideoPlayOverlayHelper.PLAY_STATE state) {
        if (mVideoPlayOverlayHelper != null) {
            mVideoPlayOverlayHelper.hide(state);
        }
    }

    public boolean isShown(VideoPlayOverlayHelper.PLAY_STATE state) {
        return mVideoPlayOverlayHelper != null && mVideoPlayOverlayHelper.isShown(state);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return mVideoPlayOverlayHelper != null && mVideoPlayOverlayHelper.dispatchKeyEvent(event);
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        return mVideoPlayOverlayHelper != null && mVideoPlayOverlayHelper.dispatchTouchEvent(event);
    }

    /** Full screen (true) or the window of the detail page (false). */
    public void setRoot(boolean fullScreen) {
        mFullScreen = fullScreen;
    }

    public void setAlbumListData(AlbumVideoListData albumListData) {
        mAlbumListData = albumListData;
    }

    public void setAlbumTitle(String title) {
        mAlbumTitle = title;
    }

    public void setTrailer(boolean trailer) {
        mTrailer = trailer;
    }

    public boolean isTrailer() {
        return mTrailer;
    }

    /**
     * A free episode chosen in the episode list (EpisodePopupWindow posts it; the VIP player takes
     * the paid ones): the play so far is kept in the history, then the album's video at its play
     * order plays from its start.
     */
    public void onEventMainThread(EpisodePlayEvent event) {
        if (mVideoPlayEntity == null || getVideoList() == null) {
            return;
        }
        savePlayHistory(-1, -1, false);
        updateAlbumVideo(event.getPlayOrder());
        mVideoPlayEntity.position = 0;
        mVideoPlayEntity.playUrl = null;
        play(mVideoPlayEntity);
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    /** Makes the album's video at playOrder the one being played. */
    public void updateAlbumVideo(int playOrder) {
        List<AlbumVideo> videos = getVideoList();
        if (mVideoPlayEntity == null || videos == null || playOrder < 0 || playOrder >= videos.size()) {
            return;
        }
        mVideoPlayEntity.playOrder = playOrder;
        String vid = videos.get(playOrder).getVideo_id();
        if (!TextUtils.isEmpty(vid) && TextUtils.isDigitsOnly(vid)) {
            mVideoPlayEntity.vid = Long.parseLong(vid);
        }
    }

    /**
     * Stores the video being played in the play history at position of duration (milliseconds);
     * -1 takes the player's own. A finished video is stored as watched to its end.
     */
    public void savePlayHistory(int position, int duration, boolean finished) {
        if (mVideoPlayEntity == null || getActivity() == null) {
            return;
        }
        long total = duration < 0 ? getDuration() : duration;
        long watched = finished ? total : (position < 0 ? getCurrentPosition() : position);
        mVideoPlayEntity.position = watched;
        CloudAndDBUtil.getInstance(getActivity()).savePlayHistory(mVideoPlayEntity, total, null, null,
                getTvTitle(), watched, 0, 0, mVideoPlayEntity.playOrder, mVideoPlayEntity.getOttFee() > 0,
                PlayerSetting.mResponsePlayInfo.getCorner_type(), mVideoPlayEntity.getOttFee());
    }

    @Override
    public void onDestroy() {
        if (mSohuPlayer != null) {
            mSohuPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public int getCurrentPosition() {
        return mSohuPlayer == null ? 0 : mSohuPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mSohuPlayer == null ? 0 : mSohuPlayer.getDuration();
    }

    @Override
    public boolean hasOtherFocus() {
        return false;
    }

    @Override
    public void seekTo(int msec) {
        if (mSohuPlayer != null) {
            mSohuPlayer.seekTo(msec);
        }
    }

    @Override
    public void replay() {
        play(mVideoPlayEntity);
    }

    @Override
    public void start() {
        if (mSohuPlayer != null) {
            mSohuPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mSohuPlayer != null) {
            mSohuPlayer.pause();
        }
    }

    @Override
    public void stop() {
        if (mSohuPlayer != null) {
            mSohuPlayer.stop();
        }
    }

    @Override
    public void reset() {
        stop();
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public boolean isPlaying() {
        return mSohuPlayer != null && mSohuPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean isFullScreen() {
        return mFullScreen;
    }

    @Override
    public void release() {
        if (mSohuPlayer != null) {
            mSohuPlayer.release();
        }
    }

    @Override
    public String getDefinition() {
        return String.valueOf(PlayerSetting.DEFINITION);
    }

    /** Plays the video again in the definition vid. */
    @Override
    public void onDefinitionChange(int vid, String name, boolean change2whole) {
        PlayerSetting.DEFINITION = vid;
        if (mVideoPlayEntity != null) {
            mVideoPlayEntity.definition = vid;
            mVideoPlayEntity.position = getCurrentPosition();
            if (mVideoPlayEntity.vid > 0) {
                mVideoPlayEntity.playUrl = null;
            }
        }
        replay();
    }

    @Override
    public void onEpisodeChange(int playOrder) {
        updateAlbumVideo(playOrder);
    }

    @Override
    public List<AlbumVideo> getVideoList() {
        return mAlbumListData == null ? null : mAlbumListData.getVideos();
    }

    @Override
    public void onOptionChange(int optionId, int position, Object data) {
    }

    @Override
    public Object getOptionData(int optionId) {
        return null;
    }

    @Override
    public void onRotioChange(int ratio) {
        PlayerSetting.RATIO_TYPE = ratio;
    }

    /** The original player's advert time; no advert is played here. */
    @Override
    public int getADTime() {
        return 0;
    }

    @Override
    public PlayInfo getPlayInfo() {
        return mSohuPlayer == null ? null : mSohuPlayer.getPLayInfo();
    }

    @Override
    public String getHistoryTime() {
        return mVideoPlayEntity == null ? "" : String.valueOf(mVideoPlayEntity.position);
    }

    @Override
    public String getTvTitle() {
        if (mVideoPlayEntity != null && !TextUtils.isEmpty(mVideoPlayEntity.videoName)) {
            return mVideoPlayEntity.videoName;
        }
        return mAlbumTitle == null ? "" : mAlbumTitle;
    }
}
