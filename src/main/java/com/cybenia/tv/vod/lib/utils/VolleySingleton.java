package com.cybenia.tv.vod.lib.utils;

/**
 * This class has no members, so it provides nothing to callers.
 */
public class VolleySingleton {
}
