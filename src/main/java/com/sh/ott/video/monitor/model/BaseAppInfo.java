/*
 * Holds the app's identity values (app ID, version, channel, user ID and passport), which callers
 * set. It also holds the device platform and SDK version, which come from DeviceConstants either
 * all at once through initData or lazily on first read. String getters turn an unset value into an
 * empty string, so readers never get null.
 */
package com.sh.ott.video.monitor.model;

import android.content.Context;

import com.sh.ott.video.monitor.utils.config.ConfigUtils;
import com.sh.ott.video.monitor.utils.config.DeviceConstants;

public class BaseAppInfo {
    /**
     * APPID.
     */
    private String APP_ID = "YOUR_APP_ID";
    /**
     * 应用版本
     */
    private String appVer;
    /**
     * 当前设备硬件平台.
     */
    private int platform;
    /**
     * 上报SDK版本.
     */
    private String sdkVer;
    /**
     * 用户ID.
     */
    private String userId;
    /**
     * 用户口令.
     */
    private String userPassport;
    /**
     * 渠道值.
     */
    private String appChannel;
    /**
     * 上下文.
     */
    private Context context;

    public BaseAppInfo(Context context){
        this.context=context;
    }

    public String getAppChannel() {
        if(appChannel==null){
            return "";
        }
        return appChannel;
    }

    public String getAppId() {
        return APP_ID;
    }

    public String getAppVer() {
        if(appVer==null){
            return "";
        }
        return appVer;
    }

    /**
     * Zero means not loaded yet, so the first call queries DeviceConstants and stores the result.
     * If that query also yields 0, it is repeated on the next call.
     */
    public int getPlatform() {
        if(platform==0){
            platform=DeviceConstants.getDevPlatform();
        }
        return platform;
    }

    /**
     * Uses the same lazy fill as getPlatform, but keyed on a blank value instead of zero, so an
     * empty version string is also fetched again.
     */
    public String getSdkVer() {
        if( ConfigUtils.isBlank(sdkVer)){
            sdkVer=DeviceConstants.getSdkVersion();
        }
        return sdkVer;
    }

    public String getUserId() {
        if(userId==null){
            return "";
        }
        return userId;
    }

    public String getUserPassport() {
        if(userPassport==null){
            return "";
        }
        return userPassport;
    }

    /**
     * 初始化app基本信息.
     * @param context
     */
    public void initData(Context context) {
        // Overwrites both cached values every time, unlike the getters, which only fill them when
        // unset.
        platform=DeviceConstants.getDevPlatform();
        sdkVer=DeviceConstants.getSdkVersion();
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    /**
     * 设置APPID
     * @param appId
     */
    public void setAppId(String appId) {
        APP_ID = appId;
    }

    /**
     * 设置APP版本号
     * @param appVer 版本号
     */
    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    /**
     * 设置用户ID
     * @param userId 用户ID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 设置用户口令
     * @param userPassport 用户口令
     */
    public void setUserPassport(String userPassport) {
        this.userPassport = userPassport;
    }

}
