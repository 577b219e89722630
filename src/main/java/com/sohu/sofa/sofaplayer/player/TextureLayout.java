/*
 * Renders through a TextureView in the shared container and keeps one SurfaceTexture and Surface
 * for the bound player, releasing textures once they stop being the kept one. The listener keeps
 * the first available texture and passes its Surface to a bound player, and swaps any later
 * texture back to the kept one. cleanSurfaceBeforeChangeVideo drops the kept pair, after which the
 * destroy callback lets the view release its texture and the next available texture becomes the
 * kept one. bindPlayer only stores the player, so it must precede that first texture for the
 * player to get a Surface.
 */
package com.sohu.sofa.sofaplayer.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sohu.sofa.sofaplayer_java.SofaMediaPlayer;

import com.cybenia.tv.vod.R;

import logconfig.LogConstants;

public class TextureLayout extends BasePlayLayout {

    private static final String TAG = "TextureLayout";
    /**
     * Set by bindPlayer; a player bound after the first texture arrives is not given the Surface
     * by this class.
     */
    private SofaMediaPlayer sofaVideoPlayer;
    private SurfaceTexture mSurfaceTexture;
    private TextureView mTextureView;
    private Surface mSurface;


    public TextureLayout(Context context) {
        super(context);
        init(context);
    }

    public TextureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_render_cover, this);
        layoutVideoContainer = (RelativeLayout) findViewById(R.id.layout_video_container2);
        init();
    }

    private void init() {
        mTextureView = new TextureView(getContext());
        mPlayView = mTextureView;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mTextureView.setLayoutParams(lp);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
                int level = LogConstants.level;

                // The first texture becomes the kept one and is wrapped in a Surface for the
                // player.
                if (mSurfaceTexture == null) {
                    mSurfaceTexture = surface;
                    mSurface = new Surface(mSurfaceTexture);
                    if (sofaVideoPlayer != null) {
                        sofaVideoPlayer.setSurface(mSurface);
                    }
                    return;
                }
                // A different texture after reattach is swapped for the kept one, so the player's
                // Surface stays valid.
                if (surface != mSurfaceTexture) {
                    mTextureView.setSurfaceTexture(mSurfaceTexture);
                    return;
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                int level = LogConstants.level;
                // Returning false leaves the kept texture alive after the view is detached, so it
                // can be restored on reattach. A texture that is no longer kept is released.
                return surface != mSurfaceTexture;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        layoutVideoContainer.addView(mTextureView);
    }

    @Override
    public void bindPlayer(SofaMediaPlayer player) {
        sofaVideoPlayer = player;
    }


    @Override
    public void cleanSurfaceBeforeChangeVideo() {
        // Releases the Surface first, then the texture only when the view no longer holds it. The
        // view's own texture is left to the view, which now releases it, because
        // onSurfaceTextureDestroyed returns true once mSurfaceTexture is null.
        if (mSurface != null) {
            mSurface.release();
        }
        if (mSurfaceTexture != null && mSurfaceTexture != mTextureView.getSurfaceTexture()) {
            mSurfaceTexture.release();
        }
        // Clearing both fields lets the next onSurfaceTextureAvailable set up a new texture and
        // Surface.
        mSurfaceTexture = null;
        mSurface = null;
    }

    @Override
    public void setSupportAlphaVideo(Boolean b) {
        // b must be non-null because it is unboxed; a non-opaque view lets the frame's alpha show
        // what is behind.
        if (b) {
            mTextureView.setOpaque(false);
        } else {
            mTextureView.setOpaque(true);
        }
    }


    // 以TextureView中心为圆心旋转内容，并缩放回视图大小
    private void applyTextureViewRotation(int rotation) {
        float viewWidth =  mTextureView.getWidth();
        float viewHeight =  mTextureView.getHeight();
        int level = LogConstants.level;
        
        // A view not yet laid out, or no rotation, resets the transform to identity.
        if (viewWidth == 0 || viewHeight == 0 || rotation == 0){
            mTextureView.setTransform(null);
            return;
        }

        Matrix matrix = new Matrix();
        float centerX = viewWidth / 2f;
        float centerY = viewHeight / 2f;
        matrix.postRotate(rotation, centerX, centerY);

        RectF origRect = new RectF(0, 0, viewWidth, viewHeight);
        RectF vRect = new RectF();
        matrix.mapRect(vRect, origRect);
        
        // Scales the rotated bounding box back to the view size: for 1920x1080 at 270 degrees the
        // box is 1080x1920, so scaleX is about 1.78 and scaleY is 0.5625.
        float scaleX = viewWidth / vRect.width();
        float scaleY = viewHeight / vRect.height();
        matrix.postScale(scaleX, scaleY, centerX, centerY);

        mTextureView.setTransform(matrix);
    }

    @Override
    public void checkRotate() {
        // Reached through the runnable that resize posts, using the angle stored by setRotate.
        applyTextureViewRotation(mRotate);
    }
}
