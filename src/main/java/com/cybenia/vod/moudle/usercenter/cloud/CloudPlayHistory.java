/*
 * Turns cloud play records into PlayHistory items for display and builds the key used to delete
 * one history entry. getListFromAttach maps each PlayRecord of a PlayRecordRoot through
 * getPlayHistoryFromPlayRecord. That converter reads album, attachment and video fields, and picks
 * a vertical or horizontal poster depending on whether the translated category counts as long
 * video. The conversion methods are static; an instance only holds the context and callback given
 * to its constructor and offers getItemDeleteVS.
 */
package com.cybenia.vod.moudle.usercenter.cloud;

import android.content.Context;

import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.moudle.usercenter.entity.PlayHistory;
import com.cybenia.vod.moudle.usercenter.entity.PlayRecord;
import com.cybenia.vod.moudle.usercenter.entity.PlayRecordRoot;
import com.cybenia.vod.moudle.usercenter.entity.UserRecord;
import com.cybenia.vod.utils.CategoryUtil;
import com.calmelia.tv.util.file.FormatUtil;
import com.calmelia.tv.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CloudPlayHistory {
	private Context mContext;
	public static final int MAX_CLOUD_RECORD_AMOUNT = 200;
	public CloudPlayHistory(Context mContext, CloudCallback callback) {
		this.mContext = mContext;
		this.mCallBack = callback;
	}

	/**
	 * Produces one entry per record in the root's order; a null record yields a null entry because
	 * the converter returns null for it.
	 */
	public static ArrayList<BaseMediaItemInfo> getListFromAttach(Context context,PlayRecordRoot attach) {
		List<PlayRecord> records = attach.getVideos();
		ArrayList<BaseMediaItemInfo> playHistorys = new ArrayList<BaseMediaItemInfo>();
		for (PlayRecord playRecord : records) {
			playHistorys.add(getPlayHistoryFromPlayRecord(context, playRecord));
		}
		return playHistorys;
	}
	private static PlayHistory getPlayHistoryFromPlayRecord(Context context,
			PlayRecord playRecord) {
		if (playRecord == null) {
			return null;
		}
		// The album may be missing, so the category code, album id and fallback title are read
		// with an empty-string default instead of dereferencing it.
		int realCateCode = FormatUtil.StringToInt(playRecord.getAlbum() == null ? ""
				: playRecord.getAlbum().getCate_code());
		long sid = FormatUtil.StringToLong(playRecord.getAlbum() == null ? ""
				: playRecord.getAlbum().getAlbum_id());
		boolean isLoadByAlbum = CategoryUtil.isLongVideo(context, CategoryUtil
				.translateCateCodeId(realCateCode));
		PlayHistory playHistory = new PlayHistory();
		playHistory.setSubjectId(sid);
		// Prefers the episode's video title; when that is empty the album title is used instead.
		if (!StringUtil.isEmptyStr(playRecord.getVideo_title())) {
			playHistory.setTitle(playRecord.getVideo_title());
		} else {
			playHistory.setTitle(playRecord.getAlbum() == null ? ""
					: playRecord.getAlbum().getAlbum_title());
		}
		playHistory.setCategoryId(CategoryUtil.translateCateCodeId(realCateCode));
		playHistory.setLastWatchTimeFormat(playRecord.getAttachment() == null ? ""
				: playRecord.getAttachment().getAdd_time());
		// Long videos get the vertical picture and short ones the horizontal, each helper falling
		// back to the other picture when its own is empty.
		playHistory
				.setPosterUrl(isLoadByAlbum ? getVerPicPath(playRecord) : getHorPicPath(playRecord));
		playHistory.setVideoType(isLoadByAlbum ? UserRecord.LONG_VIDEO : UserRecord.SHORT_VIDEO);
		playHistory.setOrder(FormatUtil.StringToInt(playRecord.getEpisode()));
		playHistory.setEpisode(playRecord.getPeriod() == null ? "" : playRecord.getPeriod());
		playHistory.setVideoId(playRecord.getVideo_id());
		playHistory.setPlayedTime(FormatUtil.StringToLong(playRecord
				.getAttachment() == null ? "" : playRecord.getAttachment()
				.getPlay_time()));
		playHistory.setDuration(playRecord.getTime_length());
		playHistory.setVideoVerPic(playRecord.getVideo_ver_pic());
		playHistory.setVideoHorPic(playRecord.getVideo_hor_pic());
		playHistory.setSource(playRecord.getSource());
		playHistory.setTv_id(playRecord.getTv_id());
		return playHistory;
	}

	private static String getHorPicPath(PlayRecord playRecord) {
		String horPicPath = "";
		if (playRecord == null) {
			return "";
		}
		horPicPath = playRecord.getVideo_hor_pic();
		if (StringUtil.isEmptyStr(horPicPath)) {
			horPicPath = playRecord.getVideo_ver_pic();
		}
		return horPicPath;
	}

	private static String getVerPicPath(PlayRecord playRecord) {
		String verPicPath = "";
		if (playRecord == null) {
			return "";
		}
		verPicPath = playRecord.getVideo_ver_pic();
		if (StringUtil.isEmptyStr(verPicPath)) {
			verPicPath = playRecord.getVideo_hor_pic();
		}
		return verPicPath;
	}
	private CloudCallback mCallBack;
	

	/**
	 * Joins video id and subject id with the percent-encoded '|' separator, e.g. video 123 and
	 * subject 45 give "123%7C45".
	 */
	public String getItemDeleteVS(PlayHistory playHistory) {
		StringBuilder itemDeleteVS = new StringBuilder();
		itemDeleteVS.append(playHistory.getVideoId()).append("%7C")
				.append(playHistory.getSubjectId());
		return itemDeleteVS.toString();
	}

}
