package com.sohu.android.plugin.log.collector.api;

/**
 * A statistics log collector: the log plugin's LogManager, or LogCollectEmpty when that plugin is
 * not there.
 */
public interface ILogCollect {

    void initLog(int platformId);

    void saveLogNow();

    void addLog(int sid, String data);

    void addLogAndPostNow(int sid, String data);
}
