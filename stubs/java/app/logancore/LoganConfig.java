// Stand-in for the Logan log library's settings (the library is not served by any registry),
// written from the app's caller (app.logan.LoganLogger). Records are written as plain text lines,
// so key and iv are kept but not used.
package app.logancore;

public class LoganConfig {
    public String path;
    public String key;
    public long maxFileSize;
    public long expireTime;
    public long maxPendingSize;
    public byte[] ivBytes;
    public byte[] keyBytes;
}
