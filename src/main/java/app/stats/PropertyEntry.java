/*
 * Records a named string property, always under the category "mistat_basic", with the type
 * "property" in both the event and the JSON forms. equals matches entries by category, key and
 * value alone, so the same property recorded at different times counts as equal.
 */
package app.stats;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PropertyEntry extends StatEntry {
    public final String category;
    public final String key;
    public final String value;

    /**
     * Main constructor
     *
     * @param key key to identify the property
     * @param value value associated with event
     */
    public PropertyEntry(String key, String value) {
        // Fixed category, shared with BasicEntry, while the "property" type in toEvent and toJson
        // tells the two kinds apart.
        this.category = "mistat_basic";
        this.key = key;
        this.value = value;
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
        event.value = this.value;
        event.type = "property";
        return event;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("category", category);
        json.put("key", key);
        json.put("type", "property");
        // A null value is removed rather than stored, so it is absent from the JSON.
        json.put("value", value);
        return json;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PropertyEntry)) {
            return false;
        }

        PropertyEntry entry = (PropertyEntry) o;
        // TextUtils.equals treats two nulls as equal, so entries with a null value still match
        // each other; timestamp is not compared.
        return TextUtils.equals(category, entry.category) && TextUtils.equals(key, entry.key) && TextUtils
                .equals(value, entry.value);
    }
}
