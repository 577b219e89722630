/*
 * Wraps an ijk media player for video-on-demand playback and passes its events to one
 * PlayerListener. It keeps its own status so that prepare, start, pause and stop only call the
 * player in the states they allow. Callers run init, give a source with openRemoteFile or
 * openAssetFile, call prepare, and start playback through onStart or onResume once onPrepared has
 * reported. changeDefinition reloads another URL from the builder and resumes at the saved
 * position when preparation ends. A Timer polls every second and posts to a Handler that reports
 * position and duration in seconds, until completion or onDestroy releases the player.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.cybenia.tv.vod.lib.log.Logger;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * 播放器包装类
 */
public class MediaPlayerWrapper implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnSeekCompleteListener,IMediaPlayer.OnInfoListener{
    /**
     * Cancelled in changeDefinition and onCompletion and replaced with a fresh Timer in onPrepared;
     * a cancelled Timer rejects further schedule calls.
     */
    private Timer mTimer = new Timer();
    /**
     * Passed as the player's mediacodec option; enableHardwareDecoding lowers it to 0 for the
     * listed device models before applying it.
     */
    private int mCodec = 1;
    private Context mContext;
    private SohuPlayitemBuilder mBuilder;
    private String mUrl;
    /**
     * Playback position in milliseconds, captured by changeDefinition before the reload and sought
     * to in onPrepared.
     */
    private long mPosition;
    private PlayerListener mPlayerListener;
    private final String TAG = MediaPlayerWrapper.class.getSimpleName();

    protected IMediaPlayer mPlayer;
    /**
     * One of the STATUS constants below; init, prepare, changeDefinition, onPrepared and the
     * start, pause and stop methods set it, and the control methods read it to decide whether to
     * call the player.
     */
    private int mStatus = STATUS_IDLE;
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_PREPARING = 1;
    private static final int STATUS_PREPARED = 2;
    private static final int STATUS_STARTED = 3;
    private static final int STATUS_PAUSED = 4;
    private static final int STATUS_STOPPED = 5;
    private static final int DEFAULT_DEFENITION = 8;
    /**
     * Starts at 8, the value changeDefinition maps to getOriginalUrl; changeDefinition updates
     * this field for the values it maps to a URL.
     */
    private int mCurrentDefinition = DEFAULT_DEFENITION;
    /**
     * Set when a buffering start pauses playback, so that the matching buffering end resumes it.
     */
    private boolean needResume;
    /**
     * Set only by changeDefinition, so that onPrepared seeks and starts; after a plain prepare it
     * stays false and playback waits for onStart or onResume.
     */
    private boolean mStartOnPrepared;


    public MediaPlayerWrapper(Context context, PlayerListener mListener) {

        this.mPlayerListener = mListener;
        this.mContext = context;
    }

    /**
     * Creates a fresh player and sets status back to IDLE; it must run before any open, prepare or
     * changeDefinition call, and again after onCompletion or onDestroy has released the player.
     */
    public void init() {
        mStatus = STATUS_IDLE;
        mPlayer = new IjkMediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnSeekCompleteListener(this);

        // The info listener given to the player is this anonymous one, which returns false, not
        // the class's own onInfo; the buffering handling in onInfo runs only if the wrapper is
        // registered some other way, for example through getPlayer.
        mPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                return false;
            }
        });

        // Codec options are applied here, before any source is opened and prepared.
        enableHardwareDecoding();
        if (mPlayerListener != null) {
            mPlayerListener.onInited();
        }
    }

    private void enableHardwareDecoding() {
        if (mPlayer instanceof IjkMediaPlayer) {
            IjkMediaPlayer player = (IjkMediaPlayer) mPlayer;
            /**
             * 以下机型关闭硬解：H4401，MagicBox_M13，MiBOX_mini，MiBOX3
             */
            Build build = new Build();
            // MODEL is a static field of Build; the instance only serves to reach it.
            String model = build.MODEL;
            if (model.equals("H4401") || model.equals("MagicBox_M13") || model.equals("MiBOX_mini") || model.equals("MiBOX3")) {
                mCodec = 0;
            }
            // Receives 1, or 0 when the model check above matched.
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", mCodec);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 60);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 0);

            // 跳过环路过滤
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        }
    }

    /**
     * An IOException is printed and swallowed, so the caller gets no sign of failure and the
     * player has no source.
     */
    public void openRemoteFile(String url) {
        try {
            mPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * readAt skips forward or rewinds the stream so each read starts at the requested position.
     */
    public void openAssetFile(Context context, String asset) {
        try {
            final AssetManager am = context.getResources().getAssets();
            final InputStream is = am.open(asset);
            // Marking with the largest limit keeps the whole stream rewindable, so readAt can
            // reset to the start when a read goes backward.
            is.mark(Integer.MAX_VALUE);
            IMediaDataSource dataSource = new IMediaDataSource() {
                private long mReadPos = 0;

                @Override
                public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
                    // A backward request rewinds to the start and the loop below skips forward;
                    // for example, with mReadPos at 500 and position 100 it resets to 0, then
                    // skips 100 bytes.
                    if (position < mReadPos) {
                        is.reset();
                        mReadPos = 0;
                    }
                    while (mReadPos < position) {
                        long skipped = is.skip(position - mReadPos);
                        // A skip that makes no progress is treated as end of stream, and -1 goes
                        // back to the player.
                        if (skipped <= 0) {
                            return -1;
                        }
                        mReadPos += skipped;
                    }
                    int read = is.read(buffer, offset, size);
                    // Only a positive count moves mReadPos; -1 at end of stream leaves it as it
                    // was.
                    if (read > 0) {
                        mReadPos += read;
                    }
                    return read;
                }

                @Override
                public long getSize() throws IOException {
                    // Returns the count that InputStream.available gives, which is what can be
                    // read without blocking.
                    return is.available();
                }

                @Override
                public void close() throws IOException {
                    is.close();
                }
            };

            // The stream stays open for the player's reads and is closed through the data source's
            // close.
            mPlayer.setDataSource(dataSource);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public IMediaPlayer getPlayer() {
        return mPlayer;
    }

    public void setBuilder(SohuPlayitemBuilder builder) {
        mBuilder = builder;
    }

    public int getCurrentDefinition () {
        return mCurrentDefinition;
    }

    /**
     * Reloads the player on the URL for the requested definition and resumes at the current
     * position once it is prepared; mBuilder must already be set.
     */
    public void changeDefinition (int definition) {
        // Read before the reset below, after which the player no longer holds this position.
        mPosition = mPlayer.getCurrentPosition();

        switch (definition) {
            case 1:
                mUrl = mBuilder.getFluencyUrl();
                mCurrentDefinition = definition;
                break;

            case 2:
                mUrl = mBuilder.getHighUrl();
                mCurrentDefinition = definition;
                break;

            case 4:
                mUrl = mBuilder.getSuperUrl();
                mCurrentDefinition = definition;
                break;

            case 8:
                mUrl = mBuilder.getOriginalUrl();
                mCurrentDefinition = definition;
                break;

            case 16:
                mUrl = mBuilder.getBluerayUrl();
                mCurrentDefinition = definition;
                break;

            case 32:
                mUrl = mBuilder.getFourkUrl();
                mCurrentDefinition = definition;
                break;

            // Any other value leaves mUrl and mCurrentDefinition as they were, so the current URL
            // is loaded again.
            default:

                break;
        }

        Uri uri = Uri.parse(mUrl);
        if (uri != null) {
            //切换清晰度时取消进度计时器，onPrepared 中重建
            mTimer.cancel();
            // stop only calls the player from STARTED or PAUSED, but it always notifies the
            // listener; reset then returns the player to idle so it accepts a new data source.
            stop();
            mPlayer.reset();

            try {
                mPlayer.setDataSource(uri.toString());

            } catch (Exception e) {
                e.printStackTrace();
                // On failure the player stays reset with no source, and status is not moved to
                // PREPARING.
                return;
            }

            // Preparation is asynchronous, so playback is started from onPrepared.
            mPlayer.prepareAsync();
            mStatus = STATUS_PREPARING;
            mStartOnPrepared = true;
        }
    }

    public boolean isPlaying() {
        return mPlayer == null ? false : mPlayer.isPlaying();
    }

    /** The player's volume on each channel (0 silent to 1 full); nothing without a player. */
    public void setVolume(float leftVolume, float rightVolume) {
        if (mPlayer != null) {
            mPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * 播放准备
     */
    public void prepare() {
        // Ignored in any other status, so a second prepare while PREPARING, or after PREPARED,
        // does nothing.
        if (mPlayer != null && (mStatus == STATUS_IDLE || mStatus == STATUS_STOPPED)) {
            mPlayer.prepareAsync();//准备播放
            mStatus = STATUS_PREPARING;
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (mPlayer != null) {
            // The player is stopped only from STARTED or PAUSED, but the listener is told whenever
            // a player exists.
            if (mStatus == STATUS_STARTED || mStatus == STATUS_PAUSED) {
                mPlayer.stop();
                mStatus = STATUS_STOPPED;
            }
            if (mPlayerListener != null) {
                mPlayerListener.onStopListener();
            }
        }
    }

    /**
     * 暂停播放
     */
    private void pause() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying() && mStatus == STATUS_STARTED) {// 播放中才可暂停
                mPlayer.pause();
                mStatus = STATUS_PAUSED;
            }
            if (mPlayerListener != null) {
                // Reports whole seconds, so 65400 ms becomes 65, while onStartListener gets
                // milliseconds.
                mPlayerListener.onPauseListener(mPlayer.getCurrentPosition() / 1000);
            }
        }
    }

    /**
     * 开始播放
     */
    private void start() {
        if (mPlayer != null) {
            // Starts only from PREPARED or PAUSED; in other states the listener is still called
            // with the current position.
            if (mStatus == STATUS_PREPARED || mStatus == STATUS_PAUSED) {
                mPlayer.start();
                mStatus = STATUS_STARTED;
            }
            if (mPlayerListener != null) {
                mPlayerListener.onStartListener(mPlayer.getCurrentPosition());
            }
        }
    }

    /**
     * 播放跳到pos位置（秒）
     * @param pos
     */
    public void seek(int pos) {
        if (mPlayer != null) {
            // Converts seconds to milliseconds: seek(0) becomes seekTo(1000) and seek(90) becomes
            // seekTo(90000).
            pos = pos == 0 ? 1 : pos;
            mPlayer.seekTo(pos * 1000);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        mStatus = STATUS_PREPARED;
        if (mPlayerListener != null) {
            mPlayerListener.onPrepared();
        }
        // True only after changeDefinition; seeking to the saved position before start makes the
        // new definition resume where the old one stopped.
        if (mStartOnPrepared) {
            mStartOnPrepared = false;
            mPlayer.seekTo(mPosition);
            start();
        }
        //每隔1秒调用一次更新进度
        mTimer.cancel();
        // A new TimerTask is built as well, because a task that has been scheduled once cannot be
        // scheduled again; a delay of 0 and a period of 1000 give one report at once, then one
        // each second.
        mTimer = new Timer();
        mTimerTask = newProgressTask();
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int progress) {
        if (mPlayerListener != null) {
            // The value goes to the listener as its percent, unchanged.
            mPlayerListener.onLoadProgressChangeListener(progress);
        }
    }

    /**
     * 播放完成触发函数
     * @param iMediaPlayer
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        //播放完成，取消进度更新并释放播放器
        mTimerTask.cancel();
        mTimer.cancel();
        if (mPlayer != null) {
            // After release the field is nulled, so isPlaying returns false, the progress handler
            // stops reporting and playback needs init again.
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }

        if (mPlayerListener != null) {
            mPlayerListener.onCompleteListener();

        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        if (mPlayerListener != null) {
            // Position after the seek, in milliseconds.
            mPlayerListener.onSeekListener(iMediaPlayer.getCurrentPosition());
        }
    }

    /**
     * 生命周期的回调
     */
    public void onStart() {
        start();
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
        start();
    }

    /**
     * Stops, releases and drops the player; the control methods then do nothing until init runs
     * again.
     */
    public void onDestroy() {
        stop();
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = null;

    }

    /**
     * 监听缓冲
     * @param mp
     * @param what
     * @param extra
     * @return
     */
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what){
            //开启缓冲
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                // Pauses only if the player is playing, so a buffering start before playback does
                // not set needResume.
                if(isPlaying()){
                    //暂停播放
                    onPause();
                    needResume=true;
                    Logger.d(TAG, "onInfo,Start");
                }
                if (mPlayerListener != null) {
                    mPlayerListener.onBufferingListenner(true);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                // start resumes from PAUSED, the status that pause set when buffering began.
                if (needResume) {
                    //恢复播放
                    start();
                    Logger.d(TAG, "onInfo,end");
                }
                if (mPlayerListener != null) {
                    mPlayerListener.onBufferingListenner(false);
                }
                break;
        }
        // Returns true for every info code, including those not handled.
        return true;
    }


    /**
     * start and seek callbacks get milliseconds, while pause and progress callbacks get seconds.
     */
    public interface PlayerListener {
        //初始化
        void onInited();

        //准备播放
        void onPrepared();
        //播放进度改变
        void onPlayProgressChangeListener(long position, long duration);

        //缓冲进度改变
        void onLoadProgressChangeListener(long percent);

        //开始播放
        void onStartListener(long position);

        //停止播放
        void onStopListener();

        //暂停播放
        void onPauseListener(long position);

        //播放完成
        void onCompleteListener();

        //播放拖拽监听
        void onSeekListener(long position);

        //是否缓冲
        void onBufferingListenner(boolean isBuffing);
    }

    /**
     * onPrepared replaces this task with a new one before each scheduling, so this first instance
     * is never run.
     */
    TimerTask mTimerTask = newProgressTask();

    private TimerTask newProgressTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread; the player is read once into a local so the null
                // check and isPlaying use the same reference.
                IMediaPlayer player = mPlayer;
                if (player != null && player.isPlaying()) {
                    // Passes the work to the handler, so the listener is called on the handler's
                    // thread and not the Timer's.
                    handleProgress.sendEmptyMessage(0);
                }
            }
        };
    }

    /**
     * 更新进度的handler
     */
    Handler handleProgress = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that builds the wrapper, which
        // must have one; 65400 ms of 5400000 is reported as 65 and 5400 seconds.
        public void handleMessage(Message msg) {
            if (mPlayer != null) {
                long position = mPlayer.getCurrentPosition() / 1000;
                long duration = mPlayer.getDuration() / 1000;
                if (mPlayerListener != null) {
                    mPlayerListener.onPlayProgressChangeListener(position, duration);
                }
            }
        }
    };
}
