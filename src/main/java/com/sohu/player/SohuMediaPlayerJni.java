/*
 * Holds a static string table of a package name, class paths and a native library directory that
 * is handed to callers. The two setters overwrite slots 0 and 8 in place.
 */
package com.sohu.player;

class SohuMediaPlayerJni {
	/**
	 * Ten entries, with the last one null. get_class returns this same array, so later setter
	 * calls are seen by anyone already holding it.
	 */
	private static String[] stringNames = new String[] { 
			"com.sohu.valsaro",
		    "com/sohu/player/SohuMediaPlayer", 
		    "com/sohu/player/SplendidPlayer",
		    "com/sohu/player/SohuMediaPlayerItem", 
		    "com/sohu/player/SohuOfflineDownload",
		    "com/sohu/player/SohuDrm", 
		    "com/sohu/player/SohuMediaPlayerUtil",
		    "com/sohu/player/ValsaRoRender",
		    "/data/data/com.sohu.valsaro/lib/",
		    null
		};

	public SohuMediaPlayerJni() {
	}

	public static String[] get_class() {
		return stringNames;
	}
	
	public static int get_class_num() {
		// The count includes the trailing null, so it is 10.
		return stringNames.length;
	}
	
	public static void setNativeLibraryDir(String nativeLibDir) {
		stringNames[8] = nativeLibDir;
	}
	
	public static void setPackageName(String pkgName) {
		stringNames[0] = pkgName;
	}
}
