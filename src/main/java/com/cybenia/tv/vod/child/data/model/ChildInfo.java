package com.cybenia.tv.vod.child.data.model;

/**
 * Child profile returned by the child API: the child's sex, birthday and nickname and the daily
 * viewing limit in seconds.
 */
public class ChildInfo {

    private String message;
    private int status;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** -1 while unset. */
        private int sex = -1;
        private String birthday;
        private String nickname;
        private SettingBean setting;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public SettingBean getSetting() {
            return setting;
        }

        public void setSetting(SettingBean setting) {
            this.setting = setting;
        }

        public static class SettingBean {

            private int dayTotalSecs;

            public int getDayTotalSecs() {
                return dayTotalSecs;
            }

            public void setDayTotalSecs(int dayTotalSecs) {
                this.dayTotalSecs = dayTotalSecs;
            }
        }
    }
}
