/*
 * Maps UpgradeInfo records to the upgradeInfo_table table. getContentValues turns a record into
 * column values, and query(Cursor) rebuilds a record from a row read with the projection from
 * getColumnNames. Reading is by column position, so the array order and the indices in
 * query(Cursor) must match. BaseDbProvider and UpgradeInfoDBStorage both depend on this pairing.
 */
package com.cybenia.vod.moudle.upgrade.db.upgrade;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.cybenia.vod.moudle.upgrade.db.BaseDbProvider;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;

public class UpgradeInfoDbProvider extends BaseDbProvider<UpgradeInfo> {
    @Override
    public String getTableName() {
        return "upgradeInfo_table";
    }

    @Override
    public String getNullColumnHack() {
        // When an insert has no values, SQLite writes a row with a NULL version.
        return "version";
    }

    @Override
    public ContentValues getContentValues(UpgradeInfo t) {
        ContentValues values = new ContentValues();

        // Text fields are put only when non-empty, so null or "" never overwrites a stored value
        // in an update.
        if (!TextUtils.isEmpty(t.content)) {
            values.put("content", t.content);
        }

        if (!TextUtils.isEmpty(t.MD5)) {
            values.put("md5", t.MD5);
        }

        if (!TextUtils.isEmpty(t.url)) {
            values.put("url", t.url);
        }

        if (!TextUtils.isEmpty(t.version)) {
            values.put("version", t.version);
        }

        if (!TextUtils.isEmpty(t.extra_Str1))
            values.put("extra_string1", t.extra_Str1);

        if (!TextUtils.isEmpty(t.extra_Str2))
            values.put("extra_string2", t.extra_Str2);

        if (!TextUtils.isEmpty(t.extra_Str3)) {
            values.put("extra_string3", t.extra_Str3);
        }

        // Numeric fields are always written, so a record with length 0 replaces a stored length.
        values.put("different", t.different);
        values.put("status", t.status);
        values.put("type", t.type);

        values.put("extra_int1", t.extra_Int1);
        values.put("extra_int2", t.extra_Int2);
        values.put("extra_int3", t.extra_Int3);

        values.put("showed", t.showed);
        values.put("status_download", t.statusDownload);
        values.put("length", t.length);
        values.put("downloadedLength", t.downloadLength);

        if (!TextUtils.isEmpty(t.savePath)) {
            values.put("savepath", t.savePath);
        }
        return values;

    }

    @Override
    public String[] getColumnNames() {
        // The positions 0 to 18 in this array are the indices query(Cursor) reads; reordering it
        // shifts every field.
        return new String[]{
                "_id", "content", "md5",
                "url", "version",
                "extra_string1", "extra_string2", "extra_string3",
                "different", "status",
                "type",
                "extra_int1", "extra_int2", "extra_int3",
                "status_download", "length", "showed",
                "savepath", "downloadedLength"
        };
    }

    @Override
    public UpgradeInfo query(Cursor c) {
        UpgradeInfo info = new UpgradeInfo();

        // Every record read from the database has from set to 10.
        info.from=10;

        // Index 0 is _id because it comes first in getColumnNames.
        info._id = c.getLong(0);
        info.content = c.getString(1);
        info.MD5 = c.getString(2);
        info.url = c.getString(3);
        info.version = c.getString(4);

        info.extra_Str1 = c.getString(5);
        info.extra_Str2 = c.getString(6);
        info.extra_Str3 = c.getString(7);

        info.different = c.getInt(8);
        info.status = c.getInt(9);
        info.type = c.getInt(10);

        info.extra_Int1 = c.getInt(11);
        info.extra_Int2 = c.getInt(12);
        info.extra_Int3 = c.getInt(13);

        info.statusDownload = c.getInt(14);
        // length and downloadedLength are read as long, and the other integer columns as int.
        info.length = c.getLong(15);
        info.showed = c.getInt(16);
        info.savePath = c.getString(17);
        info.downloadLength = c.getLong(18);
        return info;
    }
}
