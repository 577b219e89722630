/*
 * Serializable channel category that also implements BaseMediaItemInfo, so list code can bind it
 * like a video item. Only getPosterUrl, which returns first_icon, and getCid carry data through
 * the interface. The rest return null or 0, so getCorner_type gives 0 and the item views draw a
 * transparent badge. toString lists every instance field.
 */
package com.cybenia.vod.moudle.channel.entity;

import android.text.SpannableString;

import com.cybenia.vod.entity.BaseMediaItemInfo;

import java.io.Serializable;

public class MediaChannel implements BaseMediaItemInfo, Serializable {
	@Override
	public String toString() {
		return "Channel [cate_api=" + cate_api + ", first_icon=" + first_icon
				+ ", category_title=" + category_title + ", cat=" + cat
				+ ", area=" + area + ", second_icon=" + second_icon
				+ ", year=" + year + ", cate_code=" + cate_code + ", type="
				+ type + ", cid=" + cid + ", stat_code=" + stat_code + "]";
	}

	private static final long serialVersionUID = 9179689567103916230L;
	/**
	 * cate_code and type are ints here, while the video record keeps cateCode as a string.
	 */
	private int cate_code;
	private int type;
	/**
	 * String fields start as empty strings, so their getters return "" rather than null when never
	 * set.
	 */
	private String cate_api = "";

	private String first_icon = "";
	private String category_title = "";
	private int stat_code;
	private int cid;// 和标题对应

	public String getFirst_icon() {
		return first_icon;
	}

	public void setFirst_icon(String mFirst_icon) {
		first_icon = mFirst_icon;
	}

	private String cat = "";
	private String area = "";
	private String second_icon = "";
	private String year = "";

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
	public String getMediaId() {
		return null;
	}

	@Override
	public String getPosterUrl() {
		return this.getFirst_icon();
	}

	/**
	 * Null, even though category_title holds the title.
	 */
	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getDescription() {
		return null;
	}

	/**
	 * Constant 0 for every channel.
	 */
	@Override
	public int getOrder() {
		return 0;
	}

	/**
	 * Always 0, which falls to the default case in the item views.
	 */
	@Override
	public int getCorner_type() {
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
}
