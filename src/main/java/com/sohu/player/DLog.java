/*
 * Static logging facade whose methods write to android.util.Log only while the global SHOW_LOG
 * flag is set. setDLog sets that flag, loads the native player library, and passes level 3 (on) or
 * 0 (off) to the native side. Each logging call swallows any Exception or Error thrown by Log. The
 * single-argument methods use the shared TAG, and the tagged ones also skip a null message.
 */
package com.sohu.player;

import android.util.Log;

import com.valsaro.base.log.SdkLogger;

public class DLog {

	/**
	 * Tag used by the single-argument logging methods, and replaceable through setTAG.
	 */
	private static String TAG = "DLog";
	/**
	 * Global on/off switch read by every logging method.
	 */
	private static boolean SHOW_LOG = false;
	
	/**
	 * Passes the level to the native side. UnsatisfiedLinkError is caught for the case where the
	 * native method cannot be linked.
	 */
	private static void setShowLog(int isShowLog){
		try {
			SohuMediaPlayer.setLog(isShowLog);
			v(TAG, "DLog:setLog success");
		} catch (UnsatisfiedLinkError e) {
			i(TAG, "UnsatisfiedLinkError e.toString():" + e.toString());
			i(TAG, "UnsatisfiedLinkError e.getMessage():" + e.getMessage());
		} catch (Exception e) {
			i(TAG, "Exception:" + e.toString());
		}
	}
	
	/**
	 * The flag is stored before the library load and level push, so the messages logged inside
	 * setShowLog already follow the new state.
	 */
	public static void setDLog(boolean isShowLog){
		SHOW_LOG = isShowLog;
		SohuMediaPlayer.loadSo();
		int level = 0;
		if (SHOW_LOG) {
			level = 3;
			SdkLogger.d("Open sdk log !!!");
		}
		SdkLogger.d("Player sdk log state: " + level);
		setShowLog(level);
	}
	
	public static boolean canShow(){
		return SHOW_LOG;
	}
	
	/**
	 * Prints only while logging is on, and anything thrown while printing is ignored.
	 */
	public static void printStackTrace(Throwable throwable) {
		SHOW_LOG=canShow();
		if (SHOW_LOG) {
			try {
				if (throwable != null) {
					throwable.printStackTrace();
				}
			} catch (IllegalArgumentException e) {
			} catch (Exception | Error e) {
			}
		}
	}

	/**
	 * The single-argument variants log under the shared TAG.
	 */
	public static void v(String str) {
		SHOW_LOG=canShow();
	    if (SHOW_LOG) {
	        try {
				Log.v(TAG, str);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error e) {
				printStackTrace(e);
			}
	    }
	}

	public static void i(String str) {
		SHOW_LOG=canShow();
	    if (SHOW_LOG) {
	        try {
				Log.i(TAG, str);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error e) {
				printStackTrace(e);
			}
	    }
	}

	public static void d(String str) {
		SHOW_LOG=canShow();
	    if (SHOW_LOG) {
	        try {
				Log.d(TAG, str);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error e) {
				printStackTrace(e);
			}
	    }
	}

	public static void w(String str) {
		SHOW_LOG=canShow();
	    if (SHOW_LOG) {
	    	try {
				Log.w(TAG, str);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error e) {
				printStackTrace(e);
			}
	    }
	}

	public static void e(String str) {
		SHOW_LOG=canShow();
	    if (SHOW_LOG) {
	        try {
				Log.e(TAG, str);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error e) {
				printStackTrace(e);
			}
	    }
	}
	
	/**
	 * The tagged variants also skip the call when the message is null.
	 */
	public static void v(String tag, String str) {
		SHOW_LOG=canShow();
	    if (SHOW_LOG&&str!=null) {
	        try {
				Log.v(tag, str);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error e) {
				printStackTrace(e);
			}
	    }
	}

	public static void i(String tag, String str) {
		SHOW_LOG=canShow();
	    if (SHOW_LOG&&str!=null) {
	        try {
				Log.i(tag, str);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error e) {
				printStackTrace(e);
			}
	    }
	}
	
	/**
	 * The object is turned into text by string concatenation, so its toString result is logged.
	 */
	public static void i(String tag, Object obj) {
	    SHOW_LOG=canShow();
	    if (SHOW_LOG&&obj!=null) {
	        try {
				Log.i(tag, "" + obj);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error e) {
				printStackTrace(e);
			}
	    }
	}
	
	public static void d(String tag, String str) {
		SHOW_LOG=canShow();
	    if (SHOW_LOG&&str!=null) {
	    	try {
				Log.d(tag, str);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error e) {
				printStackTrace(e);
			}
	    }
	}

	public static void w(String tag, String str) {
		SHOW_LOG=canShow();
	    if (SHOW_LOG&&str!=null) {
	        try {
				Log.w(tag, str);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error e) {
				printStackTrace(e);
			}
	    }
	}
	
	public static void e(String tag, String str) {
		SHOW_LOG=canShow();
	    if (SHOW_LOG&&str!=null) {
	        try {
				Log.e(tag, str);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error e) {
				printStackTrace(e);
			}
	    }
	}
	
	/**
	 * The throwable is passed to Log.e, so its stack trace is written along with the message.
	 */
	public static void e(String tag, String str, Throwable tr) {
		SHOW_LOG=canShow();
	    if (SHOW_LOG&&str!=null) {
	    	try {
				Log.e(tag, str,tr);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error e) {
				printStackTrace(e);
			}
	    }
	}
	
	public static String getTAG() {
		return TAG;
	}
	public static void setTAG(String mTAG) {
		TAG = mTAG;
	}

	public static boolean isSHOW_LOG() {
		return SHOW_LOG;
	}
	/**
	 * Changes only the Java-side flag. Unlike setDLog, it does not push a level to the native
	 * library.
	 */
	public static void setSHOW_LOG(boolean mSHOW_LOG) {
		SHOW_LOG = mSHOW_LOG;
	}

}
