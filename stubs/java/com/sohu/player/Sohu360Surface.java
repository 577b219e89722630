/*
 * Stand-in for the player SDK's hardware-decoding surface (the SDK's own class is not in the tree):
 * it makes the SurfaceTexture and Surface the decoder draws into; no GL texture is made (texture
 * id 0), so nothing is shown.
 */
package com.sohu.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class Sohu360Surface {
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    public void createSurface() {
        releaseSurface();
        surfaceTexture = new SurfaceTexture(0);
        surface = new Surface(surfaceTexture);
    }

    public Surface getSurface() {
        return surface;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public int getTextureid() {
        return 0;
    }

    public void resize(int width, int height) {
        if (surfaceTexture != null) {
            surfaceTexture.setDefaultBufferSize(width, height);
        }
    }

    public void releaseSurface() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }
}
