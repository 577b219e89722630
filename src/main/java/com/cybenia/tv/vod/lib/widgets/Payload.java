package com.cybenia.tv.vod.lib.widgets;

/**
 * A marker interface with no methods; any class that implements it can be passed as a payload.
 */
public interface Payload {
}
