/*
 * Logs both codes of a player error and returns false; for MediaPlayer, that means the completion
 * listener is called next.
 */
package com.cybenia.tv.vod.activity;

import android.media.MediaPlayer;

import app.debug.VodLogger;

public final class LiveTvActivity$PlayerErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        VodLogger.debug("MediaPlayer error! what: " + what);
        VodLogger.debug("MediaPlayer error! extra: " + extra);
        return false;
    }
}
