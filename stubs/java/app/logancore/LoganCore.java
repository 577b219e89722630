// Stand-in for the Logan log library's core (the library is not served by any registry), written
// from the app's callers (app.logan.LoganLogger, LoganFileHandler): one worker thread writes the
// queued records as text lines to one file a day in the configured path (named by the day's start
// in milliseconds), drops the files older than the expiry time, and for a send task hands a copy
// of the day's file to the task on a thread of its own; writes wait until the task calls finish().
package app.logancore;

import com.dianping.logan.LogSendTask;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoganCore {

    private static LoganCore instance;

    public final String path;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /** The most tasks that wait in the queue; a record beyond it is dropped. */
    public final int maxQueueSize = 500;
    public final Worker handler = new Worker();
    /** Told when a record cannot be written or a day cannot be sent; with debug, printed too. */
    public LoganLogSink sink;
    public boolean debug;

    private final LoganConfig config;
    private final Queue<LoganTask> queue = new ConcurrentLinkedQueue<>();
    /** The worker's own: a SimpleDateFormat is not for two threads, and callers parse with dateFormat on theirs. */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private volatile boolean sending;

    public LoganCore(LoganConfig config) {
        this.config = config;
        this.path = config.path;
    }

    public static LoganCore getInstance() {
        return instance;
    }

    public static void setInstance(LoganCore core) {
        instance = core;
    }

    public Queue<LoganTask> getQueue() {
        return queue;
    }

    /** Called by a send task when it is over: the worker goes on with the queue. */
    public void sendDone() {
        sending = false;
        handler.wake();
    }

    /** The worker thread: wake() wakes it to handle the queued tasks in order. */
    public class Worker {
        private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "logan-worker");
            t.setDaemon(true);
            return t;
        });

        public void wake() {
            thread.execute(LoganCore.this::drain);
        }
    }

    private synchronized void drain() {
        LoganTask task;
        while (!sending && (task = queue.poll()) != null) {
            if (task.type == 1 && task.record != null) {
                write(task.record);
            } else if (task.type == 2 && task.sendAction != null) {
                send(task.sendAction);
            }
        }
    }

    private File dayFile(long time) throws ParseException {
        return new File(path, String.valueOf(dayFormat.parse(dayFormat.format(new Date(time))).getTime()));
    }

    private void write(LoganLogRecord r) {
        try {
            File file = dayFile(r.time);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                dropExpired(r.time);
            }
            if (config.maxFileSize > 0 && file.length() >= config.maxFileSize) {
                return;
            }
            try (Writer out = new FileWriter(file, true)) {
                out.write(String.format("%tF %<tT.%<tL %d %s [%s %d%s] %s%n", r.time, r.level, r.tag,
                        r.threadName, r.threadId, r.isMainThread ? " main" : "", r.content));
            }
        } catch (IOException | ParseException e) {
            fail("write " + e.getMessage());
        }
    }

    private void fail(String cmd) {
        if (debug) {
            System.err.println("logan: " + cmd);
        }
        if (sink != null) {
            sink.onCommand(-1, cmd);
        }
    }

    private void dropExpired(long now) {
        File[] files = new File(path).listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (config.expireTime > 0 && now - f.lastModified() > config.expireTime) {
                f.delete();
            }
        }
    }

    private void send(LoganLogItem item) {
        File day = new File(path, item.date);
        File copy = new File(path, item.date + ".copy");
        try {
            day.getParentFile().mkdirs();
            day.createNewFile();
            Files.copy(day.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            fail("send " + e.getMessage());
            return;
        }
        LogSendTask runnable = item.runnable;
        if (runnable != null) {
            sending = true;
            runnable.core = this;
            runnable.file = copy;
            new Thread(runnable, "logan-send").start();
        }
    }
}
