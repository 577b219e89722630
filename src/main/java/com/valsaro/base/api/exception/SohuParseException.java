package com.valsaro.base.api.exception;

/**
 * The player API's answer could not be parsed.
 */
public class SohuParseException extends Exception {
    public SohuParseException(String message) {
        super(message);
    }
}
