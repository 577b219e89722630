/*
 * Stand-in for the player SDK's off-screen renderer of the screen recorder (the SDK's own class is
 * not in the tree): GL rendering is a device this machine lacks, so frames are counted, not drawn.
 */
package com.sohu.player;

public class OffLineRender {
    private final int width;
    private final int height;
    private boolean inited;
    private long frames;

    public OffLineRender(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void init() {
        inited = true;
        frames = 0;
    }

    public void drawFrame(float[] matrix, int textureId, boolean flip) {
        if (inited) {
            frames++;
        }
    }

    public void uninit() {
        inited = false;
    }
}
