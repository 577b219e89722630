/*
 * Describes one playback request, built by a constructor or by setting its public fields, and
 * turns it into JSON text. toJsonString sends the ids, position, definition and flags plus the
 * passport and token fetched through LoginUserInformationHelper. toPlayUrl sends playUrl instead
 * of definition and login data. Both add mkey and presetPlayInfoURL only when those fields are
 * non-empty, and both return an empty string if building the JSON fails; deepCopy clones the
 * object by a Java serialization round trip.
 */
package com.cybenia.vod.moudle.play.entity;

import android.content.Context;
import android.text.TextUtils;

import com.cybenia.vod.moudle.usercenter.utils.LoginUserInformationHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;


@SuppressWarnings("FieldCanBeLocal")
public class VideoPlayEntity implements Serializable {

    private static final long serialVersionUID = -7224019111137743386L;

    public final static int ORDER_ASC = 0;

    public final static int ORDER_DESC = 1;

    public long sid;

    public int cid;
    public long vid;
    public int catecode;

    public String source = "0";

    public long position;
    /**
     * Default 21, which the four-argument constructor sets again; the six-argument constructor
     * takes the value from its argument instead.
     */
    public int definition = 21;



    /**
     * Starts at -1; neither JSON method writes playOrder or orderType.
     */
    public int playOrder = -1;
    public String playUrl;


    public String videoName;

    public int state = 0;


    public boolean isFromUserShop = false;

    public boolean isAdvertiseWorking = true;

    public boolean isP2PWorking;

    private boolean isSohuVip = false;
    private String mKey = null;
    public int orderType = ORDER_ASC;

    private int ottFee = 0;

    private String presetPlayInfoUrl;

    public long duration = 0;

    public final static int PLAY_DEFAULT = 0;

    public final static int PLAY_IMMEDIATELY = 1;

    public final static int PLAY_EPISODE = 2;

    public final static int PLAY_DEFINITION = 3;

    public final static int PLAY_OFFLINE = 4;



    public VideoPlayEntity() {
    }

    public VideoPlayEntity(long sid, int cid, long vid, int catecode) {
        this.sid = sid;
        this.cid = cid;
        this.vid = vid;
        this.catecode = catecode;
        this.position = 0;
        this.definition = 21;
    }

    /**
     * Sets position, ids and definition from the arguments; source, state, playOrder and the other
     * fields keep their initializers.
     */
    public VideoPlayEntity(long position, long sid, int definition, int cid, long vid, int catecode) {
        this.position = position;
        this.sid = sid;
        this.definition = definition;
        this.cid = cid;
        this.vid = vid;
        this.catecode = catecode;
    }

    public int getOttFee() {
        return ottFee;
    }

    public void setOttFee(int ottFee) {
        this.ottFee = ottFee;
    }

    /**
     * Some JSON keys differ from the field names: source becomes "video_source", mKey becomes
     * "mkey", presetPlayInfoUrl becomes "presetPlayInfoURL" and the login token becomes
     * "authorityKey", so a receiver must use these key names.
     */
    public String toJsonString(Context context) {
        String jsonStr = "";
        LoginUserInformationHelper loginUserInformationUtils = LoginUserInformationHelper.getHelper(context);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("position", position);
            jsonObject.put("sid", sid);
            jsonObject.put("definition", definition);
            jsonObject.put("cid", cid);
            jsonObject.put("vid", vid);
            jsonObject.put("catecode", catecode);
            jsonObject.put("video_source", source);
            // Passport and token are each added only when the helper returns non-empty text, so
            // when the helper has neither, the JSON carries no login keys.
            if (!TextUtils.isEmpty(loginUserInformationUtils.getLoginPassport())) {
                jsonObject.put("passport", loginUserInformationUtils.getLoginPassport());
            }
            if (!TextUtils.isEmpty(loginUserInformationUtils.getLoginToken())) {
                jsonObject.put("authorityKey", loginUserInformationUtils.getLoginToken());
            }
            jsonObject.put("isSohuVip", isSohuVip());
            jsonObject.put("isAdvertiseWorking", isAdvertiseWorking);
            jsonObject.put("isP2PWorking", isP2PWorking);
            if (!TextUtils.isEmpty(mKey)) {
                jsonObject.put("mkey", mKey);
            }
            if (!TextUtils.isEmpty(presetPlayInfoUrl)) {
                jsonObject.put("presetPlayInfoURL", presetPlayInfoUrl);
            }
            jsonStr = jsonObject.toString();
        } catch (JSONException e) {
            // After the stack trace is printed, the method returns the initial empty string, not
            // partial JSON.
            e.printStackTrace();
        }
        return jsonStr;

    }

    /**
     * Unlike toJsonString, it needs no Context and sends no login data; with org.json, a null
     * playUrl or source removes that key instead of writing null.
     */
    public String toPlayUrl() {
        String jsonStr = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("position", position);
            jsonObject.put("playurl", playUrl);
            jsonObject.put("video_source", source);
            jsonObject.put("sid", sid);
            jsonObject.put("vid", vid);
            jsonObject.put("cid", cid);
            jsonObject.put("catecode", catecode);
            jsonObject.put("isSohuVip", isSohuVip());
            jsonObject.put("isAdvertiseWorking", isAdvertiseWorking);
            jsonObject.put("isP2PWorking", isP2PWorking);
            if (!TextUtils.isEmpty(mKey)) {
                jsonObject.put("mkey", mKey);
            }
            if (!TextUtils.isEmpty(presetPlayInfoUrl)) {
                jsonObject.put("presetPlayInfoURL", presetPlayInfoUrl);
            }
            jsonStr = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    public boolean isSohuVip() {
        return isSohuVip;
    }

    public void setSohuVip(boolean isSohuVip) {
        this.isSohuVip = isSohuVip;
    }

    public void setMKey(String mKey) {
        this.mKey = mKey;
    }

    public void setPresetPlayInfoUrl(String presetPlayInfoUrl) {
        this.presetPlayInfoUrl = presetPlayInfoUrl;
    }

    /**
     * Writes this object to an in-memory byte stream and reads it back, so every field, private
     * ones included, is copied into a new instance; callers cast the Object result back to
     * VideoPlayEntity.
     */
    public Object deepCopy() {
        ByteArrayOutputStream bos = null;
        ObjectOutputStream oos = null;
        ByteArrayInputStream bis = null;
        ObjectInputStream ois = null;
        Object obj = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(this);
            bis = new ByteArrayInputStream(bos.toByteArray());
            ois = new ObjectInputStream(bis);
            obj = ois.readObject();
        } catch (Exception e) {
            obj = null;
        }
        return obj;
    }


}
