// Stand-in for the Logan log library's record (the library is not served by any registry),
// written from the app's caller (app.logan.LoganLogger): one line of the day's log file.
package app.logancore;

public class LoganLogRecord {
    public String content;
    public String tag;
    public long time;
    public int level;
    public boolean isMainThread;
    public long threadId;
    public String threadName;
}
