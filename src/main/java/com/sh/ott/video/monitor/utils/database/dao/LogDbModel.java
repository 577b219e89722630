/*
 * Holds one row of the log table: an id, a creation time, a data size, a type byte and the raw log
 * bytes. The column names are kept as static strings beside the fields they name. It is a plain
 * holder with no checks, and callers set and read every field.
 */
package com.sh.ott.video.monitor.utils.database.dao;

/**
 * 日志表的列名
 *
 */
public class LogDbModel {

    public static String LOG_ID = "logId";
    public static String CREATE_TIME = "createTime";
    public static String DATA_SIZE = "dataSize";
    public static String TYPE = "type";
    public static String LOG_BYTES = "logBytes";

    /**
     * The only type value defined here; setType stores any byte without comparing it to this
     * constant.
     */
    public static final byte LOG_TYPE_PLAYER = 1;  // 1: player

    /**
     * Boxed so it can be null, which is its value after the no-argument constructor.
     */
    private Integer logId;
    private long createTime;
    private long dataSize;
    private byte type;
    private byte[] logBytes;

    public LogDbModel() {
    }

    public LogDbModel(Integer logId, long createTime, long dataSize, byte type, byte[] logBytes) {
        super();
        this.logId = logId;
        this.createTime = createTime;
        this.dataSize = dataSize;
        this.type = type;
        this.logBytes = logBytes;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDataSize() {
        return dataSize;
    }

    public byte[] getLogBytes() {
        return logBytes;
    }

    public Integer getLogId() {
        return logId;
    }

    public byte getType() {
        return type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public void setLogBytes(byte[] logBytes) {
        this.logBytes = logBytes;
    }

    public void setLogId(Integer logId) {
        this.logId = logId;
    }

    public void setType(byte type) {
        this.type = type;
    }
}
