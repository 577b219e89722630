package com.cybenia.tv.vod.lib.logsdk.manager;

/**
 * The fields of one action event, as {@link RequestManager#onEvent(LogEventModel)} sends them.
 */
public class LogEventModel {
    public String type;
    public String stype;
    public String expand1;
    public String expand2;
    public String expand3;
    public String reserve1;
    public String reserve2;

    public LogEventModel() {
    }

    public LogEventModel(String type, String stype) {
        this.type = type;
        this.stype = stype;
    }
}
