/*
 * Base class for stat entries that have a category, a key, a numeric value and an optional map of
 * params, with getType left to subclasses. toEvent turns the value into a string and the params
 * into a JSON string, and toJson builds a nested object. The constructor always sets params to
 * null, so as this code stands both conversions leave params out.
 */
package app.stats;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry used for tracking events with optional parameters
 */
public abstract class ParamEntry extends StatEntry {
    public final String key;
    public final long value;
    /**
     * Raw map: its keys are treated as Strings when iterated in toEvent.
     */
    public final HashMap params;
    public final String category;

    /**
     * Main constructor
     *
     * @param category string to identify this entry
     * @param key key to identify the event
     * @param value value associated with event
     */
    public ParamEntry(String category, String key, long value) {
        this.category = category;
        this.key = key;
        this.value = value;
        this.params = null;
    }

    @Override
    public String getEventName() {
        return this.category;
    }

    @Override
    public Event toEvent() {
        Event event = new Event();
        event.category = category;
        event.key = key;
        event.timestamp = this.timestamp;
        event.type = getType();
        // For example, a value of 1 becomes "1".
        event.value = String.valueOf(this.value);

        String jsonParams = null;
        // A null or empty map leaves event.params null.
        if (params != null && !params.isEmpty()) {
            try {
                JSONObject json = new JSONObject();
                Set<String> keys = params.keySet();
                Iterator<String> iter = keys.iterator();
                String tmpKey = null;
                while (iter.hasNext()) {
                    tmpKey = iter.next();
                    json.put(tmpKey, params.get(tmpKey));
                }
                jsonParams = json.toString();
            } catch (JSONException e) {
                // IGNORE
            }
        }
        event.params = jsonParams;
        return event;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("category", category);
        json.put("key", key);
        json.put("type", getType());
        json.put("value", value);
        if (params != null) {
            json.put("params", new JSONObject(params));
        }
        return json;
    }

    /**
     * Compares category, key, type and value with null-tolerant string checks and ignores
     * timestamp. When this entry's params is null, the params check passes whatever the other
     * entry holds.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ParamEntry)) {
            return false;
        }
        ParamEntry entry = (ParamEntry) o;
        return TextUtils.equals(category, entry.category) && TextUtils.equals(key, entry.key) && TextUtils
                .equals(getType(), entry.getType()) && value == entry.value
                && (params == null || params.equals(entry.params));
    }

    public abstract String getType();

}
