/*
 * Logs when the player finishes a seek; it is attached in startPlayer and does nothing else.
 */
package com.cybenia.tv.vod.activity;

import android.media.MediaPlayer;

import app.debug.VodLogger;

public final class LiveTvActivity$SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        VodLogger.info("MediaPlayer seek complete!");
    }
}
