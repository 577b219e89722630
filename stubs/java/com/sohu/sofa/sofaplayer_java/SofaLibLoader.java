// Stand-in for the native player SDK's library-loader hook (its native libraries are not on this
// machine): SofaMediaPlayer hands it the name of each library to load.
package com.sohu.sofa.sofaplayer_java;

public interface SofaLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
