/*
 * Public-field record of media properties returned by the native description call; getDuration,
 * getVideoWidth and getVideoHeight read m_nMediaDuration, m_nWidth and m_nHeight. It is also named
 * in Load_Jni's table.
 */
package com.elraro.framework.player.kernel.jni;

public class TagFoneMediaDesc
{
    public String m_strMediaMuxerFmt;
    public String m_strVideoSurfaceFmt;
    public String m_strAudioSampleFmt;
    public int m_nMediaDuration;
    public int m_nWidth;
    public int m_nHeight;
    public int m_nuiKbps;
    public int m_nFramerate;
    public int m_nAudioChannel;
    public int m_nAudioSampleRate;
    public String m_strSongName;
    public String m_strSingerName;
    public String m_strSpecialName;
    public int m_IsAudioVideo;
}
