/*
 * Stand-in for the player SDK's off-screen EGL surface (the SDK's own class is not in the tree):
 * EGL is a device this machine lacks, so no pbuffer is made and swapping shows nothing.
 */
package com.sohu.player.glcommon;

public class OffscreenSurface {
    private EglCore eglCore;
    private final int width;
    private final int height;

    public OffscreenSurface(EglCore eglCore, int width, int height) {
        this.eglCore = eglCore;
        this.width = width;
        this.height = height;
    }

    public void makeCurrent() {
    }

    public boolean swapBuffers() {
        return eglCore != null;
    }

    public void release() {
        eglCore = null;
    }
}
