package com.cybenia.tv.vod.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older home's vertical album tile opens the album it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeVerticalAlbumViewTest {

    @Test
    public void clickingTheTileOpensTheDetailOfItsAlbum() {
        MMKV.initialize(RuntimeEnvironment.getApplication()); // the corner badge asks the login state
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeVerticalAlbumView tile = new HomeVerticalAlbumView(activity);
        HomeRecommendBean.Data.Content album = new HomeRecommendBean.Data.Content();
        album.setType("1");
        album.setAlbumId(9012);
        album.setDataType(1);
        album.setName("An album");
        tile.setData(album, 7L);

        tile.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the click opens a screen", started);
        assertEquals("9012", started.getData().getQueryParameter("aid"));
    }
}
