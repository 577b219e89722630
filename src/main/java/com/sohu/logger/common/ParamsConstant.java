/*
 * Holds fixed integer codes for project and item types, plus ordered arrays of the parameter names
 * expected for each kind of log record. Every member is a static constant, so callers read them
 * directly without creating an instance.
 */
package com.sohu.logger.common;

public class ParamsConstant {

	public final static int PROJECT_TYPE_JAR = 0;
	public final static int PROJECT_TYPE_FOXPAD = 1;
	
	/**
	 * The item type codes run without gaps from 0 to 6, and each has a parameter array with a
	 * matching name, for example ITEM_TYPE_PLAY_QUALITY with PLAY_QUALITY_PARAMS.
	 */
	public final static int ITEM_TYPE_USER_ACTION = 0;		// 用户反馈行为
	public final static int ITEM_TYPE_VIDEO_PLAY = 1;		// 视频播放
	public final static int ITEM_TYPE_PLAY_QUALITY = 2;		// 播放质量
	public final static int ITEM_TYPE_USER_CILICK_BEHAVIOR = 3;		// 用户点击行为
	public final static int ITEM_TYPE_PLAY_INFO = 4;		// 播放信息
	public final static int ITEM_TYPE_RECOMMENDED_SHOW = 5;		// 推荐了什么
	public final static int ITEM_TYPE_RECOMMENDED_CLICK = 6;		// 用户点击了什么
	
	/**
	 * Arrays keep their element order, with uid first and loc last here, so inserting a name in
	 * the middle shifts the index of every later name.
	 */
	public final static String[] USER_ACTION_PARAMS = new String[]{
		"uid", "url", "passport", "mtype", "ltype", "cv",
		"mos", "mosv", "pro", "pn", "mfov", "webtype", "vid", "time",
		"memo", "type", "channelid",
		"value", "sim", "playlistid",
		"catecode", "preid", "newuser", "enterid",
		"startid", "loc"
	};
	
	/**
	 * Beyond the user action keys, this list carries tv and fee fields such as tvid, isfee,
	 * issohu, ottcateid and subcateid.
	 */
	public final static String[] VIDEO_PLAY_PARAMS = new String[]{
		"msg", "uid", "vid", "type", "playtime", "ltype", "mtype", "cv", "mos", "mosv", "pro",
		"pn", "mfov", "td", "webtype", "memo", "version", "time", "passport", "cateid", "company",
		"channeled", "playlistid", "language", "area", "wtype", "channelid", "sim", "catecode", "preid",
		"newuser", "enterid", "playid", "startid", "playmode", "screen", "loc", 
		"tvid", "isedit", "isfee", "issohu", "ottcateid", "subcateid", "lcid", "lsid"
	};
	
	public final static String[] PLAY_QUALITY_PARAMS = new String[]{
		"uid", "channelid", "poid", "plat", "sver", "os", "sysver",
		"net", "playmode", "sid", "vid", "ltype", "pn", "version",
		"code", "error", "duration", "ct", "isp2p", "cdnid", "cdnip",
		"clientip", "duFile", "cdnFile", "time", "httpcode", "buffernm",
		"startid", "playid", "cttime", "vtype", "tip", "other"
	};
	
	/**
	 * Keys here use camelCase such as videoId and playlistId, unlike vid and playlistid in the
	 * video play list, so they must match letter case exactly.
	 */
	public final static String[] PLAY_INFO_PARAMS = new String[]{
			"t","videoId","tvid","playlistId","categoryId","catecode","uid","pro","channelid"
    		,"mtype","cv","plat","os","online","type","o","r","ktvld","action"
    		,"position","duration"
	};
	
	public final static String[] USER_CILICK_BEHAVIOR_PARAMS = new String[]{
			"uid","pro","cv","mos","mosv","mtype","pn","mfov","webtype"
			,"channelid","type","stype","expand1","expand2","expand3","passport"
			,"ts","reserve1","reserve2","ltype"
	};


    public final static String[] RECOMMENDED_SHOW_PARAMS = new String[]{
            "sid","passport","msg","formwork","rec","v","uuid","type","ab"
    };

    /**
     * The click list shares sid, passport, msg, formwork, v, uuid, type and ab with the show list,
     * and adds vid, pid, cid, alg and index in place of rec.
     */
    public final static String[] RECOMMENDED_CLICK_PARAMS = new String[]{
			"sid","passport","vid","pid","cid","msg","formwork","alg","v","index","uuid","type","ab"
	};

	/**
	 * The FOXPAD arrays spell the channel key channel_id rather than channelid, and add product
	 * fields such as pro_type, pro_form and apk_type.
	 */
	public final static String[] FOXPAD_MCC_PARAMS = new String[]{
			"uid", "pro", "cv", "webtype", "ts", "startid",
			"passport", "url",	"memo", "channel_id", "platform",
			"pro_type", "pro_form", "apk_type",
			"sd_space_total", "sd_space_use",
			"disk_space_total", "disk_space_use", "isonline",
			"t", "ds", "md", "pn", "feetype", "screen"
	};

	/**
	 * From t onward this list reuses the PLAY_INFO_PARAMS keys, including videoId, categoryId,
	 * ktvld, position and duration.
	 */
	public final static String[] FOXPAD_COUNT_PARAMS = new String[]{
			"uid", "pro", "cv", "channel_id",
			"plat", "platform", "pro_type", "pro_form", "apk_type",
			"t", "videoId", "tvid", "playlistId", "categoryId",
			"catecode", "os", "online", "type", "o", "r", "ktvld", "action",
			"position", "duration"
	};

	public final static String[] FOXPAD_MVV_PARAMS = new String[]{
			"uid","pro","pro_type","pro_form","channel_id","apk_type","platform",
			"cv","webtype","ts","startid","passport","stype","msg","vid","type","playtime",
			"ltype","cateid","td","version","playlistid","area","wtype","catecode",
			"sourceid","playid","tvid","isfee","ottfee","issohu","subcateid","lcid","lsid",
			"isonline","t","ds","md","pn","feetype","screen"
	};

	/**
	 * This list repeats the click behavior keys type, stype, expand1 to expand3, reserve1 and
	 * reserve2, and adds source_path.
	 */
	public final static String[] FOXPAD_ACTION_PARAMS = new String[]{
			"uid","pro","pro_type","pro_form","channel_id","apk_type","platform",
			"cv","webtype","ts","startid","passport","type","stype","expand1",
			"expand2","expand3","reserve1","reserve2","source_path","isonline",
			"md","pn","feetype","screen"
	};

}
