/*
 * Represents a single local URI as a PlayItem. It builds play info from the URI alone and has no
 * neighbours, album list or indexed videos to load. Asked for the current item, it either reports
 * ERROR_PLAYINFO_EMPTY or starts playback at position 0.
 */
package com.valsaro.base.manager.datasource;

import android.text.TextUtils;

import com.valsaro.base.manager.PlayInfo;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

public class LocalItem extends PlayItem {
	/**
	 * May be null or empty; runnableGetCurrent checks it before starting.
	 */
	private final String uri;

	public LocalItem(String id, String uri) {
		this.id = id;
		this.uri = uri;
	}

	@Override
	public SohuPlayitemBuilder toBuilder() {
		// The builder takes the local type and the URI, so PlayItemUtil.valueOf gives back a
		// LocalItem; the builder has no setter for the id.
		return new SohuPlayitemBuilder().setType(SohuPlayitemBuilder.TYPE_LOCAL_URI).setUri(this.uri)
				.setTitle(this.title)
				.setPoster(this.poster)
				.setSummary(this.summary)
				.setStartPosition(this.startPosition)
				.setReserved(this.reserved);
	}

	@Override
	public PlayInfo createPlayInfo() {
		return PlayInfo.valueOf(this.uri, "");
	}

	@Override
	public void runnableGetCurrent(BizzListener listener) throws Exception {
		// Starts at 0 rather than at the inherited startPosition. With a null listener, neither
		// branch reports anything.
		if(TextUtils.isEmpty(uri)){
			if(listener != null)
				listener.onFailed(
					DataSource.LoadingStateListener.BizzType.PLAYINFO, 
					DataSource.LoadingStateListener.ERROR_PLAYINFO_EMPTY, 
					"uri is empty");
		}else
			if(listener != null)
				listener.onPlayflowStart(this, 0);
	}

	@Override
	public boolean runnableGetNearBy(boolean next, BizzListener listener)
			throws Exception {
		// Reports success without calling the listener.
		return true;//TODO:需要测试加载一次
	}

	@Override
	public PlayList<PlayItem> runnableGetAlbumList(int page, int pageSize,
			BizzListener listener) throws Exception {
		// Returns null and leaves the listener untouched, as runnableGetVideoAt does below.
		return null;
	}

	@Override
	public PlayItem runnableGetVideoAt(int index, int requestType,
			BizzListener listener) throws Exception {
		return null;
	}

	@Override
	public String getUri() {
		return uri;
	}
	
	@Override
	public String getOadAdvertUrlByDefaultPolicy() throws Exception {
		return null;
	}

}
