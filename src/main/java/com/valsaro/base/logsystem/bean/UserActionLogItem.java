/*
 * Describes one user-action log entry. Setters store every value as a string, and the int
 * overloads convert through StringUtil.toString. fillParams turns the entry, plus inherited device
 * and session fields, into an ordered map keyed by short request names. The sending side asks
 * needSendRealtime and needSendByHeartbeat when the entry should go out, and only a few action ids
 * qualify for real-time sending.
 */
package com.valsaro.base.logsystem.bean;

import com.valsaro.base.utils.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <br>类描述:用户行为日志项
 */
public class UserActionLogItem extends LogItem {
    private static final long serialVersionUID = -6826197618305974764L;
    private String mActionProp; //操作属性
    private String mActionValue = "";   //扩展字段
    private String mActionId = "";
    public UserActionLogItem() {
        // Item type 0 marks this entry as a user action. The action property starts as the
        // converted value of 1 until a setter replaces it.
        mItemType = 0;
        mActionProp = StringUtil.toString(1);
    }
    public String getActionProp() {
        return mActionProp;
    }

    /**
     * 设置操作属性
     *
     * @param actionProp
     */
    public void setActionProp(int actionProp) {
        mActionProp = StringUtil.toString(actionProp);
    }

    public void setActionProp(String actionProp) {
        this.mActionProp = actionProp;
    }

    public String getActionValue() {
        return mActionValue;
    }

    public void setActionValue(String actionValue) {
        this.mActionValue = actionValue;
    }
    @Override
    public String getParentActionId() {
        return mParentActionId;
    }

    public String getActionId() {
        return mActionId;
    }

    /**
     * 设置操作id
     *
     * @param actionId
     */
    public void setActionId(int actionId) {
        mActionId = StringUtil.toString(actionId);
    }

    public void setActionId(String actionId) {
        this.mActionId = actionId;
    }
    @Override
    public Map<String, String> fillParams() {
        // LinkedHashMap keeps keys in insertion order, so the parameters come out in the order
        // listed below. The action id travels under the key url and the action property under
        // type.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", getDeviceId());
        params.put("url", getActionId());
        params.put("passport", getPassport());
        params.put("mtype", getPlatform());
        params.put("ltype", getLivePlayType());
        params.put("cv", getClientVersion());
        params.put("mos", getOperatingSystem());
        params.put("mosv", getOperatingSystemVersion());
        params.put("pro", getProductId());
        params.put("mfo", getManufacturer());
        params.put("mfov", getModel());
        params.put("webtype", getNetworkType());
        params.put("vid", getVideoId());
        params.put("time", getStartTime());
        params.put("memo", getExtraInfo());
        params.put("type", getActionProp());
        params.put("channelid", getPartnerNo());
        params.put("value", getActionValue());
        params.put("sim", getHasSim());
        params.put("playlistid", getAlbumId());
        params.put("catecode", getGlobleCategoryCode());
        params.put("preid", getParentActionId());
        params.put("newuser", getIsNewUser());
        params.put("enterid",getEnterId());
        params.put("startid",getStartId());
        params.put("loc",getLocation());

        return params;
    }

    @Override
    public boolean needSendRealtime() {
        // This is true only for the three listed ids. Each is converted with the same
        // StringUtil.toString that setActionId(int) uses, so setActionId(2002) matches here.
        return StringUtil.toString(1002).equals(mActionId)
                || StringUtil.toString(2002).equals(mActionId)
                || StringUtil.toString(2003).equals(mActionId);
    }

    @Override
    public boolean needSendByHeartbeat() {
        return true;
    }
}
