package com.cybenia.tv.vod.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.account.UserSession;
import com.cybenia.tv.vod.account.AccountScreens;
import com.cybenia.tv.vod.activity.AccountLogOffActivity;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.vod.LooperWait;
import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J8, account log-off and forced logout: the privacy settings' log-off page stays open for a
 * logged-in account (it shows the account's code); once the phone has logged the account off, the session-expired broadcast (which the app's
 * HTTP interceptor sends) makes VodReceiver end the session and open the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class LogOffTest {
    private static String base;

    @BeforeClass
    public static void setUp() throws Exception {
        base = ContentServer.startShared().baseUrl();
        AccountScreens.androidCallbacks();
    }

    @Test
    public void loggedOffAccountIsLoggedOutByTheReceiver() throws Exception {
        UserSession.clearUserInfo();
        AccountScreens.logIn("guest@local");
        Activity page = AccountScreens.open(host -> host.startActivity(new Intent(host, AccountLogOffActivity.class)));
        LooperWait.run(1500);
        assertFalse(page.isFinishing());
        assertTrue(UserSession.isLogin());

        // The phone scans the code and logs the account off; the TV's next call finds its session gone.
        AccountScreens.call(base + "/accountCancel/confirm.json?passport=guest@local", null);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.sohu.app.receiver.token_expired"));
        assertTrue(LooperWait.waitFor(() -> !UserSession.isLogin(), 10000));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserSession.isVip());
    }
}
