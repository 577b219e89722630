package com.sh.ott.video.monitor.utils.config;

/**
 * The DNS cache of the player's network library. The monitor's network receiver drops the cached
 * client IP when the network changes; this build resolves through the platform's DNS, which keeps
 * no client IP of its own, so there is nothing to drop.
 */
public final class DnsCacheHelper {

    private DnsCacheHelper() {
    }

    public static void clearDnsClientIp() {
    }
}
