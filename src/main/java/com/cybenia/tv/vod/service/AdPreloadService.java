/*
 * Keeps a cache of preloaded ad files on external storage. On creation it becomes a foreground
 * service on Android O and later. It then starts a background PreloadRunnable only when more than
 * three hours have passed since the time stored under "adpreloadtime". preloadAds prunes old cache
 * files and downloads the given urls on a low-priority PreloadTask thread. getCacheFile maps a url
 * and suffix to a file in the same directory.
 */
package com.cybenia.tv.vod.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import callback.PreloadCallback;

import com.valsaro.base.service.CancelService;

import common.AppPreferences;
import util.NotificationHelper;

import download.PreloadTask;

import helper.CacheDirUtils;

import java.io.File;
import java.util.ArrayList;

import listener.PreloadListener;

import logconfig.LogConstants;

import preload.PreloadRunnable;

public class AdPreloadService extends Service implements PreloadListener, PreloadCallback {
	public static final int PRELOAD_FLAG = 0;

	@Override
	public final IBinder onBind(Intent intent) {
		return null;//nothing to do
	}

	/**
	 * Returns null both when no cache directory is available and when the file does not exist yet,
	 * so callers must handle either case.
	 */
	public static File getCacheFile(String url, String suffix) {
		File dir = CacheDirUtils.getDir();
		if (dir == null) {
			int logFlag = LogConstants.level;
			return null;
		}
		// The file name is the url's key plus the suffix ("mp4" for the preloaded videos), so
		// preloadAds and this lookup must use the same key to find each other's files.
		String filename = CacheDirUtils.getFileKey(url) + "." + suffix;
		File file = new File(dir, filename);
		file.getAbsolutePath();
		int logFlag = LogConstants.level;
		if (file.exists()) {
			return file;
		} else {
			return null;
		}
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			startForeground(1, NotificationHelper.createNotification(getApplicationContext()));
			startForegroundService(new Intent(this, CancelService.class));
		}
		int logFlag = LogConstants.level;
		AppPreferences.init(this);
		long lastTime = AppPreferences.prefs.getLong("adpreloadtime", 0L);
		// 3*3600*1000 is 10,800,000 ms, three hours. With no stored time the default 0 makes the
		// difference far larger, so a first run preloads.
		boolean isReady2Preload = System.currentTimeMillis() - lastTime > 3*3600*1000;
		if (isReady2Preload) {
			new Thread(new PreloadRunnable(this)).start();
		}
	}
	@Override
	public final void onPreloadStatus(int action) {
	}
	@Override
	public final void onPreloadProgress(int progress) {
	}

	public final void preloadAds(ArrayList urls) {
		int logFlag = LogConstants.level;

		File dir = CacheDirUtils.getDir();
		if (dir == null) {
			return;
		}
		long usable = 0;
		// When external storage is not mounted, usable stays 0, and the 50 MiB check below
		// (52,428,800 bytes) ends the call without downloading.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			usable = Environment.getExternalStorageDirectory().getUsableSpace();
		}
		if (usable < 50 * 1024 * 1024) {
			return;
		}
		dir.getAbsolutePath();
		if (dir.exists()) {
			File[] files = dir.listFiles();
			long now = System.currentTimeMillis();
			for (File file : files) {
				// 864000000 ms is ten days; files last modified longer ago are deleted before any
				// new download starts.
				if (now - file.lastModified() > 864000000) {
					file.delete();
				}
			}
			int cleanLogFlag = LogConstants.level;
		}
		//collect urls

		ArrayList<String> newUrls = new ArrayList<String>();
		for (String url : (ArrayList<String>) urls) {
			newUrls.add(url);
		}
		// The task gets its own copy of the urls, and its thread runs at minimum priority.
		PreloadTask task = new PreloadTask(this, newUrls, dir);
		Thread t = new Thread(task);
		t.setPriority(Thread.MIN_PRIORITY);
		t.start();
	}
}
