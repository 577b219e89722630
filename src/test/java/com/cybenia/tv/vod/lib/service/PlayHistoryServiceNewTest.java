package com.cybenia.tv.vod.lib.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A device that is not logged in keeps its play history in the app's database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayHistoryServiceNewTest {

    private static PlayHistory history(int dataType, int albumId, int videoId) {
        PlayHistory history = new PlayHistory();
        history.setDataType(dataType);
        history.setAlbumId(albumId);
        history.setVideoId(videoId);
        return history;
    }

    @Test
    public void localHistoryOfOneTypeHoldsOnlyThatType() {
        MMKV.initialize(RuntimeEnvironment.getApplication()); // what the Application sets up
        PlayHistoryServiceNew service = new PlayHistoryServiceNew(RuntimeEnvironment.getApplication());
        service.addPlayHistory(history(0, 11, 101), null);
        service.addPlayHistory(history(2, 12, 102), null);

        List<PlayHistory> videos = service.getPlayHistoryFromDBByType(2);
        assertFalse(videos.isEmpty());
        for (PlayHistory video : videos) {
            assertEquals(Integer.valueOf(2), video.getDataType());
        }
    }
}
