/*
 * Logs each buffering percentage reported by the live player; it changes no playback state.
 */
package com.cybenia.tv.vod.activity;

import android.media.MediaPlayer;

import app.debug.VodLogger;

public final class LiveTvActivity$BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        VodLogger.info("Player BufferingUpdate： " + percent);
    }
}
