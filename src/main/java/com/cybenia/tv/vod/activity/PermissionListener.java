/*
 * Logs the result of the film payment permission check, casting a successful result to
 * PermissionCheck and logging errors, without changing any state.
 */
package com.cybenia.tv.vod.activity;

import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.lib.model.PermissionCheck;

import app.debug.VodLogger;

/**
 * Callback for the film payment permission check
 */
public final class PermissionListener implements Listener {

    @Override
    public final void onSuccess(Object obj) {
        PermissionCheck perm = (PermissionCheck) obj;
        VodLogger.info("getFilmCheckPermission(): onSuccess = " + perm);
    }

    @Override
    public final void onError(Throwable e) {
        VodLogger.error("getFilmCheckPermission()" + "Error: " + e);
    }
}
