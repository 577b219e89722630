/*
 * Represents one recommended item and adapts it to BaseMediaItemInfo so shared media views can
 * show it. Most fields are plain values, but parameter is a JSON string that getParameter parses
 * on every call into the inner Parameter class; getMediaId, getDescription and getCid each parse
 * it again and fall back to null, the item name or 0 when parsing fails. The time, album,
 * name-colour and corner-type interface methods return fixed null or 0 values here.
 */
package com.cybenia.vod.moudle.member_area.entity;

import android.text.SpannableString;

import com.google.gson.Gson;
import com.cybenia.vod.entity.BaseMediaItemInfo;

import java.io.Serializable;

public class RecommendItemData implements BaseMediaItemInfo, Serializable {
	private static final long serialVersionUID = 1L;
	private int subjectType;
	private int uiType;
	private String imgUrl;
	private long id;
	private String name;
	private int orderNumber;
	private String parameter;
	private int type;
	
	public int getSubjectType() {
		return subjectType;
	}
	public void setSubjectType(int subjectType) {
		this.subjectType = subjectType;
	}
	public int getUiType() {
		return uiType;
	}
	public void setUiType(int uiType) {
		this.uiType = uiType;
	}
	/**
	 * Trims on each read, so a null imgUrl throws NullPointerException here and in getPosterUrl,
	 * which passes through this getter.
	 */
	public String getImgUrl() {
		return imgUrl.trim();
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getOrderNumber() {
		return orderNumber;
	}
	public void setOrderNumber(int orderNumber) {
		this.orderNumber = orderNumber;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public Parameter getParameter() {
		Parameter result = null;
		try {
			Gson gson = new Gson();
			// Strips every backslash before parsing, so {\"vid\":5} becomes {"vid":5}; any
			// failure, including a null parameter string, is swallowed and leaves result null.
			result = gson.fromJson(parameter.replaceAll("\\\\", ""), Parameter.class);
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Gson fills these fields by their JSON key names, such as topic_id and tv_name; keys absent
	 * from the JSON keep the default 0 or null.
	 */
	public class Parameter implements Serializable {
		private static final long serialVersionUID = 1L;
		private int vid;
		private int sid;
		private int cid;
		private int fee;
		private int ottFee;
		private int topic_id;
		private String tv_name;
		private int param_type;
		private int corner_type;
		public int getFee() {
			return fee;
		}
		public int getottFee() {
			return ottFee;
		}
		public int getVid() {
			return vid;
		}
		public int getSid() {
			return sid;
		}
		public int getCid() {
			return cid;
		}
		public int getTopicId() {
			return topic_id;
		}
		public String getTVName() {
			return tv_name;
		}
		public int getParamType() {
			return param_type;
		}
		public int getCorner_type() {
			return corner_type;
		}
	}
	
	@Override
	public String getMediaId() {
		Parameter p = getParameter();
		return p != null ? String.valueOf(p.getVid()) : null;
	}
	
	@Override
	public String getPosterUrl() {
		return getImgUrl();
	}
	
	@Override
	public String getDescription() {
		Parameter p = getParameter();
		// Uses tv_name from the parsed parameter only when it is non-null and non-empty; otherwise
		// falls back to the item's own name.
		return p != null && p.getTVName() != null && !p.getTVName().isEmpty() ? p.getTVName() : getName();
	}
	
	@Override
	public int getOrder() {
		return getOrderNumber();
	}
	
	@Override
	public int getCid() {
		Parameter p = getParameter();
		return p != null ? p.getCid() : 0;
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
