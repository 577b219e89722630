/*
 * Manages the local video playback overlays on top of the base video overlay helper. show handles
 * the option overlay itself, ignores INIT_OPTION and passes every other state to the base class.
 * showSubtitle and hideSubtitle manage a lazily created subtitle overlay separately from show and
 * hide.
 */
package com.cybenia.vod.moudle.localplay.overlay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.vod.moudle.play.views.VideoPlayOverlayHelper;
import com.calmelia.tv.util.log.LogManager;

public class LocalVideoOverlayHelper extends VideoPlayOverlayHelper {
    private LocalSubtitleOverlay subtitle;

    public LocalVideoOverlayHelper(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public void show(PLAY_STATE type) {
        if (mRoot == null) {
            return;
        }

        switch (type){
            case PLAY_OPTION:
                hide(PLAY_STATE.PLAY_CONTROLLER);
                LogManager.d("PlayerLocal", "PLAY_OPTION");
                if (option == null) {
                    option = new LocalVideoOverlayOption(mContext);
                    // The callback is set before init because LocalVideoOverlayOption.initData
                    // asks mPlayerCallback for the track lists and leaves them out when it is
                    // null.
                    option.setPlayerCallback(mPlayerCallback);
                    ((LocalVideoOverlayOption) option).init(null, null);
                    mRoot.addView((View) option,mLayoutParams);
                    option.hide();
                }else{
                    option.setPlayerCallback(mPlayerCallback);
                }
                option.show();
                break;
            case INIT_OPTION:
                break;
            default:
                super.show(type);
                break;

        }
    }

    public void showSubtitle(String str){
        if (subtitle == null) {
            subtitle = new LocalSubtitleOverlay(mContext);
            // The subtitle overlay is added to mRoot only on first use, and later calls only
            // update its text.
            mRoot.addView(subtitle,mLayoutParams);
        }
        subtitle.update(str);
    }

    public void hideSubtitle(){
        if (subtitle != null) {
            subtitle.hide();
        }
    }
}
