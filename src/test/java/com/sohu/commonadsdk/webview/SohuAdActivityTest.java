package com.sohu.commonadsdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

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

    @Test
    public void backingOutOfTheCertificateDialogCancelsTheLoad() {
        final boolean[] cancelled = {false};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        ActivityController<SohuAdActivity> controller = certificateErrorShown(handler);

        // The back key cancels the dialog without pressing either button.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);

        controller.destroy();
    }

    @Test
    public void certificateErrorNeverLoadsThePage() {
        final boolean[] proceeded = {false};
        final boolean[] cancelled = {false};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }

            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        ActivityController<SohuAdActivity> controller = certificateErrorShown(handler);

        // The user presses the dialog's first button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(proceeded[0]);
        assertTrue(cancelled[0]);

        controller.destroy();
    }

    /** The landing page of an https ad whose load met an untrusted certificate, answered by handler. */
    private static ActivityController<SohuAdActivity> certificateErrorShown(SslErrorHandler handler) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SohuAdActivity.class)
                .putExtra("url", "https://land.example/ad?id=7");
        ActivityController<SohuAdActivity> controller = Robolectric.buildActivity(SohuAdActivity.class, intent).setup();
        WebView webView = findWebView(controller.get().getWindow().getDecorView());
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler,
                new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, "https://land.example/ad?id=7"));
        return controller;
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
