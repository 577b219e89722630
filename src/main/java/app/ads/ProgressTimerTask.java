/*
 * A TimerTask that polls the player from the shared PlaybackTimerState. When an AdsManager and
 * player exist and playback has progressed, it posts message 1 to the state's handler. That
 * message carries the remaining and current times. With no manager or player and no pause set, it
 * posts message 2 and sleeps 100 ms. Every exception is caught and logged, so a failing run does
 * not end the Timer thread.
 */
package app.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.account.Logger;
import app.ads2.PlaybackProgress;
import app.ads.api.VideoPlayer;

import java.util.TimerTask;

public final class ProgressTimerTask extends TimerTask {
    public final PlaybackTimerState state;

    public ProgressTimerTask(PlaybackTimerState playbackTimerState) {
        this.state = playbackTimerState;
    }

    @Override
    public final void run() {
        PlaybackTimerState playbackTimerState = this.state;
        try {
            AdsManager adsManager = playbackTimerState.adsManager;
            if (adsManager != null) {
                VideoPlayer player = adsManager.player;
                if (player != null) {
                    PlaybackProgress progress = player.getProgress();
                    // A null progress skips this tick without posting anything.
                    if (progress == null) {
                        return;
                    }
                    float currentTime = progress.currentTime;
                    boolean playing = playbackTimerState.adsManager.player.playing();
                    // Report progress only while playing or once playback has moved past the start
                    if (!playing && (playing || !(currentTime > 0.0d))) {
                        return;
                    }
                    Message message = Message.obtain();
                    message.what = 1;
                    // For example, totalPlayTime 15 and currentTime 4.5 give 10.5. If currentTime
                    // passes totalPlayTime, the result is negative.
                    float remainingTime = playbackTimerState.adsManager.totalPlayTime - currentTime;
                    Bundle bundle = new Bundle();
                    bundle.putFloat("time", remainingTime);
                    bundle.putFloat("currentTime", currentTime);
                    message.setData(bundle);
                    Handler handler = playbackTimerState.handler;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                    return;
                }
            }
            // Reached when adsManager or its player is null. The handler is not null-checked on
            // this path, and any resulting exception lands in the catch.
            if (!playbackTimerState.paused) {
                playbackTimerState.handler.sendEmptyMessage(2);
                // The sleep blocks the Timer thread and delays its next scheduled runs.
                Thread.sleep(100L);
                return;
            }
            Logger.debug("mTimer.schedule ==== mPaused==true");
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
