package com.cybenia.tv.vod.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.account.UserSession;
import app.fragment.PhoneLoginFragment;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.AccountScreens;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cybenia.vod.LooperWait;
import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Phone login: the launcher's login entry opens the login screen; its phone tab takes the number
 * on its keypad, asks the passport to send a code by SMS and logs in with the code the phone got.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class PhoneLoginTest {
    private static final int[] KEYS = {R.id.login_input_0, R.id.login_input_1, R.id.login_input_2, R.id.login_input_3,
            R.id.login_input_4, R.id.login_input_5, R.id.login_input_6, R.id.login_input_7, R.id.login_input_8,
            R.id.login_input_9};
    private static String base;

    @BeforeClass
    public static void setUp() throws Exception {
        base = ContentServer.startShared().baseUrl();
        AccountScreens.androidCallbacks();
    }

    /** The login screen from the top bar, switched to its phone tab (the tab row takes focus), the code asked for the phone. */
    private static PhoneLoginFragment askCode(LoginActivity screen, String mobile) throws Exception {
        View[] row = new View[1];
        assertTrue(LooperWait.waitFor(() -> {
            for (int i = 0; i < screen.list.getChildCount(); i++) {
                TextView name = screen.list.getChildAt(i).findViewById(R.id.name);
                if ("Phone login".contentEquals(name.getText())) row[0] = screen.list.getChildAt(i);
            }
            return row[0] != null;
        }, 10000));
        row[0].requestFocus();
        assertTrue(LooperWait.waitFor(() -> screen.phoneCodeFragment.isVisible(), 5000));
        PhoneLoginFragment phone = screen.phoneCodeFragment;
        type(phone, mobile);
        phone.rootView.findViewById(R.id.get_msg_captcha).performClick();
        assertTrue(LooperWait.waitFor(() -> phone.inputStep == 2, 10000));
        return phone;
    }

    private static void type(PhoneLoginFragment phone, String digits) {
        for (char digit : digits.toCharArray()) {
            phone.rootView.findViewById(KEYS[digit - '0']).performClick();
        }
    }

    /** What the phone got by SMS: the code the server sent it last. */
    private static String smsCode(String mobile) throws Exception {
        JsonObject inbox = JsonParser.parseString(AccountScreens.call(base + "/sms/inbox.json?mobile=" + mobile, null)).getAsJsonObject();
        return inbox.getAsJsonObject("data").get("code").getAsString();
    }

    @Test
    public void phoneTabLogsInTheAccountOfThePhone() throws Exception {
        UserSession.clearUserInfo();
        LoginActivity screen = (LoginActivity) AccountScreens.openFromTopBar(R.id.login_view);
        PhoneLoginFragment phone = askCode(screen, "13800000001");
        assertFalse(UserSession.isLogin());

        type(phone, smsCode("13800000001"));
        assertTrue(LooperWait.waitFor(screen::isFinishing, 10000));
        assertTrue(UserSession.isLogin());
        assertEquals("viewer@local", UserSession.getPassport());
        assertEquals("Viewer", UserSession.getNickName());
    }

    /**
     * A code other than the one sent logs nobody in: the keypad asks for the code again, the screen
     * stays. The code sent then registers the phone, which no account had, and logs its new account in.
     */
    @Test
    public void wrongCodeIsRefusedTheSentOneRegistersThePhone() throws Exception {
        UserSession.clearUserInfo();
        LoginActivity screen = (LoginActivity) AccountScreens.openFromTopBar(R.id.login_view);
        PhoneLoginFragment phone = askCode(screen, "13900000002");
        String sent = smsCode("13900000002");
        type(phone, String.format("%06d", (Integer.parseInt(sent) + 1) % 1_000_000));
        assertEquals(3, phone.inputStep);

        assertTrue(LooperWait.waitFor(() -> phone.inputStep == 2, 10000));
        assertFalse(UserSession.isLogin());
        assertFalse(screen.isFinishing());

        type(phone, sent);
        assertTrue(LooperWait.waitFor(screen::isFinishing, 10000));
        assertEquals("13900000002@local", UserSession.getPassport());
    }

    /** A wrong code shows the passport's own text for its status (40101), not a shared one. */
    @Test
    public void wrongCodeShowsWhyItIsRefused() throws Exception {
        UserSession.clearUserInfo();
        LoginActivity screen = (LoginActivity) AccountScreens.openFromTopBar(R.id.login_view);
        PhoneLoginFragment phone = askCode(screen, "13900000003");
        type(phone, String.format("%06d", (Integer.parseInt(smsCode("13900000003")) + 1) % 1_000_000));
        assertTrue(LooperWait.waitFor(() -> phone.inputStep == 2, 10000));
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
    }
}
