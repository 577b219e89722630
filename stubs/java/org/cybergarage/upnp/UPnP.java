// Small working replacement for the CyberLink UPnP stack (org.cybergarage), which no registry serves:
// only the members the app calls.
package org.cybergarage.upnp;

public class UPnP {
    public static final int USE_ONLY_IPV4_ADDR = 9;
    public static final String SSDP_ADDRESS = "239.255.255.250";
    public static final int SSDP_PORT = 1900;
    /**
     * System property naming where the SSDP announcements go, as "host" or "host:port" (e.g.
     * "127.0.0.1" or "127.0.0.1:41900"); unset, the multicast group {@link #SSDP_ADDRESS}:{@link #SSDP_PORT}.
     */
    public static final String SSDP_ADDRESS_PROPERTY = "upnp.ssdp.address";

    private static volatile int enabled;

    public static void setEnable(int value) {
        enabled = value;
    }

    public static boolean isEnabled(int value) {
        return enabled == value;
    }
}
