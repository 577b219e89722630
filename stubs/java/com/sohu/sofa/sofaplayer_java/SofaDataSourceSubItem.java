// Stand-in for the native player SDK's per-resolution resource entry (the native player is not on
// this machine); SofaDataSource only stores an array of them.
package com.sohu.sofa.sofaplayer_java;

public class SofaDataSourceSubItem {
    public int resolutionType;
    public String url;
}
