package com.cybenia.tv.vod.lib.push;

/**
 * Type parameter and body are empty, so this class holds no data and T is never used.
 */
public class PushMessage<T> {
}
