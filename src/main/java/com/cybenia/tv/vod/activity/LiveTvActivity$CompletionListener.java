/*
 * Logs when the live player reports that playback reached its end, and does nothing else.
 */
package com.cybenia.tv.vod.activity;

import android.media.MediaPlayer;

import app.debug.VodLogger;

public final class LiveTvActivity$CompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VodLogger.info("Player Completion！ ");
    }
}
