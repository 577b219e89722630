/*
 * Renders into a SurfaceView in the shared container, handing its SurfaceHolder to the bound
 * player whenever the surface is created and detaching it when the surface is destroyed.
 * bindPlayer only stores the player, so it has to run before the surface is first created. No
 * rotation transform is applied here; only resize in the base class reacts to the angle.
 */
package com.sohu.sofa.sofaplayer.player;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sohu.sofa.sofaplayer_java.SofaMediaPlayer;

import com.cybenia.tv.vod.R;

public class SurfaceLayout extends BasePlayLayout {

    private SofaMediaPlayer sofaVideoPlayer;
    private SurfaceView mSurfaceView;



    public SurfaceLayout(Context context) {
        super(context);
        init(context);
    }

    public SurfaceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_render_cover, this);
        layoutVideoContainer = (RelativeLayout) findViewById(R.id.layout_video_container2);
        init();
    }


    private void init() {
        mSurfaceView = new SurfaceView(this.getContext());
        // Shared with the base class so that resize sets this view's size.
        mPlayView = mSurfaceView;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mSurfaceView.setLayoutParams(lp);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Runs again each time the surface is recreated, so the player is given every new
                // holder.
                sofaVideoPlayer.setDisplay(holder);
            }


            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detaches the display before the surface goes away so the player stops drawing
                // into it.
                sofaVideoPlayer.setDisplay(null);
            }

        });
        layoutVideoContainer.addView(mSurfaceView);
    }

    @Override
    public void bindPlayer(SofaMediaPlayer player) {
        sofaVideoPlayer = player;
    }

    @Override
    public void cleanSurfaceBeforeChangeVideo() {

    }

    @Override
    public void setSupportAlphaVideo(Boolean b) {
        if (b) {
            // Translucent pixels need the surface above the window, since a SurfaceView normally
            // sits behind it; the other branch restores the default order with an opaque format.
            mSurfaceView.setZOrderOnTop(true);
            mSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        } else {
            mSurfaceView.setZOrderOnTop(false);
            mSurfaceView.getHolder().setFormat(PixelFormat.OPAQUE);
        }
    }

    /**
     * Left empty: rotation here only changes the aspect ratio chosen by resize.
     */
    @Override
    public void checkRotate() {
    }
}
