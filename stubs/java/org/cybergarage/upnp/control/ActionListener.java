// Small working replacement for the CyberLink UPnP stack (org.cybergarage): receives control requests.
package org.cybergarage.upnp.control;

import org.cybergarage.upnp.Action;

public interface ActionListener {
    /** Returns false to answer the request with a UPnP error. */
    boolean actionControlReceived(Action action);
}
