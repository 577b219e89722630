/*
 * Stand-in for the player SDK's display callback (the SDK's own interface is not in the tree): the
 * surface and texture events the player passes on to whoever shows its picture.
 */
package com.sohu.player;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface IDisplayCallback {
    void surfaceCreated(SurfaceHolder holder);

    void surfaceChanged(SurfaceHolder holder, int format, int width, int height);

    void surfaceDestoryed(SurfaceHolder holder);

    void textureCreated(SurfaceTexture surface);

    void textureChanged(SurfaceTexture surface, int width, int height);

    void textureDestoryed(SurfaceTexture surface);
}
