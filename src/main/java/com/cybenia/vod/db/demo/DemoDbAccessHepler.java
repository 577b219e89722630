/*
 * Maps a small three-string entity to and from rows of the demo table, using the column names kept
 * in DemoTable. getContentValuesByEntity turns an entity into ContentValues, which insertData
 * passes to the base helper's insert call. getEntityByCursor is the reverse mapping and reads the
 * same three columns back from a cursor row. getData starts a query over the table through the
 * base helper. Results of both calls reach the caller only through the DBCallback it supplies.
 */
package com.cybenia.vod.db.demo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.cybenia.vod.db.BaseDbAccessHelper;
import com.cybenia.vod.db.DBCallback;

public class DemoDbAccessHepler extends BaseDbAccessHelper {
    /**
     * Calls the base no-argument constructor implicitly, so no Context is handed to the base
     * helper.
     */
    public DemoDbAccessHepler() {}

    public DemoDbAccessHepler(Context context) {
        super(context);
    }

    @Override
    public String getTableName() {
        return DemoTable.TABLE_NAME;
    }

    @Override
    public ContentValues getContentValuesByEntity(Object data) {
        // Stays null for any argument that is not a DemoEntity, including null, so a wrong type
        // yields null values rather than a cast exception.
        ContentValues cv = null;
        if (data instanceof DemoEntity) {
            DemoEntity entity = (DemoEntity) data;
            cv = new ContentValues();
            cv.put(DemoTable.ITEM1, entity.getItem1());
            cv.put(DemoTable.ITEM2, entity.getItem2());
            cv.put(DemoTable.ITEM3, entity.getItem3());
        }
        return cv;
    }

    /**
     * Builds one fixed sample row ("111", "222", "333") and returns nothing itself; the outcome is
     * delivered only through the callback.
     */
    public void insertData(DBCallback callback) {
        DemoEntity entity = new DemoEntity();
        entity.setItem1("111");
        entity.setItem2("222");
        entity.setItem3("333");
        ContentValues cv = getContentValuesByEntity(entity);
        asynInsertData(cv, callback);
    }

    public void getData(DBCallback callback) {
        // Queries the whole table through the base helper, passing null as its second argument.
        asyncQueryAllData(callback, null);
    }

    @Override
    public Object getEntityByCursor(Cursor cursor) {
        DemoEntity entity = new DemoEntity();
        entity.setItem1(cursor.getString(cursor.getColumnIndex(DemoTable.ITEM1)));
        entity.setItem2(cursor.getString(cursor.getColumnIndex(DemoTable.ITEM2)));
        entity.setItem3(cursor.getString(cursor.getColumnIndex(DemoTable.ITEM3)));
        return entity;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing helper; insertData can create
     * one because it runs on a helper instance.
     */
    public class DemoEntity {
        private String item1;
        private String item2;
        private String item3;

        public String getItem1() {
            return item1;
        }

        public void setItem1(String item1) {
            this.item1 = item1;
        }

        public String getItem2() {
            return item2;
        }

        public void setItem2(String item2) {
            this.item2 = item2;
        }

        public String getItem3() {
            return item3;
        }

        public void setItem3(String item3) {
            this.item3 = item3;
        }
    }
}
