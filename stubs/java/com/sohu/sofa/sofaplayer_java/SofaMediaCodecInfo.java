// Stand-in for the native player SDK's decoder ranking (its native decoder selection is not on
// this machine): every decoder for the MIME type is a candidate, hardware decoders rank above the
// platform's software ones.
package com.sohu.sofa.sofaplayer_java;

import android.media.MediaCodecInfo;

public class SofaMediaCodecInfo {
    public static final int RANK_SOFTWARE = 200;
    public static final int RANK_HARDWARE = 600;

    public MediaCodecInfo mCodecInfo;
    public int mRank;
    public String mMimeType;

    public static SofaMediaCodecInfo setupCandidate(MediaCodecInfo codecInfo, String mimeType, boolean widevine) {
        if (codecInfo == null) {
            return null;
        }
        SofaMediaCodecInfo candidate = new SofaMediaCodecInfo();
        candidate.mCodecInfo = codecInfo;
        candidate.mMimeType = mimeType;
        String name = codecInfo.getName();
        boolean software = name.startsWith("OMX.google.") || name.startsWith("c2.android.");
        candidate.mRank = software ? RANK_SOFTWARE : RANK_HARDWARE;
        return candidate;
    }

    public void dumpProfileLevels(String mimeType) {
    }
}
