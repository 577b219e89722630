/*
 * Bean for play-quality events that adds player, definition, error, timing, CDN and buffering
 * fields to the shared LogItem fields. All values are kept as strings, with int overloads for
 * player type, definition and buffer count converted by StringUtil. fillParams maps 34 fields to
 * short query keys in a fixed order. Passport, fee type, SIM state, MAC and new-user flag are
 * filled on the bean but not sent by this class. The item asks for real-time sending, not
 * heartbeat sending.
 */
package com.valsaro.base.logsystem.bean;

import com.valsaro.base.utils.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayQualityLogItem extends LogItem
{
    private static final long serialVersionUID = -8515515333801342368L;
    private String mPlayerType = "";
    private String mVideoDefinition = "";
    private String mCode = "";
    private String mError = "";
    private String mDuration = "";
    private String mCatonTime = "";
    /**
     * Defaults to "0" rather than empty, so isp2p is sent as "0" unless a caller sets it.
     */
    private String mIsP2p = "0";
    private String mCdnId = "";
    private String mCdnIp = "";
    private String mClientIp = "";
    private String mDuFile = "";
    private String mCdnFile = "";
    private String mHttpCode = "";
    private String mBufferNum = "";
    private String mPlayId = "";
    private String mCttime = "";
    private String mTip = "";
    private String mOther = "";
    /**
     * The item type set here is what Logable.toUrl hands to LoggerUtil to choose the base URL.
     */
    public PlayQualityLogItem()
    {
        mItemType = Logable.ITEM_TYPE_PLAY_QUALITY;
    }

    
    public String getCode()
    {
        return mCode;
    }

    public void setCode(String code)
    {
        this.mCode = code;
    }
    
    public String getError()
    {
        return mError;
    }

    public void setError(String error)
    {
        this.mError = error;
    }
    
    public String getDuration()
    {
        return mDuration;
    }

    public void setDuration(String duration)
    {
        this.mDuration = duration;
    }
    
    public String getCatonTime()
    {
        return mCatonTime;
    }

    public void setCatonTime(String catonTime)
    {
        this.mCatonTime = catonTime;
    }
    
    public String getIsP2p()
    {
        return mIsP2p;
    }

    public void setIsP2p(String isP2p)
    {
        this.mIsP2p = isP2p;
    }
    
    public String getCdnId()
    {
        return mCdnId;
    }

    public void setCdnId(String cdnId)
    {
        this.mCdnId = cdnId;
    }
    
    public String getCdnIp()
    {
        return mCdnIp;
    }

    public void setCdnIp(String cdnIp)
    {
        this.mCdnIp = cdnIp;
    }
    
    public String getClientIp() {
        return mClientIp;
    }

    public void setClientIp(String clientIp) {
        this.mClientIp = clientIp;
    }

    public String getDuFile()
    {
        return mDuFile;
    }

    public void setDuFile(String duFile)
    {
        this.mDuFile = duFile;
    }
    
    public String getCdnFile()
    {
        return mCdnFile;
    }

    public void setCdnFile(String cdnFile)
    {
        this.mCdnFile = cdnFile;
    }
    
    public String getHttpCode()
    {
        return mHttpCode;
    }

    public void setHttpCode(String httpCode)
    {
        this.mHttpCode = httpCode;
    }
    
    public String getBufferNum()
    {
        return mBufferNum;
    }

    /**
     * Numeric overload so callers need not convert; the field itself stays a string like every
     * other.
     */
    public void setBufferNum(int bufferNum) {
        this.mBufferNum = StringUtil.toString(bufferNum);
    }
    
    public void setBufferNum(String bufferNum)
    {
        this.mBufferNum = bufferNum;
    }
    
    public String getPlayId()
    {
        return mPlayId;
    }

    public void setPlayId(String playId)
    {
        this.mPlayId = playId;
    }
    
    public String getCttime()
    {
        return mCttime;
    }

    public void setCttime(String cttime)
    {
        this.mCttime = cttime;
    }
    
    public String getTip() {
        return mTip;
    }

    public void setTip(String tip) {
        this.mTip = tip;
    }
    
    public String getOther()
    {
        return mOther;
    }

    public void setOther(String mOther)
    {
        this.mOther = mOther;
    }
    
    public String getPlayerType()
    {
        return mPlayerType;
    }

    public void setPlayerType(int playerType) {
        this.mPlayerType = StringUtil.toString(playerType);
    }
    
    public void setPlayerType(String playerType)
    {
        this.mPlayerType = playerType;
    }
    
    public String getVideoDefinition()
    {
        return mVideoDefinition;
    }

    public void setVideoDefinition(int videoDefinition) {
        this.mVideoDefinition = StringUtil.toString(videoDefinition);
    }
    
    public void setVideoDefinition(String videoDefinition)
    {
        this.mVideoDefinition = videoDefinition;
    }
    
    @Override
    public Map<String, String> fillParams()
    {
        // LinkedHashMap keeps insertion order, so keys appear in the URL exactly in the order of
        // these puts; reordering them changes the request string.
        final Map<String, String> params = new LinkedHashMap<String, String>();
        // uid carries the device id that fillGlobleAppParams took from RequestManager.
        params.put("uid", getDeviceId());
        params.put("poid", getProductId());
        params.put("plat", getPlatform());
        params.put("sver", getClientVersion());
        params.put("os", getOperatingSystem());
        params.put("sysver", getOperatingSystemVersion());
        params.put("net", getNetworkType());
        params.put("playmode", getPlayerType());
        // Keys do not follow field names: the album id goes out as sid and the model further down
        // as pn.
        params.put("sid", getAlbumId());
        params.put("vid", getVideoId());
        params.put("ltype", getLivePlayType());
        params.put("pn", getModel());
        // The video definition is sent under the key version; the client version goes out
        // separately as sver.
        params.put("version", getVideoDefinition());
        params.put("code", getCode());
        params.put("error", getError());
        params.put("duration", getDuration());
        // The caton time field is sent under the key ct.
        params.put("ct", getCatonTime());
        params.put("isp2p", getIsP2p());
        params.put("cdnid", getCdnId());
        params.put("cdnip", getCdnIp());
        params.put("clientip", getClientIp());
        params.put("duFile", getDuFile());
        params.put("cdnFile", getCdnFile());
        // time is the start time, which fillRealTimeRarams sets to the current milliseconds when
        // it is still empty.
        params.put("time", getStartTime());
        params.put("httpcode", getHttpCode());
        // The buffer count goes out under the key buffernm.
        params.put("buffernm", getBufferNum());
        params.put("startid", getStartId());
        params.put("playid", getPlayId());
        params.put("cttime", getCttime());
        params.put("vtype", getVtype());
        params.put("tip", getTip());
        params.put("catecode", getGlobleCategoryCode());
        params.put("other", getOther());
        // Values are not encoded here; Logable.paramsToUrl encodes them, and any null value, such
        // as an unset new-user style field, appears as the text "null".
        params.put("isdrm", getmIsDRM());
        return params;
    }

    /**
     * Returns true while needSendByHeartbeat returns false, so the item is flagged for immediate
     * sending only.
     */
    @Override
    public boolean needSendRealtime()
    {
        return true;
    }

    @Override
    public boolean needSendByHeartbeat()
    {
        return false;
    }
}
