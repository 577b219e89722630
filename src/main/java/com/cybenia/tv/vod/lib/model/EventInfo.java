/*
 * Plain data holder pairing a numeric event id with an event type string, both public and mutable.
 */
package com.cybenia.tv.vod.lib.model;

public class EventInfo {
    public String eventType;
    public int eventId;

    public EventInfo(int eventId, String eventType) {
        this.eventType = eventType;
        this.eventId = eventId;
    }
}
