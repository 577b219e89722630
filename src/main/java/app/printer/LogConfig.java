package app.printer;

/**
 * Settings handed to a {@link LogPrinter}; a printer prints only while {@code enabled} is set. A
 * printer that writes files (app.logan.LoganLogger) writes them to {@code path}: file size in
 * megabytes times file count is its room, expiry count times days its files' age (0: no limit),
 * with the key and iv of its format.
 */
public class LogConfig {
    public boolean enabled;
    public String path;
    public String key;
    public String iv;
    public int fileSizeMb;
    public int fileCount;
    public int expireCount;
    public int expireDays;

    public boolean isEnabled() {
        return enabled;
    }
}
