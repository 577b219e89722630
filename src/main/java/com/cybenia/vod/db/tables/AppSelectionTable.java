/*
 * Describes the app selection table: its name, three columns and a single schema version. Package
 * name and display name are text, and the icon is stored as a blob.
 */
package com.cybenia.vod.db.tables;

import android.util.SparseArray;

import com.calmelia.tv.util.db.BaseTable;
import com.calmelia.tv.util.db.TableColumnItem;

import java.util.ArrayList;

public class AppSelectionTable extends BaseTable {

    public static final String TABLE_NAME = "sohu_video_app";

    public static final String APP_PACKAGENAME = "packageName";

    public static final String APP_ICON = "icon";

    public static final String APP_NAME = "name";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public SparseArray<ArrayList<TableColumnItem>> getTableItemMap() {
        // Only version 1 exists, and it holds all three columns.
        SparseArray<ArrayList<TableColumnItem>> map = new SparseArray<ArrayList<TableColumnItem>>();

        //version 1
        ArrayList<TableColumnItem> list_v1 = new ArrayList<TableColumnItem>();
        list_v1.add(new TableColumnItem(APP_PACKAGENAME,
                TableColumnItem.Type.TEXT));
        list_v1.add(new TableColumnItem(APP_ICON,
                TableColumnItem.Type.BLOB));
        list_v1.add(new TableColumnItem(APP_NAME,
                TableColumnItem.Type.TEXT));
        map.put(1, list_v1);

        return map;
    }

    @Override
    public SparseArray<ArrayList<String>> getUpdateStringMap() {
        // Returns null rather than a version map, so this table supplies no update statements.
        return null;
    }

}
