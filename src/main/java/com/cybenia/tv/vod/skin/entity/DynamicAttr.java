/*
 * Pairs an attribute name with a resource id as one value.
 */
package com.cybenia.tv.vod.skin.entity;

public class DynamicAttr {
	public String attrName;
	public int refResId;
	
	public DynamicAttr(String pAttrName,int pRefResId){
		attrName = pAttrName;
		refResId = pRefResId;
	}
}
