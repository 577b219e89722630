/* Stand-in for the Xiaomi MiPush SDK, which no registry serves; only the members the legacy app calls. Push is not delivered here. */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
