package com.cybenia.tv.vod.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.account.PlayHistoryManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Settings > privacy > "download my information": the privacy row stores the item's text
 * (PlayHistoryManager.setUserInfoContent) and starts DownloadUserInfoActivity, which shows it and
 * closes on its exit button.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DownloadUserInfoActivityTest {

    @After
    public void clearTheHandedOverText() {
        PlayHistoryManager.INSTANCE.setUserInfoContent(null);
    }

    @Test
    public void thePageShowsTheTextTheRowHandedOverAndClosesOnExit() {
        PlayHistoryManager.INSTANCE.setUserInfoContent("发送邮件至 privacy@example 申请下载");
        DownloadUserInfoActivity page = open();

        android.widget.TextView content = page.findViewById(com.cybenia.tv.vod.R.id.user_info_content);
        assertEquals("发送邮件至 privacy@example 申请下载", content.getText().toString());
        android.view.View exit = page.findViewById(com.cybenia.tv.vod.R.id.user_info_exit);
        // the title, the text and the exit button, each with its words, apart on the screen
        com.cybenia.vod.Views.assertEachShowsItsWordApart(page.findViewById(android.R.id.content),
                page.findViewById(com.cybenia.tv.vod.R.id.user_info_title), content, exit);
        exit.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void withNothingHandedOverThePageIsEmptyNotNull() {
        DownloadUserInfoActivity page = open();
        android.widget.TextView content = page.findViewById(com.cybenia.tv.vod.R.id.user_info_content);
        assertEquals("", content.getText().toString());
    }

    /** As the privacy row starts it: an explicit intent from the app's context. */
    private static DownloadUserInfoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadUserInfoActivity.class);
        return Robolectric.buildActivity(DownloadUserInfoActivity.class, intent).setup().get();
    }
}
