package com.cybenia.tv.vod.lib.model;

import java.util.List;

/** Search reply: result items, their categories and the page info. */
public class SearchResult {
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
        public List<ItemsBean> items;
        public List<CategoriesBean> categories;
        public PageInfoBean pageInfo;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        public void setCategories(List<CategoriesBean> categories) {
            this.categories = categories;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        public static class ItemsBean {
            public String dataType;
            public int id;
            public int aid;
            public int cid;
            public String n;
            public String t;
            public String title;
            public String starName;
            public String starPic;
            public String pgcUserId;
            public String pic;
            public String big_pic;
            public String horBigPic;
            public String pic_480_660;
            public String year;
            public String category;
            public String introduction;
            public int play_time_second;

            public String getDataType() {
                return dataType;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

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

            public String getStarPic() {
                return starPic;
            }

            public void setStarPic(String starPic) {
                this.starPic = starPic;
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

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public int getPlay_time_second() {
                return play_time_second;
            }

            public void setPlay_time_second(int play_time_second) {
                this.play_time_second = play_time_second;
            }
        }

        public static class CategoriesBean {
            public int type;
            public String label;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }

        public static class PageInfoBean {
            public int total;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
