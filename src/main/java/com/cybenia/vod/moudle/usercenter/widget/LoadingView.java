/*
 * Inflates a loading layout into itself and spins its progress image about its centre, either
 * endlessly or as one partial turn from a computed start angle that then hands over to the endless
 * spin. When loading ends, stopLoadingAndAlphaToZero either reports at once or first fades a
 * background layout to transparent, then reports through LoadingViewStopCallBack. The callback
 * must be set with setOnLoadingViewStopCallBack before stopLoadingAndAlphaToZero runs, because
 * that method calls it without checking it.
 */
package com.cybenia.vod.moudle.usercenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybenia.tv.vod.R;

public class LoadingView extends RelativeLayout {

    // 用于播放背景进度条
    public ImageView iv_progressbar;
    // 进度条播放动画
    private RotateAnimation animrotaAnimation;
    // 用于背景播放动画
    public RelativeLayout rela_detile_alpha_loadingac;

    public LoadingView(Context context) {
        super(context);
        InitView();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        InitView();
    }

    /**
     * 初始化视图
     */
    public void InitView() {
        // attachToRoot is true, so the layout's views become children of this view, and the
        // findViewById lookups below depend on that.
        LayoutInflater.from(getContext()).inflate(R.layout.view_loading, this, true);
        //初始化背景图片
        iv_progressbar = (ImageView) this.findViewById(R.id.iv_progressbar_loadingac);
        rela_detile_alpha_loadingac = (RelativeLayout) this.findViewById(R.id.rela_detile_alpha_loadingac);

    }

    /**
     * progresebar播放旋转进度条动画
     *
     */
    public void startAnimation() {
        // Both branches build the same rotation, so each call replaces the previous animation
        // object. Pivots at 0.5 of the image's own width and height make it turn about its centre.
        if (animrotaAnimation == null) {
            animrotaAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animrotaAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        // It spins forever, one turn per 1000 ms, until the image's animation is
        // cleared.
        animrotaAnimation.setRepeatCount(Animation.INFINITE);// infinite repeated
        LinearInterpolator lir = new LinearInterpolator();
        animrotaAnimation.setInterpolator(lir);
        animrotaAnimation.setRepeatMode(Animation.RESTART);
        animrotaAnimation.setDuration(1000);
        iv_progressbar.startAnimation(animrotaAnimation);

    }

    /**
     * progresebar播放旋转进度条动画
     *
     * @param degrees 角度
     *
     */
    public void startAnimation(float degrees) {

        // The start angle is worked out first: degrees of 360 or more are reduced mod 360, then
        // any nonzero result gets 28 added. For example 400 becomes 40 and the turn starts at 68;
        // 720 becomes 0 and the turn starts at 0. Negative values are not reduced.
        float fromDegrees = 0f;
        if (degrees >= 360) {
            degrees = degrees % 360;
        }
        if (degrees != 0) {
            fromDegrees = degrees + 28;
        } else {
            fromDegrees = 0;
        }

        if (animrotaAnimation == null) {
            animrotaAnimation = new RotateAnimation(fromDegrees, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animrotaAnimation = new RotateAnimation(fromDegrees, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        LinearInterpolator lir = new LinearInterpolator();
        animrotaAnimation.setInterpolator(lir);
        // The duration is fixed at 1000 ms whatever the arc, so a shorter arc turns more slowly
        // under the linear interpolator.
        animrotaAnimation.setDuration(1000);
        // No repeat count is set, so this partial turn runs once. Its end handler calls
        // startAnimation(), which switches the image to the endless full-turn spin.
        animrotaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iv_progressbar.startAnimation(animrotaAnimation);

    }
    /**
     * 通知回调动画已结束；非 51 时先将背景透明度渐变为 0
     *
     * @param whichAcitivity 区别从哪个activity跳转至播放页面
     */
    public void stopLoadingAndAlphaToZero(final int whichAcitivity) {

        // For 51 the callback fires immediately. For any other value the background fades to alpha
        // 0 over 200 ms, and the callback runs in the end action once the fade is done.
        if (whichAcitivity == 51) {
            animationStop.animationStop(whichAcitivity);
        } else {
            rela_detile_alpha_loadingac.animate().alpha(0).setDuration(200).withEndAction(new Runnable() {
                public void run() {
                    animationStop.animationStop(whichAcitivity);
                }
            });
        }
    }

    /**
     * 设置动画结束时的回调
     *
     * @param animationStop
     */
    public void setOnLoadingViewStopCallBack(LoadingViewStopCallBack animationStop) {
        this.animationStop = animationStop;
    }

    /**
     * Null until setOnLoadingViewStopCallBack is called.
     */
    public LoadingViewStopCallBack animationStop;

    public interface LoadingViewStopCallBack {
        public void animationStop(int whichAcitivity);
    }

}
