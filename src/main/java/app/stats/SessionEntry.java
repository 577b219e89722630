/*
 * Records one session as start and end times plus an environment string, with the category
 * "mistat_session".
 */
package app.stats;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionEntry extends StatEntry {
    public final long start;
    public final long end;

    public final String env;

    public SessionEntry(long start, long end, String env) {
        this.start = start;
        this.end = end;
        this.env = env;
    }

    @Override
    public String getEventName() {
        return "mistat_session";
    }

    @Override
    public Event toEvent() {
        Event event = new Event();
        event.category = "mistat_session";
        event.timestamp = this.timestamp;
        // Joins both times with a comma; for example, start 1000 and end 5000 give "1000,5000".
        event.value = this.start + "," + this.end;
        event.params = this.env;
        return event;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("start", start);
        json.put("end", end);
        json.put("env", env);
        return json;
    }

}
