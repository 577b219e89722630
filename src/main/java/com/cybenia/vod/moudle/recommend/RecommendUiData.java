/*
 * Turns a flat list of recommended items into ordered display groups, one ItemUiData per run of
 * consecutive items with the same uiType. transformData groups the items in the order they come.
 * transformStationaryData first stamps a fixed twelve-slot layout onto exactly twelve items and
 * prepends two type-0 placeholders. Both methods append to uiDatas without clearing it first.
 */
package com.cybenia.vod.moudle.recommend;

import com.cybenia.vod.moudle.member_area.entity.RecommendItemData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendUiData implements Serializable {

    private ArrayList<ItemUiData> uiDatas = new ArrayList<>();

    public ArrayList<ItemUiData> getUiDatas() {
        return uiDatas;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing
     * RecommendUiData, and serializing it takes that object along.
     */
    public class ItemUiData implements Serializable {

        private int viewType;
        private ArrayList<RecommendItemData> uiDatas = new ArrayList<>();

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public ArrayList<RecommendItemData> getUiDatas() {
            return uiDatas;
        }

        public void setUiDatas(ArrayList<RecommendItemData> uiDatas) {
            this.uiDatas = uiDatas;
        }
    }

    public void transformData(List<RecommendItemData> recommends) {
        // -1 means no group yet; if the first item's uiType is itself -1, uiData is still null and
        // that item is dropped.
        int lastViewType = -1;
        ItemUiData uiData = null;
        for (int i = 0; i < recommends.size(); i++) {
            RecommendItemData temp = recommends.get(i);
            // Only neighbours merge: uiTypes 1, 2, 1 give three groups.
            if (temp.getUiType() != lastViewType) {
                lastViewType = temp.getUiType();
                uiData = new ItemUiData();
                uiData.setViewType(lastViewType);
                uiData.getUiDatas().add(temp);//加入一个data
                uiDatas.add(uiData);
            } else {
                if (uiData != null) {
                    uiData.getUiDatas().add(temp);
                }
            }
        }
    }

    public void transformStationaryData(List<RecommendItemData> recommends) {
        int lastViewType = -1;
        ItemUiData uiData = null;
        // A null list or any size but 12 adds nothing.
        if (recommends == null || recommends.size() != 12) {
            return;
        } else {
            // Each position gets a fixed type, overwriting whatever uiType the item came with.
            int[] types = {1, 1, 1, 2, 3, 3, 2, 3, 3, 2, 3, 3};
            for (int i = 0; i < recommends.size(); i++) {
                recommends.get(i).setUiType(types[i]);
            }
            //添加两个假数据在最前面
            RecommendItemData temp = new RecommendItemData();
            temp.setUiType(0);
            // These inserts grow the caller's own list to 14 entries.
            recommends.add(0, temp);
            RecommendItemData temp2 = new RecommendItemData();
            temp2.setUiType(0);
            recommends.add(0, temp2);
        }
        // With the types above this yields eight groups: 0×2, 1×3, 2, 3×2, 2, 3×2, 2, 3×2.
        for (int i = 0; i < recommends.size(); i++) {
            RecommendItemData temp = recommends.get(i);
            if (temp.getUiType() != lastViewType) {
                lastViewType = temp.getUiType();
                uiData = new ItemUiData();
                uiData.setViewType(lastViewType);
                uiData.getUiDatas().add(temp);//加入一个data
                uiDatas.add(uiData);
            } else {
                if (uiData != null) {
                    uiData.getUiDatas().add(temp);
                }
            }
        }
    }
}
