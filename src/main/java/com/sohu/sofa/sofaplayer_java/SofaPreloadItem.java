/*
 * Mutable holder of public fields for one preload entry; vid and site default to -1, and cacheSize
 * to 1024 * 1024 * 2L = 2,097,152.
 */
package com.sohu.sofa.sofaplayer_java;

public class SofaPreloadItem {
    public String path;
    public long vid = -1;
    public int site = -1;
    public int resolution;
    public int url_type;
    public long startPos = 0;
    public long cacheSize = 1024 * 1024 * 2l;
    public String cachePathPrefix;
    public String userAgent;
    public boolean enableCronet;
}
