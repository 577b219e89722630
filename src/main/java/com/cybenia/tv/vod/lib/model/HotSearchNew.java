package com.cybenia.tv.vod.lib.model;

import java.util.List;

/** Hot search list: albums, stars and producers. */
public class HotSearchNew {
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
        public int id;
        public int aid;
        public int cid;
        public String dataType;
        public int isAudit;
        public String n;
        public String t;
        public String title;
        public String starName;
        public String pgcUserId;
        public String pic;
        public String big_pic;
        public String horBigPic;
        public String pic_480_660;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public int getIsAudit() {
            return isAudit;
        }

        public void setIsAudit(int isAudit) {
            this.isAudit = isAudit;
        }

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStarName() {
            return starName;
        }

        public void setStarName(String starName) {
            this.starName = starName;
        }

        public String getPgcUserId() {
            return pgcUserId;
        }

        public void setPgcUserId(String pgcUserId) {
            this.pgcUserId = pgcUserId;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getBig_pic() {
            return big_pic;
        }

        public void setBig_pic(String big_pic) {
            this.big_pic = big_pic;
        }

        public String getHorBigPic() {
            return horBigPic;
        }

        public void setHorBigPic(String horBigPic) {
            this.horBigPic = horBigPic;
        }

        public String getPic_480_660() {
            return pic_480_660;
        }

        public void setPic_480_660(String pic_480_660) {
            this.pic_480_660 = pic_480_660;
        }
    }
}
