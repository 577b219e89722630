package com.cybenia.vod.moudle.play;

import static org.junit.Assert.assertTrue;

import android.app.FragmentManager;
import android.content.Intent;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.application.LauncherApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The legacy VIP play screen finds its player, detail and recommendation panes in its layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class VipPlayerActivityTest {
    @Test
    public void screenHoldsPlayerDetailAndRecommendations() {
        VipPlayerActivity activity = Robolectric.buildActivity(VipPlayerActivity.class, new Intent()).setup().get();
        FragmentManager fragments = activity.getFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.fragment_player) instanceof PlayerFragment);
        assertTrue(fragments.findFragmentById(R.id.videodetail) instanceof VipVideoDetailFragment);
        assertTrue(fragments.findFragmentById(R.id.videorecomment) instanceof VideoRecommendFragment);
    }
}
