package com.cybenia.tv.vod.model;

/** Posted when a history entry changed outside the history screens. */
public class HistoryEvent {
    public int dataType;
    public int id;

    public HistoryEvent(int dataType, int id) { this.dataType = dataType; this.id = id; }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
