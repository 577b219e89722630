/*
 * Stand-in for the player SDK's GL render thread (the SDK's own class is not in the tree): GL
 * rendering is a device this machine lacks, so no thread or GL context is made; the renderer is
 * kept with the surface size, and nothing is drawn. GLES 2.0 is reported as unavailable.
 */
package com.sohu.player;

import android.graphics.SurfaceTexture;
import android.view.SurfaceView;
import android.view.TextureView;

public class SohuRenderThread implements ValsaRoRender.RenderCallback {
    private ValsaRoRender renderer;
    private int renderMode;
    private boolean surfaceReady;
    private int width;
    private int height;

    public SohuRenderThread(TextureView view, SurfaceTexture texture) {
    }

    public SohuRenderThread(SurfaceView view) {
    }

    public void setRenderer(ValsaRoRender renderer) {
        this.renderer = renderer;
    }

    /** 0 renders when asked, 1 continuously. */
    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public boolean enableGLES20() {
        return false;
    }

    public void surfaceCreated() {
        surfaceReady = true;
    }

    public void surfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void surfaceDestroyed() {
        surfaceReady = false;
    }

    public void requestExitAndWait() {
        surfaceReady = false;
        renderer = null;
    }

    @Override
    public void requestRender() {
    }
}
