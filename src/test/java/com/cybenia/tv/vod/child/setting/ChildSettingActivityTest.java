package com.cybenia.tv.vod.child.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.utils.ChildConstants;
import com.cybenia.tv.vod.lib.utils.ChildSPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The child's profile (ChildSettingActivity): the page opens on the overview of all items;
 * Back there leaves only once birthday, gender and nickname are stored, else a toast asks for
 * the rest and the page stays. The birthday page's wheels open on the stored date and store the
 * date they show when the page is left.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ChildSettingActivityTest {

    @Test
    public void backOnTheOverviewLeavesOnlyWhenTheProfileIsComplete() {
        ChildSettingActivity page = open();
        assertEquals(ChildConstants.SP_SETTING_ALL, page.getSupportFragmentManager()
                .getBackStackEntryAt(page.getSupportFragmentManager().getBackStackEntryCount() - 1).getName());
        // the title, the clock and the three items (each its name and value under its picture) apart on the screen
        com.cybenia.vod.Views.assertEachShowsItsWordApart(page.findViewById(android.R.id.content), page.findViewById(R.id.header_title),
                page.findViewById(R.id.time_view), page.findViewById(R.id.gender), page.findViewById(R.id.birth), page.findViewById(R.id.nick_name));

        page.onBackPressed();
        assertFalse(page.isFinishing());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("还有少儿信息没有设置哦~", toast.getText().toString());

        ChildSPUtil.setChildBirth(page, "2015.3.5");
        ChildSPUtil.setChildGender(page, 1);
        ChildSPUtil.setNickName(page, "豆豆");
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theBirthdayPageOpensOnTheStoredDateAndStoresThePickedOneOnLeaving() {
        ChildSPUtil.setChildBirth(RuntimeEnvironment.getApplication(), "2015.3.5");
        ActivityController<ChildSettingActivity> controller = Robolectric.buildActivity(ChildSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChildSettingActivity.class)).setup();
        ChildSettingActivity page = controller.get();
        page.findViewById(R.id.birth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ChildConstants.SP_SETTING_BIRTH, page.getSupportFragmentManager()
                .getBackStackEntryAt(page.getSupportFragmentManager().getBackStackEntryCount() - 1).getName());

        ChildSPUtil.setChildBirth(page, "");
        controller.pause();
        assertEquals("2015.3.5", ChildSPUtil.getBirthFromLocal(page, ""));
    }

    /** A nickname of exactly six units (three wide characters) fits whole, so nothing is cut. */
    @Test
    public void aNicknameOfExactlySixUnitsIsNotCut() {
        com.cybenia.tv.vod.child.setting.fragment.ChildSettingNameFragment name =
                new com.cybenia.tv.vod.child.setting.fragment.ChildSettingNameFragment();
        assertEquals(-1, name.getWordCount("豆豆豆"));
        assertEquals(2, name.getWordCount("豆豆豆豆"));
    }

    private static ChildSettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildSettingActivity.class);
        ChildSettingActivity page = Robolectric.buildActivity(ChildSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
