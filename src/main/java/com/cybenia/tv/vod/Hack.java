package com.cybenia.tv.vod;

/**
 * Referenced only as Hack.class by classes that keep a reference to another class on purpose; it
 * holds nothing.
 */
public class Hack {
}
