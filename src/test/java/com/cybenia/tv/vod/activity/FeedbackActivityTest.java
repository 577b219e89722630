package com.cybenia.tv.vod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.AccountScreens;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.PrefUtil;
import com.cybenia.tv.vod.service.TimingServiceKt;

import contentserver.ContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Feedback and log upload (FeedbackActivity): with storage granted, Start starts the
 * verbose-log service and shows the running timer; Stop ends it and shows the report page whose
 * problem id is the gid followed by the start time, and the server's QR code of that report for a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class FeedbackActivityTest {

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void startRunsTheLogServiceAndStopShowsTheReport() throws Exception {
        AccountScreens.androidCallbacks();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        page.findViewById(R.id.start).performClick();
        assertTrue(PrefUtil.getBoolean(page, "is_timing", false));
        assertEquals(page.getString(R.string.txt_activity_feedback_btn_stop),
                ((TextView) page.findViewById(R.id.start)).getText().toString());
        Intent started = shadowOf(page).getNextStartedService();
        assertEquals(TimingServiceKt.class.getName(), started.getComponent().getClassName());

        page.findViewById(R.id.start).performClick();
        assertFalse(PrefUtil.getBoolean(page, "is_timing", true));
        assertEquals(View.VISIBLE, page.findViewById(R.id.container2).getVisibility());
        long startedAt = PrefUtil.getLong(page, "report_time", 0L);
        assertEquals(page.getString(R.string.txt_activity_feedback_problem_id)
                        + DeviceConstant.getGid(page) + startedAt,
                ((TextView) page.findViewById(R.id.content4)).getText().toString());
        assertEquals(TimingServiceKt.class.getName(),
                shadowOf(page).getNextStoppedService().getComponent().getClassName());
        // the report's QR image comes from the content server (it asks for 400 x 400)
        ModesStart.waitUntil(() -> page.qrCodeImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) page.qrCodeImage.getDrawable()).getBitmap().getWidth() == 400);
    }
}
