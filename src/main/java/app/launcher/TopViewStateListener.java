/*
 * Maps top-view player state codes to ad reporting and layout changes on the launcher. State 2
 * reports play start; on its first occurrence, if topViewVideoView is set, it also loads home
 * content and clears the video background. States 5 and -1 report play end, release the top view
 * and hide its video, and -1 hides videoRoot first. State 3 only clears the background, and other
 * codes do nothing. The activity's topViewStarted flag limits the first-start work to one run.
 */
package app.launcher;

import android.view.View;

import com.sh.ott.video.ad.AdRequestFactory;
import com.sh.ott.video.player.base.OnStateChangeListener;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;

import java.util.HashMap;

import app.ads.api.AdPlayerEvents;

public final class TopViewStateListener implements OnStateChangeListener {
    public final LauncherActivity activity;

    public TopViewStateListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlayerStateChanged(int state, HashMap<String, Object> extra) {
        // PLAY_END is the event reported on both end paths, state 5 and state -1.
        AdPlayerEvents.TopViewState playEvent = AdPlayerEvents.TopViewState.PLAY_END;
        LauncherActivity activity = this.activity;
        if (state != -1) {
            if (state != 5) {
                if (state != 2) {
                    if (state == 3) {
                        activity.homeBinding.videoRoot.setBackgroundResource(R.drawable.transparent);
                    }
                } else {
                    AdRequestFactory.getInstants().reportStartPageTopViewAd(AdPlayerEvents.TopViewState.PLAY_START);
                    if (!activity.topViewStarted) {
                        // The flag is set before the null check, so if topViewVideoView is null on
                        // the first state 2, this listener never runs the home content and
                        // background steps.
                        activity.topViewStarted = true;
                        if (activity.topViewVideoView != null) {
                            activity.loadHomeContent();
                            activity.homeBinding.videoRoot.setBackgroundResource(R.drawable.transparent);
                        }
                    }
                    // Progress updates start on every state 2 event while topViewVideoView is
                    // present.
                    if (activity.topViewVideoView != null) {
                        activity.topViewVideoView.getFilmVideoController().startUpdateProgress();
                    }
                }
            } else {
                AdRequestFactory.getInstants().reportStartPageTopViewAd(playEvent);
                activity.releaseTopView();
                activity.hideTopViewVideo();
            }
        } else {
            activity.homeBinding.videoRoot.setVisibility(View.GONE);
            AdRequestFactory.getInstants().reportStartPageTopViewAd(playEvent);
            activity.releaseTopView();
            activity.hideTopViewVideo();
        }
    }

    @Override
    public final void onScreenModeChanged(int mode) {
    }
}
