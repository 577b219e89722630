/*
 * Holds one snapshot of player status: a state byte plus three nested groups of HTTP, playback and
 * video metrics. The Builder creates each group only when a setter first touches it, so a group
 * that no setter touched is null in the built PlayerInfo. build() hands the Builder's own group
 * objects to the new PlayerInfo rather than copies, so later Builder calls still change that
 * instance. The constructor sets the inherited modelType to SOHU_PLAYER, and toString joins the
 * state with each group's own toString.
 */
package com.sh.ott.video.monitor.model.local;

/**
 * 播放器状态的数据结构
 */
public class PlayerInfo extends AbsLocalModel {

    /**
     * Values for the state byte; a Builder whose setState is never called builds with 0, which is
     * PLAYER_STATE_INVALID.
     */
    public static final byte PLAYER_STATE_INVALID = 0;
    public static final byte PLAYER_STATE_START = 1;
    public static final byte PLAYER_STATE_PLAYING = 2;
    public static final byte PLAYER_STATE_FROZEN = 3;
    public static final byte PLAYER_STATE_EXIT = 4;

    /**
     * Each group may be null, either because the Builder never touched it or because a setter
     * below was given null.
     */
    private HttpInfo mHttpInfo;
    private PlayInfo mPlayInfo;
    private VideoInfo mVideoInfo;
    private byte state;

    public PlayerInfo() {
        modelType = ModelType.SOHU_PLAYER;
    }

    /**
     * Collects values into lazily created groups; every setter returns this so calls chain, ending
     * in build().
     */
    public static class Builder {

        private HttpInfo httpInfo;
        private PlayInfo playInfo;
        private VideoInfo videoInfo;
        private byte state;

        /**
         * Creates the HttpInfo on first use, checking again inside the lock on this Builder so a
         * thread that waited for the lock reuses the object the first thread created.
         */
        private HttpInfo getHttpInfo() {
            if (httpInfo == null) {
                synchronized (this) {
                    if (httpInfo == null) {
                        httpInfo = new HttpInfo();
                    }
                }
            }
            return httpInfo;
        }

        /**
         * Same lazy creation as getHttpInfo, for the playback group.
         */
        private PlayInfo getPlayInfo() {
            if (playInfo == null) {
                synchronized (this) {
                    if (playInfo == null) {
                        playInfo = new PlayInfo();
                    }
                }
            }
            return playInfo;
        }

        /**
         * Same lazy creation as getHttpInfo, for the video group.
         */
        private VideoInfo getVideoInfo() {
            if (videoInfo == null) {
                synchronized (this) {
                    if (videoInfo == null) {
                        videoInfo = new VideoInfo();
                    }
                }
            }
            return videoInfo;
        }

        /**
         * State is copied by value, but the three groups are passed as references, so an untouched
         * group arrives as null and the built object shares its groups with this Builder.
         */
        public PlayerInfo build() {
            PlayerInfo playerInfo =
                    new PlayerInfo().setState(state).setVideoInfo(videoInfo).setPlayInfo(playInfo).setHttpInfo(httpInfo);
            return playerInfo;
        }

        /**
         * Decode type is stored in the playback group, not the video group.
         */
        public Builder setDecodeType(byte decodeType) {
            getPlayInfo().setDecodeType(decodeType);
            return this;
        }

        public Builder setHttp_dns_duration(int http_dns_duration) {
            getHttpInfo().setHttp_dns_duration(http_dns_duration);
            return this;
        }

        /**
         * Writes the field directly, which is possible because both classes are nested in
         * PlayerInfo; HttpInfo.setHttp_end_time takes only an int, so this keeps the full long
         * value.
         */
        public Builder setHttp_end_time(long http_end_time) {
            getHttpInfo().http_end_time = http_end_time;
            return this;
        }

        public Builder setHttp_first_duration(int http_first_duration) {
            getHttpInfo().setHttp_first_duration(http_first_duration);
            return this;
        }

        public Builder setHttp_frozen_rate(int http_frozen_rate) {
            getHttpInfo().setHttp_frozen_rate(http_frozen_rate);
            return this;
        }

        public Builder setHttp_http_head(int http_http_head) {
            getHttpInfo().setHttp_http_head(http_http_head);
            return this;
        }

        public Builder setHttp_network_error(int http_network_error) {
            getHttpInfo().setHttp_network_error(http_network_error);
            return this;
        }

        public Builder setHttp_server_ip(String http_server_ip) {
            getHttpInfo().setHttp_server_ip(http_server_ip);
            return this;
        }

        public Builder setHttp_size(int http_size) {
            getHttpInfo().setHttp_size(http_size);
            return this;
        }

        public Builder setHttp_start_time(long http_start_time) {
            getHttpInfo().setHttp_start_time(http_start_time);
            return this;
        }

        public Builder setHttp_step(byte http_step) {
            getHttpInfo().setHttp_step(http_step);
            return this;
        }

        public Builder setHttp_url(String http_url) {
            getHttpInfo().setHttp_url(http_url);
            return this;
        }

        public Builder setPlay_first_frame_duration(long play_first_frame_duration) {
            getPlayInfo().setPlay_first_frame_duration(play_first_frame_duration);
            return this;
        }

        public Builder setPlay_p2p(byte play_p2p) {
            getPlayInfo().setPlay_p2p(play_p2p);
            return this;
        }

        public Builder setPlay_type(byte play_type) {
            getPlayInfo().setPlay_type(play_type);
            return this;
        }

        public Builder setState(byte state) {
            this.state = state;
            return this;
        }

        public Builder setVideo_code(byte video_code) {
            getVideoInfo().setVideo_code(video_code);
            return this;
        }

        public Builder setVideo_duration(int video_duration) {
            getVideoInfo().setVideo_duration(video_duration);
            return this;
        }

        public Builder setVideo_format(byte video_format) {
            getVideoInfo().setVideo_format(video_format);
            return this;
        }

        public Builder setVideo_id(long video_id) {
            getVideoInfo().setVideo_id(video_id);
            return this;
        }

        public Builder setVideo_rate(int video_rate) {
            getVideoInfo().setVideo_rate(video_rate);
            return this;
        }

        /**
         * Routed to setVideoSite, whose name differs in style from the other video setters.
         */
        public Builder setVideo_site(long video_site) {
            getVideoInfo().setVideoSite(video_site);
            return this;
        }

        public Builder setVideo_type(int video_type) {
            getVideoInfo().setVideo_type(video_type);
            return this;
        }
    }

    /**
     * HTTP request metrics. Numeric fields start at -1 to mark "not set", except
     * http_network_error, which starts at 0; the two strings start null. Each setter returns this
     * for chaining.
     */
    public static class HttpInfo {

        private long http_end_time = -1;
        private int http_dns_duration = -1;
        private byte http_step = -1;
        private int http_size = -1;
        private long http_start_time = -1;
        private String http_url;
        private int http_first_duration = -1;
        private int http_http_head = -1;
        private String http_server_ip;
        private int http_frozen_rate = -1;
        private int http_network_error = 0;

        public int getHttp_dns_duration() {
            return http_dns_duration;
        }

        public long getHttp_end_time() {
            return http_end_time;
        }

        public int getHttp_first_duration() {
            return http_first_duration;
        }

        public int getHttp_frozen_rate() {
            return http_frozen_rate;
        }

        public int getHttp_http_head() {
            return http_http_head;
        }

        public int getHttp_network_error() {
            return http_network_error;
        }

        public String getHttp_server_ip() {
            return http_server_ip;
        }

        public int getHttp_size() {
            return http_size;
        }

        public long getHttp_start_time() {
            return http_start_time;
        }

        public byte getHttp_step() {
            return http_step;
        }

        public String getHttp_url() {
            return http_url;
        }

        public HttpInfo setHttp_dns_duration(int http_dns_duration) {
            this.http_dns_duration = http_dns_duration;
            return this;
        }

        /**
         * Takes an int that is widened into the long field, so times beyond int range cannot pass
         * through here; the Builder's long setter writes the field directly instead.
         */
        public HttpInfo setHttp_end_time(int http_end_time) {
            this.http_end_time = http_end_time;
            return this;
        }

        public HttpInfo setHttp_first_duration(int http_first_duration) {
            this.http_first_duration = http_first_duration;
            return this;
        }

        public HttpInfo setHttp_frozen_rate(int http_frozen_rate) {
            this.http_frozen_rate = http_frozen_rate;
            return this;
        }

        public HttpInfo setHttp_http_head(int http_http_head) {
            this.http_http_head = http_http_head;
            return this;
        }

        public HttpInfo setHttp_network_error(int http_network_error) {
            this.http_network_error = http_network_error;
            return this;
        }

        public HttpInfo setHttp_server_ip(String http_server_ip) {
            this.http_server_ip = http_server_ip;
            return this;
        }

        public HttpInfo setHttp_size(int http_size) {
            this.http_size = http_size;
            return this;
        }

        public HttpInfo setHttp_start_time(long http_start_time) {
            this.http_start_time = http_start_time;
            return this;
        }

        public HttpInfo setHttp_step(byte http_step) {
            this.http_step = http_step;
            return this;
        }

        public HttpInfo setHttp_url(String http_url) {
            this.http_url = http_url;
            return this;
        }

        @Override
        public String toString() {
            // Emits space-separated label/value pairs in a fixed order; unset strings print as
            // "null" and unset numbers as -1.
            final StringBuilder sb = new StringBuilder("");
            sb.append("http_step: ").append(http_step);
            sb.append(" http_url: ").append(http_url);
            sb.append(" http_server_ip: ").append(http_server_ip);
            sb.append(" http_start_time: ").append(http_start_time);
            sb.append(" http_end_time: ").append(http_end_time);
            sb.append(" http_dns_duration: ").append(http_dns_duration);
            sb.append(" http_first_duration: ").append(http_first_duration);
            sb.append(" http_http_head: ").append(http_http_head);
            sb.append(" http_size: ").append(http_size);
            sb.append(" http_frozen_rate: ").append(http_frozen_rate);
            sb.append(" http_network_error: ").append(http_network_error);
            return sb.toString();
        }
    }

    /**
     * Playback metrics. Unlike HttpInfo, its fields default to 0, so an unset value cannot be told
     * apart from a real 0.
     */
    public static class PlayInfo {
        private byte play_p2p;
        private byte play_type;
        private long play_first_frame_duration;
        private byte decode_type;

        public byte getDecodeType(){
            return decode_type;
        }

        public long getPlay_first_frame_duration() {
            return play_first_frame_duration;
        }

        public byte getPlay_p2p() {
            return play_p2p;
        }

        public byte getPlay_type() {
            return play_type;
        }

        /**
         * Returns void, unlike the other setters here, so it cannot be chained.
         */
        public void setDecodeType(byte decode_type) {
            this.decode_type = decode_type;
        }

        public PlayInfo setPlay_first_frame_duration(long play_first_frame_duration) {
            this.play_first_frame_duration = play_first_frame_duration;
            return this;
        }

        public PlayInfo setPlay_p2p(byte play_p2p) {
            this.play_p2p = play_p2p;
            return this;
        }

        public PlayInfo setPlay_type(byte play_type) {
            this.play_type = play_type;
            return this;
        }

        @Override public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append("play_type: ").append(play_type);
            sb.append(" play_p2p: ").append(play_p2p);
            sb.append(" play_first_frame_duration: ").append(play_first_frame_duration);
            sb.append(" decodeType: ").append(decode_type);
            return sb.toString();
        }
    }

    /**
     * Video metrics with 0 defaults; video_code and video_format are bytes, so they can hold codes
     * such as those from VideoInfoModel.getRealCode and getRealFormat.
     */
    public static class VideoInfo {
        private byte video_code;
        private int video_duration;
        private byte video_format;
        private long video_id;
        private int video_rate;
        private long video_site;
        private int video_type;

        public byte getVideo_code(){
            return video_code;
        }

        public int getVideo_duration() {
            return video_duration;
        }

        public byte getVideo_format(){
            return video_format;
        }

        public long getVideo_id() {
            return video_id;
        }

        public int getVideo_rate() {
            return video_rate;
        }

        public long getVideo_site() {
            return video_site;
        }

        public int getVideo_type() {
            return video_type;
        }

        public VideoInfo setVideoSite(long video_site) {
            this.video_site = video_site;
            return this;
        }

        public VideoInfo setVideo_code(byte video_code) {
            this.video_code = video_code;
            return this;
        }

        public VideoInfo setVideo_duration(int video_duration) {
            this.video_duration = video_duration;
            return this;
        }

        public VideoInfo setVideo_format(byte video_format) {
            this.video_format = video_format;
            return this;
        }

        public VideoInfo setVideo_id(long video_id) {
            this.video_id = video_id;
            return this;
        }

        public VideoInfo setVideo_rate(int video_rate) {
            this.video_rate = video_rate;
            return this;
        }

        public VideoInfo setVideo_type(int video_type) {
            this.video_type = video_type;
            return this;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append("video_id: ").append(video_id);
            // Leading space separates this label from the video_id value in the output.
            sb.append(" video_site: ").append(video_site);
            sb.append(" video_rate: ").append(video_rate);
            sb.append(" video_duration: ").append(video_duration);
            sb.append(" video_code: ").append(video_code);
            sb.append(" video_format: ").append(video_format);
            sb.append(" video_type: ").append(video_type);
            return sb.toString();
        }
    }

    /**
     * Each call returns a fresh Builder with state 0 and all three groups null.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public HttpInfo getHttpInfo() {
        return mHttpInfo;
    }

    public PlayInfo getPlayInfo() {
        return mPlayInfo;
    }

    public byte getState() {
        return state;
    }

    public VideoInfo getVideoInfo() {
        return mVideoInfo;
    }

    /**
     * Replaces the group reference outright; passing null removes the group, and toString then
     * prints "null" for it.
     */
    public PlayerInfo setHttpInfo(HttpInfo httpInfo) {
        mHttpInfo = httpInfo;
        return this;
    }

    public PlayerInfo setPlayInfo(PlayInfo playInfo) {
        mPlayInfo = playInfo;
        return this;
    }

    public PlayerInfo setState(byte state) {
        this.state = state;
        return this;
    }

    public PlayerInfo setVideoInfo(VideoInfo videoInfo) {
        mVideoInfo = videoInfo;
        return this;
    }

    @Override
    public String toString() {
        // StringBuilder.append(Object) prints "null" for a missing group, so the output always has
        // all four labels, each group on its own line.
        final StringBuilder sb = new StringBuilder("");
        sb.append("state: ").append(state);
        sb.append("\nVideoInfo: ").append(mVideoInfo);
        sb.append("\nPlayInfo: ").append(mPlayInfo);
        sb.append(" \nHttpInfo: ").append(mHttpInfo);
        return sb.toString();
    }
}
