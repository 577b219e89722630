// Stand-in for the Logan log library's send task (the library is not served by any registry),
// written from the app's callers (app.logan.LoganFileHandler): the core hands it the copy of a
// day's log file in sendLog(File); finish() tells the core that the send is over.
package com.dianping.logan;

import java.io.File;

import app.logancore.LoganCore;

public abstract class LogSendTask implements Runnable {

    public LoganCore core;
    public File file;

    /** Sends the day's log file; the app's handler passes it on and then calls finish(). */
    public abstract void sendLog(File f);

    /** The send is over: the core goes on writing the records that waited for it. */
    public void finish() {
        if (core != null) {
            core.sendDone();
        }
    }

    @Override
    public void run() {
        sendLog(file);
    }
}
