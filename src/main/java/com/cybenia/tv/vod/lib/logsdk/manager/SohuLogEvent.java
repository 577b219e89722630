/*
 * Holds one log event: an integer type (device, action or player) and a string map of parameters.
 * Constructors that take a map copy its entries into the event's own map. setEventParams instead
 * adopts the caller's map, and getEventParams returns the live map, so outside changes reach the
 * event.
 */
package com.cybenia.tv.vod.lib.logsdk.manager;

import java.util.HashMap;

public class SohuLogEvent {

    public static final int TYPE_EVENT_DEVICE = 0;
    public static final int TYPE_EVENT_ACTION = 1;
    public static final int TYPE_EVENT_PLAYER = 2;

    private HashMap<String,String> paramMap = new HashMap<String,String>();
    private int eventType;

    /**
     * Leaves eventType at 0, which is TYPE_EVENT_DEVICE.
     */
    public SohuLogEvent(){

    }
    public SohuLogEvent(int eventType){
        this.eventType = eventType;
    }

    public SohuLogEvent(int eventType,HashMap<String,String> paramMap){
        this.eventType = eventType;
        this.paramMap.putAll(paramMap);
    }

    public SohuLogEvent(HashMap<String,String> paramMap){
        this.eventType = TYPE_EVENT_DEVICE;
        this.paramMap.putAll(paramMap);
    }

    public int getEventType(){
        return eventType;
    }

    public void setEventType(int eventType){
        this.eventType = eventType;
    }

    public HashMap<String, String> getEventParams() {
        return paramMap;
    }

    public void addEventParams(String key, String value) {
        this.paramMap.put(key, value);
    }

    public void setEventParams(HashMap<String, String> eventParams) {
        this.paramMap = eventParams;
    }
}
