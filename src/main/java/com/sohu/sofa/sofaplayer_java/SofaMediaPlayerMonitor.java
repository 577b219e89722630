/*
 * Holds playback metrics in private fields: cache, drop-frame, network, media, decode, render,
 * prepare, seek, screenshot, DRM and AV1 figures. Most fields have only getters here, and a
 * handful of setters cover duration, error codes, decode info, prepared stop, AV1 and WideVine
 * flags, the DRM licence time and the codec name list. The values are rendered as JSON by
 * getVideoCodecInfo, getNetworkInfo and getPlaySummary, as an ampersand-joined key=value string by
 * getVideoCodecInfoAsTea, and as readable text by toString and toLogString. addItemToSummary then
 * splices AV1, WideVine, DRM and error keys into a JSON summary just before its last closing
 * brace. getPlaySummary lists seeks only after initSofaMediaPlayerMonitorSubItem has run; before
 * that it writes an empty seek array.
 */
package com.sohu.sofa.sofaplayer_java;

public class SofaMediaPlayerMonitor {
    //--------cache-------------------
    private int cacheType;
    /**
     * Written as hit_cache in getPlaySummary and as preloadcache.hitcache in getNetworkInfo. It is
     * a different field from hitCache, which is reported under dnsinfo.
     */
    private int isHitDiskCache;
    //--------2rd memory cache--------
    private long bufBackwards;
    private long bufForwards;
    private long bufCapacity;
    //--------disk cache--------------
    private long byteCount;
    private long cachePhysicalPos;
    private long cacheFileForwards;
    private long cacheFilePos;
    private long cacheCountBytes;
    private long logicalFileSize;
    //--------drop frame--------------
    private int dropFrameCount;
    private int dropPacketCount;
    private int decodeFrameCount;
    private float dropFrameRate;
    //--------tcp speed----------------
    private long tcpSpeed;
    //--------network-----------------
    private int networkType;
    private int tcpFamily;
    /**
     * getNetworkInfo writes this value twice: as the top-level ip and again as tcpinfo.ip.
     */
    private String tcpIP;
    private int tcpPort;
    private int tcpFd;
    private long tcpStartTime;
    private long tcpEndTime;
    private long tcpDuration;
    private int tcpERROR;
    private String httpURL;
    /**
     * Read through the getter getCronetNetworkInfo, and otherwise only printed by toString and
     * toLogString.
     */
    private String cronetMetrics;
    private int httpCode;
    private long httpOffset;
    private long httpFilesize;
    private long httpStartTime;
    private long httpEndTime;
    private long httpDuration;
    private int httpERROR;
    private int httpOpenCount;
    private int httpSeekCount;
    private String dnsHost;
    private String dnsIP;
    private long dnsDuration;
    private int dnsERROR;
    /**
     * Reported only as dnsinfo.hitcache in getNetworkInfo, next to the DNS ips and error.
     */
    private int hitCache;
    //--------media info--------------
    private long bitRate;
    private long duration;
    private String videoCodecName;
    private String audioCodecName;
    /**
     * A single name, written as tea_hwstring by getVideoCodecInfoAsTea. The plural mediacodecNames
     * is a separate field that goes to mcc_names in getPlaySummary.
     */
    private String mediacodecName;
    private int frameWidth;
    private int frameHeight;
    private int frameSarNum;
    private int frameSarDen;
    //--------decode info-------------
    private int vdecType;
    private long mccDuration;
    private long firstVideoDecodeDuration;
    private int specifyDecodeInfo;
    private int specifyDecodeInfoErr;
    //--------render info-------------
    private float vfps;
    private float vdps;
    private float avdelay;
    private float avdiff;
    private int avSyncType;
    /**
     * Stored whole. getVideoCodecInfo writes it unchanged, while getPlaySummary drops everything
     * from the first question mark on.
     */
    private String mediaPath;
    /**
     * getPlaySummary keeps only the text before the first comma, so a value such as mov,mp4,m4a is
     * reported as mov.
     */
    private String formatName;
    private boolean firstEnableAdaptiveBitrate;
    private boolean fastSmoothChangeResolution;
    /**
     * Ten fixed slots, allocated with the object and all zero at first. getPlaySummary reads them
     * from the start and stops at the first zero, so a non-zero slot after a zero one is never
     * written.
     */
    private long[] changeResolutionDuration = new long[10];

    //--------prepare info------------
    private long streamComponentOpen;
    private long streamComponentOpenVideo;
    private long streamComponentOpenAudio;
    private long prepareDuration;
    private int preparedStop;
    private long firstVideoRenderElapsed;
    private long firstVideoFrameRenderLatency;
    private long firstAudioFrameRenderLatency;
    private long firstVideoFrameDecodeLatency;
    private long firstAudioFrameDecodeLatency;
    private long openInputTick;
    private long openInputDuration;
    private long findStreamInfoTick;
    private long findStreamInfoDuration;
    private long sofaSwitchFindStreamDuration;
    private long findStreamOpenCodec;
    private long findStreamReadPacket;
    private long findStreamReadPacketCount;
    private long findStreamDecodeFrame;
    private long findStreamProbeReadSize;
    private long bufferingDuration;
    private long fsrDuration;
    private int lastError;
    private int errorCode;

    //seek
    private SofaMediaPlayerMonitorSubItem[] seekLoadParams;
    private long latestSeekDropVframeCount;
    private long latestSeekDropAframeCount;
    private long latestSeekLoadDuration;

    //load images
    private long screenshotCount;
    private long screenshotDuration;
    private long screenshotErrCount;

    /**
     * Written as mcc_names only when it is non-null, and in that case it is the last key of the
     * play summary.
     */
    private String mediacodecNames;

    // DRM ================
    private long drmLicenseConnectTime;
 
    // AV1
    private int isSupportAV1;
    private String av1CodecName;
    private int isSupportWideVine;

    /**
     * Leaves every number at zero and every string null. seekLoadParams stays null, while
     * changeResolutionDuration already holds ten zeros.
     */
    public SofaMediaPlayerMonitor() {
    }

    /**
     * Allocates the seek slots once. Later calls return at once and keep the existing entries with
     * their values, so calling it repeatedly does not clear recorded seeks.
     */
    public void initSofaMediaPlayerMonitorSubItem() {
        if (seekLoadParams != null) {
            return;
        }
        // Ten slots. getPlaySummary never walks more than this length.
        seekLoadParams = new SofaMediaPlayerMonitorSubItem[10];
        // Every slot gets its own object, so the loop in getPlaySummary can read seekLoadDuration
        // from each slot without a null check.
        for (int i = 0; i < seekLoadParams.length; i++) {
            SofaMediaPlayerMonitorSubItem subItem = new SofaMediaPlayerMonitorSubItem();
            seekLoadParams[i] = subItem;
        }
    }

    /**
     * The value appears only as duration in getVideoCodecInfo.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Read only by addItemToSummary. There a zero value means the drm_license_connect_time key is
     * left out.
     */
    public void setDrmLicenseConnectTime(long drmDuration) {
        this.drmLicenseConnectTime = drmDuration;
    }

    public int getCacheType() {
        return cacheType;
    }

    public int getIsHitDiskCache() {
        return isHitDiskCache;
    }

    public long getBufBackwards() {
        return bufBackwards;
    }

    public long getBufForwards() {
        return bufForwards;
    }

    public long getBufCapacity() {
        return bufCapacity;
    }

    public long getByteCount() {
        return byteCount;
    }

    public long getCachePhysicalPos() {
        return cachePhysicalPos;
    }

    public long getCacheFileForwards() {
        return cacheFileForwards;
    }

    public long getCacheFilePos() {
        return cacheFilePos;
    }

    public long getCacheCountBytes() {
        return cacheCountBytes;
    }

    public long getLogicalFileSize() {
        return logicalFileSize;
    }

    public int getDropFrameCount() {
        return dropFrameCount;
    }

    public int getDropPacketCount() {
        return dropPacketCount;
    }

    public int getDecodeFrameCount() {
        return decodeFrameCount;
    }

    public float getDropFrameRate() {
        return dropFrameRate;
    }

    public long getTcpSpeed() {
        return tcpSpeed;
    }

    public int getNetworkType() {
        return networkType;
    }

    public int getTcpFamily() {
        return tcpFamily;
    }

    public String getTcpIP() {
        return tcpIP;
    }

    public int getTcpPort() {
        return tcpPort;
    }

    public int getTcpFd() {
        return tcpFd;
    }

    public long getTcpStartTime() {
        return tcpStartTime;
    }

    public long getTcpEndTime() {
        return tcpEndTime;
    }

    public long getTcpDuration() {
        return tcpDuration;
    }

    public int getTcpERROR() {
        return tcpERROR;
    }

    public String getCronetNetworkInfo()
    {
        return cronetMetrics;
    }
    public String getHttpURL() {
        return httpURL;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public long getHttpOffset() {
        return httpOffset;
    }

    public long getHttpFilesize() {
        return httpFilesize;
    }

    public long getHttpStartTime() {
        return httpStartTime;
    }

    public long getHttpEndTime() {
        return httpEndTime;
    }

    public long getHttpDuration() {
        return httpDuration;
    }

    public int getHttpERROR() {
        return httpERROR;
    }

    public int getHttpOpenCount() {
        return httpOpenCount;
    }

    public int getHttpSeekCount() {
        return httpSeekCount;
    }

    public String getDnsHost() {
        return dnsHost;
    }

    public String getDnsIP() {
        return dnsIP;
    }

    public long getDnsDuration() {
        return dnsDuration;
    }

    public int getDnsERROR() {
        return dnsERROR;
    }

    public long getBitRate() {
        return bitRate;
    }

    public int getVdecType() {
        return vdecType;
    }

    /**
     * Keeps only the low two bits, so the result lies between 0 and 3. For example, vdecType 6
     * (binary 110) gives 2 and 5 (binary 101) gives 1. All other methods in this class use the
     * unmasked value.
     */
    public int getVdecTypeRaw() {
        return vdecType & 0x03;
    }

    public float getVfps() {
        return vfps;
    }

    public float getVdps() {
        return vdps;
    }

    public float getAvdelay() {
        return avdelay;
    }

    public float getAvdiff() {
        return avdiff;
    }

    public int getAvSyncType() {
        return avSyncType;
    }

    public long getPrepareDuration() {
        return prepareDuration;
    }

    public long getFirstVideoDecodeDuration() {
        return firstVideoDecodeDuration;
    }

    public long getFirstVideoFrameRenderLatency() {
        return firstVideoFrameRenderLatency;
    }

    public long getFirstVideoRenderElapsed() {
        return firstVideoRenderElapsed;
    }

    public long getFirstAudioFrameRenderLatency() {
        return firstAudioFrameRenderLatency;
    }

    public long getFirstVideoFrameDecodeLatency() {
        return firstVideoFrameDecodeLatency;
    }

    public long getFirstAudioFrameDecodeLatency() {
        return firstAudioFrameDecodeLatency;
    }

    public long getLatestSeekDropVframeCount() {
        return latestSeekDropVframeCount;
    }

    public long getLatestSeekDropAframeCount() {
        return latestSeekDropAframeCount;
    }

    public long getLatestSeekLoadDuration() {
        return latestSeekLoadDuration;
    }

    public long getScreenshotCount() {
        return screenshotCount;
    }

    public long getScreenshotDuration() {
        return screenshotDuration;
    }

    public long getScreenshotErrCount() {
        return screenshotErrCount;
    }

    public long getStreamComponentOpen() {
        return streamComponentOpen;
    }

    public long getStreamComponentOpenVideo() {
        return streamComponentOpenVideo;
    }

    public long getStreamComponentOpenAudio() {
        return streamComponentOpenAudio;
    }

    public long getMccDuration() {
        return mccDuration;
    }

    public String getMediacodecName() {
        return mediacodecName;
    }

    public int getSpecifyDecodeInfo() {
        return specifyDecodeInfo;
    }

    public int getSpecifyDecodeInfoErr() {
        return specifyDecodeInfoErr;
    }

    public long getOpenInputDuration() {
        return openInputDuration;
    }

    public long getFindStreamInfoDuration() {
        return findStreamInfoDuration;
    }

    public long getSofaSwitchFindStreamDuration() {
        return sofaSwitchFindStreamDuration;
    }

    public long getFsrDuration() {
        return fsrDuration;
    }

    public long getFindStreamOpenCodec() {
        return findStreamOpenCodec;
    }

    public long getFindStreamReadPacket() {
        return findStreamReadPacket;
    }

    public long getFindStreamReadPacketCount() {
        return findStreamReadPacketCount;
    }

    public long getFindStreamDecodeFrame() {
        return findStreamDecodeFrame;
    }

    public long getFindStreamProbeReadSize() {
        return findStreamProbeReadSize;
    }

    public long getBufferingDuration() {
        return bufferingDuration;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public String getFormatName() {
        return formatName;
    }

    public String getVideoCodecName() {
        return videoCodecName;
    }

    public String getAudioCodecName() {
        return audioCodecName;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public int getPreparedStop() {
        return preparedStop;
    }

    public int getHitCache() {
        return hitCache;
    }

    public int getFrameSarNum() {
        return frameSarNum;
    }

    public int getFrameSarDen() {
        return frameSarDen;
    }

    /**
     * Builds one flat JSON object by string concatenation from the path, bit rate, duration, video
     * codec name, format name and a decode type. The strings are placed between quotes as they
     * are, so a null field shows up as the text null inside the quotes.
     */
    public String getVideoCodecInfo() {
        // decodetype is 2 only when vdecType is exactly 2; every other value, 0, 1, 3 or 6 among
        // them, is reported as 1.
        String codecPayload = "{" +
                "\"path\":\""+this.mediaPath+"\"," +
                "\"bitrate\":"+this.bitRate+"," +
                "\"duration\":"+this.duration+"," +
                "\"code\":\""+this.videoCodecName+"\"," +
                "\"format\":\""+this.formatName+"\"," +
                "\"decodetype\":"+ ((vdecType==2? 2 : 1)) + "}";
        return codecPayload;
    }

    /**
     * Builds an ampersand-joined key=value string. It begins with the processor, features and
     * hardware strings from the CPUInfo singleton, then adds the decoder kind, three fixed keys,
     * the MediaCodec name, a fixed role, and the frame size.
     */
    public String getVideoCodecInfoAsTea() {
        StringBuilder sb = new StringBuilder();
        sb.append("tea_pid=");
        // CPUInfo is asked once for the null check and once more for the value. When a part is
        // null, nothing follows its key, so the output contains an empty value such as
        // tea_pid=&tea_fts=.
        if (CPUInfo.getInstance().getProcessor() != null) {
            sb.append(CPUInfo.getInstance().getProcessor());
        }
        sb.append("&tea_fts=");
        if (CPUInfo.getInstance().getFeatures() != null) {
            sb.append(CPUInfo.getInstance().getFeatures());
        }
        sb.append("&tea_hw=");
        if (CPUInfo.getInstance().getHardware() != null) {
            sb.append(CPUInfo.getInstance().getHardware());
        }
        sb.append("&tea_typ=");
        // Uses the same test as getVideoCodecInfo: a vdecType of 2 gives hardware_decoder, and any
        // other value gives software_decoder.
        sb.append((vdecType==2? "hardware_decoder" : "software_decoder"));
        // tea_def, tea_res and tea_err are fixed text and are not taken from any field.
        sb.append("&tea_def=NULL");
        sb.append("&tea_res=0");
        sb.append("&tea_err=0");
        // hardware codec name append here
        sb.append("&tea_hwstring=");
        // A null name leaves tea_hwstring empty, the same way the CPU parts are handled.
        if (mediacodecName != null) {
            sb.append(mediacodecName);
        }
        sb.append("&tea_role=1");
        // Width and height are appended even while they are still zero, for example
        // tea_w=0&tea_h=0 before any frame size is known.
        sb.append("&tea_w="+frameWidth);
        sb.append("&tea_h="+frameHeight);

        return sb.toString();
    }

    /**
     * Builds the network JSON. The top level holds the URL, TCP IP, HTTP start and end times, DNS
     * duration, HTTP code and HTTP error. An extra object holds the fragments from getTcpInfo,
     * getDnsInfo and getPreloadCacheInfo, in that order, joined by commas.
     */
    public String getNetworkInfo() {
        // The helper fragments carry no outer braces, so the braces around extra and the final
        // closing brace here are what make the result one valid object.
        String t = "{" +
                "\"url\":"+"\""+ this.getHttpURL()+"\"," +
                "\"ip\":"+"\""+ this.getTcpIP()+"\"," +
                "\"starttime\":"+this.getHttpStartTime()+"," +
                "\"endtime\":"+this.getHttpEndTime()+"," +
                "\"dnsduration\":"+this.getDnsDuration()+"," +
                "\"httpcode\":"+this.getHttpCode()+"," +
                "\"neterror\":"+this.getHttpERROR()+"," +
                "\"extra\":{"+
                this.getTcpInfo()+","+
                this.getDnsInfo()+","+
                this.getPreloadCacheInfo()+"}}";
        return t;
    }

    /**
     * Returns a "dnsinfo":{...} member rather than a whole object, so it can be placed among the
     * other members of extra. dnsHost is not written here.
     */
    private String getDnsInfo() {
        String t = "\"dnsinfo\":{"+
                "\"ips\":"+"\""+this.getDnsIP() +"\","+
                "\"hitcache\":"+this.getHitCache()+","+
                "\"error\":"+this.getDnsERROR()+"}";
        return t;
    }

    /**
     * Returns a "tcpinfo":{...} member with the IP, port, start and end times and error.
     * tcpDuration and tcpFd are not written here; tcpDuration goes to getPlaySummary as du_tcp.
     */
    private String getTcpInfo() {
        String t = "\"tcpinfo\":{"+
                "\"ip\":"+"\""+this.getTcpIP()+"\","+
                "\"port\":"+this.getTcpPort()+","+
                "\"start\":"+this.getTcpStartTime()+","+
                "\"end\":"+this.getTcpEndTime()+","+
                "\"error\":"+this.getTcpERROR()+"}";
        return t;
    }

    /**
     * Returns a "preloadcache":{...} member holding only the disk-cache hit flag.
     */
    private String getPreloadCacheInfo() {
        String t = "\"preloadcache\":{"+
                "\"hitcache\":"+this.getIsHitDiskCache()+"}";
        return t;
    }

    public int getLastError() {
        return lastError;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * This list is read only by getPlaySummary, which adds it as mcc_names when it is non-null.
     */
    public void setMediacodecNames(String mediacodecNames) {
        this.mediacodecNames = mediacodecNames;
    }

    /**
     * Builds the compact play summary JSON with short keys: the version, a fixed Android platform,
     * the prepare and network timings, the find-stream and decoder timings, the first-frame
     * latencies, the trimmed path and format, the codec, flags and screenshot counters, then the
     * seeks and switchs arrays, and mcc_names when it is set. The version is written between
     * quotes, so "5.0" gives "v":"5.0".
     */
    public String getPlaySummary(String version) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"v\":");
        sb.append("\"");
        sb.append(version);
        sb.append("\"");
        sb.append(",");
        sb.append("\"p\":");
        sb.append("\"Android\"");
        sb.append(",");
        // Every timing below is appended as the raw number stored in its field; no unit conversion
        // or rounding happens here.
        sb.append("\"pd\":");
        sb.append(prepareDuration);
        sb.append(",");
        sb.append("\"pd_s\":");
        sb.append(preparedStop);
        sb.append(",");
        sb.append("\"sdi\":");
        sb.append(specifyDecodeInfo);
        sb.append(",");
        sb.append("\"sdi_e\":");
        sb.append(specifyDecodeInfoErr);
        sb.append(",");
        sb.append("\"du_ht\":");
        sb.append(httpDuration);
        sb.append(",");
        sb.append("\"du_tcp\":");
        sb.append(tcpDuration);
        sb.append(",");
        sb.append("\"du_dns\":");
        sb.append(dnsDuration);
        sb.append(",");
        sb.append("\"pd_oi\":");
        sb.append(openInputDuration);
        sb.append(",");
        sb.append("\"oi_fs\":");
        sb.append(sofaSwitchFindStreamDuration);
        sb.append(",");
        sb.append("\"pd_fs\":");
        sb.append(findStreamInfoDuration);
        sb.append(",");
        sb.append("\"fs_size\":");
        sb.append(findStreamProbeReadSize);
        sb.append(",");
        sb.append("\"fs_oc\":");
        sb.append(findStreamOpenCodec);
        sb.append(",");
        sb.append("\"fs_rp\":");
        sb.append(findStreamReadPacket);
        sb.append(",");
        sb.append("\"fs_rp_c\":");
        sb.append(findStreamReadPacketCount);
        sb.append(",");
        sb.append("\"fs_df\":");
        sb.append(findStreamDecodeFrame);
        sb.append(",");
        sb.append("\"pd_th\":");
        sb.append(streamComponentOpen);
        sb.append(",");
        sb.append("\"pd_th_v\":");
        sb.append(streamComponentOpenVideo);
        sb.append(",");
        sb.append("\"pd_th_a\":");
        sb.append(streamComponentOpenAudio);
        sb.append(",");
        sb.append("\"mcc\":");
        sb.append(mccDuration);
        sb.append(",");
        sb.append("\"du_vd\":");
        sb.append(firstVideoDecodeDuration);
        sb.append(",");
        sb.append("\"pd_vd\":");
        sb.append(firstVideoFrameDecodeLatency);
        sb.append(",");
        sb.append("\"du_vr\":");
        sb.append(firstVideoRenderElapsed);
        sb.append(",");
        sb.append("\"pd_vr\":");
        sb.append(firstVideoFrameRenderLatency);
        sb.append(",");
        sb.append("\"du_buf\":");
        sb.append(bufferingDuration);
        sb.append(",");
        sb.append("\"pd_ad\":");
        sb.append(firstAudioFrameDecodeLatency);
        sb.append(",");
        sb.append("\"pd_ar\":");
        sb.append(firstAudioFrameRenderLatency);
        sb.append(",");
        sb.append("\"fsr_d\":");
        sb.append(fsrDuration);
        sb.append(",");
        sb.append("\"path\":");
        sb.append("\"");
        if (mediaPath != null) {
            String [] array = mediaPath.split("\\?");

            // split drops trailing empty strings, so a path made only of question marks gives an
            // empty array and is written whole by the else branch. An empty path gives one empty
            // element, and nothing is written between the quotes.
            if (array.length > 0) {
                sb.append(array[0]);
            } else {
                sb.append(mediaPath);
            }
        } else {
            // StringBuilder writes a null reference as the text null, so a null path appears as
            // "null".
            sb.append(mediaPath);
        }
        sb.append("\"");
        sb.append(",");
        sb.append("\"hit_cache\":");
        sb.append(isHitDiskCache);
        sb.append(",");
        sb.append("\"fmt\":");
        sb.append("\"");
        // Splitting on the escaped comma keeps only the first listed format name. A value with no
        // comma is kept whole, and a null value is written as the text null.
        if (formatName != null) {
            String [] array = formatName.split("\\,");
            if (array.length > 0) {
                sb.append(array[0]);
            } else {
                sb.append(formatName);
            }
        } else {
            sb.append(formatName);
        }
        sb.append("\"");
        sb.append(",");
        sb.append("\"vc_n\":");
        sb.append("\"");
        sb.append(videoCodecName);
        sb.append("\"");
        sb.append(",");
        sb.append("\"vc_t\":");
        // Unlike getVideoCodecInfo, vc_t carries the raw vdecType without mapping it to 1 or 2.
        sb.append(vdecType);
        sb.append(",");
        sb.append("\"pd_abr\":");
        // The two booleans are written as 1 or 0 instead of true or false.
        sb.append(firstEnableAdaptiveBitrate ? 1 : 0);
        sb.append(",");
        sb.append("\"fsr\":");
        sb.append(fastSmoothChangeResolution ? 1 : 0);
        sb.append(",");
        sb.append("\"sc_c\":");
        sb.append(screenshotCount);
        sb.append(",");
        sb.append("\"sc_du\":");
        sb.append(screenshotDuration);
        sb.append(",");
        sb.append("\"sc_c_e\":");
        sb.append(screenshotErrCount);
        sb.append(",");
        sb.append("\"seeks\":");
        // The seek list is written only after initSofaMediaPlayerMonitorSubItem has run. Before
        // that, the "seeks" key gets an empty array.
        if (seekLoadParams != null) {
            sb.append("[");
            int j=0;
            // The walk stops at the first slot whose seekLoadDuration is zero, or after all ten
            // slots. For example, durations 120, 80, 0 and 50 give two objects, and the 50 is
            // never reported. The comma is written before each object except the first.
            while (j<seekLoadParams.length && seekLoadParams[j].seekLoadDuration != 0) {
                if (j != 0) {
                    sb.append(",");
                }
                sb.append("{\"d\":");
                sb.append(seekLoadParams[j].seekLoadDuration);
                sb.append(",\"offset\":");
                sb.append(seekLoadParams[j].seekOffset);
                sb.append(",\"pred\":");
                sb.append(seekLoadParams[j].seekHandleDuration);
                sb.append(",\"pktld\":");
                sb.append(seekLoadParams[j].seekKeyPacketLoadDuration);
                sb.append(",\"pktdd\":");
                sb.append(seekLoadParams[j].seekPacketDecodeDuration);
                sb.append(",\"cache\":");
                sb.append(seekLoadParams[j].seekCacheFlag);
                sb.append(",\"dest_offset\":");
                sb.append(seekLoadParams[j].seekDestOffset);
                sb.append("}");
                j++;
            }
            sb.append("]");
        } else {
            sb.append("[]");
        }
        sb.append(",");
        sb.append("\"switchs\":");
        // The array is allocated with the object, so until some slot becomes non-zero this branch
        // writes an empty [].
        if (changeResolutionDuration != null) {
            sb.append("[");
            int j=0;
            // Same rule as the seek list: this writes non-zero durations in slot order and stops
            // at the first zero, so 300, 0, 200 gives only [{"d":300}].
            while (j<changeResolutionDuration.length && changeResolutionDuration[j] != 0) {
                if (j != 0) {
                    sb.append(",");
                }
                sb.append("{\"d\":");
                sb.append(changeResolutionDuration[j]);
                sb.append("}");
                j++;
            }
            sb.append("]");
        }

        // The comma goes in only when the key is added, so the summary stays valid JSON whether or
        // not the name list is set.
        if (mediacodecNames != null) {
            sb.append(",");
            sb.append("\"mcc_names\":");
            sb.append("\"");
            sb.append(mediacodecNames);
            sb.append("\"");
        }

        // Every path through this method ends with this brace, which is the insertion point that
        // addItemToSummary looks for.
        sb.append("}");

        return sb.toString();
    }

    @Override
    public String toString() {
        // Prints a subset of the fields on one line. It leaves out the DNS fields, the media and
        // codec names, the frame size and most prepare timings, which appear in toLogString or the
        // JSON builders instead.
        return "SofaMediaPlayerMonitor{" +
                "cacheType=" + cacheType +
                ", isHitDiskCache=" + isHitDiskCache +
                ", bufBackwards=" + bufBackwards +
                ", bufForwards=" + bufForwards +
                ", bufCapacity=" + bufCapacity +
                ", byteCount=" + byteCount +
                ", cachePhysicalPos=" + cachePhysicalPos +
                ", cacheFileForwards=" + cacheFileForwards +
                ", cacheFilePos=" + cacheFilePos +
                ", cacheCountBytes=" + cacheCountBytes +
                ", logicalFileSize=" + logicalFileSize +
                ", dropFrameCount=" + dropFrameCount +
                ", dropPacketCount=" + dropPacketCount +
                ", decodeFrameCount=" + decodeFrameCount +
                ", dropFrameRate=" + dropFrameRate +
                ", tcpSpeed=" + tcpSpeed +
                ", networkType=" + networkType +
                ", tcpFamily=" + tcpFamily +
                ", tcpIP='" + tcpIP + '\'' +
                ", tcpPort=" + tcpPort +
                ", tcpFd=" + tcpFd +
                ", tcpStartTime=" + tcpStartTime +
                ", tcpEndTime=" + tcpEndTime +
                ", tcpDuration=" + tcpDuration +
                ", tcpERROR=" + tcpERROR +
                ", httpURL='" + httpURL + '\'' +
                ", cronetMetrics='" + cronetMetrics + '\'' +
                ", httpCode=" + httpCode +
                ", httpOffset=" + httpOffset +
                ", httpFilesize=" + httpFilesize +
                ", httpStartTime=" + httpStartTime +
                ", httpEndTime=" + httpEndTime +
                ", httpDuration=" + httpDuration +
                ", httpERROR=" + httpERROR +
                ", httpOpenCount=" + httpOpenCount +
                ", httpSeekCount=" + httpSeekCount +
                ", bitRate=" + bitRate +
                ", vdecType=" + vdecType +
                ", vfps=" + vfps +
                ", vdps=" + vdps +
                ", avdelay=" + avdelay +
                ", avdiff=" + avdiff +
                ", avSyncType=" + avSyncType +
                ", prepareDuration=" + prepareDuration +
                ", firstVideoFrameRenderLatency=" + firstVideoFrameRenderLatency +
                ", firstAudioFrameRenderLatency=" + firstAudioFrameRenderLatency +
                ", firstVideoFrameDecodeLatency=" + firstVideoFrameDecodeLatency +
                ", firstAudioFrameDecodeLatency=" + firstAudioFrameDecodeLatency +
                ", latestSeekDropVframeCount=" + latestSeekDropVframeCount +
                ", latestSeekDropAframeCount=" + latestSeekDropAframeCount +
                ", latestSeekLoadDuration=" + latestSeekLoadDuration +
                ", screenshotCount=" + screenshotCount +
                ", screenshotDuration=" + screenshotDuration +
                ", screenshotErrCount=" + screenshotErrCount +
                ", lastError=" + lastError +
                '}';
    }

    /**
     * Inserts extra keys just before the last closing brace of the given summary. Each added key
     * starts with a comma, so the summary must already hold at least one member. A summary with no
     * closing brace makes lastIndexOf return -1, and insert then throws
     * StringIndexOutOfBoundsException; a null summary fails when the StringBuilder is built.
     */
    public String addItemToSummary(String summary) {
        StringBuilder outStr = new StringBuilder(summary);

        // The AV1 keys are always added and have no duplicate check, so calling this twice on the
        // same text repeats them.
        String item = ",\"isSupportAV1\":" + isSupportAV1 + ",\"av1CodecName\":\"" + av1CodecName + "\"";
        // The WideVine key is added only when the flag is non-zero, and it also has no duplicate
        // check.
        if (isSupportWideVine != 0) {
            item += ",\"isSupportWideVine\":" + isSupportWideVine;
        }
        // Each of these three keys is added only when its field is non-zero and its name is not
        // found anywhere in the summary text. A match inside a value, not only a key, also
        // suppresses it.
        if (drmLicenseConnectTime != 0 && !summary.contains("drm_license_connect_time")) {
            item += ",\"drm_license_connect_time\":" + drmLicenseConnectTime;
        }
        if (lastError != 0 && !summary.contains("last_error")) {
            item += ",\"last_error\":" + lastError;
        }
        if (errorCode != 0 && !summary.contains("error_code")) {
            item += ",\"error_code\":" + errorCode;
        }
        // Example: with the summary {"v":"1"}, isSupportAV1 set to 1, av1CodecName set to x and
        // the other fields zero, the result is {"v":"1","isSupportAV1":1,"av1CodecName":"x"}.
        outStr.insert(summary.lastIndexOf("}"), item);
        return outStr.toString();
    }

    /**
     * Builds a multi-line dump with one name=value line per field, grouped under dashed section
     * headers that follow the field groups. The DNS fields, the media path, the format and codec
     * names, the frame size, the seek list and the resolution switches are not printed.
     */
    public String toLogString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" \n--------cache-------------------\n");
        sb.append("cacheType=");
        sb.append(cacheType);
        sb.append("\n");
        sb.append("isHitDiskCache=");
        sb.append(isHitDiskCache);
        sb.append("\n");
        sb.append("--------2rd memory cache--------");
        sb.append("\n");
        sb.append("bufBackwards=");
        sb.append(bufBackwards);
        sb.append("\n");
        sb.append("bufForwards=");
        sb.append(bufForwards);
        sb.append("\n");
        sb.append("bufCapacity=");
        sb.append(bufCapacity);
        sb.append("\n");
        sb.append("--------disk cache--------------");
        sb.append("\n");
        sb.append("byteCount=");
        sb.append(byteCount);
        sb.append("\n");
        sb.append("cachePhysicalPos=");
        sb.append(cachePhysicalPos);
        sb.append("\n");
        sb.append("cacheFileForwards=");
        sb.append(cacheFileForwards);
        sb.append("\n");
        sb.append("cacheFilePos=");
        sb.append(cacheFilePos);
        sb.append("\n");
        sb.append("cacheCountBytes=");
        sb.append(cacheCountBytes);
        sb.append("\n");
        sb.append("logicalFileSize=");
        sb.append(logicalFileSize);
        sb.append("\n");
        sb.append("--------drop frame--------------");
        sb.append("\n");
        sb.append("dropFrameCount=");
        sb.append(dropFrameCount);
        sb.append("\n");
        sb.append("dropPacketCount=");
        sb.append(dropPacketCount);
        sb.append("\n");
        sb.append("decodeFrameCount=");
        sb.append(decodeFrameCount);
        sb.append("\n");
        sb.append("dropFrameRate=");
        sb.append(dropFrameRate);
        sb.append("\n");
        sb.append("--------tcpSpeed----------------");
        sb.append("\n");
        sb.append("tcpSpeed=");
        sb.append(tcpSpeed);
        sb.append("\n");
        sb.append("--------network-----------------");
        sb.append("\n");
        sb.append("networkType=");
        sb.append(networkType);
        sb.append("\n");
        sb.append("tcpFamily=");
        sb.append(tcpFamily);
        sb.append("\n");
        sb.append("tcpIP=");
        sb.append(tcpIP);
        sb.append("\n");
        sb.append("tcpPort=");
        sb.append(tcpPort);
        sb.append("\n");
        sb.append("tcpFd=");
        sb.append(tcpFd);
        sb.append("\n");
        sb.append("tcpStartTime=");
        sb.append(tcpStartTime);
        sb.append("\n");
        sb.append("tcpEndTime=");
        sb.append(tcpEndTime);
        sb.append("\n");
        sb.append("tcpDuration=");
        sb.append(tcpDuration);
        sb.append("\n");
        sb.append("tcpERROR=");
        sb.append(tcpERROR);
        sb.append("\n");
        sb.append("httpURL=");
        sb.append(httpURL);
        sb.append("\n");
        sb.append("cronetMetrics=");
        sb.append(cronetMetrics);
        sb.append("\n");
        sb.append("httpCode=");
        sb.append(httpCode);
        sb.append("\n");
        sb.append("httpOffset=");
        sb.append(httpOffset);
        sb.append("\n");
        sb.append("httpFilesize=");
        sb.append(httpFilesize);
        sb.append("\n");
        sb.append("httpStartTime=");
        sb.append(httpStartTime);
        sb.append("\n");
        sb.append("httpEndTime=");
        sb.append(httpEndTime);
        sb.append("\n");
        sb.append("httpDuration=");
        sb.append(httpDuration);
        sb.append("\n");
        sb.append("httpERROR=");
        sb.append(httpERROR);
        sb.append("\n");
        sb.append("httpOpenCount=");
        sb.append(httpOpenCount);
        sb.append("\n");
        sb.append("httpSeekCount=");
        sb.append(httpSeekCount);
        sb.append("\n");
        sb.append("--------media info--------------");
        sb.append("\n");
        sb.append("bitRate=");
        sb.append(bitRate);
        sb.append("\n");
        sb.append("--------decode info-------------");
        sb.append("\n");
        sb.append("vdecType=");
        sb.append(vdecType);
        sb.append("\n");
        sb.append("mccDuration=");
        sb.append(mccDuration);
        sb.append("\n");
        sb.append("firstVideoDecodeDuration=");
        sb.append(firstVideoDecodeDuration);
        sb.append("\n");
        sb.append("--------render info-------------");
        sb.append("\n");
        sb.append("vfps=");
        sb.append(vfps);
        sb.append("\n");
        sb.append("vdps=");
        sb.append(vdps);
        sb.append("\n");
        sb.append("avdelay=");
        sb.append(avdelay);
        sb.append("\n");
        sb.append("avdiff=");
        sb.append(avdiff);
        sb.append("\n");
        sb.append("avSyncType=");
        sb.append(avSyncType);
        sb.append("\n");
        sb.append("--------prepare info------------");
        sb.append("\n");
        sb.append("streamComponentOpen=");
        sb.append(streamComponentOpen);
        sb.append("\n");
        sb.append("streamComponentOpenVideo=");
        sb.append(streamComponentOpenVideo);
        sb.append("\n");
        sb.append("streamComponentOpenAudio=");
        sb.append(streamComponentOpenAudio);
        sb.append("\n");
        sb.append("prepareDuration=");
        sb.append(prepareDuration);
        sb.append("\n");
        sb.append("preparedStop=");
        sb.append(preparedStop);
        sb.append("\n");
        // firstVideoDecodeDuration is printed a second time here, once under decode info and once
        // under prepare info.
        sb.append("firstVideoDecodeDuration=");
        sb.append(firstVideoDecodeDuration);
        sb.append("\n");
        sb.append("firstVideoRenderElapsed=");
        sb.append(firstVideoRenderElapsed);
        sb.append("\n");
        sb.append("firstVideoFrameRenderLatency=");
        sb.append(firstVideoFrameRenderLatency);
        sb.append("\n");
        sb.append("firstAudioFrameRenderLatency=");
        sb.append(firstAudioFrameRenderLatency);
        sb.append("\n");
        sb.append("firstVideoFrameDecodeLatency=");
        sb.append(firstVideoFrameDecodeLatency);
        sb.append("\n");
        sb.append("firstAudioFrameDecodeLatency=");
        sb.append(firstAudioFrameDecodeLatency);
        sb.append("\n");
        sb.append("specifyDecodeInfo=");
        sb.append(specifyDecodeInfo);
        sb.append("\n");
        sb.append("specifyDecodeInfoErr=");
        sb.append(specifyDecodeInfoErr);
        sb.append("\n");
        sb.append("openInputDuration=");
        sb.append(openInputDuration);
        sb.append("\n");
        sb.append("sofaSwitchFindStreamDuration=");
        sb.append(sofaSwitchFindStreamDuration);
        sb.append("\n");
        sb.append("findStreamInfoDuration=");
        sb.append(findStreamInfoDuration);
        sb.append("\n");
        sb.append("findStreamOpenCodec=");
        sb.append(findStreamOpenCodec);
        sb.append("\n");
        sb.append("findStreamReadPacket=");
        sb.append(findStreamReadPacket);
        sb.append("\n");
        sb.append("findStreamReadPacketCount=");
        sb.append(findStreamReadPacketCount);
        sb.append("\n");
        sb.append("findStreamDecodeFrame=");
        sb.append(findStreamDecodeFrame);
        sb.append("\n");
        sb.append("findStreamProbeReadSize=");
        sb.append(findStreamProbeReadSize);
        sb.append("\n");
        sb.append("bufferingDuration=");
        sb.append(bufferingDuration);
        sb.append("\n");
        sb.append("--------seek info---------------");
        sb.append("\n");
        sb.append("latestSeekDropVframeCount=");
        sb.append(latestSeekDropVframeCount);
        sb.append("\n");
        sb.append("latestSeekDropAframeCount=");
        sb.append(latestSeekDropAframeCount);
        sb.append("\n");
        sb.append("latestSeekLoadDuration=");
        sb.append(latestSeekLoadDuration);
        sb.append("\n");
        sb.append("--------screenshot info---------------");
        sb.append("\n");
        sb.append("screenshotCount=");
        sb.append(screenshotCount);
        sb.append("\n");
        sb.append("screenshotDuration=");
        sb.append(screenshotDuration);
        sb.append("\n");
        sb.append("screenshotErrCount=");
        sb.append(screenshotErrCount);
        sb.append("\n");
        sb.append("--------play info---------------");
        sb.append("\n");
        sb.append("lastError=");
        sb.append(lastError);
        sb.append("\n");
        return sb.toString();
    }

    public void setIsSupportAV1(int isSupport)
    {
        this.isSupportAV1 = isSupport;
    }
    public void setIsSupportWideVine(int isSupport)
    {
        this.isSupportWideVine = isSupport;
    }
    public void setAv1CodecName(String av1Codecname)
    {
        this.av1CodecName = av1Codecname;
    }
    /**
     * A non-zero value is added as last_error by addItemToSummary, and the value is also the last
     * item in toString and toLogString.
     */
    public void setLastError(int lastError) {
        this.lastError = lastError;
    }
    /**
     * Read only through getErrorCode and by addItemToSummary, which adds error_code when the value
     * is non-zero.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    /**
     * Reported as sdi in getPlaySummary and printed by toLogString; the error companion set below
     * is reported as sdi_e.
     */
    public void setSpecifyDecodeInfo(int value) {
        this.specifyDecodeInfo = value;
    }

    public void setSpecifyDecodeInfoErr(int value) {
        this.specifyDecodeInfoErr = value;
    }

    /**
     * Reported as pd_s in getPlaySummary, right after the prepare duration.
     */
    public void setPreparedStop(int value) {
        preparedStop = value;
    }
}
