/*
 * Checked exception that signals a failed DLNA control request, with an optional detail message.
 */
package com.valsaro.base.player.dlna;

/**
 * DLNA异常
 *
 */
public class DlnaException extends Exception {

    private static final long serialVersionUID = 1L;

    public DlnaException() {
    }

    public DlnaException(String detailMessage) {
        super(detailMessage);
    }

}
