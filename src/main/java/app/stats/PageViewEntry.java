/*
 * Records a page view as a path plus a source. toEvent puts the path into the event's value and
 * the source into its params; key and type stay null.
 */
package app.stats;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageViewEntry extends StatEntry {
    public final String path;
    public final String source;

    /**
     * Main constructor
     *
     * @param path path to identify the event
     * @param source source associated with event
     */
    public PageViewEntry(String path, String source) {
        this.path = path;
        this.source = source;
    }

    @Override
    public String getEventName() {
        return "mistat_pv";
    }

    @Override
    public Event toEvent() {
        Event event = new Event();
        event.category = "mistat_pv";
        event.timestamp = this.timestamp;
        event.value = this.path;
        event.params = this.source;
        return event;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Android's JSONObject.put removes the name when the value is null, so a null path or
        // source is left out of the JSON.
        json.put("path", path);
        json.put("source", source);
        return json;
    }

}
