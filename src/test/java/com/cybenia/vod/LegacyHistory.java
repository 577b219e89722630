package com.cybenia.vod;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.AdapterView;

import com.cybenia.tv.vod.R;

import com.cybenia.vod.db.tables.PlayHistoryTable;
import com.cybenia.vod.moudle.usercenter.activity.UserCenterCommonActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The legacy app's play history: its rows in the app's content provider and the page that the home's history tile opens. */
public final class LegacyHistory {
    private static final Uri ROWS = Uri.parse("content://com.cybenia.tv.vod/" + PlayHistoryTable.TABLE_NAME);

    private LegacyHistory() {
    }

    /** A row for the video of the album, played up to the given second, as the player records it. */
    public static void played(long vid, long sid, String title, int playedSeconds) {
        played(vid, sid, title, playedSeconds, 0);
    }

    /** As above, for a paid (tvIsFee 1) or free (0) video. */
    public static void played(long vid, long sid, String title, int playedSeconds, int tvIsFee) {
        ContentValues played = new ContentValues();
        played.put(PlayHistoryTable.TVISFEE, tvIsFee);
        played.put(PlayHistoryTable.VIDEO_ID, vid);
        played.put(PlayHistoryTable.SUBJECT_ID, sid);
        played.put(PlayHistoryTable.VIDEO_TITLE, title);
        played.put(PlayHistoryTable.PLAYED_TIME, playedSeconds);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ROWS, played);
    }

    /** The rows the device holds. */
    public static int rows() {
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(ROWS, null, null, null, null)) {
            return rows.getCount();
        }
    }

    /** The history page, started as the home's history tile starts it. */
    public static UserCenterCommonActivity openPage() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UserCenterCommonActivity.class);
        start.putExtra("Index", 1);
        return Robolectric.buildActivity(UserCenterCommonActivity.class, start).setup().get();
    }

    /** The screen that the history page's first row opens when the remote clicks it. */
    public static Intent openFirstRow() throws InterruptedException {
        UserCenterCommonActivity history = openPage();
        AdapterView<?> recent = history.findViewById(R.id.recent_h_listview);
        LooperWait.waitFor(() -> recent.getAdapter() != null);
        recent.performItemClick(recent.getAdapter().getView(0, null, recent), 0, 0);
        return Shadows.shadowOf(history).getNextStartedActivity();
    }
}
