/*
 * Records a timing or performance value under a key, with the category "mistat_pt". The value is
 * set into both value and timestamp2, and toEvent and toJson read value.
 */
package app.stats;

import org.json.JSONException;
import org.json.JSONObject;

public final class PerformanceEntry extends StatEntry {
    public final String key;
    public Long value;
    public final long timestamp2;

    /**
     * A null value throws NullPointerException, because timestamp2 is a primitive long and the
     * assignment unboxes it.
     */
    public PerformanceEntry(String key, Long value) {
        this.key = key;
        // The argument goes into value and is also kept in timestamp2.
        this.value = value;
        this.timestamp2 = value;
    }

    @Override
    public String getEventName() {
        return "mistat_pt";
    }

    @Override
    public Event toEvent() {
        Event event = new Event();
        event.category = "mistat_pt";
        event.timestamp = this.timestamp;
        event.key = this.key;
        // Unboxes value, so setting the field to null later makes this throw.
        event.value = Long.toString(this.value);
        return event;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("key", this.key);
        json.put("value", this.value);
        return json;
    }

}
