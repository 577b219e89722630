// Stand-in for the native player SDK's recording parameters (the native recorder is not on this
// machine); SofaMediaPlayer only passes it on to its native side.
package com.sohu.sofa.sofaplayer_java;

public class SofaRecordParams {
    public String outputPath;
}
