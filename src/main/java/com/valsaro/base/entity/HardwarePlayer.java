/*
 * Decides whether the hardware decoder should play a given definition. The user setting and the
 * global switch are bitmasks with one bit per definition, taken from getValueForHardware; -1 is
 * BLACK_LIST, -2 is SETTING_NEED_INIT and 0 is unknown. The singleton HardwarePlayerUtil keeps the
 * user setting in memory, loads and saves it through PreferencesUtil, and re-fetches it from the
 * server once it is a day old.
 */
package com.valsaro.base.entity;

import android.content.Context;

import com.sohu.player.CPUInfo;
import com.sohu.player.SohuMediaPlayer;
import com.valsaro.base.api.RequestParam;
import com.valsaro.base.api.SohuPlayerClient;
import com.sohu.logger.common.DeviceConstants;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.manager.MediaResource;
import com.valsaro.base.task.SohuPlayerAsyncTask;
import com.valsaro.base.utils.PreferencesUtil;
import com.valsaro.base.utils.ServerDataProxy;

/**
 * 软解硬解判断.
 * 1、判断是否支持号软解硬解判断功能callback
 * 2、用户前台层设置，高速低清等界面
 * 3、是否黑名单
 * 4、后台开关
 * 5、use default
 *
 */
public class HardwarePlayer{
	private static final String TAG="HardwarePlayer";
    public static final int BLACK_LIST =-1;
    public static final int SETTING_UNKNOWN =0;
    public static final int SETTING_NEED_INIT =-2;
    /**
     * 1 × 3600 × 1000 × 24 = 86,400,000 ms, one day; the leading long cast makes the product a
     * long.
     */
    public static final long EXPIRED_TIME=(long)1*3600*1000*24;//一天后向服务器重新请求.
    
    
    /**
     * Global switch whose mask starts at SETTING_UNKNOWN (0), which isSupportHardware treats as no
     * definition supported.
     */
    public static class HardwarePlayerSwitch{
    	private int defaultSetting=SETTING_UNKNOWN;
    	
    	public int getSetting(){
    		return defaultSetting;
    	}
    	
    }
    
    /**
     * 手机情况是否支持硬解码
     * @param type
     * @param setting
     * @return
     */
    static  boolean isSupportHardware(MediaResource.Definition type,int setting){
    	// A setting of 0 or below always gives false, so the black-list and uninitialised states
    	// disable every definition. E.g. if a definition's value is 2, setting 6 gives 2 & 6 = 2,
    	// true, while setting 5 gives 0, false.
    	return setting>0&& (type.getValueForHardware() & setting)>0;
    }
    
    /**
     * 
     * @param type
     * @param bSupport
     * @param old
     * @return
     */
    static int setHardwareSurrport(MediaResource.Definition type,boolean bSupport,int old){
    	// Sets the definition's bit when bSupport is true and otherwise clears it, leaving the
    	// other bits unchanged. E.g. with a value of 4, old 5 becomes 1 when disabling and stays 5
    	// when enabling.
    	return bSupport?type.getValueForHardware()|old:old&(~type.getValueForHardware());
    }
    
    public static class HardwarePlayerUserSetting{
    	private int value=SETTING_UNKNOWN;
    	private long time=System.currentTimeMillis(); 
    			
    	public int getSetting(){
    		return value;
    	}
    	
    	public boolean isExpired(){
    		LogManager.d("HardwarePlayer", "time?"+time);
    		return time<=0 ||(System.currentTimeMillis()-time)>EXPIRED_TIME;
    	}

		public boolean isUnInited() {
			return value==SETTING_NEED_INIT;
		}
    	
    }
    
    
    public static class HardwarePlayerUtil{
    	
    	private static HardwarePlayerUtil mInstance;
    	private HardwarePlayerSwitch globalSetting;
    	private HardwarePlayerUserSetting userSetting;
    	
    	private HardwarePlayerUtil(){};
    	
    	public static synchronized HardwarePlayerUtil getInstance(){
    		if (mInstance==null) {
    			mInstance=new HardwarePlayerUtil();
			}
    		return mInstance;
    	}
    	
    	/**
    	 * 初始化和刷新.checks
    	 * @param context
    	 */
    	public void refreshUserSetting(final Context context) {
			// Does nothing without a context or when the player library reports no support. The
			// stored setting is loaded synchronously only when none is in memory or its time is
			// negative. A time of 0 skips that reload but still counts as expired below.
			if (context != null && SohuMediaPlayer.getInstance().isSupportSohuPlayer()) {
				// user setting load
				if (userSetting == null || userSetting.time < 0) {
					loadUserSetting(context);// sync
				} else {
					LogManager.d(TAG, "userSetting != null");
				}
				
				// user setting isExpired?
				if (userSetting == null || userSetting.isExpired()) {
					// server
					RequestParam<HardwarePlayerUserSetting> param = SohuPlayerClient.getHardwareSettingParam(
							SohuMediaPlayer.getInstance().getSohuPlayerVersionCode(),
							DeviceConstants.getInstance().getDeviceInfomation(),
							CPUInfo.getInstance().getInfomation());

					// The server request runs asynchronously. A non-null reply overwrites the user
					// value and resets its timestamp; an error is only logged and leaves the old
					// value in place until the next refresh.
					SohuPlayerAsyncTask<HardwarePlayerUserSetting> task = new SohuPlayerAsyncTask<HardwarePlayerUserSetting>(
							new ServerDataProxy.RemoteDataHandler() {
								@Override
								protected void handleNetResult(int arg, boolean fromcache, Object data) {
									if (data != null) {
										HardwarePlayerUserSetting rs = (HardwarePlayerUserSetting) data;
										if (rs != null) {
											setAndSaveUserSetting(context, rs.value, true);
											LogManager.d(TAG, "refreshusersetting:" + rs.value);
										}
									}
								}

								@Override
								protected void handleErrorMessage(int type, int error, String errMsg) {
									LogManager.w(TAG, "handleErrorMessage refreshusersetting:" + error);
								}

							}, param);
					task.execute();
				}
			}
		}
    	
    	
    	//方便相关类调用
    	/**
    	 * 用户改变配置.
    	 * @param type 高中低
    	 * @param bSupport 是否支持
    	 */
    	public void changeUserSetting(Context context,MediaResource.Definition type,boolean bSupport){
    		int old=getUserSettingValue();
    		// Negative states are clamped to 0 before the bit is changed, so a user choice
    		// replaces BLACK_LIST or SETTING_NEED_INIT. E.g. -1 with a definition bit of 2 enabled
    		// becomes 2. The timestamp is not updated, so a later server reply still overwrites
    		// this choice.
    		old=Math.max(0, old);
    		int iReturn=setHardwareSurrport(type, bSupport, old);
			LogManager.d(TAG, "changeUserSetting:old-"+old+", new-"+iReturn+",hardware:"+bSupport);
			setAndSaveUserSetting(context,iReturn, false);
    	}
    	
    	

    	/**
    	 * 设置总体开关情况（不用时还原为未获知0,SETTING_UNKNOWN）
    	 * @param setting
    	 */
    	public void setGlobalSetting(HardwarePlayerSwitch setting){
    		globalSetting=setting;
    	}
    	
    	/**
    	 * 是否启用高中低清晰度中的某种
    	 * @param type
    	 * @return 默认初始化是-2，所以一开始不支持除非显示设置启用
    	 */
    	public boolean shouldUseHardwarePlayer(MediaResource.Definition type){
			boolean bReturn = false;
    		LogManager.d(TAG, "shouldUseHardwarePlayer Hardware Player:" + type);
    		if (SohuMediaPlayer.getInstance().isSupportSohuPlayer()) {
				int userSettingValue = getUserSettingValue();
				LogManager.d(TAG, "shouldUseHardwarePlayer Hardware Player: userSettingValue " + userSettingValue);
    			switch (userSettingValue) {
				case SETTING_NEED_INIT:
				case BLACK_LIST:{
					bReturn=false;
					LogManager.w(TAG, "shouldUseHardwarePlayer Hardware Player: BLACK_LIST | SETTING_NEED_INIT "  );
				}
					
					break;
				case SETTING_UNKNOWN:{
					// With no global switch set, getGlobalSettingValue yields SETTING_NEED_INIT,
					// so the answer is false.
					bReturn=isSupportHardware(type, getGlobalSettingValue());
					LogManager.w(TAG, "shouldUseHardwarePlayer Hardware Player: SETTING_UNKNOWN "  );
				}
					break;
				// Any other negative value lands here and is rejected by the setting>0 check in
				// isSupportHardware.
				default:{
					bReturn=isSupportHardware(type, userSettingValue);
				}
					break;
				}
    		}else{
    			LogManager.w(TAG, "Hardware Player: not support");
    		}
    		return bReturn;
    	}
    	
    	void saveUserSetting(Context context,boolean updateTime){
    		if (context!=null && userSetting!=null) {
    			PreferencesUtil.HardwarePreferences.setHardwareSettingValue(context,userSetting.getSetting(),updateTime);
			}else{
				LogManager.d(TAG, "userSetting == null?");
			}
    		
    	}
    	
    	void loadUserSetting(Context context) {
    		if (context!=null) {
    			if (userSetting==null) {
    				userSetting=new HardwarePlayerUserSetting();
    			}
    			userSetting.value=PreferencesUtil.HardwarePreferences.getHardwareSetting(context);
    			userSetting.time=PreferencesUtil.HardwarePreferences.getHardwareSettingTime(context);
    			
			}
		}
    	int getGlobalSettingValue(){
    		return globalSetting==null?SETTING_NEED_INIT:globalSetting.getSetting();
    	}
    	
    	public int getUserSettingValue(){
    		return userSetting==null?SETTING_NEED_INIT:userSetting.getSetting();
    	}
    	
    	/**
    	 * setUserSetting runs first because it creates userSetting when absent, and the timestamp
    	 * write relies on that.
    	 */
    	void setAndSaveUserSetting(Context context,int setting,boolean updateTime){
    		setUserSetting(setting);
    		if (updateTime) {
    			userSetting.time=System.currentTimeMillis();
    		}
    		saveUserSetting(context, updateTime);
    	}
    	
    	void setUserSetting(int setting){
    		if (userSetting==null) {
    			userSetting=new HardwarePlayerUserSetting();
    		}
    		userSetting.value=setting;
    	}
    	
    	
    	
    	
    }
    
    
    
}
