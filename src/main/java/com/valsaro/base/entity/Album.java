/*
 * Holds one album's data as plain private fields with a few read-only accessors; nothing in the
 * class assigns the fields. Integer flags are read as booleans by comparing with 1, so 0, -1 or
 * any other value counts as false.
 */
package com.valsaro.base.entity;

public class Album{


	private String actor;
	private String area;
	private String cateCode;
	private int cid;
	private int code;
	private String director;
	private String hor_big_pic;
	private String hor_small_pic;
	private int ipLimit;
	private int isDownload;
	private int isTrailer;
	private String language;
	private String main_actor;
	private int mobileLimit;
	private long sid;
	private String tvFeeRuleId;
	private int tvLanguage;
	private int tvSets;
	private String tvStation;
	private String tv_alias;
	private int tv_area_id;
	private int tv_category_id;
	private String tv_cont_cats;
	private String tv_desc;
	private String tv_effective;
	private String tv_english_name;
	private String tv_name;
	private String tv_year;
	private String ver_big_pic;
	private String ver_small_pic;
	private String video_big_pic;
	private String video_small_pic;
	
	
	public boolean canDownload(){
		return isDownload==1;
	}
	
	
	/**
	 * Returns tv_category_id, not cid; cid has its own getter, getCID.
	 */
	public int getCategoryId(){
		return tv_category_id;
	}
	
	public String getCateCode(){
		return cateCode;
	}
	public int getCID(){
		return cid;
	}
	public int getTvSets(){
		return tvSets;
	}
	
	
	public boolean isIPLimit(){
		return ipLimit==1;
	}
	public boolean isMobileLimit(){
		return mobileLimit==1;
	}
	public boolean isTrailer(){
		return isTrailer==1;
	}
	
	
	/**
	 * Builds a newline-separated dump for logging. Each value is preceded by "\n", so the text
	 * starts with a line break, and null strings print as "null". Values are unlabeled and follow
	 * a different order from the declarations, so reading the output depends on this order.
	 * cateCode and isDownload are left out.
	 */
	public String debug(){
		 StringBuffer sb=new StringBuffer();
		 sb.append("\n").append(actor);
		 sb.append("\n").append(area);
		 sb.append("\n").append(director);
		 sb.append("\n").append(hor_big_pic);
		 sb.append("\n").append(hor_small_pic);
		 
		 sb.append("\n").append(language);
		 sb.append("\n").append(main_actor);
		 sb.append("\n").append(tvLanguage);
		 
		 sb.append("\n").append(tvSets);
		 sb.append("\n").append(tv_alias);
		 sb.append("\n").append(tv_area_id);
		 sb.append("\n").append(tv_category_id);
		 
		 sb.append("\n").append(tv_cont_cats);
		 sb.append("\n").append(tv_desc);
		 sb.append("\n").append(tv_effective);
		 sb.append("\n").append(tv_english_name);
		 
		 sb.append("\n").append(tv_name);
		 sb.append("\n").append(tv_year);
		 sb.append("\n").append(ver_big_pic);
		 sb.append("\n").append(ver_small_pic);
		 
		 sb.append("\n").append(sid);
		 sb.append("\n").append(video_big_pic);
		 sb.append("\n").append(video_small_pic);

		 sb.append("\n").append(tvFeeRuleId);
		 sb.append("\n").append(tvStation);

		 sb.append("\n").append(ipLimit);
		 sb.append("\n").append(mobileLimit);
		 sb.append("\n").append(isTrailer);

		 sb.append("\n").append(code);
		 sb.append("\n").append(cid);
		 
		 return sb.toString();
	}
}
