package com.cybenia.vod.pushsystem.mipush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
 * J22 push: while the membership pay page waits for the phone, a login message that the push SDK
 * hands the manifest's receiver signs the user in on the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class XMPushReceiverTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void loginMessageSignsInOnThePayPage() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoginPayActivity.class);
        start.putExtra("type", 3);
        LoginPayActivity pay = Robolectric.buildActivity(LoginPayActivity.class, start).setup().get();

        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"type\":2,\"data\":{\"title\":\"login\",\"passport\":\"viewer@local\",\"auth_token\":\"t1\"}}");
        Intent delivered = new Intent();
        delivered.putExtra("message", message);
        new XMPushReceiver().onReceive(RuntimeEnvironment.getApplication(), delivered);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }

        assertEquals("viewer@local", LoginUserInformationHelper.getHelper(pay).getLoginPassport());
        assertEquals(pay.getString(R.string.dialog_content4_text),
                ((TextView) pay.findViewById(R.id.dialog_content1_textview)).getText().toString());
    }
}
