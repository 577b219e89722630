/*
 * Serializable holder of a user's purchase state: two int codes, buy_status and buy_type, and two
 * longs, expire_time and expire_in, each read and written through a plain getter and setter with
 * no checks. The expire_in field is declared below its accessors.
 */
package com.cybenia.vod.moudle.member_area.entity;

import java.io.Serializable;

public class CommodityUserInfo implements Serializable {
	private int buy_status;
	private int buy_type;
	private long expire_time;
	public int getBuy_status() {
		return buy_status;
	}
	public void setBuy_status(int buy_status) {
		this.buy_status = buy_status;
	}
	public int getBuy_type() {
		return buy_type;
	}
	public void setBuy_type(int buy_type) {
		this.buy_type = buy_type;
	}
	public long getExpire_time() {
		return expire_time;
	}
	public void setExpire_time(long expire_time) {
		this.expire_time = expire_time;
	}
	public long getExpire_in() {
		return expire_in;
	}
	public void setExpire_in(long expire_in) {
		this.expire_in = expire_in;
	}
	private long expire_in;
	
}
