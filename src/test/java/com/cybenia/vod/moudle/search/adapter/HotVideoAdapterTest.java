package com.cybenia.vod.moudle.search.adapter;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The legacy app's search: the letters typed on the search keyboard are found among a title's pinyin initials,
 * one per character, so the matched part of the title can be coloured.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotVideoAdapterTest {

    @Test
    public void typedInitialsAreFoundInTheTitle() {
        HotVideoAdapter adapter = new HotVideoAdapter(RuntimeEnvironment.getApplication());
        assertArrayEquals(new int[]{1, 3}, adapter.subPosNeedColor("西游记2", "YJ"));
        assertArrayEquals(new int[]{4, 5}, adapter.subPosNeedColor("西游记 2", "2"));
        assertArrayEquals(new int[]{0, 0}, adapter.subPosNeedColor("西游记", "HL"));
    }
}
