/*
 * Holds a fixed table of three slash-separated class names in this package, with its length;
 * get_class returns the same array object on every call.
 */
package com.elraro.framework.player.kernel.jni;

public class Load_Jni
{
    private static String[] classname ={"com/elraro/framework/player/kernel/jni/SkyBjPlayer", 
                                            "com/elraro/framework/player/kernel/jni/TagFoneMediaDesc", 
                                            "com/elraro/framework/player/kernel/jni/TagFoneBitMap"};
    public static int get_class_num()
    {
        return classname.length;
    }
    public static String[] get_class()
    {
        return classname;
    }
}
