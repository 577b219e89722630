/*
 * Logs player info events and returns false, so each event is reported as not handled.
 */
package com.cybenia.tv.vod.activity;

import android.media.MediaPlayer;

import app.debug.VodLogger;

public final class LiveTvActivity$InfoListener implements MediaPlayer.OnInfoListener {
    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        VodLogger.info("MediaPlayer info! what: ,extra: " + extra);
        return false;
    }
}
