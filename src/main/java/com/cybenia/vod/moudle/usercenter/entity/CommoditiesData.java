/*
 * Holds a Serializable list of CommodityModel entries. The list starts as an empty ArrayList, so
 * getCommodities returns non-null unless setCommodities is passed null.
 */
package com.cybenia.vod.moudle.usercenter.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CommoditiesData implements Serializable {
    private static final long serialVersionUID = 1L;
    private ArrayList<CommodityModel> commodities = new ArrayList<CommodityModel>();

    public ArrayList<CommodityModel> getCommodities() {
        return commodities;
    }

    public void setCommodities(ArrayList<CommodityModel> commodities) {
        this.commodities = commodities;
    }

}
