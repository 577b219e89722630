/*
 * Maps UpgradeInfo objects to and from rows of "upgradeInfo_table" for BaseDbProvider.
 */
package com.cybenia.vod.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;

public class UpgradeProvider extends BaseDbProvider<UpgradeInfo>{
    @Override
    public String getTableName() {
        return "upgradeInfo_table";
    }

    @Override
    public String getNullColumnHack() {
        return "version";
    }

    @Override
    public ContentValues getContentValues(UpgradeInfo info) {
        ContentValues values =new ContentValues();
        if(!TextUtils.isEmpty(info.content)) {
            values.put("content", info.content);
        }
        if(!TextUtils.isEmpty(info.MD5)) {
            values.put("md5", info.MD5);

        }
        if(!TextUtils.isEmpty(info.url)) {
            values.put("url", info.url);

        }
        if(!TextUtils.isEmpty(info.version)) {
            values.put("version", info.version);

        }
        if(!TextUtils.isEmpty(info.extra_Str1)) {
            values.put("extra_string1", info.extra_Str1);

        }
        if(!TextUtils.isEmpty(info.extra_Str2)) {
            values.put("extra_string2", info.extra_Str2);

        }
        if(!TextUtils.isEmpty(info.extra_Str3)) {
            values.put("extra_string3", info.extra_Str3);
        }
        if(!TextUtils.isEmpty(info.savePath)) {
            values.put("savepath", info.savePath);

        }
        values.put("different", info.different);
        values.put("status", info.status);
        values.put("type", info.type);
        values.put("extra_int1", info.extra_Int1);
        values.put("extra_int2", info.extra_Int2);
        values.put("extra_int3", info.extra_Int3);
        values.put("showed", info.showed);
        return values;
    }

    @Override
    public String[] getColumnNames() {
        // The order of this array is the order query(Cursor) reads by index, so the two must
        // change together.
        String[] columnNames = new String[]{"_id", "content", "md5",
                "url", "version", "extra_string1",
                "extra_string2", "extra_string3", "different",
                "status", "type", "extra_int1",
                "extra_int2", "extra_int3", "status_download",
                "length", "showed", "savepath", "downloadedLength"
                };
        return columnNames;
    }

    @Override
    public UpgradeInfo query(Cursor cursor) {
        int index_ = 0;
        UpgradeInfo info = new UpgradeInfo();
        info.from = 10;
        info._id = cursor.getLong(index_++);
        info.content = cursor.getString(index_++);
        info.MD5 = cursor.getString(index_++);
        info.url = cursor.getString(index_++);
        info.version = cursor.getString(index_++);

        info.extra_Str1 = cursor.getString(index_++);
        info.extra_Str2 = cursor.getString(index_++);
        info.extra_Str3 = cursor.getString(index_++);
        info.different = cursor.getInt(index_++);
        info.status = cursor.getInt(index_++);
        info.type = cursor.getInt(index_++);
        info.extra_Int1 = cursor.getInt(index_++);
        info.extra_Int2 = cursor.getInt(index_++);
        info.extra_Int3 = cursor.getInt(index_++);
        info.statusDownload = cursor.getInt(index_++);
        info.length = cursor.getLong(index_++);
        info.showed = cursor.getInt(index_++);
        info.savePath = cursor.getString(index_++);
        info.downloadLength = cursor.getLong(index_++);
        return info;
    }
}
