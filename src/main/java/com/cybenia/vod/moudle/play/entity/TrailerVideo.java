/*
 * Mutable record for one trailer video, with a getter and setter for every field and a nested
 * PlayInfo type for its play entries. The three list fields start as empty ArrayLists, so their
 * getters return non-null lists until a setter stores null. Setters keep the caller's list object
 * itself and getters hand back that same list, so a change made on either side shows on the other.
 */
package com.cybenia.vod.moudle.play.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TrailerVideo implements Serializable{
    private int site;
    /**
     * Initialized at declaration, so a new instance already has an empty, mutable list without any
     * constructor work.
     */
    private ArrayList<Integer> version_ids = new ArrayList<Integer>();
    private int video_status;
    private String hor_pic;
    private ArrayList<Integer> status = new ArrayList<Integer>();
    private String video_title;
    private String video_desc;
    private String site_name;
    private String tip;
    private long tv_id;
    private String video_order;
    private int video_id;
    private ArrayList<PlayInfo> playinfos = new ArrayList<PlayInfo>();
    private int isPlay;
    private int tv_length;
    
    public int getSite() {
        return site;
    }
    public void setSite(int site) {
        this.site = site;
    }
    /**
     * Returns the live list; adding to or clearing it changes this object's data directly.
     */
    public ArrayList<Integer> getVersion_ids() {
        return version_ids;
    }
    /**
     * Stores the reference as given, so passing null makes getVersion_ids return null afterwards.
     */
    public void setVersion_ids(ArrayList<Integer> version_ids) {
        this.version_ids = version_ids;
    }
    public int getVideo_status() {
        return video_status;
    }
    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }
    public String getHor_pic() {
        return hor_pic;
    }
    public void setHor_pic(String hor_pic) {
        this.hor_pic = hor_pic;
    }
    public ArrayList<Integer> getStatus() {
        return status;
    }
    public void setStatus(ArrayList<Integer> status) {
        this.status = status;
    }
    public String getVideo_title() {
        return video_title;
    }
    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }
    public String getVideo_desc() {
        return video_desc;
    }
    public void setVideo_desc(String video_desc) {
        this.video_desc = video_desc;
    }
    public String getSite_name() {
        return site_name;
    }
    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }
    public String getTip() {
        return tip;
    }
    public void setTip(String tip) {
        this.tip = tip;
    }
    public long getTv_id() {
        return tv_id;
    }
    public void setTv_id(long tv_id) {
        this.tv_id = tv_id;
    }
    public String getVideo_order() {
        return video_order;
    }
    public void setVideo_order(String video_order) {
        this.video_order = video_order;
    }
    /**
     * Returns the live list of entries; callers that add PlayInfo items here change this trailer's
     * entries directly.
     */
    public ArrayList<PlayInfo> getPlayinfos() {
        return playinfos;
    }
    public void setPlayinfos(ArrayList<PlayInfo> playinfos) {
        this.playinfos = playinfos;
    }
    public int getIsPlay() {
        return isPlay;
    }
    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }
    public int getTv_length() {
        return tv_length;
    }
    public void setTv_length(int tv_length) {
        this.tv_length = tv_length;
    }
    public int getVideo_id() {
        return video_id;
    }
    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }



    /**
     * Non-static inner class, so each instance holds its enclosing TrailerVideo. Like the outer
     * class it implements Serializable.
     */
    public class PlayInfo implements Serializable{
        /**
         * Plain id, name and vid fields with getters and setters. Code outside TrailerVideo must
         * create one as trailer.new PlayInfo(), because an enclosing instance is required.
         */
        private int id;
        private String name;
        private int vid;
        public int getId() {
            return id;
        }
        public void setId(int id) {
            this.id = id;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public int getVid() {
            return vid;
        }
        public void setVid(int vid) {
            this.vid = vid;
        }
    }
}
