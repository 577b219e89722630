/*
 * Domain response: a token sent in the enter payload, and the host and port list that connections
 * rotate through.
 */
package com.sohu.qianfanott.socket.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DynamicDomain {

    public String token;
    public String roomId;
    public String ip;
    public List<Domain> domain;

    @Keep
    public class Domain {
        public String host;
        public int port;
    }
}
