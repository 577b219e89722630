/*
 * Shared base for the player render layouts: subclasses supply the play view, its container and
 * the player binding, while this class sizes the play view to a video aspect ratio and stores the
 * rotation. resize computes the view's layout width and height, requests layout, then posts a
 * runnable that calls the subclass's checkRotate. setRotate has to come before resize so the ratio
 * swap and the later rotation use the same angle.
 */
package com.sohu.sofa.sofaplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sohu.sofa.sofaplayer.util.OrientationManager;
import com.sohu.sofa.sofaplayer.util.ViewUtils;
import com.sohu.sofa.sofaplayer_java.SofaMediaPlayer;

import java.lang.ref.WeakReference;

import logconfig.LogConstants;

public abstract class BasePlayLayout extends RelativeLayout {

    private static final String TAG = "BasePlayLayout";
    // 视图
    protected View mPlayView;
    // 视图容器
    protected RelativeLayout layoutVideoContainer;
    // 旋转角度
    protected int mRotate;

    public BasePlayLayout(Context context) {
        super(context);
    }

    public BasePlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void bindPlayer(SofaMediaPlayer player);

    public abstract void cleanSurfaceBeforeChangeVideo();

    public abstract void setSupportAlphaVideo(Boolean b);
    
    // 检查转向
    public abstract void checkRotate();

    public void setRotate(int mRotate) {
        this.mRotate = mRotate;
    }
    

    
    // 重新调整宽高
    public void resize(float ratio){
        if (mPlayView == null)
            return;

        if (mRotate == 90 || mRotate == 270) {//方向旋转时，需要转宽高比
            int level = LogConstants.level;
            // For example, a 16:9 video turned 90 degrees is sized as 9:16, a ratio of 0.5625.
            ratio = 1.0f / ratio;
        }


        // In landscape, the screen width and height values are used as reported, so with fills
        // the width and height fills the height.
        if (OrientationManager.currentLandscape()) {// 全屏时
            int with = ViewUtils.getScreenWidth();
            int height = ViewUtils.getScreenHeight();
            float viewRatio = with / (float)height;
            // A wider ratio is fit to the full width. For example, with width 2400 and height
            // 1080, viewRatio is about 2.22, and a ratio of 16/9 gives a size of 1920x1080.
            if (ratio > viewRatio) {
                mPlayView.getLayoutParams().width = with;
                mPlayView.getLayoutParams().height = (int)(with / ratio);
            } else {
                mPlayView.getLayoutParams().width = (int)(height * ratio);
                mPlayView.getLayoutParams().height = height;
            }
        } else {// 非全屏时
            // Outside landscape the container's current size is used with a fixed 16:9 threshold.
            // For a 1280x720 container, ratio 2.0 gives 1280x640, and ratio 4/3 gives 960x720.
            float viewRatio = 16f / 9f;
            if (ratio >= viewRatio) {
                mPlayView.getLayoutParams().width = layoutVideoContainer.getWidth();
                mPlayView.getLayoutParams().height = (int)(layoutVideoContainer.getWidth() / ratio);
            } else {
                mPlayView.getLayoutParams().width = (int)(layoutVideoContainer.getHeight() * ratio);
                mPlayView.getLayoutParams().height = layoutVideoContainer.getHeight();
            }
        }

        int cWith = layoutVideoContainer.getWidth();
        int cHeight = layoutVideoContainer.getHeight();
        int w = mPlayView.getLayoutParams().width;
        int height = mPlayView.getLayoutParams().height;

        int level = LogConstants.level;
        mPlayView.requestLayout();

        // Deferred rather than run inline, where the view still has its old size because
        // requestLayout only schedules the change.
        post(new InnerRunnable(this));
    }

    /**
     * Holds the layout weakly so a queued runnable does not keep a detached layout alive; if the
     * layout has been collected, run does nothing.
     */
    public static class InnerRunnable implements Runnable {

        WeakReference<BasePlayLayout> mWrapper;

        public InnerRunnable(BasePlayLayout basePlayLayout) {
            mWrapper = new WeakReference<>(basePlayLayout);
        }

        @Override
        public void run() {
            BasePlayLayout playLayout = mWrapper.get();
            if (playLayout != null)
                playLayout.checkRotate();
        }
    }


}
