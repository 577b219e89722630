/*
 * Holds the playable streams for one video, with one Result per player type that can play each
 * MediaResource, and picks which one to play. add() wraps a URI and its attributes in a
 * MediaResource and appends zero, one or two Results depending on supportedBy(). sort() orders the
 * entries, and the lookups then choose by definition, by player type, or for DLNA.
 * getResultByDefinition is the only method that records its pick in mCurResult, which getCurResult
 * returns.
 */
package com.valsaro.base.manager;

import android.text.TextUtils;

import com.cybenia.tv.vod.lib.log.AppLogger;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.manager.MediaResource.Definition;
import com.valsaro.base.manager.MediaResource.FileType;
import com.valsaro.base.manager.MediaResource.PlayRate;
import com.valsaro.base.manager.MediaResource.StreamType;
import com.valsaro.base.manager.strategy.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ResultList extends ArrayList<Result> {
		
	private static final String TAG = "ResultList";

	/**
	 * Last pick of getResultByDefinition. It stays null until that method runs and is set back to
	 * null only when it runs on an empty list.
	 */
	private Result mCurResult = null;

	/**
	 * 添加一直播流信息
	 */
	public void add(String uri, StreamType streamType,
			Definition definition, PlayRate playrate, FileType fileType) {

		if (TextUtils.isEmpty(uri)) {
			LogManager.w(TAG, "TextUtils.isEmpty(uri)");
			return;
		}

		MediaResource mr = new MediaResource(
				streamType,
				definition,
				playrate,
				fileType,
				uri);
		// 3: not supported by any player
		if (mr.supportedBy() == 3) {
			LogManager.w(TAG, "MediaResource.SUPPORT_BY_NONE");
			return;
		}

		LogManager.d(TAG, "add uri:" + uri);

		// Codes 0 and 1 keep their value as the player type, and 4 becomes player type 2. Any
		// other code besides 3, which was rejected above, appends the same MediaResource twice.
		int supportedBy = mr.supportedBy();
		if (supportedBy == 0) {
			add(new Result(0,
					mr));
		} else if (supportedBy == 1) {
			add(new Result(1,
					mr));
		} else if (supportedBy == 4) {
			add(new Result(2,
					mr));
		} else { // supported by both player types 0 and 1
			add(new Result(0, mr));
			add(new Result(1,mr));
		}
	}
		
	/**
	 * Returns the first entry in list order whose definition equals the request, or whose
	 * definition text contains the request's text, and stores it in mCurResult. When nothing
	 * matches, it recurses down a fixed chain: FOURK, BLUERAY, ORIGINAL, SUPER, HIGH, FLUENCY,
	 * then the 265 variants in the same order. Each step rescans the whole list, so sort() decides
	 * which of several matches wins.
	 */
	public Result getResultByDefinition(Definition definition) {
		
		AppLogger.d("definition: "+ definition);
		
		LogManager.d(TAG, "getResultByDefinition:size="+size());

		for (Result result : this) {
			AppLogger.d("result.mMediaResource.mDefinition: "+ result.mMediaResource.mDefinition);
			if (result.mMediaResource.mDefinition == definition
					|| result.mMediaResource.mDefinition.toString().contains(definition.toString())) {
				mCurResult = result;
				AppLogger.d("mCurResult: "+ mCurResult.mMediaResource.mDefinition);
				return result;
			}
		}
		
		//需要切换码流
		if (size() > 0) {
			// For example, a request for BLUERAY where nothing matches BLUERAY or ORIGINAL but one
			// entry is SUPER returns that SUPER entry on the third pass. FOURK is never tried.
			if(definition == Definition.FOURK){
				return  getResultByDefinition(Definition.BLUERAY);
				
			}else if(definition == Definition.BLUERAY){
				return  getResultByDefinition(Definition.ORIGINAL);
				
			}else if(definition == Definition.ORIGINAL){
				return  getResultByDefinition(Definition.SUPER);
				
			}else if(definition == Definition.SUPER){
				return  getResultByDefinition(Definition.HIGH);
				
			}else if(definition == Definition.HIGH){
				return  getResultByDefinition(Definition.FLUENCY);
				
			}else if(definition == Definition.FLUENCY){
				return getResultByDefinition(Definition.FOURK265);
				
			}else if(definition == Definition.FOURK265){
				return  getResultByDefinition(Definition.BLUERAY265);
				
			}else if(definition == Definition.BLUERAY265){
				return  getResultByDefinition(Definition.ORIGINAL265);
				
			}else if(definition == Definition.ORIGINAL265){
				return getResultByDefinition(Definition.SUPER265);
				
			}else if (definition == Definition.SUPER265){
				return  getResultByDefinition(Definition.HIGH265);
			}else if (definition == Definition.HIGH265){
				return  getResultByDefinition(Definition.FLUENCY265);
				
			}else if (definition == Definition.FLUENCY265){
				
				// End of the chain: on a non-empty list any definition inside the chain ends up
				// with a result.
				mCurResult = get(0);
				return mCurResult;
			}
		} else {
			mCurResult = null;
		}

		// Reached with null for an empty list. It is also reached for a definition that no branch
		// above handles, which returns the previous pick unchanged.
		return mCurResult;
	}
	
	/**
	 * Exact definition plus a DLNA-capable stream type first; otherwise the first DLNA-capable
	 * definition, again with a DLNA-capable stream type. mCurResult is left as it is.
	 */
	public Result getResultForDlnaByDefinition(Definition definition) {
		LogManager.d(TAG, "getResultByDefinition:size="+size());
		for (Result result : this) {
			if (result.mMediaResource.mDefinition == definition && isDlnaSupport(result.mMediaResource.mStreamType)) {
				return result;
			}
		}
		
		// The first DLNA-capable definition has at least one DLNA-capable entry, so the recursive
		// call returns in its first loop. Recursion therefore goes one level deep, and a list
		// without DLNA-capable entries gives null.
		List<Definition> dlnaDefinitions = getDlnaSupportDefinitions();
		if (dlnaDefinitions.size() > 0) {
			return getResultForDlnaByDefinition(dlnaDefinitions.get(0));
		}
		return null;
	}

	/**
	 * Exact match on both player type and definition, with no fallback.
	 */
	public Result getResultByDefinitionAndType(Definition definition,int playerType){
		for (Result result : this) {
			if (result.mPlayerType == playerType
					&& result.mMediaResource.mDefinition == definition) {
				return result;
			}			
		}
		return null;
	}
	
	// DLNA_SUPPORT_STREAM_TYPE: 3 = MPEG4 and M3U8, 1 = MPEG4 only, 2 = M3U8 only
	private boolean isDlnaSupport(StreamType streamType) {
		// Any other config value rejects every stream type, which leaves getDlnaSupportDefinitions
		// empty and makes getResultForDlnaByDefinition return null.
		if (PlayerConfig.DLNA_SUPPORT_STREAM_TYPE == 3) {
			return (streamType == StreamType.MPEG4 || streamType == StreamType.M3U8);
		} else if (PlayerConfig.DLNA_SUPPORT_STREAM_TYPE == 1) {
			return (streamType == StreamType.MPEG4);
		} else if (PlayerConfig.DLNA_SUPPORT_STREAM_TYPE == 2) {
			return (streamType == StreamType.M3U8);
		} else {
			return false;
		}
	}

	/**
	 * Definitions come out in order of first appearance, so after sort() they follow the
	 * definition enum order.
	 */
	public List<Definition> getDlnaSupportDefinitions() {
		List<Definition> definitions = new ArrayList<>();
		for (Result result : this) {
			if (!definitions.contains(result.mMediaResource.mDefinition) 
					&& isDlnaSupport(result.mMediaResource.mStreamType)) {
				definitions.add(result.mMediaResource.mDefinition);
			}
		}		
		return definitions;
	}

	/**
	 * 取去重后有的码流集合
	 */
	public List<Definition> getSupportDefinitions() {
		List<Definition> definitions = new ArrayList<>();
		for (Result result : this) {
			if (!definitions.contains(result.mMediaResource.mDefinition)) {
				definitions.add(result.mMediaResource.mDefinition);
			}
		}		
		return definitions;
	}
	public List<PlayRate> getSupportPlayRates() {
		List<PlayRate> playrates = new ArrayList<>();
		for (Result result : this) {
			if (!playrates.contains(result.mMediaResource.mPlayRate)) {
				playrates.add(result.mMediaResource.mPlayRate);
			}
		}
		return playrates;
	}

	/**
	 * Order matters because every lookup here returns the first match it meets.
	 */
	public void sort() {
		LogManager.d(TAG, "before sort:");
		for (Result result : this) {
			LogManager.d(TAG, "type:"+result.mPlayerType +"|"+ result.mMediaResource);
		}
		Collections.sort(this, new DefaultComparator());
		LogManager.d(TAG, "after sort:");
		for (Result result : this) {
			LogManager.d(TAG, "type:"+result.mPlayerType +"|"+ result.mMediaResource);
		}
	}
	
	/**
	 * ResultList默认排序器<br>
	 * 1. Definition：按清晰度枚举顺序<br>
	 * 2. PlayerType：播放器类型小的在前<br>
	 * 3. StreamType：按流类型枚举倒序
	 */
	private class DefaultComparator implements Comparator<Result> {

		@Override
		public int compare(Result lhs, Result rhs) {
			int ret = 0;
			ret = lhs.mMediaResource.mDefinition
					.compareTo(rhs.mMediaResource.mDefinition);
			if (ret == 0) {
				// With the codes add() produces (0, 1, 2), the difference stays within -2..2. For
				// example, lhs 1 and rhs 0 gives 1, which puts the type-0 entry first.
				ret = lhs.mPlayerType - rhs.mPlayerType;
				if (ret == 0) {
					ret = rhs.mMediaResource.mStreamType
							.compareTo(lhs.mMediaResource.mStreamType);
				}
			}
			
			return ret;
		}
	}

	public Result getCurResult(){
		return mCurResult;
	}
	
}
