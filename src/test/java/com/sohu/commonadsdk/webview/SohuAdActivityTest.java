package com.sohu.commonadsdk.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The ad landing page opens the URL the ad click hands it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SohuAdActivityTest {

    @Test
    public void landingPageOpensTheAdUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SohuAdActivity.class)
                .putExtra("url", "http://land.example/ad?id=7");
        ActivityController<SohuAdActivity> controller = Robolectric.buildActivity(SohuAdActivity.class, intent).setup();
        SohuAdActivity activity = controller.get();

        WebView webView = findWebView(activity.getWindow().getDecorView());
        assertEquals("http://land.example/ad?id=7", shadowOf(webView).getLastLoadedUrl());

        controller.destroy();
    }

    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
