/*
 * Mutable holder for one connectivity-detection result, carrying SDK, app version and channel,
 * platform, network type and four connect strings. It is handed to IDetectCallback.detectResult
 * and filled through plain setters that do no validation.
 */
package com.sohu.monitor.api;

public class BlockUploadModel {
    private int sdk;
    private String appVer;
    private String appChannel;
    private int plat; // 平台
    private int netWork;//网络环境
    /**
     * SConnect, BConnect, AConnect and TConnect are stored and returned as given; nothing in this
     * class parses or checks them, and any that are never set stay null.
     */
    private String SConnect;
    private String BConnect;
    private String AConnect;
    private String TConnect;

    public String getAConnect() {
        return AConnect;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppVer() {
        return appVer;
    }

    public String getBConnect() {
        return BConnect;
    }

    public int getNetWork() {
        return netWork;
    }

    public int getPlat() {
        return plat;
    }

    public String getSConnect() {
        return SConnect;
    }

    public int getSdk() {
        return sdk;
    }

    public String getTConnect() {
        return TConnect;
    }

    public void setAConnect(String AConnect) {
        this.AConnect = AConnect;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setBConnect(String BConnect) {
        this.BConnect = BConnect;
    }

    public void setNetWork(int netWork) {
        this.netWork = netWork;
    }

    public void setPlat(int plat) {
        this.plat = plat;
    }

    public void setSConnect(String SConnect) {
        this.SConnect = SConnect;
    }

    public void setSdk(int sdk) {
        this.sdk = sdk;
    }

    public void setTConnect(String TConnect) {
        this.TConnect = TConnect;
    }

    @Override
    public String toString() {
        // Builds one space-separated "name = value" line from all nine fields, printing null for
        // unset strings and 0 for unset ints, so it suits logging rather than parsing.
        return  ("sdk = " + sdk
                    + " appVer = " + appVer
                    + " appChannel = " + appChannel
                    + " plat = " + plat
                    + " netWork = " + netWork
                    + " SConnect = " + SConnect
                    + " BConnect = " + BConnect
                    + " AConnect = " + AConnect
                    + " TConnec = " + TConnect);
    }
}
