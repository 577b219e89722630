/*
 * Thin static front for Logger that sends every message under one fixed tag, so callers pass only
 * the text. Several methods are aliases: log matches info, logError matches error, d calls debug,
 * and errorWithThrowable and the two-argument error both call errorWithCause. verbose goes through
 * Logger.print.
 */
package app.debug;

import android.support.v4.media.SharedHelpers;

import app.log.Logger;

public final class VodLogger {

    public static void info(String message) {
        Logger.info("ACMETV", message);
    }

    /**
     * Appends the throwable's localized message straight after the text, with no separator; a null
     * throwable throws NullPointerException here.
     */
    public static void infoWithError(String message, Throwable throwable) {
        Logger.info("ACMETV", SharedHelpers.builderOf(message).append(throwable.getLocalizedMessage()).toString());
    }

    public static void debug(String message) {
        Logger.debug("ACMETV", message);
    }

    public static void debugWithError(String message, Throwable throwable) {
        Logger.debug("ACMETV", SharedHelpers.builderOf(message).append(throwable.getLocalizedMessage()).toString());
    }

    public static void verbose(String message) {
        Logger.print("ACMETV", message);
    }

    public static void warn(String message) {
        Logger.warn("ACMETV", message);
    }

    public static void error(String message) {
        Logger.error("ACMETV", message);
    }

    /**
     * Uses getMessage rather than getLocalizedMessage, unlike the info and debug variants.
     */
    public static void errorWithCause(String message, Throwable throwable) {
        Logger.error("ACMETV", SharedHelpers.builderOf(message).append(throwable.getMessage()).toString());
    }

    public static void log(String message) {
        Logger.info("ACMETV", message);
    }

    public static void logError(String message) {
        Logger.error("ACMETV", message);
    }

    /**
     * String.valueOf turns a null throwable into the text null instead of throwing.
     */
    public static void logError(Throwable throwable) {
        Logger.error("ACMETV", String.valueOf(throwable));
    }

    public static void errorWithThrowable(String message, Throwable throwable) {
        errorWithCause(message, throwable);
    }

    public static void d(String message) {
        debug(message);
    }

    public static void error(String message, Throwable throwable) {
        errorWithCause(message, throwable);
    }
}
