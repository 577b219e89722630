package com.valsaro.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.valsaro.base.utils.AppContext;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The player SDK's player objects share one player manager, whose events reach the live one. */
@RunWith(RobolectricTestRunner.class)
public class ValsaRoPlayerTest {

    @Test
    public void releasingAnOlderPlayerLeavesTheNewerOneItsEvents() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.instance = null;
        AppContext.init(app);
        // a new screen builds its player before the screen it covers releases its own
        ValsaRoPlayer older = new ValsaRoPlayer(app);
        ValsaRoPlayer newer = new ValsaRoPlayer(app);
        List<Boolean> decoders = new ArrayList<>();
        newer.setPlayerMonitor(new PlayerMonitor() {
            @Override
            public void onDecodeChanged(boolean bHard, int nAction, int nErrorReason) {
                decoders.add(bHard);
            }
        });
        older.release();
        try {
            newer.setDecodeType(0);
            assertEquals("[false]", decoders.toString());
        } finally {
            newer.release();
        }
    }

    @Test
    public void thePlayListGivesBackTheIdsAndStreamsOfItsItems() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.instance = null;
        AppContext.init(app);
        ValsaRoPlayer player = new ValsaRoPlayer(app);
        try {
            player.setDataSource(new SohuPlayitemBuilder().setVid(7L).setFluencyUrl("http://v/7.m3u8"));
            SohuPlayitemBuilder back = player.getVideoList().get(0);
            assertEquals(7L, back.getVid());
            assertEquals("http://v/7.m3u8", back.getFluencyUrl());
        } finally {
            player.release();
        }
    }
}
