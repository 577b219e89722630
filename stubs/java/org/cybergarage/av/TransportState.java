// Small working replacement for the CyberLink UPnP stack (org.cybergarage): AVTransport states.
package org.cybergarage.av;

public enum TransportState {
    STOPPED, PLAYING, TRANSITIONING, PAUSED_PLAYBACK, NO_MEDIA_PRESENT
}
