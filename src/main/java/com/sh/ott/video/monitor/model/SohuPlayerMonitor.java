/*
 * Wraps a SofaMediaPlayerMonitor and exposes its player statistics through same-named getters,
 * each a single forwarding call with no caching, conversion or checks. Values therefore reflect
 * the wrapped monitor at the moment of each call, and setMonitor can point the wrapper at another
 * monitor so that later reads come from it.
 */
package com.sh.ott.video.monitor.model;

import com.sohu.sofa.sofaplayer_java.SofaMediaPlayerMonitor;

/**
 * Holds no state besides the wrapped monitor, so two wrappers around the same monitor return
 * identical values.
 */
public class SohuPlayerMonitor {

    /**
     * Not final, because setMonitor replaces it. A null monitor, from the constructor or
     * setMonitor, makes every getter and toString throw NullPointerException.
     */
    private SofaMediaPlayerMonitor mMonitor;

    /**
     * The monitor is stored by reference as given, without a null check.
     */
    public SohuPlayerMonitor(SofaMediaPlayerMonitor monitor) {
        mMonitor = monitor;
    }

    /**
     * Codec, format and path getters return the monitor's strings unchanged, so they are null or
     * empty exactly when the monitor's are.
     */
    public  String        getAudioCodecName() {
        return mMonitor.getAudioCodecName();
    }
    public  int           getAvSyncType() {
        return mMonitor.getAvSyncType();
    }
    /**
     * Float values such as these pass through without rounding or unit conversion.
     */
    public  float         getAvdelay() {
        return mMonitor.getAvdelay();
    }
    public  float         getAvdiff() {
        return mMonitor.getAvdiff();
    }
    public  long          getBitRate() {
        return mMonitor.getBitRate();
    }
    /**
     * Buffer and cache positions and sizes come back as raw longs; no bounds or ordering between
     * them is enforced here.
     */
    public  long          getBufBackwards() {
        return mMonitor.getBufBackwards();
    }
    public  long          getBufCapacity() {
        return mMonitor.getBufCapacity();
    }
    public  long          getBufForwards() {
        return mMonitor.getBufForwards();
    }
    public  long          getByteCount() {
        return mMonitor.getByteCount();
    }
    public  long          getCacheCountBytes() {
        return mMonitor.getCacheCountBytes();
    }
    public  long          getCacheFileForwards() {
        return mMonitor.getCacheFileForwards();
    }
    public  long          getCacheFilePos() {
        return mMonitor.getCacheFilePos();
    }
    public  long          getCachePhysicalPos() {
        return mMonitor.getCachePhysicalPos();
    }
    public  int           getCacheType() {
        return mMonitor.getCacheType();
    }
    public  int           getDecodeFrameCount() {
        return mMonitor.getDecodeFrameCount();
    }
    /**
     * Each DNS, HTTP and TCP value is read with its own call, so a set of them read one after
     * another may mix values from different moments if the monitor updates in between.
     */
    public  long          getDnsDuration() {
        return mMonitor.getDnsDuration();
    }
    public  int           getDnsERROR() {
        return mMonitor.getDnsERROR();
    }
    public  String        getDnsHost() {
        return mMonitor.getDnsHost();
    }
    public  String        getDnsIP() {
        return mMonitor.getDnsIP();
    }
    public  int           getDropFrameCount() {
        return mMonitor.getDropFrameCount();
    }
    public  float         getDropFrameRate() {
        return mMonitor.getDropFrameRate();
    }
    public  long          getDuration() {
        return mMonitor.getDuration();
    }
    public  long          getFirstAudioFrameDecodeLatency() {
        return mMonitor.getFirstAudioFrameDecodeLatency();
    }
    public  long          getFirstAudioFrameRenderLatency() {
        return mMonitor.getFirstAudioFrameRenderLatency();
    }
    public  long          getFirstVideoFrameDecodeLatency() {
        return mMonitor.getFirstVideoFrameDecodeLatency();
    }
    public  long          getFirstVideoFrameRenderLatency() {
        return mMonitor.getFirstVideoFrameRenderLatency();
    }
    public  String        getFormatName() {
        return mMonitor.getFormatName();
    }
    public  int           getFrameHeight() {
        return mMonitor.getFrameHeight();
    }
    /**
     * getFrameSarNum and getFrameSarDen return two separate ints and no division happens here, so
     * a zero value causes no error in this class.
     */
    public  int           getFrameSarDen() {
        return mMonitor.getFrameSarDen();
    }
    public  int           getFrameSarNum() {
        return mMonitor.getFrameSarNum();
    }
    public  int           getFrameWidth() {
        return mMonitor.getFrameWidth();
    }
    /**
     * Returned as an int exactly as the monitor reports it; no conversion to boolean happens here.
     */
    public  int           getHitCache() {
        return mMonitor.getHitCache();
    }
    public  int           getHttpCode() {
        return mMonitor.getHttpCode();
    }
    public  long          getHttpDuration() {
        return mMonitor.getHttpDuration();
    }
    public  int           getHttpERROR() {
        return mMonitor.getHttpERROR();
    }
    public  long          getHttpEndTime() {
        return mMonitor.getHttpEndTime();
    }
    public  long          getHttpFilesize() {
        return mMonitor.getHttpFilesize();
    }
    public  long          getHttpOffset() {
        return mMonitor.getHttpOffset();
    }
    public  int           getHttpOpenCount() {
        return mMonitor.getHttpOpenCount();
    }
    public  int           getHttpSeekCount() {
        return mMonitor.getHttpSeekCount();
    }
    public  long          getHttpStartTime() {
        return mMonitor.getHttpStartTime();
    }
    public  String        getHttpURL() {
        return mMonitor.getHttpURL();
    }
    public  int           getIsHitDiskCache() {
        return mMonitor.getIsHitDiskCache();
    }
    /**
     * No history is kept in this class; each call returns only the monitor's current value.
     */
    public  long          getLatestSeekDropAframeCount() {
        return mMonitor.getLatestSeekDropAframeCount();
    }
    public  long          getLatestSeekDropVframeCount() {
        return mMonitor.getLatestSeekDropVframeCount();
    }
    public  long          getLatestSeekLoadDuration() {
        return mMonitor.getLatestSeekLoadDuration();
    }
    public  long          getLogicalFileSize() {
        return mMonitor.getLogicalFileSize();
    }
    public  String        getMediaPath() {
        return mMonitor.getMediaPath();
    }
    public  String        getMediacodecName() {
        return mMonitor.getMediacodecName();
    }
    public  String        getNetworkInfo() {
        return mMonitor.getNetworkInfo();
    }
    public  int           getNetworkType() {
        return mMonitor.getNetworkType();
    }
    public  long          getPrepareDuration() {
        return mMonitor.getPrepareDuration();
    }
    public  long          getTcpDuration() {
        return mMonitor.getTcpDuration();
    }
    public  int           getTcpERROR() {
        return mMonitor.getTcpERROR();
    }
    public  long          getTcpEndTime() {
        return mMonitor.getTcpEndTime();
    }
    public  int           getTcpFamily() {
        return mMonitor.getTcpFamily();
    }
    public  int           getTcpFd() {
        return mMonitor.getTcpFd();
    }
    public  String        getTcpIP() {
        return mMonitor.getTcpIP();
    }
    public  int           getTcpPort() {
        return mMonitor.getTcpPort();
    }
    public  long          getTcpSpeed() {
        return mMonitor.getTcpSpeed();
    }
    public  long          getTcpStartTime() {
        return mMonitor.getTcpStartTime();
    }
    public  int           getVdecType() {
        return mMonitor.getVdecType();
    }
    public  float         getVdps() {
        return mMonitor.getVdps();
    }
    public  float         getVfps() {
        return mMonitor.getVfps();
    }
    public  String        getVideoCodecInfo() {
        return mMonitor.getVideoCodecInfo();
    }
    /**
     * Both codec-info forms come from the monitor; neither is built or formatted here.
     */
    public  String        getVideoCodecInfoAsTea() {
        return mMonitor.getVideoCodecInfoAsTea();
    }
    public  String        getVideoCodecName() {
        return mMonitor.getVideoCodecName();
    }
    /**
     * Takes effect from the next getter call, and the previous monitor is no longer referenced by
     * this wrapper.
     */
    public void           setMonitor(SofaMediaPlayerMonitor monitor){
        mMonitor =monitor;
    }

    /**
     * toLogString and toString both delegate, so logging this wrapper prints the monitor's own
     * text.
     */
    public  String        toLogString() {
        return mMonitor.toLogString();
    }
    @Override
    public  String        toString() {
        return mMonitor.toString();
    }
}
