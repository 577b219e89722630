/*
 * Plain data holder for a keyword search reply: a count and a list of KeywordVideo records with
 * public fields and no logic.
 */
package com.valsaro.base.entity;

import java.util.List;

/**
 * Json 对象
 * 文件名称 :KeywordVideoList.java
 *
 */
public class KeywordVideoList {

    public static class KeywordVideo {
		public long vid;
		public long cid;
		public long sid;
		public int fee;
		public int isugc;
		public String newcid;
		public String tip;
		public int ipLimit;
		public int mobileLimit;
		public String tv_name;
		public String hor_big_pic;
	}
	public List<KeywordVideo> videos;
	public int count;
}
