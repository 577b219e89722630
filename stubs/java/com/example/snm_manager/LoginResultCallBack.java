// Stand-in for a missing class of the partner's (South Media) licence SDK (com.example.snm_manager), which no
// registry serves; DataManager, its login call, is in src/main/java.
package com.example.snm_manager;

/** Result of DataManager.getlogin: "998" (refused) or "000", or the failure message. */
public interface LoginResultCallBack {
    void onResultCallBack(String result);

    void onErrorCallBack(String message);
}
