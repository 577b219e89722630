/*
 * A lazily created singleton holds a debug flag. Static entry points set that flag through the
 * instance, hand login credentials and a listener to LoginManager, and clear LocalInfo on logout.
 */
package com.sohu.qianfanott;

import com.sohu.qianfanott.user.LocalInfo;
import com.sohu.qianfanott.user.login.LoginManager;

public class QianFanOtt {

    public static QianFanOtt sInstance;

    private boolean isDebug;

    private QianFanOtt(){
    }

    /**
     * The outer null check skips the lock once an instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static QianFanOtt getInstance() {
        if (sInstance == null) {
            synchronized (QianFanOtt.class) {
                if (sInstance == null) {
                    sInstance = new QianFanOtt();
                }
            }
        }
        return sInstance;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    /**
     * 设置日志开关
     */
    public static void setDebugMode(boolean isOpen) {
        // This goes through getInstance, so the first call creates the singleton if it does not
        // exist yet.
        QianFanOtt.getInstance().setDebug(isOpen);
    }

    /**
     * ottlib登录成功调这个login方法, 登出同步调用logout方法:
     */
    public static void updateLogin(String loginPassport, String loginToken, String appid, String gid, LoginManager.LoginListener listener) {
        LoginManager.updateLogin(loginPassport, loginToken, appid, gid, listener);
    }

    public static void logout() {
        // Logout only clears LocalInfo and does not call LoginManager.
        LocalInfo.clear();
    }
}
