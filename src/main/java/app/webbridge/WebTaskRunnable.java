/*
 * Runs one of two jobs chosen by the constructor. Mode 0 loads a script or URL string into a
 * weakly held web view, which is how JsEventTask returns callback results to the page. Mode 1
 * takes the next pending post from a PostQueue and hands it to an EventBus.
 */
package app.webbridge;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import app.core.DebugLog;
import md.EventBus;
import md.PendingPost;
import md.PostQueue;

/**
 * A runnable that loads a URL into a {@link WebView}, or delivers the next
 * pending post to an event bus.
 */
public final class WebTaskRunnable implements Runnable {

    public final int mode;
    public Object target;
    public final Object payload;

    /** Loads the injection request URL into the bound web view. */
    public WebTaskRunnable(WebView webView, String sendURL) {
        mode = 0;
        if (webView != null) {
            target = new WeakReference<>(webView);
        }
        payload = sendURL;
    }

    /** Delivers the next queued pending post to the event bus. */
    public WebTaskRunnable(EventBus eventBus) {
        mode = 1;
        payload = eventBus;
        target = new PostQueue();
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                String script = (String) payload;
                // An empty string, a null view reference or a collected view each end the task
                // without loading anything. A load failure is logged and not rethrown.
                if (TextUtils.isEmpty(script)) {
                    return;
                }

                WeakReference<WebView> viewReference = (WeakReference<WebView>) target;
                if (viewReference == null) {
                    return;
                }
                if (viewReference.get() != null) {
                    try {
                        Log.e("ADSDKCore", DebugLog.formatLog("%s, injectUrl = %s", "InjectRunnable", "" + script));
                        viewReference.get().loadUrl(script);
                    } catch (Throwable e) {
                        Log.d("ADSDKCore", DebugLog.formatLog("InjectRunnable", "inject failed!"));
                    }
                }
                break;
            }

            default: {
                PostQueue queue = (PostQueue) target;
                EventBus eventBus = (EventBus) payload;
                // The queue polled is the one created in the constructor. A null poll throws
                // IllegalStateException instead of delivering.
                PendingPost pendingPost = queue.poll();
                if (pendingPost == null) {
                    throw new IllegalStateException("No pending post available");
                } else {
                    eventBus.deliver(pendingPost);
                    return;
                }
            }
        }
    }
}
