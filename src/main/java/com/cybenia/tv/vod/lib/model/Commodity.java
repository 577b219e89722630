/*
 * Holds a response of status, message and a data block listing commodities for sale and a set of
 * buttons. Every field is private and most have only getters, so they can be filled only by
 * reflection or, for four CommoditiesEntity fields, by their setters. Each commodity carries a
 * price, an original price, privilege details and two parallel per-channel structures.
 * PayOptionEntity holds a monthly/checked string pair for each payment channel, and PayPriceEntity
 * holds one int per channel under the same six names. Unset ints read 0, booleans false and
 * objects null.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐 包 实体类
 */
public class Commodity implements Serializable {

    private int status;
    private String message;
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }


    /**
     * Neither list is created here, so getButtonsEntities and getCommodities return null until the
     * lists are filled, and callers that iterate them need a null check.
     */
    public static class DataEntity {

        private List<ButtonsEntity> buttons;
        private List<CommoditiesEntity> commodities;

        public List<ButtonsEntity> getButtonsEntities() {
            return buttons;
        }

        public List<CommoditiesEntity> getCommodities() {
            return commodities;
        }


        /**
         * One button entry with a type, name, description and a nested count; data is null when no
         * count object was supplied, so getData().getCount() needs a null check first.
         */
        public static class ButtonsEntity {

            private String type;
            private String name;
            private String desc;
            private CountEntity data;

            public CountEntity getData() {
                return data;
            }


            public String getDesc() {
                return desc;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }


            /**
             * count defaults to 0 when never set, so a missing count and an explicit zero look the
             * same.
             */
            public static class CountEntity{
                private int count;

                public int getCount() {
                    return count;
                }

            }
        }

        /**
         * One purchasable item. price, oriPrice and privilegeAmount are plain ints, and no code
         * here relates them, so any difference has to be computed by the caller: for example,
         * oriPrice 3000 and price 2500 differ by 500.
         */
        public static class CommoditiesEntity {

            private int id;
            private String commodityEncrypt;
            private String name;
            private String description;
            private int price;
            private int oriPrice;
            private int privilegeAmount;
            private int privilegeId;
            private boolean agent;
            private String remark;
            private String remind;
            private PayOptionEntity payOption;
            private PayPriceEntity payPrice;
            /**
             * payMethod is a list of strings that is null when absent, and nothing here ties its
             * entries to the PayOptionEntity or PayPriceEntity keys.
             */
            private List<String> payMethod;

            public String getCommodityEncrypt() {
                return commodityEncrypt;
            }

            /**
             * Only commodityEncrypt, agent, remark and remind have setters, so these four are the
             * only fields other code can overwrite after the object exists.
             */
            public void setCommodityEncrypt(String commodityEncrypt) {
                this.commodityEncrypt = commodityEncrypt;
            }

            public String getDescription() {
                return description;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getOriPrice() {
                return oriPrice;
            }

            public PayOptionEntity getPayOption() {
                return payOption;
            }

            public PayPriceEntity getPayPrice() {
                return payPrice;
            }

            public int getPrice() {
                return price;
            }

            public int getPrivilegeAmount() {
                return privilegeAmount;
            }

            public int getPrivilegeId() {
                return privilegeId;
            }

            public boolean isAgent() {
                return agent;
            }

            public void setAgent(boolean agent) {
                this.agent = agent;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRemind() {
                return remind;
            }

            public void setRemind(String remind) {
                this.remind = remind;
            }

            public List<String> getPayMethod() {
                return payMethod;
            }


            /**
             * Per-channel settings under six fixed field names. A channel whose object is absent
             * returns null from its getter, so check each one before reading monthly or checked.
             * PayPriceEntity uses the same names, so getPayOption().getAlipay_qr() and
             * getPayPrice().getAlipay_qr() refer to the same channel.
             */
            public static class PayOptionEntity {

                private WechatQrEntity wechat_qr;
                private WechatJsEntity wechat_js;
                private WechatSdkEntity wechat_sdk;
                private AlipayQrEntity alipay_qr;
                private AlipayWapEntity alipay_wap;
                private AlipaySdkEntity alipay_sdk;

                public AlipayQrEntity getAlipay_qr() {
                    return alipay_qr;
                }

                public AlipaySdkEntity getAlipay_sdk() {
                    return alipay_sdk;
                }

                public AlipayWapEntity getAlipay_wap() {
                    return alipay_wap;
                }

                public WechatJsEntity getWechat_js() {
                    return wechat_js;
                }

                public WechatQrEntity getWechat_qr() {
                    return wechat_qr;
                }

                public WechatSdkEntity getWechat_sdk() {
                    return wechat_sdk;
                }

                /**
                 * All six channel classes have the same two fields, monthly and checked. Both are
                 * strings rather than booleans, so any test on them has to compare text.
                 */
                public static class WechatQrEntity {

                    private String monthly;
                    private String checked;

                    public String getChecked() {
                        return checked;
                    }

                    public String getMonthly() {
                        return monthly;
                    }


                }

                public static class WechatJsEntity {

                    private String monthly;
                    private String checked;

                    public String getChecked() {
                        return checked;
                    }

                    public String getMonthly() {
                        return monthly;
                    }


                }

                public static class WechatSdkEntity {

                    private String monthly;
                    private String checked;

                    public String getChecked() {
                        return checked;
                    }

                    public String getMonthly() {
                        return monthly;
                    }


                }

                public static class AlipayQrEntity {

                    private String monthly;
                    private String checked;

                    public String getChecked() {
                        return checked;
                    }

                    public String getMonthly() {
                        return monthly;
                    }

                }

                public static class AlipayWapEntity {

                    private String monthly;
                    private String checked;

                    public String getChecked() {
                        return checked;
                    }

                    public String getMonthly() {
                        return monthly;
                    }

                }

                public static class AlipaySdkEntity {

                    private String monthly;
                    private String checked;

                    public String getChecked() {
                        return checked;
                    }

                    public String getMonthly() {
                        return monthly;
                    }

                }
            }

            /**
             * One int per channel under the same names as PayOptionEntity. An absent channel reads
             * as 0, which cannot be told apart from an explicit 0.
             */
            public static class PayPriceEntity {

                private int wechat_qr;
                private int wechat_js;
                private int wechat_sdk;
                private int alipay_qr;
                private int alipay_wap;
                private int alipay_sdk;

                public int getAlipay_qr() {
                    return alipay_qr;
                }

                public int getAlipay_sdk() {
                    return alipay_sdk;
                }

                public int getAlipay_wap() {
                    return alipay_wap;
                }

                public int getWechat_js() {
                    return wechat_js;
                }

                public int getWechat_qr() {
                    return wechat_qr;
                }

                public int getWechat_sdk() {
                    return wechat_sdk;
                }


            }
        }
    }
}
