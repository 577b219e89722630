package com.cybenia.vod.moudle.usershop.entity;

/**
 * The envelope of the VIP shop's answers: like OttAPIResponse, but its status is a string
 * ("200" on success).
 */
public class VipResponse<T> {
    private String status;
    private String statusText;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public T getData() {
        return data;
    }
}
