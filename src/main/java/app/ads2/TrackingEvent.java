/*
 * Serializable base record for one tracking callback: an id, the url to hit, and an event name
 * that starts empty.
 */
package app.ads2;

import java.io.Serializable;

public class TrackingEvent implements Serializable {

    private static final long serialVersionUID = 2964928296743024418L;

    public String trackingId;

    public String trackingUrl;

    public String event = "";

    @Override
    public String toString() {
        // Values are wrapped in quotes without escaping, event is not printed, and a null id
        // prints as null inside the quotes.
        return "{\"id\":\""
                + trackingId
                + "\", \"trackingUrl\":\""
                + trackingUrl + '"' + '}';
    }
}
