/*
 * Event record whose eventId and eventType fields Gson reads and writes under those same JSON
 * names.
 */
package com.velravia.model;

import com.google.gson.annotations.SerializedName;

public class EventInfo {
    @SerializedName("eventId")
    public int eventId;
    @SerializedName("eventType")
    public String eventType;

    public EventInfo(int eventId,String eventType){
        this.eventType = eventType;
        this.eventId = eventId;
    }

}
