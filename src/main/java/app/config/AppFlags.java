package app.config;

/**
 * Global mutable switch; starts false and nothing shown here ever sets it.
 */
public final class AppFlags {
    public static boolean enabled = false;
}
