package com.cybenia.tv.vod.lib.model;

import java.util.List;

/** Top bar data: system messages and the VIP commodity text. */
public class TopInfo {
    public int status;
    public String message;
    public DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public SystemMessageBean systemMessage;
        public VipCommodityTextBean vipCommodityText;

        public SystemMessageBean getSystemMessage() {
            return systemMessage;
        }

        public void setSystemMessage(SystemMessageBean systemMessage) {
            this.systemMessage = systemMessage;
        }

        public VipCommodityTextBean getVipCommodityText() {
            return vipCommodityText;
        }

        public void setVipCommodityText(VipCommodityTextBean vipCommodityText) {
            this.vipCommodityText = vipCommodityText;
        }

        public static class SystemMessageBean {
            public List<MessageBean> data;

            public List<MessageBean> getData() {
                return data;
            }

            public void setData(List<MessageBean> data) {
                this.data = data;
            }

            public static class MessageBean {
                public Long id;
                public String name;
                public String picUrl;
                public String createTime;

                public Long getId() {
                    return id;
                }

                public void setId(Long id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }
            }
        }

        public static class VipCommodityTextBean {
            public TextBean data;

            public TextBean getData() {
                return data;
            }

            public void setData(TextBean data) {
                this.data = data;
            }

            public static class TextBean {
                public String discountsText;
                public String otherText;

                public String getDiscountsText() {
                    return discountsText;
                }

                public void setDiscountsText(String discountsText) {
                    this.discountsText = discountsText;
                }

                public String getOtherText() {
                    return otherText;
                }

                public void setOtherText(String otherText) {
                    this.otherText = otherText;
                }
            }
        }
    }
}
