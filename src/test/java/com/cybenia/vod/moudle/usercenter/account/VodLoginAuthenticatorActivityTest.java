package com.cybenia.vod.moudle.usercenter.account;

import static com.cybenia.vod.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.Views;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.usercenter.utils.LoginUserInformationHelper;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The legacy app's login: the login screen the legacy authenticator hands out for a new account signs the user
 * in with passport and password against the server, keeps the login and adds the account with its
 * token to the system's accounts, and then closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class VodLoginAuthenticatorActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    private static VodLoginAuthenticatorActivity loginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent login = new VodAuthenticator(app).addAccount(null, AccountGeneral.ACCOUNT_TYPE,
                AccountGeneral.AUTHTOKEN_TYPE_FULL_ACCESS, null, null).getParcelable(AccountManager.KEY_INTENT);
        return Robolectric.buildActivity(VodLoginAuthenticatorActivity.class, login).setup().get();
    }

    private static void typeAndLogin(VodLoginAuthenticatorActivity screen, String passport, String password) {
        ((EditText) screen.findViewById(R.id.user_name_text_view)).setText(passport);
        ((EditText) screen.findViewById(R.id.user_password_text_view)).setText(password);
        screen.findViewById(R.id.login_btn).performClick();
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void passwordLoginSignsInAndAddsTheAccount() throws Exception {
        VodLoginAuthenticatorActivity screen = loginScreen();
        typeAndLogin(screen, "viewer@local", "viewer-pass");
        Views.assertEachShowsItsWordApart(screen.findViewById(android.R.id.content), screen.findViewById(R.id.user_name_text_view),
                screen.findViewById(R.id.user_password_text_view), screen.findViewById(R.id.login_btn),
                screen.findViewById(R.id.login_root_qrcode_img), screen.findViewById(R.id.login_title));
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        LoginUserInformationHelper helper = LoginUserInformationHelper.getHelper(screen);
        assertTrue(helper.getIsLogin());
        assertEquals("viewer@local", helper.getLoginPassport());
        AccountManager accounts = AccountManager.get(screen);
        Account[] added = accounts.getAccountsByType(AccountGeneral.ACCOUNT_TYPE);
        assertEquals(1, added.length);
        assertEquals(helper.getLoginToken(), accounts.peekAuthToken(added[0], "Full access"));
    }

    /** A wrong password: the server refuses it, the screen stays open and the failed try counts toward the lock. */
    @Test
    public void wrongPasswordIsRefusedAndCounted() throws Exception {
        VodLoginAuthenticatorActivity screen = loginScreen();
        LoginUserInformationHelper helper = LoginUserInformationHelper.getHelper(screen);
        int failedBefore = helper.getPwdInputFailureCount();
        typeAndLogin(screen, "viewer@local", "not-the-password");
        waitFor(() -> helper.getPwdInputFailureCount() > failedBefore);

        assertEquals(failedBefore + 1, helper.getPwdInputFailureCount());
        assertFalse(screen.isFinishing());
    }
}
