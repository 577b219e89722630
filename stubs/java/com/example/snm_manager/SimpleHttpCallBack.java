// Stand-in for a missing class of the partner's (South Media) licence SDK (com.example.snm_manager), which no
// registry serves; DataManager, its login call, is in src/main/java.
package com.example.snm_manager;

/** Answer of NetWorkUtils.get: the response body, or why the request failed. */
public interface SimpleHttpCallBack {
    void onSuccess(String body);

    void onFailure(String message);
}
