package com.cybenia.vod.moudle.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.db.tables.PlayHistoryTable;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.usershop.fragment.UserShopPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The legacy app's playback: the player of the shop's package page keeps where the user stopped; saving the play
 * history stores the video with its played time (seconds) in the legacy history table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class PlayerFragmentHistoryTest {

    @Test
    public void leavingThePlayerStoresThePlayedTime() {
        UserShopPlayerActivity activity = Robolectric.buildActivity(UserShopPlayerActivity.class).setup().get();
        PlayerFragment player = (PlayerFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_player);
        VideoPlayEntity video = new VideoPlayEntity(0L, 2, 4242L, 0);
        video.videoName = "trailer";
        player.mVideoPlayEntity = video;

        player.savePlayHistory(30000, 60000, false);

        Uri uri = Uri.parse("content://com.cybenia.tv.vod/" + PlayHistoryTable.TABLE_NAME);
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null,
                PlayHistoryTable.VIDEO_ID + "=?", new String[]{"4242"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(30, c.getLong(c.getColumnIndexOrThrow(PlayHistoryTable.PLAYED_TIME)));
        }
    }
}
