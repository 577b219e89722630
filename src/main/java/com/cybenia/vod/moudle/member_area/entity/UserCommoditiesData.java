/*
 * Serializable wrapper around a list of UserCommodity entries that starts empty; setCommodities
 * replaces the list with whatever it is given, including null.
 */
package com.cybenia.vod.moudle.member_area.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class UserCommoditiesData  implements Serializable{
	private ArrayList<UserCommodity> commodities=new ArrayList<>();

	public ArrayList<UserCommodity> getCommodities() {
		return commodities;
	}

	public void setCommodities(ArrayList<UserCommodity> commodities) {
		this.commodities = commodities;
	}
	
}
