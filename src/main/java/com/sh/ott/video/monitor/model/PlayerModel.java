/*
 * Holds one player or playback report as an immutable record, tagged by a byte type and created
 * only through VideoBaseInfoBuilder. The builder fixes the type first and then accepts only the
 * setters that match it, throwing RuntimeException for the others; setPath and setPlaySummay work
 * for every type. JSON strings passed to the HTTP and video-info setters are parsed at once into
 * HttpInfoModel, HttpCronetModel or VideoInfoModel. Fields that no setter touched stay null or 0
 * in the built model.
 */
package com.sh.ott.video.monitor.model;

public class PlayerModel {
    /**
     * Constants 1 to 5 and 11 to 14 are the named types; values 6 to 10 have no constant yet still
     * pass the builder's range check.
     */
    public static final byte PLAYER_BASE_INFO = 1;
    public static final byte PLAYER_HTTP_INFO = 2;
    public static final byte PLAYER_CATON_INFO = 3;
    public static final byte PLAYER_EXTER_INFO = 4;
    public static final byte PLAYER_HTTP_CRONET_INFO = 5;
    public static final byte APP_PLAY_START = 11;
    public static final byte APP_PLAY_FIRST_FRAME = 12;
    public static final byte APP_PLAY_END = 13;
    public static final byte APP_PLAY_SUMMAY = 14;
    /**
     * Upper bound for the builder's check, which only rejects values above 14, so 0 and negative
     * bytes are accepted.
     */
    private static final byte MAX_TYPE_SIGNAL = 14;
    private final long bytesPerSec;
    private final String extraInfo;
    private final HttpCronetModel httpCronetModel;
    private final HttpInfoModel httpInfoModel;
    private final String path;
    private final String playSummay;
    private final byte type;
    private final long videoFrame;
    private final VideoBaseModel videoBaseModel;
    private final VideoInfoModel videoInfoModel;

    /**
     * Private, so build() is the only way to create one. It copies each builder field once, and
     * the builder can be reused for another build.
     */
    private PlayerModel(VideoBaseInfoBuilder builder) {
        type = builder.type;
        path = builder.path;
        playSummay = builder.playSummay;
        bytesPerSec = builder.bytesPerSec;
        extraInfo = builder.extraInfo;
        videoBaseModel = builder.videoBaseModel;
        videoFrame = builder.videoFrame;
        videoInfoModel = builder.videoInfoModel;
        httpInfoModel = builder.httpInfoModel;
        httpCronetModel = builder.httpCronetModel;
    }

    public long getBytesPerSec() {
        return bytesPerSec;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public HttpCronetModel getHttpCronetModel() {
        return httpCronetModel;
    }

    public HttpInfoModel getHttpInfoModel() {
        return httpInfoModel;
    }

    public String getPath() {
        return path;
    }

    public String getPlaySummay() {
        return playSummay;
    }

    public byte getType() {
        return type;
    }

    public VideoBaseModel getVideoBaseModel() {
        return videoBaseModel;
    }

    public long getVideoFrame() {
        return videoFrame;
    }

    public VideoInfoModel getVideoInfoModel() {
        return videoInfoModel;
    }


    /**
     * Pairs each type with one setter: BASE_INFO with setVideoInfoModel, HTTP_INFO with
     * setHttpInfoModel, CATON_INFO with setBytesPerSec, EXTER_INFO with setExtraInfo,
     * HTTP_CRONET_INFO with setHttpCronetModel, APP_PLAY_START with setVideoStart and
     * APP_PLAY_FIRST_FRAME with setVideoFrame. APP_PLAY_END and APP_PLAY_SUMMAY have no dedicated
     * setter.
     */
    public static class VideoBaseInfoBuilder {
        private long bytesPerSec;
        private String extraInfo;
        private HttpCronetModel httpCronetModel;
        private HttpInfoModel httpInfoModel;
        private String path;
        private String playSummay;
        private final byte type;
        private long videoFrame;
        private VideoBaseModel videoBaseModel;
        private VideoInfoModel videoInfoModel;

        private VideoBaseInfoBuilder(byte type1) {
            // For example, newBuilder((byte) 15) throws, while (byte) 14 and (byte) 0 are
            // accepted.
            if (type1 <= MAX_TYPE_SIGNAL) {
                type = type1;
                return;
            }
            throw new RuntimeException("Video base info type is out of MAX TYPE!");
        }

        /**
         * 创建指定信息类型的构建器.
         * @param type 信息类型
         * @return 返回实体
         */
        public static VideoBaseInfoBuilder newBuilder(byte type) {
            return new VideoBaseInfoBuilder(type);
        }

        /**
         * Nothing checks that the type's matching setter was called; a model built straight after
         * newBuilder has only its type set.
         */
        public PlayerModel build() {
            return new PlayerModel(this);
        }

        public VideoBaseInfoBuilder setBytesPerSec(long bytesPerSec1) {
            // Calling a setter meant for another type, such as setBytesPerSec on an HTTP_INFO
            // builder, throws instead of ignoring the value.
            if (type == PlayerModel.PLAYER_CATON_INFO) {
                bytesPerSec = bytesPerSec1;
                return this;
            }
            throw new RuntimeException("type[" + type + "] is incompatible.");
        }

        public VideoBaseInfoBuilder setExtraInfo(String extraInfo) {
            if (type == PlayerModel.PLAYER_EXTER_INFO) {
                this.extraInfo = extraInfo;
                return this;
            }
            throw new RuntimeException("type[" + type + "] is incompatible.");
        }

        /**
         * 请求cronet信息.
         * @param result 传入json格式参数，包含字段：
         *               url、location、conn_info、connect_end、connect_start、dns_end、dns_start、
         *               host_info、net_error、protocol、push_end、push_start、quic_error、
         *               receive_headers_end、receive_headers_start、received_bytes_count、
         *               request_end、request_start、send_end、send_start、sent_bytes_count、
         *               socket_reused、ssl_end、ssl_start、ssl_ver、status_code、method
         * @return 返回实体
         */
        public VideoBaseInfoBuilder setHttpCronetModel(String result) {
            if (type == PlayerModel.PLAYER_HTTP_CRONET_INFO) {
                // Parsing happens here, and HttpCronetModel logs JSON errors itself, so a bad
                // string yields a model with default values rather than an exception from the
                // builder.
                httpCronetModel = new HttpCronetModel(result);
                return this;
            }
            throw new RuntimeException("type[" + type + "] is incompatible.");
        }

        /**
         * 视频Http请求信息.
         * @param result json格式的视频Http请求信息，包含字段：
         *               url、ip、starttime、endtime、dnsduration、httpcode、neterror，
         *               以及extra（内含tcpinfo、dnsinfo、preloadcache）
         * @return 返回实体
         */
        public VideoBaseInfoBuilder setHttpInfoModel(String result) {
            if (type == PlayerModel.PLAYER_HTTP_INFO) {
                // HttpInfoModel catches its own parse errors, so malformed input gives a model
                // whose fields keep their defaults.
                httpInfoModel = new HttpInfoModel(result);
                return this;
            }
            throw new RuntimeException("type[" + type + "] is incompatible.");
        }

        public VideoBaseInfoBuilder setPath(String path) {
            // Accepted for any type, unlike the typed setters, and a later call replaces the
            // earlier value.
            this.path = path;
            return this;
        }

        public VideoBaseInfoBuilder setPlaySummay(String s) {
            playSummay = s;
            return this;
        }

        public VideoBaseInfoBuilder setVideoFrame(long videoFrame1) {
            if (type == PlayerModel.APP_PLAY_FIRST_FRAME) {
                videoFrame = videoFrame1;
                return this;
            }
            throw new RuntimeException("type[" + type + "] is incompatible.");
        }

        /**
         * 视频基本信息.
         * @param videoInfo 视频基本信息json字段信息
         * @return 返回实体
         */
        public VideoBaseInfoBuilder setVideoInfoModel(String videoInfo) {
            if (type == PlayerModel.PLAYER_BASE_INFO) {
                videoInfoModel = new VideoInfoModel(videoInfo);
                return this;
            }
            throw new RuntimeException("type[" + type + "] is incompatible.");
        }

        /**
         * 视频播放初始值.
         * @param start long
         * @param startCode int
         * @param startExtra int
         * @param allVideoSize long
         * @return  返回视频播放初始值
         */
        public VideoBaseInfoBuilder setVideoStart(long start, int startCode, int startExtra, long allVideoSize) {
            if (type == PlayerModel.APP_PLAY_START) {
                videoBaseModel = new VideoBaseModel(start, startCode, startExtra, allVideoSize);
                return this;
            }
            throw new RuntimeException("type[" + type + "] is incompatible.");
        }
    }
}
