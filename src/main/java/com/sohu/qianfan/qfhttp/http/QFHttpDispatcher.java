/*
 * Queues asynchronous QFHttpCore calls and runs at most maxRequests of them at once on a lazily
 * created thread pool, keeping the rest in a first-in, first-out ready deque. Each call is also
 * indexed by its integer tag and grouped under its host hash code, so one call can be cancelled by
 * tag or every call of a host can be cancelled at once. executed registers a call, finished drops
 * a completed call's indexes and promotes waiting calls, and the cancel methods remove calls from
 * the queues and indexes before calling coreCancel. The methods that touch the queues and indexes
 * synchronize on the instance.
 */
package com.sohu.qianfan.qfhttp.http;

import androidx.collection.SparseArrayCompat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class QFHttpDispatcher {
    // 双重检查加锁的单例
    private static QFHttpDispatcher mInstance;

    /**
     * Ready calls in the order they'll be run.
     */
    private final Deque<QFHttpCore> readyAsyncCalls = new ArrayDeque<>();

    /**
     * Running calls.
     */
    private final Deque<QFHttpCore> runningAsyncCalls = new ArrayDeque<>();

    /**
     * Maps a builder tag to the latest call registered with it; a second call with the same tag
     * replaces the first entry, so cancel by tag reaches only the newer call.
     */
    private final SparseArrayCompat<QFHttpCore> callTags = new SparseArrayCompat<>();

    /**
     * Maps a host hash code to the positive tags of its calls; an entry is removed as soon as its
     * list becomes empty.
     */
    private final SparseArrayCompat<List<Integer>> tagActivityHashCode = new SparseArrayCompat<>();

    /**
     * Only cleared here, by cancelAll, together with the call indexes.
     */
    public final List<String> hostActivityNameList = new ArrayList<>();

    public final List<String> hostFragmentNameList = new ArrayList<>();

    final List<Integer> hashCodeList = new ArrayList<>();

    /**
     * Cap on the size of runningAsyncCalls; once it is reached, executed and promoteCalls leave
     * further calls waiting in readyAsyncCalls.
     */
    private static int maxRequests = 64;

    /**
     * Executes calls. Created lazily.
     */
    private ExecutorService executorService;

    private QFHttpDispatcher() {
    }

    public static QFHttpDispatcher getInstance() {
        if (mInstance == null) {
            synchronized (QFHttpDispatcher.class) {
                // The second null check, made under the class lock, stops two threads that both
                // saw null from each building an instance.
                if (mInstance == null) {
                    mInstance = new QFHttpDispatcher();
                }
            }
        }
        return mInstance;
    }

    /**
     * Core size 0 with a SynchronousQueue means each task goes straight to an idle or new thread,
     * and idle threads exit after 60 seconds. The running-call cap below limits concurrent calls to
     * maxRequests; the pool itself is unbounded so a thread still finishing never blocks a new one.
     */
    private synchronized ExecutorService executorService() {
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), Util.threadFactory("QFHttp Dispatcher", false));
        }
        return executorService;
    }

    /**
     * Request {@code call} to be executed at some point in the future.
     */
    public synchronized void executed(QFHttpCore call) {

        // Under the cap the call starts at once; otherwise it waits its turn. For example, with 64
        // calls running, a 65th goes to readyAsyncCalls until finished frees a slot.
        if (runningAsyncCalls.size() < maxRequests) {
            runningAsyncCalls.add(call);
            executorService().execute(call);
        } else {
            readyAsyncCalls.add(call);
        }

        callTags.put(call.builder.tag, call);

        // 添加该请求对应的Activity的hashCode
        List<Integer> tags = tagActivityHashCode.get(call.builder.hostHashCode);
        if (tags == null) {
            tags = new ArrayList<>();
        }
        // Only positive tags are recorded for a host, so a call whose tag is 0 or negative can be
        // cancelled by tag but is never reached by cancelAtHashCode; a new list is stored only
        // once it holds a tag.
        if (call.builder.tag > 0) {
            tags.add(call.builder.tag);
            tagActivityHashCode.put(call.builder.hostHashCode, tags);
        }
    }

    public synchronized void cancel(String tag) {
        // Looks up the call stored under the string's hashCode.
        cancel(tag.hashCode());
    }

    public synchronized void cancel(int tag) {
        QFHttpCore call = callTags.get(tag);
        if (call != null) {
            callTags.remove(tag);
            List<Integer> tags = tagActivityHashCode.get(call.builder.hostHashCode);
            if (tags != null) {
                // The cast selects remove(Object), so the tag value is removed rather than the
                // element at that index.
                tags.remove((Object) call.builder.tag);
                if (tags.size() == 0) {
                    tagActivityHashCode.remove(call.builder.hostHashCode);
                }
            }
            // The call may sit in either deque, so it is removed from both before coreCancel.
            readyAsyncCalls.remove(call);
            runningAsyncCalls.remove(call);
            call.coreCancel();
        }
    }

    public synchronized void cancelAtHashCode(int hash) {
        List<Integer> tags = tagActivityHashCode.get(hash);
        if (tags != null) {
            // Removing the host entry before the loop means each nested cancel finds no list for
            // this host and never changes the list being iterated.
            tagActivityHashCode.remove(hash);
            for (Integer tag : tags) {
                if (tag != null) {
                    cancel(tag);
                }
            }
        }
    }

    public synchronized void cancelAll() {
        // Cancels every queued and running call, then empties every index.
        for (QFHttpCore call : readyAsyncCalls) {
            call.coreCancel();
        }
        for (QFHttpCore call : runningAsyncCalls) {
            call.coreCancel();
        }
        readyAsyncCalls.clear();
        runningAsyncCalls.clear();
        callTags.clear();
        tagActivityHashCode.clear();
        hostActivityNameList.clear();
        hostFragmentNameList.clear();
        hashCodeList.clear();
    }


    /**
     * Promotes eligible calls from {@link #readyAsyncCalls} to {@link #runningAsyncCalls} and runs
     * them on the executor service.
     */
    private void promoteCalls() {
        if (runningAsyncCalls.size() >= maxRequests) return; // Already running max capacity.
        if (readyAsyncCalls.isEmpty()) return; // No ready calls to promote.

        // Promotes calls in the order they were queued, removing them through the iterator. For
        // example, with 62 running and 5 ready, two are started and three keep waiting.
        for (Iterator<QFHttpCore> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
            QFHttpCore call = i.next();

            i.remove();
            runningAsyncCalls.add(call);
            executorService().execute(call);

            if (runningAsyncCalls.size() >= maxRequests) return; // Reached max capacity.
        }
    }

    /**
     * Signals completion of {@code call}.
     */
    void finished(QFHttpCore call) {
        synchronized (this) {
            // The entry is removed only if it still points to this call, because a newer call with
            // the same tag may have replaced it and must stay cancellable.
            if (callTags.get(call.builder.tag) == call) {
                callTags.remove(call.builder.tag);
            }
            List<Integer> tags = tagActivityHashCode.get(call.builder.hostHashCode);
            if (tags != null) {
                tags.remove((Object) call.builder.tag);
                if (tags.size() == 0) {
                    tagActivityHashCode.remove(call.builder.hostHashCode);
                }
            }
            // Frees this call's running slot and lets waiting calls take it.
            finished(runningAsyncCalls, call);
        }
    }

    private <T> void finished(Deque<T> calls, T call) {
        calls.remove(call);
        promoteCalls();
    }
}
