package com.cybenia.vod.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.db.tables.PlayHistoryTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The legacy app keeps its play history in vod.db behind its provider; a row written through
 * the table's uri is read back by the same selection that the history helper uses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class VodContentProviderTest {

    @Test
    public void historyRowWrittenThroughProviderIsReadBack() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse("content://com.cybenia.tv.vod/" + PlayHistoryTable.TABLE_NAME);
        ContentValues values = new ContentValues();
        values.put(PlayHistoryTable.VIDEO_ID, 7L);
        values.put(PlayHistoryTable.VIDEO_TITLE, "episode 7");
        assertNotNull(resolver.insert(uri, values));

        com.calmelia.tv.util.db.WhereStringBuilder where = new com.calmelia.tv.util.db.WhereStringBuilder();
        try (Cursor c = resolver.query(uri, null, where.getWhereClauseStringByColumns("videoId"),
                where.getWhereArgsByColumns("7"), null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("episode 7", c.getString(c.getColumnIndexOrThrow(PlayHistoryTable.VIDEO_TITLE)));
        }
        assertEquals(1, resolver.delete(uri, null, null));
    }
}
