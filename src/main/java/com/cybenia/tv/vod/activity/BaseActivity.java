package com.cybenia.tv.vod.activity;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;

/**
 * Base of the app's screens: a subclass names its page in {@link #pageName} (or through
 * {@link #setPageName(String)}), and the time the page is shown is reported to the log SDK.
 */
public class BaseActivity extends FragmentActivity {
    protected String pageName;

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(pageName)) {
            RequestManager.getInstance().recordPageStart(pageName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(pageName)) {
            RequestManager.getInstance().recordPageEnd();
        }
    }
}
