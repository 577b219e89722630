// Stand-in for the Logan log library's send action (the library is not served by any registry),
// written from the app's caller (app.logan.LoganLogger): the day to send (its start in
// milliseconds, as text) and the task that sends it.
package app.logancore;

import com.dianping.logan.LogSendTask;

public class LoganLogItem {
    public String date;
    public LogSendTask runnable;
}
