/*
 * Stores three channel-tab strings (default, forced and optional) in the TABLE_MANAGER_INFO
 * preference file through PrefUtil. Each has a setter, a getter and a clearing method, and the
 * three keys are independent of each other.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cybenia.tv.vod.lib.utils.PrefUtil;

import java.lang.ref.WeakReference;

public class TableManagerInfoHelper {
    /**
     * The Context is held weakly so this helper does not keep it alive. Once it is collected,
     * get() returns null, and PrefUtil receives that null.
     */
    private WeakReference<Context> mContext;
    private static final String TABLE_MANAGER_INFO = "TABLE_MANAGER_INFO";

    public TableManagerInfoHelper(Context context) {
        mContext = new WeakReference<>(context);
    }

    //写入默认频道数据
    public void putDefaultTabs(String defaultTabs) {
        // Null or empty input is stored as "", the same value the getters return when nothing was
        // saved, so clearing a tab and writing an empty one cannot be told apart.
        PrefUtil.putString(mContext.get(), TABLE_MANAGER_INFO, "defaultTabs", TextUtils.isEmpty(defaultTabs) ? "" : defaultTabs);
    }

    //写入我的频道数据
    public void putForcedTabs(String forcedTabs) {
        PrefUtil.putString(mContext.get(), TABLE_MANAGER_INFO, "forcedTabs", TextUtils.isEmpty(forcedTabs) ? "" : forcedTabs);
    }

    //写入候选频道数据
    public void putOptionalTabs(String optionalTabs) {
        PrefUtil.putString(mContext.get(), TABLE_MANAGER_INFO, "optionalTabs", TextUtils.isEmpty(optionalTabs) ? "" : optionalTabs);
    }

    public String getDefaultTabs() {
        return PrefUtil.getString(mContext.get(), TABLE_MANAGER_INFO, "defaultTabs", "");
    }

    public String getForcedTabs() {
        return PrefUtil.getString(mContext.get(), TABLE_MANAGER_INFO, "forcedTabs", "");
    }

    public String getOptionalTabs() {
        return PrefUtil.getString(mContext.get(), TABLE_MANAGER_INFO, "optionalTabs", "");
    }

    public void clearDefaultTabs() {
        PrefUtil.putString(mContext.get(), TABLE_MANAGER_INFO, "defaultTabs", "");
    }

    public void clearForcedTabs() {
        PrefUtil.putString(mContext.get(), TABLE_MANAGER_INFO, "forcedTabs", "");
    }

    public void clearOptionalTabs() {
        PrefUtil.putString(mContext.get(), TABLE_MANAGER_INFO, "optionalTabs", "");
    }
}
