package com.valsaro.base.manager;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.valsaro.base.player.BasePlayer;

/**
 * The display events the player manager hands on: the video's size and rendered frames.
 */
public final class DisplayEvent {
    private DisplayEvent() {
    }

    public interface OnEventListener {
        void onVideoSizeChanged(BasePlayer player, int width, int height);

        void onRenderVideoFrame(Bitmap bitmap, Rect rect);
    }
}
