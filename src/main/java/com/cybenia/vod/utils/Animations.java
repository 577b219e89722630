/*
 * Builds the paired 500 ms transitions used when an activity leaves or enters the screen. Each
 * call returns a new AnimationSet that runs a fade and a vertical slide together with one shared
 * interpolator; slide distances are fractions of the animated view's own height, so the same set
 * fits any view size.
 */
package com.cybenia.vod.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class Animations {

    //退出activity，top->bottom
    public static Animation topToBottom() {
        AnimationSet animationSet = new AnimationSet(true);
        Animation alphaAnim = new AlphaAnimation(1.0f, 0);
        alphaAnim.setDuration(500);
        animationSet.addAnimation(alphaAnim);
        // Y goes from 0 to 1 of the view's height, so the view ends exactly one height lower while
        // it fades out.
        Animation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f);
        translateAnim.setDuration(500);
        animationSet.addAnimation(translateAnim);
        return animationSet;
    }

    //进入activity，bottom -> top
    public static Animation BottomToTop() {
        AnimationSet animationSet = new AnimationSet(true);
        Animation alphaAnim = new AlphaAnimation(0, 1f);
        alphaAnim.setDuration(500);
        animationSet.addAnimation(alphaAnim);
        Animation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnim.setDuration(500);
        animationSet.addAnimation(translateAnim);
        return animationSet;
    }
}
