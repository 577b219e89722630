/*
 * Public-field holder for a bitmap, its size, an HD marker and a duration; it is named in
 * Load_Jni's class table.
 */
package com.elraro.framework.player.kernel.jni;

public class TagFoneBitMap
{
    public Object m_bitmap = null;
    public int m_width;
    public int m_height;
    public int m_isHD = 0;
    public int m_duration = 0;
}
