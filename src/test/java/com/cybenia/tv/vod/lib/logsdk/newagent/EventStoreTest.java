package com.cybenia.tv.vod.lib.logsdk.newagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cybenia.tv.vod.lib.db.greendao.LogEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Log events waiting to be sent are kept in the app's greenDAO database, split by their type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventStoreTest {

    private static LogEvent event(int type, String msg) {
        return new LogEvent(null, type, msg, "mdu", "pg", null, null, "42", null, null,
                null, null, null, null, null, null, null, 1000L);
    }

    @Test
    public void eventsRoundTripThroughTheDatabaseByType() {
        EventStore store = new EventStore(RuntimeEnvironment.getApplication());
        assertTrue(store.isEmptyConnections());

        store.addEvent(event(EventStore.EVENT_REALTIME, "start"));
        store.addEvents(Arrays.asList(event(EventStore.EVENT_TIMING, "t1"), event(EventStore.EVENT_TIMING, "t2")));

        List<LogEvent> realtime = new ArrayList<>(store.connections());
        assertEquals(1, realtime.size());
        assertEquals("start", realtime.get(0).getMsg());
        assertEquals("42", realtime.get(0).getVid());
        assertEquals(Long.valueOf(1000L), realtime.get(0).getTime());

        List<LogEvent> timing = new ArrayList<>(store.events());
        assertEquals(2, timing.size());
        store.removeEvents(timing);
        assertTrue(store.isEmptyTimingEvents());
        assertEquals(1, store.connections().size());
    }

    @Test
    public void flushSendsTheStoredEventsThemselves() throws Exception {
        NetworkProcessor processor = new NetworkProcessor(new EventStore(RuntimeEnvironment.getApplication()), EventStore.EVENT_TIMING);
        String query = URLDecoder.decode(processor.urlConnectionForEventData(
                Collections.singletonList(event(EventStore.EVENT_TIMING, "imp"))).getURL().getQuery(), "UTF-8");

        assertTrue(query, query.contains("\"msg\":\"imp\""));
    }

    @Test
    public void flushSendsPlusPercentAndSpacesAsTheyAre() throws Exception {
        NetworkProcessor processor = new NetworkProcessor(new EventStore(RuntimeEnvironment.getApplication()), EventStore.EVENT_TIMING);
        String query = URLDecoder.decode(processor.urlConnectionForEventData(
                Collections.singletonList(event(EventStore.EVENT_TIMING, "a+b 5%"))).getURL().getQuery(), "UTF-8");

        assertTrue(query, query.contains("\"msg\":\"a+b 5%\""));
    }

    @Test
    public void flushThatCannotReachTheServerEndsAndKeepsTheEvents() throws Exception {
        EventStore store = new EventStore(RuntimeEnvironment.getApplication());
        int stored = store.connections().size();
        store.addEvent(event(EventStore.EVENT_REALTIME, "clk_vv"));
        Thread flush = new Thread(new NetworkProcessor(store, EventStore.EVENT_REALTIME));
        flush.start();
        flush.join(10000);

        assertFalse(flush.isAlive());
        assertEquals(stored + 1, store.connections().size());
        store.removeEvents(store.connections());
    }
}
