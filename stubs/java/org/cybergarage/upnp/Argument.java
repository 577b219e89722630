// Small working replacement for the CyberLink UPnP stack (org.cybergarage): one named action argument.
package org.cybergarage.upnp;

public class Argument {
    private final String name;
    private String value;

    public Argument(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
