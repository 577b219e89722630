/*
 * Routes link clicks inside the close-style ad web view. Only http and https pages load in the
 * view itself. Other non-empty URLs go to the action router with a CloseWebViewEventListener that
 * can pull some actions back into the view.
 */
package app.webview;

import app.debug.VodLogger;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.sohu.adsdk.webview.SohuCloseWebView;

import link.action.ActionRouter;

public final class CloseWebViewClient extends SslErrorWebViewClient {

    public final SohuCloseWebView webView;

    public CloseWebViewClient(SohuCloseWebView webView) {
        this.webView = webView;
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.e("SohuAdActivity", "shouldOverrideUrlLoading==" + url);
        try {
            if (!TextUtils.isEmpty(url)) {
                // web pages load in the view itself, other schemes go to the router
                if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
                    // Returning false lets the WebView load the page itself.
                    return false;
                }
                ActionRouter.handleUrl(this.webView.context, url, this.webView.routeParams, new CloseWebViewEventListener(this.webView));
            }
        } catch (Exception e) {
            VodLogger.logError(e);
        }
        // Returning true keeps the WebView from loading the URL. This covers empty URLs, routed
        // schemes and URLs whose routing threw.
        return true;
    }
}
