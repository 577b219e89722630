/*
 * Holds one network speed sample: a rate as a double, plus start and end values stored as given,
 * with no check that end follows start.
 */
package com.sohu.sofa.sofaplayer_java;

/**
 * @brief 用于记录网速测试信息.
 */

public class SofaMediaPlayerNetworkInfo {
    /**
     * Type codes declared here. This class has no field that records which of them applies to a
     * sample.
     */
    public static final int NETWORK_INFO_TYPE_REAL_TIME = 1;
    public static final int NETWORK_INFO_TYPE_MONITOR = 2;

    private double rate;
    private long start;
    private long end;

    public long getEnd() {
        return end;
    }

    public double getRate() {
        return rate;
    }

    public long getStart() {
        return start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setStart(long start) {
        this.start = start;
    }

    @Override
    public String toString() {
        return "SofaMediaPlayerNetwork{" +
                "rate=" + rate +
                ", start=" + start +
                ", end=" + end +
                '}';
    }
}
