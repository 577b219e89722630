/*
 * Answers the film permission check made after a QR login from a video page. Any successful reply
 * opens the album pay page for the stored aid, vid and name, whatever the check returned; an error
 * is only logged.
 */
package app.fragment;

import android.content.Context;

import app.account3.ActivityNavigator;
import app.debug.VodLogger;

import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.lib.model.PermissionCheck;

public final class FilmPermissionListener implements Listener {
    public final LoginQrFragment loginFragment;
    public final int filmAid;
    public final int filmVid;
    public final String videoName;

    public FilmPermissionListener(LoginQrFragment loginQrFragment, int aid, int vid, String videoName) {
        this.loginFragment = loginQrFragment;
        this.filmAid = aid;
        this.filmVid = vid;
        this.videoName = videoName;
    }

    @Override
    public void onError(Throwable e) {
        VodLogger.info("getFilmCheckPermission(): onError() = " + e.toString());
    }

    @Override
    public void onSuccess(Object obj) {
        PermissionCheck permissionCheck = (PermissionCheck) obj;
        // Uses the login fragment's context field, which must still be set when the reply arrives.
        Context context = this.loginFragment.context;
        ActivityNavigator.openPayForAlbum(context, this.filmAid, this.filmVid, this.videoName);
    }
}
