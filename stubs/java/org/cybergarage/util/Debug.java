// Small working replacement for the CyberLink UPnP stack (org.cybergarage): its debug switch.
package org.cybergarage.util;

public class Debug {
    public static volatile boolean enabled;

    public static void on() {
        enabled = true;
    }

    public static void off() {
        enabled = false;
    }
}
