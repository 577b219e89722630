/*
 * Serializable response carrying only a status code and a message, with no payload.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;

@SuppressWarnings("unused")
public class TicketUse implements Serializable {

    public int status;

    public String message;
}
