/*
 * Abstract bean for app-event logs that holds the device, app, user and content fields shared by
 * subclasses, all kept as strings. Subclasses read them back through the getters when building
 * fillParams. Filling happens in two steps. fillGlobleAppParams copies build and device data from
 * DeviceConstants plus ids from AppContext and RequestManager. fillRealTimeRarams reads state that
 * can change between events (network, passport, fee type, new-user flag, SIM state) and stamps a
 * start time if none was set.
 */
package com.valsaro.base.logsystem.bean;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.sohu.logger.common.DeviceConstants;
import com.valsaro.base.utils.AppContext;
import com.valsaro.base.utils.StringUtil;

public abstract class LogItem extends Logable
{
    private static final long serialVersionUID = -7766508464112231555L;
    /**
     * Most fields start as empty strings, so a field nobody sets is sent as an empty value rather
     * than null.
     */
    protected String mClientVersion = "";
    protected String mOperatingSystem = "";
    protected String mOperatingSystemVersion = "";
    protected String mPlatform = "";
    protected String mPlatformCode = "";
    protected String mManufacturer = "";
    protected String mModel = "";
    protected String mPartnerNo = "";
    protected String mProductId = "";
    protected String mDeviceId = "";
    protected String mMac = "";
    protected String mNetworkType = "";
    protected String mPassport = "";
    protected String mFeeType = "";
    /**
     * Unlike its neighbours this starts as null until fillRealTimeRarams stores "1" or "0"; Gson
     * omits it from toString output while it is still null.
     */
    protected String mIsNewUser;
    protected String mHasSim = "";
    /**
     * Video, album, fee flag, category, extra info, parent action, live play type, location, vtype
     * and DRM fields are not touched by either fill method and keep whatever the caller set.
     */
    protected String mVideoId = "";
    protected String mAlbumId = "";
    protected String mIsFee = "";
    protected String mEnterId = "";
    protected String mStartId = "";
    protected String mGlobleCategoryCode = "";
    protected String mStartTime = "";
    protected String mExtraInfo = "";
    protected String mParentActionId = "";
    protected String mLivePlayType = "";
    protected String mLocation = "";
    protected String mVtype = "";
    protected String mIsDRM = ""; 
    
    public String getClientVersion() {
        return mClientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.mClientVersion = clientVersion;
    }
    
    public String getOperatingSystem()
    {
        return mOperatingSystem;
    }

    public void setOperatingSystem(String operatingSystem)
    {
        this.mOperatingSystem = operatingSystem;
    }
    
    public String getOperatingSystemVersion()
    {
        return mOperatingSystemVersion;
    }

    public void setOperatingSystemVersion(String operatingSystemVersion)
    {
        this.mOperatingSystemVersion = operatingSystemVersion;
    }
    
    public String getPlatform()
    {
        return mPlatform;
    }

    public void setPlatform(String platform)
    {
        this.mPlatform = platform;
    }
    
    public String getPlatformCode()
    {
        return mPlatformCode;
    }

    public void setPlatformCode(String platformCode)
    {
        this.mPlatformCode = platformCode;
    }

    public String getManufacturer()
    {
        return mManufacturer;
    }

    public void setManufacturer(String manufacturer)
    {
        this.mManufacturer = manufacturer;
    }
    
    public String getModel()
    {
        return mModel;
    }

    public void setModel(String model)
    {
        this.mModel = model;
    }
    
    public String getPartnerNo()
    {
        return mPartnerNo;
    }

    public void setPartnerNo(String partnerNo)
    {
        this.mPartnerNo = partnerNo;
    }
    
    public String getProductId()
    {
        return mProductId;
    }

    public void setProductId(String productId)
    {
        this.mProductId = productId;
    }
    
    public String getDeviceId()
    {
        return mDeviceId;
    }

    public void setMac(String mac)
    {
        mMac = mac;
    }
    
    public String getMac()
    {
        return mMac;
    }

    public void setDeviceId(String deviceId)
    {
        this.mDeviceId = deviceId;
    }
    
    public String getNetworkType()
    {
        return mNetworkType;
    }

    public void setNetworkType(String networkType)
    {
        this.mNetworkType = networkType;
    }
    
    public String getPassport()
    {
        return mPassport;
    }

    public void setPassport(String passport)
    {
        this.mPassport = passport;
    }
    
    public String getFeeType()
    {
        return mFeeType;
    }

    public void setFeeType(String feeType)
    {
        this.mFeeType = feeType;
    }
    
    public String getHasSim()
    {
        return mHasSim;
    }

    public void setHasSim(String hasSim)
    {
        this.mHasSim = hasSim;
    }
    
    public String getVideoId()
    {
        return mVideoId;
    }

    public void setVideoId(String videoId)
    {
        mVideoId = videoId;
    }
    
    public String getAlbumId()
    {
        return mAlbumId;
    }

    public void setAlbumId(String albumId)
    {
        mAlbumId = albumId;
    }
    
    public String getIsFee()
    {
        return mIsFee;
    }

    /**
     * Null or empty input is stored as "0", so this setter never leaves the field null or blank;
     * any other value is kept as given.
     */
    public void setIsFee(String fee)
    {
        if (TextUtils.isEmpty(fee)) {
            mIsFee = String.valueOf("0");
        } else {
            mIsFee = fee;
        }
    }
    
    public String getEnterId()
    {
        return mEnterId;
    }

    public void setEnterId(String enterId)
    {
        this.mEnterId = enterId;
    }
    
    public String getStartId()
    {
        return mStartId;
    }

    public void setStartId(String startId)
    {
        this.mStartId = startId;
    }
    
    public String getIsNewUser()
    {
        return mIsNewUser;
    }

    public void setIsNewUser(String isNewUser)
    {
        this.mIsNewUser = isNewUser;
    }
    
    public String getGlobleCategoryCode()
    {
        return mGlobleCategoryCode;
    }

    public void setGlobleCategoryCode(String globleCategoryCode)
    {
        this.mGlobleCategoryCode = globleCategoryCode;
    }
    
    public String getStartTime()
    {
        return mStartTime;
    }

    public void setStartTime(String startTime)
    {
        mStartTime = startTime;
    }
    
    public String getExtraInfo() {
        return mExtraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.mExtraInfo = extraInfo;
    }
    
    public String getParentActionId()
    {
        return this.mParentActionId;
    }

    public void setParentActionId(String parentActionId)
    {
        this.mParentActionId = parentActionId;
    }
    
    public String getLivePlayType() {
        return mLivePlayType;
    }

    /**
     * Numeric overload; the value is turned into text by StringUtil because every log field is
     * held as a string.
     */
    public void setLivePlayType(int livePlayType) {
        this.mLivePlayType = StringUtil.toString(livePlayType);
    }

    public void setLivePlayType(String livePlayType) {
        this.mLivePlayType = livePlayType;
    }
    
    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String loacation) {
        this.mLocation = loacation;
    }
    
    public void setVtype(String vtype) {
        this.mVtype = vtype;
    }

    public String getVtype() {
        return mVtype;
    }
    
    public String getmIsDRM() {
        return mIsDRM;
    }

    public void setmIsDRM(String mIsDRM) {
        this.mIsDRM = mIsDRM;
    }
    
    /**
     * Overwrites any earlier values of these fields on each call, so caller-set values for them
     * are lost.
     */
    public void fillGlobleAppParams() {
        final DeviceConstants dc = DeviceConstants.getInstance();
        setClientVersion(dc.mAppVersion);
        // The operating-system code is the fixed "2", independent of DeviceConstants.
        setOperatingSystem("2");
        setOperatingSystemVersion(dc.mSystemVersion);
        setPlatform(dc.mPlatformID);
        setPlatformCode(dc.mPlatformCode);
        setManufacturer(dc.getManufacturer());
        setModel(dc.mDeviceName);
        setMac(dc.mMac);
        setPartnerNo(dc.mChannelID);
        setProductId(dc.mPID);
        // Device and start ids come from RequestManager and are stored as returned, without the
        // "0" fallback that the enter id gets.
        setDeviceId(getLogDeviceId());
        setEnterId(getEnterIdFromAppContext());
        setStartId(getStartIdFromAppContext());
    }
    
    /**
     * Logger.log calls this right after fillGlobleAppParams. Unlike the global step it leaves a
     * non-empty start time alone, so only unset items get the current time in milliseconds since
     * the epoch, as text.
     */
    public void fillRealTimeRarams() {
        setNetworkType(getNetworkTypeFromAppContext());
        setPassport(getPassportFromUserConstants());
        setFeeType(getFeetypeFromUserConstants());
        setIsNewUser(getNewUserFromAppContext());
        setHasSim(getSimStateFromAppContext());
        if (TextUtils.isEmpty(mStartTime)) {
            setStartTime(StringUtil.toString(System.currentTimeMillis()));
        }
    }
    
    /**
     * A null or empty enter id becomes "0", so this parameter is never blank.
     */
    private String getEnterIdFromAppContext()
    {
        String enterid = AppContext.getInstance().getEnterId();
        if (TextUtils.isEmpty(enterid)) {
            enterid = "0";
        }
        return enterid;
    }
    
    private String getLogDeviceId() {
        return RequestManager.getInstance().getDeviceId();
    }
    
    private String getStartIdFromAppContext() {
        return RequestManager.getInstance().getStartId();
    }

    // "-1": SIM state unknown, "0": no SIM, "1": any other state
    private static String getSimStateFromAppContext() {
        AppContext.getInstance();
        // Requires AppContext to return a TelephonyManager for this service name, since the result
        // is used directly.
        TelephonyManager mTelephonyManager = (TelephonyManager)AppContext.getSystemService(Context.TELEPHONY_SERVICE);
        String simStatus = null;
        // getSimState is read again for each comparison; states other than unknown and absent,
        // such as SIM_STATE_READY or SIM_STATE_PIN_REQUIRED, fall to the last branch.
        if (mTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN) {
            simStatus = "-1";
        } else if (mTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            simStatus = "0";
        } else {
            simStatus = "1";
        }
        return simStatus;
    }

    /**
     * Turns the AppContext boolean into "1" for a new user and "0" otherwise.
     */
    private static String getNewUserFromAppContext() {
        String isNewUserString;
        boolean isnewuser = AppContext.getInstance().isNewUser();
        if (isnewuser == true) {
            isNewUserString = "1";
        } else {
            isNewUserString = "0";
        }
        return isNewUserString;
    }

    private static String getNetworkTypeFromAppContext() {
        // Returned as RequestManager gives it, without a fallback for empty values.
        return RequestManager.getInstance().getNetworkStatusType();
    }

    /**
     * Null becomes "", so the passport never reaches the bean as null; an empty string stays
     * empty.
     */
    private static String getPassportFromUserConstants() {
        String pass = RequestManager.getInstance().getPassport();
        if (TextUtils.isEmpty(pass)) {
            pass = "";
        }
        return pass;
    }

    private static String getFeetypeFromUserConstants()
    {
        // Passed through as returned, with no default for a missing fee type.
        return RequestManager.getInstance().getFeetype();
    }
}
