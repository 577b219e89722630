/*
 * Groups media records into columns. Each column has a count, an album id and a list of
 * BaseMediaItemInfo items. getUserRecordColumnData returns the stored list as-is, or null if it
 * was never filled.
 */
package com.cybenia.vod.moudle.usercenter.entity;

import com.cybenia.vod.entity.BaseMediaItemInfo;

import java.util.List;

public class UserRecordData {

    private List<UserRecordColumn> columnData;

    public List<UserRecordColumn> getUserRecordColumnData() {
        return columnData;
    }

    /**
     * Static nested class, so it can be created without an outer UserRecordData. count is stored
     * separately and is not derived from the item list's size.
     */
    public static class UserRecordColumn {
        private int count;
        private int albumId;
        private List<BaseMediaItemInfo> userRecordItemList;

        public List<BaseMediaItemInfo> getUserRecordItemList() {
            return userRecordItemList;
        }

        public int getAlbumId() {
            return albumId;
        }

        public int getCount() {
            return count;
        }

    }
}
