/*
 * Describes one channel or category entry: its category API, titles, icons, type, area, year and
 * numeric codes, held in fields with a plain getter and setter for each. It also implements
 * BaseMediaItemInfo, so a channel can be passed where a media item is expected. Only the poster
 * URL (taken from first_icon) and the cid carry data through that interface; the other item
 * methods return null or 0. The class is Serializable, so instances can be passed in bundles or
 * stored as bytes.
 */
package com.cybenia.vod.moudle.channel.entity;

import android.text.SpannableString;

import com.cybenia.vod.entity.BaseMediaItemInfo;

import java.io.Serializable;

public class Channel implements BaseMediaItemInfo, Serializable {
    /**
     * Fixed serialization id; changing it makes bytes written under the old value fail to
     * deserialize into this class.
     */
    private static final long serialVersionUID = -6424114142865096409L;
    private String cate_api;// 分类
    private String first_icon;// 首页图标
    private String category_title;// 分类标题
    private String cat;// 类型
    private String area;// 地区
    private String second_icon;// 分类图片
    private String year;
    /**
     * cate_code, type, cid and stat_code are primitive ints, so they read 0 until set, never null.
     */
    private int cate_code;// 分类别code
    private int type;
    private int cid;
    private int stat_code;
    
    
    public String getFirst_icon() {
        return first_icon;
    }
    public void setFirst_icon(String first_icon) {
        this.first_icon = first_icon;
    }
    public String getCat() {
        return cat;
    }
    public void setCat(String cat) {
        this.cat = cat;
    }
    public String getArea() {
        return area;
    }
    public void setArea(String area) {
        this.area = area;
    }
    public String getSecond_icon() {
        return second_icon;
    }
    public void setSecond_icon(String second_icon) {
        this.second_icon = second_icon;
    }
    public String getYear() {
        return year;
    }
    public void setYear(String year) {
        this.year = year;
    }
    
    public int getStat_code() {
        return stat_code;
    }
    public void setStat_code(int stat_code) {
        this.stat_code = stat_code;
    }
    @Override
    public int getCid() {
        return cid;
    }
    public void setCid(int cid) {
        this.cid = cid;
    }
    public int getCate_code() {
        return cate_code;
    }
    public void setCate_code(int cate_code) {
        this.cate_code = cate_code;
    }
    public String getCategory_title() {
        return category_title;
    }
    public void setCategory_title(String category_title) {
        this.category_title = category_title;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getCate_api() {
        return cate_api;
    }
    public void setCate_api(String cate_api) {
        this.cate_api = cate_api;
    }
    @Override
    public String toString() {
        // Prints all eleven fields, including nulls as the text "null", which is useful when
        // logging parsed server data.
        return "Channel [cate_api=" + cate_api + ", first_icon=" + first_icon + ", category_title=" + category_title + ", cat=" + cat + ", area=" + area + ", second_icon=" + second_icon + ", year=" + year + ", cate_code=" + cate_code + ", type=" + type + ", cid=" + cid + ", stat_code=" + stat_code + "]";
    }
    
    /**
     * Channel has no media id, name, description, time, album name or coloured name, so these
     * return null and callers that show it as a media item must handle null.
     */
    @Override
    public String getMediaId() {
        return null;
    }
    
    /**
     * The poster is the first_icon (the home page icon), not second_icon.
     */
    @Override
    public String getPosterUrl() {
        return getFirst_icon();
    }
    
    @Override
    public String getName() {
        return null;
    }
    
    @Override
    public String getDescription() {
        return null;
    }
    
    /**
     * Order and corner type are always 0, so channels sort and badge like the default item.
     */
    @Override
    public int getOrder() {
        return 0;
    }
    
    @Override
    public String getTime() {
        return null;
    }
    
    @Override
    public String getTimeOrTotalSet() {
        return null;
    }
    
    @Override
    public SpannableString getNameColor() {
        return null;
    }
    @Override
    public String getAlbumName() {
        return null;
    }
    @Override
    public int getCorner_type() {
        return 0;
    }
}
