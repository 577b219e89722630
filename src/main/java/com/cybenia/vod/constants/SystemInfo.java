/*
 * Keeps one lazily created instance holding screen height and width, a Thread stored as the UI
 * thread, and the versinName, versionCode and serverCode strings. Values stay 0 or null until some
 * caller sets them, and every getter returns whatever was last set.
 */
package com.cybenia.vod.constants;

public class SystemInfo {
    private static SystemInfo INFO;
    private int screenHeight;
    private int screenWidth;
    private Thread mUiThread;
    private String versionCode;
    private String serverCode;
    private String versinName;

    private SystemInfo() {

    }

    /**
     * Synchronized, so threads racing on the first call still share the one instance.
     */
    public static synchronized SystemInfo getInfo() {
        if (INFO == null) {
            INFO = new SystemInfo();
        }

        return INFO;
    }

    public String getVersinName() {
        return versinName;
    }

    public void setVersinName(String versinName) {
        this.versinName = versinName;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public Thread getUiThread() {
        return mUiThread;
    }

    public void setUiThread(Thread uiThread) {
        this.mUiThread = uiThread;
    }

}
