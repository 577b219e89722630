/*
 * Mutable serializable holder for playback permission data: a switch state, an expiry timestamp, a
 * key, a total duration and a play address, each with an unchecked getter and setter.
 */
package com.calmelia.tv.player.entity;

import java.io.Serializable;

public class PermissionData implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept as a long; this class does not fix the time unit.
	 */
	private long expire_time;   // 过期时间戳
	private String mkey;
	private int state;          // 开关量
	private float total_duration;  // 总时长
	private String url_mp4;        // 播放地址
	/**
	 * Clip durations stay one unparsed string, while total duration is a float.
	 */
	private String clips_duration;

	public long getExpire_time() {
		return expire_time;
	}
	public void setExpire_time(long expire_time) {
		this.expire_time = expire_time;
	}
	public String getMkey() {
		return mkey;
	}
	public void setMkey(String mkey) {
		this.mkey = mkey;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public float getTotal_duration() {
		return total_duration;
	}
	public void setTotal_duration(float total_duration) {
		this.total_duration = total_duration;
	}
	public String getUrl_mp4() {
		return url_mp4;
	}
	public void setUrl_mp4(String url_mp4) {
		this.url_mp4 = url_mp4;
	}
	public String getClips_duration() {
		return clips_duration;
	}
	public void setClips_duration(String clips_duration) {
		this.clips_duration = clips_duration;
	}
}
