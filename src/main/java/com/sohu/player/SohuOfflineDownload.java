/*
 * A singleton wraps a native P2P download server. The constructor loads the player libraries and
 * turns on supportP2PDownload only when the player core is supported and the P2P library is
 * configured. Each public method returns a fixed value (0, -1, or nothing) while support is off.
 * init starts the server once, and a link error or exception turns support off for all later
 * calls. uninit stops the server and allows init to run again.
 */
package com.sohu.player;

public class SohuOfflineDownload {
	private static final String TAG = "SohuOfflineDownload";
	
	private static boolean supportP2PDownload; //是否支持P2P
	private static SohuOfflineDownload mInstance = null;
	
	/**
	 * Becomes true only when initServer returns 0.
	 */
	private boolean is_init = false;
	
 	// native method
	private static native long  initServer(String userId, String appKey, String appSecret,
			String p2pPath, int p2pPlatform, int sohuNetType, int version, String playerCfg);
	
	private static native void  uninitServer();
	
	private static native void  onSetNetworkType(int newType, int ctType, String preload_cfg);
	
	private static native short  getServerPort();
	
	private static native long  getP2PCellularBytes();

	// 单例类
	private SohuOfflineDownload() {
        SohuMediaPlayer.loadSo();
        supportP2PDownload = 
        		SohuMediaPlayer.isSupportSohuPlayer() && 
        		SohuMediaPlayerConstants.MultiPlayerConfig.isLoadP2PSo;
    }

	public static class SingletonContainer{
		private static SohuOfflineDownload instance = new SohuOfflineDownload();

		private SingletonContainer() {
		}
    }
	
	
	public static SohuOfflineDownload getInstance() {
		return SingletonContainer.instance;
	}
	
	public long getCellularBytes() {
		if (!supportP2PDownload) {
			return 0;
		}
		long bytes = getP2PCellularBytes();
		DLog.i(TAG, "getCellularBytes = " + bytes);
		return bytes;
	}
	
	public short getDownloadServerPort() {
		if (!supportP2PDownload) {
			// -1 marks "no port" when P2P is unsupported.
			return -1;
		}
        return getServerPort();
	}
	
	public long init(String userId, String appKey, String appSecret, String p2pPath,
			int platform, int netType, int version, String playerCfg) {
		if (!supportP2PDownload) {
			return -1;
		}
		
		// Repeated init calls return 0 without reaching native code, and their arguments are
		// ignored until uninit.
		if (this.is_init) {
			return 0;
		}
		
		// If initServer throws, ret stays 0 here while is_init stays false and support is switched
		// off.
		long ret = 0;
		try {
			ret = initServer(userId, appKey, appSecret, p2pPath, platform, 
					netType,version, playerCfg);
			
			DLog.v(TAG, "P2PDownload:init ret = "+ ret);
			// A nonzero result is returned as-is and leaves is_init false, so the next init calls
			// native code again.
			if (0 == ret) {
				this.is_init = true;
			}
			
		} catch (UnsatisfiedLinkError e) {
			DLog.i(TAG, "UnsatisfiedLinkError e.toString():" +  e.toString());
			DLog.i(TAG, "UnsatisfiedLinkError e.getMessage():" +  e.getMessage());
			supportP2PDownload = false;
		} catch (Exception e) {
			DLog.i(TAG, "Exception:" +  e.toString());
			supportP2PDownload = false;
		}
		
		return ret;
	}
	
	public void p2pSetNetworkType(int newType, int ctType, String preload_cfg) {
		if (!supportP2PDownload) {
			return;
		}
		
	    DLog.i(TAG, "p2pSetNetworkType:allowConnect = " + ctType);
		onSetNetworkType(newType, ctType, preload_cfg);
	}
	
	public void uninit() {
		// Once support is off, including after init turns it off, uninit neither calls native code
		// nor clears is_init.
		if (!supportP2PDownload) {
			return;
		}
		uninitServer();
		this.is_init = false;
	}
	
	public static class SohuPlatformType {
		/**
		 * Codes for init's platform argument.
		 */
		public static final int PLATFORM_ANDROID_PHONE = 4;
	    public static final int PLATFORM_ANDROID_PAD = 5;
	    public static final int PLATFORM_ANDROID_TV = 6;
	}
	
	public static class SHNetType {
	    public static final int SHNET_NONE = 0;      // 没有网络
	    public static final int SHNET_WIRELINE = 1;  // 有线网络
	    public static final int SHNET_WIFI = 2;      // WIFI网络
	    public static final int SHNET_3G = 3;        // 3G网络
	    public static final int SHNET_2G = 4;        // 2G网络
	}
	
}
