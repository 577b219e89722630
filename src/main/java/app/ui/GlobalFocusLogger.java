/*
 * Logs every focus change in the observed view tree with the old and new focused views, either of
 * which may be null.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import app.debug.VodLogger;

public final class GlobalFocusLogger implements ViewTreeObserver.OnGlobalFocusChangeListener {
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        VodLogger.info("onGlobalFocusChanged, oldFocus = " + oldFocus + ", newFocus = " + newFocus);
    }
}
