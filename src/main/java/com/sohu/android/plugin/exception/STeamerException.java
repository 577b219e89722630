/*
 * Unchecked exception type for the plugin library, offering the usual message and cause
 * constructors of RuntimeException.
 */
package com.sohu.android.plugin.exception;

public class STeamerException extends  RuntimeException {

    public STeamerException() {
        super();
    }

    public STeamerException(String detailMessage) {
        super(detailMessage);
    }

    public STeamerException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
