package com.cybenia.tv.vod.activity;

import static com.cybenia.vod.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.activity.my.help.HelperAndCrashActivity;
import com.cybenia.vod.LooperWait;
import com.selrotec.BizDeviceInfoActivity;
import com.selrotec.main.BizDevelopMainActivity;

import java.util.List;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The hidden developer tools: five quick clicks on a tab of the help screen (opened from the
 * launcher's My page) open the developer screen, whose entries open the developer pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DeveloperToolsTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void fiveQuickClicksOnAHelpTabOpenTheDeveloperScreen() throws Exception {
        LauncherActivity launcher = ModesStart.launcher();
        ModesStart.myPage(launcher).findViewById(R.id.helper_and_crash).performClick();
        HelperAndCrashActivity help = Robolectric.buildActivity(HelperAndCrashActivity.class, ModesStart.started(launcher)).setup().get();
        ViewGroup tabs = help.findViewById(R.id.leanback_help_list);
        ModesStart.waitUntil(() -> tabs.getChildCount() > 1);
        View tab = tabs.getChildAt(1); // after the header, the server's first tab
        assertEquals(List.of("Playback"), texts(tab, R.id.tv_privacy_tab));
        LooperWait.run(2500); // the clock past the first two seconds: four clicks are too few
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the start opened
        }
        for (int i = 0; i < 4; i++) {
            tab.performClick();
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        tab.performClick();
        Intent next = ModesStart.started(help);
        assertEquals(BizDevelopMainActivity.class.getName(), next.getComponent().getClassName());

        BizDevelopMainActivity tools = Robolectric.buildActivity(BizDevelopMainActivity.class, next).setup().get();
        ViewGroup entries = tools.findViewById(R.id.vg_develop_main);
        ModesStart.waitUntil(() -> entries.getChildCount() > 0);
        assertEquals("\u8bbe\u5907\u4fe1\u606f", texts(entries, R.id.tv_developer_name).get(0)); // device info
        entries.getChildAt(0).findViewById(R.id.layout_developer_name).performClick();
        assertEquals(BizDeviceInfoActivity.class.getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
    }
}
