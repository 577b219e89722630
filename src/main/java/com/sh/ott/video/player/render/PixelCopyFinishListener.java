/*
 * Adapts a PixelCopy completion to the screenshot flow: the constructor captures the callback, the
 * destination bitmap and a handler thread, and when the copy finishes all three plus the result
 * code go unchanged to SurfaceViewRender.handlePixelCopyResult.
 */
package com.sh.ott.video.player.render;

import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.view.PixelCopy;

public final class PixelCopyFinishListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Render.ScreenShotCallback screenShotCallback;
    public final Bitmap bitmap;
    public final HandlerThread handlerThread;

    public PixelCopyFinishListener(Render.ScreenShotCallback screenShotCallback, Bitmap bitmap, HandlerThread handlerThread) {
        this.screenShotCallback = screenShotCallback;
        this.bitmap = bitmap;
        this.handlerThread = handlerThread;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        SurfaceViewRender.handlePixelCopyResult(screenShotCallback, bitmap, handlerThread, copyResult);
    }
}
