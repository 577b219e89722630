package com.cybenia.vod.moudle.usercenter.activity;

import static com.cybenia.vod.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.db.tables.PlayHistoryTable;
import com.cybenia.vod.entity.BaseMediaItemInfo;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * J22 user centre: the history page the home's history tile opens lists the videos played on this
 * device and, under them, the content server's other albums of their category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class UserCenterCommonActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    private static Adapter adapterOf(UserCenterCommonActivity activity, int id) {
        AdapterView<?> row = activity.findViewById(id);
        return row == null ? null : row.getAdapter();
    }

    @Test
    public void historyPageListsPlayedVideosAndRecommendsTheirCategory() throws Exception {
        ContentValues played = new ContentValues();
        played.put(PlayHistoryTable.VIDEO_ID, 20102L);
        played.put(PlayHistoryTable.SUBJECT_ID, 201L);
        played.put(PlayHistoryTable.VIDEO_TITLE, "River Town 2");
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(Uri.parse("content://com.cybenia.tv.vod/" + PlayHistoryTable.TABLE_NAME), played);

        Intent start = new Intent(RuntimeEnvironment.getApplication(), UserCenterCommonActivity.class);
        start.putExtra("Index", 1);
        UserCenterCommonActivity activity = Robolectric.buildActivity(UserCenterCommonActivity.class, start).setup().get();
        waitFor(() -> adapterOf(activity, R.id.recommend_h_listview) != null);
        assertEquals(1, adapterOf(activity, R.id.recent_h_listview).getCount());
        Adapter recommended = adapterOf(activity, R.id.recommend_h_listview);
        assertEquals(3, recommended.getCount());
        assertEquals("River Town 2", ((BaseMediaItemInfo) adapterOf(activity, R.id.recent_h_listview).getItem(0)).getName());
        assertEquals("Night Shift", ((BaseMediaItemInfo) recommended.getItem(0)).getName());
    }
}
