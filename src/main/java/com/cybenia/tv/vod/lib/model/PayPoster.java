/*
 * Holds a response made of a status code, a message and a nested DataEntity that carries three
 * picture strings, all read back through getters.
 */
package com.cybenia.tv.vod.lib.model;

public class PayPoster {

    /**
     * No method here assigns data, message or status, so they stay null, null and 0 until set some
     * other way.
     */
    private DataEntity data;
    private String message;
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
     * As a static nested class it can be created without a PayPoster instance, and unlike the
     * outer class it has a setter for each field.
     */
    public static class DataEntity {

        private String coo_pic;
        private String item_pic;
        private String snm_pic;

        public String getCoo_pic() {
            return coo_pic;
        }

        public void setCoo_pic(String coo_pic) {
            this.coo_pic = coo_pic;
        }

        public void setItem_pic(String item_pic) {
            this.item_pic = item_pic;
        }

        public String getItem_pic() {
            return item_pic;
        }

        public String getSnm_pic() {
            return snm_pic;
        }

        public void setSnm_pic(String snm_pic) {
            this.snm_pic = snm_pic;
        }
    }
}
