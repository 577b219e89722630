/*
 * Test screen that inflates its layout and starts an EpisodeLayoutNew with fixed literal
 * arguments.
 */
package com.cybenia.tv.vod.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.ui.EpisodeLayoutNew;

public class EpisodeTestActivity extends FragmentActivity{

    private EpisodeLayoutNew episodeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episode_test);
        episodeLayout = (EpisodeLayoutNew) findViewById(R.id.episode_layout);

        // Must follow setContentView so findViewById finds the inflated view; the same literals
        // are passed on every launch.
        episodeLayout.init(9142496,3357313,0,0,1,58,-1,101);
    }
}
