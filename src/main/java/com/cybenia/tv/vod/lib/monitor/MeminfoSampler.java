/*
 * Declares an empty public class with no fields, methods or supertype.
 */
package com.cybenia.tv.vod.lib.monitor;

public class MeminfoSampler {
}
