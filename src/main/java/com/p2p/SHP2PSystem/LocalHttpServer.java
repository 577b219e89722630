/*
 * Java front end to the native SHP2PSystem libraries, which run a local HTTP server for playback.
 * The static block loads the libraries and getInstance returns one shared object. startLocalServer
 * fills a parameter object and passes it to the native start, while the stop methods forward
 * request fields to native calls. convertLocalURL builds the loopback URL that players request
 * from that server.
 */
package com.p2p.SHP2PSystem;

import android.util.Log;

public class LocalHttpServer {

    static {
        // Each library load is tried separately and a failure is only printed, so the class still
        // loads; a native method whose library failed to load then throws UnsatisfiedLinkError
        // when it is called.
        try {
            System.loadLibrary("zip");
        } catch (UnsatisfiedLinkError ule) {
            System.err.println("WARNING: Could not load libzip!  detail: " + ule.getMessage());
        }
        try {
            System.loadLibrary("SHP2PSystem");
        } catch (UnsatisfiedLinkError ule) {
            System.err.println("WARNING: Could not load libSHP2PSystem!  detail: " + ule.getMessage());
        }
        try {
            System.loadLibrary("SHLocalRequest");
        } catch (UnsatisfiedLinkError ule) {
            System.err.println("WARNING: Could not load libSHLocalRequest!  detail: " + ule.getMessage());
        }
    }

    public static final String ACTION_NAME = "com.SHP2PSystem.LocalHttpServer";
    public static final String TASK_DEFINITION = "task_definition";
    public static final String TASK_TYPE = "task_type";
    public static final String TASK_KEY = "task_key";
    public static final String TASK_ISMYTV = "task_ismytv";
    public static final String TASK_VID = "task_vid";
    public static final int TASK_STOP_PLAY = 2;
    public static final int TASK_STOP_DOWNLOAD = 3;
    public static final int TASK_SET_KEY = 4;
    public static final int TASK_START_SERVER = 5;
    public static final int TASK_STOP_SERVER = 6;

    private SHP2PSystemParam mP2pParam;

    private LocalHttpServer() {
    }

    private static LocalHttpServer sInstance = null;

    /**
     * Creates the instance lazily on the first call; later calls return the same object.
     */
    public static LocalHttpServer getInstance()
            throws ExceptionInInitializerError {
        if (sInstance == null) {
            sInstance = new LocalHttpServer();
        }
        return sInstance;
    }

    /**
     * For example, actionIndex 0, vid 42, ismytv 0 and definition 1 produce the loopback prefix,
     * then port 8856, then "/start_play?vid=42&ismytv=0&definition=1"; an actionIndex outside 0..1
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String convertLocalURL(UriRequestParam param) {
        StringBuffer urlString = new StringBuffer(
                UriConst.LOCAL_IP_ADDRESS);
        urlString.append(UriConst.HTTP_PORT).append("/").append(UriConst.requestAction[param.actionIndex])
                .append("?vid=").append(param.vid).append("&ismytv=").append(param.ismytv).append("&definition=").append(param.definition);

        Log.i("p2ptrace", urlString.toString());
        return urlString.toString();
    }

    /**
     * Replaces mP2pParam with a new object on every call; the first path becomes log_path and the
     * second becomes cache_path, and fields not set here, such as net_type, channel_id and
     * allow_connect, keep their Java defaults.
     */
    private void fillParams(String bodyPath, String requestHeaderPath) {

        mP2pParam = new SHP2PSystemParam();
        mP2pParam.app_path = "";
        mP2pParam.app_update_version = "";
        mP2pParam.app_version = "4.0.0.143";
        mP2pParam.p2psys_version = "";
        mP2pParam.install_time = "";
        mP2pParam.machine_code = "";
        mP2pParam.sohu_key = "";
        mP2pParam.system_info = "";
        mP2pParam.local_ip = "";
        mP2pParam.log_path = bodyPath;
        mP2pParam.register_id = 0;
        mP2pParam.allow_cache = false;
        mP2pParam.cache_limit = 300;
        mP2pParam.cache_path = requestHeaderPath;

        mP2pParam.allow_log = true;
        mP2pParam.report = 0;  
        mP2pParam.allow_preload_next = false;
        mP2pParam.platform_type = SHP2PSystemDefine.SHPlatformType.kSHPlatform_Android_TV;

    }
	


    /**
     * Only vid, ismytv and definition reach the native call; dnum and pnum are not used.
     */
    public void stopP2PPlay(UriRequestParam param) {
        int vid = param.vid;
        int ismytv = param.ismytv;
        int definition = param.definition;
        Log.e("LocalHttpServer", " stopP2PPlay vid=" + vid + " ismytv= " + ismytv + " definition=" + definition);
        stop_play(vid, ismytv, definition);
    }

    public void stopP2PDownload(UriRequestParam param) {
        int vid = param.vid;
        int ismytv = param.ismytv;
        int definition = param.definition;
        Log.e("LocalHttpServer", " stopP2PDownload vid=" + vid + " ismytv= " + ismytv + " definition=" + definition);
        stop_download(vid, ismytv, definition);
    }

    public int startLocalServer(String path,String key) {
        fillParams(path, path);
        // The key is set after fillParams because fillParams creates a new parameter object, which
        // would drop any value set earlier.
        mP2pParam.configKey = key;
        return start(mP2pParam);
    }

    /**
     * The same path is used for logs and cache, and configKey stays null.
     */
    public int startLocalServer(String path) {
        fillParams(path, path);
        return start(mP2pParam);
    }

    public int stopLocalServer() {
        return stop();
    }

    public native int set_key(String jmd5key);

    private native int stop_play(int vid, int ismytv, int definition);

    private native int stop_download(int vid, int ismytv, int definition);

    private native int start(SHP2PSystemParam param);

    private native int stop();
}
