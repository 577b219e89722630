/*
 * Builds and toggles the local music playback overlays inside mRoot. show creates each overlay
 * lazily, adds it once and refreshes its player callback on every call. The controller and option
 * overlays hide each other and skip the base show, while the music overlay and all other states
 * continue to the base class.
 */
package com.cybenia.vod.moudle.localplay.overlay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.vod.moudle.play.views.VideoPlayOverlayHelper;

public class LocalMusicOverlayHelper extends VideoPlayOverlayHelper {
    private LocalMusicOverlay musicOverlay;

    public LocalMusicOverlayHelper(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public void show(PLAY_STATE type) {
        if (mRoot == null) {
            return;
        }

        // Controller, option and init-option states are handled here only and skip the base implementation
        switch (type) {
            case PLAY_CONTROLLER:
            case PLAY_CONTROLLER_DLNA:
                hide(PLAY_STATE.PLAY_OPTION);
                // The controller is created once and then reused, and the callback is reassigned
                // on each show so that a replaced mPlayerCallback reaches the existing controller.
                if (controller == null) {
                    controller = new LocalMusicOverlayController(mContext);
                    mRoot.addView((View) controller,mLayoutParams);
                }
                controller.setPlayerCallback(mPlayerCallback);
                controller.show();
                return;
            case PLAY_OPTION:
                hide(PLAY_STATE.PLAY_CONTROLLER);
                if (option == null) {
                    option = new LocalMusicOverlayOption(mContext);
                    ((LocalMusicOverlayOption) option).init(null, null);
                    mRoot.addView((View) option,mLayoutParams);
                    // The option is hidden right after it is attached, and it becomes visible only
                    // through the show call below.
                    option.hide();
                }
                option.setPlayerCallback(mPlayerCallback);
                option.show();
                return;
            case PLAY_LOCAL_MUSIC:
                if (musicOverlay == null){
                    musicOverlay = new LocalMusicOverlay(mContext);
                    mRoot.addView(musicOverlay, mLayoutParams);
                }
                musicOverlay.setPlayerCallback(mPlayerCallback);
                musicOverlay.show();
                // This case breaks instead of returning, so the base show also runs for this
                // state.
                break;
            case INIT_OPTION:
                return;
        }

        super.show(type);

        switch (type){
            case PLAY_ERROR:
            case PLAY_FINISH:
                if (error != null) {
                    ((View)error).setBackgroundResource(com.cybenia.tv.vod.R.drawable.setlist_bg);
                }
                break;
        }


    }

    @Override
    public void hide(PLAY_STATE type) {
        if (mRoot == null) {
            return;
        }

        switch (type){
            case PLAY_LOCAL_MUSIC:
                if (musicOverlay != null) {
                    musicOverlay.hide();
                }
                break;
        }

        // The base hide runs for every state, the music state included.
        super.hide(type);
    }
}
