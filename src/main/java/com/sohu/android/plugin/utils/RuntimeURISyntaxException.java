/*
 * Unchecked wrapper that carries only its cause and captures no stack trace of its own.
 */
package com.sohu.android.plugin.utils;

public class RuntimeURISyntaxException extends RuntimeException {
    public RuntimeURISyntaxException(Throwable cause) {
        super(cause);
    }

    @Override
    public Throwable fillInStackTrace() {
        return null;
    }
}
