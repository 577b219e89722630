package com.cybenia.FunnySystem;

import android.content.Context;
import android.util.Log;

/**
 * Funny Server
 */
public class FunnyServer {
    /**
     * Status codes in the 100–106 range. The -1 returned by the wrappers below means the call
     * threw, and it never collides with any of these codes.
     */
    private static final String TAG = FunnyServer.class.getSimpleName();

    public static int FUNNY_SERVER_INIT_SUCCESS = 100;
    public static int FUNNY_SERVER_UNINIT_SUCCESS = 101;
    public static int FUNNY_SERVER_DECRYPT_SUCCESS = 102;
    public static int FUNNY_SERVER_DECRYPT_FAIL = 103;
    public static int FUNNY_SERVER_ACCEPT_REQUEST = 104;
    public static int FUNNY_SERVER_ACCEPT_CYBENIA_SECURITY = 105;
    public static int FUNNY_SERVER_M3U8_NOT_ENCRYPTION = 106;

    private static FunnyServer sInstance;

    private FunnyServer() {

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static FunnyServer getInstance() {
        if (sInstance == null) {
            sInstance = new FunnyServer();
        }
        return sInstance;
    }

    /**
     * Returns -1 if the native call throws. Otherwise it returns whatever start returns. The
     * native side always receives the application context, never the caller's.
     */
    public int startFunny(Context context) {
        int ret = -1;
        try {
            ret = start(context.getApplicationContext());
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            Log.e(TAG, "startFunny err =  " + e.getMessage());
        }
        return ret;
    }

    public int stopFunny() {
        int ret = -1;
        try {
            ret = stop();
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            Log.e(TAG, "stopFunny err =  " + e.getMessage());
        }
        return ret;
    }

    public int getFunnyId() {
        int ret = -1;
        try {
            ret = getId();
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.e(TAG, "getFunnyId err =  " + e.toString());
            e.printStackTrace();
        }
        return ret;
    }

    public int getFunnyServerState() {
        int ret = -1;
        try {
            ret = getState();
            Log.d(TAG, "state = " + ret);
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            Log.e(TAG, "getFunnyServerState err =  " + e.getMessage());
        }
        return ret;
    }

    /**
     * Call this before any native method. A load failure is only logged; later native calls then
     * throw UnsatisfiedLinkError, which the wrappers answer with -1.
     */
    public static void init() {
        try {
            System.loadLibrary("FunnyServer");
        } catch (UnsatisfiedLinkError ule) {
            Log.e(TAG, "getFunnyId loadLibrary err =  " + ule.getMessage());
            System.err.println("WARNING: Could not load libFunnyServer!  detail: " +
                    ule.getMessage());
        }
    }

    /**
     * Start Server
     */
    private native int start(Context context);

    /**
     * Stop Server
     */
    private native int stop();

    private native int getId();

    private native int getState();
}
