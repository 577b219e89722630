/*
 * A DRM singleton loads the player libraries when it is created and records whether the player
 * core is supported. init returns 0 only when the core is supported and the native DRMInit also
 * returns 0. Every other case returns -1.
 */
package com.sohu.player;

/**
 * 类似单例模式，此类作为DRM解密单例
 *  SohuDrm sohuDrm = SohuDrm.getInstance();
 */
public class SohuDrm {
	private static final String TAG = "SohuDrm";
	
	/**
	 * Static, and set when the singleton is created.
	 */
	private static boolean supportSohuDrm = false; //是否支持SohuPlayer内核
	
	private static native long  DRMInit(String appID, String appKey);
	
	// 单例类
	private SohuDrm() {
		DLog.v(TAG, "call SohuDrm SingletonContainer");
		SohuMediaPlayer.loadSo();
		supportSohuDrm = SohuMediaPlayer.isSupportSohuPlayer();
    }
	
	public static class SingletonContainer {
		private static SohuDrm instance = new SohuDrm();

		private SingletonContainer() {
		}
    }

	/**
	 * 获取内核单例对象
	 * 
	 * @return SohuDrm单例对象
	 */
	public static SohuDrm getInstance() {
		DLog.v(TAG, "call SohuDrm getInstance");
		return SingletonContainer.instance;
	}
	
    public long init(String appID, String appKey) {
        DLog.v(TAG, "call SohuDrm init" + "1"+"supportSohuDrm="+supportSohuDrm);
        if(false == supportSohuDrm) {
            return -1;
        }
        long ret = DRMInit(appID, appKey);
        // Any nonzero native result becomes -1.
        if(ret == 0)
            return 0;
        else
            return -1;
    }
}
