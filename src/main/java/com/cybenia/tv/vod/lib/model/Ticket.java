/*
 * Holds a response with a status code, a message and optional voucher details in TicketData, all
 * of it Serializable, with read-only getters and a readable toString.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;

public class Ticket implements Serializable {
    //用户抵扣券信息
    public TicketData data;

    public String message;
    public int status;

    public TicketData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // A null data prints as an empty value, so the text still reads data= with message and
        // status following.
        return "Ticket{" +
                "data=" + (data != null ? data.toString() : "") +
                ", message='" + message + '\'' +
                ", status=" + status +
                '}';
    }

    /**
     * Also Serializable because Ticket holds it in a non-transient field; otherwise serializing a
     * Ticket with data set would fail.
     */
    public static class TicketData implements Serializable {
        //抵扣券或者弹框内容信息
        public String operation;
        public String title;
        public String description;
        public String number;
        public String action_url;

        public String getOperation() {
            return operation;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getNumber() {
            return number;
        }

        public String getActionUrl() {
            return action_url;
        }

        @Override
        public String toString() {
            // Joins the five values with a comma and tab, prints absent values as null, and ends
            // with a newline.
            return "operation = " + operation + ", \ttitle = " + title + ", \tdescription = " + description +
                    ", \tnumber = " + number + ", \taction_url = " + action_url + "\n";
        }
    }
}
