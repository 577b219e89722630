package com.cybenia.tv.vod.lib.push.base;

/** A reply that carries only a status and a message (an error or a plain acknowledgement). */
public class BaseMessageData {
    public int status;
    public String message;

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
}
