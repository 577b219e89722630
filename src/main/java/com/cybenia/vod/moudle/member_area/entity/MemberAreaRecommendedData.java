/*
 * Serializable wrapper around a list of RecommendItemData; the list starts empty, but
 * setRecommends stores whatever it is given, including null.
 */
package com.cybenia.vod.moudle.member_area.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MemberAreaRecommendedData implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<RecommendItemData> recommends=new ArrayList<>();

	public ArrayList<RecommendItemData> getRecommends() {
		return recommends;
	}

	public void setRecommends(ArrayList<RecommendItemData> recommends) {
		this.recommends = recommends;
	}
	
}
