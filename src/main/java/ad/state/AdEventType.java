/*
 * Enumerates ad playback events, from loading and pausing through completion, timeout and error.
 */
package ad.state;

public enum AdEventType {
    LOADED,
    STARTED,
    PAUSED,
    RESUMED,
    END,
    ALL_ADS_COMPLETED,
    PLAYTIMEOUT,
    ERROR
    ;

    private AdEventType() {
    }
}
