package com.cybenia.tv.vod.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cybenia.tv.vod.lib.api.OkHttpClientInstance;
import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The privacy pages of the settings: the page of the chosen type is looked up in the
 * address list the server gives (common/getConfigInfo, key user_privacy_web_url) and loaded in
 * the WebView; a type the list lacks, or none, shows the error text instead.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ShowPrivacyWebViewActivityTest {

    /** What SohuAppUtil.init does for requests once the privacy consent is given. */
    @Before
    public void startTheRequestClientAsAfterTheConsent() {
        OkHttpClientInstance.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void thePageOfTheChosenTypeLoadsFromTheServersList() throws Exception {
        ContentServer server = ContentServer.startShared();
        ShowPrivacyWebViewActivity page = open("permission");
        String loaded = waitForLoad(page);
        assertEquals(server.baseUrl() + "/h5/privacy/permission.html", loaded);
        // the page is loaded into the WebView that fills its container, the whole screen
        View container = page.getBinding().webContainerLayout;
        assertEquals(container, page.getWebView().getParent());
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, page.getWebView().getLayoutParams().height);
        assertEquals(page.getWindow().getDecorView().getHeight() - 2 * page.getWindow().getDecorView().getPaddingTop(), container.getHeight());
    }

    @Test
    public void aTypeTheListLacksShowsTheErrorText() throws Exception {
        ContentServer.startShared();
        ShowPrivacyWebViewActivity page = open("no-such-page");
        long end = System.currentTimeMillis() + 10_000;
        while (page.getBinding().webContainerLayout.getVisibility() != View.GONE
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertShowsError(page);
        assertNull(shadowOf(page.getWebView()).getLastLoadedUrl());
        // the error text in the screen, under no control
        com.cybenia.vod.Views.assertEachShowsItsWordApart(page.findViewById(android.R.id.content), page.getBinding().tvError);
        assertEquals(View.GONE, page.getBinding().pbLoading.getVisibility());
        assertEquals(View.GONE, page.getBinding().testBtn.getVisibility());
    }

    @Test
    public void noTypeShowsTheErrorTextWithoutAsking() {
        ShowPrivacyWebViewActivity page = open(null);
        assertShowsError(page);
    }

    private static void assertShowsError(ShowPrivacyWebViewActivity page) {
        assertEquals(View.GONE, page.getBinding().webContainerLayout.getVisibility());
        assertEquals(View.VISIBLE, page.getBinding().tvError.getVisibility());
        assertEquals(page.getString(com.cybenia.tv.vod.R.string.home_loading_error),
                page.getBinding().tvError.getText().toString());
    }

    /** Starts the page as its callers do (ShowPrivacyWebViewActivity.start from a screen). */
    private static ShowPrivacyWebViewActivity open(String type) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShowPrivacyWebViewActivity.Companion.start(caller, type);
        Intent started = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(ShowPrivacyWebViewActivity.class, started).setup().get();
    }

    private static String waitForLoad(ShowPrivacyWebViewActivity page) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (shadowOf(page.getWebView()).getLastLoadedUrl() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shadowOf(page.getWebView()).getLastLoadedUrl();
    }
}
