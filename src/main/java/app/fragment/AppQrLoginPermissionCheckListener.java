/*
 * Opens the pay screen for the album and video this callback was built with, passing the stored
 * source along; it is the callback for a film permission check started from AppQrLoginFragment. A
 * failed check is only logged.
 */
package app.fragment;

import android.content.Context;

import app.account3.ActivityNavigator;
import app.debug.VodLogger;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.lib.model.PermissionCheck;

public final class AppQrLoginPermissionCheckListener implements Listener {
    public final AppQrLoginFragment fragment;
    public final int albumId;
    public final int videoId;
    public final String source;

    public AppQrLoginPermissionCheckListener(AppQrLoginFragment fragment, int albumId, int videoId, String source) {
        this.fragment = fragment;
        this.albumId = albumId;
        this.videoId = videoId;
        this.source = source;
    }

    @Override
    public final void onError(Throwable th) {

        VodLogger.info(new StringBuilder().append("getFilmCheckPermission(): onError() = ").append(th).toString());
    }

    @Override
    public final void onSuccess(Object obj) {
        PermissionCheck result = (PermissionCheck)obj;
        Context context = fragment.context;
        // The PermissionCheck result is cast but never read, so any successful reply leads to the
        // pay screen.
        ActivityNavigator.openPayForAlbum(context, this.albumId, this.videoId, this.source);
    }
}
