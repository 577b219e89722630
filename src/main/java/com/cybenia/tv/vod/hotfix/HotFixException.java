/*
 * Checked exception that carries only a detail message, which it passes to Exception.
 */
package com.cybenia.tv.vod.hotfix;

public class HotFixException extends Exception {
    public HotFixException(String detailMessage) {
        super(detailMessage);
    }
}
