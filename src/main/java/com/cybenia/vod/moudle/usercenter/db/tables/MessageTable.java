/*
 * Supplies the table name "message_table" and its column layout to the BaseTable parent.
 * getTableItemMap builds a fresh SparseArray on each call holding one list of nine columns: id,
 * passport, cover, title, content, link_content and begin_time as TEXT, and type and link_type as
 * INTEGER. getUpdateStringMap supplies no update statements.
 */
package com.cybenia.vod.moudle.usercenter.db.tables;

import android.util.SparseArray;

import com.calmelia.tv.util.db.BaseTable;
import com.calmelia.tv.util.db.TableColumnItem;

import java.util.ArrayList;

public class MessageTable extends BaseTable {

    public static final String TABLE_NAME = "message_table";
    /**
     * Column names read by getTableItemMap each time it builds its list. They are not final, so a
     * reassignment changes the names used by later calls.
     */
    public static String ID = "id";
    public static String PASSPORT = "passport";
    public static String TYPE = "type";
    public static String COVER = "cover";
    public static String TITLE = "title";
    public static String CONTENT = "content";
    public static String LINK_TYPE = "link_type";
    public static String LINK_CONTENT = "link_content";
    public static String BEGIN_TIME = "begin_time";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public SparseArray<ArrayList<TableColumnItem>> getTableItemMap() {
        SparseArray<ArrayList<TableColumnItem>> tableArray = new SparseArray<ArrayList<TableColumnItem>>();
        ArrayList<TableColumnItem> versionAllList = new ArrayList<TableColumnItem>();
        versionAllList.add(new TableColumnItem(ID, TableColumnItem.Type.TEXT));
        versionAllList.add(new TableColumnItem(PASSPORT, TableColumnItem.Type.TEXT));
        versionAllList.add(new TableColumnItem(TYPE, TableColumnItem.Type.INTEGER));
        versionAllList.add(new TableColumnItem(COVER, TableColumnItem.Type.TEXT));
        versionAllList.add(new TableColumnItem(TITLE, TableColumnItem.Type.TEXT));
        versionAllList.add(new TableColumnItem(CONTENT, TableColumnItem.Type.TEXT));
        versionAllList.add(new TableColumnItem(LINK_TYPE, TableColumnItem.Type.INTEGER));
        versionAllList.add(new TableColumnItem(LINK_CONTENT, TableColumnItem.Type.TEXT));
        versionAllList.add(new TableColumnItem(BEGIN_TIME, TableColumnItem.Type.TEXT));
        // The column list is stored under key 1 only, so a lookup with any other key on the
        // returned array finds nothing.
        tableArray.put(1, versionAllList);
        return tableArray;
    }

    @Override
    public SparseArray<ArrayList<String>> getUpdateStringMap() {
        // Returns null rather than an empty array, so whatever reads this must handle null.
        return null;
    }

}
