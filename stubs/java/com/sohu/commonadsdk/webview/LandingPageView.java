// Stand-in for the ad SDK's landing-page view (the ad service is not rebuilt): a full-size
// WebView that opens the ad's landing URL and tells its close listener when the page closes
// itself (window.close()).
package com.sohu.commonadsdk.webview;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.sohu.adsdk.webview.SohuWebViewClient;

public class LandingPageView extends FrameLayout {
    private final WebView webView;
    private LandingCloseListener closeListener;

    public LandingPageView(Context context) {
        super(context);
        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new SohuWebViewClient() {
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                if (closeListener != null) closeListener.onClose();
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The page's WebView. */
    public WebView getWebView() {
        return webView;
    }

    /** Opens the landing URL; an empty one opens nothing. */
    public void loadUrl(String url) {
        if (url != null && !url.isEmpty()) webView.loadUrl(url);
    }

    public void setCloseListener(LandingCloseListener listener) {
        closeListener = listener;
    }

    /** Releases the WebView. */
    public void release() {
        removeView(webView);
        webView.destroy();
    }
}
