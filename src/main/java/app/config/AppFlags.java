package app.config;

/**
 * Global mutable switch; starts false and nothing shown here ever sets it.
 */
public final class AppFlags {
    public static boolean enabled = false;
    /** Set once the child home has made its boot ad and update check in this process. */
    public static boolean bootChecked = false;
}
