package com.cybenia.vod.pushsystem.mipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.usercenter.activity.LoginPayActivity;
import com.cybenia.vod.moudle.usercenter.utils.LoginUserInformationHelper;
import com.xiaomi.mipush.sdk.MiPushMessage;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The legacy app's push: while the membership pay page waits for the phone, a login message that the push SDK
 * hands the manifest's receiver signs the user in on the page; after the phone's scan, leaving the
 * page unpaid asks first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class XMPushReceiverTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    private static final String LOGIN = "{\"type\":2,\"data\":{\"title\":\"login\",\"passport\":\"viewer@local\",\"auth_token\":\"t1\"}}";

    /** The membership pay page (type 3), waiting for the phone. */
    private static LoginPayActivity membershipPayPage() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoginPayActivity.class);
        start.putExtra("type", 3);
        return Robolectric.buildActivity(LoginPayActivity.class, start).setup().get();
    }

    /** Hands the manifest's receiver a message as the push SDK does, and lets the page take it. */
    private static void deliver(String content) throws InterruptedException {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        Intent delivered = new Intent();
        delivered.putExtra("message", message);
        new XMPushReceiver().onReceive(RuntimeEnvironment.getApplication(), delivered);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    @Test
    public void loginMessageSignsInOnThePayPage() throws Exception {
        LoginPayActivity pay = membershipPayPage();
        deliver(LOGIN);

        assertEquals("viewer@local", LoginUserInformationHelper.getHelper(pay).getLoginPassport());
        assertEquals(pay.getString(R.string.dialog_content4_text),
                ((TextView) pay.findViewById(R.id.dialog_content1_textview)).getText().toString());
    }

    /**
     * Once the phone has scanned the page's code and signed in, leaving the page unpaid asks first;
     * confirmed, the page closes.
     */
    @Test
    public void leavingAfterTheScanUnpaidAsksFirst() throws Exception {
        LoginPayActivity pay = membershipPayPage();
        deliver("{\"type\":1,\"data\":{\"title\":\"scan\"}}");
        deliver(LOGIN);

        pay.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pay.isFinishing());
        DialogFragment ask = (DialogFragment) pay.getFragmentManager().findFragmentByTag("exit_login_page");
        ask.getDialog().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(pay.isFinishing());
    }
}
