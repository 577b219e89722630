// Stand-in for the ad SDK's landing-page view (the ad service is not rebuilt): a WebView under a title line that shows the page's title;
// web links load in place, other links go to the app's ActionRouter (app.webview's clients), downloads
// open a browser.
package com.sohu.adsdk.webview;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.webview.TitleWebViewClient;
import app.webview.TitleWebViewDownloadListener;

public class SohuTitleWebView extends LinearLayout {
    public final Context context;
    public final WebView contentWebView;
    /** Shows the page title. */
    public final TextView titleView;
    /** Handed to ActionRouter.handleUrl as fromSaaSInterior. */
    public boolean routeParams;

    public SohuTitleWebView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentWebView = new WebView(context);
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.setWebViewClient(new TitleWebViewClient(this));
        contentWebView.setDownloadListener(new TitleWebViewDownloadListener(this));
        addView(contentWebView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }
}
