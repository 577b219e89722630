package com.cybenia.tv.vod.lib.base;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;

/**
 * Base of the app's fragments: a fragment that names its sub-page has the time it is shown
 * reported to the log SDK.
 */
public class BaseFragment extends Fragment {
    private String mSubPageName;

    public void setSubPageName(String subPageName) {
        mSubPageName = subPageName;
    }

    public void recordSubPageStart(String subPageName) {
        RequestManager.getInstance().recordSubPageStart(subPageName);
    }

    public void recordSubPageEnd() {
        RequestManager.getInstance().recordSubPageEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(mSubPageName)) {
            recordSubPageStart(mSubPageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(mSubPageName)) {
            recordSubPageEnd();
        }
    }
}
