/*
 * Wraps a VipMessage telling whether the user holds a blue-ray or a full video membership and when
 * each one expires.
 */
package com.cybenia.vod.moudle.usershop.entity;

import java.io.Serializable;

/**
 * 用户到期时间数据类
 */

public class UserExpireTime implements Serializable {

    private static final long serialVersionUID = 1008165194628816870L;

    private VipMessage vipMsg;

    public VipMessage getVipMsg() {
        return vipMsg;
    }

    /**
     * Non-static inner class, so each VipMessage refers to its enclosing UserExpireTime; the
     * membership flags are ints, not booleans, and expiry times stay as unparsed text.
     */
    public class VipMessage implements Serializable {
        /**
         * 是否是蓝光会员
         */
        private int isBlueRayVip;
        /**
         * 蓝光会员过期时间
         */
        private String blueRayVipExpire;
        /**
         * 是否是影视全会员
         */
        private int isVideoVip;
        /**
         * 影视全会员过期时间
         */
        private String videoVipExpire;

        public int getIsBlueRayVip() {
            return isBlueRayVip;
        }

        public String getBlueRayVipExpire() {
            return blueRayVipExpire;
        }

        public int getIsVideoVip() {
            return isVideoVip;
        }

        public String getVideoVipExpire() {
            return videoVipExpire;
        }
    }

}
