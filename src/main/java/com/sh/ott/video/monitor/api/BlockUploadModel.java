/*
 * Holds the values reported with a network detection result: app version, channel, platform,
 * network type, an sdk value and four connection strings (SConnect, BConnect, AConnect, TConnect).
 * Every field is private and has one plain getter and one setter with no validation, so unset
 * strings read as null and unset ints as 0. An instance is what IDetectCallback.detectResult
 * receives alongside the success flag.
 */
package com.sh.ott.video.monitor.api;

public class BlockUploadModel {


    public String getAppChannel() {
        return appChannel;
    }

    /**
     * 应用版本号
     */
    private String appVer;
    public String getAppVer() {
        return appVer;
    }
    /**
     * 渠道号
     */
    private String appChannel;


    public int getPlat() {
        return plat;
    }

    /**
     * 网络类型
     */
    private int netWork;
    public int getNetWork() {
        return netWork;
    }
    /**
     * Stored as an int with no range check; the setter keeps whatever value it is given.
     */
    private int sdk;
    public int getSdk() {
        return sdk;
    }

    /**
     * 平台号
     */
    private int plat;


    /**
     * The four connection strings are stored exactly as set; nothing in this class parses or
     * checks them.
     */
    private String SConnect;
    public String getSConnect() {
        return SConnect;
    }


    private String BConnect;

    public String getBConnect() {
        return BConnect;
    }

    private String AConnect;
    public String getAConnect() {
        return AConnect;
    }

    private String TConnect;
    public String getTConnect() {
        return TConnect;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }


    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }


    public void setPlat(int plat) {
        this.plat = plat;
    }

    public void setNetWork(int netWork) {
        this.netWork = netWork;
    }

    public void setSConnect(String SConnect) {
        this.SConnect = SConnect;
    }

    public void setBConnect(String BConnect) {
        this.BConnect = BConnect;
    }


    public void setAConnect(String AConnect) {
        this.AConnect = AConnect;
    }

    public void setTConnect(String TConnect) {
        this.TConnect = TConnect;
    }

    public void setSdk(int sdk) {
        this.sdk = sdk;
    }

    @Override
    public String toString() {
        // Builds a one-line debug text of all fields in a fixed order; strings never set print as
        // null.
        return "sdk = " + sdk + " appVer = " + appVer +
                " appChannel = " + appChannel + " plat = " +
                plat + " netWork = " + netWork + " SConnect = " +
                SConnect + " BConnect = " + BConnect + " AConnect = "
                + AConnect + " TConnec = " + TConnect;
    }


}
