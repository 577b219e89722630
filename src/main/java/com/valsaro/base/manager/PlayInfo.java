/*
 * Holds what the player needs to start a video: a ResultList of candidate streams, a title, start
 * and skip times, and a Bundle of extra values keyed by the EI_* constants. The static valueOf
 * factories fill the list either from one uri repeated at every play rate or from one uri per
 * definition. The put* helpers write typed values into the Bundle, creating it on first use, and
 * the get*FromKey helpers read them back with defaults when nothing was stored.
 */
package com.valsaro.base.manager;

import android.os.Bundle;
import android.text.TextUtils;

import com.valsaro.base.log.LogManager;
import com.valsaro.base.manager.MediaResource.Definition;
import com.valsaro.base.manager.MediaResource.FileType;
import com.valsaro.base.manager.MediaResource.PlayRate;
import com.valsaro.base.manager.MediaResource.StreamType;

/**
 * 保存播放器需要的状态 
 */
public class PlayInfo {
	
	/* extra info key， 建议这种类型的常量，都要加一个前缀，防止与其他渠道出现冲突 */
	
	/**
	 * int类型，默认使用的清晰度
	 */
	public static final String EI_DEFINITION = "definition";
		
	/**
	 * boolean类型，判断是否还有下一个视频
	 */
	public static final String EI_NEXT_EXIST = "next";
	
	/**
	 * int类型，前贴广告时长
	 */
	public static final String EI_FRONT_ADVERT_TIME = "front_advert_time";
	
	/**
	 * string类型，服务器返回的权限
	 */
	public static final String EI_PERMISSION_KEY = "permission_key";
	
	/**
	 * String类型，视频总时长
	 */
	public static final String EI_DURATION_FROM_SERVER = "server_duration";
	
	/**
	 * int类型
	 */
	public static final String EI_VID = "vid";
	
	/**
	 * int类型
	 */
	public static final String EI_SID = "sid";
	
	/**
	 * String类型
	 */
	public static final String EI_URI = "uri";
	
	/**
	 * int类型
	 */
	public static final String EI_CID = "cid";
	
	/**
	 * String类型
	 */
	public static final String EI_CATECODE = "catecode";
	
	/**
	 * String类型
	 */
	public static final String EI_CHANNELED = "channeled";
	
	/**
	 * Plain int flag that is only written through setIsdrm and read through getIsdrm.
	 */
	private int isdrm;
	
	/***
	 * 播放列表
	 */
	public ResultList mResultList;
	/**
	 * Created by the first putExtra call, so it stays null until a value is stored; the getters
	 * below check for that.
	 */
	public Bundle mExtraInfo;
	public String mTitle = null;
	public int mStartPlayTime = 0;
	public int mSkipHeaderTime = 0; // 要跳过的片头时间
	public int mSkipTailTime = 0; // 要跳过的片尾时间
	public boolean mIsPartnerAd; // 是否开启合作方广告
	public String mOadAdvertUrl; // OAD Url 地址

	/**
	 * True when no list was ever built, as when every uri passed to a multi-uri valueOf is empty,
	 * or when the list holds no entries.
	 */
	public boolean isEmpty() {
		return this.mResultList == null || this.mResultList.isEmpty();
	}

	public boolean isNextExist() {
		// Gives false both when the flag was stored as false and when it was never stored.
		return getBooleanFromKey(EI_NEXT_EXIST);
	}
	
	public void putNextExist(boolean hasNext) {
		LogManager.d(PlayInfo.class.getSimpleName(), "exist:"+ hasNext);
		putExtra(EI_NEXT_EXIST, hasNext);
	}

	public void putFrontAdvertTime(int time) {
		LogManager.d(PlayInfo.class.getSimpleName(), "time:" + time);
		putExtra(EI_FRONT_ADVERT_TIME, time);
	}
	
	public void putDefaultDefinition(int definition) {
		putExtra(EI_DEFINITION, definition);
	}

	public void putPermissionKey(String key) {
		putExtra(EI_PERMISSION_KEY, key);
	}

	public void putDurationInfo(String info) {
		putExtra(EI_DURATION_FROM_SERVER, info);
	}
	
	public void putVid(int vid) {
		putExtra(EI_VID, vid);
	}
	
	public void putSid(int sid) {
		putExtra(EI_SID, sid);
	}
	
	public void putCid(int cid) {
		putExtra(EI_CID, cid);
	}
	
	public void putCateCode(String cateCode) {
		putExtra(EI_CATECODE, cateCode);
	}
	
	public void putChanneled(String channeled) {
		putExtra(EI_CHANNELED, channeled);
	}
	
	/**
	 * Gives false with no Bundle yet or no entry for the key; getIntFromKey likewise falls back to
	 * 0.
	 */
	public boolean getBooleanFromKey(String key) {
		boolean result = false;
		if (this.mExtraInfo != null) {
			result = this.mExtraInfo.getBoolean(key, false);
		}
		
		return result;
	}
	
	public int getIntFromKey(String key) {
		int result = 0;
		if (this.mExtraInfo != null) {
			result = this.mExtraInfo.getInt(key, 0);
		}
		
		return result;
	}
	
	/**
	 * Returns "" only when no Bundle exists; once any extra was stored, a missing key yields null
	 * from Bundle.getString, so callers may see either.
	 */
	public String getStringFromKey(String key) {
		String result = "";
		if (this.mExtraInfo != null) {
			result = this.mExtraInfo.getString(key);
		}
		
		return result;
	}
	
	/**
	 * Each overload stores under the given key and replaces any earlier value there, whatever its
	 * type.
	 */
	public void putExtra(String key, String info) {
		if (this.mExtraInfo == null) {
			this.mExtraInfo = new Bundle();
		}
		this.mExtraInfo.putString(key, info);
	}
	
	
	public void putExtra(String key, int info) {
		if (this.mExtraInfo == null) {
			this.mExtraInfo = new Bundle();
		}
		this.mExtraInfo.putInt(key, info);
	}
	
	public void putExtra(String key, boolean info) {
		if (this.mExtraInfo == null) {
			this.mExtraInfo = new Bundle();
		}
		this.mExtraInfo.putBoolean(key, info);
	}
	public PlayInfo() {
		
	}

	public int getIsdrm() {
		return isdrm;
	}

	public void setIsdrm(int isdrm) {
		this.isdrm = isdrm;
	}

	/**
	 * 由单个uri生成播放信息，uri为空时返回null
	 * 
	 * @param uri
	 * @param title
	 * @return
	 */
	public static PlayInfo valueOf(String uri, String title) {
		PlayInfo playInfo = null;

		// An empty or null uri makes this return null rather than an empty PlayInfo.
		if (!TextUtils.isEmpty(uri)) {
			playInfo = new PlayInfo();
			playInfo.mTitle = title;

			boolean isNetFile = uri.startsWith("http:/");
			MediaResource.StreamType streamType = StreamType.UNCERTAINTY;
			if (isNetFile && uri.toLowerCase().contains("m3u8")) {
				streamType = StreamType.M3U8;
			}

			// Adds the same uri five times, one entry per PlayRate value, all at FLUENCY; unlike
			// the multi-uri overloads, this list is not sorted afterwards.
			playInfo.buildResultList(uri, streamType, Definition.FLUENCY, PlayRate.LOW, isNetFile ? FileType.SINGLE_NET: FileType.LOCAL);
			playInfo.buildResultList(uri, streamType, Definition.FLUENCY, PlayRate.NORMAL, isNetFile ? FileType.SINGLE_NET: FileType.LOCAL);
			playInfo.buildResultList(uri, streamType, Definition.FLUENCY, PlayRate.HIGH, isNetFile ? FileType.SINGLE_NET: FileType.LOCAL);
			playInfo.buildResultList(uri, streamType, Definition.FLUENCY, PlayRate.ONEHALF, isNetFile ? FileType.SINGLE_NET: FileType.LOCAL);
			playInfo.buildResultList(uri, streamType, Definition.FLUENCY, PlayRate.TWO, isNetFile ? FileType.SINGLE_NET: FileType.LOCAL);
		
			// Keeps the raw uri under EI_URI so it can be read back with getStringFromKey.
			playInfo.putExtra(EI_URI, uri);
		}

		return playInfo;
	}
	
	/**
	 * 由各清晰度的uri生成播放信息
	 * 
	 * @param multiUri
	 * @param originalUri
	 * @param superUri
	 * @param fluentUri
	 * @param highUri
	 * @param blueRayUri
	 * @param fourkK
	 * @param title
	 * @return
	 */
	public static PlayInfo valueOf(String multiUri, String originalUri, String superUri, String fluentUri, String highUri,
			String blueRayUri, String fourkK, String title) {
		// Always returns a PlayInfo, even when every uri is empty; then mResultList stays null and
		// isEmpty reports true.
		PlayInfo playInfo = new PlayInfo();
		playInfo.mTitle = title;
		playInfo.clearResultList();
		
		// Each non-empty uri becomes an M3U8 single-bitrate network entry whose rate follows its
		// definition: ORIGINAL, BLUERAY and FOURK get HIGH, SUPER and HIGH get NORMAL, and FLUENCY
		// gets LOW.
		if (!TextUtils.isEmpty(originalUri)) {
			playInfo.buildResultList(originalUri, StreamType.M3U8, Definition.ORIGINAL, PlayRate.HIGH, FileType.SINGLE_NET);
		}
		
		if (!TextUtils.isEmpty(superUri)) {
			playInfo.buildResultList(superUri, StreamType.M3U8, Definition.SUPER, PlayRate.NORMAL, FileType.SINGLE_NET);
		}
		
		if (!TextUtils.isEmpty(fluentUri)) {
			playInfo.buildResultList(fluentUri, StreamType.M3U8, Definition.FLUENCY, PlayRate.LOW, FileType.SINGLE_NET);
		}
		
		if (!TextUtils.isEmpty(highUri)) {
			playInfo.buildResultList(highUri, StreamType.M3U8, Definition.HIGH, PlayRate.NORMAL, FileType.SINGLE_NET);
		}
		if (!TextUtils.isEmpty(blueRayUri)) {
			playInfo.buildResultList(blueRayUri, StreamType.M3U8, Definition.BLUERAY, PlayRate.HIGH, FileType.SINGLE_NET);
		}
		if (!TextUtils.isEmpty(fourkK)) {
			playInfo.buildResultList(fourkK, StreamType.M3U8, Definition.FOURK, PlayRate.HIGH, FileType.SINGLE_NET);
		}
		
		// Sorting runs only when at least one entry was added.
		playInfo.sortResultList();
		
		return playInfo;
	}
	public static PlayInfo valueOf(String multiUri, String originalUri,
			String superUri, String fluentUri, String highUri,
			String blueRayUri, String fourkK, String originalUri265,
			String superUri265, String fluentUri265, String highUri265,
			String blueRayUri265, String fourkK265, String title) {
		// Builds the same entries as the eight-argument overload, then adds the 265 definitions
		// with the same rate rule; superUri265, for example, becomes SUPER265 at NORMAL.
		PlayInfo playInfo = new PlayInfo();
		playInfo.mTitle = title;
		playInfo.clearResultList();
		
		if (!TextUtils.isEmpty(originalUri)) {
			playInfo.buildResultList(originalUri, StreamType.M3U8, Definition.ORIGINAL, PlayRate.HIGH, FileType.SINGLE_NET);
		}
		
		if (!TextUtils.isEmpty(superUri)) {
			playInfo.buildResultList(superUri, StreamType.M3U8, Definition.SUPER, PlayRate.NORMAL, FileType.SINGLE_NET);
		}
		
		if (!TextUtils.isEmpty(fluentUri)) {
			playInfo.buildResultList(fluentUri, StreamType.M3U8, Definition.FLUENCY, PlayRate.LOW, FileType.SINGLE_NET);
		}
		
		if (!TextUtils.isEmpty(highUri)) {
			playInfo.buildResultList(highUri, StreamType.M3U8, Definition.HIGH, PlayRate.NORMAL, FileType.SINGLE_NET);
		}
		if (!TextUtils.isEmpty(blueRayUri)) {
			playInfo.buildResultList(blueRayUri, StreamType.M3U8, Definition.BLUERAY, PlayRate.HIGH, FileType.SINGLE_NET);
		}
		if (!TextUtils.isEmpty(fourkK)) {
			playInfo.buildResultList(fourkK, StreamType.M3U8, Definition.FOURK, PlayRate.HIGH, FileType.SINGLE_NET);
		}
		
		
		if (!TextUtils.isEmpty(originalUri265)) {
			playInfo.buildResultList(originalUri265, StreamType.M3U8, Definition.ORIGINAL265, PlayRate.HIGH, FileType.SINGLE_NET);
		}
		
		if (!TextUtils.isEmpty(superUri265)) {
			playInfo.buildResultList(superUri265, StreamType.M3U8, Definition.SUPER265, PlayRate.NORMAL, FileType.SINGLE_NET);
		}
		
		if (!TextUtils.isEmpty(fluentUri265)) {
			playInfo.buildResultList(fluentUri265, StreamType.M3U8, Definition.FLUENCY265, PlayRate.LOW, FileType.SINGLE_NET);
		}
		
		if (!TextUtils.isEmpty(highUri265)) {
			playInfo.buildResultList(highUri265, StreamType.M3U8, Definition.HIGH265, PlayRate.NORMAL, FileType.SINGLE_NET);
		}
		
		if (!TextUtils.isEmpty(blueRayUri265)) {
			playInfo.buildResultList(blueRayUri265, StreamType.M3U8, Definition.BLUERAY265, PlayRate.HIGH, FileType.SINGLE_NET);
		}
		if (!TextUtils.isEmpty(fourkK265)) {
			playInfo.buildResultList(fourkK265, StreamType.M3U8, Definition.FOURK265, PlayRate.HIGH, FileType.SINGLE_NET);
		}
		
		
		playInfo.sortResultList();
		
		return playInfo;
	}


	
	/*************************************************************
	 * 内部方法
	 ************************************************************/
	
	private void buildResultList(String uri, StreamType streamType,
			Definition definition, PlayRate playrate, FileType fileType) {
		// The list is created even when uri is empty, so such a call still leaves a non-null,
		// empty list behind.
		if (this.mResultList == null) {
			this.mResultList = new ResultList();
		}

		if (!TextUtils.isEmpty(uri)) {
			this.mResultList.add(uri, streamType, definition, playrate,
					fileType);
		}
	}
	
	private void clearResultList() {
		if (mResultList != null) {
			mResultList.clear();
		}
	}
	
	/**
	 * Skips the call when the list is null or empty, so ResultList.sort only runs on a list with
	 * at least one entry.
	 */
	private void sortResultList() {
		if (mResultList != null && !mResultList.isEmpty()) {
			mResultList.sort();
		}
	}

}
