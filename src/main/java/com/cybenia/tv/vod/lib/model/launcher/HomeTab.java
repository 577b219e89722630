package com.cybenia.tv.vod.lib.model.launcher;

import java.util.ArrayList;

/** Channel tabs of the launcher's top bar. */
public class HomeTab {
    public int status;
    public String message;
    public ArrayList<TabItem> data;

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

    public ArrayList<TabItem> getData() {
        return data;
    }

    public void setData(ArrayList<TabItem> data) {
        this.data = data;
    }

    public static class TabItem {
        public long id;
        public int type;
        public long cateCode;
        public String name;
        public int index;
        public int subClassifyId;
        public int ottCategoryId;
        public int feeType;
        public int isFirstPage;
        public int order;
        public int labelType;
        public int dataType;
        /** The tab's title images: picUrl unfocused, picUrl2 focused, the rest for its other states. */
        public String picUrl;
        public String picUrl2;
        public String picUrl3;
        public String picUrl4;
        public String picUrl5;
        /** Local marks: the selected tab and its place in the bar; not sent by the server. */
        public boolean selected;
        public int position;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getCateCode() {
            return cateCode;
        }

        public void setCateCode(long cateCode) {
            this.cateCode = cateCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getSubClassifyId() {
            return subClassifyId;
        }

        public void setSubClassifyId(int subClassifyId) {
            this.subClassifyId = subClassifyId;
        }

        public int getOttCategoryId() {
            return ottCategoryId;
        }

        public void setOttCategoryId(int ottCategoryId) {
            this.ottCategoryId = ottCategoryId;
        }

        public int getFeeType() {
            return feeType;
        }

        public void setFeeType(int feeType) {
            this.feeType = feeType;
        }

        public int isFirstPage() {
            return isFirstPage;
        }

        public void setIsFirstPage(int isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getOrder() {
            return order;
        }

        public int getLabelType() {
            return labelType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPicUrl2() {
            return picUrl2;
        }

        public String getPicUrl3() {
            return picUrl3;
        }

        public String getPicUrl4() {
            return picUrl4;
        }

        public String getPicUrl5() {
            return picUrl5;
        }
    }
}
