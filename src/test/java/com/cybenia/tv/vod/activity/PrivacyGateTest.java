package com.cybenia.tv.vod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.view.PrivacyDialog;

import java.time.Duration;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** On the first start the privacy gate asks for consent; agreeing opens the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyGateTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void agreeingToThePrivacyDialogOpensTheLauncher() throws Exception {
        com.tordania.RendererBinding.register();
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Dialog dialog = null;
        for (long until = System.currentTimeMillis() + 10000; dialog == null && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull("the first start shows the privacy dialog", dialog);
        assertTrue(dialog instanceof PrivacyDialog);
        // it shows the privacy title and text of the server's config
        assertEquals("Privacy and user agreement", ((TextView) dialog.findViewById(R.id.privacy_title)).getText().toString());
        assertEquals("The app keeps your viewing history and favourites for your account. Accept to continue.",
                ((TextView) dialog.findViewById(R.id.msg_textview)).getText().toString());

        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("agreeing starts the home screen", next);
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
