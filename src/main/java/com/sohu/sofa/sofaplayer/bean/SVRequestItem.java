/*
 * Models one video-detail response: a status code and text, plus a Data record with the video's
 * metadata, stream URLs for each definition and file sizes. Data also holds a Vs block of format
 * strings for each definition and a User block for the uploader. getPlayUrl is the only logic. It
 * reads the codec and definition settings from SettingUtils and returns the matching URL field of
 * a Data, so that Data must already be filled. Every other member is a getter or setter that
 * stores or returns one field with no checks. The one conversion is the int-to-float widening in
 * setTotal_duration.
 */
package com.sohu.sofa.sofaplayer.bean;

import com.sohu.sofa.sofaplayer.util.SettingUtils;

import java.util.Date;
import java.util.List;

/**
 * The status and statusText fields sit beside the data payload; getPlayUrl is static and reads
 * none of these instance fields.
 */
public class SVRequestItem {

    /**
     * Picks the stream URL for the configured definition and codec; null when none applies.
     */
    public static String getPlayUrl(Data data, boolean isMp4) {
        // A null Data returns here before either setting is read.
        if (data == null) {
            return null;
        }
        // This stays null unless a case below assigns it, so every path that matches no case
        // returns null.
        String videoUrl = null;
        // Both settings are read once per call, so a change to them only affects later calls. When
        // isH264 is false, the fields whose names carry 265 are chosen.
        boolean isH264 = SettingUtils.isH264();
        int definition = SettingUtils.getDefinition();
        // Only definitions 0, 3, 4, 5 and 7 have cases, and any other value returns null. A getter
        // can itself return null when its field was never set, so a null result does not show
        // which case was taken.
        switch (definition) {
            // This is the only case where each codec has both an mp4 and a non-mp4 field. Example:
            // isH264 false and isMp4 true returns url_high_265_mp4, while isH264 true and isMp4
            // false returns url_high.
            case 0:
                if (isH264) {
                    videoUrl = isMp4 ? data.getUrl_high_mp4() : data.getUrl_high();
                } else {
                    videoUrl = isMp4 ? data.getUrl_high_265_mp4() : data.getUrl_high_265();
                }
                break;
            // There is no 265 mp4 field here, so isH264 false with isMp4 true leaves the result
            // null. isH264 true with isMp4 true returns url_super_mp4.
            case 3:
                if (isH264) {
                    videoUrl = isMp4 ? data.getUrl_super_mp4() : data.getUrl_super();
                } else if (!isMp4) {
                    videoUrl = data.getUrl_super_265();
                }
                break;
            // Neither codec has an mp4 field in this case, so isMp4 true always returns null.
            // Otherwise isH264 picks url_4k when true and url_4k_265 when false.
            case 7:
                if (isH264) {
                    if (!isMp4) {
                        videoUrl = data.getUrl_4k();
                    }
                } else if (!isMp4) {
                    videoUrl = data.getUrl_4k_265();
                }
                break;
            // This follows the same pattern as case 3, using the original fields. With isH264 true
            // it returns url_original_mp4 or url_original. With isH264 false it returns
            // url_original_265, but only when isMp4 is false.
            case 4:
                if (isH264) {
                    videoUrl = isMp4 ? data.getUrl_original_mp4() : data.getUrl_original();
                } else if (!isMp4) {
                    videoUrl = data.getUrl_original_265();
                }
                break;
            // Only one of the four flag combinations yields a URL: isH264 false and isMp4 false
            // return url_original_hdr_265.
            case 5:
                if (!isH264 && !isMp4) {
                    videoUrl = data.getUrl_original_hdr_265();
                }
                break;
        }
        // The URL is returned exactly as stored, with no trimming or empty-string check.
        return videoUrl;
    }

    /**
     * Only the setter fills it, and no code here interprets the value.
     */
    private int status;
    private String statusText;
    /**
     * Null until setData is called, and passing that null to getPlayUrl returns null.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }


    /**
     * This is a static nested class, so it can be created without an SVRequestItem instance. Each
     * getter or setter below reads or writes exactly one field, keeping the underscored names as
     * they stand.
     */
    public static class Data {

        /**
         * The ids are longs, so values beyond the int range are kept intact.
         */
        private long vid;
        private long tv_id;
        private long user_id;
        private int ugc_video_type;
        private String video_name;
        private String video_desc;
        private String time_length_format;
        /**
         * Stored as a float, but its only setter takes an int, so values set through it are whole
         * numbers.
         */
        private float total_duration;
        private int data_type;
        /**
         * publish_time is held as a Date while create_time is a raw long, and nothing here
         * converts between them.
         */
        private Date publish_time;
        private long create_time;
        /**
         * play_count is an int and play_count_format a separate String; they are set separately,
         * so nothing keeps them in step.
         */
        private int play_count;
        private String play_count_format;
        private int is_download;
        private int site;
        private String cate_code;
        private String tip;
        private String keyword;
        /**
         * vWidth and vHeight are Strings, not numbers, and their accessors use a capital V
         * (getVWidth, setVWidth).
         */
        private String vWidth;
        private String vHeight;
        private int plevel;
        private String originalCutCover;
        private String bgCover169;

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        /**
         * This field is declared after its accessors, which Java allows; field order does not
         * affect access.
         */
        private String download_url;


        public String getOriginal_video_url() {
            return original_video_url;
        }

        public void setOriginal_video_url(String original_video_url) {
            this.original_video_url = original_video_url;
        }

        /**
         * Like download_url, this is not read by getPlayUrl.
         */
        private String original_video_url;
        private String hor_w16_pic;
        private String hor_big_pic;
        private String url_html5;
        /**
         * The clips_* values are Strings while the file_size_* values are longs; nothing here
         * parses one into the other.
         */
        private String clips_duration_original;
        private String clips_duration_super;
        private String clips_duration_high;
        private String clips_bytes_original;
        private String clips_bytes_super;
        private String clips_bytes_high;
        private long file_size_original;
        private long file_size_super;
        private long file_size_high;
        /**
         * These URL fields are the ones getPlayUrl chooses among. Of the 265 variants, only the
         * high one has an mp4 partner, url_high_265_mp4. That matches getPlayUrl returning null
         * for a 265 mp4 request in cases 3, 4, 5 and 7.
         */
        private String url_original;
        private String url_super;
        private String url_high;
        private String url_original_265;
        private String url_super_265;
        private String url_high_265;
        private String url_original_mp4;
        private String url_super_mp4;
        private String url_high_mp4;
        private String url_high_265_mp4;
        /**
         * getPlayUrl reads this only for definition 5 with isH264 and isMp4 both false.
         */
        private String url_original_hdr_265;
        /**
         * url_high_share_mp4, url_56_html5 and url_html5 are not read by getPlayUrl.
         */
        private String url_high_share_mp4;
        private String url_56_html5;
        /**
         * The 4k fields have no mp4 variants, which matches case 7 returning null for mp4
         * requests.
         */
        private String url_4k;
        private String url_4k_265;
        /**
         * There is a mobile file size but no mobile URL field, so getPlayUrl has no mobile choice.
         */
        private long file_size_mobile;
        /**
         * Exposed through getSerious rather than a getter named with "is"; it is false until set.
         */
        private boolean serious;
        /**
         * Vs is an inner class, so each Vs object is tied to an enclosing SVRequestItem instance.
         */
        private Vs vs;
        private User user;
        private int tv_is_danmu;
        private int is_original_code;
        /**
         * The setter stores the given list reference itself, so later changes to that list show
         * through getPay_type.
         */
        private List<String> pay_type;
        private long file_size_high_share;
        private int tvIsVr;
        private long tvLastTranEndTime;
        private int tvPlayType;

        public int getTvIsVr() {
            return tvIsVr;
        }

        public long getTvLastTranEndTime() {
            return tvLastTranEndTime;
        }

        public void setTvLastTranEndTime(long tvLastTranEndTime) {
            this.tvLastTranEndTime = tvLastTranEndTime;
        }

        public int getTvPlayType() {
            return tvPlayType;
        }

        public void setTvPlayType(int tvPlayType) {
            this.tvPlayType = tvPlayType;
        }

        public void setTvIsVr(int tvIsVr) {
            this.tvIsVr = tvIsVr;
        }

        public String getVWidth() {
            return vWidth;
        }

        public void setVWidth(String vWidth) {
            this.vWidth = vWidth;
        }

        public String getVHeight() {
            return vHeight;
        }

        public void setVHeight(String vHeight) {
            this.vHeight = vHeight;
        }

        public int getPlevel() {
            return plevel;
        }

        public void setPlevel(int plevel) {
            this.plevel = plevel;
        }

        public String getOriginalCutCover() {
            return originalCutCover;
        }

        public void setOriginalCutCover(String originalCutCover) {
            this.originalCutCover = originalCutCover;
        }

        public String getBgCover169() {
            return bgCover169;
        }

        public void setBgCover169(String bgCover169) {
            this.bgCover169 = bgCover169;
        }

        public long getVid() {
            return vid;
        }

        public void setVid(long vid) {
            this.vid = vid;
        }

        public long getTv_id() {
            return tv_id;
        }

        public void setTv_id(long tv_id) {
            this.tv_id = tv_id;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public int getUgc_video_type() {
            return ugc_video_type;
        }

        public void setUgc_video_type(int ugc_video_type) {
            this.ugc_video_type = ugc_video_type;
        }

        public String getVideo_name() {
            return video_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public String getVideo_desc() {
            return video_desc;
        }

        public void setVideo_desc(String video_desc) {
            this.video_desc = video_desc;
        }

        public String getTime_length_format() {
            return time_length_format;
        }

        public void setTime_length_format(String time_length_format) {
            this.time_length_format = time_length_format;
        }

        public float getTotal_duration() {
            return total_duration;
        }

        /**
         * An int is accepted and widened to the float field; for example, setTotal_duration(95)
         * makes getTotal_duration return 95.0f.
         */
        public void setTotal_duration(int total_duration) {
            this.total_duration = total_duration;
        }

        public int getData_type() {
            return data_type;
        }

        public void setData_type(int data_type) {
            this.data_type = data_type;
        }

        /**
         * Returns the stored Date object itself, so a caller that changes it changes this record's
         * value.
         */
        public Date getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(Date publish_time) {
            this.publish_time = publish_time;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public int getPlay_count() {
            return play_count;
        }

        public void setPlay_count(int play_count) {
            this.play_count = play_count;
        }

        public String getPlay_count_format() {
            return play_count_format;
        }

        public void setPlay_count_format(String play_count_format) {
            this.play_count_format = play_count_format;
        }

        public int getIs_download() {
            return is_download;
        }

        public void setIs_download(int is_download) {
            this.is_download = is_download;
        }

        public int getSite() {
            return site;
        }

        public void setSite(int site) {
            this.site = site;
        }

        public String getCate_code() {
            return cate_code;
        }

        public void setCate_code(String cate_code) {
            this.cate_code = cate_code;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getHor_w16_pic() {
            return hor_w16_pic;
        }

        public void setHor_w16_pic(String hor_w16_pic) {
            this.hor_w16_pic = hor_w16_pic;
        }

        public String getHor_big_pic() {
            return hor_big_pic;
        }

        public void setHor_big_pic(String hor_big_pic) {
            this.hor_big_pic = hor_big_pic;
        }

        public String getUrl_html5() {
            return url_html5;
        }

        public void setUrl_html5(String url_html5) {
            this.url_html5 = url_html5;
        }

        public String getClips_duration_original() {
            return clips_duration_original;
        }

        public void setClips_duration_original(String clips_duration_original) {
            this.clips_duration_original = clips_duration_original;
        }

        public String getClips_duration_super() {
            return clips_duration_super;
        }

        public void setClips_duration_super(String clips_duration_super) {
            this.clips_duration_super = clips_duration_super;
        }

        public String getClips_duration_high() {
            return clips_duration_high;
        }

        public void setClips_duration_high(String clips_duration_high) {
            this.clips_duration_high = clips_duration_high;
        }

        public String getClips_bytes_original() {
            return clips_bytes_original;
        }

        public void setClips_bytes_original(String clips_bytes_original) {
            this.clips_bytes_original = clips_bytes_original;
        }

        public String getClips_bytes_super() {
            return clips_bytes_super;
        }

        public void setClips_bytes_super(String clips_bytes_super) {
            this.clips_bytes_super = clips_bytes_super;
        }

        public String getClips_bytes_high() {
            return clips_bytes_high;
        }

        public void setClips_bytes_high(String clips_bytes_high) {
            this.clips_bytes_high = clips_bytes_high;
        }

        public long getFile_size_original() {
            return file_size_original;
        }

        public void setFile_size_original(long file_size_original) {
            this.file_size_original = file_size_original;
        }

        public long getFile_size_super() {
            return file_size_super;
        }

        public void setFile_size_super(long file_size_super) {
            this.file_size_super = file_size_super;
        }

        public long getFile_size_high() {
            return file_size_high;
        }

        public void setFile_size_high(long file_size_high) {
            this.file_size_high = file_size_high;
        }

        public long getFile_size_high_share() {
            return file_size_high_share;
        }

        public void setFile_size_high_share(long file_size_high_share) {
            this.file_size_high_share = file_size_high_share;
        }

        public String getUrl_original() {
            return url_original;
        }

        public void setUrl_original(String url_original) {
            this.url_original = url_original;
        }

        public String getUrl_super() {
            return url_super;
        }

        public void setUrl_super(String url_super) {
            this.url_super = url_super;
        }

        public String getUrl_high() {
            return url_high;
        }

        public void setUrl_high(String url_high) {
            this.url_high = url_high;
        }

        public String getUrl_original_265() {
            return url_original_265;
        }

        public void setUrl_original_265(String url_original_265) {
            this.url_original_265 = url_original_265;
        }

        public String getUrl_super_265() {
            return url_super_265;
        }

        public void setUrl_super_265(String url_super_265) {
            this.url_super_265 = url_super_265;
        }

        public String getUrl_high_265() {
            return url_high_265;
        }

        public void setUrl_high_265(String url_high_265) {
            this.url_high_265 = url_high_265;
        }

        public String getUrl_original_mp4() {
            return url_original_mp4;
        }

        public void setUrl_original_mp4(String url_original_mp4) {
            this.url_original_mp4 = url_original_mp4;
        }

        public String getUrl_super_mp4() {
            return url_super_mp4;
        }

        public void setUrl_super_mp4(String url_super_mp4) {
            this.url_super_mp4 = url_super_mp4;
        }

        public String getUrl_high_mp4() {
            return url_high_mp4;
        }

        public void setUrl_high_mp4(String url_high_mp4) {
            this.url_high_mp4 = url_high_mp4;
        }

        public String getUrl_high_265_mp4() {
            return url_high_265_mp4;
        }

        public void setUrl_high_265_mp4(String url_high_265_mp4) {
            this.url_high_265_mp4 = url_high_265_mp4;
        }

        public String getUrl_original_hdr_265() {
            return url_original_hdr_265;
        }

        public void setUrl_original_hdr_265(String url_original_hdr_265) {
            this.url_original_hdr_265 = url_original_hdr_265;
        }

        public String getUrl_high_share_mp4() {
            return url_high_share_mp4;
        }

        public void setUrl_high_share_mp4(String url_high_share_mp4) {
            this.url_high_share_mp4 = url_high_share_mp4;
        }

        public String getUrl_56_html5() {
            return url_56_html5;
        }

        public void setUrl_56_html5(String url_56_html5) {
            this.url_56_html5 = url_56_html5;
        }

        public String getUrl_4k() {
            return url_4k;
        }

        public void setUrl_4k(String url_4k) {
            this.url_4k = url_4k;
        }

        public String getUrl_4k_265() {
            return url_4k_265;
        }

        public void setUrl_4k_265(String url_4k_265) {
            this.url_4k_265 = url_4k_265;
        }

        public long getFile_size_mobile() {
            return file_size_mobile;
        }

        public void setFile_size_mobile(long file_size_mobile) {
            this.file_size_mobile = file_size_mobile;
        }

        public boolean getSerious() {
            return serious;
        }

        public void setSerious(boolean serious) {
            this.serious = serious;
        }

        public Vs getVs() {
            return vs;
        }

        public void setVs(Vs vs) {
            this.vs = vs;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public int getTv_is_danmu() {
            return tv_is_danmu;
        }

        public void setTv_is_danmu(int tv_is_danmu) {
            this.tv_is_danmu = tv_is_danmu;
        }

        public int getIs_original_code() {
            return is_original_code;
        }

        public void setIs_original_code(int is_original_code) {
            this.is_original_code = is_original_code;
        }

        /**
         * Returns the same list reference that was stored, or null when never set.
         */
        public List<String> getPay_type() {
            return pay_type;
        }

        public void setPay_type(List<String> pay_type) {
            this.pay_type = pay_type;
        }

        public int getUploadFrom() {
            return uploadFrom;
        }

        public void setUploadFrom(int uploadFrom) {
            this.uploadFrom = uploadFrom;
        }

        /**
         * Declared below its accessors and 0 until setUploadFrom is called.
         */
        private int uploadFrom;
    }

    /**
     * Not static, so creating one with new needs an enclosing SVRequestItem instance, unlike Data
     * and User. It holds one format String per definition name, and getPlayUrl does not read any
     * of them.
     */
    public class Vs {

        private String high_format;
        private String mobile_format;
        private String original_format;
        private String super_format;

        public String getHigh_format() {
            return high_format;
        }

        public void setHigh_format(String high_format) {
            this.high_format = high_format;
        }

        public String getMobile_format() {
            return mobile_format;
        }

        public void setMobile_format(String mobile_format) {
            this.mobile_format = mobile_format;
        }

        public String getOriginal_format() {
            return original_format;
        }

        public void setOriginal_format(String original_format) {
            this.original_format = original_format;
        }

        public String getSuper_format() {
            return super_format;
        }

        public void setSuper_format(String super_format) {
            this.super_format = super_format;
        }
    }

    /**
     * Static nested class for the uploader's profile; its int fields start at 0 and its Strings at
     * null until set.
     */
    public static class User {

        private int desOpen;
        private String hor_url_html5;
        /**
         * is_attention, is_media and verified are ints, not booleans, and no value is interpreted
         * here.
         */
        private int is_attention;
        private int is_media;
        private String nickname;
        private int producerLevel;
        private String small_pic;
        /**
         * Each count is an int paired with a String *_tip field, and the two are set separately,
         * so nothing keeps them consistent.
         */
        private int total_fans_count;
        private String total_fans_count_tip;
        private int total_play_count;
        private String total_play_count_tip;
        private int total_video_count;
        private String total_video_count_tip;
        private String url_html5;
        /**
         * Separate from Data.user_id; this code does not link the two.
         */
        private long user_id;
        private int verified;
        /**
         * Independent of Data.data_type, with its own getter and setter.
         */
        private int data_type;

        public int getData_type() {
            return data_type;
        }

        public void setData_type(int data_type) {
            this.data_type = data_type;
        }

        public int getTotal_fans_count() {
            return total_fans_count;
        }

        public void setTotal_fans_count(int total_fans_count) {
            this.total_fans_count = total_fans_count;
        }

        public String getTotal_fans_count_tip() {
            return total_fans_count_tip;
        }

        public void setTotal_fans_count_tip(String total_fans_count_tip) {
            this.total_fans_count_tip = total_fans_count_tip;
        }

        public int getTotal_play_count() {
            return total_play_count;
        }

        public void setTotal_play_count(int total_play_count) {
            this.total_play_count = total_play_count;
        }

        public String getTotal_play_count_tip() {
            return total_play_count_tip;
        }

        public void setTotal_play_count_tip(String total_play_count_tip) {
            this.total_play_count_tip = total_play_count_tip;
        }

        public int getTotal_video_count() {
            return total_video_count;
        }

        public void setTotal_video_count(int total_video_count) {
            this.total_video_count = total_video_count;
        }

        public String getTotal_video_count_tip() {
            return total_video_count_tip;
        }

        public void setTotal_video_count_tip(String total_video_count_tip) {
            this.total_video_count_tip = total_video_count_tip;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
        }

        public int getIs_media() {
            return is_media;
        }

        public void setIs_media(int is_media) {
            this.is_media = is_media;
        }

        public int getDesOpen() {
            return desOpen;
        }

        public void setDesOpen(int desOpen) {
            this.desOpen = desOpen;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSmall_pic() {
            return small_pic;
        }

        public void setSmall_pic(String small_pic) {
            this.small_pic = small_pic;
        }

        public int getVerified() {
            return verified;
        }

        public void setVerified(int verified) {
            this.verified = verified;
        }

        public String getUrl_html5() {
            return url_html5;
        }

        public void setUrl_html5(String url_html5) {
            this.url_html5 = url_html5;
        }

        public String getHor_url_html5() {
            return hor_url_html5;
        }

        public void setHor_url_html5(String hor_url_html5) {
            this.hor_url_html5 = hor_url_html5;
        }

        public int getProducerLevel() {
            return producerLevel;
        }

        public void setProducerLevel(int producerLevel) {
            this.producerLevel = producerLevel;
        }
    }
}
