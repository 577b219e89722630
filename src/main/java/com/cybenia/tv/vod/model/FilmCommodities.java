package com.cybenia.tv.vod.model;

import java.util.List;

/** Pay buttons of a film's detail page and the user's buy state. */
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
        public UserInfoBean user_info;
        public List<ButtonsEntity> buttons;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public List<ButtonsEntity> getButtons() {
            return buttons;
        }

        public void setButtons(List<ButtonsEntity> buttons) {
            this.buttons = buttons;
        }

        public static class UserInfoBean {
            public long expire_in;
            public int buy_status;
            public int buy_type;

            public long getExpire_in() {
                return expire_in;
            }

            public void setExpire_in(long expire_in) {
                this.expire_in = expire_in;
            }

            public int getBuy_status() {
                return buy_status;
            }

            public void setBuy_status(int buy_status) {
                this.buy_status = buy_status;
            }

            public int getBuy_type() {
                return buy_type;
            }

            public void setBuy_type(int buy_type) {
                this.buy_type = buy_type;
            }
        }

        public static class ButtonsEntity {
            public String type;
            public String name;
            public String desc;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
