/*
 * Adapts an Android MediaPlayer to the player plugin interface, with this SurfaceView as the video
 * surface. The one-argument constructor reads the screen size and registers the surface callback,
 * and init stores the listener and full-size FrameLayout params. load goes through setVideoURI to
 * openVideo, which builds a MediaPlayer, wires its callbacks and starts asynchronous preparation.
 * The callbacks update mCurrentState and pass prepared, completion, seek, error and buffering
 * events to the listener. Display modes compute left and top margins, which a main-looper Handler
 * applies as symmetric FrameLayout margins.
 */
package com.elraro.framework.player.kernel.standard;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.skyworth.framework.skycommondefine.SkyConfigDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE;
import com.skyworth.framework.skysdk.android.SkySystemUtil;
import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerAudioData;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerDecoder;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerError;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerInfo;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerSoundChannel;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerState;
import com.elraro.framework.player.kernel.parameter.SkyPlayerSubtitleData;
import com.elraro.framework.player.kernel.platform.plugin.ISkyPlayerPlatformPlugin;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Returns itself from getPlayerView, so the plugin and its view are the same object, and its
 * layout margins decide where the video sits.
 */
public class StandardPlayer extends SurfaceView implements
        ISkyPlayerPlatformPlugin {

    /**
     * Written by the buffering listener and reset to 0 in openVideo; getBufferPercentage reports
     * it only while a player exists.
     */
    private int mCurrentBufferPercentage;
    public SkyPlayerState mCurrentState = SkyPlayerState.STATE_IDLE;
    private Uri mUri;
    /**
     * Stays null on the path through load, because the one-argument setVideoURI passes null
     * headers.
     */
    private Map<String, String> mHeaders;
    private SurfaceHolder mSurfaceHolder = null;
    private MediaPlayer mMediaPlayer = null;
    /**
     * Cached in onPrepared to size the surface buffer; the getters further down ask the player
     * instead.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private Context mContext = null;
    private SkyAbstractPlayerListener mSkyAbstractPlayerListener;

    /**
     * Screen size in pixels, set only by the one-argument constructor; with just the
     * three-argument constructor these stay 0, and every display mode then computes zero margins.
     */
    private int maxWidth = 0;
    private int maxHeight = 0;

    /**
     * Margins computed by setDisplayMode and read later by mHandler on the main thread.
     */
    private int left = 0;
    private int top = 0;

    /**
     * Language code picked at construction; it only chooses the label in getAudioTrackList.
     */
    private String currentLang = "";

    public StandardPlayer(Context context) {
        this(context, null, 0);
        this.maxWidth = SkySystemUtil.getDisplayWidth(context);
        this.maxHeight = SkySystemUtil.getDisplayHeight(context);
        initVideoView(context);
        currentLang = Locale.getDefault().getLanguage();
    }

    /**
     * Does not register the surface callback, so mSurfaceHolder never gets set unless the
     * one-argument constructor ran.
     */
    public StandardPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Example: desired 1280 with AT_MOST 1920 gives 1280, with EXACTLY 1920 gives 1920, and with
     * UNSPECIFIED keeps 1280.
     */
    public int resolveAdjustedSize(int desiredSize, int measureSpec) {
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
        case MeasureSpec.UNSPECIFIED:
            result = desiredSize;
            break;
        case MeasureSpec.AT_MOST:
            result = Math.min(desiredSize, specSize);
            break;
        case MeasureSpec.EXACTLY:
            result = specSize;
            break;
        }
        return result;
    }

    /**
     * The -1, -1 FrameLayout params mean MATCH_PARENT; setVideoScaleFrameLayout later casts the
     * params to FrameLayout.LayoutParams, so it depends on these being in place. Background color
     * 0 is fully transparent.
     */
    @Override
    public void init(Context context, SkyAbstractPlayerListener l) {
        mContext = context;
        mSkyAbstractPlayerListener = l;
        setBackgroundColor(0);
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.mCurrentState = SkyPlayerState.STATE_IDLE;
    }

    /**
     * The decoder argument is ignored. Preparation is asynchronous, so start only works after the
     * listener's onPrepared.
     */
    @Override
    public void load(String url, SkyPlayerDecoder decoder) {
        Log.d("ZC", ">ZC<   open video");
        setVideoURI(Uri.parse(url));
    }

    /**
     * Before load, mMediaPlayer is null; the exception is caught and mCurrentState stays
     * unchanged.
     */
    @Override
    public void start() {
        try {
            mMediaPlayer.start();
            mCurrentState = SkyPlayerState.STATE_PLAYING;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pausing when nothing is playing changes neither the player nor mCurrentState.
     */
    @Override
    public void pause() {
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrentState = SkyPlayerState.STATE_PAUSED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The position goes straight to MediaPlayer.seekTo in milliseconds; the listener hears of
     * completion through mSeekCompleteListener.
     */
    @Override
    public void seek(int pos) {
        try {
            mMediaPlayer.seekTo(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives false both when nothing plays and when there is no player or it is in an illegal
     * state.
     */
    @Override
    public boolean isPlaying() {
        boolean flag = false;
        try {
            flag = mMediaPlayer.isPlaying();
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * Gives 0 whenever the player is missing or refuses the call.
     */
    @Override
    public int getCurrentPosition() {
        int position = 0;
        try {
            position = mMediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    @Override
    public int getDuration() {
        int duration = 0;
        try {
            duration = mMediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * Does the same work as stop. Clearing canBuffer stops later buffering-start events from
     * arming a timer until the next onPrepared. Returns true only if a player existed.
     */
    @Override
    public boolean release() {
        canBuffer = false;
        stopTimer();
        first = true;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaPlayer = null;
            mCurrentState = SkyPlayerState.STATE_IDLE;
            return true;
        }
        return false;
    }

    /**
     * Stop also releases the player and nulls it, so playing again needs a new load.
     */
    @Override
    public boolean stop() {
        canBuffer = false;
        stopTimer();
        first = true;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaPlayer = null;
            mCurrentState = SkyPlayerState.STATE_IDLE;
            return true;
        }
        return false;
    }

    @Override
    public View getPlayerView() {
        return this;
    }

    @Override
    public int getBufferPercentage() {
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    /**
     * Left empty; margins come only from setDisplayMode.
     */
    @Override
    public void setVideoLayout(int width, int height, final int top,
            final int left) {

    }

    @Override
    public int getVideoHeight() {
        int videoHeight = 0;
        try {
            videoHeight = mMediaPlayer.getVideoHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoHeight;
    }

    @Override
    public int getVideoWidth() {
        int videoWidth = 0;
        try {
            videoWidth = mMediaPlayer.getVideoWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoWidth;
    }

    /**
     * Posting to the main looper makes the layout change run on the UI thread, whatever thread
     * called setDisplayMode. The margins are read when the message is handled, so the latest
     * setDisplayMode wins.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            setVideoScaleFrameLayout(left, top);
            super.handleMessage(msg);
        }

    };

    /**
     * Only recorded and reported back by getDisplayMode; playback does not read it.
     */
    private SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE displayMode = SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_AUTO;

    @Override
    public void setDisplayMode(SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE mode) {
        this.displayMode = mode;
        switch (mode) {
        case SKY_CFG_TV_DISPLAY_MODE_AUTO:

            // Auto mode keeps the video aspect ratio and letterboxes or pillarboxes it on a
            // maxWidth x maxHeight screen. Example on 1920x1080 with 1440x1080 video: 1920/1440 >
            // 1080/1080, so left = (1920 - 1440*1080/1080)/2 = 240, top = 0. A zero video size,
            // such as before prepare or after release, leaves both margins at zero.
            if (getVideoWidth() == 0 || getVideoHeight() == 0) {
                this.left = 0;
                this.top = 0;
            } else if (getVideoWidth() <= maxWidth && getVideoHeight() <= maxHeight) {
                if ((float) maxWidth / (float) getVideoWidth() > (float) maxHeight
                        / (float) getVideoHeight()) {
                    this.left = (maxWidth - getVideoWidth() * maxHeight
                            / getVideoHeight())
                            / 2;
                    this.top = 0;
                } else {
                    this.left = 0;
                    this.top = (maxHeight - getVideoHeight() * maxWidth
                            / getVideoWidth())
                            / 2;
                }
            } else {
                // Video larger than the screen on some side: degree is width over height. Example:
                // 3840x1600 on 1920x1080 gives degree 2.4, tmpHeight1 = 800 and tmpWidth2 = 2592.
                // Only the width-fit fits, so left = 0 and top = (1080 - 800) / 2 = 140.
                float degree = (float) getVideoWidth()
                        / (float) getVideoHeight();
                int tmpWidth1 = maxWidth;
                int tmpHeight1 = (int) (tmpWidth1 / degree);
                int tmpHeight2 = maxHeight;
                int tmpWidth2 = (int) (tmpHeight2 * degree);

                if (tmpHeight1 > maxHeight && tmpWidth2 <= maxWidth) {
                    this.left = (maxWidth - tmpWidth2) / 2;
                    this.top = 0;
                } else if (tmpWidth2 > maxWidth && tmpHeight1 <= maxHeight) {
                    this.left = 0;
                    this.top = (maxHeight - tmpHeight1) / 2;
                } else if (tmpHeight1 <= maxHeight && tmpWidth2 <= maxWidth) {
                    // Both fits hold only when the video ratio equals the screen ratio up to
                    // integer truncation; the fit with the larger area is kept.
                    if (tmpWidth1 * tmpHeight1 > tmpWidth2 * tmpHeight2) {
                        this.left = 0;
                        this.top = (maxHeight - tmpHeight1) / 2;
                    } else {
                        this.left = (maxWidth - tmpWidth2) / 2;
                        this.top = 0;
                    }
                } else {
                    this.left = 0;
                    this.top = 0;
                }
            }
            break;
        // Example on 1920x1080: maxHeight / 3 * 4 uses integer division first, giving 1440. zoom =
        // min(1920/1440, 1080/1080) = 1.0, so left = (1920 - 1440) / 2 = 240 and top = 0.
        case SKY_CFG_TV_DISPLAY_MODE_4_3:
            double zoom = calculateZoom((double) maxWidth, (double) maxHeight,
                    (double) (maxHeight / 3 * 4), (double) maxHeight);
            this.left = (int) ((double) (maxWidth - maxHeight / 3 * 4 * zoom) / (double) 2);
            this.top = (int) ((double) (maxHeight - maxHeight * zoom) / (double) 2);
            break;
        // 16:9 fills the whole screen with no margins.
        case SKY_CFG_TV_DISPLAY_MODE_16_9:
            this.left = 0;
            this.top = 0;
            break;
        // Other modes keep the previous margins, but they are still posted and applied again
        // below.
        default:
            break;
        }
        // The message content is ignored; the handler only reapplies left and top.
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getDisplayMode() {
        return this.displayMode;
    }

    @Override
    public int getDownloadSpeed() {
        return 0;
    }

    @Override
    public SkyPlayerState getPlayerState() {
        return mCurrentState;
    }

    @Override
    public boolean switchVideoMute(boolean mute) {
        return false;
    }

    /**
     * Reports success without switching anything, matching the single track listed below.
     */
    @Override
    public boolean setAudioTrack(int track_id) {
        return true;
    }

    /**
     * Always one entry with id 0; only an English locale gets the English label, every other
     * language gets the Chinese one.
     */
    @Override
    public List<SkyPlayerAudioData> getAudioTrackList() {
        List<SkyPlayerAudioData> list = new LinkedList<SkyPlayerAudioData>();
        SkyPlayerAudioData data = new SkyPlayerAudioData();
        data.id = 0;
        if (currentLang.equals("en")) {
            data.name = "Audio1";
        } else {
            data.name = "音轨1";
        }
        list.add(data);
        return list;
    }

    @Override
    public SkyPlayerAudioData getCurrentAudioTrack() {
        return new SkyPlayerAudioData();
    }

    @Override
    public boolean setSoundChannel(SkyPlayerSoundChannel channel) {
        return true;
    }

    @Override
    public void setLoadingCache(int cache) {
    }

    @Override
    public void setConfig(String config) {

    }

    /**
     * Returns null for every key, so callers must handle a null result.
     */
    @Override
    public byte[] getConfig(String config) {
        return null;
    }

    @Override
    public boolean setExternalSubtitle(String path) {
        return true;
    }

    @Override
    public boolean setInternalSubtitle(int id) {
        return false;
    }

    @Override
    public SkyPlayerSubtitleData getCurrentInternalSubtitle() {
        return new SkyPlayerSubtitleData();
    }

    @Override
    public List<SkyPlayerSubtitleData> getInternalSubtitleList() {
        return new LinkedList<SkyPlayerSubtitleData>();
    }

    /**
     * first is true while no buffering-start timer is armed for the current stall. canBuffer is
     * false after stop or release until the next onPrepared. timer is touched from the info
     * callback and its own thread, so stopTimer is synchronized.
     */
    private boolean first = true;
    private boolean canBuffer = true;
    private Timer timer;

    /**
     * Covers both orders: if the surface appears after openVideo it is attached here, and if it
     * exists first openVideo attaches it.
     */
    private SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w,
                int h) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.d("ZC", ">ZC<    STD   surfaceCreated ");
            mSurfaceHolder = holder;
            try {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(mSurfaceHolder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d("ZC", ">ZC<    STD   surfaceDestroyed ");
            // Only the cached holder is cleared; the player is not told the display is gone.
            mSurfaceHolder = null;
        }

    };

    /**
     * State and size are set before the listener runs, so the listener already sees
     * STATE_PREPARED. setFixedSize matches the surface buffer to the video resolution and is
     * skipped for zero sizes, as with audio-only media.
     */
    MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
            canBuffer = true;
            mCurrentState = SkyPlayerState.STATE_PREPARED;
            try {
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mSkyAbstractPlayerListener.onPrepared();
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                android.util.Log.i("@@@@", "video size: " + mVideoWidth + "/"
                        + mVideoHeight);
                getHolder().setFixedSize(mVideoWidth, mVideoHeight);
            }
        }
    };
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            mCurrentState = SkyPlayerState.STATE_COMPLETED;
            mSkyAbstractPlayerListener.onCompletion();
        }
    };

    private MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer arg0) {
            mSkyAbstractPlayerListener.onSeekComplete();
        }
    };

    /**
     * Returning true marks the error handled, so MediaPlayer will not also call the completion
     * listener. The three listed code pairs are dropped silently, and mCurrentState is not set to
     * ERROR here either way.
     */
    private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
            if ((framework_err == -38 && impl_err == 0)
                    || (framework_err == -22 && impl_err == 0)
                    || (framework_err == MediaPlayer.MEDIA_ERROR_UNKNOWN && impl_err == -5006)) {
                // these error codes are not reported to the listener
            } else {
                mSkyAbstractPlayerListener
                        .onError(SkyPlayerError.ERROR_UNKNOWN);
            }
            return true;
        }
    };

    private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            mCurrentBufferPercentage = percent;
        }

    };

    /**
     * Buffering start arms a 100 ms repeating timer whose first tick is at 0 ms, so the ninth
     * tick, at about 800 ms, reports BUFFERING_START from the timer thread. A buffering end before
     * then cancels it, so short stalls send only BUFFERING_END. Returning false leaves the info
     * unhandled.
     */
    public MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(final MediaPlayer mp, int what, int extra) {
            switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (first && canBuffer) {
                    first = false;
                    timer = new Timer();
                    timer.schedule(new TimerTask() {

                        private int count = 0;

                        @Override
                        public void run() {
                            count++;
                            if (count >= 9) {// 如果900ms内没结束缓冲就回调
                                mSkyAbstractPlayerListener
                                        .onInfo(SkyPlayerInfo.BUFFERING_START,
                                                "");
                                count = 0;
                                // Cancelling from inside the task stops its own timer; first stays
                                // false until BUFFERING_END, so one stall is reported once.
                                stopTimer();
                            }
                        }

                    }, 0, 100);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                first = true;
                stopTimer();
                mSkyAbstractPlayerListener.onInfo(SkyPlayerInfo.BUFFERING_END,
                        "");
                break;
            }
            return false;
        }
    };

    private void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }

    private void setVideoURI(Uri uri, Map<String, String> headers) {
        mUri = uri;
        mHeaders = headers;
        openVideo();
    }

    /**
     * TRANSPARENT pixel format lets views behind this surface show where no video is drawn.
     */
    private void initVideoView(Context context) {
        this.mContext = context;
        mVideoWidth = 0;
        mVideoHeight = 0;
        getHolder().addCallback(mSHCallback);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Synchronized because both the timer thread and the callback or control threads call it.
     */
    private synchronized void stopTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * A null URI returns without touching state. Listeners are set before setDataSource so no
     * event is missed, and mCurrentState becomes PREPARING only after prepareAsync is issued. On
     * failure mMediaPlayer keeps the partly built instance, so stop or release still frees it.
     */
    private void openVideo() {
        if (mUri == null) {
            return;
        }
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mCurrentBufferPercentage = 0;
            mMediaPlayer.setDataSource(mContext, mUri, mHeaders);
            if (mSurfaceHolder != null) {
                mMediaPlayer.setDisplay(mSurfaceHolder);
            }
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();
            mCurrentState = SkyPlayerState.STATE_PREPARING;
        } catch (Exception ex) {
            Log.d("ZC", ">ZC<  Unable to open content: " + mUri, ex);
            mCurrentState = SkyPlayerState.STATE_ERROR;
            mSkyAbstractPlayerListener.onError(SkyPlayerError.ERROR_UNKNOWN);
        }
    }

    /**
     * Left and right get the same margin, and so do top and bottom; with MATCH_PARENT size this
     * shrinks the view and keeps it centered. The cast needs FrameLayout.LayoutParams as set in
     * init.
     */
    private void setVideoScaleFrameLayout(int leftMargin, int topMargin) {
        ViewGroup.LayoutParams mLayoutParams = this.getLayoutParams();
        ((FrameLayout.LayoutParams) mLayoutParams).leftMargin = leftMargin;
        ((FrameLayout.LayoutParams) mLayoutParams).rightMargin = leftMargin;
        ((FrameLayout.LayoutParams) mLayoutParams).topMargin = topMargin;
        ((FrameLayout.LayoutParams) mLayoutParams).bottomMargin = topMargin;
        setLayoutParams(mLayoutParams);
    }

    /**
     * Returns the smaller of the two ratios, the largest uniform scale that fits the video inside
     * the screen. Example: 1920x1080 screen and 1440x1080 video give min(1.333, 1.0) = 1.0; a zero
     * video size gives infinity on that side.
     */
    public double calculateZoom(double ScreenWidth, double ScreenHeight,
            double VideoWidth, double VideoHeight) {
        double dw = ScreenWidth / VideoWidth;
        double dh = ScreenHeight / VideoHeight;
        double dRet;
        if (dw > dh)
            dRet = dh;
        else
            dRet = dw;
        return dRet;
    }
}
