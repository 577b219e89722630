/*
 * Carries a status string and the recommended items; only the items have a getter, which returns
 * the list as is.
 */
package com.cybenia.vod.moudle.recommend;

import com.cybenia.vod.moudle.member_area.entity.RecommendItemData;

import java.util.List;

public class RecommendContentData {
    private String status;
    private List<RecommendItemData> recommends;

    public List<RecommendItemData> getRecommendContent(){
        return recommends;
    }
}
