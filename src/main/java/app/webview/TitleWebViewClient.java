/*
 * Drives the title-style ad web view. It keeps the view's title label in step with page loading
 * and routes non-web links like the close-style client does. It uses a TitleWebViewEventListener,
 * which can load some routed actions back into the content WebView.
 */
package app.webview;

import app.debug.VodLogger;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.sohu.adsdk.webview.SohuTitleWebView;

import link.action.ActionRouter;

public final class TitleWebViewClient extends SslErrorWebViewClient {

    public final SohuTitleWebView webView;

    public TitleWebViewClient(SohuTitleWebView webView) {
        this.webView = webView;
    }

    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (this.webView.titleView != null) {
            // Once loading ends, the label shows the page's own title, read from the WebView that
            // reported the event.
            this.webView.titleView.setText(webView.getTitle());
        }
    }

    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        if (this.webView.titleView != null) {
            // While a page loads, the label shows a loading placeholder until onPageFinished
            // replaces it.
            this.webView.titleView.setText("网页加载中...");
        }
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.e("SohuAdActivity", "shouldOverrideUrlLoading==" + url);
        try {
            if (!TextUtils.isEmpty(url)) {
                // web pages load in the view itself, other schemes go to the router
                if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
                    // Returning false lets the WebView load http and https pages itself.
                    return false;
                }
                ActionRouter.handleUrl(this.webView.context, url, this.webView.routeParams, new TitleWebViewEventListener(this.webView));
            }
        } catch (Exception e) {
            VodLogger.logError(e);
        }
        // True stops the WebView from loading the URL. This covers empty URLs, routed schemes and
        // URLs whose routing threw.
        return true;
    }
}
