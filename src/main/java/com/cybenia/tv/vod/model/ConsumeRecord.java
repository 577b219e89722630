/*
 * Holds a paged list of consume records: a top-level message and status wrap a DataEntity, which
 * carries paging counts, a cursor string and a list of ContentEntity rows. Every field is private
 * and is read through getters only. There are no setters or value-taking constructors, so the
 * fields keep Java defaults (0 or null) unless something sets them by reflection. ContentEntity is
 * the only type here with behaviour beyond getters, a toString.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.List;

/**
 * Response model for a paged list of consume records. It is Serializable, and so are the nested
 * DataEntity and ContentEntity.
 */
public class ConsumeRecord implements Serializable {

    private String message;
    private DataEntity data;
    private int status;

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Serializing a DataEntity also needs the runtime object in content to be serializable, since
     * the field is declared only as the List interface.
     */
    public static class DataEntity implements Serializable {

        private int total;
        private int page_size;
        private int total_page;
        /**
         * The cursor is kept as an opaque String; nothing here parses or checks it.
         */
        private String cursor;
        private List<ContentEntity> content;

        public int getTotal() {
            return total;
        }

        public int getPage_size() {
            return page_size;
        }

        public int getTotal_page() {
            return total_page;
        }

        public String getCursor() {
            return cursor;
        }

        /**
         * Returns the stored list itself, not a copy, or null when none was set.
         */
        public List<ContentEntity> getContent() {
            return content;
        }

        public static class ContentEntity implements Serializable {

            private int id;
            private String orderSn;
            private String title;
            /**
             * createdAt and updatedAt are long, so they can hold values beyond the int range that
             * id, status and price are limited to.
             */
            private long createdAt;
            private long updatedAt;
            private int status;
            private String payMethod;
            private int price;

            public int getStatus() {
                return status;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public long getUpdatedAt() {
                return updatedAt;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getPrice() {
                return price;
            }

            public long getCreatedAt() {
                return createdAt;
            }

            public String getPayMethod() {
                return payMethod;
            }

            @Override
            public String toString() {
                // Writes every field as name = value, with a comma and a tab between fields and a
                // newline at the end; null strings print as null. For id 7 and price 100 the text
                // starts with id = 7 and ends with price = 100 and the newline.
                return "id = " + id + ", \torderSn = " + orderSn + ", \ttitle = " + title + ", \tcreatedAt = "
                        + createdAt + ", \tupdatedAt = " + updatedAt + ", \tstatus = " + status + ", \tpayMethod = "
                        + payMethod + ", \tprice = " + price + "\n";
            }
        }
    }
}
