package com.cybenia.tv.vod.lib.push;

/**
 * A pushed message as the push service hands it over in JSON: its type, its id and expiry, and
 * the payload (for the app's own messages, the JSON text of an album push).
 */
public class PushMessage<T> {
    private T data;
    private String messageType;
    private Long messageId;
    private Long expire;

    public T getData() {
        return data;
    }

    public String getMessageType() {
        return messageType;
    }

    public Long getMessageId() {
        return messageId;
    }

    public Long getExpire() {
        return expire;
    }
}
