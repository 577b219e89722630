/*
 * Holds one page of purchase records: a status and message, then a data block with paging counters
 * and a list of ContentEntity rows. Only isCourseVip has a setter; every other field can be filled
 * only by reflection. toString on a row gives a tab-separated dump of its fields.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.List;

public class ConsumeRecord implements Serializable {

    private int status;
    private String message;
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Paging state comes both as a cursor string and as the counters total, total_page and
     * page_size. Nothing here checks that they agree, and content is null when absent.
     */
    public static class DataEntity {

        private String cursor;
        private int total;
        private int total_page;
        private int page_size;
        private List<ContentEntity> content;
        private String isCourseVip;

        public List<ContentEntity> getContent() {
            return content;
        }

        public String getCursor() {
            return cursor;
        }

        public String getIsCourseVip() {
            return isCourseVip;
        }

        public int getPage_size() {
            return page_size;
        }

        public int getTotal() {
            return total;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setIsCourseVip(String isCourseVip) {
            this.isCourseVip = isCourseVip;
        }

        public static class ContentEntity {

            private int id;
            private String title;
            private int status;
            private long createdAt;
            private long updatedAt;
            private String orderSn;
            private String payMethod;
            /**
             * aid is an Integer, unlike the other numeric fields, so it stays null when absent
             * instead of reading 0. Unboxing it without a check throws NullPointerException.
             */
            private Integer aid;
            private int price;

            public Integer getAid() {
                return aid;
            }

            public long getCreatedAt() {
                return createdAt;
            }

            public int getId() {
                return id;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public String getPayMethod() {
                return payMethod;
            }

            public int getPrice() {
                return price;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public long getUpdatedAt() {
                return updatedAt;
            }

            /**
             * Each row ends with a newline, so concatenated rows print one per line. A row with no
             * aid ends in "aid = null" followed by the line break.
             */
            @Override
            public String toString() {
                return "id = " + id + ", \torderSn = " + orderSn
                        + ", \ttitle = " + title
                        + ", \tcreatedAt = " + createdAt
                        + ", \tupdatedAt = " + updatedAt
                        + ", \tstatus = " + status
                        + ", \tpayMethod = " + payMethod
                        + ", \tprice = " + price
                        + ", \taid = " + aid + "\n";
            }
        }
    }
}
