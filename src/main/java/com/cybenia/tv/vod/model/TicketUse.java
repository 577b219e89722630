/*
 * Holds a ticket-use response that carries only a message and a status, with no data payload.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;

public class TicketUse implements Serializable {
    private String message;
    private int status;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
