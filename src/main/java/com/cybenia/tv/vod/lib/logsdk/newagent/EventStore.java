/*
 * Keeps LogEvents in a greenDAO table and tells realtime and timing events apart by their type
 * column. Every read runs a fresh query, so it sees rows written by any thread, and writes are
 * synchronized on the store instance.
 */
package com.cybenia.tv.vod.lib.logsdk.newagent;

import android.content.Context;

import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.LogEvent;
import com.cybenia.tv.vod.lib.db.greendao.LogEventDao;
import com.cybenia.tv.vod.lib.log.AppLogger;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Collection;

public class EventStore {
    /**
     * Type codes stored in each row; EventQueue and NetworkProcessor pick which query to run by
     * these values.
     */
    public static int EVENT_REALTIME = 1;
    public static int EVENT_TIMING = 2;

    private LogEventDao mLogEventDao;

    EventStore(final Context context) {
        // If the DAO session cannot be built, the error is logged and construction still
        // completes.
        try {
            mLogEventDao = DaoSessionInstance.getDaoSession(context).getLogEventDao();
        } catch (Exception e) {
            AppLogger.e("Exception when created DaoSessionInstance: " + e.getMessage());
        }
    }

    /**
     * Returns the realtime rows, the ones written by addRealTimeEvent.
     */
    public Collection<LogEvent> connections() {
        QueryBuilder<LogEvent> qb = mLogEventDao.queryBuilder();
        qb.where(LogEventDao.Properties.Type.eq(EVENT_REALTIME));
        return qb.list();

    }

    public Collection<LogEvent> events() {
        QueryBuilder<LogEvent> qb = mLogEventDao.queryBuilder();
        qb.where(LogEventDao.Properties.Type.eq(EVENT_TIMING));
        return qb.list();
    }

    /**
     * Tests emptiness by loading the whole matching list.
     */
    public boolean isEmptyConnections() {
        Collection<LogEvent> eventList = connections();
        return eventList == null || eventList.size() == 0;
    }

    public boolean isEmptyTimingEvents() {
        Collection<LogEvent> eventList = events();
        return eventList == null || eventList.size() == 0;
    }

    public synchronized void removeEvent(LogEvent event) {
        if (event != null) {
            mLogEventDao.delete(event);
        }
    }

    synchronized void addEvent(LogEvent event) {
        if (event != null) {
            mLogEventDao.insert(event);
        }
    }

    synchronized void addEvents(Collection<LogEvent> events) {
        if (events != null && events.size() > 0) {
            // Inserts all events in one transaction; a null or empty collection is ignored.
            mLogEventDao.insertInTx(events);
        }
    }

    /**
     * Called after a successful upload to delete exactly the rows that were sent, in one
     * transaction.
     */
    public synchronized void removeEvents(Collection<LogEvent> eventsToRemove) {
        if (eventsToRemove != null && eventsToRemove.size() > 0) {
            mLogEventDao.deleteInTx(eventsToRemove);
        }
    }
}
