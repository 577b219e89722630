/*
 * On click, clears the focus border from the video view, expands the player to full screen inside
 * the window's decor view, refreshes the playback controls and reports a fullscreen custom event.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.activity.TempletActivity;

public final class TempletFullscreenClickListener implements View.OnClickListener {
    public final TempletActivity activity;

    public TempletFullscreenClickListener(TempletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The border is cleared first, so it is not left around the small player once the video
        // covers the window.
        this.activity.focusBorder.setUnFocusView(this.activity.videoView);
        this.activity.focusBorder.clearFocus();
        this.activity.videoView.startLayoutParamsFull((ViewGroup) this.activity.getWindow().getDecorView(), this.activity.videoView);
        this.activity.refreshPlaybackControl();
        RequestManager.getInstance();
        RequestManager.reportCustomEvent("6_templet", "6_templet_fullscreen", null, null, null, null);
    }
}
