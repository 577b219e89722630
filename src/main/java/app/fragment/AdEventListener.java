/*
 * Bridges ad playback callbacks to a BootFragment: it records ad details and launch parameters on
 * that fragment, hides the ad views, and asks the fragment's callback to start the launcher or to
 * finish boot. onTextChange stores the auto-start flag and launch target that onReset and onFinish
 * later pass to startLauncher, so those two use whatever values onTextChange last set.
 */
package app.fragment;

import android.view.View;

import app.debug.VodLogger;
import trace.FocusAnimator;
import com.sh.ott.video.ad.AdRequestFactory;
import com.sh.ott.video.view.ShVideoView;
import app.ads.api.AdPlayerEvents;
import app.player.control.ControlEventListener;

public final class AdEventListener implements ControlEventListener {
    /**
     * The fragment whose fields every callback reads and writes; no callback null-checks it, so it
     * must be given at construction.
     */
    public final BootFragment owner;

    public AdEventListener(BootFragment owner) {
        this.owner = owner;
    }

    /**
     * On an ad error the ad image is hidden and the launcher starts with the stored target and
     * flag; with no callback only the hiding happens.
     */
    @Override
    public final void onReset() {
        FocusAnimator.logEvent("ad_error");
        BootFragment owner = this.owner;
        View adImageView = owner.adImageView;
        if (adImageView != null) {
            adImageView.setVisibility(View.GONE);
        }
        BootFragment.BootFragmentListener callback = owner.callback;
        if (callback == null) return;
        boolean autoStart = owner.autoStart;
        callback.startLauncher(owner.launchTarget, autoStart);
    }

    @Override
    public final void onProgress(int aid, int dataType, boolean isPayAd, boolean isVideoDetailAvailable) {
        BootFragment owner = this.owner;
        owner.isPayAd = isPayAd;
        owner.isVideoDetailAvailable = isVideoDetailAvailable;
        owner.aid = aid;
        owner.dataType = dataType;
    }

    @Override
    public final void onFinish() {
        String playingVid = "";
        FocusAnimator.logEventDetail("ad_finish", playingVid);
        BootFragment owner = this.owner;
        // With auto-start the finish is reported with the COMPLETE state; otherwise the start-page
        // ad report is sent with true.
        if (owner.autoStart) {
            AdRequestFactory.getInstants().reportStartPageAdFinish(AdPlayerEvents.PageAdState.COMPLETE);
        } else {
            AdRequestFactory.getInstants().reportStartPageAd(true);
        }
        ShVideoView videoView = owner.videoView;
        if (videoView != null) {
            videoView.release(true, true, false);
        }
        VodLogger.info("boot finish onCompletion");
        BootFragment.BootFragmentListener callback = owner.callback;
        if (callback == null) return;
        boolean autoStart = owner.autoStart;
        callback.startLauncher(owner.launchTarget, autoStart);
    }

    @Override
    public final void onTextChange(String text, boolean b) {
        FocusAnimator.logEventDetail("ad_start", "isTopView=" + b + " hasTopViewUrl=" + (!(text == null || text.isEmpty())));
        BootFragment owner = this.owner;
        owner.autoStart = b;
        owner.launchTarget = text;
        BootFragment.BootFragmentListener callback = owner.callback;
        if (callback != null) {
            callback.onTopViewParams(text, b);
        }
        // homeBg is hidden without a null check, so it must already be bound when this runs.
        owner.homeBg.setVisibility(View.GONE);
    }

    @Override
    public final void onDismiss() {
        FocusAnimator.logEvent("ad_success");
        BootFragment owner = this.owner;
        BootFragment.BootFragmentListener callback = owner.callback;
        if (callback != null) {
            callback.onBootFinished();
        }
        // Unlike onReset, these two views are not null-checked and must already be set.
        owner.registrationText.setVisibility(View.GONE);
        owner.adImageView.setVisibility(View.GONE);
    }
}
