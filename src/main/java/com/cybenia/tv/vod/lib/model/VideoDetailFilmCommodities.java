/*
 * Gson-mapped response describing purchase options for a video: user purchase state, tips, two
 * lists of commodities with per-payment-method prices, and action buttons. The commodity and
 * category-commodity entries share most fields but resolve PayPriceEntity to different classes,
 * because the category entry nests its own copy. The outer class also keeps a cate code, stored
 * and read through its own setter and getter apart from the nested data.
 */
package com.cybenia.tv.vod.lib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoDetailFilmCommodities implements Serializable {

    public DataEntity data;

    public String message;
    public int status;

    public static class DataEntity {

        public UserInfoBean user_info;
        public int course_fee_vid;
        public String tips;
        public String play_require;
        public List<ComiditiesEntity> comidities;
        public List<CateComoditiesEntity> cate_comodities;
        public List<ButtonsEntity> buttons;

        public static class UserInfoBean {
            public long expire_in;
            public int buy_status;
            public int buy_type;
            public long expire_time;
        }

        public static class ComiditiesEntity {

            public int id;
            public int price;
            /**
             * Resolves to DataEntity.PayPriceEntity, because the class nested in
             * CateComoditiesEntity is out of scope here.
             */
            public PayPriceEntity pay_price;
            public String name;
            public int buy_type;
            public int privilegeAmount;
            public String description;
            public int oriPrice;
            public List<String> pay_method;
        }

        public static class CateComoditiesEntity {

            public int id;
            public int price;
            /**
             * Resolves to the PayPriceEntity nested just below, which shadows
             * DataEntity.PayPriceEntity inside this class.
             */
            public PayPriceEntity pay_price;
            public PayOptionEntity payOption;
            public String name;
            public int buy_type;
            public int privilegeAmount;
            public String description;
            public int oriPrice;
            public List<String> pay_method;

            public static class PayPriceEntity {

                public int f_coin;
                public int alipay_sdk;
                public int wechat_sdk;
                public int wechat_js;
                public int wechat_wap;
                public int wechat_qr;
                public int alipay_wap;

                /**
                 * Maps the JSON key 360_pay, which cannot be a Java field name because it starts
                 * with a digit.
                 */
                @SerializedName("360_pay")
                public int value360_pay;

                public int alipay_qr;
            }

            /**
             * Has no fields, so Gson skips every member of the payOption object.
             */
            public static class PayOptionEntity {
            }
        }

        public static class ButtonsEntityData {
            public int type;
            public int count;
        }

        /**
         * type here is a String while the nested data's type is an int.
         */
        public static class ButtonsEntity {
            public ButtonsEntityData data;
            public String type;
            public String desc;
            public String name;
        }

        public static class PayPriceEntity {

            public int f_coin;
            public int alipay_sdk;
            public int wechat_sdk;
            public int wechat_js;
            public int wechat_wap;
            public int wechat_qr;
            public int alipay_wap;

            @SerializedName("360_pay")
            public int value360_pay;

            public int alipay_qr;
        }
    }

    private int mCateCode;

    public int getCateCode() {
        return mCateCode;
    }

    public void setCateCode(int cateCode) {
        mCateCode = cateCode;
    }
}
