package com.cybenia.tv.vod.lib.model;

import java.util.List;

/** Commodities of a paid film and the user's buy state. */
public class FilmCommodities {
    public int status;
    public String message;
    public DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        public long rtime;
        public String snm_pic;
        public List<CateComoditiesEntity> cate_comodities;
        public List<ComiditiesEntity> comodities;

        public long getRtime() {
            return rtime;
        }

        public void setRtime(long rtime) {
            this.rtime = rtime;
        }

        public String getSnm_pic() {
            return snm_pic;
        }

        public void setSnm_pic(String snm_pic) {
            this.snm_pic = snm_pic;
        }

        public List<CateComoditiesEntity> getCate_comodities() {
            return cate_comodities;
        }

        public void setCate_comodities(List<CateComoditiesEntity> cate_comodities) {
            this.cate_comodities = cate_comodities;
        }

        public List<ComiditiesEntity> getComodities() {
            return comodities;
        }

        public void setComodities(List<ComiditiesEntity> comodities) {
            this.comodities = comodities;
        }

        public static class CateComoditiesEntity {
            public int id;
            public String name;
            public String description;
            public String remind;
            public int price;
            public int oriPrice;
            public boolean agent;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getRemind() {
                return remind;
            }

            public void setRemind(String remind) {
                this.remind = remind;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getOriPrice() {
                return oriPrice;
            }

            public void setOriPrice(int oriPrice) {
                this.oriPrice = oriPrice;
            }

            public boolean isAgent() {
                return agent;
            }

            public void setAgent(boolean agent) {
                this.agent = agent;
            }
        }

        public static class ComiditiesEntity {
            public int id;
            public String name;
            public int price;
            public int oriPrice;
            public int privilegeAmount;
            public String commodityEncrypt;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getOriPrice() {
                return oriPrice;
            }

            public void setOriPrice(int oriPrice) {
                this.oriPrice = oriPrice;
            }

            public int getPrivilegeAmount() {
                return privilegeAmount;
            }

            public void setPrivilegeAmount(int privilegeAmount) {
                this.privilegeAmount = privilegeAmount;
            }

            public String getCommodityEncrypt() {
                return commodityEncrypt;
            }

            public void setCommodityEncrypt(String commodityEncrypt) {
                this.commodityEncrypt = commodityEncrypt;
            }
        }
    }
}
