/*
 * Holds the host framework version as one compile-time constant.
 */
package com.sohu.android.plugin;

public class FrameworkBuild {
    /**
     * 宿主框架版本号
     */
    public static final int FRAMEWORK_VERSION = 32;
}
