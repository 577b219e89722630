package com.valsaro.base.api.exception;

/**
 * The player API refused the request's signature or app key.
 */
public class SohuSecurityException extends Exception {
    public SohuSecurityException(String message) {
        super(message);
    }
}
