package com.cybenia.tv.vod.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: a subclass names its page in {@link #pageName} (or through
 * {@link #setPageName(String)}), and the time the page is shown is reported to the log SDK.
 */
public class BaseActivity extends FragmentActivity {
    protected String pageName;

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * A screen with EventBus handlers answers true: it is registered from onCreate to onDestroy.
     */
    protected boolean isEventBusAvailable() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventBusAvailable()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (isEventBusAvailable()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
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
