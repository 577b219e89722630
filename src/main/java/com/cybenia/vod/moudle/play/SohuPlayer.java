package com.cybenia.vod.moudle.play;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.calmelia.tv.player.entity.PlayInfo;

import java.io.IOException;

/**
 * The media player of the legacy player fragment: plays one address on the platform MediaPlayer
 * into the fragment's surface and reports prepared, completion and errors to the fragment. The
 * pause advert of the original player is not shown here, so there is none to hide.
 */
public class SohuPlayer {

    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mHolder;
    private final PlayInfo mPlayInfo = new PlayInfo();
    private boolean mPrepared;

    public void setDisplay(SurfaceHolder holder) {
        mHolder = holder;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    /** Starts playing url; the listeners hear when it is ready, ends or fails. */
    public void play(String url, String title, final MediaPlayer.OnPreparedListener prepared,
                     MediaPlayer.OnCompletionListener completion, MediaPlayer.OnErrorListener error) {
        release();
        mPlayInfo.setVideoTitle(title);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                mp.start();
                prepared.onPrepared(mp);
            }
        });
        mMediaPlayer.setOnCompletionListener(completion);
        mMediaPlayer.setOnErrorListener(error);
        if (mHolder != null) {
            mMediaPlayer.setDisplay(mHolder);
        }
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            error.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public PlayInfo getPLayInfo() {
        return mPlayInfo;
    }

    public void hidePauseAd() {
    }

    public void selectTrack(int index) {
        if (mPrepared) {
            mMediaPlayer.selectTrack(index);
        }
    }

    public void start() {
        if (mPrepared) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void stop() {
        if (mPrepared) {
            mMediaPlayer.stop();
            mPrepared = false;
        }
    }

    public void seekTo(int msec) {
        if (mPrepared) {
            mMediaPlayer.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return mPrepared && mMediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }
}
