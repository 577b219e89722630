package com.cybenia.tv.vod.child.data.model;

import java.util.List;

/** The kids' classify page: groups of category values. */
public class ChildAllClassifyInfo {
    public int status;
    public String message;
    public List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public int channelCatecode;
        public int interfaceType;
        public String name;
        public String alias;
        public String icon;
        public List<CateValuesBean> cateValues;

        public int getChannelCatecode() {
            return channelCatecode;
        }

        public void setChannelCatecode(int channelCatecode) {
            this.channelCatecode = channelCatecode;
        }

        public int getInterfaceType() {
            return interfaceType;
        }

        public void setInterfaceType(int interfaceType) {
            this.interfaceType = interfaceType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public List<CateValuesBean> getCateValues() {
            return cateValues;
        }

        public void setCateValues(List<CateValuesBean> cateValues) {
            this.cateValues = cateValues;
        }

        public static class CateValuesBean {
            public String name;
            public String alias;
            public String cateValue;
            public String picUrl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getCateValue() {
                return cateValue;
            }

            public void setCateValue(String cateValue) {
                this.cateValue = cateValue;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }
    }
}
