/*
 * Stand-in for the player SDK's EGL helper (the SDK's own class is not in the tree): EGL is a
 * device this machine lacks, so the shared context is kept and no display or context is made.
 */
package com.sohu.player.glcommon;

import android.opengl.EGLContext;

public final class EglCore {
    private EGLContext sharedContext;
    private final int flags;

    public EglCore(EGLContext sharedContext, int flags) {
        this.sharedContext = sharedContext;
        this.flags = flags;
    }

    public void release() {
        sharedContext = null;
    }
}
