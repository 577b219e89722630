/* Stand-in for the Xiaomi MiPush SDK, which no registry serves; only the members the legacy app calls. Push is not delivered here. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
