package app.printer;

/**
 * Settings handed to a {@link LogPrinter}; a printer prints only while {@code enabled} is set.
 */
public class LogConfig {
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
