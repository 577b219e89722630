/*
 * Read-only Serializable model of purchasable items, where data holds a list of buttons and a list
 * of commodities. Each button has a name, a description, a type string and a nested count. Each
 * commodity has an id, name, description, int price and privilege values, a list of pay method
 * strings, and two per-method objects, payOption and payPrice, that use the same six snake_case
 * names. Only getters exist, so values are set solely by code that writes private fields directly.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息
 */
public class Commodity implements Serializable {

    private DataEntity data;
    private String message;
    private int status;

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public static class DataEntity implements Serializable {
        /**
         * The field is named buttons but its getter is getButtonsEntities, so bean-style
         * introspection sees a property named buttonsEntities, not buttons.
         */
        private List<ButtonsEntity> buttons;
        private List<CommoditiesEntity> commodities;

        public List<CommoditiesEntity> getCommodities() {
            return commodities;
        }

        public List<ButtonsEntity> getButtonsEntities() {
            return buttons;
        }

        public static class ButtonsEntity implements Serializable {

            private String desc;
            private String name;
            /**
             * Typed as CountEntity, so a button's data holds only a count; getData returns that
             * object or null.
             */
            private CountEntity data;

            /**
             * type is a free String; nothing here limits the values it may hold.
             */
            private String type;

            public String getDesc() {
                return desc;
            }

            public String getName() {
                return name;
            }

            public CountEntity getData() {
                return data;
            }

            public String getType() {
                return type;
            }

            public static class CountEntity implements Serializable {

                /**
                 * An int that reads 0 when unset, the same as a real count of zero.
                 */
                private int count;

                public int getCount() {
                    return count;
                }
            }
        }

        public static class CommoditiesEntity implements Serializable {

            private String description;
            private int id;
            private String name;
            private PayOptionEntity payOption;
            private PayPriceEntity payPrice;
            /**
             * Strings returned as stored; nothing ties these entries to the six payOption or
             * payPrice names.
             */
            private List<String> payMethod;
            /**
             * price, oriPrice and privilegeAmount are separate ints; the class computes nothing
             * from them, so any relation between them is left to the caller.
             */
            private int price;
            private int oriPrice;
            private int privilegeAmount;
            private int privilegeId;

            public int getId() {
                return id;
            }

            public int getPrice() {
                return price;
            }

            public PayPriceEntity getPayPrice() {
                return payPrice;
            }

            public int getPrivilegeAmount() {
                return privilegeAmount;
            }

            public String getDescription() {
                return description;
            }

            public String getName() {
                return name;
            }

            public PayOptionEntity getPayOption() {
                return payOption;
            }

            public int getOriPrice() {
                return oriPrice;
            }

            public int getPrivilegeId() {
                return privilegeId;
            }

            public List<String> getPayMethod() {
                return payMethod;
            }

            /**
             * Six entries named by payment method. Each is its own class with the same two String
             * fields, so code cannot handle them through a shared type and must call the matching
             * getter.
             */
            public static class PayOptionEntity implements Serializable {

                /**
                 * An entry is null when its method is absent, so check each getter's result before
                 * reading checked or monthly.
                 */
                private WechatQrEntity wechat_qr;
                private AlipayWapEntity alipay_wap;
                private AlipaySdkEntity alipay_sdk;
                private AlipayQrEntity alipay_qr;
                private WechatJsEntity wechat_js;
                private WechatSdkEntity wechat_sdk;

                public WechatQrEntity getWechat_qr() {
                    return wechat_qr;
                }

                public AlipayWapEntity getAlipay_wap() {
                    return alipay_wap;
                }

                public AlipaySdkEntity getAlipay_sdk() {
                    return alipay_sdk;
                }

                public AlipayQrEntity getAlipay_qr() {
                    return alipay_qr;
                }

                public WechatJsEntity getWechat_js() {
                    return wechat_js;
                }

                public WechatSdkEntity getWechat_sdk() {
                    return wechat_sdk;
                }

                public static class WechatQrEntity implements Serializable {

                    /**
                     * checked and monthly are Strings, not booleans, so callers compare their
                     * text; an absent value is null.
                     */
                    private String checked;
                    private String monthly;

                    public String getMonthly() {
                        return monthly;
                    }

                    public String getChecked() {
                        return checked;
                    }
                }

                public static class AlipayWapEntity implements Serializable {

                    private String checked;
                    private String monthly;

                    public String getMonthly() {
                        return monthly;
                    }

                    public String getChecked() {
                        return checked;
                    }
                }

                public static class AlipaySdkEntity implements Serializable {

                    private String checked;
                    private String monthly;

                    public String getMonthly() {
                        return monthly;
                    }

                    public String getChecked() {
                        return checked;
                    }
                }

                public static class AlipayQrEntity implements Serializable {

                    private String checked;
                    private String monthly;

                    public String getMonthly() {
                        return monthly;
                    }

                    public String getChecked() {
                        return checked;
                    }
                }

                public static class WechatJsEntity implements Serializable {

                    private String checked;
                    private String monthly;

                    public String getMonthly() {
                        return monthly;
                    }

                    public String getChecked() {
                        return checked;
                    }
                }

                public static class WechatSdkEntity implements Serializable {

                    private String checked;
                    private String monthly;

                    public String getMonthly() {
                        return monthly;
                    }

                    public String getChecked() {
                        return checked;
                    }
                }
            }

            /**
             * An int amount for each method under the same six names as PayOptionEntity. A missing
             * method reads 0, the same as a real 0, so the value alone doesn't show whether that
             * method was present.
             */
            public static class PayPriceEntity implements Serializable {

                private int alipay_qr;
                private int alipay_sdk;
                private int alipay_wap;
                private int wechat_js;
                private int wechat_qr;
                private int wechat_sdk;

                public int getWechat_qr() {
                    return wechat_qr;
                }

                public int getAlipay_wap() {
                    return alipay_wap;
                }

                public int getAlipay_sdk() {
                    return alipay_sdk;
                }

                public int getAlipay_qr() {
                    return alipay_qr;
                }

                public int getWechat_js() {
                    return wechat_js;
                }

                public int getWechat_sdk() {
                    return wechat_sdk;
                }
            }
        }
    }
}
