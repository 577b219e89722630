/*
 * Shows a countdown over the top-view video as playback advances. Each progress update logs the
 * values and stores the remaining whole seconds in the activity's countDownSeconds. It then hides
 * or updates the countDown view and reports play time through AdRequestFactory.
 */
package app.launcher;

import android.view.View;

import com.sh.ott.video.ad.AdRequestFactory;
import com.sh.ott.video.base.OnProgressChangedListener;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import app.account.AppUtil;
import app.ads.api.AdPlayerEvents;
import app.debug.VodLogger;

public final class TopViewProgressListener implements OnProgressChangedListener {
    public final LauncherActivity activity;

    public TopViewProgressListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoProgressChanged(long duration, long position) {
        LauncherActivity activity = this.activity;
        StringBuilder builder = new StringBuilder("topview shVideoView onVideoProgressChanged  duration:").append(duration).append("  position : ");
        builder.append(position);
        VodLogger.info(builder.toString());
        // Integer division truncates: duration 15500 and position 3000 give 12500 / 1000 = 12.
        // Anything under 1000 left, or a position past the duration, gives 0 or less, and that
        // hides the view.
        long time = (duration - position) / 1000;
        activity.countDownSeconds = time;
        if (time < 1) {
            activity.homeBinding.countDown.setVisibility(View.GONE);
        } else {
            // Visibility is only set when it differs, so repeated ticks do not reapply it.
            if (activity.homeBinding.countDown.getVisibility() != View.VISIBLE) {
                activity.homeBinding.countDown.setVisibility(View.VISIBLE);
            }
            activity.homeBinding.countDown.setText(AppUtil.buildCountdownText(activity.countDownSeconds));
        }
        // The cast binds to position before the division, so the reported value is the int of
        // position divided by 1000; for example, 3000 gives 3.
        AdRequestFactory.getInstants().reportStartPageAdPlayTime((int) position / 1000, AdPlayerEvents.PlayTimeSource.VIDEO_SECOND);
    }
}
