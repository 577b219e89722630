/*
 * Test screen with two buttons, each opening CarouselPlayerActivity with video_type 0 and its own
 * fixed aid and vid extras.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cybenia.tv.vod.Hack;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.base.BaseActivity;
import com.cybenia.tv.vod.lib.log.Logger;

/**
 * 测试轮播播放器的入口
 */
public class TestCarouselPlayerActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = TestCarouselPlayerActivity.class.getSimpleName();

    private TextView mTestBtn, mTestBtn2;

    public TestCarouselPlayerActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate()");
        setContentView(R.layout.activity_test_carousel_player);
        initView();
    }

    @Override
    public void onClick(View v) {
        Logger.d(TAG, "onClick()");
        // Any other view id still starts the player, with only the video_type extra set.
        long id = v.getId();
        Intent intent = new Intent(this, CarouselPlayerActivity.class);
        intent.putExtra("video_type", 0);
        if (id == R.id.test_carousel_player_btn) {
            intent.putExtra("aid", 9115552);
            intent.putExtra("vid", 3014883);
        } else if (id == R.id.test_carousel_player_btn2) {
            intent.putExtra("aid", 9072510);
            intent.putExtra("vid", 3194552);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void initView() {
        mTestBtn = (TextView) findViewById(R.id.test_carousel_player_btn);
        mTestBtn2 = (TextView) findViewById(R.id.test_carousel_player_btn2);
        // The first button takes focus at start, so D-pad navigation has a starting point.
        mTestBtn.requestFocus();
        mTestBtn.setOnClickListener(this);
        mTestBtn2.setOnClickListener(this);
    }
}
