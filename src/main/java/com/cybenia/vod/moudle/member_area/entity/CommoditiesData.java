/*
 * Holds a serializable bundle of commodity data: an action URL, a button list, user purchase info
 * and two lists of CommodityCate entries, with lookups that pick entries from the comidities list
 * by privilege amount. The list fields start as empty ArrayLists, but their setters store whatever
 * is passed, including null, so the lookups check for null before scanning.
 */
package com.cybenia.vod.moudle.member_area.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CommoditiesData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String action_url;
	private ArrayList<CommodityBtn> buttons=new ArrayList<>();
	private CommodityUserInfo user_info;
	private ArrayList<CommodityCate> cate_comodities=new ArrayList<>();
	private ArrayList<CommodityCate> comidities=new ArrayList<>();
	
	/**
	 * Scans comidities in order and returns the first non-null entry whose privilege amount is
	 * exactly 30, or null when the list is null, empty or has no match; with two entries at 30,
	 * only the earlier one is ever returned.
	 */
	public CommodityCate getMonthMember(){
		if(comidities==null||comidities.size()==0){
			return null;
		}
		for(int i=0;i<comidities.size();i++){
			CommodityCate commodityCate=comidities.get(i);
			if(commodityCate!=null&&commodityCate.getPrivilegeAmount()==30){
				return commodityCate;
			}
		}
		return null;
	}
	
	/**
	 * Same first-match scan as getMonthMember, but matching a privilege amount of exactly 2.
	 */
	public CommodityCate getTwoDaysMember(){
		if(comidities==null||comidities.size()==0){
			return null;
		}
		for(int i=0;i<comidities.size();i++){
			CommodityCate commodityCate=comidities.get(i);
			if(commodityCate!=null&&commodityCate.getPrivilegeAmount()==2){
				return commodityCate;
			}
		}
		return null;
	}
	public String getAction_url() {
		return action_url;
	}
	public void setAction_url(String action_url) {
		this.action_url = action_url;
	}
	public ArrayList<CommodityBtn> getButtons() {
		return buttons;
	}
	public void setButtons(ArrayList<CommodityBtn> buttons) {
		this.buttons = buttons;
	}
	public CommodityUserInfo getUser_info() {
		return user_info;
	}
	public void setUser_info(CommodityUserInfo user_info) {
		this.user_info = user_info;
	}
	public ArrayList<CommodityCate> getCate_comodities() {
		return cate_comodities;
	}
	public void setCate_comodities(ArrayList<CommodityCate> cate_comodities) {
		this.cate_comodities = cate_comodities;
	}
	public ArrayList<CommodityCate> getComidities() {
		return comidities;
	}
	public void setComidities(ArrayList<CommodityCate> comidities) {
		this.comidities = comidities;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}	
		
}
