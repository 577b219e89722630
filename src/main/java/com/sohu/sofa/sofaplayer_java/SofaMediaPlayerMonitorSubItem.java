/*
 * Plain record of one seek: two offsets, several durations and a cache flag. All are public fields
 * that start at 0, and the class has no methods.
 */
package com.sohu.sofa.sofaplayer_java;

public class SofaMediaPlayerMonitorSubItem {
    public long seekOffset;
    public long seekDestOffset;
    public long seekHandleDuration;
    public long seekPacketDecodeDuration;
    public long seekLoadDuration;
    public long seekKeyPacketLoadDuration;
    public int seekCacheFlag;
}
