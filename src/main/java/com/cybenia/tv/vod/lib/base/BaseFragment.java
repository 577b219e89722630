package com.cybenia.tv.vod.lib.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments: a fragment that names its sub-page has the time it is shown
 * reported to the log SDK; one that says so is registered with EventBus while it exists (as
 * activity.BaseActivity does); each hears its view's attach and detach.
 */
public class BaseFragment extends Fragment implements View.OnAttachStateChangeListener {
    private String mSubPageName;

    /** Subclasses with @Subscribe handlers return true. */
    protected boolean isEventBusAvailable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventBusAvailable()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (isEventBusAvailable()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    /** The listener goes with the first detach, as the view goes with it. */
    @Override
    public void onViewDetachedFromWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
    }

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
