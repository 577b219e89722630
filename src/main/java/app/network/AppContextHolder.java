/*
 * Static Context holder; setAppContext must run before interceptors read appContext for broadcasts
 * or connectivity checks.
 */
package app.network;

import android.content.Context;

public final class AppContextHolder {

    public static Context appContext;

    public static synchronized void setAppContext(Context context) {
        AppContextHolder.appContext = context;
    }

}
