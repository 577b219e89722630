/*
 * Records how long activities and fragments stay visible, plus impression and click LogEvents,
 * into a database-backed EventQueue that uploads them in the background. A single shared instance
 * must get init before any recording or lifecycle call; init builds the store and queue once and
 * rejects any later call. onResume and onPause keep a count of open activities. Each onPause
 * records the tracked activity's duration, and when the count reaches zero the stored timing
 * events are flushed. A timer thread also flushes timing events every 2 seconds while an activity
 * is open, and impression recording flushes once 50 or more are stored.
 */
package com.cybenia.tv.vod.lib.logsdk.newagent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cybenia.tv.vod.lib.db.greendao.LogEvent;
import com.cybenia.tv.vod.lib.log.AppLogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class EventAgent {

    public static final String TAG = "EventAgent";

    /* Determines how often (in seconds) event data is sent */
    private static final long TIMER_DELAY_IN_SECONDS = 2;

    /**
     * Upload threshold compared against the number of stored timing events only, since
     * EventQueue.size counts EVENT_TIMING rows; click events never count toward it.
     */
    private static int EVENT_QUEUE_SIZE_THRESHOLD = 50;

    /**
     * Static map shared by all callers: recordImpEvent uses it to drop repeated impressions, and
     * recordActivityDuration clears it after each activity duration.
     */
    protected static final Map<String, LogEvent> timedEvents = new HashMap<>();
    private boolean autoViewTracker = true;
    private int activityCount_;
    private String mActivityName = "";
    private String mFragmentName = "";
    private long mActivityStartTime, mFragmentStartTime;
    private final ScheduledExecutorService mTimerService;
    private EventQueue mEventQueue = null;

    private static class SingletonHolder {
        static final EventAgent instance = new EventAgent();
    }

    public static EventAgent sharedInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The timer starts with construction, so onTimer can run before init; it reads activityCount_
     * before touching mEventQueue.
     */
    EventAgent() {
        mTimerService = Executors.newSingleThreadScheduledExecutor();
        mTimerService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                onTimer();
            }
        }, TIMER_DELAY_IN_SECONDS, TIMER_DELAY_IN_SECONDS, TimeUnit.SECONDS);
    }

    public synchronized EventAgent init(Context context, String _serverURL) {
        //verify application context
        if (context == null) {
            throw new IllegalArgumentException("valid context is required");
        }
        //verify serverURL
        if (!isValidURL(_serverURL)) {
            throw new IllegalArgumentException("valid serverURL is required");
        }
        if (_serverURL.charAt(_serverURL.length() - 1) == '/') {
            AppLogger.i("Removing trailing '/' from provided server url");
            _serverURL = _serverURL.substring(0, _serverURL.length() - 1);
        }
        // Any second call fails here, so the block below runs only on the first successful init.
        if (mEventQueue != null) {
            throw new IllegalStateException("EventAgent cannot be reinitialized with different values");
        }
        if (mEventQueue == null) {
            EventStore store = new EventStore(context);
            mEventQueue = new EventQueue();
            mEventQueue.setEventStore(store);
        }
        return this;
    }

    public synchronized boolean isInitialized() {
        return mEventQueue != null;
    }

    /**
     * Stores every held timed event as a timing event before detaching the store. Resetting
     * activityCount_ to 0 makes onTimer skip flushing from then on.
     */
    public synchronized void halt() {
        AppLogger.i("Halting EventAgent!");
        if (timedEvents.size() > 0) {
            mEventQueue.recordTimingEvent(timedEvents.values()); //Don't miss timed instances
            timedEvents.clear();
        }
        mEventQueue.setEventStore(null);
        mEventQueue = null;
        activityCount_ = 0;
    }

    /**
     * Only starts a new activity timing when the activity's simple class name differs from the
     * tracked one. Resuming the same class again keeps the earlier start time; after a pause has
     * cleared the name, any activity starts a fresh timing.
     */
    public void onResume(final Activity activity) {
        if (mEventQueue == null) {
            throw new IllegalStateException("init must be called before onStart");
        }
        activityCount_++;
        if (autoViewTracker) {
            String usedActivityName = activity.getClass().getSimpleName();
            if (isNewSession(usedActivityName)) {
                mActivityName = usedActivityName;
                mActivityStartTime = System.currentTimeMillis();
            }
        }
    }

    public synchronized void onPause() {
        AppLogger.d("EventAgent onStop called, [" + activityCount_ + "] -> [" + (activityCount_ - 1) + "] activities now open");
        if (mEventQueue == null) {
            throw new IllegalStateException("init must be called before onStop");
        }
        if (activityCount_ == 0) {
            throw new IllegalStateException("must call onStart before onStop");
        }
        // The duration is recorded on every pause, not only the last; the flush happens only when
        // no activity is left open.
        activityCount_--;
        recordActivityDuration();
        if (activityCount_ == 0) {
            onStopHelper();
        }
    }

    /**
     * Example: start 1000, now 4500 gives duration "3500". The name and start time are cleared
     * before recording, so a second pause without a resume records nothing. Clearing timedEvents
     * here lets impressions with the same key be recorded again in the next activity.
     */
    void recordActivityDuration() {
        //session is finalized
        if (!TextUtils.isEmpty(mActivityName) && mActivityStartTime > 0) {
            String duration = "" + (System.currentTimeMillis() - mActivityStartTime);
            try {
                LogEvent activityLogEvent = prepareDurationEvent(mActivityName,
                        "", duration);
                mActivityName = null;
                mActivityStartTime = 0;
                recordImpEventWithoutCache(activityLogEvent);
            } catch (JSONException e) {
                AppLogger.e(e.toString());
            }
            timedEvents.clear();
        }
    }

    /**
     * Overwrites any fragment still being timed, so only the latest resumed page is measured.
     */
    public void onFragmentResume(String pageName) {
        mFragmentName = pageName;
        mFragmentStartTime = System.currentTimeMillis();
    }

    /**
     * Needs a tracked activity, a fragment name and a start time. The fragment event carries the
     * current activity's name as its scn.
     */
    public synchronized void onFragmentPause() {
        if (TextUtils.isEmpty(mActivityName) || TextUtils.isEmpty(mFragmentName)
                || mFragmentStartTime <= 0) {
            return;
        }

        String duration = "" + (System.currentTimeMillis() - mFragmentStartTime);
        try {
            LogEvent fragmentLogEvent = prepareDurationEvent(mActivityName, mFragmentName, duration);
            // The fixed key means the map holds at most one fragment event, the latest one.
            timedEvents.put("lslfsf", fragmentLogEvent);
            mFragmentName = null;
            mFragmentStartTime = 0;
            recordImpEventWithoutCache(fragmentLogEvent);
        } catch (JSONException e) {
            AppLogger.e(e.toString());
        }
    }

    /**
     * Builds an EVENT_TIMING event with scn set to the activity and the duration in memo1. Without
     * a fragment name, pg gets a fixed value and mdu stays unset; with one, pg is the fragment
     * name and mdu gets a fixed value.
     */
    private LogEvent prepareDurationEvent(String activityName, String fragmentName, String duration) throws JSONException {
        LogEvent event = new LogEvent();
        event.setType(EventStore.EVENT_TIMING);
        event.setScn(activityName);
        if (TextUtils.isEmpty(fragmentName)) {
            event.setPg("88888");
        } else {
            event.setPg(fragmentName);
            event.setMdu("8888");
        }
        event.setMemo1(duration);
        return event;
    }

    void onStopHelper() {
        if (mEventQueue.size() > 0) {
            mEventQueue.tick(EventStore.EVENT_TIMING);
        }
    }


    /**
     * Unlike recordImpEvent, this skips the timedEvents duplicate check and only needs a non-empty
     * pg. Duration events always have one.
     */
    private void recordImpEventWithoutCache(LogEvent logEvent) {
        if (!isInitialized()) {
            throw new IllegalStateException("EventAgent.sharedInstance().init must be called before recordEvent");
        }
        if (logEvent == null || TextUtils.isEmpty(logEvent.getPg())) {
            throw new IllegalArgumentException("Valid EventAgent event params is required");
        }
        logEvent.setType(EventStore.EVENT_TIMING);
        logEvent.setMsg("imp");
        mEventQueue.recordTimingEvent(logEvent);
        sendEventsIfNeeded();
    }

    public synchronized void recordImpEvent(LogEvent logEvent) {
        if (!isInitialized()) {
            throw new IllegalStateException("EventAgent.sharedInstance().init must be called before recordEvent");
        }
        if (logEvent == null || TextUtils.isEmpty(logEvent.getMdu()) || TextUtils.isEmpty(logEvent.getPg())) {
            throw new IllegalArgumentException("Valid EventAgent event params is required");
        }
        // Example: mdu "m", scn "s", pg "p", idx 3 give key "msp3"; a second event with those
        // values is dropped until timedEvents is cleared.
        String impKey = logEvent.getMdu() + logEvent.getScn() + logEvent.getPg() + logEvent.getIdx();
        if (!timedEvents.containsKey(impKey)) {
            timedEvents.put(impKey, logEvent);
            logEvent.setMsg("imp");
            mEventQueue.recordTimingEvent(logEvent);
            sendEventsIfNeeded();
        }
    }

    /**
     * Stored as a realtime event; addRealTimeEvent stamps the time and starts an upload right
     * away.
     */
    public synchronized void recordClickEvent(LogEvent logEvent) {
        if (!isInitialized()) {
            throw new IllegalStateException("EventAgent.sharedInstance().init must be called before recordEvent");
        }
        if (logEvent == null || TextUtils.isEmpty(logEvent.getScn()) || TextUtils.isEmpty(logEvent.getPg())) {
            throw new IllegalArgumentException("Valid EventAgent event params is required");
        }
        logEvent.setMsg("clk_vv");
        mEventQueue.addRealTimeEvent(logEvent);
    }

    private void sendEventsIfNeeded() {
        // size queries the database for all timing rows on each call.
        if (mEventQueue.size() >= EVENT_QUEUE_SIZE_THRESHOLD) {
            mEventQueue.tick(EventStore.EVENT_TIMING);
        }
    }

    // Called every TIMER_DELAY_IN_SECONDS seconds to make sure events are flushed when built up
    private synchronized void onTimer() {
        // activityCount_ is only raised by onResume after init and is reset by halt, so the queue
        // is never read while it is null.
        final boolean networkAccessAllowed = activityCount_ > 0;
        if (networkAccessAllowed && mEventQueue.size() > 0) {
            mEventQueue.tick(EventStore.EVENT_TIMING);
        }
    }

    /**
     * Valid means non-null, non-empty and accepted by the java.net.URL constructor; no network
     * check is made.
     */
    static boolean isValidURL(final String urlStr) {
        boolean validURL = false;
        if (urlStr != null && urlStr.length() > 0) {
            try {
                new URL(urlStr);
                validURL = true;
            } catch (MalformedURLException e) {
            }
        }
        return validURL;
    }

    public boolean isNewSession(String activityName) {
        // TextUtils.equals treats two nulls as equal, so a null name is not a new session when the
        // tracked name is also null.
        return !TextUtils.equals(activityName, mActivityName);
    }
}
