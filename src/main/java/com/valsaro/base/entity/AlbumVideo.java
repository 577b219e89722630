/*
 * Read-only view of one video episode: private fields with getters only, and nothing in the class
 * assigns the fields. Four quality levels, named super, nor, ori and high, each have a stream URL,
 * an mp4 URL and a file size, kept in parallel fields, so adding a level means adding all three.
 * Start and end times are stored as strings and converted to int on each read.
 */
package com.valsaro.base.entity;

import com.valsaro.base.utils.StringUtil;

public class AlbumVideo{

	
	private long nid;
 	private String issue_time;
 	private long pid;
 	private long play_list_id;
 	private String subject_name;
 	private String time_length;
 	private String tv_id;
 	private String tv_name;
 	private String tv_url;
 	private long tv_ver_id;	

 	private String update_time;
 	private long vid;
 	private String video_big_pic;
 	private int video_order;
 	private String video_version;

 	private String tv_desc;
 	
 	private long file_size_high;
 	private long file_size_nor;
 	private long file_size_super;
 	private long file_size_ori;
 	
 	private String url_html5;
 	
 	
	public String getIssue_time() {
		return issue_time;
	}

	public long getNid() {
		return nid;
	}

	public long getPid() {
		return pid;
	}

	public long getPlay_list_id() {
		return play_list_id;
	}

	public String getSubject_name() {
		return subject_name;
	}

	public String getTime_length() {
		return time_length;
	}

	public String getTv_id() {
		return tv_id;
	}

	public String getTv_name() {
		return tv_name;
	}

	public String getTv_url() {
		return tv_url;
	}

	public long getTv_ver_id() {
		return tv_ver_id;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public long getVid() {
		return vid;
	}

	public String getVideo_big_pic() {
		return video_big_pic;
	}

	public int getVideo_order() {
		return video_order;
	}

	public String getVideo_version() {
		return video_version;
	}


	public String getTv_desc() {
		return tv_desc;
	}


	public String getTvStation() {
		return tvStation;
	}


	public String getTvGuest() {
		return tvGuest;
	}


	public String getTvPresenter() {
		return tvPresenter;
	}


	private String tvStation;
	private String tvGuest;
	private String tvPresenter;

	/**
	 * downloadurl is separate from the four quality URLs and has no size field of its own.
	 */
	public String getDownloadurl() {
		return downloadurl;
	}

	private String downloadurl;
	private String url_super;
	private String url_nor;
	private String url_ori;
	private String url_high;
	
	public String getUrl_super() {
		return url_super;
	}


	public String getUrl_nor() {
		return url_nor;
	}


	public String getUrl_ori() {
		return url_ori;
	}



	public String getUrl_high() {
		return url_high;
	}


	/**
	 * Parses start_time with StringUtil.string2Int on every call; whatever that helper returns for
	 * null or non-numeric text is what callers get.
	 */
	public int getStartTime() {
		return StringUtil.string2Int(start_time);
	}

	public int getEndTime() {
		return StringUtil.string2Int(end_time);
	}

	private String start_time;
	private String end_time;
	
	/**
	 * Sizes are longs, unlike the string time_length, so they can be compared or summed directly.
	 */
	public long getFile_size_high() {
		return file_size_high;
	}


	public long getFile_size_nor() {
		return file_size_nor;
	}


	public long getFile_size_super() {
		return file_size_super;
	}


	public long getFile_size_ori() {
		return file_size_ori;
	}

	
	public String getUrl_nor_mp4() {
		return url_nor_mp4;
	}


	public String getUrl_high_mp4() {
		return url_high_mp4;
	}


	public String getUrl_super_mp4() {
		return url_super_mp4;
	}


	public String getUrl_ori_mp4() {
		return url_ori_mp4;
	}

	private String url_ori_mp4;
	private String url_nor_mp4;
	private String url_high_mp4;
	private String url_super_mp4;
	
	public String getUrl_html5() {
		return url_html5;
	}

	
}
