package com.cybenia.tv.vod.model;

import java.util.List;

public class LikeRankingCount {
    public int status;
    public String message;
    public LikeRankingCountData data;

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

    public LikeRankingCountData getData() {
        return data;
    }

    public void setData(LikeRankingCountData data) {
        this.data = data;
    }

    public static class LikeRankingCountData {
        public long count;
        public String number;
        public List<LikeRankingList.LikeRankingListData.LikeRankingListItem> result;
        public List<com.cybenia.tv.vod.lib.model.Login.LoginData.Privilege> privileges;
        public com.cybenia.tv.vod.lib.db.greendao.User sohuUser;

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public List<LikeRankingList.LikeRankingListData.LikeRankingListItem> getResult() {
            return result;
        }

        public void setResult(List<LikeRankingList.LikeRankingListData.LikeRankingListItem> result) {
            this.result = result;
        }

        public List<com.cybenia.tv.vod.lib.model.Login.LoginData.Privilege> getPrivileges() {
            return privileges;
        }

        public void setPrivileges(List<com.cybenia.tv.vod.lib.model.Login.LoginData.Privilege> privileges) {
            this.privileges = privileges;
        }

        public com.cybenia.tv.vod.lib.db.greendao.User getSohuUser() {
            return sohuUser;
        }

        public void setSohuUser(com.cybenia.tv.vod.lib.db.greendao.User sohuUser) {
            this.sohuUser = sohuUser;
        }
    }
}
