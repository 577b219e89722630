// Stand-in for the ad SDK's landing-page settings (the ad service is not rebuilt).
package com.sohu.adsdk.webview.utils;

public final class SohuWebViewConst {
    public static String UserAgent = "";

    private SohuWebViewConst() {
    }
}
