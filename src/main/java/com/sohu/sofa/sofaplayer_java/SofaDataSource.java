/*
 * Collects every setting one media source needs before playback: the path or a duplicated file
 * descriptor, live and start options, segment layout, disk-cache limits and flags, HLS free-data
 * options, resolution variants and DRM details. A caller creates it, so the constructor fills the
 * defaults, and then sets values through setters. Most setters return this so calls can be
 * chained, and the rest return void and end a chain. Apart from setFD, each setter stores its
 * argument without checks, the getters hand the same values back, and toString prints most of them
 * on one line for logging.
 */
package com.sohu.sofa.sofaplayer_java;

import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Arrays;

public class SofaDataSource {
    /**
     * DRM type codes kept in drmType. The constructor starts at SOFA_DRM_NONE, and isWidevine
     * tests only for SOFA_DRM_WIDEVINE (3). setDrmType accepts any int, not only these five.
     */
    public static final int SOFA_DRM_NONE = 0;
    public static final int SOFA_DRM_SOHU = 1;
    public static final int SOFA_DRM_MARLIN = 2;
    public static final int SOFA_DRM_WIDEVINE = 3;
    public static final int SOFA_DRM_FAIRPLAY = 4;


    //视频媒体源路径
    private String path;
    //视频是否是直播类型
    private boolean isLive;
    //视频起播时间
    private long startPos;
    //segments数组, 指定片源切片
    private long[] segments;
    //segment Length
    private int segmentLen;
    //segment Start Index
    private int segmentStartIndex;
    //cache文件存放路径前缀
    private String cachePathPrefix;
    //cache文件可以占用的硬盘最大容量
    private long cacheMaxCapacity;
    //cacheTask 一个item文件的底分配容量
    private long cacheFileForwardsCapacity;
    //是否使用磁盘缓存
    private boolean isUseDiskCache;
    //是否读取磁盘已存在的缓存
    private boolean isOpenDiskCache;
    //是否是HlsCache task
    private boolean isHlsCache;
    //是否离线下载
    private boolean isDRMOffline;
    //Hls Mno FreeData OpType
    private int hlsMnoFreeDataOpType;
    //Hls Mno FreeData DataType
    private int hlsMnoFreeDataDataType;
    //Hls Mno FreeData Params
    private  String hlsMnoFreeDataParams;
    //live Special PTS Interval
    private long liveSpecialPTSInterval;
    // FileDescriptor
    private int fd;
    //fd offset
    private long fdStartOffset;
    //fd Declared Length
    private long fdDeclaredLength;
    //所有分辨率对应的资源
    private SofaDataSourceSubItem[] allResolutionResources;
    //当前播放的分辨率
    private int currentResolutionType;
    //是否平滑切换分辨率
    private boolean isSmoothChangeResolution;
    // 节目ID
    private long vid;
    // 片源site
    private int site;
    //预选音轨index 默认值 -1
    private int audioStreamIndex;
    //直播频道号
    private String channelEd;
    //该影片是否是正片类型
    private boolean isOriginVideo;
    //自定义UA
    private String customUserAgent;
    //该影片的drm类型
    private int drmType;
    //drm content id
    private String drmContentId;
    //drm scheme data
    private String drmExtraData;
    //drm licence url
    private String drmLicenseUrl;
    //映射codec信息
    private String codecInfo;


    /**
     * Sets defaults for fields whose Java default of 0, false or null is not wanted. -1 marks
     * segmentStartIndex, liveSpecialPTSInterval, fd, vid, site and audioStreamIndex as not yet
     * given. Fields not listed here, such as path, segments, segmentLen and isLive, stay null, 0
     * or false until set.
     */
    public SofaDataSource() {
        startPos = 0;
        segmentStartIndex = -1;
        cachePathPrefix = null;

        // These products are computed in int and then widened to long. 512 * 1024 * 1024 =
        // 536,870,912 bytes still fits in int, and the forward capacity below is 8 * 1024 * 1024 =
        // 8,388,608 bytes. A larger literal product such as 4096 * 1024 * 1024 would overflow int
        // before widening, so a long operand would be needed.
        cacheMaxCapacity = 512 * 1024 * 1024;
        cacheFileForwardsCapacity = 8 * 1024 * 1024;
        isUseDiskCache = false;
        isOpenDiskCache = false;
        isHlsCache = false;
        isDRMOffline = false;
        hlsMnoFreeDataOpType = 0;
        hlsMnoFreeDataDataType = 0;
        liveSpecialPTSInterval = -1;
        // -1 means no descriptor; setFD replaces it with the detached descriptor number. The
        // offset and declared length of 0 set next match what the one-argument setFD passes.
        fd = -1;
        fdStartOffset = 0;
        fdDeclaredLength = 0;
        allResolutionResources = null;
        currentResolutionType = 0;
        vid = -1;
        site = -1;
        audioStreamIndex = -1; // default value
        drmType = SofaDataSource.SOFA_DRM_NONE;
    }

    /**
     * Returns the stored array itself, so changes made through it show up in this source.
     * setAllResolutionResources likewise keeps the caller's array reference as passed.
     */
    public SofaDataSourceSubItem[] getAllResolutionResources() {
        return allResolutionResources;
    }

    public long getCacheFileForwardsCapacity() {
        return cacheFileForwardsCapacity;
    }

    public long getCacheMaxCapacity() {
        return cacheMaxCapacity;
    }

    public String getCachePathPrefix() {
        return cachePathPrefix;
    }

    public int getCurrentResolutionType() {
        return currentResolutionType;
    }

    public int getHlsMnoFreeDataDataType() {
        return hlsMnoFreeDataDataType;
    }

    public int getHlsMnoFreeDataOpType() {
        return hlsMnoFreeDataOpType;
    }

    public String getHlsMnoFreeDataParams() {
        return hlsMnoFreeDataParams;
    }

    public String getPath() {
        return path;
    }

    public int getSegmentLen() {
        return segmentLen;
    }

    public int getSegmentStartIndex() {
        return segmentStartIndex;
    }

    /**
     * Returns the same array reference given to setSegments, or null if it was never set.
     * segmentLen is stored separately and is not derived from this array's length.
     */
    public long[] getSegments() {
        return segments;
    }

    public int getSite() {
        return site;
    }

    public long getStartPos() {
        return startPos;
    }

    public long getVid() {
        return vid;
    }

    public boolean isDRMOffline() {
        return isDRMOffline;
    }

    public boolean isHlsCache() {
        return isHlsCache;
    }

    public boolean isLive() {
        return isLive;
    }

    public boolean isOpenDiskCache() {
        return isOpenDiskCache;
    }

    public boolean isSmoothChangeResolution() {
        return isSmoothChangeResolution;
    }

    public boolean isUseDiskCache() {
        return isUseDiskCache;
    }

    /**
     * Unlike most setters, this returns void, so it cannot sit inside a chain of calls; the
     * default set in the constructor is -1.
     */
    public void setAudioStreamIndex(int audioStreamIndex) {
        this.audioStreamIndex = audioStreamIndex;
    }

    public SofaDataSource setAllResolutionResources(SofaDataSourceSubItem[] allResolutionResources) {
        this.allResolutionResources = allResolutionResources;
        return this;
    }

    public SofaDataSource setCacheFileForwardsCapacity(long cacheFileForwardsCapacity) {
        this.cacheFileForwardsCapacity = cacheFileForwardsCapacity;
        return this;
    }

    public SofaDataSource setCacheMaxCapacity(long cacheMaxCapacity) {
        this.cacheMaxCapacity = cacheMaxCapacity;
        return this;
    }

    public SofaDataSource setCachePathPrefix(String cachePathPrefix) {
        this.cachePathPrefix = cachePathPrefix;
        return this;
    }

    public SofaDataSource setCurrentResolutionType(int currentResolutionType) {
        this.currentResolutionType = currentResolutionType;
        return this;
    }

    /**
     * 设置是否下载离线资源
     */
    public SofaDataSource setDRMOffline(boolean DRMOffline) {
        isDRMOffline = DRMOffline;
        return this;
    }

    public SofaDataSource setDrmLicenseUrl(String drmLicenseUrl) {
        this.drmLicenseUrl = drmLicenseUrl;
        return this;
    }

    /**
     * Delegates with offset 0 and declared length 0, the same values the constructor starts with.
     */
    public SofaDataSource setFD(FileDescriptor fileDescriptor) {
        return setFD(fileDescriptor, 0, 0);
    }

    /**
     * 使用FileDescriptor设置媒体源, 路径设为 pipe:fd
     */
    public SofaDataSource setFD(FileDescriptor fileDescriptor, long startOffset, long length) {
        // The duplicate is owned by pfd only until detachFd, which hands back the raw int and
        // makes pfd give up ownership. The number then lives in fd, and the caller's own
        // FileDescriptor stays open and unchanged.
        ParcelFileDescriptor pfd = null;
        try {

            //复制文件描述符并取出其fd, 作为pipe路径使用
            pfd = ParcelFileDescriptor.dup(fileDescriptor);
            fd = pfd.detachFd();
            // Example: a detached descriptor 57 gives the path pipe:57, replacing any path set
            // earlier. A later setPath call would overwrite it while fd keeps 57.
            setPath(String.format("pipe:%d", fd));
        } catch (IOException ex) {
            // On IOException no pipe path is set and the error is passed on to the caller.
            fd = -1;
            throw new IllegalArgumentException("Unable to duplicate file descriptor", ex);
        }
        // Reached only after the duplicate succeeds. If dup throws, fd is -1, the path is
        // unchanged, and offset and length keep their earlier values.
        this.fdStartOffset = startOffset;
        this.fdDeclaredLength = length;
        return this;
    }

    public SofaDataSource setHlsCache(boolean HlsCache) {
        isHlsCache = HlsCache;
        return this;
    }

    public SofaDataSource setHlsMnoFreeDataDataType(int hlsMnoFreeDataDataType) {
        this.hlsMnoFreeDataDataType = hlsMnoFreeDataDataType;
        return this;
    }

    public SofaDataSource setHlsMnoFreeDataOpType(int hlsMnoFreeDataOpType) {
        this.hlsMnoFreeDataOpType = hlsMnoFreeDataOpType;
        return this;
    }

    public SofaDataSource setHlsMnoFreeDataParams(String hlsMnoFreeDataParams) {
        this.hlsMnoFreeDataParams = hlsMnoFreeDataParams;
        return this;
    }


    /**
     * 设置是否属于直播
     */
    public SofaDataSource setLive(boolean live) {
        isLive = live;
        return this;
    }

    /**
     * 是否读取磁盘已存在的缓存
     */
    public SofaDataSource setOpenDiskCache(boolean openDiskCache) {
        isOpenDiskCache = openDiskCache;
        return this;
    }

    /**
     * Stores the path exactly as given. setFD also writes this field with its pipe: form, so
     * whichever of the two is called last wins.
     */
    public SofaDataSource setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * 设置segment长度
     */
    public SofaDataSource setSegmentLen(int segmentLen) {
        this.segmentLen = segmentLen;
        return this;
    }

    public SofaDataSource setSegmentStartIndex(int segmentStartIndex) {
        this.segmentStartIndex = segmentStartIndex;
        return this;
    }

    public SofaDataSource setSegments(long[] segments) {
        this.segments = segments;
        return this;
    }

    /**
     * 设置是否平滑切换分辨率
     */
    public SofaDataSource setSmoothChangeResolution(boolean smoothChangeResolution) {
        isSmoothChangeResolution = smoothChangeResolution;
        return this;
    }

    public SofaDataSource setStartPos(long startPos) {
        this.startPos = startPos;
        return this;
    }

    /**
     * 设置是否使用磁盘缓存
     */
    public SofaDataSource setUseDiskCache(boolean useDiskCache) {
        isUseDiskCache = useDiskCache;
        return this;
    }


    public long getLiveSpecialPTSInterval() {
        return liveSpecialPTSInterval;
    }

    /**
     * Like setSite, setVid, setDrmExtraData, setDrmContentId and setCodecInfo, this setter returns
     * void and cannot be chained.
     */
    public void setLiveSpecialPTSInterval(long liveSpecialPTSInterval) {
        this.liveSpecialPTSInterval = liveSpecialPTSInterval;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public String getChannelEd() {
        return channelEd;
    }

    public SofaDataSource setChannelEd(String channelEd) {
        this.channelEd = channelEd;
        return this;
    }

    public SofaDataSource setCustomUserAgent(String customUserAgent) {
        this.customUserAgent = customUserAgent;
        return this;
    }


    public SofaDataSource setDrmType(int drmType) {
        this.drmType = drmType;
        return this;
    }

    public int getDrmType() {
        return drmType;
    }

    /**
     * True only for drmType 3. The other codes, and any other int stored through setDrmType, give
     * false.
     */
    public boolean isWidevine() {
        return drmType == SOFA_DRM_WIDEVINE;
    }

    public void setDrmExtraData(String drmExtraData) {
        this.drmExtraData = drmExtraData;
    }

    public void setDrmContentId(String drmContentId) {
        this.drmContentId = drmContentId;
    }

    public String getDrmExtraData() {
        return drmExtraData;
    }

    public String getDrmContentId() {
        return drmContentId;
    }

    public String getDrmLicenseUrl() {
        return drmLicenseUrl;
    }

    public SofaDataSource setOriginVideo(boolean originVideo) {
        isOriginVideo = originVideo;
        return this;
    }

    public void setCodecInfo(String codecInfo) {
        this.codecInfo = codecInfo;
    }

    public String getCodecInfo() {
        return codecInfo;
    }

    @Override
    public String toString() {
        // Builds one line for logs. Arrays.toString prints a null segments array as null, and null
        // strings print as null. vid, site, currentResolutionType, allResolutionResources,
        // drmContentId and drmLicenseUrl are not included.
        StringBuilder stringBuilder = new StringBuilder("SofaDataSource{");
        stringBuilder.append("path='");
        stringBuilder.append(path).append('\'');
        stringBuilder.append(", isLive=");
        stringBuilder.append(isLive);
        stringBuilder.append(", startPos=");
        stringBuilder.append(startPos);
        stringBuilder.append(", segments=");
        stringBuilder.append(Arrays.toString(segments));
        stringBuilder.append(", segmentLen=");
        stringBuilder.append(segmentLen);
        stringBuilder.append(", segmentStartIndex=");
        stringBuilder.append(segmentStartIndex);
        stringBuilder.append(", cachePathPrefix='");
        stringBuilder.append(cachePathPrefix).append('\'');
        stringBuilder.append(", cacheMaxCapacity=");
        stringBuilder.append(cacheMaxCapacity);
        stringBuilder.append(", cacheFileForwardsCapacity=");
        stringBuilder.append(cacheFileForwardsCapacity);
        stringBuilder.append(", isUseDiskCache=");
        stringBuilder.append(isUseDiskCache);
        stringBuilder.append(", isOpenDiskCache=");
        stringBuilder.append(isOpenDiskCache);
        stringBuilder.append(", isDRMOffline=");
        stringBuilder.append(isDRMOffline);
        stringBuilder.append(", hlsMnoFreeDataOpType=");
        stringBuilder.append(hlsMnoFreeDataOpType);
        stringBuilder.append(", hlsMnoFreeDataDataType=");
        stringBuilder.append(hlsMnoFreeDataDataType);
        stringBuilder.append(", hlsMnoFreeDataParams='");
        stringBuilder.append(hlsMnoFreeDataParams).append('\'');
        stringBuilder.append(", liveSpecialPTSInterval='");
        stringBuilder.append(liveSpecialPTSInterval);
        stringBuilder.append(", fd=");
        stringBuilder.append(fd);
        stringBuilder.append(", fdStartOffset=");
        stringBuilder.append(fdStartOffset);
        stringBuilder.append(", fdDeclaredLength=");
        stringBuilder.append(fdDeclaredLength);
        stringBuilder.append(", isSmoothChangeResolution=");
        stringBuilder.append(isSmoothChangeResolution);
        stringBuilder.append(", channelEd=" + channelEd);
        stringBuilder.append(", isHlsCache=" + isHlsCache);
        stringBuilder.append(", isOriginVideo=").append(isOriginVideo);
        stringBuilder.append(", audioStreamIndex=").append(audioStreamIndex);
        stringBuilder.append(", customUserAgent=").append(customUserAgent);
        stringBuilder.append(", drmType=").append(drmType);
        stringBuilder.append(", drmExtraData=").append(drmExtraData);
        if (codecInfo != null) {
            stringBuilder.append(", codecInfo: ").append(codecInfo);
        } else {
            stringBuilder.append(", codecInfo: null");
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
