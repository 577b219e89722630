// Stand-in for the ad SDK's landing-page view (the ad service is not rebuilt): a full-size WebView;
// web links load in place, other links go to the app's ActionRouter (app.webview's clients), downloads
// open a browser.
package com.sohu.adsdk.webview;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.webview.CloseWebViewClient;
import app.webview.CloseWebViewDownloadListener;

public class SohuCloseWebView extends LinearLayout {
    public final Context context;
    public final WebView contentWebView;
    /** Handed to ActionRouter.handleUrl as fromSaaSInterior. */
    public boolean routeParams;

    public SohuCloseWebView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        contentWebView = new WebView(context);
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.setWebViewClient(new CloseWebViewClient(this));
        contentWebView.setDownloadListener(new CloseWebViewDownloadListener(this));
        addView(contentWebView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }
}
