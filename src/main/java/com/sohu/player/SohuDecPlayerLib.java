/*
 * A singleton runs the native resource decode from SohuDecRes on a background thread. Creating the
 * instance loads the native library. decLib starts the worker. The result comes back through the
 * callback, which runs on the worker thread, or through isSuccessed, which blocks until the work
 * ends. isSuccessed also clears the thread handle so another decode can start.
 */
package com.sohu.player;

public class SohuDecPlayerLib {
	private static final String TAG = "SohuDecPlayerLib";
	
	private Thread mDecLibThread = null;
	/**
	 * The worker writes this and isSuccessed reads it after join. It is false before any decode.
	 */
	private boolean mDecRet = false;

	public interface SohuDecSoCallback {
		void decSoFinish(boolean success);
	}

	SohuDecSoCallback mDecCallbakc;
	
	private SohuDecPlayerLib() {
		SohuDecRes.loadLib();
	}

	public static class SingletonContainer {
		/**
		 * The holder class is initialized on the first getInstance call, so the instance is
		 * created lazily and only once.
		 */
		private static SohuDecPlayerLib instance = new SohuDecPlayerLib();

		private SingletonContainer() {
		}
	}

	public static SohuDecPlayerLib getInstance() {
		return SingletonContainer.instance;
	}
	
	public String curVersion() {
        return SohuDecRes.version();
	}
	
	public void decLib(String file, String outPath) {
        // Calls are ignored while a handle is held, even after the thread has finished, until
        // isSuccessed clears it.
        if (mDecLibThread != null) {
        	return;
        }
        mDecLibThread = new Thread(new DecLibThread(file, outPath));
        mDecLibThread.start();
	}
	
	public boolean isSuccessed() {
		if (mDecLibThread != null) {
			try {
				mDecLibThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The handle is cleared even after an interrupted join, in which case mDecRet may not
			// hold this run's result yet.
			mDecLibThread = null;
			return mDecRet;
		}
		
		return mDecRet;
	}
	
	
	public void setDecCallback(SohuDecSoCallback callbakc) {
		mDecCallbakc = callbakc;
	}

	public class DecLibThread implements Runnable {

		private String src_file;
	    private String out_path;
	    
	    public DecLibThread(String file, String outPath) {
	    	src_file = file;
	    	out_path = outPath;
	    }
		
		@Override
		public void run() {
			long startTime = System.currentTimeMillis();
			mDecRet = SohuDecRes.resDecode(src_file, out_path);
			
			long endTime = System.currentTimeMillis();
			long decTime = endTime - startTime;
			
			if (mDecRet) {
				DLog.i(TAG, "so res decode success!!! decode time = " + decTime);
			} else {
				DLog.i(TAG, "so res decode failed!!!");
			}
			
			if (mDecCallbakc != null) {
				mDecCallbakc.decSoFinish(mDecRet);
			}
		}
		
	}
	
}
