// Small working replacement for the CyberLink UPnP stack (org.cybergarage): the arguments of an action.
package org.cybergarage.upnp;

import java.util.ArrayList;

public class ArgumentList extends ArrayList<Argument> {
    public Argument getArgument(String name) {
        for (Argument argument : this) {
            if (argument.getName().equals(name)) {
                return argument;
            }
        }
        return null;
    }
}
