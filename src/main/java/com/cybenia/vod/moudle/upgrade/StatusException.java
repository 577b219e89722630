/*
 * Unchecked IllegalStateException that can carry an integer status code.
 */
package com.cybenia.vod.moudle.upgrade;

public class StatusException extends IllegalStateException {

    /**
     * Set only by the int constructor; the message and cause constructors leave it at 0.
     */
    public int status;

    private static final long serialVersionUID = -6538565813660867314L;

    public StatusException(int status) {
        this.status = status;
    }

    public StatusException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public StatusException(String detailMessage) {
        super(detailMessage);
    }

    public StatusException(Throwable throwable) {
        super(throwable);
    }
}
