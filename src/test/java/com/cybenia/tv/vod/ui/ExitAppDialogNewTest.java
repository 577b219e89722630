package com.cybenia.tv.vod.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import contentserver.ContentServer;

/** The older home's exit dialog: its exit reports the session's length (event 1005) before the app exits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ExitAppDialogNewTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void exitReportsTheSecondsSinceTheStartNotSinceTheLastReport() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RequestManager.getInstance().init(host.getApplicationContext(), false, "");
        Thread.sleep(1100);
        ExitAppDialogNew dialog = new ExitAppDialogNew(host);
        dialog.setExitAppListener(new ExitAppDialogNew.ExitAppListener() {
            @Override
            public void exitApp() {
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
        dialog.findViewById(R.id.exit_play).performClick();

        String memo = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(RequestManager.TAG)) {
            Matcher end = Pattern.compile("[?&]url=1005&.*memo=(\\d+)|[?&]memo=(\\d+)&.*url=1005").matcher(item.msg);
            if (end.find()) {
                memo = end.group(1) != null ? end.group(1) : end.group(2);
            }
        }
        assertTrue("the end event's seconds: " + memo, memo != null && Long.parseLong(memo) >= 1);
    }
}
