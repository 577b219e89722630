/*
 * Gives the poster image its focus look. On focus it registers the view with the owner's focus
 * border and animates it at scale 1.0, and on blur it clears both. It does nothing while the owner
 * has no border view.
 */
package com.cybenia.tv.vod.videodetail.intro;

import android.view.View;

import com.cybenia.tv.vod.utils.FocusUtil;

public final class PosterFocusListener extends VideoDetailIntroView.ItemFocusListener {

    public final VideoDetailIntroView owner;

    public PosterFocusListener(VideoDetailIntroView owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (owner.focusBorderView != null) {
                owner.focusBorderView.setFocusView(v);
                FocusUtil.setFocusAnimator(v, owner.focusBorderView, 1.0f);
            }
        } else {
            if (owner.focusBorderView != null) {
                owner.focusBorderView.setUnFocusView(v);
                FocusUtil.setUnFocusAnimator(v);
            }
        }
    }
}
