package surface;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import app.debug.VodLogger;

/**
 * Surface callbacks of the placeholder video view that SohuScreenView holds until a player's
 * view is attached: the surface is only logged, and released when the view goes away.
 */
public final class SurfaceTextureHandler implements TextureView.SurfaceTextureListener {

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        VodLogger.debug("onSurfaceTextureAvailable w=" + width + ",h=" + height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        VodLogger.debug("onSurfaceTextureSizeChanged w=" + width + ",h=" + height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
