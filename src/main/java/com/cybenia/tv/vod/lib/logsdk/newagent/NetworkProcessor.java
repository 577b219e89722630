package com.cybenia.tv.vod.lib.logsdk.newagent;

import android.os.Build;

import com.cybenia.tv.vod.lib.db.greendao.LogEvent;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads every stored event of one type in repeated batches, and deletes a batch only after a 2xx
 * response.
 */
public class NetworkProcessor implements Runnable {

    private final EventStore mEventStore;
    private final int mEventType;
    /**
     * Ends with "?", so the query parameter is appended directly.
     */
    private final String serverURL_ = "https://stats.example/bc.gif?";
    private static final int CONNECT_TIMEOUT_IN_MILLISECONDS = 30000;
    private static final int READ_TIMEOUT_IN_MILLISECONDS = 30000;

    NetworkProcessor(final EventStore store, final int eventType) {
        mEventStore = store;
        mEventType = eventType;
    }

    @Override
    public void run() {
        // Each pass re-reads all stored events of this type, so events added during a flush go out
        // in the next pass. The loop ends on an empty store, a null connection, a non-2xx answer,
        // an IOException or a JSONException; the events then stay stored for the next flush.
        while (true) {
            final Collection<LogEvent> events = getEvent();
            if (events == null) {
                // currently there is no recorded events
                break;
            }
            HttpURLConnection conn = null;
            try {
                conn = urlConnectionForEventData(events);
                if (conn == null) {
                    // errored on creating connection
                    break;
                }
                // actually send to server
                conn.connect();
                // check response code
                int responseCode = conn.getResponseCode();
                // Any 2xx code counts as accepted, e.g. 200 or 204.
                boolean success = responseCode >= 200 && responseCode < 300;
                if (!success) {
                    // keep the events stored when the server does not accept them
                    break;
                }
                // success response code, delete the sent events from the database
                mEventStore.removeEvents(events);
            } catch (final IOException e) {
                // likely could not to connect to server or interrupted (e.g. network disconnection)
                e.printStackTrace();
                break;
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            } finally {
                if (conn != null) {
                    // only disconnect when we have a non null open connection
                    conn.disconnect();
                }
            }
        }
    }


    /**
     * Returns null rather than an empty collection, so run() has a single stop check.
     */
    protected Collection<LogEvent> getEvent() {
        Collection<LogEvent> eventList;
        if (mEventType == EventStore.EVENT_REALTIME) {
            eventList = mEventStore.connections();
        } else {
            eventList = mEventStore.events();
        }
        if (eventList == null || eventList.size() == 0) {
            // currently there is no recorded events
            eventList = null;
        }
        return eventList;
    }

    /*
     * Creates a POST connection to the log server with the given events and device info
     * appended as the jsonlog query parameter. Returns null when there are no events.
     */
    HttpURLConnection urlConnectionForEventData(final Collection<LogEvent> events) throws IOException, JSONException {
        URL url;
        HttpURLConnection conn = null;
        if (events != null && events.size() != 0) {
            JSONArray jsonArray = new JSONArray();
            for (LogEvent event : events) {
                // toJSON gives null for an event without msg, mdu or time; such an event is not sent
                JSONObject eventJson = event.toJSON();
                if (eventJson != null) {
                    jsonArray.put(eventJson);
                }
            }
            JSONObject logObj = new JSONObject();
            logObj.put("uid", RequestManager.getInstance().getDeviceId());
            logObj.put("atype", "ott");
            logObj.put("passport", RequestManager.getInstance().getPassport());
            logObj.put("cv", RequestManager.getInstance().getCv());
            logObj.put("mos", "android");
            logObj.put("mosv", android.os.Build.VERSION.SDK_INT);
            logObj.put("mfo", Build.MANUFACTURER);
            logObj.put("mfov", Build.MODEL);
            logObj.put("webtype", RequestManager.getInstance().getWebType());
            logObj.put("enterid", RequestManager.getInstance().getEnterId());
            logObj.put("startid", RequestManager.getInstance().getStartId());
            logObj.put("tkey", RequestManager.getInstance().getTKey());
            logObj.put("vids", jsonArray);
            String finalURL = serverURL_;
            if (jsonArray != null) {
                // The whole payload goes into the query string, percent-encoded; the POST sends no body.
                finalURL += "jsonlog=" + URLEncoder.encode(logObj.toString(), "UTF-8").replace("+", "%20");
            }
            url = new URL(finalURL);
            conn = (HttpURLConnection) url.openConnection();
            // Connect and read limits are 30 s each, so one stalled request can hold the single
            // flush thread for about 60 s.
            conn.setConnectTimeout(CONNECT_TIMEOUT_IN_MILLISECONDS); // in milliseconds
            conn.setReadTimeout(READ_TIMEOUT_IN_MILLISECONDS);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
        }
        return conn;
    }
}
