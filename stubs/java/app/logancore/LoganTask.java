// Stand-in for the Logan log library's queued task (the library is not served by any registry),
// written from the app's caller (app.logan.LoganLogger): type 1 writes its record, type 2 sends.
package app.logancore;

public class LoganTask {
    public int type;
    public LoganLogRecord record;
    public LoganLogItem sendAction;
}
