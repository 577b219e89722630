/*
 * Adapts a BjVideoView to the SkyAbstractPlayer contract and forwards playback, query and config
 * calls to it. Each forward checks the view for null, so calls before init or after stop do
 * nothing or return defaults such as false, 0, null or STATE_IDLE. init must run first: it records
 * the screen size, registers the listener and builds a full-screen view. setDisplayMode computes
 * left and top margins from the screen size and the video's reported size, then posts to a
 * main-looper Handler that applies them as symmetric FrameLayout margins.
 */
package com.elraro.framework.player.kernel.bj;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.skyworth.framework.skycommondefine.SkyConfigDefs;
import com.skyworth.framework.skycommondefine.SkyConfigDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE;
import com.skyworth.framework.skysdk.android.SkySystemUtil;
import com.elraro.framework.player.kernel.SkyAbstractPlayer;
import com.elraro.framework.player.kernel.bj.interfaces.ISkyBJPlayer;
import com.elraro.framework.player.kernel.bj.listener.SkyBJPlayerListener;
import com.elraro.framework.player.kernel.bj.videoview.BjVideoView;
import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerDecoder;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerState;

public class SkyBJPlayer extends SkyAbstractPlayer implements
        ISkyBJPlayer, SkyBJPlayerListener
{
    private BjVideoView skyBjPlayer;

    /**
     * Created lazily by getInstance, but the public constructor still allows separate instances.
     */
    private static SkyBJPlayer instance = null;

    public SkyBJPlayer()
    {

    }

    public static SkyBJPlayer getInstance()
    {
        if( instance == null ) {
            instance = new SkyBJPlayer();
        }
        return instance;
    }

    @Override
    public void surfaceCreated(boolean init)
    {
        onInitDone(init);
    }

    @Override
    public void init(Context context, SkyAbstractPlayerListener listener)
    {
        this.maxWidth = SkySystemUtil.getDisplayWidth(context);
        this.maxHeight = SkySystemUtil.getDisplayHeight(context);
        setSkyAbstractPlayerListener(listener);

        // The view gets both the abstract listener and this object, so it can call back through
        // SkyBJPlayerListener, for example surfaceCreated. Background 0 is fully transparent ARGB.
        skyBjPlayer = new BjVideoView(context, listener, this);
        skyBjPlayer.setBackgroundColor(0);
        // FrameLayout.LayoutParams is required because setVideoScaleFrameLayout casts the view's
        // params to that type.
        skyBjPlayer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void load(String url, SkyPlayerParameter.SkyPlayerDecoder decoder) {
        // SOFTMPEG passes mode 0 and HARDMPEG passes mode 1; any other decoder value loads
        // nothing.
        switch (decoder) {
            case SOFTMPEG:
                if (skyBjPlayer != null) skyBjPlayer.setVideoUrl(url,0);
                break;
            case HARDMPEG:
                if (skyBjPlayer != null) skyBjPlayer.setVideoUrl(url,1);
                break;
        }
    }

    @Override
    public void start()
    {
        if (skyBjPlayer != null) skyBjPlayer.start();
    }

    @Override
    public void pause()
    {
        if (skyBjPlayer != null) skyBjPlayer.pause();
    }

    @Override
    public void seek(int pos)
    {
        if (skyBjPlayer != null) skyBjPlayer.seekTo(pos);
    }

    @Override
    public boolean isPlaying()
    {
        return skyBjPlayer != null ? skyBjPlayer.isPlaying() : false;
    }

    @Override
    public int getCurrentPosition()
    {
        return skyBjPlayer != null ? skyBjPlayer.getCurrentPos() : 0;
    }

    @Override
    public int getDuration()
    {
        return skyBjPlayer != null ? skyBjPlayer.getDuration() : 0;
    }

    @Override
    public boolean release()
    {
        return skyBjPlayer != null ? skyBjPlayer.release() : false;
    }

    @Override
    public boolean stop()
    {
        // Dropping the view makes every forwarding method return its default until init builds a
        // new one. Returns true even when there was no view.
        if (skyBjPlayer != null) {
            skyBjPlayer.stop();
            skyBjPlayer = null;
        }
        return true;
    }

    @Override
    public View getPlayerView()
    {
        return skyBjPlayer != null ? skyBjPlayer : null;
    }

    @Override
    public int getBufferPercentage()
    {
        return skyBjPlayer != null ? skyBjPlayer.getBufferPercentage() : 0;
    }

    @Override
    public void setVideoLayout(int width, int height, int top, int left)
    {
        if (skyBjPlayer != null) skyBjPlayer.setVideoLayout(width,height,top,left);
    }

    @Override
    public int getVideoHeight()
    {
        return skyBjPlayer != null ? skyBjPlayer.getDefaultHeight() : 0;
    }

    @Override
    public int getVideoWidth()
    {
        return skyBjPlayer != null ? skyBjPlayer.getDefaultWidth() : 0;
    }

    @Override
    public SkyPlayerState getPlayerState()
    {
        // Reads the view's state field directly instead of going through a getter.
        return skyBjPlayer != null ? skyBjPlayer.mCurrentState : SkyPlayerState.STATE_IDLE;
    }

    /**
     * Starts at AUTO, so a first setDisplayMode(AUTO) returns early and applies no margins.
     */
    private SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE displayMode = SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_AUTO;

    /**
     * Screen size captured in init. left and top below are the margins computed by setDisplayMode
     * and read later by the handler.
     */
    private int maxWidth = 0;
    private int maxHeight = 0;
    private int left = 0;
    private int top = 0;

    @Override
    public SkyPlayerDecoder getPlayerDecoder() {
        // Always reports SOFTMPEG, whichever decoder load was given.
        return SkyPlayerDecoder.SOFTMPEG;
    }

    @Override
    public boolean setPlayerDecoder(SkyPlayerDecoder decoder) {
        return false;
    }

    @Override
    public boolean switchVideoMute(boolean mute) {
        return false;
    }

    @Override
    public void setDisplayMode(SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE displayMode)
    {
        // Repeating the current mode is a no-op, so AUTO cannot be recomputed after the video size
        // changes without switching to another mode first.
        if (this.displayMode == displayMode) {
            return;
        }
        this.displayMode = displayMode;

        switch (displayMode)
        {
            case SKY_CFG_TV_DISPLAY_MODE_4_3:
            {
                // Fits a 4:3 box using integer division. On 1920x1080: 1080/3*4 = 1440, zoom =
                // min(1920/1440, 1080/1080) = 1, left = (1920-1440)/2 = 240, top = 0.
                double zoom = calculateZoom(maxWidth, maxHeight, maxHeight / 3 * 4, maxHeight);
                left =(int)((maxWidth - maxHeight / 3 * 4 * zoom) / 2);
                top = (int) ((maxHeight - maxHeight * zoom)/2);
            }
                break;
            case SKY_CFG_TV_DISPLAY_MODE_16_9:
                // 16:9 fills the screen with no margins.
                left = 0;
                top = 0;
                break;
            case SKY_CFG_TV_DISPLAY_MODE_AUTO:
                // Unknown video size, because there is no view or no metadata yet, falls back to
                // full screen.
                if( getVideoWidth() <= 0 || getVideoHeight() <= 0 ) {
                    left = 0;
                    top = 0;
                } else if( getVideoWidth() <= maxWidth && getVideoHeight() <= maxHeight ) {
                    // Video fits inside the screen, so it is scaled up along the tighter axis. For
                    // 640x480 on 1920x1080: 3 > 2.25, giving left = (1920 - 640*1080/480)/2 = 240
                    // and top = 0.
                    if( (float)maxWidth / getVideoWidth() > (float)maxHeight / getVideoHeight() ) {
                        left = (maxWidth - getVideoWidth() * maxHeight / getVideoHeight()) / 2;
                        top = 0;
                    } else {
                        left = 0;
                        top = (maxHeight - getVideoHeight() * maxWidth / getVideoWidth()) / 2;
                    }
                } else {
                    // Video exceeds the screen in at least one dimension. tmpHeight1 is the height
                    // when fitted to screen width, and tmpWidth2 is the width when fitted to
                    // screen height.
                    float degree = (float)getVideoWidth() / getVideoHeight();
                    int tmpWidth1 = maxWidth;
                    int tmpHeight1 = (int)(tmpWidth1 / degree);
                    int tmpHeight2 = maxHeight;
                    int tmpWidth2 = (int)(tmpHeight2 * degree);

                    // For 3840x1600 on 1920x1080: degree 2.4, tmpHeight1 = 800, tmpWidth2 = 2592.
                    // That reaches the next branch, with top = (1080-800)/2 = 140.
                    if( tmpHeight1 > maxHeight && tmpWidth2 <= maxWidth ) {
                        left = (maxWidth - tmpWidth2) / 2;
                        top = 0;
                    } else if( tmpWidth2 > maxWidth && tmpHeight1 <= maxHeight ){
                        left = 0;
                        top = (maxHeight - tmpHeight1) / 2;
                    } else if( tmpHeight1 <= maxHeight && tmpWidth2 <= maxWidth ) {
                        // When both fits stay inside the screen, the one with the larger area
                        // wins.
                        if( tmpWidth1 * tmpHeight1 > tmpWidth2 * tmpHeight2 ){
                            left = 0;
                            top = (maxHeight - tmpHeight1) / 2;
                        } else {
                            left = (maxWidth - tmpWidth2) / 2;
                            top = 0;
                        }
                    } else {
                        // Neither fit stays inside the screen, so margins are cleared.
                        left = 0;
                        top = 0;
                    }
                }
                break;
        }

        // Applies the margins on the main looper, so this method does not itself touch the view
        // from the caller's thread.
        mHandler.sendEmptyMessage(0);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Uses the left and top values current when the message is handled, not when it was
            // sent.
            setVideoScaleFrameLayout(left, top);
            super.handleMessage(msg);
        }
    };

    /**
     * 代码设置自适应
     */
    private void setVideoScaleFrameLayout(int width_scale, int height_scale) {

        // left becomes both the left and right margin, and top becomes both the top and bottom
        // margin, which centers the view.
        if (skyBjPlayer == null) return;
        ViewGroup.LayoutParams layoutParams = skyBjPlayer.getLayoutParams();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
        params.leftMargin = width_scale;
        params.rightMargin = width_scale;
        params.topMargin = height_scale;
        params.bottomMargin = height_scale;
        skyBjPlayer.setLayoutParams(params);
    }

    /**
     * Returns the scale factor that fits the video inside the screen.
     */
    public double calculateZoom(
            double ScreenWidth,
            double ScreenHeight,
            double VideoWidth,
            double VideoHeight
    )
    {
        double dRet;

        // Takes the smaller of the two ratios so both dimensions fit. For a 1920x1080 screen and a
        // 1440x1080 video: min(1.333, 1.0) = 1.0.
        double dw = ScreenWidth / VideoWidth;
        double dh = ScreenHeight / VideoHeight;
        if (dw > dh)
            dRet = dh;
        else
            dRet = dw;
        return dRet;
    }

    @Override
    public SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getDisplayMode()
    {
        return displayMode;
    }

    @Override
    public int getDownloadSpeed()
    {
        return skyBjPlayer != null ? skyBjPlayer.getDownloadSpeed() : 0;
    }

    @Override
    public void setLoadingCache(int value) {
        if (skyBjPlayer != null) skyBjPlayer.setLoadingCache(value);
    }

    @Override
    public void setConfig(String cfgStr) {
        if (skyBjPlayer != null) skyBjPlayer.setConfig(cfgStr);
    }

    @Override
    public byte[] getConfig(String cfgStr) {
        return skyBjPlayer != null ? skyBjPlayer.getConfig(cfgStr) : null;
    }
}
