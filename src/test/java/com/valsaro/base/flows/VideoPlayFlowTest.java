package com.valsaro.base.flows;

import static org.junit.Assert.assertEquals;

import com.valsaro.base.manager.PlayInfo;
import com.valsaro.base.manager.datasource.PlayItem;
import com.valsaro.base.utils.AppContext;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The player SDK's play statistics, fed in the order its player manager feeds them. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayFlowTest {

    @Test
    public void aPauseWhileLoadingOutlastsTheBackgroundAndTheStartIsStillCounted() {
        AppContext.instance = null;
        AppContext.init(RuntimeEnvironment.getApplication());
        VideoPlayFlow flow = VideoPlayFlow.getInstance();
        List<String> points = new ArrayList<>();
        flow.setLogPointCallback(new VideoPlayFlow.LogPointCallback() {
            public void onVV(PlayItem item) { points.add("vv"); }
            public void onRealVV(PlayItem item, int seconds) { points.add("start"); }
            public void onEnd(PlayItem item, int seconds, boolean isInterrupted) { points.add("end"); }
            public void onHeartBeat(PlayItem item, int seconds) { }
        });
        VideoPlayParam video = new VideoPlayParam(PlayItem.PlayItemUtil.valueOf(
                new SohuPlayitemBuilder().setVid(7001).setSid(70).setUri("http://media.invalid/7001.mp4")), new PlayInfo(), 0);
        try {
            flow.onLogVV(video, VideoPlayFlow.LogMode.ALL);
            flow.onLoad(video);
            flow.onPause(video, true, 0); // the user pauses while the video loads
            flow.onBackGround();          // then the app goes to the background, and comes back
            flow.onLoad(video);
            flow.onStart(video, false);
            // a caton report with an empty segment between two separators
            flow.onCatonReported("code=4||error=timeout", "3");
            flow.onStop(video, true, 0);
            assertEquals("[vv, start, end]", points.toString());
        } finally {
            flow.setLogPointCallback(null);
            flow.release();
        }
    }
}
