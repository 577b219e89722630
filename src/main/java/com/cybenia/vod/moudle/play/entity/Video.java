/*
 * Holds one video's descriptive, picture, link, fee and playback attributes as a serializable
 * bean. Each field has a plain getter and setter, and the only logic is in getScore, which parses
 * the stored score text and rounds it to one decimal place. No constructor is declared, so every
 * field keeps its initializer or the Java default (null, 0 or false) until a caller assigns it.
 * Two fields, lastTitle and mobileVCount, are each reached through two accessor pairs, so a write
 * through either pair is seen by both.
 */
package com.cybenia.vod.moudle.play.entity;

import java.io.Serializable;
import java.math.BigDecimal;


public class Video implements Serializable {

    /**
     * Fixed version stamp for Java serialization: while it stays 1L, streams written by an earlier
     * layout of this class can still be read, and changing it makes reading older streams fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Used here only as the initial value of orderType; nothing in this class compares orderType
     * with this constant or with DESC_ORDER, so callers decide what each value means.
     */
    public final static int ASC_ORDER = 0;

    public final static int DESC_ORDER = 1;


    /**
     * Fields are stored exactly as passed to their setters; number-like values such as playNum,
     * score and episode stay as String, and only score is ever parsed, in getScore.
     */
    private String area_id;
    private String is_sohu;
    private String id;
    private String videoSource;
    private String videoLength;
    private String time;
    private String source;
    private String keyword;
    /**
     * bigPic, smallPic and the six hor/ver picture fields are independent Strings, and no getter
     * falls back to another when one is null.
     */
    private String smallPic;
    private String bigPic;
    private String playNum;
    private String commend;
    private String des;
    /**
     * timeLength, videoLength, time and duration are separate fields with no conversion between
     * them, so setting one leaves the others unchanged.
     */
    private long timeLength;
    /**
     * url, mobileUrl, highUrl, lowUrl and liveUrl are independent, and no accessor substitutes one
     * for another when a field is null.
     */
    private String url;
    private String upTime;
    private String categoryId;
    private String lid;
    private String categoryName;
    private String episode;
    private String cate_code;
    private String sub_cate_code;
    private String secLevelCateCode;
    /**
     * Raw text from setScore; getScore returns a rounded copy instead, so reading it and setting
     * it back can change it, for example "8.25" becomes "8.3".
     */
    private String score;
    private String topicId;
    private String direct;
    private String majorActor;
    private String area;

    private String typeName;
    private String subjectId;
    /**
     * A long kept apart from the String id field; no accessor links the two.
     */
    private long tv_id;

    private String subjectTitle;
    private String singer;
    /**
     * Shared by setLastestTitle/getLastestTitle and getLastTitle/setLastTitle, so both pairs read
     * and write the same value.
     */
    private String lastTitle;
    private String horBigPic;
    private String verBigPic;
    private String verSmallPic;
    private String verMiddlePic;
    private String horSmallPic;
    private String horMiddlePic;
    private String albumTitle;
    private String mobileUrl;
    private String highUrl;
    private String lowUrl;
    private String ipadNot;
    private String month;
    private String detailSubjectTitle;
    private String liveUrl;
    private int type;
    private int updateCount;
    /**
     * The accessors getvIP_LIMIT and setvIP_LIMIT keep the field's lower-case first letter after
     * get and set; vTV_IS_DOWNLOAD follows the same pattern.
     */
    private int vIP_LIMIT;
    private int vTV_IS_DOWNLOAD;
    private int tvIsBlueRay;
    private int tvIsFee;
    private int tvIsFeeMonth;
    private int feeMonth;
    private int noFeePlayTime;
    private int startTime;
    private int isvd;
    /**
     * The explicit 0 equals the int default; isEdit, statCode and orderType are the only instance
     * int fields given an initializer.
     */
    private int isEdit = 0;

    private int tvYear;
    private int commentNum;
    /**
     * Backs two accessor pairs, getVcount/setVcount and getMobileVCount/setMobileVCount, so a
     * count written through one is returned by the other.
     */
    private int mobileVCount;
    private int playOrder;
    /**
     * Starts as ASC_ORDER, so a Video whose order was never set reads as 0.
     */
    private int orderType = ASC_ORDER;
    private int total;
    private int statCode = 0;

    /**
     * The boolean setters drop the is prefix (isLive/setLive, isNeedFullPlay/setNeedFullPlay,
     * isPush/setPush), the bean form for properties named live, needFullPlay and push.
     */
    private boolean isLive;
    private boolean isNeedFullPlay;
    private long playId;
    private long fileSize;
    /**
     * This is the only field whose type is neither primitive nor String. Serializing a Video with
     * a non-null definitionType also writes that object, and this fails with
     * NotSerializableException unless DefinitionType is serializable.
     */
    private DefinitionType definitionType;
    private long duration;
    private long playedTime;
    private boolean isPush;

    /**
     * Held as an int, not a boolean; getIs_4k and setIs_4k pass any value through unchanged.
     */
    private int is_4k;

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public int getStatCode() {
        return statCode;
    }

    public void setStatCode(int statCode) {
        this.statCode = statCode;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public boolean isNeedFullPlay() {
        return isNeedFullPlay;
    }

    public void setNeedFullPlay(boolean needFullPlay) {
        isNeedFullPlay = needFullPlay;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public long getTv_id() {
        return tv_id;
    }

    public void setTv_id(long tv_id) {
        this.tv_id = tv_id;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public String getCommend() {
        return commend;
    }

    public void setCommend(String commend) {
        this.commend = commend;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * Reads the year field declared just below; Java allows a field to be declared after the
     * methods that use it.
     */
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * A String, separate from the int tvYear; neither accessor pair touches the other field.
     */
    private String year;


    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getPlayOrder() {
        return playOrder;

    }

    public void setPlayOrder(int playOrder) {
        this.playOrder = playOrder;

    }
    public int getOrderType() {
        return orderType;
    }

    /**
     * Stores any int; nothing here limits it to ASC_ORDER or DESC_ORDER.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getFeeMonth() {
        return feeMonth;
    }

    public void setFeeMonth(int feeMonth) {
        this.feeMonth = feeMonth;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getSecLevelCateCode() {
        return secLevelCateCode;
    }

    public void setSecLevelCateCode(String secLevelCateCode) {
        this.secLevelCateCode = secLevelCateCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIpadNot() {
        return ipadNot;
    }

    public void setIpadNot(String ipadNot) {
        this.ipadNot = ipadNot;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public int getTvIsFee() {
        return tvIsFee;
    }

    public void setTvIsFee(int tvIsFee) {
        this.tvIsFee = tvIsFee;
    }

    public void setTvIsBlueRay(int tvIsBlueRay) {
        this.tvIsBlueRay = tvIsBlueRay;
    }

    public int getTvIsBlueRay() {
        return tvIsBlueRay;
    }

    public void setLastestTitle(String lastestTitle) {
        this.lastTitle = lastestTitle;
    }

    public String getLastestTitle() {
        return this.lastTitle;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return this.commentNum;
    }

    public String getVerBigPic() {
        return verBigPic;
    }

    public void setVerBigPic(String verBigPic) {
        this.verBigPic = verBigPic;
    }

    public String getVerSmallPic() {
        return verSmallPic;
    }

    public String getVerMiddlePic() {
        return verMiddlePic;
    }

    public void setVerMiddlePic(String verMiddlePic) {
        this.verMiddlePic = verMiddlePic;
    }

    public void setVerSmallPic(String verSmallPic) {
        this.verSmallPic = verSmallPic;
    }

    public int getTvYear() {
        return tvYear;
    }

    public void setTvYear(int tvYear) {
        this.tvYear = tvYear;
    }

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public String getHorBigPic() {
        return horBigPic;
    }

    public void setHorBigPic(String horBigPic) {
        this.horBigPic = horBigPic;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public long getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getUpTime() {
        return upTime;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Never returns the stored text itself: it returns null when score is null or empty, and
     * otherwise the number rounded half up to one decimal.
     */
    public String getScore() {
        String format = null;
        if (score != null && score.length() > 0) {
            // Text that is not a number makes Double.parseDouble throw NumberFormatException,
            // which is not caught and reaches the caller; "NaN" parses, but BigDecimal.valueOf
            // then throws the same exception.
            double score_double = Double.parseDouble(score);
            // The BigDecimal is built from the double's canonical decimal text, so a halfway
            // value such as 8.15 rounds as its decimal text reads.
            BigDecimal b = BigDecimal.valueOf(score_double);
            // For example, "7.46" becomes 7.46 and is scaled to 7.5; "9.96" carries over to 10.0;
            // "6" becomes 6.0.
            double rounded = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            // Double text always has a decimal part, so a whole score reads "6.0", and values of
            // ten million or more appear in exponent form such as "1.0E7".
            format = String.valueOf(rounded);
        }
        return format;
    }

    /**
     * Stores the text unparsed, so bad input only shows up later, when getScore runs.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getMajorActor() {
        return majorActor;
    }

    public void setMajorActor(String majorActor) {
        this.majorActor = majorActor;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getVcount() {
        return mobileVCount;
    }

    public void setVcount(int vcount) {
        this.mobileVCount = vcount;
    }

    public void setSubjectTitle(String title) {
        this.subjectTitle = title;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getHorSmallPic() {
        return horSmallPic;
    }

    public void setHorSmallPic(String horSmallPic) {
        this.horSmallPic = horSmallPic;
    }

    public int getMobileVCount() {
        return mobileVCount;
    }

    public void setMobileVCount(int mobileVCount) {
        this.mobileVCount = mobileVCount;
    }

    public String getLastTitle() {
        return lastTitle;
    }

    public void setLastTitle(String lastTitle) {
        this.lastTitle = lastTitle;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public int getIsvd() {
        return isvd;
    }

    public void setIsvd(int isvd) {
        this.isvd = isvd;
    }

    public long getPlayId() {
        return playId;
    }

    public void setPlayId(long playId) {
        this.playId = playId;
    }

    public String getDetailSubjectTitle() {
        return detailSubjectTitle;
    }

    public void setDetailSubjectTitle(String detailSubjectTitle) {
        this.detailSubjectTitle = detailSubjectTitle;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHighUrl() {
        return highUrl;
    }

    public void setHighUrl(String highUrl) {
        this.highUrl = highUrl;
    }

    public String getLowUrl() {
        return lowUrl;
    }

    public void setLowUrl(String lowUrl) {
        this.lowUrl = lowUrl;
    }

    public int getvIP_LIMIT() {
        return vIP_LIMIT;
    }

    public void setvIP_LIMIT(int vIP_LIMIT) {
        this.vIP_LIMIT = vIP_LIMIT;
    }

    public int getvTV_IS_DOWNLOAD() {
        return vTV_IS_DOWNLOAD;
    }

    public void setvTV_IS_DOWNLOAD(int vTV_IS_DOWNLOAD) {
        this.vTV_IS_DOWNLOAD = vTV_IS_DOWNLOAD;
    }

    public int getNoFeePlayTime() {
        return noFeePlayTime;
    }

    public void setNoFeePlayTime(int noFeePlayTime) {
        this.noFeePlayTime = noFeePlayTime;
    }

    public int getTvIsFeeMonth() {
        return tvIsFeeMonth;
    }

    public void setTvIsFeeMonth(int tvIsFeeMonth) {
        this.tvIsFeeMonth = tvIsFeeMonth;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public void setDefinitionType(DefinitionType definitionType) {
        this.definitionType = definitionType;
    }

    public DefinitionType getDefinitionType() {
        return definitionType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
    public long getPlayedTime() {
        return playedTime;
    }

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    public String getHorMiddlePic() {
        return horMiddlePic;
    }

    public void setHorMiddlePic(String horMiddlePic) {
        this.horMiddlePic = horMiddlePic;
    }
    public String getCate_code() {
        return cate_code;
    }

    public void setCate_code(String cate_code) {
        this.cate_code = cate_code;
    }

    /**
     * Writes sub_cate_code even though this pair is named SubCode; secLevelCateCode is a separate
     * field that this pair does not touch.
     */
    public void setSubCode(String subCode) {
        this.sub_cate_code = subCode;
    }

    public String getSubCode() {
        return sub_cate_code;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean push) {
        isPush = push;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getIs_sohu() {
        return is_sohu;
    }

    public void setIs_sohu(String is_sohu) {
        this.is_sohu = is_sohu;
    }

    public int getIs_4k() {
        return is_4k;
    }

    public void setIs_4k(int is_4k) {
        this.is_4k = is_4k;
    }
}
