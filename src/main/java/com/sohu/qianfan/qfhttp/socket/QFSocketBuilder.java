/*
 * Mutable holder describing one socket request; requestType tells whether it sends a message or
 * registers a push listener.
 */
package com.sohu.qianfan.qfhttp.socket;

public final class QFSocketBuilder<T> {
    public QFSocketListener<T> listener;
    public String url;
    public String cmdId;

    public int tag;
    public int sendId;

    public RequestType requestType;
    public String params;

    public enum RequestType {
        SEND, PUSH_LISTENER,
    }
}
