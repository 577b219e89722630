/*
 * Base activity for video playback that defines full-screen state constants and default hooks
 * subclasses can override. Loader callbacks, full-screen, recommendation and history methods do
 * nothing here, getVideoPlayEntity returns null and getFullScreenState always reports
 * FULLSCREEN_INIT_NOT.
 */
package com.cybenia.vod.moudle.play;

import android.os.Bundle;

import com.cybenia.vod.base.BaseActivity;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.security.ServiceGuardReciver;

import java.util.Map;

public class BaseVideoPlayActivity extends BaseActivity {
	public static final int FULLSCREEN_INIT_NOT = 0;
	public static final int FULLSCREEN_INIT = 1;
	public static final int FULLSCREEN_ALWAYS = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate, so the local server is
		// checked each time the player returns to the foreground.
		ServiceGuardReciver.checkAndRestartLocaleServer(getApplicationContext());
	}

	@Override
	public LoaderInfo createLoader(int loaderID) {
		return null;
	}

	@Override
	public void onLoadSuccess(int loaderID, Map<String, Object> dataMap) {
	}

	@Override
	public void onLoadFailure(int loaderID, Map<String, Object> dataMap) {
	}

	public void setFullScreen(boolean fullScreen) {
		
	}
	
	public int getFullScreenState() {
		return FULLSCREEN_INIT_NOT;
	}

	public void loadRecommend() {
		
	}

	public VideoPlayEntity getVideoPlayEntity() {
		return null;
	}

	public void savePlayHistory() {
		
	}
}
