package surface;

import android.view.SurfaceHolder;

import app.debug.VodLogger;

/**
 * Surface callbacks of the placeholder video view that SohuScreenView holds until a player's
 * view is attached: the surface is only logged.
 */
public final class SurfaceTextureHandler implements SurfaceHolder.Callback {

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        VodLogger.debug("surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        VodLogger.debug("surfaceChanged w=" + width + ",h=" + height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        VodLogger.debug("surfaceDestroyed");
    }
}
