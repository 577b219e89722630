/*
 * Declares the demo table's name, its column names and a three-step schema history for the
 * BaseTable framework. getTableItemMap keys the columns by the schema version that adds them.
 * getUpdateStringMap keys the SQL statements for each version, built with the base class's
 * helpers.
 */
package com.cybenia.vod.db.demo;

import android.util.SparseArray;

import com.calmelia.tv.util.db.BaseTable;
import com.calmelia.tv.util.db.TableColumnItem;

import java.util.ArrayList;

public class DemoTable extends BaseTable {
    public static final String TABLE_NAME = "demo_table";

    public static final String ITEM1 = "item1";

    public static final String ITEM2 = "item2";

    public static final String ITEM3 = "item3";

    public static final String ITEM4 = "item4";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public SparseArray<ArrayList<TableColumnItem>> getTableItemMap() {
        // Version 1 adds item1, version 2 adds item2 and item3, and version 3 adds item4, each
        // under its own key.
        SparseArray<ArrayList<TableColumnItem>> map = new SparseArray<ArrayList<TableColumnItem>>();

        ArrayList<TableColumnItem> list_v1 = new ArrayList<TableColumnItem>();
        list_v1.add(new TableColumnItem(ITEM1,
                TableColumnItem.Type.INTEGER));
        map.put(1, list_v1);

        ArrayList<TableColumnItem> list_v2 = new ArrayList<TableColumnItem>();
        list_v2.add(new TableColumnItem(ITEM2,
                TableColumnItem.Type.TEXT));
        list_v2.add(new TableColumnItem(ITEM3,
                TableColumnItem.Type.NTEXT));
        map.put(2, list_v2);

        ArrayList<TableColumnItem> list_v3 = new ArrayList<TableColumnItem>();
        list_v3.add(new TableColumnItem(ITEM4,
                TableColumnItem.Type.NTEXT));
        map.put(3, list_v3);
        return map;
    }

    @Override
    public SparseArray<ArrayList<String>> getUpdateStringMap() {
        SparseArray<ArrayList<String>> map = new SparseArray<ArrayList<String>>();

        ArrayList<String> list_v1 = new ArrayList<String>();
        // Version 1 uses the base create statement for the table.
        list_v1.add(getCreateSQL());
        map.put(1, list_v1);

        ArrayList<String> list_v2 = new ArrayList<String>();
        // The version number passed here matches key 2 in getTableItemMap, where item2 and item3
        // are listed, so both maps must change together if that key moves.
        list_v2.addAll(getAddColumnSQL(2));
        map.put(2, list_v2);

        ArrayList<String> list_v3 = new ArrayList<String>();
        // Version 3 lists getDropTableSQL before getCreateSQL, so the table is rebuilt rather than
        // altered by adding columns.
        list_v3.add(getDropTableSQL());
        list_v3.add(getCreateSQL());
        map.put(3, list_v3);
        return map;
    }
}
