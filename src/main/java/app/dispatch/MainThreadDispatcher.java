/*
 * Lazily created singleton whose constructor builds a Handler on the main looper. The handler
 * accepts only message code 0, casting its object to PendingTask and checking it under the shared
 * lock. It returns false for any other code, which leaves the message to the Handler's own
 * handleMessage.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadDispatcher {

    public static MainThreadDispatcher instance;

    public final Object lock = new Object();

    public MainThreadDispatcher() {
        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message message) {
                int what = message.what;
                if (what == 0) {
                    PendingTask pendingTask = (PendingTask) message.obj;
                    MainThreadDispatcher main = MainThreadDispatcher.this;
                    synchronized (main.lock) {
                        // A missing task fails with a NullPointerException.
                        if (pendingTask == null) {
                            pendingTask.getClass();
                            throw null;
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public static MainThreadDispatcher getInstance() {
        if (instance == null) {
            instance = new MainThreadDispatcher();
        }
        return instance;
    }

    /**
     * Takes and releases the lock with an empty body, so it returns only after any handler block
     * holding the lock has finished.
     */
    public final void sync() {
        synchronized (this.lock) {
        }
    }

    public static final class PendingTask {}
}
