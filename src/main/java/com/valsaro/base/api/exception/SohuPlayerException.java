package com.valsaro.base.api.exception;

/**
 * A player API request failed.
 */
public class SohuPlayerException extends Exception {
    public SohuPlayerException(String message) {
        super(message);
    }
}
