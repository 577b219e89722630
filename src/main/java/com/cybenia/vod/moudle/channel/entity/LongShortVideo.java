/*
 * Serializable record of one video with many plain fields, exposed to list views through
 * BaseMediaItemInfo. The interface methods map onto the fields: poster from poster_url, and name,
 * description and album name from tv_name. Time comes from tv_application_time, and corner type
 * and cid from their own fields. Media id, time-or-total-set and name colour return null, and
 * order returns 0. poster_url has a setter but is read back only through getPosterUrl.
 */
package com.cybenia.vod.moudle.channel.entity;

import android.text.SpannableString;

import com.cybenia.vod.entity.BaseMediaItemInfo;

import java.io.Serializable;

public class LongShortVideo implements Serializable, BaseMediaItemInfo{
    /**
     * Fixed serialVersionUID, so serialized instances keep loading as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 7710482439974363831L;
    private String tv_name;
    private String poster_url;
    private String hor_big_pic;
    private String ver_big_pic;
    private float tv_score;
    private String director;
    /**
     * Counts such as playcount and vcount are held as text, not numbers.
     */
    private String playcount;
    private int sid;
    private String tip;
    private String albumPC;
    private String main_actor;
    private String vcount;
    private String clarity;
    /**
     * Read by the item views to pick a badge: 1 to 5 in both views, -1 only in RecomemndItemView,
     * and anything else shows none.
     */
    private int corner_type;
    private String fid;
    private String area;
    private int fee;//single fee
    
    private int ottFee;
    private String tv_source;
    private long showtime;
    private long vid;
    private String tv_year;
    private int statCode;
    private String lid;
    private String cateCode;
    private int totalSet;
    private int curSet;
    private int cid;
    

    private String pid;
    private String tv_cont_cats;
   
    private int isEdit = 0;//长视频是否可编辑 0不可以 1可以

    /**
     * isEdit starts at 0; the field comment describes only 0 and 1, but setIsEdit accepts any int.
     */
    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public String getTv_cont_cats() {
        return tv_cont_cats;
    }

    public void setTv_cont_cats(String tv_cont_cats) {
        this.tv_cont_cats = tv_cont_cats;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getTv_source() {
        return tv_source;
    }

    public void setTv_source(String tv_source) {
        this.tv_source = tv_source;
    }

    public String getAlbumPC() {
        return albumPC;
    }

    public void setAlbumPC(String albumPC) {
        this.albumPC = albumPC;
    }

    public float getTv_score() {
        return tv_score;
    }

    public void setTv_score(float tv_score) {
        this.tv_score = tv_score;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getMain_actor() {
        return main_actor;
    }

    public void setMain_actor(String main_actor) {
        this.main_actor = main_actor;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTv_name() {
        return tv_name;
    }

    public void setTv_name(String tv_name) {
        this.tv_name = tv_name;
    }
    
    public long getShowtime() {
        return showtime;
    }

    public void setShowtime(long showtime) {
        this.showtime = showtime;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }
    
    public String getCateCode() {
        return cateCode;
    }

    public void setCateCode(String cateCode) {
        this.cateCode = cateCode;
    }
    
    
    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getTv_application_time() {
        return tv_application_time;
    }

    public void setTv_application_time(String tv_application_time) {
        this.tv_application_time = tv_application_time;
    }

    /**
     * Declared after its accessors; field order in the class body does not matter in Java.
     */
    private String tv_application_time;
    

    public String getHor_big_pic() {
        return hor_big_pic;
    }

    public void setHor_big_pic(String hor_big_pic) {
        this.hor_big_pic = hor_big_pic;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPlaycount() {
        return playcount;
    }

    public void setPlaycount(String playcount) {
        this.playcount = playcount;
    }

    public int getCurSet() {
        return curSet;
    }

    public void setCurSet(int curSet) {
        this.curSet = curSet;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }
    
    /**
     * cid is part of the interface and is returned as stored.
     */
    @Override
    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }
    
    public int getFee() {
        return fee;
    }
    

    public void setFee(int fee) {
        this.fee = fee;
    }
    
    public int getOttFee() {
        return ottFee;
    }
    

    /**
     * Writes ottFee, not fee; fee has its own setter.
     */
    public void setottFee(int fee) {
        this.ottFee = fee;
    }

    public String getVer_big_pic() {
        return ver_big_pic;
    }

    public void setVer_big_pic(String ver_big_pic) {
        this.ver_big_pic = ver_big_pic;
    }
    
    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }
    
    
    public int getTotalSet() {
        return totalSet;
    }

    public void setTotalSet(int totalSet) {
        this.totalSet = totalSet;
    }

    public String getTv_year() {
        return tv_year;
    }

    public void setTv_year(String tv_year) {
        this.tv_year = tv_year;
    }
    
    public String getClarity() {
        return clarity;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }
    
    
    public int getStatCode() {
        return statCode;
    }

    public void setStatCode(int statCode) {
        this.statCode = statCode;
    }
    

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    /**
     * Returns null; the ids this item carries are reachable only through the vid, sid, pid, lid
     * and fid accessors.
     */
    @Override
    public String getMediaId() {
        return null;
    }

    /**
     * Poster comes from poster_url, not from hor_big_pic or ver_big_pic.
     */
    @Override
    public String getPosterUrl() {
        return poster_url;
    }

    /**
     * Name, description and album name all yield tv_name, so views show the same text for each.
     */
    @Override
    public String getName() {
        return getTv_name();
    }

    @Override
    public String getDescription() {
        return getTv_name();
    }

    /**
     * Constant 0, so every item reports the same order.
     */
    @Override
    public int getOrder() {
        return 0;
    }

    /**
     * Returns the stored corner_type, unlike MediaChannel and SpecialVideoSubject, which always
     * return 0.
     */
    @Override
    public int getCorner_type() {

        return corner_type;
    }
    
    public void setCorner_type(int corner_type) {
        this.corner_type=corner_type;
    }

    /**
     * Time text is tv_application_time, null until set.
     */
    @Override
    public String getTime() {
        return getTv_application_time();
    }
    
    /**
     * Always null, even though totalSet and curSet are stored.
     */
    @Override
    public String getTimeOrTotalSet() {
        return null;
    }
    
    @Override
    public String getAlbumName() {
        return tv_name;
    }

    /**
     * No coloured name is built; callers get null.
     */
    @Override
    public SpannableString getNameColor() {
        return null;
    }

}
