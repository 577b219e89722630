package com.cybenia.tv.vod.lib.logsdk.newagent;

import com.cybenia.tv.vod.lib.db.greendao.LogEvent;

import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Wraps an EventStore and runs at most one NetworkProcessor at a time on its own single-thread
 * executor.
 */
public class EventQueue {

    private EventStore mEventStore;
    private ExecutorService executor_;

    void setEventStore(final EventStore countlyStore) {
        mEventStore = countlyStore;
    }

    void checkInternalState() {
        if (mEventStore == null) {
            throw new IllegalStateException("countly store has not been set");
        }
    }

    void ensureExecutor() {
        if (executor_ == null) {
            executor_ = Executors.newSingleThreadExecutor();
        }
    }


    /**
     * A tick during a running flush queues another processor on the single-thread executor. It runs
     * after the current one, so events stored after that one found the store empty are still sent.
     */
    synchronized void tick(int eventType) {
        // only flush when there are stored events of the requested type
        boolean canBeginFlush = eventType == EventStore.EVENT_REALTIME
                ? !mEventStore.isEmptyConnections()
                : !mEventStore.isEmptyTimingEvents();
        if (canBeginFlush) {
            ensureExecutor();
            // all prereqs satisfied, begin flushing
            executor_.submit(new NetworkProcessor(
                    mEventStore, eventType
            ));
        }
    }

    /**
     * Real-time events get their type and timestamp here and are flushed immediately.
     */
    public void addRealTimeEvent(LogEvent event) {
        checkInternalState();
        event.setType(EventStore.EVENT_REALTIME);
        event.setTime(System.currentTimeMillis());
        mEventStore.addEvent(event);
        tick(EventStore.EVENT_REALTIME);
    }

    /**
     * Keeps whatever type the caller set; only the timestamp is overwritten.
     */
    public void recordTimingEvent(LogEvent event) {
        event.setTime(System.currentTimeMillis());
        mEventStore.addEvent(event);
    }

    /**
     * The batch is stored as is, with no timestamp set.
     */
    public void recordTimingEvent(Collection<LogEvent> events) {
        mEventStore.addEvents(events);
    }

    /**
     * Counts timing events only, with a database query on every call.
     */
    int size() {
        return mEventStore.events().size();
    }
}
