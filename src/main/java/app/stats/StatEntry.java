package app.stats;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry representation of the stats tracked by the Stats system.
 */
public abstract class StatEntry {
    /**
     * Wall-clock creation time in milliseconds, set once for every subclass.
     */
    public final long timestamp;

    public StatEntry() {
        timestamp = System.currentTimeMillis();
    }

    /**
     * Returns the name of the event type derived from this entry.
     */
    public abstract String getEventName();

    /**
     * Converts the entry into the parcelable record used for storage and transfer.
     */
    public abstract Event toEvent();

    public abstract JSONObject toJson() throws JSONException;
}
