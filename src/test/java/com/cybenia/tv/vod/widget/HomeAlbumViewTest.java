package com.cybenia.tv.vod.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older home's album tile shows how far a series has come. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeAlbumViewTest {

    @Test
    public void aSeriesCountWithLeadingZerosStillShowsItsUpdateBadge() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeAlbumView tile = new HomeAlbumView(activity);
        HomeRecommendBean.Data.Content.AlbumParam param = new HomeRecommendBean.Data.Content.AlbumParam();
        param.setCateCode("101");
        param.setTvSets("40");
        param.setLatestVideoCount("0012");
        HomeRecommendBean.Data.Content series = new HomeRecommendBean.Data.Content();
        series.setName("A series");
        series.setAlbumParam(param);

        tile.setData(series, 7L);

        assertEquals(View.VISIBLE, tile.hintView.getVisibility());
        assertEquals("更新至12集", tile.hintView.getText().toString());
    }
}
