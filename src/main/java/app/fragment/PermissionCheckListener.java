/*
 * Receives the film permission check started after login. Any success opens the album pay page
 * with the aid, vid and video name captured when the listener was created; the check result itself
 * is not read. Errors are only logged.
 */
package app.fragment;

import android.content.Context;

import app.account3.ActivityNavigator;
import app.debug.VodLogger;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.lib.model.PermissionCheck;

public final class PermissionCheckListener implements Listener {
    public final LoginListener holder;
    public final int aid;
    public final int vid;
    public final String videoName;

    public PermissionCheckListener(LoginListener holder, int aid, int vid, String videoName) {
        this.holder = holder;
        this.aid = aid;
        this.vid = vid;
        this.videoName = videoName;
    }

    @Override
    public final void onError(Throwable throwable) {
        VodLogger.info("getFilmCheckPermission(): onError() = " + throwable.toString());
    }

    @Override
    public final void onSuccess(Object o) {
        PermissionCheck check = (PermissionCheck) o;
        // The context is reached through LoginListener and RegisterLoginObserver to the phone
        // login fragment.
        Context context = holder.loginHolder.host.context;
        ActivityNavigator.openPayForAlbum(context, aid, this.vid, this.videoName);
    }
}
