/*
 * Holds the application context and a weak reference to a close listener, and merges host JSON
 * into the shared HostConfigMap.
 */
package app.presenter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.compress.MmkvUtils;
import app.compress.StringUtils;
import app.debug.VodLogger;
import app.ui2.OnCloseListener;


import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.report.HostConfigMap;

public final class HostConfigHelper {

    public final Context appContext;

    /**
     * The listener is held weakly so the helper does not keep it alive; once it is collected,
     * notifyRequestDone only logs.
     */
    public final WeakReference<OnCloseListener> viewRef;

    public HostConfigHelper(FragmentActivity activity, OnCloseListener listener) {
        this.appContext = activity.getApplicationContext();
        this.viewRef = new WeakReference<>(listener);
    }

    public final void notifyRequestDone() {
        trace.FocusAnimator.logEvent("ad_request_dispatch");
        if (viewRef != null) {
            OnCloseListener view = viewRef.get();
            if (view != null) view.onClose();
        }
    }

    /**
     * Decodes the JSON into a raw HashMap and adds it to HostConfigMap.hosts, replacing entries
     * with the same key and keeping the others. Empty input is skipped, and parse errors only
     * print a stack trace.
     */
    public final void applyHostJson(String jsonLike) {
        if (!StringUtils.isEmpty(jsonLike)) {
            try {
                HashMap map = new Gson().fromJson(jsonLike, HashMap.class);
                app.ads.AdSdk.getInstance();
                HostConfigMap.hosts.putAll(map);
                VodLogger.info("host json : ".concat(MmkvUtils.getString("ott_host", "")));
                VodLogger.info("host map : " + map.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
