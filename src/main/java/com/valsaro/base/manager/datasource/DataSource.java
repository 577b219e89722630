/*
 * Declares the contract of a playback data source. Callers pass parameters as Bundles keyed by the
 * REQUEST_EXTRA constants, choose an operation with a REQUEST_TYPE code, and hear back through
 * CallBack, LoadingStateListener and the other listeners set on the source. DataSourceUtil pairs
 * builders for local, proto, live, online, album-page and indexed-video parameters with readers
 * for the same keys. Those readers return a fallback value when the bundle is null or the key is
 * missing. LoadingStateListener also defines BizzType, which names the load an event concerns, and
 * the numeric codes for failures.
 */
package com.valsaro.base.manager.datasource;

import android.os.Bundle;

import com.valsaro.base.manager.PlayInfo;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

import java.util.ArrayList;

public interface DataSource {


	static final String TAG = "SohuPlayerDataSource";
	
	/**
	 * getSID and getVID return this marker widened to -1L, and getTVID returns it as -1, both for
	 * a null bundle and for an absent key.
	 */
	public static final int INVALID_ID = -1;//无效的id
	public static final int RELATIVE_PAGESIZE = 15;
	/**
	 * getPageSize falls back to this value, while getPage falls back to page 1.
	 */
	public static final int PAGESIZE = 15;
	
	/**
	 * Codes for the requestType argument of request(int, Bundle).
	 */
	public static final int REQUEST_TYPE_CURRENT = 0;
	public static final int REQUEST_TYPE_NEXT = 1;
	public static final int REQUEST_TYPE_PREV = 2;
	public static final int REQUEST_TYPE_INDEX = 3;
	public static final int REQUEST_TYPE_VIDEOLIST = 4;
	public static final int REQUEST_TYPE_RELATIVE = 6;
	
	public static final String REQUEST_EXTRA_SID = "sid";
	public static final String REQUEST_EXTRA_VID = "vid";
	public static final String REQUEST_EXTRA_TVID = "tvid";
	public static final String REQUEST_EXTRA_CID = "cid";
	public static final String REQUEST_EXTRA_URISTRING = "uri";
	public static final String REQUEST_EXTRA_TITLE = "title";
	//本地视频列表
	public static final String REQUEST_EXTRA_LOCALLIST = "locallist";
	public static final String REQUEST_EXTRA_DEFINITION = "definition";
	public static final String REQUEST_EXTRA_STARTPOSITION = "startposition";
	/**
	 * getOnlineParams does not write this key: it stores its currentPosition argument under
	 * REQUEST_EXTRA_STARTPOSITION, which getStartPosition reads.
	 */
	public static final String REQUEST_EXTRA_CURRENTPOSITION = "currentposition";
	public static final String REQUEST_EXTRA_LISTTYPE = "listtype";
	public static final String REQUEST_EXTRA_PAGE = "page";
	public static final String REQUEST_EXTRA_PAGESIZE = "pagesize";
	public static final String REQUEST_EXTRA_PASSPORT = "passport";
	public static final String REQUEST_EXTRA_INDEX = "index";
	//本地视频播放时文件所在目录
	public static final String REQUEST_EXTRA_DIRECTORY = "directory";
	
	/**
	 * Written by createProtoParams(int, int, Bundle[]) and read first by getProtoVideoIndex. Proto
	 * lists go under REQUEST_EXTRA_VIDEO_LIST, and local lists under REQUEST_EXTRA_LOCALLIST.
	 */
	public static final String REQUEST_EXTRA_PROTO_VIDEO_INDEX = "proto_video_index";
	public static final String REQUEST_EXTRA_VIDEO_LIST = "video_list";
	
	public static final String REQUEST_EXTRA_REFRESH = "refresh";

	public static final String REQUEST_EXTRA_KEYWORD = "keyword";
	
	public static class DataSourceUtil {
		public static Bundle getLocalParams(String uriString, String title,
				int startPosition) {
			// Shortest overload: the video list and the directory are both passed on as null.
			return getLocalParams(uriString, title, startPosition, null);
		}
		
		public static Bundle getLocalParams(String uriString, String title,
				int startPosition, Bundle[] videoList) {
			return getLocalParams(uriString, title, startPosition, videoList,
					null);
		}

		public static Bundle getLocalParams(String uriString, String title,
				int startPosition, Bundle[] videoList, String directory) {
			Bundle bd = new Bundle();
			bd.putString(REQUEST_EXTRA_URISTRING, uriString);
			bd.putString(REQUEST_EXTRA_TITLE, title);
			bd.putInt(REQUEST_EXTRA_STARTPOSITION, startPosition);
			// The directory is stored even when null, so the key exists and getDirectory reads
			// back null.
			bd.putString(REQUEST_EXTRA_DIRECTORY, directory);

			// A null list leaves the key out, but an empty array is still stored here.
			if (videoList != null) {
				bd.putParcelableArray(REQUEST_EXTRA_LOCALLIST, videoList);
			}

			return bd;
		}
		
		public static Bundle createProtoParams(String uriString, String title,
				int startPosition, Bundle[] videoList) {
			Bundle bundle = new Bundle();
			bundle.putString(REQUEST_EXTRA_URISTRING, uriString);
			bundle.putString(REQUEST_EXTRA_TITLE, title);
			bundle.putInt(REQUEST_EXTRA_STARTPOSITION, startPosition);
			// Null and zero-length lists are both left out, so getProtoVideos returns null for
			// either.
			if (videoList != null && videoList.length != 0) {
				bundle.putParcelableArray(REQUEST_EXTRA_VIDEO_LIST, videoList);
			}
			return bundle;
		}
		
		public static Bundle createProtoParams(int index, int startPosition,
				Bundle[] videoList) {
			Bundle bundle = new Bundle();
			bundle.putInt(REQUEST_EXTRA_PROTO_VIDEO_INDEX, index);
			bundle.putInt(REQUEST_EXTRA_STARTPOSITION, startPosition);
			if (videoList != null && videoList.length != 0) {
				bundle.putParcelableArray(REQUEST_EXTRA_VIDEO_LIST, videoList);
			}
			return bundle;
		}

		
		public static Bundle getLiveParams(int tvid) {
			Bundle bd = new Bundle();
			bd.putInt(REQUEST_EXTRA_TVID, tvid);
			return bd;
		}
		
		public static Bundle getOnlineParams(long sid, long vid) {
			// Playback position defaults to 0.
			return getOnlineParams(sid, vid, 0);
		}
		
		public static Bundle getOnlineParams(long sid, long vid, int currentPosition) {
			Bundle bd = new Bundle();
			bd.putLong(REQUEST_EXTRA_SID, sid);
			bd.putLong(REQUEST_EXTRA_VID, vid);
			bd.putInt(REQUEST_EXTRA_STARTPOSITION, currentPosition);
			return bd;
		}

		public static Bundle getAlbumListParams(int page, int pageSize) {
			Bundle bd = new Bundle();
			bd.putInt(REQUEST_EXTRA_PAGE, page);
			bd.putInt(REQUEST_EXTRA_PAGESIZE, pageSize);
			return bd;
		}

		public static Bundle getVideoAtParams(int index) {
			Bundle bd = new Bundle();
			bd.putInt(REQUEST_EXTRA_INDEX, index);
			return bd;
		}
		

		public static long getSID(Bundle bundle) {
			// getLong with the int default widens -1 to -1L, so a comparison against INVALID_ID
			// holds either way.
			return bundle != null ? bundle.getLong(
					REQUEST_EXTRA_SID,	INVALID_ID) : INVALID_ID;
		}

		public static long getVID(Bundle bundle) {
			return bundle != null ? bundle.getLong(
					REQUEST_EXTRA_VID,	INVALID_ID) : INVALID_ID;
		}
		
		public static int getTVID(Bundle bundle) {
			return bundle != null ? bundle.getInt(
					REQUEST_EXTRA_TVID,	INVALID_ID) : INVALID_ID;
		}
		
		public static int getStartPosition(Bundle bundle){
			// A missing position, or a null bundle, means starting from 0.
			return bundle != null ? bundle.getInt(
					REQUEST_EXTRA_STARTPOSITION,	0) : 0;
		}
		
		public static int getPage(Bundle bundle) {
			return bundle != null ? bundle.getInt(
					REQUEST_EXTRA_PAGE,	1) : 1;
		}
		
		public static int getPageSize(Bundle bundle) {
			return bundle != null ? bundle.getInt(
					REQUEST_EXTRA_PAGESIZE,	PAGESIZE) : PAGESIZE;
		}
		
		public static int getVideoAtIndex(Bundle bundle) {
			// Both a missing key and a null bundle give 1. getProtoVideoIndex reads the same key
			// but gives -1 when it is absent.
			return bundle != null ? bundle.getInt(
					REQUEST_EXTRA_INDEX,	1) : 1;
		}
		
		public static String getUriString(Bundle bundle){
			return bundle == null ? null :
				bundle.getString(REQUEST_EXTRA_URISTRING);
		}
		
		public static String getTitle(Bundle bundle){
			return bundle == null ? null :
				bundle.getString(REQUEST_EXTRA_TITLE);
		}
		
		//从bundle中获取本地视频列表
		public static Bundle[] getLocalList(Bundle bundle) {
			// Null both for a null bundle and when getLocalParams was given no list.
			return bundle == null ? 
					null : (Bundle[])bundle.getParcelableArray(REQUEST_EXTRA_LOCALLIST);
		}
		
		//获取本地文件所在文件夹
		public static String getDirectory(Bundle bundle) {
			return bundle == null ? 
					null : bundle.getString(REQUEST_EXTRA_DIRECTORY);
		}
		
		public static Bundle[] getProtoVideos(Bundle bundle) {
			return bundle == null ? null : (Bundle[]) bundle
					.getParcelableArray(REQUEST_EXTRA_VIDEO_LIST);
		}
		public static int getProtoVideoIndex(Bundle bundle) {
			// This reads REQUEST_EXTRA_PROTO_VIDEO_INDEX, as written by createProtoParams, and
			// falls back to REQUEST_EXTRA_INDEX; a bundle with neither key yields -1.
			return bundle == null ? -1
					: bundle.containsKey(REQUEST_EXTRA_PROTO_VIDEO_INDEX) ? bundle.getInt(REQUEST_EXTRA_PROTO_VIDEO_INDEX)
					: !bundle.containsKey(REQUEST_EXTRA_INDEX) ? -1
					: bundle.getInt(REQUEST_EXTRA_INDEX);
		}

		public static String getKeyword(Bundle bundle){
			// A null bundle gives an empty string, but a bundle without the key gives null, so
			// both values can reach callers.
			return bundle == null ? "" :
				bundle.getString(REQUEST_EXTRA_KEYWORD);
		}

		public static int getListType(Bundle bundle){
			// A null bundle gives -1, but a bundle lacking the key gives 0, the getInt default.
			return bundle == null ? -1 :
				bundle.getInt(REQUEST_EXTRA_LISTTYPE);
		}
	}
	
	static interface CallBack{
		void onStart(PlayItem item, int startPosition);//TODO:判断startPosition
		void onPlayInfo(PlayInfo info);
	}

	//TODO:测试接口是否通用
	static interface LoadingStateListener{
		void notifyNextPreviousState(boolean hasNext, boolean hasPrevious);
		
		void onStartLoading(BizzType type);
		void onLoadingComplete(BizzType bizzType, Object data);
		void onLoadingFailed(BizzType bizzType, int errorCode, String failedReason, Object extra);
		
		public static enum BizzType{
			PLAYINFO,
			NEXTPREVIOUS,
			ALBUMVIDEOLIST,
			VIDEOAT,

			PADVERT,

			RELATIVEVIDEOLIST,

			RECOMMANDVIDEOLIST;


			// 按序号取类型，无匹配时返回null
			public static BizzType valueOf(int t){
				// Matches by ordinal, so declaration order is the mapping: 0 is PLAYINFO, 4 is
				// PADVERT and 6 is RECOMMANDVIDEOLIST. Adding or reordering constants shifts every
				// later number. This int overload sits beside the enum's built-in valueOf(String).
				BizzType[] vs = BizzType.values();
				for(BizzType i : vs)
					if(t == i.ordinal())
						return i;
				return null;
			}
		}
		//error codes
		public static final int ERROR_UNKNOWN = 4000;
		public static final int ERROR_APP_PERMISSION = 4001;
		public static final int ERROR_SERVER_FAIL = 4002;
		public static final int ERROR_NETWORK = 4003;
		public static final int ERROR_IPLIMIT = 4004;
		public static final int ERROR_MOBILELIMIT = 4005;
		/**
		 * LocalItem reports this code through BizzListener.onFailed when its URI is empty.
		 */
		public static final int ERROR_PLAYINFO_EMPTY = 4006;
		public static final int ERROR_NEXT_NOT_EXIST = 4007;
		public static final int ERROR_VIDEOINFO_ERROR = 4008;
		public static final int ERROR_ALBUMINFO_EMPTY = 4009;
		public static final int ERROR_TOO_FAST = 4010;
		public static final int ERROR_NOTSUPPORT = 4011;
		public static final int ERROR_PREVIOUSE_NOT_EXIST = 4012;
	}
	
	/**
	 * The listType codes taken here, by isExpired and by getVideoList are the ones getListType
	 * reads from a bundle under REQUEST_EXTRA_LISTTYPE.
	 */
	void requestVideoList(int listType);
	boolean isExpired(int listType);
	
	void setCurrent(Bundle extras) throws IllegalArgumentException;
	/**
	 * extras carries REQUEST_EXTRA keys, such as the bundles DataSourceUtil builds.
	 */
	void request(int requestType, Bundle extras);

	boolean isNextExist();

	boolean isPreviousExist();
	PlayItem getCurrentItem();
	//选集
	ArrayList<PlayItem> getVideoList(int listType);

	void pause();
	void release();
	
	
	void setPlayItemlistener(PlayItemListener listener);
	void setDataSource(SohuPlayitemBuilder playItem);
	void setDataSource(ArrayList<SohuPlayitemBuilder> items, int startPosition);
	void appendDataSource(SohuPlayitemBuilder playitem);
	void appendDataSource(ArrayList<SohuPlayitemBuilder> playItemlist);
	void setOnLoadingstateListener(DataSource.LoadingStateListener listener);
	void setPlayerCallback(DataSource.CallBack callback);
	void setPlaylistListener(PlaylistListener listener);
	void setKeyword(String keyword);
}
