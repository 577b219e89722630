/*
 * Holds an application Context in a static field, which stays null until it is assigned.
 */
package app.core;

import android.content.Context;

public final class AppContext {
    public static Context context;
}
