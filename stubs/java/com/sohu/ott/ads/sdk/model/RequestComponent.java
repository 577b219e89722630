// Stand-in for the ad SDK's request parameters (the ad service is not rebuilt).
package com.sohu.ott.ads.sdk.model;

import com.sohu.ott.ads.sdk.iterface.IVideoAdPlayer;

import java.util.HashMap;

public class RequestComponent {
    private String site;
    private String tuv;
    private String guid;
    private String vid;
    private String posCode;
    private String du;
    private String vc;
    private String pointInfo;
    private HashMap<String, String> extendParam;
    private IVideoAdPlayer player;

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getTuv() {
        return tuv;
    }

    public void setTuv(String tuv) {
        this.tuv = tuv;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPosCode() {
        return posCode;
    }

    public void setPosCode(String posCode) {
        this.posCode = posCode;
    }

    public String getDu() {
        return du;
    }

    public void setDu(String du) {
        this.du = du;
    }

    public String getVc() {
        return vc;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    public String getPointInfo() {
        return pointInfo;
    }

    public void setPointInfo(String pointInfo) {
        this.pointInfo = pointInfo;
    }

    public HashMap<String, String> getExtendParam() {
        return extendParam;
    }

    public void setExtendParam(HashMap<String, String> extendParam) {
        this.extendParam = extendParam;
    }

    public IVideoAdPlayer getPlayer() {
        return player;
    }

    public void setPlayer(IVideoAdPlayer player) {
        this.player = player;
    }
}
