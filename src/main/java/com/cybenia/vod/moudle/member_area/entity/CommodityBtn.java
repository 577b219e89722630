package com.cybenia.vod.moudle.member_area.entity;

import java.io.Serializable;

/**
 * A buy button of a video's detail page. type is "album", "member" or "ticket"; for a ticket
 * button, data tells how many tickets the user has and whether the film is sold singly (type 1).
 */
public class CommodityBtn implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String desc;
    private String type;
    private BtnData data;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }

    public BtnData getData() {
        return data;
    }

    public static class BtnData implements Serializable {
        private static final long serialVersionUID = 1L;

        private int count;
        private int type;

        public int getCount() {
            return count;
        }

        public int getType() {
            return type;
        }
    }
}
