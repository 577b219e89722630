package com.sh.ott.video.monitor.api;

import android.content.Context;

/**
 * 权限接口
 */
public interface PermissionAccessListener {

    /**
     * 请求权限
     *
     * @return return true if success
     */
    boolean permissionAccessed(Context context, String requestPermission);

}
