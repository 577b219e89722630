/*
 * Java side of a native crash handler. Registration loads the nativeCrash library and passes the
 * log path to native code; unregistering and the deliberate test crash call native methods
 * directly.
 */
package com.sohu.newsclient.crash.report;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * 处理native crash的java代码封装
 */
public class NativeCrashInit {
	/**
	 * 注册用于捕获Native crash的handler
	 */
	public static void registerForNativeCrash(Context context, String crashLogFilePath) {
		// A null path skips registration entirely.
		if (crashLogFilePath != null) {
			String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
			File nativeLibFile = new File(nativeLibraryDir, "libnativeCrash.so");
			
			// Checking for the file in nativeLibraryDir first means loadLibrary runs only when the
			// library is packaged with the app.
			if (nativeLibFile.exists()) {
				// Catching Throwable also covers link errors raised by loadLibrary or by the
				// native method call.
				try {
					System.loadLibrary("nativeCrash");
					if (nRegisterForNativeCrash(crashLogFilePath) == false) {
						Log.e("Steamer",
							"Could not register for native crash " +
							"as nativeCrashHandler_onLoad was not called in JNI context");
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void unregisterForNativeCrash() {
		nUnregisterForNativeCrash();
	}

	public static void generateCrash() {
		makecrash();
	}

	private static native boolean nRegisterForNativeCrash(String crashLogFilePath);
	private static native void nUnregisterForNativeCrash();
	private static native void makecrash();
}
