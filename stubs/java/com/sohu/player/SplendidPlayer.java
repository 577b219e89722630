/*
 * Stand-in for the player SDK's system-player bridge (the SDK's own class is not in the tree): the
 * native player core is a device this machine lacks, so the surface is taken and nothing is drawn.
 */
package com.sohu.player;

import android.view.SurfaceView;

public final class SplendidPlayer {
    private static SurfaceView playerSurface;

    private SplendidPlayer() {
    }

    public static void Uim_Set_Player_Surface(SurfaceView view) {
        playerSurface = view;
    }
}
