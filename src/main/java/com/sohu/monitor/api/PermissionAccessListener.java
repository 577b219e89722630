package com.sohu.monitor.api;

import android.content.Context;

/**
 * 监听 SDK 权限使用情况。
 */
public interface PermissionAccessListener {

    /**
     * SDK 使用 Android 权限回调。
     * @param context SDK使用权限的Context对象
     * @param permission SDK使用的权限
     * @return 是否允许使用该权限
     */
    boolean permissionAccessed(Context context, String permission);
}
