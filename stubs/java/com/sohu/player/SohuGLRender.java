/*
 * Stand-in for the player SDK's GL renderer (the SDK's own class is not in the tree): GL rendering
 * is a device this machine lacks, so the render settings are kept and nothing is drawn; screenshots
 * and screen records produce nothing.
 */
package com.sohu.player;

import android.graphics.SurfaceTexture;

public final class SohuGLRender {
    private static final SohuGLRender INSTANCE = new SohuGLRender();

    private int pixFormat = -1;
    private int width;
    private int height;
    private boolean overall;
    private boolean hardwareSurface;
    private float[] overallMatrix;

    private SohuGLRender() {
    }

    public static SohuGLRender getInstance() {
        return INSTANCE;
    }

    public void setRenderMode(int pixFormat, int width, int height, boolean overall, boolean hardwareSurface) {
        this.pixFormat = pixFormat;
        this.width = width;
        this.height = height;
        this.overall = overall;
        this.hardwareSurface = hardwareSurface;
    }

    public void render(int width, int height, byte[] frame, Sohu360Surface surface) {
    }

    public void setOverallRenderMatrix(float[] matrix) {
        overallMatrix = matrix;
    }

    public void setScreenshot() {
    }

    public void startScreenRecord(SurfaceTexture texture, int textureId, int bitRate, int fps) {
    }

    public void stopScreenRecord() {
    }

    public void release() {
        pixFormat = -1;
    }
}
