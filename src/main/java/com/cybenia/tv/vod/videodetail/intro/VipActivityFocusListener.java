/*
 * Focus listener for the VIP activity button. It runs the shared scale-and-border handling, then
 * brings the focus image to the front on focus and the blur image on blur.
 */
package com.cybenia.tv.vod.videodetail.intro;

import android.view.View;

public final class VipActivityFocusListener extends VideoDetailIntroView.ItemFocusListener {

    public final VideoDetailIntroView owner;

    public VipActivityFocusListener(VideoDetailIntroView owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        if (hasFocus) {
            owner.vipActivityFocus.bringToFront();
        } else {
            owner.vipActivityBlur.bringToFront();
        }
    }
}
