/*
 * Android service that runs the LocalHttpServer local proxy for as long as the service lives, and
 * also starts ConfigGetService. It listens for one broadcast action that tells the server to stop
 * a P2P playback or download, or to set its key. onCreate starts the server and then registers the
 * receiver; onDestroy unregisters the receiver and then stops the server.
 */
package com.cybenia.vod.security;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.p2p.SHP2PSystem.LocalHttpServer;
import com.p2p.SHP2PSystem.UriRequestParam;
import com.calmelia.tv.security.ConfigGetService;
import com.calmelia.tv.util.log.LogManager;

public class LocaleServerService extends Service {

	public static final int TASK_RESTART = 1;
	/**
	 * Same text as the literal passed to startLocalServer in onCreate; changing this constant does
	 * not change that call.
	 */
	public static final String P2P_SAVED_PATH = "/mnt/sdcard/p2pplayer";

	@Override
	public void onCreate() {
		super.onCreate();
		LogManager.d("ServiceGuard", "LocalServerService start");
		LocalHttpServer.getInstance().startLocalServer(
				"/mnt/sdcard/p2pplayer");
		Intent intent = new Intent(getApplicationContext(),
				ConfigGetService.class);
		this.getApplicationContext().startService(intent);
		registerBoradcastReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogManager.d("ServiceGuard", "LocalServerService stop");
		unregisterReceiver(mBroadcastReceiver);
		LocalHttpServer.getInstance().stopLocalServer();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Started-only service: binding returns null, so clients cannot bind to it.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 注册广播事件
	 */
	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.SHP2PSystem.LocalHttpServer");
		// 注册广播
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mBroadcastReceiver, myIntentFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mBroadcastReceiver, myIntentFilter);
		}
	}

	/**
	 * 接收广播信息，处理p2p相关事件
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.SHP2PSystem.LocalHttpServer")) {
				LogManager.d("P2PProxy", "本地代理接收到广播");
				// task_type 2 stops a playback, 3 stops a download and 4 sets the key. A missing
				// extra gives -1, which hits default and is ignored.
				int type = intent.getIntExtra("task_type", -1);
				LogManager.d("P2PProxy", "本地代理接收到广播  " + "4");
				switch (type) {
				case 2:
					UriRequestParam param = new UriRequestParam();
					// task_vid is read as a long and cast to int, so values outside int range
					// wrap. Missing extras become -1 and are passed to the server unchanged.
					int vid = (int) intent.getLongExtra("task_vid", -1);
					int ismytv = intent.getIntExtra("task_ismytv", -1);
					int definition = intent.getIntExtra("task_definition", -1);
					LogManager.d("LocalHttpServer", "停止p2p播放  vid:" + vid
							+ "  definition " + definition);
					param.setVid(vid);
					param.setIsmytv(ismytv);
					param.setDefinition(definition);
					LocalHttpServer.getInstance().stopP2PPlay(param);
					break;
				case 3:
					param = new UriRequestParam();
					vid = (int) intent.getLongExtra("task_vid", -1);
					ismytv = intent.getIntExtra("task_ismytv", -1);
					definition = intent.getIntExtra("task_definition", -1);
					LogManager.d("LocalHttpServer", "停止p2p下载  vid:" + vid
							+ "  definition " + definition);
					param.setVid(vid);
					param.setIsmytv(ismytv);
					param.setDefinition(definition);
					LocalHttpServer.getInstance().stopP2PDownload(
							param);
					break;
				case 4:
					// key is null when the extra is absent, and it is passed to set_key as is.
					String key = intent.getStringExtra("task_key");
					LogManager.d("P2PProxy", "本地代理接收到广播  "+key);
					LocalHttpServer.getInstance().set_key(key);
					break;
				default:
					break;
				}
			}
		}
	};
}
