// Stand-in for the Logan log library's status listener (the library is not served by any
// registry), written from the app's caller (app.logan.LoganLogger): told when a write fails.
package app.logancore;

public interface LoganLogSink {
    void onCommand(int code, String cmd);
}
