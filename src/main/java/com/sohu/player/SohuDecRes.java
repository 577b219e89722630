/*
 * Loads the native decode library once and wraps its two native methods. When loading fails, they
 * return false or null instead of calling into native code. resDecode retries the load on each
 * call, but version does not.
 */
package com.sohu.player;

import android.os.Build;

import java.io.File;

public class SohuDecRes {    

    /**
     * Set only by loadLib. Once true, later loadLib calls return at once.
     */
    static boolean loadSuccess; // 内部库是否加载成功

    public static void loadLib() {
        if (loadSuccess) {
            return;
        }
        
        String abi = Build.CPU_ABI;
        DLog.e("abi === " + abi);
        
        // Any ABI string that contains "64" selects the arm64 branch of DecSohuBinaryFile.
        if (abi.contains("64")) {
        	DecSohuBinaryFile.enableArm64(true);
    	} else {
    		DecSohuBinaryFile.enableArm32(true);
    	}

        try {
        	String soName = SDKUpdateLib.getDecPrefix() + "DecRes" + SDKUpdateLib.getDecSuffix();
        	// A non-empty directory loads "<dir>/<name>.so" by absolute path. Otherwise
        	// System.loadLibrary resolves lib<name>.so from the app's library directories.
        	if (SDKUpdateLib.getDecSOPath() != null && SDKUpdateLib.getDecSOPath().length()>0) {
        		String soPath = SDKUpdateLib.getDecSOPath() + File.separator + soName + ".so";
        		System.load(soPath);
        	} else {
        		System.loadLibrary(soName);
        	}
            loadSuccess = true;
        } catch (UnsatisfiedLinkError e) {
        	loadSuccess = false;
        } catch (Exception e) {
        	loadSuccess = false;
        }
    }

    public static boolean resDecode(String srcFile, String outPath) {
        
    	// A failed earlier load is retried here before decoding.
    	loadLib();
    	if (!loadSuccess) {
            return false;
        }
        int ret = Decode(srcFile, outPath);
        // The native decoder reports success as 0.
        return ret == 0;
    }
    
    public static String version() {
        if (!loadSuccess) {
            return null;
        }
        return getVersion();
    }

    private native static int Decode(String srcFile, String outPath);
    private native static String getVersion();
}
