/*
 * Hosts a TextureView inside the inflated video container and routes its SurfaceTexture to a
 * SofaMediaPlayer, keeping one texture for the layout's whole life. The listener set in init
 * captures the first available texture, wraps it in a Surface and passes it to the player if one
 * is already bound. bindPlayer covers the opposite order by passing the stored Surface when the
 * texture came first. Transparency is switched through the view's opacity, and rotation is applied
 * as a texture transform whenever the base class calls checkRotate.
 */
package com.sohu.sofa.sofaplayer.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sohu.sofa.sofaplayer_java.SofaMediaPlayer;

import com.cybenia.tv.vod.R;

import logconfig.LogConstants;

public class AlphaTextureLayout extends BasePlayLayout {

    private static final String TAG = "AlphaTextureLayout";
    /**
     * Player that receives the kept Surface; null until bindPlayer runs.
     */
    private SofaMediaPlayer sofaVideoPlayer;
    /**
     * First texture the view reported; this class never clears it, so it outlives detach and
     * reattach of the view.
     */
    private SurfaceTexture mSurfaceTexture;
    private TextureView mTextureView;
    /**
     * Surface wrapping mSurfaceTexture, created once together with it and handed to the player.
     */
    private Surface mSurface;


    public AlphaTextureLayout(Context context) {
        super(context);
        init(context);
    }

    public AlphaTextureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Creates layoutVideoContainer, which init() adds the view to and resize in the base class
     * reads, so it must run before the other methods.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_render_cover, this);
        layoutVideoContainer = (RelativeLayout) findViewById(R.id.layout_video_container2);
        init();
    }


    private void init() {
        Log.i(TAG, "init");
        mTextureView = new TextureView(getContext());
        // Shared with the base class so that resize changes this view's layout size.
        mPlayView = mTextureView;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mTextureView.setLayoutParams(lp);

        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height)
            {
                Log.i(TAG, "onSurfaceTextureAvailable w=" + width + ",h=" + height);

                // The first texture becomes the one the player draws into and is kept for the life
                // of this layout, because onSurfaceTextureDestroyed returns false and the fields
                // are never cleared here.
                if (mSurfaceTexture == null) {
                    mSurfaceTexture = surface;
                    mSurface = new Surface(mSurfaceTexture);
                    if (sofaVideoPlayer != null) {
                        sofaVideoPlayer.setSurface(mSurface);
                        Log.i(TAG, "onSurfaceTextureAvailable sofaVideoPlayer.setSurface");
                    }
                    return;
                }
                // A later, different texture means the view was reattached with a fresh one.
                // Putting the kept texture back keeps the player drawing into the same Surface
                // without another setSurface. A repeat of the kept texture needs no action.
                if (surface != mSurfaceTexture) {
                    mTextureView.setSurfaceTexture(mSurfaceTexture);
                    Log.i(TAG, "onSurfaceTextureAvailable mTextureView.setSurfaceTexture");
                    return;
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
            {
                // Returning false keeps the texture alive on detach so mSurfaceTexture can be
                // handed back to the view when it is reattached.
                return false;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
            {
                Log.i(TAG, "onSurfaceTextureSizeChanged");
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface)
            {
            }
        });
        layoutVideoContainer.addView(mTextureView);
    }

    @Override
    public void bindPlayer(SofaMediaPlayer player) {
        // player must be non-null, since its hash code is logged first. The Surface is passed here
        // only when the texture arrived before the player; otherwise onSurfaceTextureAvailable
        // passes it later.
        Log.i(TAG, "bindPlayer: " + player.hashCode());
        sofaVideoPlayer = player;
        if (mSurfaceTexture != null && mSurface != null) {
            player.setSurface(mSurface);
            Log.i(TAG, "bindPlayer sofaVideoPlayer.setSurface");
        }
    }


    @Override
    public void cleanSurfaceBeforeChangeVideo() {
        // Only logs, so the texture and Surface stay bound to the player across video changes.
        Log.i(TAG, "cleanSurfaceBeforeChangeVideo");
    }

    @Override
    public void setSupportAlphaVideo(Boolean b) {
        // b must be non-null because it is unboxed; a non-opaque view lets what is behind show
        // through the frame's alpha.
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
        
        // Width or height is zero before the first layout pass; a null transform resets to
        // identity so any earlier rotation is dropped.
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
        
        // Rotating about the center swaps the bounding box at 90 or 270 degrees, and scaling fits
        // it back into the view. For a 1920x1080 view at 90 degrees the mapped box is 1080x1920,
        // so scaleX is about 1.78 and scaleY is 0.5625.
        float scaleX = viewWidth / vRect.width();
        float scaleY = viewHeight / vRect.height();
        matrix.postScale(scaleX, scaleY, centerX, centerY);

        mTextureView.setTransform(matrix);
    }

    @Override
    public void checkRotate() {
        // mRotate comes from setRotate in the base class; this is reached through the runnable
        // that resize posts.
        applyTextureViewRotation(mRotate);
    }
}
