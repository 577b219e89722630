package com.cybenia.tv.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cybenia.vod.LooperWait;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.homepage.HomePageActivity;
import com.cybenia.vod.moudle.upgrade.db.upgrade.UpgradeInfoDBStorage;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;
import com.cybenia.vod.moudle.usercenter.activity.LoginPayActivity;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The legacy app's splash clears the stored launcher upgrade record, takes the members' tip
 * for the pay page from the server's start call, and when its three-second countdown ends it opens
 * the home page and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class SplashActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void countdownOpensHomePageAndUpgradeRecordIsCleared() throws Exception {
        UpgradeInfoDBStorage storage = new UpgradeInfoDBStorage(RuntimeEnvironment.getApplication().getContentResolver());
        UpgradeInfo info = new UpgradeInfo();
        info.type = UpgradeInfo.TYPE_LANCHER;
        info.version = "5.2.1.001";
        storage.saveUpgradeInfo(info);

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(storage.get(info._id));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(LooperWait.waitFor(() -> "Membership terms".equals(LoginPayActivity.mMemberTipTitle)));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    /** A splash closed before its countdown ends opens no home page afterwards. */
    @Test
    public void splashClosedBeforeCountdownOpensNoHomePage() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
